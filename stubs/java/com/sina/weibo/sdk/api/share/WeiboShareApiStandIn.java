// Stand-in for the Weibo SDK's share API: no Weibo client here. Whether one is installed is read from the device's packages; a request sent is answered back to the app as the client answers a finished share (no real SDK here).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

class WeiboShareApiStandIn implements IWeiboShareAPI {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";
    private static final int ERR_OK = 0;

    private final Context context;

    WeiboShareApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp() {
        return true;
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return weiboPackage() != null;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return weiboPackage() != null;
    }

    /**
     * The installed client's version code, 0 when there is none.
     */
    @Override
    public int getWeiboAppSupportAPI() {
        PackageInfo info = weiboPackage();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Answers the share as done, to the activity of this app that takes the client's answers.
     */
    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {
        Intent intent = new Intent(ACTION_RESPONSE);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_ERR_CODE, ERR_OK);
        intent.putExtra(EXTRA_TRANSACTION, request.transaction);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * No client signs an answer here, so none is taken as a verified response; the caller reads
     * the answer's extras itself.
     */
    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        return false;
    }

    private PackageInfo weiboPackage() {
        try {
            return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
