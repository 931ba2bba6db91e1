/*
 * Runs one HTTP request through OkHttp and delivers the outcome to an IPaHttpResponseCallback on
 * the main thread. execute picks doGet or doPost; doPost builds a form, raw-file or multipart body
 * and wraps it to report upload progress. buildAndEnqueue sets URL, headers and tag, then either
 * enqueues directly or consults PaCacheManager according to the cache mode. As OkHttp's Callback,
 * the task routes a reply to file download, raw download-support handling, or a plain
 * PaHttpResponse that is cached on success. setMethod and setParams must precede execute, and
 * download counters in fields tie each task to one request.
 */
package com.fenralia.http.impl;

import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.OkHttpInstrumentation;
import com.fenralia.http.Method;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.cache.PaCacheManager;
import com.fenralia.http.cache.PaHttpCacheEntity;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.request.PaHttpRequestParams;
import com.fenralia.http.request.PaUploadFile;
import com.fenralia.http.request.ProgressRequestBody;
import com.fenralia.http.response.PaDownloadResponse;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.http.response.callback.IPaCacheDataCallBack;
import com.fenralia.http.response.callback.IPaDownloadSupportCallback;
import com.fenralia.http.response.callback.IPaHttpDownloadCallback;
import com.fenralia.http.response.callback.IPaHttpResponseCallback;
import com.fenralia.http.response.callback.IPaHttpUploadCallback;
import com.fenralia.http.response.callback.IPaProgressCallback;
import com.fenralia.http.uikit.UiKit;
import com.fenralia.http.utils.NetWorkUtil;
import com.fenralia.http.utils.PaHttpRequestUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

@Instrumented
public class PaHttpTask implements IPaProgressCallback, Callback {

    private Method method;
    static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    private OkHttpClient client;
    private PaHttpRequestParams params;
    private IPaHttpResponseCallback callback;
    //download related
    private long totalBytes = 0;
    /**
     * Bytes written to the download file so far, summed over the read chunks; the posted progress
     * callbacks read it.
     */
    private long downloadedBytes;
    /**
     * Most recent download rate, computed in handleDownload as bytes per whole second divided by
     * 1000.
     */
    private long speed;
    /**
     * Taken from the response's Content-Type, or empty when absent; used to derive the download
     * path and file name.
     */
    private String contentType = "";

    //cache related
    private PaCacheManager cacheManager;

    public PaHttpTask(OkHttpClient client) {
        this.client = client;
    }

    public PaHttpTask setMethod(Method method) {
        this.method = method;
        return this;
    }

    public PaHttpTask setParams(PaHttpRequestParams params) {
        this.params = params;

        // The shared cache manager is bound here, so every cache path depends on setParams having
        // run before execute.
        cacheManager = PaCacheManager.INSTANCE;
        return this;
    }

    public void execute(IPaHttpResponseCallback callback) {
        // The callback is kept in a field for the asynchronous handlers. Only GET and POST are
        // dispatched, so for any other method nothing is sent and the callback is never called.
        this.callback = callback;
        switch (method) {
            case GET:
                doGet(params);
                break;
            case POST:
                doPost(params);
                break;
        }
    }

    private void buildAndEnqueue(Request.Builder builder, String url, boolean isEnable, Map<String, String> headers) throws PaHttpException {
        // Only the POST paths can pass the enabled flag; GET always arrives with false and keeps
        // its URL unchanged.
        url = isEnable ? PaHttpRequestUtil.normalizeUrl(url) : url;
        builder.url(url);
        // This replaces all builder headers with the request's map, which already holds the
        // configuration headers merged by PaHttpClient.
        builder.headers(Headers.of(headers));
        if (this.params.getTag() != null) {
            builder.tag(this.params.getTag());
        }

        // Requests with no cache setting skip PaCacheManager and go straight to the network, with
        // this task as callback.
        if (this.params.getCache() != null)
            enqueueWithCache(builder);
        else
            (!(this.client instanceof OkHttpClient) ? this.client.newCall(builder.build()) : OkHttpInstrumentation.newCall3(this.client, builder.build())).enqueue(this);
    }

    private void enqueueWithCache(final Request.Builder builder) {
        if (this.params.getCache() != null) {
            // NO_CACHE and any unlisted mode go straight to the network. Only the two cache modes
            // below read PaCacheManager, keyed by buildUrl, the same key cacheResponse writes
            // under.
            switch (this.params.getCache().getMode()) {
                case NO_CACHE:
                    (!(this.client instanceof OkHttpClient) ? this.client.newCall(builder.build()) : OkHttpInstrumentation.newCall3(this.client, builder.build())).enqueue(this);
                    break;
                case CACHE_ELSE_NETWORK:
                    // Cache first. A fresh entry is served with no network call; a stale or
                    // missing entry triggers a network call when online. Offline, a stale entry is
                    // still served, and only a missing one ends in "cache data error!". Example:
                    // an entry older than maxAge while offline is flagged expired and returned
                    // anyway. The same entry while online causes a request whose successful reply
                    // overwrites it.
                    cacheManager.enqueue(this.params.buildUrl(), new IPaCacheDataCallBack() {
                        @Override
                        public void onCacheData(PaHttpCacheEntity entity) {
                            // Staleness is judged with this request's maxAge and the current
                            // clock, and a matching entry is flagged expired before the branch
                            // below.
                            if (entity != null && entity.isExpiredAt(params.getCache().getMaxAge(), System.currentTimeMillis())) {
                                entity.setExpired(true);
                            }

                            if (entity == null || entity.isExpired()) {
                                if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
                                    if (entity == null) {
                                        // offline and nothing cached
                                        UiKit.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onError(new PaHttpException("cache data error!"));
                                            }
                                        });
                                        return;
                                    }
                                    // Offline with only a stale entry: the stale data is returned
                                    // as a success instead of an error.
                                    final PaHttpResponse response = new PaHttpResponse(entity.getData().toString());
                                    UiKit.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(response);
                                        }
                                    });
                                } else {
                                    (!(client instanceof OkHttpClient) ? client.newCall(builder.build()) : OkHttpInstrumentation.newCall3(client, builder.build())).enqueue(PaHttpTask.this);
                                }
                            } else {
                                final PaHttpResponse response = new PaHttpResponse(entity.getData().toString());
                                UiKit.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(response);
                                    }
                                });

                            }
                        }
                    });
                    break;
                case NO_NETWORK_ELSE_CACHE:
                    // Network first: offline serves whatever entry exists, with no age check;
                    // online always uses the network.
                    if (!NetWorkUtil.getInstance().isNetworkAvailable()) {
                        readFromCache();
                    } else {
                        (!(this.client instanceof OkHttpClient) ? this.client.newCall(builder.build()) : OkHttpInstrumentation.newCall3(this.client, builder.build())).enqueue(this);
                    }
                    break;
                default:
                    (!(this.client instanceof OkHttpClient) ? this.client.newCall(builder.build()) : OkHttpInstrumentation.newCall3(this.client, builder.build())).enqueue(this);
                    break;

            }
        }

    }

    private void doGet(PaHttpRequestParams params) throws PaHttpException {
        String url = params.getUrl();
        Map<String, String> param = params.getParams();
        Map<String, String> headers = params.getHeaders();
        //complete the url for the params
        url = PaHttpRequestUtil.appendParams(url, param);
        // GET sends no body, so the parameters live only in the URL built above. That URL is not
        // normalized.
        Request.Builder builder = new Request.Builder().get();
        buildAndEnqueue(builder, url, false, headers);
    }

    private void doPost(PaHttpRequestParams params) throws PaHttpException {
        PaUploadFile file = params.getUploadFile();
        String url = params.getUrl();
        boolean enable = params.isEnabled();
        Map<String, String> headers = params.getHeaders();
        Map<String, String> param = params.getParams();

        // With no file, even an empty parameter map still produces an empty form body rather than
        // no body.
        if (file == null) {
            //no upload file
            postForm(url, enable, headers, param);
        } else if (param == null || param.isEmpty()) {
            //no params but has file to upload
            postFile(url, enable, headers, file);
        } else {
            //multipart request
            postMultipart(url, enable, headers, param, file);
        }

    }

    private void postForm(String url, boolean enable, Map<String, String> headers, Map<String, String> params) throws PaHttpException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with empty keys are dropped, and null or empty values are sent as "", so
                // the builder never receives null.
                if (TextUtils.isEmpty(entry.getKey())) continue;
                formBuilder.add(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
        }
        postBody(url, enable, headers, formBuilder.build());
    }

    private void postFile(String url, boolean enable, Map<String, String> headers, PaUploadFile file) throws PaHttpException {
        // Starts as an empty octet-stream body, so a missing file still posts with zero length
        // instead of failing.
        RequestBody body = RequestBody.create(OCTET_STREAM_TYPE, new byte[0]);
        if (file.isFileExists()) {
            File requestFile = file.getFile();
            body = RequestBody.create(OCTET_STREAM_TYPE, requestFile);
        }
        postBody(url, enable, headers, body);
    }

    private void postMultipart(String url, boolean enable, Map<String, String> headers, Map<String, String> params, PaUploadFile file) throws PaHttpException {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) continue;
                multipartBuilder.addFormDataPart(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
        }
        // A missing file is left out, and the request carries only the form fields. The part name
        // comes from getFileName, and the filename from the file itself.
        if (file.isFileExists()) {
            File requestFile = file.getFile();
            RequestBody body = RequestBody.create(OCTET_STREAM_TYPE, requestFile);
            multipartBuilder.addFormDataPart(file.getFileName(), requestFile.getName(), body);
        }

        postBody(url, enable, headers, multipartBuilder.build());
    }

    private void postBody(String url, boolean enable, Map<String, String> headers, RequestBody body) throws PaHttpException {
        Request.Builder builder = new Request.Builder();
        if (body != null) {
            // Every POST body is wrapped so that ProgressRequestBody reports write progress to
            // this task's onProgress.
            body = new ProgressRequestBody(body, this);
            builder.post(body);
        }
        buildAndEnqueue(builder, url, enable, headers);
    }

    @Override
    public void onFailure(Call call, final IOException exception) {
        // Runs on an OkHttp thread; the error is posted to the main thread wrapped in
        // PaHttpException. With no callback the failure is dropped.
        if (callback != null) {
            UiKit.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new PaHttpException(exception));
                }
            });
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (callback != null) {
            // The callback type decides the handling. Download callbacks get the body streamed to
            // a file, download-support callbacks get the raw response, and all others get a
            // PaHttpResponse.
            if (callback instanceof IPaHttpDownloadCallback)
                handleDownload(call, response, (IPaHttpDownloadCallback) callback);
            else if (callback instanceof IPaDownloadSupportCallback) {
                handleDownloadSupport(call, response, (IPaDownloadSupportCallback) callback);
            } else {
                // onSuccess fires for any HTTP status, including 4xx and 5xx, so callers must
                // check the status themselves.
                final PaHttpResponse paResponse = new PaHttpResponse(response);
                UiKit.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(paResponse);
                    }
                });
                // Only 2xx replies are cached, so error bodies never replace a stored entry.
                // Caching happens after the success callback is posted.
                if (response.isSuccessful()) {
                    cacheResponse(paResponse);
                }
            }
        }

    }

    /**
     * Streams the body to the download file in chunks of up to 2048 bytes and reports start,
     * progress, pause, completion and success on the main thread. The response is always closed in
     * finally.
     */
    public void handleDownload(Call call, Response response, final IPaHttpDownloadCallback callback) throws IOException {
        BufferedSink sink = null;
        try {
            final ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. In that case the byte count
            // never matches it, so onDownloadComplete is skipped, though onSuccess(null) still
            // fires.
            totalBytes = body.contentLength();
            contentType = body.contentType() != null ? body.contentType().toString() : "";

            UiKit.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloadStart(totalBytes, PaHttpRequestUtil.getDownloadPath(params, contentType), PaHttpRequestUtil.getDownloadFileNameFor(params, contentType));
                }
            });

            final BufferedSource bufferedSource = body.source();
            final long start = System.currentTimeMillis();
            sink = Okio.buffer(Okio.sink(PaHttpRequestUtil.getDownloadFile(params, contentType)));
            Buffer sinkBuffer = new Buffer();
            long bytesRead;

            // read returns -1 at end of stream; each chunk read into sinkBuffer is then moved to
            // the file sink.
            while ((bytesRead = bufferedSource.read(sinkBuffer, 1024 * 2)) != -1) {
                downloadedBytes += bytesRead;

                long sinceMs = System.currentTimeMillis() - start;
                long sinceSecond = sinceMs / 1000;
                // Speed uses whole seconds, raised to at least 1 to avoid division by zero.
                // Example: 3,000,000 bytes after 1,500 ms gives sinceSecond 1 and speed 3000.
                // After 400 ms, sinceSecond is 0, becomes 1, and the result is the same.
                sinceSecond = sinceSecond == 0 ? sinceSecond + 1 : sinceSecond;
                speed = downloadedBytes / sinceSecond / 1000;
                sink.write(sinkBuffer, bytesRead);

                UiKit.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(downloadedBytes, totalBytes, speed);
                    }
                });

                // Cancellation is checked after each chunk. The bytes written so far stay in the
                // file, onDownloadPaused is posted and the loop ends.
                if (call.isCanceled()) {
                    UiKit.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadPaused(totalBytes, downloadedBytes, PaHttpRequestUtil.getDownloadPath(params, contentType), PaHttpRequestUtil.getDownloadFileNameFor(params, contentType));
                        }
                    });
                    break;
                }

            }

            sinkBuffer.flush();
            sinkBuffer.close();
            sink.flush();
            sink.close();

            // Completion is reported only when the count equals the declared length. After a pause
            // the two differ, yet onSuccess(null) below is still posted.
            if (downloadedBytes == totalBytes) {
                UiKit.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloadComplete(downloadedBytes, totalBytes, PaHttpRequestUtil.getDownloadPath(params, contentType), PaHttpRequestUtil.getDownloadFileNameFor(params, contentType));
                    }
                });
            }
            UiKit.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();
            UiKit.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new PaHttpException(e));
                }
            });
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException ignored) {
                }
            }
            response.close();
        }
    }

    /**
     * Hands the response over unread; this method neither consumes nor closes it.
     */
    public void handleDownloadSupport(Call call, Response response, IPaDownloadSupportCallback callback) throws IOException {
        callback.onDownloadResponse(call, new PaDownloadResponse(response));
    }

    @Override
    public void onProgress(final int progress, final long bytesPerSecond, boolean done) {
        if (this.callback instanceof IPaHttpUploadCallback) {
            UiKit.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((IPaHttpUploadCallback) callback).onUploadProgress(progress, bytesPerSecond);
                }
            });
        }
    }

    private void cacheResponse(PaHttpResponse response) {
        // Nothing is stored when the request has no cache setting, uses NO_CACHE, or returned an
        // empty body. Fresh cache hits never reach here, so entries are written only from network
        // replies.
        if (this.params.getCache() == null)
            return;
        if (this.params.getCache().getMode() == PaHttpCacheMode.NO_CACHE) {
            return;
        }

        if (TextUtils.isEmpty(response.getBody())) return;
        PaHttpCacheEntity entity = PaHttpRequestUtil.buildCacheEntity(response.getBody(), this.params.getCache().getMode(), this.params.buildUrl());
        cacheManager.put(this.params.buildUrl(), entity);

    }

    private void readFromCache() {
        // Serves any cached entry regardless of age; a missing entry becomes "cache data error!".
        cacheManager.enqueue(this.params.buildUrl(), new IPaCacheDataCallBack() {
                    @Override
                    public void onCacheData(PaHttpCacheEntity entity) {
                        if (entity != null) {
                            final PaHttpResponse paResponse = new PaHttpResponse(entity.getData().toString());
                            UiKit.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(paResponse);
                                }
                            });
                        } else {
                            UiKit.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(new PaHttpException("cache data error!"));
                                }
                            });
                        }
                    }
                }
        );
    }

}
