/*
 * Click listener that captures a fragment and a message at construction. On click it hands the
 * message to the fragment's presenter through setMessage and then dismisses the menu, all between
 * the trace engine's enter and exit hooks.
 */
package com.pingan.im.imlibrary.fragment;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AbsBaseChatPageFragment$17 implements View.OnClickListener {
  AbsBaseChatPageFragment val$fragment;
  GotyeMessage val$message;

  AbsBaseChatPageFragment$17(AbsBaseChatPageFragment absBaseChatPageFragment,
      GotyeMessage message) {
    this.val$fragment = absBaseChatPageFragment;
    this.val$message = message;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.val$fragment.presenter.setMessage(this.val$message);
    this.val$fragment.dismissMenu();
    NBSEventTraceEngine.onClickEventExit();
  }
}
