// Stand-in for the any-door SDK's NetAPI: Retrofit/OkHttp client whose API interfaces use full @Url addresses (no real SDK here).
package com.pingan.anydoor.library.http;

import android.content.Context;

import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.yztlogin.library.http.INetCallback;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetAPI {
    /** Only a placeholder: every API method passes its full address with @Url. */
    private static final String BASE_URL = "http://localhost/";
    private static final NetAPI instance = new NetAPI();

    private OkHttpClient client;
    private Retrofit jsonRetrofit;
    private Retrofit stringRetrofit;

    public static NetAPI getInstance() {
        return instance;
    }

    public synchronized NetAPI init(Context context) {
        build();
        return this;
    }

    private synchronized void build() {
        if (client != null) {
            return;
        }
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        jsonRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new JsonFactory())
                .build();
        stringRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        build();
        return jsonRetrofit.create(service);
    }

    /**
     * type 1 answers the body as plain text; any other type converts JSON to the declared bean.
     */
    public <T> T create(Class<T> service, int type) {
        build();
        return type == 1 ? stringRetrofit.create(service) : jsonRetrofit.create(service);
    }

    public <T> T getApi(Class<T> service) {
        return create(service);
    }

    /**
     * Runs the call asynchronously. A 2xx reply with a body goes to onSuccess; anything else to
     * onFailed with the HTTP code, or -100 when no reply came.
     */
    public <T> void sendRequest(Call<T> call, final INetCallback<T> callback) {
        if (call == null) {
            return;
        }
        if (call.isExecuted()) {
            call = call.clone();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (callback != null) {
                    callback.onFailed(-100, String.valueOf(t));
                }
            }
        });
    }

    private static class JsonFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            if (!(type instanceof Class)) {
                return null;
            }
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return JsonUtil.jsonToObjectByClass(value.string(), (Class) type);
                    } catch (Exception e) {
                        throw new IOException(e);
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
