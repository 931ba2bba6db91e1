/*
 * A plain Service that hosts the IM client on devices below Android 5.0. It initializes the IM SDK
 * through IMApi, registers the delegate and logs in on a gotyeim.login intent. It restarts itself
 * from onDestroy and stays sticky through the base onStartCommand. Incoming messages pass through
 * onMessageReceived and shouldNotify to showNotification, which posts an EventBus event, sets a
 * stored flag and replaces a single notification, id 0, that opens MainActivity. Successful
 * profile loads call fillNickname, which derives a display name from the app's user data and sends
 * it to the IM server.
 */
package com.fenralia.haofang.newbusiness.im.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeNotify;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseActivityManager;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.util.IMSpUtil;
import com.fenralia.haofang.newbusiness.im.util.IMUtil;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class IMService extends Service {

    //IM
    private IMApi mIMApi;
    //im事件bean
    public IMEventActionBean newMessageEvent = new IMEventActionBean("ACTION_NEW_MESSAGE");
    /**
     * The delegate is registered in onCreate and removed in onDestroy, so each new instance
     * created by a restart adds it again.
     */
    private GotyeDelegate delegate = new GotyeDelegate() {
        @Override
        public void onReceiveMessage(GotyeMessage message) {
            onMessageReceived(message);
        }

        @Override
        //登录人个人详情
        public void onGetProfile(int code, GotyeUser user) {
            super.onGetProfile(code, user);
            // On code 0, IMUtil gets the profile first, then fillNickname may request a nickname
            // change.
            if (code == 0) {
                DevUtil.i("IMService", "im登录用户详情获取成功");
                IMUtil.onUserChanged(user);//重新处理用户
                fillNickname();
            }
        }

        //修改用户信息
        @Override
        public void onModifyUserInfo(int code, GotyeUser user) {
            super.onModifyUserInfo(code, user);
            if (code == 0) {
                IMUtil.onUserChanged(user);//重新处理用户
            }
        }

        @Override
        public void onReceiveNotify(GotyeNotify notify) {

        }

        @Override
        //IM登出
        public void onLogout(int code) {
            super.onLogout(code);
            // The token broadcast goes out only for code 600 while MainActivity with its overlay
            // hidden, or ChatPageActivity, is on top.
            if (isChatOrMainVisible() && code == 600) {
                Intent intent = new Intent(HFActionKeys.TOKEN_ACTION);
                sendBroadcast(intent);
            }
        }

        @Override
        //IM登录
        public void onLogin(int code, GotyeUser user) {
            DevUtil.i("IMService", "im用户登录成功");
        }

        @Override
        public void onStopTalk(int code, GotyeMessage message, boolean block) {

        }
    };

    /**
     * Returns {username, password} from login_config. Each element is null when not stored.
     */
    public static String[] getSavedCredentials(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        String name = sp.getString("username", null);
        String pwd = sp.getString("password", null);
        return new String[]{name, pwd};
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIMApi = IMApi.getInstance();
        IMUtil.initialize(this);
        // The result code of init is only logged. Offline receipt and listener registration follow
        // regardless of its value.
        int code = mIMApi.init(this, getAppKey());
        DevUtil.i("IMService", "IM初始化 code " + code);
        mIMApi.beginReceiveOfflineMessages();
        mIMApi.addListener(delegate);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            String[] saveUser = getSavedCredentials(this);
            if (!TextUtils.isEmpty(saveUser[0])) {

            }
        } else {
            // Only gotyeim.login leads to a login, using the name and pwd extras as given.
            if (intent.getAction() != null && "gotyeim.login".equals(intent.getAction())) {
                String name = intent.getStringExtra("name");
                String pwd = intent.getStringExtra("pwd");
                mIMApi.login(name, pwd);//登录IM
            } else if (intent.getAction() != null && "gotyeim.init".equals(intent.getAction())) {

            }
        }
        // The base implementation returns START_STICKY whatever flags are passed. The system
        // therefore recreates the service after killing it and calls this method again with a null
        // intent.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the restart request, so the old delegate stops receiving
        // callbacks. The new instance's onCreate re-initializes the SDK and adds the listener
        // again.
        IMApi.getInstance().removeListener(delegate);
        Intent restartIntent = new Intent();
        restartIntent.setClass(this, getClass()); // 销毁时重新启动Service
        this.startService(restartIntent);
        super.onDestroy();
    }

    public void showNotificationIfNeeded(String results) {
        if (!shouldNotify()) {
            return;
        }
        showNotification(results);
    }

    public boolean isChatOrMainVisible() {
        String topActivityName = BaseActivityManager.getInstance().getTopActivityName();
        BaseActivity topActivity = BaseActivityManager.getInstance().getTopBaseActivity();
        return (topActivity != null && topActivity instanceof MainActivity && ((MainActivity) topActivity).isOverlayHidden())
                || ChatPageActivity.class.getName().equals(topActivityName);
    }

    public boolean shouldNotify() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // True if the screen is off, the app is in the background, or neither MainActivity with
        // its overlay hidden nor ChatPageActivity is on top. All three must be false to stay
        // silent.
        return !(powerManager.isScreenOn()) || isAppInBackground() || !isChatOrMainVisible();
    }

    public boolean isAppInBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(1);
        // An empty task list counts as foreground. Otherwise the app is in the background when the
        // top task's package differs from this app's package.
        if (!runningTask.isEmpty()) {
            ComponentName topActivity = runningTask.get(0).topActivity;
            return !topActivity
                    .getPackageName().equals(getPackageName());
        }
        return false;
    }

    public void showNotification(String results) {
        //  显示新消息通知
        newMessageEvent.intValule = 17;
        EventBus.getDefault().post(newMessageEvent);//发送新消息事件
        IMSpUtil.putBoolean("NEW_IM_MSG_COMING", true);//标记有新消息

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling and re-posting id 0 keeps one notification that shows only the newest message
        // text.
        notificationManager.cancel(0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("selectedIndex", 2);//显示第三个标签的信息内容
        intent.putExtra("MSGTYPE", 1);
        // With request code 0 and FLAG_UPDATE_CURRENT, later notifications reuse this
        // PendingIntent with refreshed extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the application icon and the default notification sound, and sets no channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        builder.setContentText(results);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(getString(R.string.app_name));
        notificationManager.notify(0, builder.build());
    }


    public void onMessageReceived(GotyeMessage message) {
        //  收到新消息
        String content = IMUtil.getNewMessageTip(message);
        // Group messages notify only when IMUtil.shouldNotify returns false for the group id. Room
        // messages are skipped, and every other receiver goes to the foreground check.
        if (message.getReceiver() instanceof GotyeGroup) {
            if (!IMUtil.shouldNotify(message.getReceiver().getId())) {
                showNotificationIfNeeded(content);
            }
        } else if (message.getReceiver() instanceof GotyeRoom) {
            // 聊天室消息不提醒
        } else {
            showNotificationIfNeeded(content);
        }
    }

    /**
     * 修改昵称
     */
    protected void fillNickname() {
        GotyeUser loginUser = IMApi.getInstance().getLoginUser();
        UserInfo user = ((App) getApplicationContext()).getUserInfo();
        if (user == null || loginUser == null)
            return;
        // Only an empty nickname, or one equal to the login name, is replaced. The app nickname is
        // preferred unless it is empty or equal to the mobile number.
        if (TextUtils.isEmpty(loginUser.getNickname()) || loginUser.getNickname().equals(loginUser.getName())) {
            if (!TextUtils.isEmpty(user.getsNickname()) && !user.getsNickname().equals(user.getsMobile())) {
                loginUser.setNickname(user.getsNickname());
                GotyeAPI.getInstance().reqModifyUserInfo(loginUser, null);
            } else {//使用电话号码脱敏
                if (!TextUtils.isEmpty(user.getsMobile())) {
                    // The first three digits and those from index 7 on are kept. For example
                    // 13812345678 becomes 138****5678.
                    loginUser.setNickname(user.getsMobile().substring(0, 3) + "****" + user.getsMobile().substring(7, user.getsMobile().length()));
                    GotyeAPI.getInstance().reqModifyUserInfo(loginUser, null);
                }
            }
        }
    }

    public String getAppKey() {
        return "YOUR_GOTYE_APP_KEY";
    }

}
