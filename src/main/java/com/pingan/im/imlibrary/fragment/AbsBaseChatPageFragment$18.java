/*
 * Click listener that closes the held fragment's menu, wrapped in the trace engine's enter and
 * exit hooks.
 */
package com.pingan.im.imlibrary.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AbsBaseChatPageFragment$18 implements View.OnClickListener {
  AbsBaseChatPageFragment val$fragment;

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.val$fragment.dismissMenu();
    NBSEventTraceEngine.onClickEventExit();
  }
}
