package com.fenralia.haofang.business.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

/**
 * 推送消息接收：收到的消息存入本地消息表并弹出通知，点击通知交给 OnPushClickReceiver。
 * 消息以 JSON 放在广播的 "data" 中。
 */
public class HfPushMessageReceiver extends BroadcastReceiver implements StatEventKeyConfig.StatMsgPushInterface {
    private static final String TAG = "HfPushMessageReceiver";
    private static final String CHANNEL_ID = "HfPushChannelId";

    /**
     * 登录后（或启动时）把本机登记到当前用户名下接收推送；退出登录时（false）改为不属于任何用户。
     */
    public static void pushServerDeal(App app, boolean isLogin) {
        int userId = isLogin && app.isLogin() ? app.getUserInfo().getiUserID() : 0;
        app.getHaofangApi().appDeviceRegist(userId, SpProxy.getPushUserId(app), new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int reqId, String url, BaseBean bean, PaHttpResponse response) {
                DevUtil.i(TAG, "device regist done");
            }

            @Override
            public void onFailure(int reqId, String url, PaHttpException e) {
                DevUtil.i(TAG, "device regist failed");
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Config.ACTION_SYSTEM_MESSAGE_ARRIVED.equals(intent.getAction())) {
            return;
        }
        String data = intent.getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        PushMsgBean msg = JsonUtil.parseObject(data, PushMsgBean.class);
        if (msg == null) {
            return;
        }
        HaofangStatisProxy.onEvent(CLICK_XXTS_RECEIVE, "MSGID", String.valueOf(msg.getMsgid()), "CATEGORY", String.valueOf(msg.getCategory()));
        App app = (App) context.getApplicationContext();
        PushMsgDbProxy.insertPushMsg(app, msg);
        showNotification(context, msg);
    }

    private void showNotification(Context context, PushMsgBean msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A click is handed to OnPushClickReceiver with the message, which opens it.
        Intent clickIntent = new Intent(Config.ACTION_NOTIFICATION_CLICK);
        clickIntent.setClass(context, OnPushClickReceiver.class);
        clickIntent.putExtra("data", msg);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, msg.getMsgid(), clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_haofang)
                .setContentTitle(TextUtils.isEmpty(msg.getTitle()) ? context.getString(R.string.app_name) : msg.getTitle())
                .setContentText(msg.getDescription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(msg.getMsgid(), notification);
    }
}
