/*
 * Offers pages the same user id, token and city id getters as UserInfoJsObject, without the type
 * tag or signature, plus login, which calls the activity's jumpToLoginActivity.
 */
package com.fenralia.haofang.jsapi;

import android.webkit.JavascriptInterface;

import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

public class UserInfoWebJsObject {

    BaseActivity activity;

    public UserInfoWebJsObject(BaseActivity activity){
        this.activity = activity;

    }

    @JavascriptInterface
    public String userid(){
        return activity.app.getUserId();
    }

    @JavascriptInterface
    public String token(){
        return activity.app.getToken();
    }

    @JavascriptInterface
    public int cityid() {
        return SpProxy.getCityId(activity);
    }

    @JavascriptInterface
    public void login() {
        activity.jumpToLoginActivity();
    }
}
