/*
 * Serves as the single entry point for a login SDK. init stores a configuration bean in Constants
 * and sets up logging, the URL environment, networking, the H5 bridge and a native library, and
 * most later methods read that bean back through Constants. The screen-launching methods build
 * Intents for the login page, another app's authorization page or the authorized-login page,
 * passing data as extras or as URI query parameters. Each network method creates a fresh
 * LoginModel, runs one request on it, forwards the outcome to a caller-supplied interface and then
 * releases the model. getAuthAppList fills a static cache that openAuthorApp requires, so the list
 * must be fetched first.
 */
package com.pingan.anydoor.yztlogin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.pingan.belvorix.yztlogin.sdk.base.BaseCallback;
import com.pingan.belvorix.yztlogin.sdk.bridge.ADH5IfManager;
import com.pingan.belvorix.yztlogin.sdk.common.Constants;
import com.pingan.belvorix.yztlogin.sdk.jni.JNIConfig;
import com.pingan.belvorix.yztlogin.sdk.login.bean.AppListResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.CommonAuthResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.GetTokenResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.LoginAppBean;
import com.pingan.belvorix.yztlogin.sdk.login.model.LoginModel;
import com.pingan.anydoor.yztlogin.sdk.login.model.YZTUrlManager;
import com.pingan.anydoor.yztlogin.sdk.model.YztLoginSdkBean;
import com.pingan.anydoor.yztlogin.sdk.utils.EncryptUtil;
import com.pingan.anydoor.yztlogin.ui.utils.AppInfoUtils;
import com.pingan.anydoor.yztlogin.ui.login.AuthorizedActivity;
import com.pingan.anydoor.yztlogin.ui.login.LoginActivity;
import com.pingan.anydoor.yztlogin.ui.views.AuthorizeLoginWidget;
import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.http.NetAPI;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance is created eagerly in the static block and returned by getInstance. The
 * constructor is still public, but startLoginActivity writes its callback onto the shared
 * instance, not onto the instance it is called on.
 */
public class YztLoginSdkManager {
    private static YztLoginSdkManager instance;
    /**
     * Key that the map from IProtocolTip.showProtocolTip must use for the H5 URL; setIprotocolTip
     * looks it up with this exact string.
     */
    public final static String HDPOCURL = "url";//弹框跳转H5的url
    /**
     * Key for the dialog title in the same map; a missing key leaves hdTitle null.
     */
    public final static String HDTITLE = "title";//弹框的标题
    /**
     * Assigned only by setIprotocolTip when it receives a non-null provider, and returned
     * unchanged by getIprotocolTip.
     */
    private IProtocolTip mIprotocolTip;     //对外的弹框协议回调

    public YztLoginSdkManager() {
    }

    /**
     * Static, so it is shared by every instance. getAuthAppList writes it on success, release
     * clears it, and openAuthorApp refuses to run while it is null.
     */
    private static AppListResult mAppListResult;     //getAuthAppList()结果缓存

    static {
        // The static initializer runs before any static method can return, so getInstance never
        // yields null.
        instance = new YztLoginSdkManager();
    }

    public static YztLoginSdkManager getInstance() {
        return instance;
    }

    /**
     * @param yztLoginSdkBean 第三方申请的包名与appid
     */
    public void init(YztLoginSdkBean yztLoginSdkBean) {
        // A null bean or one whose isErrorData is true leaves the previous Constants bean in place
        // and skips all the setup below, so a failed init does not replace an earlier good
        // configuration.
        if(yztLoginSdkBean != null && ! yztLoginSdkBean.isErrorData()){
            Constants.yztLoginSdkBean = yztLoginSdkBean;
        }else{
            YLog.debug("hh-tag","初始化数据不能为空，请填写正确的值");
            return;
        }
        // Logging is switched both on and off here, so each successful init sets it again from the
        // new bean's isOpenLog.
        if(Constants.getYztLoginSdkBean().isOpenLog){
            YLog.setLogEnabled(true);
        }else{
            YLog.setLogEnabled(false);
        }
        // The URL environment is chosen from the bean's isPrd flag.
        YZTUrlManager.getInstance().initEvn(Constants.getYztLoginSdkBean().isPrd);
        NetAPI.getInstance().init();
        ADH5IfManager.initNativeFun();
        // Throwable is caught because a failed System.loadLibrary raises UnsatisfiedLinkError,
        // which is an Error and not an Exception; init then ends with only a log entry.
        try {
            System.loadLibrary("jniconfig");
        }catch (Throwable e){
            YLog.error("hh-tag","加载configjni出错:"+e.toString());
        }
    }

    /**
     * 启动登录页面,默认是密码登录
     * @param tag "account":账户+密码登录;"phone"手机号验证码登录
     */
    public void startLoginActivity(Context context,String tag,LoginResult loginResult) {
        // Stops when the current configuration bean reports error data, for example when init
        // never ran with valid values.
        if(Constants.getYztLoginSdkBean().isErrorData()){
            YLog.error("hh-tag","一账通登录sdk，初始化代码未运行");
            return;
        }
        if(loginResult == null){
            YLog.error("hh-tag","请设置登录回调");
            return;
        }
        // Held on the shared instance in a public field, so a second call replaces the callback
        // stored by the first.
        getInstance().mLoginResult = loginResult;
        Intent intent = new Intent(context, LoginActivity.class);
        // Null, an empty string or "account" all give "account"; any other value, such as "sms" or
        // "PHONE", gives "phone".
        if (TextUtils.isEmpty(tag)|| tag.equals("account")) {
            intent.putExtra("tag", "account");
        }else {
            intent.putExtra("tag", "phone");
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // context such as an Application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 清理缓存
     */
    public synchronized void release() {
        // Only the app-list cache is cleared; afterwards openAuthorApp returns early until
        // getAuthAppList succeeds again.
        mAppListResult = null;
    }

    /**
     * 获取登录控件，请先执行init
     * @param context
     * @return
     */
    public AuthorizeLoginWidget getAuthorizeLoginWidget(Context context) {
        // A new widget is built on each call; per the existing note, init should have run first.
        return new AuthorizeLoginWidget(context);
    }

    /**
     * 获取可以授权列表
     */
    public void getAuthAppList(Context context,final AuthAppResult callback){
        // A null context or callback ends the call silently, so no callback is ever invoked.
        if(context == null || callback == null){
            return;
        }
        // The model is local to this request, and each of the three callback paths calls release,
        // so no outcome leaves it held.
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        loginModel.getLoginAppList(context, AppInfoUtils.getAppListParams(context), new BaseCallback(){
            @Override
            public void success(Object o) {
                handleResult((AppListResult) o);
            }

            // A plain helper rather than an override. The cache is written before the caller is
            // notified, so the callback can call openAuthorApp straight away.
            public void handleResult(AppListResult obj) {
                mAppListResult=obj;
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                // Server-side failures keep the code they came with.
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                // This failure path carries no code, so the caller receives an empty code with the
                // message.
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 操作授权页面
     * @param context
     * @param appid
     */
    public void openAuthorApp(Context context,String appid){
        // Requires a list cached by an earlier successful getAuthAppList.
        if(mAppListResult == null){
            YLog.warn("请先获取appList or appList is null");
            return;
        }
        // The list check comes first, so with no cached list a null context logs only the list
        // warning.
        if(context == null || TextUtils.isEmpty(appid)){
            YLog.warn("context or appid is null");
            return;
        }
        LoginAppBean loginAppBean = null;
        // Linear scan that stops at the first entry whose appId equals the argument exactly.
        for(int i=0;i<mAppListResult.getLoginAppList().size();i++){
            if(mAppListResult.getLoginAppList().get(i).getAppId().equals(appid)){
                loginAppBean = mAppListResult.getLoginAppList().get(i);
                break;
            }
        }
        // An appid that is not in the cached list returns without any log or toast.
        if(loginAppBean == null)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append(loginAppBean.getLaunchUri().contains("?")?(loginAppBean.getLaunchUri()+"&"):(loginAppBean.getLaunchUri()+"?"))
            .append("authorizedAppName=").append(URLEncoder.encode(AppInfoUtils.getAppName(context,context.getPackageName())))
            .append("&authorizedAppId=").append(loginAppBean.getAppId())
            .append("&authorizedPkg=").append(URLEncoder.encode(context.getPackageName()))
            .append("&mamcAppId=").append(URLEncoder.encode(Constants.getYztLoginSdkBean().mamcAppId))
            .append("&callbackUri=").append(URLEncoder.encode(Constants.getYztLoginSdkBean().uriCallback))
            .append("&bottomAuthType=").append(mAppListResult.getBottomAuthType());
        Uri uri = Uri.parse(sb.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flag lets the launch work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits resolution to the listed app, so another app that handles the same URI
        // cannot take the Intent.
        intent.setPackage(loginAppBean.getAppPackage());
        // When the target app is not installed, startActivity throws ActivityNotFoundException; it
        // is caught and a toast asks the user to install the app.
        try {
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,"没有匹配的APP，请下载安装",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 授权页面跳转授权登录界面
     * @param activity
     * @param uri
     * @param userName 用户登录名
     * @param level
     */
    public void openAuthorPage(Activity activity,Uri uri,String userName,String level){
        // This is the receiving end of the URI that openAuthorApp builds.
        if(activity == null || uri == null){
            YLog.error("hh-tag","一账通登录sdk，初始化代码未运行");
            return;
        }
        // Even with valid arguments, nothing is launched until the configuration bean is valid.
        if(Constants.getYztLoginSdkBean().isErrorData()){
            YLog.error("hh-tag","一账通登录sdk，初始化代码未运行");
            return;
        }
        // getQueryParameter decodes the values that openAuthorApp encoded.
        String authorizedAppId=uri.getQueryParameter("authorizedAppId");                //授权方application id
        String authorizedAppName=uri.getQueryParameter("authorizedAppName");        //授权方应用名称
        String authorizedPkg=uri.getQueryParameter("authorizedPkg");              //授权方包名
        String callbackUri=uri.getQueryParameter("callbackUri");             	//授权方返回的callbackuri
        String mamcAppId=uri.getQueryParameter("mamcAppId");
        YLog.debug("yztmanager:"+uri.toString());
        // These four values are required, while mamcAppId is optional and only forwarded when
        // present.
        if(TextUtils.isEmpty(authorizedAppId) || TextUtils.isEmpty(authorizedAppName) || TextUtils.isEmpty(authorizedPkg) || TextUtils.isEmpty(callbackUri)){
            YLog.warn("Uri参数为空");
            return;
        }
        Intent intent = new Intent(activity, AuthorizedActivity.class);
        intent.putExtra("authorizedAppId", authorizedAppId);
        intent.putExtra("authorizedAppName", authorizedAppName);
        intent.putExtra("authorizedPkg", authorizedPkg);
        intent.putExtra("callbackUri", callbackUri);
        intent.putExtra("userName", userName);
        // The level argument is passed under the extra key "authCode".
        intent.putExtra("authCode", level);
        if(!TextUtils.isEmpty(mamcAppId)){
            intent.putExtra("mamcAppId",mamcAppId);
        }
        activity.startActivity(intent);
    }

    /**
     * 第三方获取token接口
     * @param context
     * @param authorizedAppId
     * @param userName
     * @param level
     * @param tokenResult
     */
    public void getToken(Context context, String authorizedAppId,String userName,String level,final TokenResult tokenResult){
        // userName and level are not checked and may be null when passed on.
        if(context == null || TextUtils.isEmpty(authorizedAppId) || tokenResult == null){
            YLog.warn("context or authrizedAppid or tokenResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        // The token request pairs the other app's authorizedAppId with this app's own appId from
        // the configuration bean.
        loginModel.getAuthToken(context, authorizedAppId, Constants.getYztLoginSdkBean().appId, userName, level, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((GetTokenResult) o);
            }

            public void handleResult(GetTokenResult obj) {
                YLog.debug("manager:"+obj.getToken()+obj.getLoginType());
                // A response with a null or empty token is reported as a failure with an empty
                // code, even though the request itself succeeded.
                if(!TextUtils.isEmpty(obj.getToken()))
                    tokenResult.success(obj);
                else{
                    tokenResult.fail("","返回token为空");
                }
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                tokenResult.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                tokenResult.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 外部接口，登录界面是否现实图形验证码
     * @param context 上下文
     * @param loginName 手机号或者登录名
     * @param callback
     */
    public void isShowImageVcode(Context context,String loginName,final CResult callback) {
        // A null context, empty loginName or null callback ends the call silently.
        if(context == null || TextUtils.isEmpty(loginName) || callback == null){
            YLog.warn("context or loginname or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        // The result reaches the caller as the raw String from the model, with no parsing here.
        loginModel.exIsShowImageVcode(context, loginName, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     *外部接口，获取otp验证码
     * @param context 上下文
     * @param loginName 手机号或者登录名
     * @param callback
     */
    public void isOtpShowImageVcode(Context context,String loginName,final CResult callback) {
        // Same guards as isShowImageVcode, so an empty loginName never reaches the model.
        if(context == null || TextUtils.isEmpty(loginName) || callback == null){
            YLog.warn("context or loginname or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        // Like the other String-returning calls, the result is forwarded unchanged and the model
        // is released on every path.
        loginModel.exIsOtpShowImageVcode(context,loginName, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String rsp) {
                callback.success(rsp);
                loginModel.release();
            }
            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 外部接口，通用登录  包含快速登录fastAuth
     * @param context 上下文
     * @param loginName 手机号或者登录名
     * @param authCode  密码（需要先调用encryptPwd()加密）
     * @param appId 个人需要授权的登录应用Id
     * @param position 用户的定位信息（省（国内的需要到二级）
     * @param planId 活动id
     * @param callback
     */
    public void CommonAuth(Context context, String loginName, String authCode, String appId, String position, String planId, final CResult callback){
        // Only context and callback are checked; loginName, authCode, appId, position and planId
        // pass through as given, even when null. Per the doc, authCode should already be the
        // output of encryptPwd.
        if(context == null || callback == null){
            YLog.warn("context or CResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        // The success value is handed to the caller as the raw String response.
        loginModel.exCommonAuth(context, loginName, authCode, appId, position, planId,new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 外部接口，切换验证码
     * @param context 上下文
     * @param vcodeUuid 当前验证码id
     * @param callback
     */
    public void changeVcode(Context context,String vcodeUuid,final CResult callback){
        // The current vcodeUuid is required, since the new code is requested against it.
        if(context == null || TextUtils.isEmpty(vcodeUuid) || callback == null){
            YLog.warn("context or vcodeuuid or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        loginModel.exChangeVcode(context, vcodeUuid, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 外部接口，发送otp
     * @param context 上下文
     * @param uuid 上一个接口的返回值
     * @param loginName 手机号或者登录名
     * @param imgVcode 图形验证码
     * @param vcodeUuid 图形验证码的uuid
     * @param callback
     */
    public void sendOtp(Context context, String uuid, String loginName, String imgVcode, String vcodeUuid, final CResult callback){
        // Only context and callback are checked; uuid, loginName, imgVcode and vcodeUuid go to the
        // model unvalidated.
        if(context == null || callback == null){
            YLog.warn("context or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        loginModel.exSendOtp(context, uuid, loginName, imgVcode, vcodeUuid, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 外部接口，otp认证
     * @param context 上下文
     * @param mOtpAuth 上一个接口返回值
     * @param otpAuth otp验证码
     * @param loginName 手机号或者登录名
     * @param callback
     */
    public void otpAuth(Context context, String mOtpAuth, String otpAuth, String loginName, final CResult callback) {
        // mOtpAuth, otpAuth and loginName are not checked here and are forwarded as given.
        if(context == null || callback == null){
            YLog.warn("context or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        loginModel.exOtpAuth(context, mOtpAuth, otpAuth, loginName, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * Follows the same pattern as the other String calls: only context and callback are guarded,
     * appId and callBackUri are passed through, and the model is released in each callback.
     */
    public void authUpgradeService(Context context, String appId, String callBackUri, final CResult callback){
        if(context == null || callback == null){
            YLog.warn("context or cResult is null");
            return;
        }
        final LoginModel loginModel = new LoginModel();
        loginModel.init(context);
        loginModel.exAuthUpgradeService(context, appId, callBackUri, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String obj) {
                callback.success(obj);
                loginModel.release();
            }

            @Override
            public void resultFaild(String code, String msg) {
                callback.fail(code,msg);
                loginModel.release();
            }

            @Override
            public void faild(String msg) {
                callback.fail("",msg);
                loginModel.release();
            }
        });
    }

    /**
     * 第三方调用finish()LoginActivity
     */
    public void finishLoginActivity(){
        // Delegates to a static method on LoginActivity, so no Activity reference is needed here.
        LoginActivity.finishLogin();
    }

    /**
     * 设置统计数据上报的回调接口
     * @param talkingDataCallback
     */
    public void setTalkingDataCallback(YztLoginSdkBean.TalkingDataCallback talkingDataCallback){
        // Written onto the bean Constants currently returns, so it is part of that configuration
        // object rather than this manager.
        Constants.getYztLoginSdkBean().talkingDataCallback = talkingDataCallback;
    }

    /**
     * 外部接口，加密密码
     * @param pwd
     * @return
     */
    public String encryptPwd(String pwd){
        // The key comes from JNIConfig for the bean's environment, so the same password encrypts
        // differently per environment. The result is what CommonAuth expects as authCode.
        return EncryptUtil.encryptLoginPwd(pwd, JNIConfig.getYZTSecret(Constants.getYztLoginSdkBean().getEnv()));
    }

    /**
     * 外部接口，统计弹窗登录成功的方法
     */
    public void setTDAuthSuccess(){
        // Reports one statistics event whose only attribute, authApp, is the bean's authAppId.
        HashMap<String,String> map = new HashMap<>();
        map.put("authApp",Constants.getYztLoginSdkBean().authAppId);
        Constants.getYztLoginSdkBean().setTalkingData("快速登录(一帐通)","快速登录成功",map);
    }

    /**
     * 外部接口：设置弹框接口，弹框加载H5页面为了登录的协议，各个包自己提供协议Url
     */
    public void setIprotocolTip(IProtocolTip iprotocolTip) {
        // A null provider is ignored and the previous one stays registered.
        if (null != iprotocolTip) {
            mIprotocolTip = iprotocolTip;
            // showProtocolTip is called once, at registration; later changes inside the provider
            // are not picked up unless it is set again.
            Map<String, String> map = mIprotocolTip.showProtocolTip();
            String url = map.get(HDPOCURL);
            String title = map.get(HDTITLE);
            // A map without the "url" or "title" key stores null into the bean.
            Constants.getYztLoginSdkBean().hdUrl = url;
            Constants.getYztLoginSdkBean().hdTitle = title;
        }
    }

    /**
     * Returns the last non-null provider given to setIprotocolTip, or null if none was set.
     */
    public IProtocolTip getIprotocolTip() {
        return this.mIprotocolTip;
    }

    /**
     * 登录控件回调接口
     */
    public interface LoginResult{
        /**
         * Receives the app-list string together with the parsed authentication result.
         */
        void success(String appListStr,CommonAuthResult commonAuthResult);
        /**
         * Carries no code or message, unlike the other callback interfaces.
         */
        void fail();
    }

    /**
     * 公共回调接口，返回具体错误信息
     */
    public interface CResult {
        /**
         * result is the raw String that the model returns.
         */
        void success(String result);
        /**
         * code is empty when the failure came through the model's faild path.
         */
        void fail(String code, String msg);
    }

    /**
     * 获取授权列表回调接口
     */
    public interface AuthAppResult{
        /**
         * Called after the list has been stored in the static cache.
         */
        void success(AppListResult appListResult);
        void fail(String code, String msg);
    }

    /**
     * 获取第三方Token回调接口
     */
    public interface TokenResult{
        /**
         * Only called when the token is non-empty.
         */
        void success(GetTokenResult getTokenResult);
        void fail(String code, String msg);
    }

    public interface IProtocolTip {
        /**
         * The returned map is read with the keys HDPOCURL and HDTITLE.
         */
        Map<String,String> showProtocolTip();
    }

    /**
     * Public and mutable, set by startLoginActivity on the shared instance.
     */
    public LoginResult mLoginResult;
    public Context context;
}
