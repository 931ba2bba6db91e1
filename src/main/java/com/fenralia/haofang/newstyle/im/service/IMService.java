/*
 * Shows a status-bar notification for incoming chat messages when the user is not already on the
 * message center or a chat page. It also fills in the chat nickname after login. onMessageReceived
 * decides which messages may notify and hands their summary text to the inherited sendIfReady.
 * sendText posts an event, sets a stored flag and replaces the single notification. onLoginSuccess
 * copies a name from the app's user profile onto the chat user when the chat user has no real
 * nickname yet.
 */
package com.fenralia.haofang.newstyle.im.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.service.AbsIMService;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivityManager;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity_;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;

import de.greenrobot.event.EventBus;

/**
 * 聊天服务类
 *
 */
public class IMService extends AbsIMService {

    /**
     * 判断是否在消息页或聊天页
     * @return true 不在这些界面代表可以展示通知栏
     */
    @Override
    public  boolean isReady() {
        // Compares the fully qualified class name of the topmost activity with the two page
        // classes. A null name matches neither class, so the result is true.
        String localClassName = BaseActivityManager.getInstance().getTopActivityName();
        if (MessageCenterActivity_.class.getName().equals(localClassName) ||
                ChatPageActivity.class.getName().equals(localClassName))
            return false;
        return true;
    }

    /**
     * 返回app 自己appKey
     * @return
     */
    @Override
    public String getAppKey() {
        // Debug and release builds get different app keys, chosen at run time by DevUtil.isDebug.
        if(DevUtil.isDebug()){
            return "YOUR_DEBUG_APP_KEY";
        }else {
           return "YOUR_RELEASE_APP_KEY";
        }
    }

    @Override
    public void sendText(String msg) {

        // newMessageEvent is not declared in this class, so it is inherited. The value 17 is set
        // on it before it is posted on the default EventBus, so subscribers receive it with that
        // value.
        newMessageEvent.intValule = 17;
        EventBus.getDefault().post(newMessageEvent);
        // The stored flag is set to true on every call, and nothing in this class sets it back.
        IMSpUtil.putBoolean("NEW_IM_MSG_COMING", true);
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any earlier notification with id 0. The notify call below reuses id 0, so this
        // method shows at most one notification, and the newest text replaces the last.
        notificationManager.cancel(0);

        Intent resultIntent = new Intent(this,
                MessageCenterActivity_.class);
        // Extra handed to MessageCenterActivity_ when the user taps the notification.
        resultIntent.putExtra("MSGTYPE", 1);

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
        // overwrite its extras instead of creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the application icon and the device's default notification sound. Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this).setSmallIcon(getApplicationInfo().icon)
                .setSound(
                        RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);

        mBuilder.setContentText(msg);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setContentTitle(getString(R.string.app_name));
        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * 处理接从聊天服务器接收的消息
     */

    @Override
    public void onMessageReceived(GotyeMessage message) {

        // 获取消息中的文本
        String msg = IMUtil.getMessageSummary(message);

        // 如果是群聊消息，则查询群设置，判断用户是否开启消息免打扰
        if (message.getReceiver() instanceof GotyeGroup) {
            // A group message notifies only when that group's do-not-disturb setting is off.
            if (!IMUtil.isGroupDontDisturb(message.getReceiver().getId())) {
                sendIfReady(msg);
            }
            // 聊天室消息，系统
        } else if (message.getReceiver() instanceof GotyeRoom) {

        } else {
            // Any receiver that is neither a group nor a room notifies. Room messages fall into
            // the empty branch above and never notify.
            sendIfReady(msg);
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Both the chat login user and the app profile must be present. If either is null, nothing
        // changes.
        GotyeUser user = IMApi.getInstance().getLoginUser();
        UserInfo userInfo = ((App) getApplicationContext()).getUserInfo();
        if (userInfo != null && user != null) {
            // The chat nickname counts as missing when it is empty or identical to the account
            // name.
            if (TextUtils.isEmpty(user.getNickname())
                    || user.getNickname().equals(user.getName())) {

                // The profile nickname is preferred, unless it is empty or just the mobile number.
                if (!TextUtils.isEmpty(userInfo.getsNickname())
                        && !userInfo.getsNickname().equals(
                        userInfo.getsMobile())) {
                    // Pushes the changed nickname to the chat server right after setting it
                    // locally.
                    user.setNickname(userInfo.getsNickname());
                    GotyeAPI.getInstance().reqModifyUserInfo(user, null);
                } else if (!TextUtils.isEmpty(userInfo.getsMobile())) {
                    // Masks the mobile number by keeping the first 3 characters and everything
                    // from index 7 on, so 12345678901 becomes 123****8901. A number shorter than 7
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    user.setNickname(userInfo.getsMobile().substring(0, 3)
                            + "****"
                            + userInfo.getsMobile().substring(7,
                            userInfo.getsMobile().length()));
                    GotyeAPI.getInstance().reqModifyUserInfo(user, null);
                }
            }
        }
    }

}
