package com.fenralia.haofang.api;

import android.content.Context;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.api.cons.HFActionKeys;

/**
 * Hosts are static mutable fields. Readers see whatever initEnvUrl last wrote.
 */
public class ApiInit implements HFActionKeys {

    public static boolean HAS_INIT = false;

    private static Context mContext = null;
    private static final String[] TRUST_API_HOSTS = {
            "http://api.ci.staging.example",
            "http://api.st.staging.example",
            "http://api.st1.staging.example",
            "http://api.st2.staging.example",
            "http://api.st3.staging.example",
            "http://api.st4.staging.example",
            "http://api.st5.staging.example",
            "http://api.st6.staging.example",
            "http://api.st7.staging.example",
            "http://api.st8.staging.example",
            "http://api.st9.staging.example",
            "http://api.st10.staging.example",
            "http://api.an2.testhost.example",
            "https://api.housing.example/"
    };

    public static final String ONLINE_PACITY_ANNOUNCE_URL = "http://m.housing.example/msg";

    public static final String ONLINE_BANK_SUPPORT_HOST_URL = "https://member.housing.example/v2/h5/bank/list?fromapp=1";

    public static final String ONLINE_MY_VALUE_CALCULATOR_HOST_URL = "https://gold.housing.example/ajd/mobile/h5/calculator";

    public static final String ONLINE_PACITY_URL = "http://m.housing.example";

    public static final String ONLINE_CALCULATOR_HOST_URL = "https://m.housing.example/tools/fangdai.html";

    public static final String ONLINE_ABOUT_URL = "https://www.housing.example/sh/mobile/apphtml/%E5%85%AC%E5%8F%B8%E4%BB%8B%E7%BB%8D.id.80.html";

    // 用户注册协议
    public static final String ONLINE_USER_AGREEMENT_URL = "https://www.housing.example/sh/mobile/apphtml/fwxy.id.12.html";

    public static final String YZT_AGREEMENT_OPT_LOGIN = "https://member.accounts.example/one/agreement.screen?appid=YOUR_APP_ID&source=sms"; // 验证码登录查看用户协议

    public static final String YZT_AGREEMENT_PW_LOGIN = "https://member.accounts.example/one/agreement.screen?appid=YOUR_APP_ID&source=pw"; // 密码登录查看用户协议

    public static final String YZT_AGREEMENT_WECHAT_BIND = "https://member.accounts.example/one/agreement.screen?appid=YOUR_APP_ID&source=wechat"; // 微信登录绑定手机号查看用户协议

    public static final String YZT_AGREEMENT_CHANGE_PW = "https://member.accounts.example/one/agreement.screen?appid=YOUR_APP_ID&source=change"; //修改密码查看用户协议


    public static final String LAST_URL_TIP = "lastUrlTip";
    /**
     * The defaults match the release pattern, so these values are usable before initialize runs.
     */
    public static String ENV_API_HOST_URL = "https://api.housing.example/";
    public static String ENV_MEMBER_HOST_URL = "https://member.housing.example/";
    public static String ENV_GOLD_HOST_URL = "https://gold.housing.example/";
    public static String ENV_GOLD_M_HOST_URL = "https://gold.m.housing.example/";
    public static String ENV_EVENT_HOST_URL = "https://event.housing.example/";
    public static String ENV_WWW_HOST_URL = "https://www.housing.example/";
    public static String ENV_M_HOST_URL = "https://m.housing.example/";
    public static String ENV_CHANNEL_QA_URL = "https://m.housing.example/search?type=wd";
    public static String ENV_SEARCH_QA_URL = "https://m.housing.example/wenda/search?kw=";

    private static String mDefaultEnv = "release";

    /**
     * ctx must be non-null, and only its application context is kept. Call this before
     * setDeBugEnv, which needs mContext to save the choice.
     */
    public static void initialize(Context ctx) {
        mContext = ctx.getApplicationContext();
        setEnvUrlConfig();
        HAS_INIT = true;
    }

    /**
     * "*" is a placeholder that initEnvUrl replaces with each subdomain.
     */
    private static String mHostUrl = "https://*.housing.example/";

    private static void setEnvUrlConfig() {
        initEnvUrl();
    }

    public static void setDeBugEnv(String envName) {
        if (null == envName) {
            return;
        }

        switch (envName) {
            case "release":
                mHostUrl = "https://*.housing.example/";
                break;
            case "an2":
                mHostUrl = "http://*.an2.testhost.example/";
                break;
            default:
                mHostUrl = "http://*." + envName + ".staging.example/";
                break;
        }
        mDefaultEnv = envName;
        //保存信息
        SharedPreferencesHelper.getInstance(mContext).putString(LAST_URL_TIP, envName);
        initEnvUrl();
    }

    private static void initEnvUrl() {
        ENV_M_HOST_URL = mHostUrl.replace("*", "m");
        ENV_WWW_HOST_URL = mHostUrl.replace("*", "www");
        ENV_API_HOST_URL = mHostUrl.replace("*", "api");
        ENV_GOLD_HOST_URL = mHostUrl.replace("*", "gold");
        ENV_EVENT_HOST_URL = mHostUrl.replace("*", "event");
        ENV_MEMBER_HOST_URL = mHostUrl.replace("*", "member");
        ENV_GOLD_M_HOST_URL = mHostUrl.replace("*", "gold.m");
        ENV_CHANNEL_QA_URL = ENV_M_HOST_URL + "search?type=wd";
        ENV_SEARCH_QA_URL = ENV_M_HOST_URL + "wenda/search?kw=";
    }

    /**
     * appName and versionName are joined with no separator.
     */
    public static String getUploadHeader() {
        return "http://androidapp.housing.example/"
                + DeviceInfo.appName + DeviceInfo.versionName;

    }

    public static String getUploadHost() {
        return "http://upload.housing.example/upload/";
    }

    public static String getDeFaultUploadUrl() {
        return getUploadHost() + "house.html";
    }

    public static String getIDCardUploadUrl() {
        return getUploadHost() + "idcard.html";
    }

    public static String getCheckCodeURL() {
        return ENV_WWW_HOST_URL + "sh/mobile/apphtml/sbdyzm.id.13.html";
    }

    public static String getUpdateUrl() {
        return ApiInit.ENV_API_HOST_URL + "common/misc/version.html";
    }

    /**
     * mCityFlag is inserted as-is directly before "kft". No separator is added.
     */
    public static String getXfKftDisclaimerH5Url(String mCityFlag) {
        return "https://xf.housing.example/" + mCityFlag + "kft/protocalh5/default.html";
    }

    /**
     * 是否能改变设置的host
     *
     * @param checkUrl
     */
    public static boolean canChangeHost(String checkUrl) {
        // Returns false for every argument, and checkUrl is never read.
        return false;
    }
}
