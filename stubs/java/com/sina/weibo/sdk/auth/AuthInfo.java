// Stand-in for the Weibo SDK's sign-in settings: app key, redirect URL and scope; no sign-in uses them here (no real SDK here).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
