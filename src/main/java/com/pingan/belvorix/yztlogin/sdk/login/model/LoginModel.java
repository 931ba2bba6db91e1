/*
 * Builds and sends the login SDK's network requests. Each public method starts from
 * getYZTCommonParam (device id, device type, timestamp, app id and a device fingerprint found by
 * reflection), adds its own fields and enqueues the matching IYZTLoginService call created in
 * init. The typed methods treat returnCode "0" as success and route each result to success,
 * resultFaild or faild on the caller's BaseCallback. The ex-prefixed twins send the same fields to
 * the same paths but pass the raw response string to success without checking it. init must run
 * before any request, because mService is set only there and release clears it.
 */
package com.pingan.belvorix.yztlogin.sdk.login.model;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.belvorix.yztlogin.sdk.base.BaseCallback;
import com.pingan.belvorix.yztlogin.sdk.common.Constants;
import com.pingan.belvorix.yztlogin.sdk.jni.JNIConfig;
import com.pingan.belvorix.yztlogin.sdk.login.LoginContract;
import com.pingan.belvorix.yztlogin.sdk.login.bean.AppListResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.CommonAuthResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.GetTokenResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.ImageVCodeResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.YZTAuthResultContainerBean;
import com.pingan.belvorix.yztlogin.sdk.login.bean.YZTImageResultContainerBean;
import com.pingan.anydoor.yztlogin.sdk.login.model.YZTUrlManager;
import com.pingan.anydoor.yztlogin.sdk.utils.EncryptUtil;
import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.yztlogin.library.http.NetAPI;
import com.pingan.yztlogin.library.http.converter.JsonUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LoginModel implements LoginContract.IYZTLoginModel {
    private Context mContext;
    /**
     * Retrofit proxy for IYZTLoginService; it is null before init and after release, and every
     * request method calls through it.
     */
    private IYZTLoginService mService;

    @Override
    public void init(Context context) {
        mContext = context;
        mService = NetAPI.getInstance().create(IYZTLoginService.class);
    }

    @Override
    public void release() {
        // After this, init must be called again before any further request, since each request
        // method dereferences mService.
        mService = null;
    }

    /**
     * 是否显示图形验证码
     *
     * @param context
     * @param username
     * @param callback
     */
    @Override
    public void isShowImageVcode(final Context context, String username, final BaseCallback<ImageVCodeResult> callback) {
        // getYZTCommonParam returns a fresh map on every call, so copying it into another new map
        // gives the same result as adding to it directly, as several other methods do.
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("loginName", username);
        NetAPI.getInstance().enqueue(mService.isShowImageVcode(YZTUrlManager.getInstance().getUrl("webapi/isShowImageVcode.do"), map), new INetCallback<YZTImageResultContainerBean>() {
            @Override
            public void onSuccess(YZTImageResultContainerBean result) {
                // Only returnCode "0" counts as success; any other code, including null, goes to
                // resultFaild with the server's code and message.
                if ("0".equals(result.getReturnCode())) {
                    callback.success(result.getData());
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                YLog.debug("hh-tag", "errorCode = " + errorCode + ", msg = " + msg);
                // On a transport failure only the message reaches the caller; the numeric code is
                // only logged.
                callback.faild(msg);
            }
        });
    }

    @Override
    public void isOtpShowImageVcode(final Context context, String mobileNo, final BaseCallback<ImageVCodeResult> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("loginName", mobileNo);
        NetAPI.getInstance().enqueue(mService.isShowImageVcode(YZTUrlManager.getInstance().getUrlOpt("webapi/isShowImageVcode.do"), map), new INetCallback<YZTImageResultContainerBean>() {
            @Override
            public void onSuccess(YZTImageResultContainerBean result) {
                if ("0".equals(result.getReturnCode())) {
                    callback.success(result.getData());
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                YLog.debug("hh-tag", "errorCode = " + errorCode + ", msg = " + msg);
                callback.faild(msg);
            }
        });
    }

    /**
     * 用户名密码登录
     *
     * @param context
     * @param username
     * @param password
     * @param vcodeuuid
     * @param imageValue
     * @param token
     * @param callback
     */
    @Override
    public void commonAuth(Context context, String username, String password, String vcodeuuid, String imageValue, String token, final BaseCallback<CommonAuthResult> callback) {
        // Fields are added straight into the map from getYZTCommonParam, which is a new HashMap on
        // each call.
        Map<String, String> map = getYZTCommonParam(context);
        map.put("loginName", username);
        // The password goes out encrypted with a secret chosen by the SDK bean's environment; the
        // plain value is not put in the map.
        map.put("loginPwd", EncryptUtil.encryptLoginPwd(password,
                JNIConfig.getYZTSecret(Constants.getYztLoginSdkBean().getEnv())));
        map.put("token", token);
        // This is the SDK's own mamcAppId from the bean, unlike getAuthToken, which sends the
        // authorized app's value.
        map.put("mamcAppId", Constants.getYztLoginSdkBean().mamcAppId);
        // A non-null vcodeuuid means an image code is being answered, so imageValue is sent with
        // it; without one, neither key is present.
        if (vcodeuuid != null) {
            map.put("vcodeuuid", vcodeuuid);
            map.put("imageValue", imageValue);
        }

        NetAPI.getInstance().enqueue(mService.commonAuth(YZTUrlManager.getInstance().getUrl("webapi/commonAuth.do"), map), new INetCallback<YZTAuthResultContainerBean>() {
            @Override
            public void onSuccess(YZTAuthResultContainerBean result) {
                // With a null callback the response is dropped without further work.
                if (callback == null) {
                    return;
                }
                // Shared with otpAuth, so both login paths read the auth container the same way.
                loginSuccess(result, callback);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callback.faild(msg);
            }
        });
    }

    /**
     * Parses data before checking returnCode, because a failed login can still carry an image. A
     * code of "0" gives success only. A non-zero code with a non-empty image gives success with
     * the parsed result and then resultFaild, so the caller receives both. A non-zero code with no
     * image gives resultFaild alone. Any exception while parsing or reading the result is logged
     * and passed to faild with its message.
     */
    private void loginSuccess(YZTAuthResultContainerBean result, BaseCallback<CommonAuthResult> callback) {
        try {
            CommonAuthResult commonAuthResult = parseJson(result.getData());
            YLog.debug("loginmodel:" + result.getReturnCode() + "=====" + TextUtils.isEmpty(commonAuthResult.getImage()));
            if ("0".equals(result.getReturnCode())) {
                callback.success(commonAuthResult);
            } else {
                // Callers of commonAuth and otpAuth must therefore handle success followed by
                // resultFaild for a single response.
                if (!TextUtils.isEmpty(commonAuthResult.getImage())) {
                    callback.success(commonAuthResult);
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }
        } catch (Exception e) {
            YLog.error(e.toString());
            callback.faild(e.getMessage());
        }
    }

    @Override
    public void changeVcode(Context context, String vcodeUuid, final BaseCallback<ImageVCodeResult> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("vcodeuuid", vcodeUuid);
        NetAPI.getInstance().enqueue(mService.changeVcode(YZTUrlManager.getInstance().getUrl(YZTUrlManager.PATH_CHANGE_VCODE_STG), map),
                new INetCallback<YZTImageResultContainerBean>() {
                    @Override
                    public void onSuccess(YZTImageResultContainerBean result) {
                        // Both callback and result must be non-null; otherwise the response is
                        // dropped with no notification.
                        if (callback != null && result != null) {
                            if ("0".equals(result.getReturnCode())) {
                                callback.success(result.getData());
                            } else {
                                callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (callback == null) {
                            return;
                        }
                        YLog.debug("hh-tag", "errorCode = " + errorCode + ", msg = " + msg);
                        callback.faild(msg);
                    }
                });
    }

    @Override
    public void sendOtp(Context context, String mobileNo, String vcodeUuid, String token, String signFactor, String imageValue, final BaseCallback<ImageVCodeResult> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("mobileNo", mobileNo);
        // A null id becomes an empty string, so vcodeuuid is always in the query, while imageValue
        // below is added only when non-null.
        map.put("vcodeuuid", vcodeUuid == null ? "" : vcodeUuid);
        map.put("signFactor", signFactor);
        map.put("token", token);
        if (imageValue != null) {
            map.put("imageValue", imageValue);
        }

        NetAPI.getInstance().enqueue(mService.sendOtp(YZTUrlManager.getInstance().getUrlOpt("webapi/sendOTP.do"), map), new INetCallback<YZTImageResultContainerBean>() {
            @Override
            public void onSuccess(YZTImageResultContainerBean result) {
                YLog.debug("hh-tag", "result = " + result);

                // There are three outcomes: "0" gives success; "OTP_ERROR_020" gives success with
                // the data and then resultFaild; any other code gives resultFaild alone.
                if ("0".equals(result.getReturnCode())) {
                    callback.success(result.getData());
                } else if ("OTP_ERROR_020".equals(result.getReturnCode())) {
                    // success runs before resultFaild, so the caller sees the data before the
                    // error code.
                    callback.success(result.getData());
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                YLog.debug("hh-tag", "errorCode = " + errorCode + ", msg = " + msg);
                callback.faild(msg);
            }
        });
    }

    /**
     * OTP认证
     *
     * @param context
     * @param mobileNo
     * @param token
     * @param otp
     * @param signFactor
     * @param callback
     */
    @Override
    public void otpAuth(Context context, String mobileNo, String token, String otp, String signFactor, final BaseCallback<CommonAuthResult> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("mobileNo", mobileNo);
        map.put("mamcAppId", Constants.getYztLoginSdkBean().mamcAppId);
        map.put("otp", otp);
        map.put("token", token);
        map.put("signFactor", signFactor);
        NetAPI.getInstance().enqueue(mService.otpAuth(YZTUrlManager.getInstance().getUrlOpt("webapi/otpAuth.do"), map), new INetCallback<YZTAuthResultContainerBean>() {
            @Override
            public void onSuccess(YZTAuthResultContainerBean result) {
                if (callback == null) {
                    return;
                }
                loginSuccess(result, callback);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callback.faild(msg);
            }
        });
    }

    /**
     * 查询用户支持的应用
     *
     * @param context
     * @param appIds
     * @param callback
     */
    @Override
    public void getLoginAppList(Context context, String appIds, final BaseCallback<AppListResult> callback) {
        // appIds is sent as one appList value, not split into separate keys.
        Map<String, String> map = getYZTCommonParam(context);
        map.put("appList", appIds);
        NetAPI.getInstance().enqueue(mService.getAppList(YZTUrlManager.getInstance().getUrl("webapi/getLoginAppList.do"), map), new INetCallback<YZTAuthResultContainerBean>() {
            @Override
            public void onSuccess(YZTAuthResultContainerBean result) {
                YLog.debug("LoginModel", "getLoginAppList:" + result.getData());
                // A null callback or a null result ends the call with no notification.
                if (callback == null || result == null) {
                    return;
                }
                // Success needs code "0" and non-empty data. For example, code "0" with empty data
                // falls to resultFaild("0", msg), while data that cannot be parsed gives
                // faild("NO_DATA").
                if ("0".equals(result.getReturnCode())
                        && !TextUtils.isEmpty(result.getData())) {
                    AppListResult listResult = parseCommonJson(result.getData(), AppListResult.class);
                    if (listResult != null) {
                        callback.success(listResult);
                    } else {
                        callback.faild("NO_DATA");
                    }
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * 获取token
     *
     * @param context
     * @param appId            授权方appID
     * @param authorizedAppId  被授权方appID
     * @param authorizedMamcId 被授权方mamcappID（授权方appID和authorizedAppId类型一致时可以为null）
     * @param aouthCode        授权码
     * @param callback
     */
    @Override
    public void getAuthToken(Context context, String appId, String authorizedAppId, final String authorizedMamcId, String aouthCode, final BaseCallback<GetTokenResult> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("authorizedAppId", appId);
        map.put("appId", authorizedAppId);
        map.put("aouthCode", aouthCode);
        // mamcAppId is added only for a non-empty authorizedMamcId, so both null and "" leave it
        // out.
        if (!TextUtils.isEmpty(authorizedMamcId)) {
            map.put("mamcAppId", authorizedMamcId);
            YLog.debug("被授权的mamcAppId:" + authorizedMamcId);
        }

        NetAPI.getInstance().enqueue(mService.getToken(YZTUrlManager.getInstance().getUrl("webapi/getToken.do"), map), new INetCallback<YZTAuthResultContainerBean>() {
            @Override
            public void onSuccess(YZTAuthResultContainerBean result) {
                YLog.debug("getAuthToken:" + result.getReturnCode());
                if (callback == null || result == null) {
                    return;
                }
                // Unlike getLoginAppList, this does not check data for emptiness; if
                // parseCommonJson cannot build a result it returns null, which becomes
                // faild("NO_DATA").
                if ("0".equals(result.getReturnCode())) {
                    GetTokenResult tokenResult = parseCommonJson(result.getData(), GetTokenResult.class);
                    if (tokenResult != null) {
                        callback.success(tokenResult);
                    } else {
                        callback.faild("NO_DATA");
                    }
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                YLog.error(errorCode + ":" + msg);
                callback.faild(msg);
            }
        });
    }

    /**
     * 服务升级
     *
     * @param context
     * @param username
     * @param token
     * @param callback
     */
    @Override
    public void authUpgradeService(Context context, String username, String token, final BaseCallback callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("loginName", username);
        map.put("token", token);
        NetAPI.getInstance().enqueue(mService.authUpgradeService(YZTUrlManager.getInstance().getUrl("webapi/authUpgradeService.do"), map), new INetCallback<YZTAuthResultContainerBean>() {
            @Override
            public void onSuccess(YZTAuthResultContainerBean result) {
                // A null result returns before any callback runs.
                if (result == null) {
                    return;
                }
                if ("0".equals(result.getReturnCode())) {
                    YLog.debug("服务升级成功");
                    callback.success("success");
                } else {
                    callback.resultFaild(result.getReturnCode(), result.getReturnMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callback.faild(msg);
            }
        });
    }

    /**
     * Builds a new mutable map on every call, so callers can add or overwrite keys without
     * affecting other requests. Values come from the SDK bean held by Constants, the fixed device
     * type "android", the current local time and the fingerprint from getDeviceFingerprint.
     */
    private Map<String, String> getYZTCommonParam(Context context) {
        long dateTime = System.currentTimeMillis();
        final String dateFormatStr = "yyyy-MM-dd HH:mm:ss";
        // Uses the default locale and time zone to give a 19-character string: four-digit year,
        // two-digit month and day, then 24-hour hour, minute and second.
        final String dateStr = new SimpleDateFormat(dateFormatStr).format(new Date(dateTime));
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", Constants.getYztLoginSdkBean().deviceId);
        map.put("deviceType", "android");
        map.put("timestamp", dateStr);
        map.put("appId", Constants.getYztLoginSdkBean().appId);
        // This is an empty string when the fingerprint handler cannot be loaded or called.
        map.put("jtSafeKey", getDeviceFingerprint(context));
        return map;
    }

    /**
     * Throws on bad input instead of returning null, which loginSuccess relies on to send parse
     * errors to faild. The mapped result can still be null, which is why asserts is set only on a
     * non-null result.
     */
    public CommonAuthResult parseJson(String data) throws Exception {
        JSONObject jsonObject = JsonUtil.asJsonObject(data);
        CommonAuthResult result = JsonUtil.fromJson(jsonObject, CommonAuthResult.class);
        if (result != null) {
            //因为assert是java中的关键字，不能命名
            String asserts = jsonObject.optString("assert");
            result.setAsserts(asserts);
        }
        return result;
    }

    /**
     * Generic parse that catches every exception, logs it and returns null; getLoginAppList and
     * getAuthToken turn that null into faild("NO_DATA").
     */
    public <T> T parseCommonJson(String data, Class<T> clazz) {
        try {
            JSONObject jsonObject = JsonUtil.asJsonObject(data);
            T result = JsonUtil.fromJson(jsonObject, clazz);
            return result;
        } catch (Exception e) {
            YLog.error(e.toString());
        }
        return null;
    }

    /**
     * Loads the handler class by name at run time, so there is no compile-time dependency on it.
     * It constructs the handler with the Context, calls its no-argument getResponsed and returns
     * the result's toString. A SecurityException is ignored without logging; any other failure,
     * such as a missing class or method or a null result, is logged. Both cases return an empty
     * string.
     */
    private String getDeviceFingerprint(Context context) {
        try {
            Class<?> forName = Class.forName("com.pingan.spartasdk.SpartaHandler");
            Constructor<?> constructor = forName.getConstructor(Context.class);
            Object spartaHandler = constructor.newInstance(context);
            Method method = forName.getMethod("getResponsed");
            Object responded = method.invoke(spartaHandler);
            return responded.toString();
        } catch (SecurityException e) {
            //doNothing
        } catch (Exception ex) {
            YLog.error("LoginModel", ex.toString());
        }
        return "";
    }

    @Override
    public void exIsShowImageVcode(Context context, String username, final BaseCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("loginName", username);
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl("webapi/isShowImageVcode.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    @Override
    public void exIsOtpShowImageVcode(Context context, String mobileNo, final BaseCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("loginName", mobileNo);
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrlOpt("webapi/isShowImageVcode.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * 用户名密码登录
     *
     * @param context
     * @param username
     * @param password
     * @param vcodeuuid
     * @param imageValue
     * @param token
     * @param callback
     */
    @Override
    public void exCommonAuth(Context context, String username, String password, String vcodeuuid, String imageValue, String token, final BaseCallback<String> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("loginName", username);
        map.put("loginPwd", EncryptUtil.encryptLoginPwd(password,
                JNIConfig.getYZTSecret(Constants.getYztLoginSdkBean().getEnv())));
        map.put("token", token);
        map.put("mamcAppId", Constants.getYztLoginSdkBean().mamcAppId);
        if (vcodeuuid != null) {
            map.put("vcodeuuid", vcodeuuid);
            map.put("imageValue", imageValue);
        }

        // exRequest serves every raw twin, so the path string passed here alone selects the
        // commonAuth endpoint.
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl("webapi/commonAuth.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    @Override
    public void exChangeVcode(Context context, String vcodeUuid, final BaseCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("vcodeuuid", vcodeUuid);
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl(YZTUrlManager.PATH_CHANGE_VCODE_STG), map),
                new INetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback == null) {
                            return;
                        }
                        callback.success(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (callback == null) {
                            return;
                        }
                        callback.faild(msg);
                    }
                });
    }

    @Override
    public void exSendOtp(Context context, String mobileNo, String vcodeUuid, String token, String imageValue, final BaseCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getYZTCommonParam(context);
        map.putAll(commonParams);
        map.put("mobileNo", mobileNo);
        map.put("vcodeuuid", vcodeUuid == null ? "" : vcodeUuid);
        // A UUID string has 36 characters including four hyphens; removing them leaves 32
        // hexadecimal characters.
        map.put("signFactor", UUID.randomUUID().toString().replaceAll("-", ""));//UUID去掉-
        map.put("token", token);
        if (imageValue != null) {
            map.put("imageValue", imageValue);
        }

        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrlOpt("webapi/sendOTP.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * OTP认证
     *
     * @param context
     * @param mobileNo
     * @param token
     * @param otp
     * @param callback
     */
    @Override
    public void exOtpAuth(Context context, String mobileNo, String token, String otp, final BaseCallback<String> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("mobileNo", mobileNo);
        map.put("mamcAppId", Constants.getYztLoginSdkBean().mamcAppId);
        map.put("otp", otp);
        map.put("token", token);
        map.put("signFactor", UUID.randomUUID().toString().replaceAll("-", ""));
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrlOpt("webapi/otpAuth.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * 查询用户支持的应用
     *
     * @param context
     * @param appIds
     * @param callback
     */
    @Override
    public void exGetLoginAppList(Context context, String appIds, final BaseCallback<String> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("appList", appIds);
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl("webapi/getLoginAppList.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * 获取token
     *
     * @param context
     * @param appId            授权方appID
     * @param authorizedAppId  被授权方appID
     * @param authorizedMamcId 被授权方mamcappID（授权方appID和authorizedAppId类型一致时可以为null）
     * @param aouthCode        授权码
     * @param callback
     */
    @Override
    public void exGetAuthToken(Context context, String appId, String authorizedAppId, final String authorizedMamcId, String aouthCode, final BaseCallback<String> callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("authorizedAppId", appId);
        map.put("appId", authorizedAppId);
        map.put("aouthCode", aouthCode);
        if (!TextUtils.isEmpty(authorizedMamcId)) {
            map.put("mamcAppId", authorizedMamcId);
            YLog.debug("被授权的mamcAppId:" + authorizedMamcId);
        }

        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl("webapi/getToken.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

    /**
     * 服务升级
     *
     * @param context
     * @param username
     * @param token
     * @param callback
     */
    @Override
    public void exAuthUpgradeService(Context context, String username, String token, final BaseCallback callback) {
        Map<String, String> map = getYZTCommonParam(context);
        map.put("loginName", username);
        map.put("token", token);
        NetAPI.getInstance().enqueue(mService.exRequest(YZTUrlManager.getInstance().getUrl("webapi/authUpgradeService.do"), map), new INetCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.success(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback == null) {
                    return;
                }
                callback.faild(msg);
            }
        });
    }

}
