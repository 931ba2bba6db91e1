/*
 * Runs each HttpRequest2 on a shared thread pool and delivers its outcome to a ResponseCallback on
 * the main thread. execute wraps the request and callback in a RequestTask. The task performs the
 * blocking request on a pool thread, then posts a Runnable to a main-looper Handler that turns the
 * HttpResponse into onSuccess or onFailure.
 */
package com.pingan.ocft.speechrecognizer.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDispatcher {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so the number of requests
     * running at once has no fixed limit.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The handler is bound to the main looper, so every callback runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(HttpRequest2 request, ResponseCallback responseCallback) {
        RequestTask task = new RequestTask(request, responseCallback);
        executor.execute(task);
    }

    static final class RequestTask implements Runnable {

        private HttpRequest2 request;

        private ResponseCallback callback;

        public RequestTask(HttpRequest2 request, ResponseCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // With no request, the callback is never invoked and the caller gets no outcome.
            if (RequestTask.this.request == null)
                return;

            final HttpResponse response = RequestTask.this.request.execute();
            // 回调切换到主线程执行
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Exception-based failures are always reported as -1, even timeouts that
                    // HttpRequest2 marked -2. Only an exact 200 counts as success, so other 2xx
                    // codes go to onFailure with their status.
                    if (response.failed)
                        RequestTask.this.callback.onFailure(-1, response.errorMessage);
                    else if (response.statusCode == 200)
                        RequestTask.this.callback.onSuccess(response.body);
                    else
                        RequestTask.this.callback.onFailure(response.statusCode, response.errorMessage);
                }
            });
        }
    }
}
