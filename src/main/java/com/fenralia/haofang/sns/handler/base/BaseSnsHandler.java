/*
 * Common base for every share handler. It keeps the activity and platform type, and saves or loads
 * a platform's SnsAccount through SharedPreferencesHelper under the name SnsPlatform gives for
 * that type. oauthListener is public; the Weibo and QQ sign-in callbacks call it without a null
 * check, so it must be set first.
 */
package com.fenralia.haofang.sns.handler.base;

import android.app.Activity;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.entity.SnsAccount;
import com.fenralia.haofang.sns.entity.SnsPlatform;

public abstract class BaseSnsHandler implements SnsHandler {

    public Activity activity;
    public SnsShareUtil.SnsOauthListener oauthListener;
    public int platformType;

    public BaseSnsHandler(Activity activity, int platformType) {
        this.activity = activity;
        this.platformType = platformType;
    }

    public void saveAccount(SnsAccount account) {
        SharedPreferencesHelper.getInstance(activity.getApplicationContext()).putObject(getPlatformKey(), account);
    }

    public SnsAccount loadAccount() {
        return SharedPreferencesHelper.getInstance(activity.getApplicationContext()).getObject(getPlatformKey(), SnsAccount.class);
    }

    private String getPlatformKey() {
        String platformKey = SnsPlatform.getName(platformType);

        if (platformType == 5) {
            platformKey = SnsPlatform.getName(5);
        }

        return platformKey;
    }

}
