package com.pingan.yztlogin.library.http;

import com.bonree.agent.android.instrumentation.OkHttpInstrumentation;
import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.http.config.CookieManager;
import com.pingan.yztlogin.library.http.converter.JsonConverterFactory;
import com.pingan.yztlogin.library.http.utils.NetErrStringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求接口封装。
 */
public class NetAPI {
    private final long cacheSize = 10 * 1024 * 1024;
    /**
     * Maps request id to its live Call so cancel(requestId) can stop it; an entry is removed when
     * the response or failure arrives.
     */
    private Map<String, Call> runningCalls = new ConcurrentHashMap<>();
    private final String userAgent = "Belvorix";
    /**
     * Created eagerly when the class loads; getInstance() never returns null.
     */
    private static NetAPI instance = new NetAPI();
    /**
     * enqueue() only submits work here, so callers return at once and callbacks arrive on OkHttp
     * threads.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**服务器端的默认地址。*/
    protected final String baseUrl = "https://www.baidu.com/";
    /**读超时的秒数。*/
    private final int readTimeoutSeconds = 15;
    private int requestSeq = 0;
    /**HttpClient*/
    protected OkHttpClient client;
    /** Retrofit */
    protected Retrofit retrofit;

    /**
     * 获取单例对象。
     *
     * @return 返回单例对象。
     */
    public static NetAPI getInstance() {
        return instance;
    }

    /**
     * 初始化。
     *
     * @return 返回当前实例对象。
     */
    public NetAPI init() {
        // createRetrofit() does nothing once retrofit exists, so repeated init() calls keep the
        // first client and cookie store.
        synchronized (NetAPI.this) {
            createRetrofit();
        }

        return this;
    }

    private void createRetrofit() {
        if (retrofit != null) {
            return;
        }

        // Every request gets the fixed User-Agent; cookies are kept in memory per host for the
        // life of this client.
        client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(new CookieManager())
                .build();

        // Retrofit tries converter factories in order: scalars handle String and primitive bodies,
        // the JSON factory handles everything else.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create()) // 返回String类型的数据
                .addConverterFactory(JsonConverterFactory.create()) // 返回json对象，转换为实例对象
                .build();
    }

    /**
     * 支持将Restful风格的接口函数转换为一个具体的可供执行的Call对象。
     *
     * @param service 指定封装API的接口类，其每一个接口函数对应Restful的一个API接口。
     * @param <T>     接口类的类型。
     * @return 返回接口类的实例对象，通过创建的实例对象调用函数即可访问API叫口。
     */
    public <T> T create(final Class<T> service) {
        // Builds the client on first use when init() was never called.
        if (retrofit == null) {
            synchronized (NetAPI.this) {
                createRetrofit();
            }
        }

        return retrofit.create(service);
    }

    /**
     * 将指定的Call对象入列，进行异步请求。
     *
     * @param apiCall     指定要请求的Call对象，每一个Call对象对应实际的接口实现。
     * @param netCallback 回调函数。
     * @param <T>         数据类型。
     */
    public <T> void enqueue(final Call<T> apiCall, final INetCallback<T> netCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (netCallback == null) {
                    return;
                }

                Call<T> call;
                // A Retrofit Call runs only once, so an already executed Call is cloned and the
                // same object can be passed again.
                if (apiCall.isExecuted()) {
                    call = apiCall.clone();
                } else {
                    call = apiCall;
                }

                // Ids are decimal counters: "1", "2", "3" and so on.
                final String requestId;
                synchronized (NetAPI.this) {
                    requestId = String.valueOf(++requestSeq);
                }
                putCall(requestId, call);
                Callback<T> callback = new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        if (netCallback == null) {
                            return;
                        }

                        // Drops the finished call from runningCalls before the caller is notified.
                        cancel(requestId);

                        if (response.isSuccessful()) {
                            T data = response.body();
                            // A 2xx reply whose body converts to null, as when JSON parsing fails,
                            // is reported as a failure with the HTTP code.
                            if (data == null) {
                                netCallback.onFailed(response.code(), "result = null");
                            } else {
                                netCallback.onSuccess(data);
                            }
                        } else {
                            // Non-2xx replies carry the HTTP status as the error code.
                            netCallback.onFailed(response.code(), NetErrStringUtils.getErrorMessage(response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        if (netCallback == null) {
                            return;
                        }

                        cancel(requestId);
                        // -100 marks a failure with no HTTP reply, including a call stopped
                        // through cancel().
                        netCallback.onFailed(-100, throwable != null ? throwable.toString() : "未知错误");
                    }
                };

                if(call instanceof Call)
                    OkHttpInstrumentation.enqueue(call, callback);
                else
                    call.enqueue(callback);
            }
        });
    }

    /**
     * 加入列表。
     *
     * @param requestId 请求ID。
     * @param call      请求的call对象。
     */
    private void putCall(String requestId, Call call) {
        // A null id is never stored, since ConcurrentHashMap rejects null keys.
        if (requestId == null) {
            return;
        }

        runningCalls.put(requestId, call);
    }

    /**
     * 取消指定Id的请求。
     *
     * @param requestId 取消的请求的ID。
     * @return 请求ID为null时返回false，否则返回true。
     */
    public boolean cancel(String requestId) {
        if (requestId == null) {
            return false;
        }

        // Unknown ids, already finished or never issued, count as cancelled.
        if (!runningCalls.containsKey(requestId)) {
            return true;
        }

        Call call = runningCalls.get(requestId);
        if (call != null) {
            call.cancel();
        }

        runningCalls.remove(requestId);

        return true;
    }

    /**
     * 日志拦截器。
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Remove then add, so exactly one User-Agent header goes out.
            Request originalRequest = request.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .build();
            // Logs the incoming request; the body is printed through its toString().
            YLog.i("rym-http url", "url = " + request.url() + ", body = " + request.body());

            return chain.proceed(originalRequest);
        }
    }
}
