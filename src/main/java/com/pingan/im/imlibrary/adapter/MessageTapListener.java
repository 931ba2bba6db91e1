/*
 * Passes a tap on a message view to the adapter's click callback, if one is set, wrapped between
 * enter and exit calls of the NBS event trace engine.
 */
package com.pingan.im.imlibrary.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageTapListener implements View.OnClickListener{
	 LibAbsChatPageAdapter adapter;
	 GotyeMessage message;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (adapter.messageItemClick != null) {
			adapter.messageItemClick.onMessageClick(message);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
