// Stand-in for the one-account login SDK's sign-in screen: there is no sign-in service here, so it reports "not signed in" to the login callback and closes (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.login;

import android.app.Activity;
import android.os.Bundle;

import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;

import java.lang.ref.WeakReference;

public class LoginActivity extends Activity {
    private static WeakReference<LoginActivity> current;

    public static void finishLogin() {
        LoginActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        YztLoginSdkManager.LoginResult result = YztLoginSdkManager.getInstance().mLoginResult;
        if (result != null) {
            result.fail();
        }
        finish();
    }
}
