/*
 * Creates Retrofit service proxies on the shared API client from OkHttp3Ext and caches one proxy
 * per interface. Every body is converted with fastjson. Before a response is parsed, its top-level
 * "code" is read, and listed values become app-wide broadcasts. buildRetrofit also installs the
 * user-info getter that feeds user id and token to the signing interceptor.
 */
package com.fenralia.haofang.core.network;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * retrofit扩展<br/>
 * <ul>
 *     <li>提供服务创建接口 {@link #create(Class)} </li>
 *     <li>提供全局错误处理 {@link #handleResultCode(int)} </li>
 *     <li>提供fastjson解析 {@link FastJsonConverterFactory} </li>
 * </ul>
 */
public class RetrofitExt {

    /** 缓存所有创建过的service实例  key: service类型，value: service实例 **/
    private static HashMap<Class, Object> services = new HashMap<>();

    /**
     * Both methods return null while the stored user id is -1, so no user fields are signed or
     * sent. Each call reloads user info, so a login or logout applies to the next request.
     */
    private static OkHttp3Ext.UserInfoGetter userInfoGetter = new OkHttp3Ext.UserInfoGetter() {
        @Override
        public String getUserId() {
            if ( UserOperateUtils.loadUserInfo(App.getAppContext()).getiUserID() != -1){
                String uid = String.valueOf( UserOperateUtils.loadUserInfo(App.getAppContext()).getiUserID());
                if ( !TextUtils.isEmpty( uid) ) {
                    return uid;
                }
            }
            return null;
        }

        @Override
        public String getToken() {
            if ( UserOperateUtils.loadUserInfo( App.getAppContext()).getiUserID() != -1) {
                String token = String.valueOf( UserOperateUtils.loadUserInfo( App.getAppContext()).getsToken());
                if ( !TextUtils.isEmpty(token) ) {
                    return token;
                }
            }
            return null;
        }
    };

    /**
     * 创建service
     */
    public static <T> T create(Class<T> apiCls) {
        // The first call per interface builds a separate Retrofit on the shared API client and
        // caches the proxy; later calls return that same proxy.
        Object api = services.get(apiCls);
        if ( api == null ) {
            api = buildRetrofit(ApiInit.ENV_API_HOST_URL).create(apiCls);
            services.put( apiCls, api);
        }
        return (T) api;
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        // Installing the getter here, before any service exists, is what lets ApiSignInterceptor
        // add user fields.
        OkHttp3Ext.getInstance().setUserInfoGetter(userInfoGetter);
        return new Retrofit.Builder().
                baseUrl(baseUrl).
                client(OkHttp3Ext.getInstance().getClient(App.getInstance(), 0)).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                addConverterFactory(FastJsonConverterFactory.create()).build();
    }

    /**
     * Runs for every parsed response; only the listed codes broadcast, and the body is still
     * parsed and returned. A missing code reads as 0 and does nothing.
     */
    protected static void handleResultCode( int code) {
        switch ( code ) {
            case 200001:
                sendAction(HFActionKeys.TOKEN_ACTION);
                break;
            case 200010:
                sendAction( HFActionKeys.LOGIN_ACTION );
                break;
            case 999997:
                sendAction( HFActionKeys.FINISH_CURRENT_ACTION );
                break;
            case 999998:
                sendAction( HFActionKeys.MAIN_ACTION );
                break;
            case 999999:
                sendAction( HFActionKeys.EXIT_ACTION );
                break;
            default:
                break;
        }
    }

    public static void sendAction(String action) {
        // The intent carries only the action and reaches every receiver registered for it.
        Intent intent = new Intent( action);
        App.getAppContext().sendBroadcast( intent);
    }

    /**
     * Returns converters for every type and annotation, so fastjson handles all bodies of services
     * built here.
     */
    public static class FastJsonConverterFactory extends Converter.Factory {

        public static FastJsonConverterFactory create() {
            return new FastJsonConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new FastJsonResponseBodyConverter(type);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return new FastJsonRequestBodyConverter();
        }
    }

    private static class FastJsonResponseBodyConverter<T> implements Converter {

        private final Type type;

        FastJsonResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(@NonNull Object o) throws IOException {
            return parseBody( (ResponseBody) o);
        }

        public T parseBody(@NonNull ResponseBody value) throws IOException {
            // The whole body is read as UTF-8 and closed first, so the same string serves both the
            // code check and the final parse.
            BufferedSource source = Okio.buffer(value.source());
            String respStr = source.readUtf8();
            source.close();

            try {
                JSONObject jsonObject = new JSONObject( respStr);
                int resultCode = jsonObject.optInt("code");
                handleResultCode(resultCode);
            } catch (JSONException e) {
                // nothing to do
            }

            DevUtil.i( "retrofit", "result:" + respStr);
            return JSON.parseObject(respStr, type);
        }
    }

    private static class FastJsonRequestBodyConverter<T> implements Converter {
        private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        @Override
        public Object convert(@NonNull Object o) throws IOException {
            return toRequestBody( (T) o);
        }
        /**
         * Produces a non-empty JSON body, which ApiSignInterceptor treats as neither empty nor a
         * form and sends unsigned.
         */
        public RequestBody toRequestBody(@NonNull T value) {
            byte[] content = JSON.toJSONBytes(value);
            return RequestBody.create(mediaType, content);
        }
    }
}
