// Stand-in for the Bonree agent's OkHttp hooks: each one makes the call it replaces (no real SDK here).
package com.bonree.agent.android.instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpInstrumentation {

    public static Call newCall3(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    public static <T> void enqueue(retrofit2.Call<T> call, retrofit2.Callback<T> callback) {
        call.enqueue(callback);
    }
}
