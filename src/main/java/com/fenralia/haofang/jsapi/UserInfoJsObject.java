/*
 * Exposes the signed-in user to WebView JavaScript: a fixed type tag, the user id and token held
 * by activity.app, the city id from SpProxy, and a signature hfbsign derived from the id and
 * token.
 */
package com.fenralia.haofang.jsapi;

import android.webkit.JavascriptInterface;

import com.norronia.android.library.util.EncryptUtils;
import com.norronia.android.library.util.StringUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

public class UserInfoJsObject {

    BaseActivity activity;

    public UserInfoJsObject(BaseActivity activity){
        this.activity = activity;

    }

    @JavascriptInterface
    public String type(){
        return "haofang";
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
    public String hfbsign(String timestamp, String appid){
        // hfbsign = md5(reverse(userid + token) + secret_key)
        String hfbRData = StringUtil.reverse(activity.app.getUserId() + activity.app.getToken());
        // Example: user id "12" and token "ab" join to "12ab" and reverse to "ba21"; the secret is
        // appended to that string and the whole string is hashed.
        String hfbsign = EncryptUtils.Md5(hfbRData + "YOUR_HFB_SIGN_SECRET");

        return hfbsign;
    }
}
