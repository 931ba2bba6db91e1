/*
 * Static, process-wide configuration for the active environment, app credentials, device and user
 * ids, and the session token. setEnvironment changes the environment, asks ApiUrls to re-apply its
 * URLs, and turns Logger2 debug output on only for Test. isAppInfoComplete and hasToken report
 * whether those strings are non-empty.
 */
package com.pingan.ocft.speechrecognizer.config;

import android.text.TextUtils;

import com.pingan.ocft.speechrecognizer.OCFTEnvironmentType;
import com.pingan.ocft.speechrecognizer.api.ApiUrls;
import com.pingan.ocft.speechrecognizer.util.log.Logger2;

public final class SpeechConfig {

    public static OCFTEnvironmentType environment = OCFTEnvironmentType.Prod;   // 当前环境

    public static String appId;

    public static String appKey;

    public static String appSecret;

    public static String deviceId;

    public static String userId;

    public static String token;

    /**
     * 设置环境
     */
    public static void setEnvironment(OCFTEnvironmentType environment) {
        if (environment != null) {
            SpeechConfig.environment = environment;
            ApiUrls.applyEnvironment();
        }

        // This runs even when the argument is null, so a null call keeps the current environment
        // but switches debug logging off.
        if (environment == OCFTEnvironmentType.Test)
            Logger2.debugEnabled = true;
        else
            Logger2.debugEnabled = false;
    }

    public static boolean isAppInfoComplete() {
        // The token is not part of this check; hasToken tests it separately.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId);
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }
}
