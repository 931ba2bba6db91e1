/*
 * Holds the state shared by platform handlers: the activity, the platform and an OAuth listener.
 * It saves and loads a SnsAccount through SharedPreferencesHelper under a key taken from the
 * platform name. QQ and QZONE share one key, so an account saved by either is loaded by both.
 */
package com.fenralia.sns.handler.base;

import android.app.Activity;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsPlatform;

public abstract class BaseSnsHandler implements SnsHandler {

    public Activity                        activity;

    /**
     * Public and set from outside; QqLoginListener calls it without a null check.
     */
    public SnsShareUtil.SnsOauthListener   oauthListener;

    public SnsPlatform                     platform;

    public BaseSnsHandler(Activity activity, SnsPlatform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    public void saveAccount(SnsAccount account) {
        // Uses the application context so the helper does not hold the activity.
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(activity.getApplicationContext());
        pref.putObject(getPlatformKey(), account);
    }

    public SnsAccount loadAccount() {
        SharedPreferencesHelper pref = SharedPreferencesHelper
                .getInstance(activity.getApplicationContext());
        // May return null; BaseQQHandler treats null as no saved account.
        return pref.getObject(getPlatformKey(), SnsAccount.class);
    }

    private String getPlatformKey() {
        String key = platform.name();
        // For example, QZONE is stored under "QQ".
        if (platform == SnsPlatform.QQ || platform == SnsPlatform.QZONE) {
            key = SnsPlatform.QQ.name();
        }

        return key;
    }
}
