/*
 * Click listener that holds a fragment and a message from construction. On click it stores the
 * message as the presenter's current message and then closes the fragment's menu, so that the
 * presenter's later getMessage calls return this message.
 */
package com.pingan.im.imlibrary.fragment;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AbsBaseChatPageFragment$15 implements View.OnClickListener {
  AbsBaseChatPageFragment val$fragment;
  GotyeMessage val$message;

  AbsBaseChatPageFragment$15(AbsBaseChatPageFragment absBaseChatPageFragment, GotyeMessage message) {
    this.val$fragment = absBaseChatPageFragment;
    this.val$message = message;
  }

  @Override
  public void onClick(View v) {
    // The trace engine's enter and exit calls bracket the handler body, and exit runs only after
    // the body has finished.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.val$fragment.presenter.setMessage(this.val$message);
    this.val$fragment.dismissMenu();
    NBSEventTraceEngine.onClickEventExit();
  }
}
