// Stand-in for the Weibo SDK's sign-in through the Weibo client: no client and no sign-in here, so every sign-in is reported cancelled (no real SDK here).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        listener.onCancel();
    }

    /**
     * No sign-in screen was opened, so there is no result to take.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
