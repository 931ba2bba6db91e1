/*
 * Receiver that logs the user out on any broadcast. It clears the app's user info and the stored
 * user data, then routes to the login-check page. The context is cast to BaseHfActivity, so it
 * must be one.
 */
package com.fenralia.haofang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;

public class LoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        redirectToLogin(context);
    }

    /**
     * 用户未登录执行此方法，清除登录信息并跳转至登录页面
     */
    private void redirectToLogin(Context context) {
        ((BaseHfActivity) context).app.setUserInfo(null);
        UserOperateUtils.clearUserInfo(context);
        ARouter.getInstance()
                .build("/service/checkLogin")
                .navigation(context);
    }
}
