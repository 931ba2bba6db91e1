/*
 * Persists the current user's fields in SharedPreferences through SharedPreferencesHelper and
 * rebuilds a UserInfo from them. saveUserInfo writes eleven fields under the keys below,
 * getCurrentUserInfo reads each back through a private getter with its own default, and
 * clearUserInfo overwrites all eleven with zero or empty values before calling
 * PABelvorixHelper.onLogout. Each key must stay the same across the three methods, since a value
 * written under one key is only read back under that key.
 */
package com.fenralia.haofang.business.uc;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;

public class UserOperateUtils {

    /**
     * Three keys (uid, is-hfb and is-promoter) hold ints written with putInteger and read with
     * getInteger. The other eight hold strings, and each must be read with the type it was written
     * with.
     */
    private static final String KEY_UID = "current_uid";
    private static final String KEY_TOKEN = "current_user_token";
    private static final String KEY_HEAD_URL = "current_user_avatar";
    private static final String KEY_ACCOUNT_NAME = "current_user_account_name";
    private static final String KEY_MOBILE = "current_user_mobile";
    private static final String KEY_IS_HFB = "current_user_is_hfb_user";
    private static final String KEY_IS_PROMOTER = "current_user_is_promoter";
    private static final String KEY_SSO = "current_user_ssoticket";
    private static final String KEY_SESSION = "current_user_sessionsecret";
    private static final String KEY_MAMCID = "current_user_mamcid";
    private static final String KEY_ACCESSTICKET = "current_user_accessticket";

    // save user info
    public static void saveUserInfo(UserInfo userInfo, Context context) {
        // userInfo must not be null, since every getter on it is called; each field is written
        // under its own key, one put per field.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        sharedPreferencesHelper.putInteger(KEY_UID, userInfo.getiUserID());
        // Values are stored as the getters return them. No field is checked or skipped, so an
        // empty field overwrites whatever was stored before.
        sharedPreferencesHelper.putString(KEY_TOKEN, userInfo.getsToken());
        sharedPreferencesHelper.putString(KEY_HEAD_URL, userInfo.getsHeadImgURL());
        sharedPreferencesHelper.putString(KEY_ACCOUNT_NAME, userInfo.getsNickname());
        sharedPreferencesHelper.putString(KEY_MOBILE, userInfo.getsMobile());
        sharedPreferencesHelper.putInteger(KEY_IS_HFB, userInfo.getiIsHfb());
        sharedPreferencesHelper.putInteger(KEY_IS_PROMOTER, userInfo.getiIsPromoter());
        sharedPreferencesHelper.putString(KEY_SSO, userInfo.getSsoTicket());
        sharedPreferencesHelper.putString(KEY_SESSION, userInfo.getSessionSecret());
        sharedPreferencesHelper.putString(KEY_MAMCID, userInfo.getMamcId());
        sharedPreferencesHelper.putString(KEY_ACCESSTICKET, userInfo.getAccessTicket());
    }

    private static int getCurrentUid(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // -1 is returned only when no uid was ever written; after clearUserInfo the stored value
        // is 0.
        return sharedPreferencesHelper.getInteger(KEY_UID, -1);
    }

    private static String getCurrentToken(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // An empty default makes a never-saved token read the same as one saved as empty; the
        // other string getters behave the same way.
        return sharedPreferencesHelper.getString(KEY_TOKEN, "");
    }

    private static String getCurrentMobile(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_MOBILE, "");
    }

    private static String getCurrentAccountName(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_ACCOUNT_NAME, "");
    }

    private static String getCurrentAvatar(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_HEAD_URL, "");
    }

    private static int getCurrentIsHfbUser(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // Flags default to 0, the same value clearUserInfo writes, so a cleared flag and a
        // never-set flag read alike.
        return sharedPreferencesHelper.getInteger(KEY_IS_HFB, 0);
    }

    private static int getCurrentIsPromoter(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getInteger(KEY_IS_PROMOTER, 0);
    }

    private static String getCurrentSsoTicket(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_SSO, "");
    }

    private static String getCurrentSessionSecret(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_SESSION, "");
    }

    private static String getCurrentMamcId(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_MAMCID, "");
    }

    private static String getCurrentAccessTicket(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.getString(KEY_ACCESSTICKET, "");
    }

    /**
     * Reads every stored field and copies it into a new UserInfo on each call, so changes to the
     * returned object are not stored until it is passed to saveUserInfo. Example: after
     * clearUserInfo the result has uid 0 and empty strings, while on a fresh install the uid is
     * -1.
     */
    public static UserInfo getCurrentUserInfo(Context context) {
        int currentUid = getCurrentUid(context);
        String currentToken = getCurrentToken(context);
        String currentAvatar = getCurrentAvatar(context);
        String currentAccountName = getCurrentAccountName(context);
        String currentMobile = getCurrentMobile(context);
        int currentIsHfbUser = getCurrentIsHfbUser(context);
        int currentIsPromotor = getCurrentIsPromoter(context);
        String currentSsoTicket = getCurrentSsoTicket(context);
        String currentSessionSecret = getCurrentSessionSecret(context);
        String currentMamcId = getCurrentMamcId(context);
        String currentAccessTicket = getCurrentAccessTicket(context);
        UserInfo userInfo = new UserInfo();
        userInfo.setiUserID(currentUid);
        userInfo.setsHeadImgURL(currentAvatar);
        userInfo.setsToken(currentToken);
        userInfo.setsNickname(currentAccountName);
        userInfo.setsMobile(currentMobile);
        userInfo.setiIsHfb(currentIsHfbUser);
        userInfo.setiIsPromoter(currentIsPromotor);
        userInfo.setSsoTicket(currentSsoTicket);
        userInfo.setSessionSecret(currentSessionSecret);
        userInfo.setMamcId(currentMamcId);
        userInfo.setAccessTicket(currentAccessTicket);
        return userInfo;
    }

    // clear user info
    public static void clearUserInfo(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // The uid is set to 0 rather than removed, so later reads get 0 and not the -1 default; a
        // logged-out check has to treat both values as no user.
        sharedPreferencesHelper.putInteger(KEY_UID, 0);
        sharedPreferencesHelper.putString(KEY_TOKEN, "");
        sharedPreferencesHelper.putString(KEY_HEAD_URL, "");
        sharedPreferencesHelper.putString(KEY_MOBILE, "");
        sharedPreferencesHelper.putString(KEY_ACCOUNT_NAME, "");
        sharedPreferencesHelper.putInteger(KEY_IS_HFB, 0);
        sharedPreferencesHelper.putInteger(KEY_IS_PROMOTER, 0);
        sharedPreferencesHelper.putString(KEY_SSO, "");
        sharedPreferencesHelper.putString(KEY_SESSION, "");
        sharedPreferencesHelper.putString(KEY_MAMCID, "");
        sharedPreferencesHelper.putString(KEY_ACCESSTICKET, "");

        // Called only after every field has been overwritten.
        PABelvorixHelper.getInstance().onLogout();
    }
}
