/*
 * Holds the host and paths for the token and voiceprint endpoints, starting with the non-Prod
 * values. applyEnvironment switches the host and API base path according to
 * SpeechConfig.environment. The getters concatenate on every call, so the switch only affects URLs
 * fetched after it runs.
 */
package com.pingan.ocft.speechrecognizer.api;

import com.pingan.ocft.speechrecognizer.OCFTEnvironmentType;
import com.pingan.ocft.speechrecognizer.config.SpeechConfig;

/**
 * Api 相关 url
 *
 */
public final class ApiUrls {


    private static String baseHost = "https://api-stg1.service.example:11443";
    private static String apiBasePath = "/open/appsvr/financetech/openapi";
    private static String voiceprintPath = "/voiceprintRecognition";
    private static String tokenPath = "/oauth/oauth2/access_token";

    /**
     * 获取token的地址
     */
    public static String getTokenUrl() {
        return baseHost + tokenPath;
    }

    /**
     * 获取声纹信息的地址
     */
    public static String getVoiceprintUrl() {
        return baseHost + apiBasePath + voiceprintPath;
    }


    /**
     * 切换环境
     */
    public static void applyEnvironment() {
        boolean isProd = OCFTEnvironmentType.Prod == SpeechConfig.environment;
        // Only baseHost and apiBasePath change; tokenPath and voiceprintPath stay the same in both
        // environments.
        baseHost = isProd ? "https://api.service.example" : "https://api-stg1.service.example:11443";
        apiBasePath = isProd ? "/open/appsvr/platform/openapi" : "/open/appsvr/financetech/openapi";
    }

}
