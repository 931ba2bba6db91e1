/*
 * Performs one blocking HTTP GET or POST over an HttpsURLConnection and packs the outcome into an
 * HttpResponse. execute chooses executeGet or executePost from the method string. Both paths open
 * the connection through openConnection2, which sets timeouts from HttpUtils and TLS settings from
 * TlsConfigurator, then apply headers, connect and read the reply with readResponse. IOExceptions
 * are turned into failed responses by errorResponse, so I/O errors reach callers as a response
 * object rather than a thrown exception.
 */
package com.pingan.ocft.speechrecognizer.http;

import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.HttpInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.speechrecognizer.util.log.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * <p>文件描述：HTTP请求类<p>
 */
@Instrumented
public final class HttpRequest2 {

    private String url;

    private String method;

    private Map<String, String> params;

    private Map<String, String> headers;

    private String body;

    public HttpRequest2(String url, String method, Map<String, String> params, Map<String, String> headers, String body) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    public final HttpResponse execute() {
        Logger2.log("HttpRequest", "start request: url: " + this.url + "  params: " + this.params + "  json: " + this.body);
        // The method match is case-sensitive. Anything other than exactly "GET" or "POST" returns
        // null.
        if (this.method != null && this.method.equals("GET")) {
            return this.executeGet();
        } else if (this.method != null && this.method.equals("POST")) {
            return this.executePost();
        }
        return null;
    }

    private HttpResponse executeGet() {
        String url = this.url;
        if (this.params != null && this.params.size() > 0) {
            String builtParams = buildQuery(this.params);
            if (this.url.contains("?")) {
                if (this.url.endsWith("?"))
                    url = url + builtParams;
                else
                    url = this.url + "&" + builtParams;
            } else {
                url = this.url + "?" + builtParams;
            }
        }

        HttpURLConnection connection;
        try {
            connection = openConnection2(url, this.method);
        } catch (IOException e) {
            e.printStackTrace();
            return errorResponse(e);
        }
        connection.setDoInput(true);
        if (this.headers != null)
            applyHeaders(connection, this.headers);

        try {
            connection.connect();
            return readResponse(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return errorResponse(e);
        }
    }

    private HttpResponse executePost() {
        HttpURLConnection connection;
        try {
            connection = openConnection2(this.url, this.method);
        } catch (IOException e) {
            e.printStackTrace();
            return errorResponse(e);
        }

        connection.setDoInput(true);
        connection.setDoOutput(true);

        // A non-empty body takes precedence and is sent as-is. Otherwise params are sent
        // form-encoded, and if neither is set nothing is written.
        String httpParmas = null;

        if (this.headers != null && this.headers.size() > 0) {
            applyHeaders(connection, this.headers);
        }
        if (!TextUtils.isEmpty(this.body)) {
            if (this.headers == null) {
                // The constructor stores the caller's map without copying it, so the Content-Type
                // entry set below is also visible to the caller.
                this.headers = new HashMap<>();
            }
            if (this.headers.containsKey("Content-Type")) {
                this.headers.remove("Content-Type");
            }

            this.headers.put("Content-Type", "application/json;charset=utf-8");
            httpParmas = this.body;

        } else if (this.params != null) {
            httpParmas = buildQuery(this.params);
        }

        try {
            // getOutputStream is called after connect, and the body is written only when there is
            // content.
            connection.connect();

            if (!TextUtils.isEmpty(httpParmas)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                writer.write(httpParmas);
                writer.flush();
                // Closing the writer closes the connection's output stream, which ends the request
                // body before the response is read.
                writer.close();
            }

            return readResponse(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return errorResponse(e);
        }
    }

    private static HttpsURLConnection openConnection2(String url, String method) throws IOException {
        if (TextUtils.isEmpty(url))
            return null;

        // The new connection passes through HttpInstrumentation.openConnection and is then cast to
        // HttpsURLConnection.
        HttpsURLConnection connection = (HttpsURLConnection) HttpInstrumentation.openConnection(new URL(url).openConnection());
        // Timeouts are read from HttpUtils on each call, so changes there apply to every request
        // opened afterwards.
        connection.setConnectTimeout(HttpUtils.connectTimeout);
        connection.setReadTimeout(HttpUtils.readTimeout);
        connection.setRequestMethod(method);
        if (connection instanceof HttpsURLConnection) {
            TlsConfigurator.apply(connection);
        }
        return connection;
    }

    private static void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (connection == null || headers == null || headers.isEmpty())
            return;

        for (String key : headers.keySet()) {
            if (key == null || headers.get(key) == null)
                return;

            connection.setRequestProperty(key, headers.get(key));
        }
    }

    private static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            boolean isFirst = true;
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (isFirst)
                    isFirst = false;
                else
                    query.append("&");

                // Keys and values are URL-encoded as UTF-8 and joined in the map's iteration
                // order, so {q:"a b", n:"1"} gives "q=a+b&n=1".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                query.append("=");
                query.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this branch is
            // not reached.
            return null;
        }
        return query.toString();
    }

    private static HttpResponse readResponse(HttpURLConnection connection) throws IOException {
        HttpResponse response = new HttpResponse();
        if (connection != null) {
            // getResponseCode sends the request if needed and reads the status line.
            response.statusCode = connection.getResponseCode();
            connection.getContentLength();
            // Any status other than 200 is handled as an error. The error stream is read first,
            // with the normal input stream as a fallback.
            if (response.statusCode != HttpURLConnection.HTTP_OK) {
                Logger2.log("HttpRequest", "request response error with code: " + connection.getResponseCode());
                if (connection.getErrorStream() != null)
                    response.errorMessage = readStream(connection.getErrorStream());
                else if (connection.getInputStream() != null)
                    response.errorMessage = readStream(connection.getInputStream());
            } else {
                response.body = readStream(connection.getInputStream());
                Logger2.log("HttpRequest", "request response: " + response.body);
            }
        }
        return response;
    }

    private static HttpResponse errorResponse(Exception ex) {
        HttpResponse responseBody = new HttpResponse();
        Logger2.log("HttpRequest", "request response error with exception: " + ex.getMessage());
        responseBody.failed = true;
        responseBody.errorMessage = ex.getMessage();
        // Timeouts get -2 and every other exception gets -1, but HttpDispatcher reports all failed
        // responses as -1. So -2 is visible only to code that reads HttpResponse directly.
        if (ex instanceof SocketTimeoutException)
            responseBody.statusCode = -2;
        else if (ex instanceof UnknownHostException)
            responseBody.statusCode = -1;
        else
            responseBody.statusCode = -1;

        return responseBody;
    }

    private static String readStream(InputStream is) {
        try {

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are rejoined with "\n" and the final line ending is dropped, so "a\r\nb\n"
            // becomes "a\nb".
            while ((line = bufferedReader.readLine()) != null) {
                if (builder.length() != 0) {
                    builder.append("\n");
                }
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception ex) {
            // Any read or decode error gives null. The finally block always closes the stream.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
