/*
 * Lazily builds one shared wrapper around the WeChat SDK's IWXAPI and registers the app id when
 * the first instance is created. It sends an authorization request for the snsapi_userinfo scope
 * and returns false without sending anything when WeChat is not installed.
 */
package com.fenralia.haofang.newbusiness.wechat.model.api;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatApi {

    private static WeChatApi instance;

    private static IWXAPI api;

    private final Context context;

    private WeChatApi(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context builds the instance and the API; later calls return the same
     * object and ignore their argument.
     */
    public static WeChatApi getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatApi.class) {
                instance = new WeChatApi(context);
                api = WXAPIFactory.createWXAPI(context, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }
        return instance;
    }

    public boolean sendLoginRequest() {
        if (api.isWXAppInstalled()) {
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "haofang_login_test";
            api.sendReq(request);
            return true;
        } else {
            return false;
        }
    }
}
