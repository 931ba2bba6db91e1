/*
 * H5 bridge handlers for login state. getSSOLogin resolves a redirect URL, stores it in
 * preferences under returnUrl, broadcasts it, clears login data and asks the login listener to
 * start native login. getReturnURL later reads that preference back for the page. notifyLogin and
 * loginUpgrade write credentials sent by the page into a LoginInfo, and loginOut clears login
 * data. A static flag debounces getSSOLogin.
 */
package com.pingan.anydoor.hybird.bridge;

import android.os.Handler;
import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.anydoor.hybird.utils.currentBean;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.PAAnydoorLogin;
import com.pingan.anydoor.sdk.common.eventbus.WebViewBusEvent;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.module.bizmsg.ADCommonBusinessManager;
import com.pingan.anydoor.sdk.module.login.ADLoginManager;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;
import com.pingan.anydoor.sdk.module.pcenter.ADPersonalCenterManager;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;
import com.pingan.anydoor.module.plugin.model.PluginInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@Instrumented
public class ADH5IfLogin {

    private final static String TAG = "ADH5IfLogin";

    //H5页面发生点击事件，不进行登陆的操作，防止多次点击
    private static boolean isLogin = false;

    public static void getSSOLogin(HFJsCallbackParam param) {
        // An empty argument makes the redirect fall back to the current plugin's url.
        getSSOLogin(param, "");
    }

    /**
     * 业务方H5调用单点登陆接口 单点登陆
     */
    public static void getSSOLogin(HFJsCallbackParam param, String jsonString) {
        if (isLogin) {
            return;
        }
        isLogin = true;
        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLogin = false;
            }
        }, 800L);

        // The redirect comes from redirectURL in the argument, otherwise from the current plugin's
        // url, otherwise it is empty. An empty value is stored too, replacing any earlier
        // returnUrl.
        String redirectUrl = getRedirectUrl(jsonString, currentBean.getCurrentBean(param.getmWebview()));
        PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext().getApplicationContext(), "returnUrl", redirectUrl);

        Logger.i(TAG, "----->getSSOLogin:" + redirectUrl);
        WebViewBusEvent wEvent = new WebViewBusEvent(2, redirectUrl);
        EventBus.getDefault().post(wEvent);

        // Login data other than the message-center part is cleared even when no listener is set.
        // The redirect and plugin are recorded on ADOpenPluginManager before onCallbackLogin is
        // invoked.
        ADLoginManager.getInstance().clearLoginInfoExcludeMSGCenter();
        if (ADLoginManager.getInstance().getLoginListener() != null) {
            if (currentBean.getCurrentBean(param.getmWebview()) != null) {
                ADOpenPluginManager.getInstance().setmRedirectUrl(redirectUrl);
                ADOpenPluginManager.getInstance().setRecordePlugin(currentBean.getCurrentBean(param.getmWebview()));
                ADLoginManager.getInstance().getLoginListener().onCallbackLogin();
            }
        }

    }


    /**
     * 业务方H5调用查询登陆成功接口
     */
    public static void getReturnURL(HFJsCallbackParam param, String jsonString) {
        String m_url = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext().getApplicationContext(), "returnUrl");

        PluginInfo currentPluginInfo = currentBean.getCurrentBean(param.getmWebview());
        // Falls back to the current plugin's url only when no returnUrl was stored. If neither
        // exists, the page gets 1002 with {"error":"message"}.
        if (TextUtils.isEmpty(m_url) && currentPluginInfo != null) {
            m_url = currentPluginInfo.url;
        }

        Logger.i(TAG, "----JS------->getReturnURL  " + m_url);
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.isEmpty(m_url)) {
                jsonObject.put("error", "message");
                ADH5IfManager.postEventJson(param, 1002, jsonObject.toString());
            } else {
                jsonObject.put("returnURL", m_url);
                ADH5IfManager.postEventJson(param, 1001, jsonObject.toString());
            }
        } catch (Exception e) {
            ADH5IfManager.postEventJson(param, 1002, jsonObject.toString());
        }
    }


    /**
     * 更新登录态
     */
    public static void notifyLogin(HFJsCallbackParam param, String jsonstring) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            String mamcId = jsonObject.optString("mamcId");
            String key = jsonObject.optString("key");
            String ssoTicket = jsonObject.optString("SSOTicket");
            	// Builds a fresh LoginInfo, so the null check below never returns. The info is
            	// stored only when all three fields are non-empty, yet success is replied either
            	// way. Unparsable JSON gets 1002 "error".
            	LoginInfo info = new LoginInfo();
				
            if(info == null){
            	return;
            }                    
            if (!TextUtils.isEmpty(mamcId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(ssoTicket)) {
            	    info.mamcSsoTicket = ssoTicket;
					info.mamcID = mamcId;
					info.key = key;
					info.status = 1;
					PAAnydoorLogin.getInstance().setLoginInfo(info, false);
            }
            
            ADH5IfManager.postEventJson(param, 1001, "success");
            Logger.e("notifyLogin", "notifyLogin==>>>");
        } catch (Exception e) {
            Logger.e(e);
            ADH5IfManager.postEventJson(param, 1002, "error");
        }
    }

    /**
     * 刷新用户信息
     */
    public static void loginUpgrade(HFJsCallbackParam param, String jsonstring) {
        Logger.e(TAG, "loginUpgrade==>>>");
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            String mamcId = jsonObject.optString("mamcId");
            String key = jsonObject.optString("key");
            String ssoTicket = jsonObject.optString("SSOTicket");
            	// Updates the existing login info in place. When no one is logged in, the method
            	// returns without replying to the page.
            	LoginInfo info = ADLoginManager.getInstance().getLoginInfo();
									
            if(info == null){
            	return;
            }
            if (!TextUtils.isEmpty(mamcId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(ssoTicket)) {
					info.mamcSsoTicket = ssoTicket;
					info.mamcID = mamcId;
					info.key = key;
					info.status = 1;
					PAAnydoorLogin.getInstance().setLoginInfo(info, false);
            } else {
                // Without a full set of credentials, it refreshes personal-center and business
                // data instead, and still replies success.
                ADPersonalCenterManager.getInstance().requestPCenterInfo();
                ADCommonBusinessManager.getInstance().updateBizData(null);
            }

            ADH5IfManager.postEventJson(param, 1001, "success");
        } catch (Exception e) {
            Logger.e(TAG, "loginUpgrade fail==>>>" + e.toString());
            ADH5IfManager.postEventJson(param, 1002, "error");
        }
    }


    private static String getRedirectUrl(String jsonString, PluginInfo currentPluginInfo) {
        String m_url = "";

        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONTokener jsonParser = new JSONTokener(jsonString);
                // The argument must be a JSON object. An empty object, or one without redirectURL,
                // leaves the URL empty so the plugin fallback below applies.
                JSONObject visitorEntityBean = (JSONObject) jsonParser.nextValue();

                if (visitorEntityBean != null && visitorEntityBean.length() > 0) {
                    m_url = visitorEntityBean.optString("redirectURL");
                }
            }
        } catch (JSONException e) {
            Logger.e(e);
            Logger.e(TAG, "------JS----->getSSOLogin: 异常  json解析错误");
        }

        if (TextUtils.isEmpty(m_url) && currentPluginInfo != null) {
            m_url = currentPluginInfo.url;
        }
        return m_url;
    }


    public static void loginOut(HFJsCallbackParam param) {
        Logger.e(TAG, "loginOut==>>>");
        // Unlike getSSOLogin, this clears all login info, and it always replies success.
        ADLoginManager.getInstance().clearLoginInfo();

        ADH5IfManager.postEventJson(param, 1001, "success");
    }
}
