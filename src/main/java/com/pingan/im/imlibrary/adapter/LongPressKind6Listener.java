/*
 * Forwards a long press to the adapter's long-press callback as type "6" with the item position,
 * consuming the event even when no callback is set.
 */
package com.pingan.im.imlibrary.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;

class LongPressKind6Listener implements View.OnLongClickListener {
	 LibAbsChatPageAdapter adapter;
	 GotyeMessage message;
	 int position;
	@Override
	public boolean onLongClick(View v) {
		if (adapter.messageItemLongClick != null) {
			adapter.messageItemLongClick.onLongPressKind6(message, "6", position);
		}
			return true;
	}

}
