/*
 * Reports a tap on a placeholder view to the adapter's click callback, if one is set, wrapped in
 * enter and exit calls of the NBS trace engine.
 */
package com.pingan.im.imlibrary.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlaceholderTapListener implements View.OnClickListener{
	 LibAbsChatPageAdapter adapter;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (adapter.messageItemClick != null) {
			adapter.messageItemClick.onPlaceholderClick();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
