/*
 * Holds one HTTP request: URL, body, method, timeouts, the queue add mode and thread group used by
 * HttpConnector, and the listener to notify. equals decides which requests HttpConnector treats as
 * duplicates.
 */
package com.pingan.core.manifest.http;

public final class HttpRequest {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    // serial requests run on one thread, parallel requests on up to three
    public static final int THREADGROUP_SERIAL = 1;
    public static final int THREADGROUP_PARALLEL = 2;


    private HttpListener listener;
    private String url;
    private String body;
    /**
     * The constructor always assigns method, so this default never takes effect for constructed
     * requests.
     */
    private String method="POST";
    /**
     * Timeouts are in milliseconds, 30 seconds to connect and 60 to read, and no setters exist to
     * change them.
     */
    private int connectTimeout = 30 * 1000;
    private int readTimeout = 60 * 1000;
    /**
     * HttpConnector reads 1 as "replace pending requests of the same group", 2 as "insert at the
     * head", and any other value as "append".
     */
    private int addMode;
    private int threadGroup;
    private String tag;
    private int mode;// request mode
    private Object payload;


    public HttpRequest(String url, String body, HttpListener listener, int addMode, int threadGroup,String method) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.addMode = addMode;
        this.threadGroup = threadGroup;
        this.method = method;
    }

    public HttpListener getListener() {
        return listener;
    }

    public int getAddMode() {
        return addMode;
    }

    public int getThreadGroup() {
        return threadGroup;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Requests are equal when url, body, mode and payload match, with null treated as empty, and
     * the listener is the same instance. Method, group, add mode and tag are not compared.
     * Otherwise this falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof HttpRequest) {
            HttpRequest req = (HttpRequest) obj;
            String body = this.body;
            String url = this.url;
            Object payload = this.payload;
            if (body == null)
                body = "";
            if (url == null)
                url = "";
            if (payload == null)
                payload = "";
            if (url.equals(req.getUrl() == null ? "" : req.getUrl()) && body.equals(req.getBody() == null ? "" : req.getBody())) {
                if (mode == req.getMode() && payload.equals(req.getPayload() == null ? "" : req.getPayload()) && listener == req.listener) {
                    return true;
                }
            }
        }
        return super.equals(obj);
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
