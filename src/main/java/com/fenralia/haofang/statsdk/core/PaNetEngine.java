package com.fenralia.haofang.statsdk.core;

import android.content.Context;

import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.statsdk.constants.StaticsConfig;
import com.fenralia.haofang.statsdk.util.StatLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统计数据的网络发送：以JSON POST到事件域名，结果回调给监听者（在网络线程上）。
 */
public class PaNetEngine {
    private static final String TAG = "PaNetEngine";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Context context;
    private final IUpLoadlistener listener;
    private final OkHttpClient client = new OkHttpClient();

    public PaNetEngine(Context context, IUpLoadlistener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void upload(String data) {
        listener.onStart();
        Request request = new Request.Builder()
                .url(ApiInit.ENV_EVENT_HOST_URL + StaticsConfig.UPLOAD_PATH)
                .post(RequestBody.create(JSON_TYPE, data))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                StatLog.debug(TAG, "upload failed: " + e.getMessage());
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                StatLog.debug(TAG, "upload response: " + response.code());
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
