/*
 * Stores and reads login state for the SDK. Login info, clearing and the login listener are handed
 * to the LoginKeyStore singleton. setLoginKey caches the key in memory, writes it to a private
 * preferences file under "loginKey" and resets the plugin login state to LOGIN_UNHANDLE.
 * getLoginKey fills the cache from LoginKeyStore when it is null or empty. getLongLoginInfo reads
 * a separate preferences file, and getSSOSHA1 answers only when the toggle is on, initialisation
 * is done and the user is logged in.
 */
package com.pingan.anydoor.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.PAAnydoor;
import com.pingan.anydoor.common.utils.AnydoorCommonUtils;
import com.pingan.anydoor.common.utils.LoginTicketUtils;
import com.pingan.anydoor.common.utils.SsoHelper;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;
import com.pingan.anydoor.module.plugin.PluginController;

import java.util.HashMap;

public class PABelvorixLogin {
	private static final String TAG="PABelvorixLogin";
	/**
	 * Null until setLoginKey or the first getLoginKey; an empty value counts as unset.
	 */
	private String mLoginKey;

	private PABelvorixLogin() {
	}
	/**
	 * 此类的单例获取函数
	 */
	public static PABelvorixLogin getInstance() {
		return SingletonHolder.INSTANCE;
	}
	// the holder
	static class SingletonHolder {
		static final PABelvorixLogin INSTANCE = new PABelvorixLogin();

		private SingletonHolder() {
		}
	}
	/**
	 * 设置登录信息
	 */
	public boolean setLoginInfo(LoginInfo mLoginInfo){
		HFLogger.i(TAG,"设置登录信息 setLoginInfo");
		// Returns the store's result unchanged.
		return LoginKeyStore.SingletonHolder.INSTANCE.setLoginInfo(mLoginInfo);
	}

	public boolean setLoginKey(String keyValue){
		HFLogger.i(TAG,"设置登录信息 setLoginKey");
		mLoginKey = keyValue;

		//存储key值
		LoginKeyStore loginKeyStore = LoginKeyStore.SingletonHolder.INSTANCE;
		SharedPreferences.Editor editor = PAAnydoor.getInstance().getContext()
				.getSharedPreferences("belvoRix_preferences_loginingo", Context.MODE_PRIVATE).edit();
		editor.putString("loginKey", mLoginKey);
		// apply writes in the background, but mLoginKey is already set, so getLoginKey returns the
		// new key at once.
		editor.apply();

		// Runs on every call, even when the key is unchanged.
		PluginController.getInstance().setLoginState(LOGIN_UNHANDLE);

		// Always true; no failure is reported.
		return true;
	}

	public String getLoginKey(){
		// Example: after setLoginKey("") the empty cache is ignored and the key from LoginKeyStore
		// is returned.
		if(TextUtils.isEmpty(mLoginKey)){
			LoginKeyStore loginKeyStore = LoginKeyStore.SingletonHolder.INSTANCE;
			// A static call; the local store reference is not used.
			mLoginKey = LoginKeyStore.getLoginKey();
		}

		return mLoginKey;
	}

	public LoginInfo getLongLoginInfo(){
		LoginKeyStore loginKeyStore = LoginKeyStore.SingletonHolder.INSTANCE;
		// A new object on each call; with no context, every field keeps its LoginInfo default.
		LoginInfo info = new LoginInfo();
		Context context = PAAnydoor.getInstance().getContext();
		if(context != null){
			SharedPreferences sharedPreferences = context.getSharedPreferences("belvoRix_preferences_long_login", Context.MODE_PRIVATE);
			// Missing entries read as "". Only the ticket is decoded; the id and the key are
			// stored as read.
			String ticket = sharedPreferences.getString("long_login_ticket", "");
			String mamcId = sharedPreferences.getString("long_login_mamcid", "");
			String key = sharedPreferences.getString("long_login_key", "");
			info.mamcSsoTicket = LoginTicketUtils.decodeTicket(ticket);
			info.mamcID = mamcId;
			info.key = key;
		}
		return info;
	}
	/**
	 * 清除登录信息
	 */
	public boolean clearLoginInfo(){
		HFLogger.i(TAG,"清除登录信息 clearLoginInfo ");
		return LoginKeyStore.SingletonHolder.INSTANCE.clearLoginInfo();
	}
	/**
	 * 设置登录监听
	 */
	public void setIPAADLoginListener(IPAADLoginListener l){
		HFLogger.i(TAG,"设置登录监听 setIPAADLoginListener ");
		// Sets the field on the store directly, replacing any earlier listener.
		LoginKeyStore.SingletonHolder.INSTANCE.mLoginListener = l;
	}

	/**
	 * 登录失败
	 */
	public static final int LOGIN_FAIL = -1;
	/**
	 * 未处理
	 */
	public static final int LOGIN_UNHANDLE = 0;
	/**
	 * 成功
	 */
	public static final int LOGIN_SUCCESS = 1;

	/**
	 * 获取SSO票
	 */
	public HashMap<String,String> getSSOSHA1(String key, String longTicket){
		// Null is returned alike when the toggle is off, when belvorix is not initialised, or when
		// the user is not logged in.
		boolean flag = PAAnydoor.getInstance().isToggle();
		if(!flag){
			// Returns before the initialisation check, so nothing is logged in this case.
			return null;
		}
		HashMap<String,String> m = null;
		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();

			if(isLogin){
				// m stays null when the user is not logged in.
				m = SsoHelper.getSSOSHA1(key, longTicket);
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}

		return m;
	}
}
