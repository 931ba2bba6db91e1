/*
 * Click listener that only closes the held fragment's menu and leaves the presenter's selected
 * message unchanged. The trace engine's enter and exit calls wrap the body.
 */
package com.pingan.im.imlibrary.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AbsBaseChatPageFragment$16 implements View.OnClickListener {
  AbsBaseChatPageFragment val$fragment;

  AbsBaseChatPageFragment$16(AbsBaseChatPageFragment absBaseChatPageFragment) {
    this.val$fragment = absBaseChatPageFragment;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.val$fragment.dismissMenu();
    NBSEventTraceEngine.onClickEventExit();
  }
}
