/*
 * Builds service URLs for the login SDK from one process-wide instance holding the chosen
 * environment's base hosts. initEvn must run first to pick production or test hosts; getUrl then
 * prefixes a relative path with the main host, and getUrlOpt prefixes it with the OTP host. The
 * captcha paths are already full URLs, so both getters return them whole, swapping the test
 * captcha URL for the production one when the production host is active.
 */
package com.pingan.anydoor.yztlogin.sdk.login.model;

import com.pingan.yztlogin.library.hflog.YLog;

public class YZTUrlManager {
    public static String STG_HSOT = "https://auth-test.example:30243/service/";
    public static String PRD_HOST =
            "https://auth-prod.example/service/";
    public static String STG_OTP_HSOT = "https://otp-test.example:11043/service/";
    public static String PRD_OTP_HOST =
            "https://otp-prod.example/service/";

    public static final String EVN_STG = "stg";
    public static final String EVN_PRD = "prd";

    public static final String PATH_FORGET_PWD = "webapi/resetPwdH5View.do";
    public static String PATH_CHANGE_VCODE_STG = "https://captcha-test.example:12043/service/webapi/vcode.do";

    public static String PATH_CHANGE_VCODE_PRD = "https://captcha-prod.example/service/webapi/vcode.do";
    public static final String PATH_REGISTER = "webapi/mergeRegister.do";

    public static final String PATH_GET_TOKEN = "webapi/getToken.do";
    public static final String PATH_OTP_AUTH = "webapi/otpAuth.do";
    public static final String PATH_COMMON_AUTH = "webapi/commonAuth.do";
    public static final String PATH_AUTH_UPGRADE_SERVICE = "webapi/authUpgradeService.do";
    public static final String PATH_SEND_OTP = "webapi/sendOTP.do";
    public static final String PATH_IS_SHOW_IMAGE_VCODE = "webapi/isShowImageVcode.do";
    public static final String PATH_GET_APPLIST = "webapi/getLoginAppList.do";

    /**
     * Lazy holder idiom: the JVM creates INSTANCE once, on first access to SingletonHolder,
     * without explicit locking.
     */
    public static YZTUrlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final YZTUrlManager INSTANCE = new YZTUrlManager();
    }

    /**
     * Set only by initEvn; until then both are null, and the concatenation in the getters yields
     * the text null followed by the path.
     */
    private String host;
    private String hostOpt;

    public void initEvn(boolean isPrd) {
        if (isPrd) {
            host = PRD_HOST;
            hostOpt = PRD_OTP_HOST;
        } else {
            host = STG_HSOT;
            hostOpt = STG_OTP_HSOT;
        }
    }
    public String getUrl(String path) {
        if (PATH_CHANGE_VCODE_STG.equals(path)) {
            // After initEvn(true) host equals PRD_HOST, so passing PATH_CHANGE_VCODE_STG yields
            // PATH_CHANGE_VCODE_PRD; after initEvn(false) it comes back unchanged.
            if (PRD_HOST.equals(host)) {
                return PATH_CHANGE_VCODE_PRD;
            }
            return PATH_CHANGE_VCODE_STG;
        }
        if ((PATH_CHANGE_VCODE_PRD).equals(path)) {
            return PATH_CHANGE_VCODE_PRD;
        }
        try {
            return host + path;
        } catch (Exception e) {
            YLog.error(e.toString());
        }
        return null;
    }

    public String getUrlOpt(String path) {
        if (PATH_CHANGE_VCODE_STG.equals(path)) {
            // Decided by host, which initEvn sets together with hostOpt, so the captcha URL chosen
            // here is the same as in getUrl.
            if (PRD_HOST.equals(host)) {
                return PATH_CHANGE_VCODE_PRD;
            }
            return PATH_CHANGE_VCODE_STG;
        }
        if ((PATH_CHANGE_VCODE_PRD).equals(path)) {
            return PATH_CHANGE_VCODE_PRD;
        }
        try {
            return hostOpt + path;
        } catch (Exception e) {
            YLog.error(e.toString());
        }
        return null;
    }
}
