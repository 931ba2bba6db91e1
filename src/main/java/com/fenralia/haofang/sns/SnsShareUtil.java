/*
 * Starts a share on a chosen platform and keeps that share's handler in a static field, so
 * activity results and new intents that arrive later can be passed to it. loadAppKeys parses a
 * built-in JSON string and copies its qq, weibo and weixin entries into the static fields of Mkey.
 * reset, called from ShareDelegate.onComplete, clears the stored handler.
 */
package com.fenralia.haofang.sns;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.haofang.sns.config.Mkey;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.entity.SnsPlatform;
import com.fenralia.haofang.sns.handler.SnsHandlerFactory;
import com.fenralia.haofang.sns.handler.WeiboHandler;
import com.fenralia.haofang.sns.handler.base.SnsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享用的类
 * 
 */
public class SnsShareUtil {

	/**
	 * Sns分享状态的监听器
	 * 
	 */
	public interface SnsShareListener {
		public void onStart();
		public void onComplete(int status, String msg);
	}

	/**
	 * Sns授权状态的监听器
	 * 
	 */
	public interface SnsOauthListener {
		public void onComplete2(int status, String error);
		public void onCancel();
		public void onError(Exception e);
	}
	
	public static void loadAppKeys()
	{
		String json = "{\"qq\":{\"appkey\":\"YOUR_QQ_APP_ID\"},\"weibo\":{\"appkey\":\"YOUR_WEIBO_APP_KEY\",\"redirectUrl\":\"https://api.weibo.com/oauth2/default.html\"},\"weixin\":{\"appkey\":\"YOUR_WECHAT_APP_ID\"}}";
		JSONObject jsonObj = null,jTmp = null;
		try {
			jsonObj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A parse failure has already been printed; returning here leaves Mkey unchanged.
		if (null == jsonObj)
			return ;
		
		// Each section is optional. optJSONObject returns null for a missing key, which leaves
		// that service's keys as they were, while optString gives an empty string for a missing
		// field inside a section that is present.
		jTmp = jsonObj.optJSONObject("qq");
		if (null != jTmp)
			Mkey.qqAppKey = jTmp.optString("appkey");
		
		jTmp = jsonObj.optJSONObject("weibo");
		if (null != jTmp){
			Mkey.weiboAppKey = jTmp.optString("appkey");
			Mkey.weiboRedirectUrl = jTmp.optString("redirectUrl");
		}
		
		jTmp = jsonObj.optJSONObject("weixin");
		if (null != jTmp){
			Mkey.wxAppKey = jTmp.optString("appkey");
		}
	}

	/**
	 * 根据用户选择的社交平台启动分享操作
	 * @param context 发起分享的Activity
	 * @param snstype 社交平台类型，参见SnsPlatform
	 * @param mediaEntity 分享时用到的数据类型
	 * @param listener Sns分享状态的监听器
	 */
	public static void share(Activity context,
			@SnsPlatform.SnsType int snstype,
			SnsMedia mediaEntity, SnsShareListener listener) {
		// Replaces any handler from an earlier share, so only the latest share receives forwarded
		// results.
		currentHandler = SnsHandlerFactory.create(context, snstype);
		currentHandler.share(mediaEntity, listener);
	}

	private static SnsHandler currentHandler;

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dropped when no share has stored a handler, or after reset.
		if (null != currentHandler){
			currentHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onNewIntent(Intent intent) {
		// New intents are passed on only when the stored handler is a WeiboHandler.
		if (null != currentHandler && currentHandler instanceof WeiboHandler) {
			((WeiboHandler) currentHandler).handleIntent(intent);
		}
	}
	
	static void reset() {
		currentHandler = null;
	}
}
