/*
 * Base service that starts the IM SDK in onCreate with the subclass's app key and listens for SDK
 * callbacks. A start intent with action gotyeim.login passes its name and pwd extras to
 * IMApi.login. When the SDK reports a profile with code 0, the service refreshes the user icon and
 * calls the subclass's onLoginSuccess, and it hands each received message to onMessageReceived. It
 * returns no binder, and onDestroy starts it again.
 */
package com.pingan.im.imlibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.xutils.util.LogUtils;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeNotify;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.util.IMUtil;

public abstract class AbsIMService extends Service {

    /**
     * Set in onCreate, which Android runs before onStartCommand.
     */
    private IMApi imApi;

    public IMEventActionBean newMessageEvent = new IMEventActionBean("ACTION_NEW_MESSAGE");


    @Override
    public void onCreate() {
        super.onCreate();
        imApi = IMApi.getInstance();
        // IMUtil is set up before the API. The init code is only logged, and start is called
        // whatever that code is.
        IMUtil.init(this);//初始化
        int code = imApi.init(this, getAppKey());//api初始化
        LogUtils.i("IM初始化 code " + code);
        imApi.start();

        // The listener is added after start and removed again in onDestroy.
        imApi.addListener(delegate);
    }


    private GotyeDelegate delegate = new GotyeDelegate() {

        @Override
        public void onLogin(int code, GotyeUser gotyeUser) {
            LogUtils.i("im用户登录成功");
        }

        @Override
        public void onReceiveMessage(GotyeMessage gotyeMessage) {
            onMessageReceived(gotyeMessage);
        }

        @Override
        public void onReceiveNotify(GotyeNotify gotyeNotify) {

        }

        // Code 0 means success here, and only then is the user icon refreshed.
        @Override
        public void onModifyUserInfo(int code, GotyeUser gotyeUser) {
            super.onModifyUserInfo(code, gotyeUser);
            if (code == 0) {
                IMUtil.refreshUserIcon(gotyeUser);
            }
        }

        // A profile fetch with code 0 counts as a finished login: the icon is refreshed first,
        // then onLoginSuccess is called.
        @Override
        public void onGetProfile(int code, GotyeUser gotyeUser) {
            super.onGetProfile(code, gotyeUser);
            if (code == 0) {
                LogUtils.i("im登录用户详情获取成功");
                IMUtil.refreshUserIcon(gotyeUser);
                onLoginSuccess();
            }
        }

        @Override
        public void onStopTalk(int i, GotyeMessage gotyeMessage, boolean b) {

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what a sticky service receives when the system restarts it.
        if (intent != null) {
            // Login credentials come from the name and pwd extras, and null extras are passed on
            // unchanged.
            if ("gotyeim.login".equals(intent.getAction())) {
                String name = intent.getStringExtra("name");
                String pwd = intent.getStringExtra("pwd");
                imApi.login(name, pwd);
            } else if ("gotyeim.init".equals(intent.getAction())) {
            }
        } else {//重启
            if (!TextUtils.isEmpty(getLoginConfig(this)[0])) {
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // With no binder, clients reach the service only through startService intents.
        return null;
    }

    /**
     * Removes the listener, then asks to start the same concrete class again, so the service is
     * relaunched after it is destroyed.
     */
    @Override
    public void onDestroy() {
        IMApi.getInstance().removeListener(delegate);
        Intent intent = new Intent();
        intent.setClass(this, getClass());
        startService(intent);
        super.onDestroy();
    }


    /**
     * Returns a two-element array from the private login_config preferences, with the username at
     * index 0 and the password at index 1; each is null when nothing is saved.
     */
    public static String[] getLoginConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_config", Context
                .MODE_PRIVATE);
        String[] config = new String[2];
        config[0] = preferences.getString("username", null);
        config[1] = preferences.getString("password", null);
        return config;
    }


    /**
     * IM登录成功
     */
    protected abstract void onLoginSuccess();


    public abstract boolean isReady();

    public abstract void onMessageReceived(GotyeMessage message);

    /**
     * Drops the text when isReady is false, so nothing is sent until the subclass reports that it
     * is ready.
     */
    public void sendIfReady(String text) {
        if (isReady()) sendText(text);
    }

    public abstract void sendText(String text);

    public abstract String getAppKey();
}
