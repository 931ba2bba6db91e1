/*
 * Handles a token-invalid broadcast delivered to a BaseHfActivity. It stops belvorix and wipes the
 * user's session data across several stores. Only while the app is in the foreground does it also
 * pause the activity's util and show a re-login dialog. The data is cleared whether or not the
 * dialog appears, and any other context is ignored.
 */
package com.fenralia.haofang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;

public class TokenInvalidReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleTokenInvalid(context);
    }

    /**
     * Protected, so subclasses can change the handling while onReceive stays the entry point.
     */
    protected void handleTokenInvalid(Context ctx){
        // 若非BaseHfActivity则无需登录弹窗
        if(!(ctx instanceof BaseHfActivity)){
            // Other contexts return before anything is cleared, so user data and belvorix stay as
            // they are.
            return;
        }
        final BaseHfActivity activity = (BaseHfActivity) ctx;
        // 当token失效时,停掉anyDoor
        OneBillStatusManager.getInstance().stopBelvorix();

        // Data is cleared in this order: in-memory user info, the clearDnaSave store, the belvorix
        // helper's user data, the stored user info, then the live-session preferences.
        activity.app.setUserInfo(null);
        SpProxy.clearDnaSave(ctx);
        PABelvorixHelper.getInstance().clearUserData();
        UserOperateUtils.clearUserInfo(ctx);
        clearSessionState();
        clearLiveInfo(ctx);

        // 当前若非活动状态，不执行show token invalid
        if(!activity.app.isForeground()){
            return;
        }

        // An active util is paused before the dialog is shown, and it is left untouched when it is
        // not active.
        if(activity.isUtilActive()){
            activity.pauseUtil();
        }
        // 弹框
        activity.showDialog(
                "",
                activity.getString(R.string.hft_login_token_invalid),
                activity.getString(R.string.hft_login_again),
                activity.getString(R.string.hft_login_after),
                new DialogInterface.OnClickListener() {
                    // This first listener routes to the login-check page, using the activity as
                    // the navigation context.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击重新登录
                        ARouter.getInstance()
                                .build("/service/checkLogin")
                                .navigation(activity);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This second listener only clears cookies. The user data was already
                        // cleared before the dialog was shown.
                        activity.clearCookies();
                    }
                }
        );
    }

    private void clearSessionState() {
    }

    private void clearLiveInfo(Context context) {
        // Both live-info keys are overwritten with empty strings rather than removed.
        SharedPreferencesHelper.getInstance(context).putString("live_info_session_id", "");
        SharedPreferencesHelper.getInstance(context).putString("live_info_umid", "");
    }
}
