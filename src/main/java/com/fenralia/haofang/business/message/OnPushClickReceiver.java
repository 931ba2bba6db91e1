/*
 * Handles notification-click broadcasts whose action is the click action. It reads the pushed
 * message from the "data" extra and logs a click statistics event with the message id and
 * category. For category 5 it appends the app token to the URL, then hands the message to
 * ActivityJumpProxy to open the matching screen.
 */
package com.fenralia.haofang.business.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.message.PushMsgBean;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;

public class OnPushClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && !TextUtils.isEmpty(intent.getAction())
			&& intent.getAction().equals("com.fenralia.haofang.action.notification.CLICK")) {
			DevUtil.i("Eva", "onReceive() called with: " + "context = [" + context + "], intent = [" + intent + "]");

			PushMsgBean msg = intent.getParcelableExtra("data");
			HaofangStatisProxy.onEvent("PA:CLICK_XXTS_CLICK", "MSGID", String.valueOf(msg.getMsgid()), "CATEGORY", String.valueOf(msg.getCategory()));
			if (msg.getCategory() == 5) {
				App application = (App) context.getApplicationContext();
				// The token is joined with a bare "&", so a URL ending in "?id=3" becomes "?id=3&"
				// followed by the token.
				msg.setUrl(msg.getUrl() + "&" + application.getToken());
			}
			ActivityJumpProxy.openPushMessage(context, msg);
		}
	}
}
