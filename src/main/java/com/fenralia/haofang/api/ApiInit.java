/*
 * Keeps the host URLs for each backend as mutable statics and gives subclasses ways to call them.
 * initialize must run first: it stores the application context used for preferences and the HTTP
 * client, and derives every ENV_*_HOST_URL from a host template with a * placeholder; setDeBugEnv
 * swaps that template, saves the choice and derives the hosts again. The async get and post
 * methods go through PaHttpClient and unwrap a {code, msg, data} reply with fastjson before
 * calling back, uploadAsy checks an image-key reply instead, and the sync methods use one shared
 * OkHttpClient and parse the whole body.
 */
package com.fenralia.haofang.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.UpLoadInfoEntity;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.http.Method;
import com.fenralia.http.PaHttpConfiguration;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.PaHttpManager;
import com.fenralia.http.cache.PaHttpCache;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.impl.PaHttpClient;
import com.fenralia.http.request.PaHttpRequestParams;
import com.fenralia.http.request.PaUploadFile;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.http.response.callback.IPaHttpResponseCallback;
import com.fenralia.http.response.callback.IPaHttpUploadCallback;
import com.fenralia.http.utils.PaHttpRequestUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInit implements HFActionKeys {

    /**
     * Becomes true only after initialize has set the context and derived the hosts.
     */
    public static boolean HAS_INIT = false;

    protected static Context mContext = null;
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
     * These ENV_* starting values equal what initEnvUrl derives from the release template, so they
     * already hold the release hosts before initialize runs.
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

    /**
     * 各业务接口测试（release）环境的host，getInstance在debug包里选用，后门页面也会改写它们
     */
    public static String RELEASE_HOST_URL = "https://api.housing.example/";
    public static String LOAN_RELEASE_HOST_URL = "https://gold.housing.example/";
    public static String HFB_RELEASE_HOST_URL = "https://hfb.housing.example/";
    public static String ANANZU_RELEASE_HOST_URL = "https://ananzu.housing.example/";
    public static String HTML_RELEASE_HOST_URL = "https://www.housing.example/";

    // 房贷计算器
    public static String CALCULATOR_RELEASE_URL = ONLINE_CALCULATOR_HOST_URL;
    // 支持的银行列表
    public static String Bank_SUPPORT = ONLINE_BANK_SUPPORT_HOST_URL;
    // 智能门锁帮助
    public static String ZHINENG_LOCK_BZ = "https://m.housing.example/zhinengsuo/bangzhu.html";
    // 智能门锁介绍
    public static String ZHINENG_LOCK_INFOMATION = "https://m.housing.example/zhinengsuo/jieshao.html";

    /**
     * 签名用的key，getSignatureUrl拼在url上
     */
    protected String mApikey = "YOUR_API_KEY";
    protected String mPrivateKey = "YOUR_API_SECRET";

    /**
     * getWithDefaultCacheMode使用的缓存时长（毫秒）
     */
    private static final int DEFAULT_CACHE_TIME = 10 * 60 * 1000;

    /**
     * Incremented only through nextRequestId, under the class lock.
     */
    private static int sRequestId = 0;

    /**
     * Created lazily by getSynClient and shared by every sync request.
     */
    private static OkHttpClient sSynClient;

    private static String mDefaultEnv = "release";

    /**
     * ctx must not be null. Storing getApplicationContext rather than ctx keeps the static field
     * from holding on to an Activity.
     */
    public static void initialize(Context ctx) {
        mContext = ctx.getApplicationContext();
        setEnvUrlConfig();
        HAS_INIT = true;
    }

    /**
     * Host template in which initEnvUrl replaces the * with each subdomain. It starts as the
     * release template, so initialize alone yields the release hosts.
     */
    private static String mHostUrl = "https://*.housing.example/";

    private static void setEnvUrlConfig() {
        initEnvUrl();
    }

    /**
     * A null name leaves everything unchanged. The choice is saved under LAST_URL_TIP through
     * mContext, so initialize should run first.
     */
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

    public static String getUploadHeader() {
        return "http://androidapp.housing.example/"
                + DeviceInfo.appName + DeviceInfo.versionName;

    }

    /**
     * Not rewritten by initEnvUrl; the upload URL getters read it on each call, so assigning it
     * changes later upload URLs.
     */
    public static String UPLOAD_HOST_URL = "http://upload.housing.example/upload/";

    public static String getUploadHost() {
        return UPLOAD_HOST_URL;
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

    public static String getXfKftDisclaimerH5Url(String mCityFlag) {
        return "https://xf.housing.example/" + mCityFlag + "kft/protocalh5/default.html";
    }

    /**
     * Falls back to DeviceInfo.mOutContext while initialize has not run.
     */
    private static Context getRequestContext() {
        return mContext != null ? mContext : DeviceInfo.mOutContext;
    }

    /**
     * Called on every request; a fresh default configuration is built each time and passed to both
     * getInstance calls.
     */
    private static PaHttpClient getHttpClient() {
        Context context = getRequestContext();
        PaHttpConfiguration configuration = new PaHttpConfiguration.Builder().build();
        // PaHttpManager keeps the context for the cache database and the network state.
        PaHttpManager.getInstance(context, configuration);
        return PaHttpClient.getInstance(context, configuration);
    }

    /**
     * synchronized so concurrent callers each get a distinct id; the first id is 1.
     */
    private static synchronized int nextRequestId() {
        return ++sRequestId;
    }

    /**
     * GET请求，返回的data解析成clazz
     */
    protected <T> void getAsy(Class<T> clazz, String host, String path, Map<String, String> params,
                              PaJsonResponseCallback<T> callback) {
        request(Method.GET, clazz, host, path, params, null, callback);
    }

    protected <T> void getAsy(TypeReference<T> type, String host, String path, Map<String, String> params,
                              PaJsonResponseCallback<T> callback) {
        // A TypeReference carries generic arguments that a Class cannot, such as List<Foo>, so the
        // data is parsed into the full generic type.
        request(Method.GET, type.getType(), host, path, params, null, callback);
    }

    /**
     * 带缓存的GET请求，cacheTime为毫秒
     */
    protected <T> void getAsy(Class<T> clazz, String host, String path, Map<String, String> params,
                              PaHttpCacheMode cacheMode, int cacheTime, PaJsonResponseCallback<T> callback) {
        // The cache setting is built from mode and time for this call only; the overloads without
        // a cache pass null.
        request(Method.GET, clazz, host, path, params, new PaHttpCache(cacheMode, cacheTime), callback);
    }

    protected <T> void getAsy(TypeReference<T> type, String host, String path, Map<String, String> params,
                              PaHttpCacheMode cacheMode, int cacheTime, PaJsonResponseCallback<T> callback) {
        request(Method.GET, type.getType(), host, path, params, new PaHttpCache(cacheMode, cacheTime), callback);
    }

    /**
     * 缓存未过期时先用缓存的GET请求
     */
    protected <T> void getWithDefaultCacheMode(Class<T> clazz, String host, String path, Map<String, String> params,
                                               PaJsonResponseCallback<T> callback) {
        // Passes DEFAULT_CACHE_TIME, 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
        getAsy(clazz, host, path, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, DEFAULT_CACHE_TIME, callback);
    }

    /**
     * POST请求，返回的data解析成clazz
     */
    protected <T> void postAsy(Class<T> clazz, String host, String path, Map<String, String> params,
                               PaJsonResponseCallback<T> callback) {
        // Same reply handling as getAsy; only the HTTP method differs.
        request(Method.POST, clazz, host, path, params, null, callback);
    }

    protected <T> void postAsy(TypeReference<T> type, String host, String path, Map<String, String> params,
                               PaJsonResponseCallback<T> callback) {
        request(Method.POST, type.getType(), host, path, params, null, callback);
    }

    /**
     * 同步GET请求，整个返回体解析成clazz，请求失败返回null
     */
    protected <T> T getSyn(Class<T> clazz, String host, String path, Map<String, String> params) {
        // Blocks the calling thread for up to the shared client's 20-second timeouts, so it must
        // not run on the main thread, where Android rejects network calls.
        return requestSyn(Method.GET, clazz, host, path, params);
    }

    protected <T> T getSyn(TypeReference<T> type, String host, String path, Map<String, String> params) {
        return requestSyn(Method.GET, type.getType(), host, path, params);
    }

    /**
     * 同步POST请求，整个返回体解析成clazz，请求失败返回null
     */
    protected <T> T postSyn(Class<T> clazz, String host, String path, Map<String, String> params) {
        return requestSyn(Method.POST, clazz, host, path, params);
    }

    protected <T> T postSyn(TypeReference<T> type, String host, String path, Map<String, String> params) {
        return requestSyn(Method.POST, type.getType(), host, path, params);
    }

    /**
     * 上传文件，file放在fileKey表单字段里，headers作为请求头（如Referer）
     */
    protected void uploadAsy(String fileKey, File file, String url, Map<String, String> headers,
                             final PaUploadResponseCallback callback) {
        final int reqId = nextRequestId();
        PaHttpRequestParams requestParams = new PaHttpRequestParams()
                .setUrl(url)
                .addHeaders(headers)
                .setUploadFile(new PaUploadFile(fileKey, file));
        // The callback may be null; then the upload still runs and every result is dropped.
        getHttpClient().execute(Method.POST, requestParams, new IPaHttpUploadCallback() {
            @Override
            public void onUploadProgress(int percent, long byteSpeed) {
                if (callback != null) {
                    callback.onProgress(percent, byteSpeed);
                }
            }

            @Override
            public void onSuccess(PaHttpResponse response) {
                if (callback == null) {
                    return;
                }
                try {
                    UpLoadInfoEntity<UploadResult> entity = JSON.parseObject(response.getBody(),
                            new TypeReference<UpLoadInfoEntity<UploadResult>>() {
                            });
                    // A reply whose key has an extension such as jpg gets code 0 and goes to
                    // onSuccess with code 0; a missing entity, key or extension goes to onFailure
                    // with -1.
                    UploadResult result = entity == null ? null : entity.getImagekey();
                    String msg = entity == null ? null : entity.getMsg();
                    // The upload host answers with the image key; a key without an extension is a
                    // failed upload.
                    if (result != null && !TextUtils.isEmpty(result.getsExt())) {
                        result.setCode(0);
                        callback.onSuccess(0, msg, result, response);
                    } else {
                        callback.onFailure(-1, msg, new PaHttpException(msg));
                    }
                } catch (RuntimeException e) {
                    // A body that fastjson cannot parse, or a RuntimeException thrown from the
                    // callback's own onSuccess, ends here and reports the HTTP status code.
                    callback.onFailure(response.getStatusCode(), e.getMessage(), new PaHttpException(e));
                }
                // onFinal runs after both the success and the failure path.
                callback.onFinal();
            }

            @Override
            public void onError(PaHttpException e) {
                if (callback == null) {
                    return;
                }
                // Transport errors use code -1, the same code as a rejected upload.
                callback.onFailure(-1, e.getMessage(), e);
                callback.onFinal();
            }
        });
    }

    /**
     * 返回体为 {code, msg, data}：code为0时把data解析成type交给onSuccess，否则交给onFailure
     */
    private <T> void request(Method method, final Type type, String host, String path, Map<String, String> params,
                             PaHttpCache cache, final PaJsonResponseCallback<T> callback) {
        // Given {"code":0,"msg":"ok","data":{"id":5}}, data is parsed into type and passed to
        // onSuccess with code 0; given code 1001, onFailure gets 1001 and msg, and data is not
        // parsed.
        final int reqId = nextRequestId();
        PaHttpRequestParams requestParams = new PaHttpRequestParams()
                .setBaseUrl(host)
                .setPath(path)
                .addParams(params)
                .setCache(cache);
        getHttpClient().execute(method, requestParams, new IPaHttpResponseCallback() {
            @Override
            public void onSuccess(PaHttpResponse response) {
                if (callback == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(response.getBody());
                    // getIntValue yields 0 when code is missing, so a reply without a code counts
                    // as success.
                    int code = json.getIntValue("code");
                    String msg = json.getString("msg");
                    if (code == 0) {
                        T bean = null;
                        // An abstract class such as BaseBean only marks a reply without data; a
                        // list type such as List<T> is an interface and is parsed.
                        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
                        if (!(raw instanceof Class) || ((Class<?>) raw).isInterface()
                                || !Modifier.isAbstract(((Class<?>) raw).getModifiers())) {
                            // Parsed from its text, as a non-static inner class can only be
                            // made while its enclosing object is being parsed.
                            bean = JSON.parseObject(JSON.toJSONString(json.get("data")), type);
                        }
                        // onSuccess sits inside the try, so a RuntimeException thrown by the
                        // callback itself is reported again through onFailure.
                        callback.onSuccess(code, msg, bean, response);
                    } else {
                        callback.onFailure(code, msg, new PaHttpException(msg));
                    }
                } catch (RuntimeException e) {
                    // A body that is not a JSON object, or data that does not fit type, ends here
                    // with the HTTP status code as the failure code.
                    callback.onFailure(response.getStatusCode(), e.getMessage(), new PaHttpException(e));
                }
                callback.onFinal();
            }

            @Override
            public void onError(PaHttpException e) {
                if (callback == null) {
                    return;
                }
                callback.onFailure(-1, e.getMessage(), e);
                callback.onFinal();
            }
        });
    }

    /**
     * synchronized makes the lazy creation happen once across threads; the client uses 20-second
     * connect, read and write timeouts.
     */
    private static synchronized OkHttpClient getSynClient() {
        if (sSynClient == null) {
            sSynClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return sSynClient;
    }

    private <T> T requestSyn(Method method, Type type, String host, String path, Map<String, String> params) {
        // Host and path are joined as they are, so exactly one of them should carry the slash, as
        // with ENV_API_HOST_URL ending in / and a path like hf/2.0/xq/list.
        String url = host + path;
        Request.Builder builder = new Request.Builder();
        if (method == Method.GET) {
            // GET puts params in the query string through PaHttpRequestUtil; any other method
            // sends them as a form body.
            builder.url(PaHttpRequestUtil.appendParams(url, params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null) {
                        // Null keys are dropped and null values are sent as empty strings:
                        // {page=2, kw=null} gives the form page=2&kw=.
                        form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            }
            builder.url(url).post(form.build());
        }
        try {
            // The status code is not checked, so an error page's body is parsed like a normal
            // reply; string() reads the whole body and closes it.
            Response response = getSynClient().newCall(builder.build()).execute();
            String body = response.body().string();
            return JSON.parseObject(body, type);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Network failures and parse failures both end here and return null.
            return null;
        }
    }

    /**
     * 是否能改变设置的host
     *
     * @param checkUrl
     */
    public static boolean canChangeHost(String checkUrl) {
        return false;
    }
}
