/*
 * Entry point for sharing. initAppKeys loads per-platform app keys into Mkey's static fields, and
 * share asks SnsHandlerFactory for a handler and starts it. The host Activity must forward
 * onActivityResult and onNewIntent so that handler can finish its work. The handler sits in a
 * single static field, so only the most recent share receives these callbacks, until reset clears
 * it.
 */
package com.fenralia.sns;

import android.app.Activity;
import android.content.Intent;

import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fenralia.sns.config.Mkey;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.handler.SnsHandlerFactory;
import com.fenralia.sns.handler.WeiboHandler;
import com.fenralia.sns.handler.base.SnsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享工具类
 */
@NBSInstrumented
public class SnsShareUtil {

    /**
     * Replaced on every share call and read by the callback forwarders below.
     */
    private static SnsHandler handler;

    /**
     * Picks the debug or the release JSON according to DevUtil.isDebug and copies each platform's
     * keys into Mkey. A platform absent from the JSON keeps its earlier Mkey values.
     */
    public static void initAppKeys() {
        JSONObject appKeysJson = null;
        try {
            String jsonConfig = DevUtil.isDebug() ? "{\"qq\":{\"appkey\":\"YOUR_QQ_APP_ID_DEBUG\"},\"weibo\":{\"appkey\":\"YOUR_WEIBO_APP_KEY\",\"redirectUrl\":\"https://api.weibo.com/oauth2/default.html\"},\"weixin\":{\"appkey\":\"YOUR_WEIXIN_APP_ID_DEBUG\"}}"
                    : "{\"qq\":{\"appkey\":\"YOUR_QQ_APP_ID\"},\"weibo\":{\"appkey\":\"YOUR_WEIBO_APP_KEY\",\"redirectUrl\":\"https://api.weibo.com/oauth2/default.html\"},\"weixin\":{\"appkey\":\"YOUR_WEIXIN_APP_ID\"}}";
            // If parsing throws, appKeysJson stays null and every Mkey value is left as it was.
            appKeysJson = NBSJSONObjectInstrumentation.init(jsonConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(appKeysJson != null) {
            JSONObject qqJsonObj = appKeysJson.optJSONObject("qq");
            if(qqJsonObj != null) {
                // optString returns an empty string when the key is missing, and that empty string
                // still overwrites the previous value.
                Mkey.qqAppKey = qqJsonObj.optString("appkey");
            }
            JSONObject weiboJsonObj = appKeysJson.optJSONObject("weibo");
            if(weiboJsonObj != null) {
                Mkey.weiboAppKey = weiboJsonObj.optString("appkey");
                Mkey.weiboRedirectUrl = weiboJsonObj.optString("redirectUrl");
            }
            JSONObject weixinJsonObj = appKeysJson.optJSONObject("weixin");
            if(weixinJsonObj != null) {
                Mkey.weixinAppKey = weixinJsonObj.optString("appkey");
            }
        }
    }

    /**
     * 通过调用对应的媒体平台SDK,实现主动分享功能
     */
    public static void share(Activity activity, SnsPlatform snsPlatform, SnsMedia media, SnsShareListener listener) {
        // The handler is stored before share runs, so results that arrive later through
        // onActivityResult or onNewIntent reach this same handler.
        handler = SnsHandlerFactory.create(activity, snsPlatform);
        handler.share(media, listener);
    }

    /**
     * 此方法要在Share所在Activity的onActivityResult()中调用
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 将微博分享回调的Intent交给WeiboHandler处理
     */
    public static void onNewIntent(Intent intent) {
        if (handler != null) {
            // Only the Weibo handler consumes new intents; with any other handler the intent is
            // ignored.
            if (handler instanceof WeiboHandler) {
                ((WeiboHandler) handler).handleIntent(intent);
            }
        }
    }

    /**
     * 重置handler为空，不会影响已登录的媒体平台记录
     */
    static void reset() {
        handler = null;
    }

    /**
     * 获取QQ AppKey
     */
    public static String getQqAppKey() {
        return Mkey.qqAppKey;
    }

    /**
     * 获取微信AppKey
     */
    public static String getWeixinAppKey() {
        return Mkey.weixinAppKey;
    }

    /**
     * 获取微博AppKey
     */
    public static String getWeiboAppKey() {
        return Mkey.weiboAppKey;
    }

    /**
     * WeiboHandler calls onStart first, then reports through onSuccess, onError or onCancel.
     */
    public interface SnsOauthListener {
        void onStart();

        void onSuccess(int httpStatus, String msg);

        void onError(Exception e);

        void onCancel();
    }

    /**
     * The handlers here report status 200 for success, 101 for failure and 102 for cancellation.
     */
    public interface SnsShareListener {
        void onStart();

        void onResult(int status, String errMsg);
    }
}
