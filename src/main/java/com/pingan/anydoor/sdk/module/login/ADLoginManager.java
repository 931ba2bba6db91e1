/*
 * Holds the one in-memory login record for the SDK, stores it in SharedPreferences and passes
 * login changes on to other managers. setLoginInfo checks a record with isLogin, stores it under
 * the instance lock and writes it to two preference files, a short-lived one and a long-lived one,
 * with tickets AES-encrypted. It then either refreshes business and personal-center data or asks
 * ADGetLoginInfoManager for login data. getLoginInfo and getLongLoginInfo read the stored values
 * back and decrypt the tickets. clearLoginInfo and clearLoginInfoExcludeMSGCenter drop the record,
 * clear dependent managers and cookies, and wipe the short-lived file. Nearly every method first
 * needs PAAnydoorInternal's context, and without it returns early or falls back to defaults.
 */
package com.pingan.anydoor.sdk.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pingan.anydoor.library.event.EventBus;
import com.pingan.yztlogin.library.hfendecrypt.AESCoder;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.configure.InitialConfig;
import com.pingan.anydoor.sdk.common.utils.Tools;
import com.pingan.anydoor.sdk.module.bizmsg.ADCommonBusinessManager;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;
import com.pingan.anydoor.sdk.module.pcenter.ADPersonalCenterManager;
import com.pingan.anydoor.sdk.module.pcenter.model.EncryptPersonalCenterData;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.utils.NativePluginOpenUtil;

/**
 * <p>
 * 登陆管理类
 * 
 */
public class ADLoginManager {
    /** 任意门登录监听 */
    public IBelvorixLoginListener belvorixLoginListener;

    /** 宿主APP登录监听 */
    public IHostLoginListener hostLoginListener;

    /** 是否需要请求应用通登录 */
    public boolean isShouldRequestYztLogin = false;

    /** 是否调用自宿主的登录 */
    public boolean isHostLogin = false;

    /** 是否是应用通的登录 */
    public boolean isHasYztUser = false;

    /** 应用通登录时的toaAppId */
    public String toaAppId = "10093";

    /**
     * 本地保存的登录信息和setLoginInfo传过来的loginInfo是否不相同
     */
    public boolean isChange = true;

    /**
     * Current login record, read and written under this instance's lock. It is null after a clear,
     * and getLoginInfo lazily rebuilds it from preferences.
     */
    private LoginInfo mLoginInfo;

    private static final String TAG = "ADLoginManager";

    /**
     * Private, so the only instance is the one created by SingletonHolder.
     */
    private ADLoginManager() {
    }

    /**
     * <p>
     * 设置登录监听
     * </p>
     * @param listener IBelvorixLoginListener
     */
    public void setBelvorixLoginListener(IBelvorixLoginListener listener) {
        // Without a context the new listener is ignored and any earlier one stays set.
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        Logger.i(TAG, "设置登录监听 setBelvorixLoginListener");
        getInstance().belvorixLoginListener = listener;
    }

    /**
     * 获取登录监听关系
     * @return 当前使用的登录监听
     */
    public ILoginListener getLoginListener() {
        Logger.d(TAG, "host listener = " + (hostLoginListener != null) + ", belvorix listener = " + (belvorixLoginListener != null));
        if (!InitialConfig.getInstance().getSwitch(4)) {//未开启了宿主登录则都使用anydoorLoginListener
            return belvorixLoginListener;
        }
        // With switch 4 on, a set host listener takes priority; otherwise the belvorix listener is
        // returned, which may itself be null.
        return (hostLoginListener != null) ? hostLoginListener : belvorixLoginListener;
    }

    /**
     * 发送登录接口
     */
    public void sendYztLoginRequest() {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return;
        }
        // A fetch is issued only while the current record is incomplete, and
        // isShouldRequestYztLogin is cleared before it is sent.
        if (!isHasLoginData()) {
            getInstance().isShouldRequestYztLogin = false;
            //获取登录信息
            ADGetLoginInfoManager.getInstance().getLoginInfo(PAAnydoorInternal.getInstance().getContext(), null, null);
        }
    }

    /**
     * <p>
     * 获取唯一实例
     * </p>
     * @return 返回唯一实例
     */
    public static ADLoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 为登录传值, 登录SDK传入登陆信息.
     * @param loginInfo 登录数据信息
     * @return 当且仅当更新成功时返回true
     */
    public boolean setLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            Logger.i(TAG, "loginInfo == null");
            return false;
        }

        Logger.i(TAG, "setLoginInfo : " + loginInfo);
        // A record that fails isLogin, such as status -1, is not stored, but its status is still
        // passed to openPluginAfterLogin.
        if (!isLogin(loginInfo)) {
            ADOpenPluginManager.getInstance().openPluginAfterLogin(loginInfo.status);
            return false;
        }
        // Status 1 sets isHostLogin; any other status that passed isLogin clears it.
        getInstance().isHostLogin = loginInfo.status == 1;

        // This must run before mLoginInfo is replaced, because isChangeLogin compares against the
        // stored record. OR-ing keeps a pending change true until the successful end of this
        // method resets it. Example: isChange false and an equal record arrives, so it stays
        // false.
        isChange = isChange || isChangeLogin(loginInfo);
        synchronized (this) {
            this.mLoginInfo = loginInfo;
        }
        // Both writers skip silently without a context; in that case this method then returns
        // false and leaves isChange unchanged.
        saveLoginInfo(loginInfo);
        saveLongLoginInfo(loginInfo);
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "任意门没有初始化");
            return false;
        }
        // With complete data, a PluginBusEvent with code 42 and the pair SSOTicketChanged/Y is
        // posted and business and personal-center data are refreshed. Incomplete data triggers a
        // fetch only while ADOpenPluginManager.isRecorde() is false.
        if (isHasLoginData()) {
            EventBus.getDefault().post(new PluginBusEvent(42,
                    new String[] { "SSOTicketChanged", "Y"}));
            Logger.i("devlog", "devlog==发送ViewConfig.NATIVEFOUNCTION.NF_ACT_LOGIN_CHANGED");
            ADCommonBusinessManager.getInstance().updateBizData(null);
            ADPersonalCenterManager.getInstance().requestPCenterInfo();
        } else if (!ADOpenPluginManager.getInstance().isRecorde()){
            //发送接口获取应用通的登录
            sendYztLoginRequest();
        }
        // Runs on every path that stored the record and had a context, after the refresh or fetch
        // has been issued.
        ADOpenPluginManager.getInstance().openPluginAfterLogin(loginInfo.status);
        isChange = false;
        return true;
    }

    /**
     * Same branching as the tail of setLoginInfo, but with no isRecorde check, no log and no
     * plugin call.
     */
    private void updateNetData() {
        if (isHasLoginData()) {
            EventBus.getDefault().post(new PluginBusEvent(42,
                    new String[] { "SSOTicketChanged", "Y"}));
            ADCommonBusinessManager.getInstance().updateBizData(null);
            ADPersonalCenterManager.getInstance().requestPCenterInfo();
        } else {
            //发送接口获取应用通的登录
            sendYztLoginRequest();
        }
    }

    /**
     * 判断是否已完成登录. status为-1时表示未登录
     *
     * @return 是否已登录
     */
    public boolean isLogin(LoginInfo loginInfo) {
        if (loginInfo == null) {
            return false;
        }
        // Example: status 0 with isHasYztUser true returns true at once, even with empty ticket
        // fields; status -1 is always false.
        boolean isHasLogin = (loginInfo.status != -1);
        boolean hasYztAndAppLoginStatus = (isHasLogin && isHasYztUser);
        if (hasYztAndAppLoginStatus) {
            return true;
        }
        // Example: status 0, isHasYztUser false, and mamcSsoTicket, key and mamcID all non-empty
        // gives true; any one empty gives false.
        return (isHasLogin) && !TextUtils.isEmpty(loginInfo.mamcSsoTicket) && !TextUtils.isEmpty(loginInfo.key)
                && !TextUtils.isEmpty(loginInfo.mamcID);
    }

    /**
     * 有没有登录数据
     * @see #isHasYztUser
     * @return 是否已经登录
     */
    public synchronized boolean isHasLoginData() {
        boolean isHasData;
        // A null mLoginInfo makes isLogin false, and the && chain then stops before any field is
        // read, so a cleared record gives false.
        isHasData = isLogin(mLoginInfo) &&
                !TextUtils.isEmpty(mLoginInfo.mamcSsoTicket) &&
                !TextUtils.isEmpty(mLoginInfo.key) &&
                !TextUtils.isEmpty(mLoginInfo.mamcID);
        // An app-pass user can pass isLogin on status alone, so the ticket, key and ID are
        // re-checked above and a non-empty accessTicket is also required.
        if (isHasYztUser) {
            isHasData = isHasData && !TextUtils.isEmpty(mLoginInfo.accessTicket);
        }
        return isHasData;
    }

    /**
     * 校验两次登录是否发生改变
     * @param newLoginInfo 新的登录信息
     * @return true 两次登录不相等，否则相等
     */
    public boolean isChangeLogin(LoginInfo newLoginInfo) {
        // A missing side counts as a change, so the first record after start-up or a clear always
        // marks a change.
        if (newLoginInfo == null || mLoginInfo == null) {
            return true;
        }
        // The result depends on how LoginInfo defines equals.
        return !newLoginInfo.equals(mLoginInfo);
    }

    private void saveLoginInfo(LoginInfo info) {
        final Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "belvoRix_preferences_loginingo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String mamcTicket = info.mamcSsoTicket;
        // Empty tickets are skipped rather than written, so a ticket stored earlier under that key
        // is left in place.
        if (!TextUtils.isEmpty(mamcTicket)) {
            //票据加密后保存
            editor.putString("mamcSsoTicket", Tools.encryptAES(mamcTicket));
        }
        String accessTicket = info.accessTicket;
        if (!TextUtils.isEmpty(accessTicket)) {
            editor.putString("accessTicket", Tools.encryptAES(accessTicket));
        }
        // Unlike the tickets, mamcId and key are written as given; status is kept so getLoginInfo
        // can restore it, with -1 as its default.
        editor.putString("mamcId", info.mamcID);
        editor.putString("key", info.key);
        editor.putInt("status", info.status);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * <p>
     * 清除登录信息，但不会清除消息数据
     * </p>
     * @return 当且仅当成功才返回true
     */
    public boolean clearLoginInfoExcludeMSGCenter() {
        // Returns false and clears nothing when there is no context.
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return false;
        }
        synchronized (this) {
            // Unlike clearLoginInfo, this leaves isHasYztUser, isShouldRequestYztLogin and the
            // plugin record as they are and posts no SSOTicketChanged/N event.
            mLoginInfo = null;
        }
        makeClearLoginInfo(context);
        clearSPLoginInfo(context);
        return true;
    }

    /**
     * 注销登录，清除登录信息
     * @return true成功，false失败
     */
    public boolean clearLoginInfo() {
        synchronized (this) {
            Context context = PAAnydoorInternal.getInstance().getContext();
            if (context != null) {
                // The plugin record is released first, so a later setLoginInfo with incomplete
                // data can again reach sendYztLoginRequest.
                ADOpenPluginManager.getInstance().releaseRecorde();
                synchronized (this) {
                    mLoginInfo = null;
                    // Resetting isHasYztUser turns off the isLogin path that accepts status alone.
                    isHasYztUser = false;
                }
                getInstance().isShouldRequestYztLogin = false;
                makeClearLoginInfo(context);
                // The SSOTicketChanged/N event is posted after the dependent managers and cookies
                // are cleared but before the preference file is wiped.
                EventBus.getDefault().post(new PluginBusEvent(
                        42,
                        new String[] { "SSOTicketChanged", "N"}));
                clearSPLoginInfo(context);
                Logger.i(TAG, "clearLoginInfo success");
                return true;
            }
            return false;
        }
    }

    private void makeClearLoginInfo(Context context) {
        // Personal-center data is cleared even without a context; business data and the event with
        // code 1 and ALL need one.
        ADPersonalCenterManager.getInstance().clearInfo();
        if (PAAnydoorInternal.getInstance().getContext() != null) {
            ADCommonBusinessManager.getInstance().clearBizData();
            EventBus.getDefault().post(new PluginBusEvent(1, "ALL"));
        }
        NativePluginOpenUtil.closeIloan();
        // 调用系统删去所有Cookie
        try {
            // CookieSyncManager.getInstance requires createInstance to have run first. On API 21
            // and up the asynchronous removeAllCookies is used with no callback, and older
            // versions use the synchronous call.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }
        } catch (Exception e) {
            // Cookie failures are only logged, so the logout steps that follow still run.
            Logger.e("ADLoginManager", "e=" + e.toString());
        }
    }

    private void clearSPLoginInfo(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("belvoRix_preferences_loginingo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This removes every key in the file, including the loginKey from saveLoginKey; the
        // long-login file is not touched.
        editor.clear();
        editor.apply();
    }

    /**
     * 判断是否已完成登录
     * @return 是否登录
     */
    public synchronized boolean isLogin() {
        return isLogin(mLoginInfo);
    }

    /**
     * 获取登录信息.
     * @return 登录信息.
     */
    public synchronized LoginInfo getLoginInfo() {
        // Lazy load. Without a context an empty LoginInfo is cached and kept until the next
        // setLoginInfo or clear.
        if (this.mLoginInfo == null) {
            mLoginInfo = new LoginInfo();
            final Context context = PAAnydoorInternal.getInstance().getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(
                        "belvoRix_preferences_loginingo", Context.MODE_PRIVATE);
                String temTicket = prefs.getString("mamcSsoTicket", "");
                mLoginInfo.mamcSsoTicket = Tools.decryptAES(temTicket);
                temTicket = prefs.getString("accessTicket", "");
                mLoginInfo.accessTicket = Tools.decryptAES(temTicket);
                mLoginInfo.mamcID = prefs.getString("mamcId", "");
                mLoginInfo.key = prefs.getString("key", "");
                // A missing status reads as -1, so a record with no saved data fails isLogin.
                mLoginInfo.status = prefs.getInt("status", -1);
            }
        }
        // Only whether the ticket is empty is logged, never its value.
        Logger.i(TAG, "获取登录信息，mamcSsoTicket is empty = " + TextUtils.isEmpty(mLoginInfo.mamcSsoTicket));
        return mLoginInfo;
    }

    /**
     * <p>
     * 保存登录Key
     * </p>
     * @param key 登录Key
     */
    public void saveLoginKey(String key) {
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            return;
        }
        SharedPreferences prefs = PAAnydoorInternal.getInstance().getContext()
                .getSharedPreferences("belvoRix_preferences_loginingo",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key shares the file with the login record, so either clear method also removes it.
        editor.putString("loginKey", key);
        editor.apply();
    }

    /**
     * 获取登录Key
     *
     * @return loginKey，未初始化或未保存时为空
     */
    public String getLoginKey() {
        String key = "";
        if (PAAnydoorInternal.getInstance().getContext() != null) {
            SharedPreferences prefs = PAAnydoorInternal.getInstance().getContext()
                    .getSharedPreferences("belvoRix_preferences_loginingo",
                            Context.MODE_PRIVATE);
            // Returns an empty string both when there is no context and when nothing was saved.
            key = prefs.getString("loginKey", "");
        }
        return key;
    }

    private void saveLongLoginInfo(LoginInfo loginInfo) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("belvoRix_preferences_long_login",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            //加密后存储
            String mamcTicket = loginInfo.mamcSsoTicket;
            if (!TextUtils.isEmpty(mamcTicket)) {
                // Uses keys separate from the short-lived file and stores no status, so
                // getLongLoginInfo cannot restore one.
                editor.putString("long_login_ticket", Tools.encryptAES(mamcTicket));
            }
            String accessTicket = loginInfo.accessTicket;
            if (!TextUtils.isEmpty(accessTicket)) {
                editor.putString("long_access_ticket", Tools.encryptAES(accessTicket));
            }
            editor.putString("long_login_mamcid", loginInfo.mamcID);
            editor.putString("long_login_key", loginInfo.key);
            editor.apply();
        }

    }

    /**
     * 获取长期的登录信息
     *
     * @return 登录信息
     */
    public LoginInfo getLongLoginInfo() {
        // A new object is built on every call and never cached in mLoginInfo.
        LoginInfo info = new LoginInfo();
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("belvoRix_preferences_long_login",
                    Context.MODE_PRIVATE);
            String temTicket = prefs.getString("long_login_ticket", "");
            //解密后使用
            info.mamcSsoTicket = Tools.decryptAES(temTicket);
            temTicket = prefs.getString("long_access_ticket", "");
            info.accessTicket = Tools.decryptAES(temTicket);
            info.mamcID = prefs.getString("long_login_mamcid", "");
            info.key = prefs.getString("long_login_key", "");
        }
        return info;
    }

    /**
     * 解密
     */
    private String decryptStr(String result, String key) {
        EncryptPersonalCenterData encryptPersonalCenterData = null;
        try {
            // The input is JSON; only its data field is decrypted, with the given key.
            encryptPersonalCenterData = (EncryptPersonalCenterData) JsonUtil
                    .jsonToObjectByClass(result, EncryptPersonalCenterData.class);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        // A parse error or a null result both give an empty string.
        if (null == encryptPersonalCenterData) {
            Logger.d(TAG, "null == encryptPersonalCenterData");
            return "";
        }
        return AESCoder.decrypt(encryptPersonalCenterData.data, key);
    }

    /**
     * 清除所有监听
     */
    public void clear() {
        // Only listeners are dropped; the login record and stored preferences stay.
        belvorixLoginListener = null;
        hostLoginListener = null;
    }

    /**
     * Callback pair: on success it gets the JS callback parameter with login state and ticket
     * strings, and on failure an error text.
     */
    public interface CheckLoginStatusCallBack {
        void onSuccess(HFJsCallbackParam jsCallbackParam, String isLogined, String ssoTicket);
        void onFailure(String error);
    }

    // 静态内部实现单例
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, when the holder class is initialised; the JVM
         * makes that initialisation thread-safe.
         */
        private static final ADLoginManager INSTANCE = new ADLoginManager();
    }
}
