/*
 * Wraps the Apache HttpClient to send GET or POST requests and turn the response into bytes, a
 * stream, or a JSON object holding status, text and headers. Each call builds a request either
 * from a parameter map (query or form encoded) or from a raw string. It executes the request on a
 * freshly created client through doRequest and hands the response to the shared ResponseParser.
 * Three methods block and return null on any exception, while the callback form of send runs the
 * same steps on a new HttpWork thread and reports to a NetInterface. The static parser is created
 * by the constructor, so an instance must exist before any request.
 */
package com.galsarel.plugin.net.base;

import com.galsarel.util.ILoanLog;
import com.galsarel.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpFactory {

    private final String TAG = HttpFactory.class.getSimpleName();
    private boolean isDebug = true;
    public static final String POST = "POST";
    public static final String GET = "GET";
    /**
     * Shared by all instances; because ResponseParser is an inner class, it stays bound to
     * whichever instance first created it.
     */
    private static ResponseParser parser;

    public HttpFactory() {
        if (parser == null) {
            parser = new ResponseParser();
        }
    }


    /**
     * Returns the body bytes whatever the HTTP status, and null when building, sending or reading
     * fails.
     */
    public byte[] send(String url, Map<String, String> params, String type, String charSet)  {
        ILoanLog.i(TAG, "http send");
        byte[] result = null;
        LinkedList<BasicNameValuePair> list = parseParmas(params);
        try {
            HttpRequestBase method = createMethodWithNameValuePairs(url, list, charSet, type);
            ILoanLog.i(TAG, "createMethodWithNameValuePairs");
            ILoanLog.i(TAG, "setHttpCookie");
            HttpResponse response = doRequest(method, charSet);
            ILoanLog.i(TAG, "doRequest");
            ILoanLog.i(TAG, "saveCookie");
            result = (byte[]) parser.parseResponse(response, ResponseParser.PARSE_TO_BYTE_ARRAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * param is sent verbatim, appended to the URL for GET or as the body for POST, with the given
     * headers set on top; the result carries status, responseText and responseHeader.
     */
    public JSONObject getResult(String url, HashMap<String,String> headers, String param, String type, String charSet)  {
        ILoanLog.i(TAG, "http getResult");
        JSONObject result = null;
        try {
            HttpRequestBase method = createMethodWithStringParams(url, param, charSet, type);
            setHeads(method,headers);
            HttpResponse response = doRequest(method, charSet);
            result = (JSONObject) parser.parseResponse(response, ResponseParser.PARSE_TO_JSONOBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public InputStream getInputStream(String url, Map<String, String> params, String type, String charSet){
        ILoanLog.i(TAG, "http getInputStream");
        InputStream is = null;
        LinkedList<BasicNameValuePair> list = parseParmas(params);
        try {
            HttpRequestBase method = createMethodWithNameValuePairs(url, list, charSet, type);
            HttpResponse response = doRequest(method, charSet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only a 200 response yields a stream, and the caller owns it and must close it; any
            // other status returns null.
            if (statusCode == HttpStatus.SC_OK) {
                is = (InputStream) parser.parseResponse(response, ResponseParser.PARSE_TO_INPUTSTREAM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Returns at once; the outcome reaches network on the new thread, not on the caller's thread.
     */
    public void send(String url, Map<String, String> params, NetInterface network, String type, String charSet) {
        HttpWork work = new HttpWork(network, params, url, type, charSet);
        work.start();
    }

    /**
     * Holds one request's arguments so that run can pass them to request on the new thread.
     */
    private class HttpWork extends Thread {
        private NetInterface net;
        private Map<String, String> params;
        private String baseUrl;
        private String sendType;
        private String charSet;

        public HttpWork(NetInterface net, Map<String, String> params, String baseUrl, String sendType, String charSet) {
            this.net = net;
            this.params = params;
            this.baseUrl = baseUrl;
            this.sendType = sendType;
            this.charSet = charSet;
        }

        @Override
        public void run() {
            request(this.baseUrl, this.params, this.net, this.sendType, this.charSet);
        }

        private void request(String url, Map<String, String> params, NetInterface network, String type, String charSet) {
            ILoanLog.i(TAG, "http request");
            byte[] result = null;
            LinkedList<BasicNameValuePair> list = parseParmas(params);
            try {
                HttpRequestBase method = createMethodWithNameValuePairs(url, list, charSet, type);
                HttpResponse response = doRequest(method, charSet);
                result = (byte[]) parser.parseResponse(response, ResponseParser.PARSE_TO_BYTE_ARRAY);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // An empty or missing body counts as a failure even on status 200, reported with
                // the actual status code.
                if (result == null || result.length == 0) {
                    network.onFailure(statusCode, result);
                    return;
                }
                if (statusCode == HttpStatus.SC_OK) {
                    network.onSuccess(result);
                } else {
                    network.onFailure(statusCode, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a connection or parse failure, is reported as code
                // -1000 with no body.
                network.onFailure(-1000, null);
            }
        }
    }

    private LinkedList<BasicNameValuePair> parseParmas(Map<String, String> params) {
        LinkedList<BasicNameValuePair> list = null;
        // Returns null for a null or empty map, which the request builders treat as no parameters;
        // every key and value is logged.
        if (params != null && params.size() > 0) {
            list = new LinkedList<BasicNameValuePair>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                list.add(new BasicNameValuePair(key, value));
                ILoanLog.i(TAG, "parseParmas:key=" + key + " ,value=" + value);
            }
        }
        return list;
    }


    /**
     * 根据参数类型封装
     *
     * @param url
     * @param list
     * @param charSet
     * @param type
     * @return
     * @throws UnsupportedEncodingException
     */
    private HttpRequestBase createMethodWithNameValuePairs(String url, LinkedList<BasicNameValuePair> list, String charSet, String type) throws
            UnsupportedEncodingException {
        HttpRequestBase method = null;
        if (list != null && list.size() > 0) {
            // Only the exact string GET selects a GET; null, lowercase get or any other value
            // produces a POST.
            if (GET.equals(type)) {
                url += "?" + URLEncodedUtils.format(list, charSet);
                method = new HttpGet(url);
            } else {
                method = new HttpPost(url);
                ((HttpPost) method).setEntity(new UrlEncodedFormEntity(list, charSet));
            }
        } else {
            if (GET.equals(type)) {
                ILoanLog.i(TAG, "无参数get请求，url:" + url);
                method = new HttpGet(url);
            } else {
                ILoanLog.i(TAG, "无参数post请求，url:" + url);
                method = new HttpPost(url);
            }
        }
        return method;
    }
    /**
     * 根据参数类型封装
     *
     * @param url
     * @param param
     * @param charSet
     * @param type
     * @return
     * @throws UnsupportedEncodingException
     */
    private HttpRequestBase createMethodWithStringParams(String url, String param, String charSet, String type) throws
            UnsupportedEncodingException {
        HttpRequestBase method = null;
        if (!StringUtils.isEmpty(param)) {
            if (GET.equals(type)) {
                // Unlike the map variant, the string is appended without any encoding, so it must
                // already be a valid query string.
                url += "?" + param;
                method = new HttpGet(url);
            } else {
                method = new HttpPost(url);
                ((HttpPost) method).setEntity(new StringEntity(param, charSet));
            }
        } else {
            if (GET.equals(type)) {
                method = new HttpGet(url);
            } else {
                method = new HttpPost(url);
            }
        }
        return method;
    }

    private void setHeads(HttpRequestBase method, Map<String,String> headers){
        if(method!=null){
            if(headers!=null && headers.size()>0){
                for(Map.Entry<String,String> head: headers.entrySet()){
                    // setHeader replaces rather than adds, so each name ends up with a single
                    // value on the request.
                    method.setHeader(head.getKey(), head.getValue());
                }
            }
        }
    }

    private HttpResponse doRequest(HttpRequestBase method, String charSet) throws Exception {
        ILoanLog.i(TAG, "doRequest");
        HttpClient client = getHttpClient(charSet);
        // Any non-null client passes the instanceof test, so execution goes through
        // NBSInstrumentation.execute.
        HttpResponse response = client instanceof HttpClient ? NBSInstrumentation.execute(client, method) : client.execute(method);
        return response;
    }

    /**
     * Builds a new client and a thread-safe connection manager on every call, so no connection or
     * cookie store is shared between requests. The client waits at most 1000 ms for a pooled
     * connection and 30 s each to connect and to read.
     */
    private HttpClient getHttpClient(String charSet) {
        ILoanLog.i(TAG, "getHttpClient");
        HttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, charSet);
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        HttpProtocolParams
                .setUserAgent(
                        httpParams,
                        "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
        // 从连接池中取连接的超时时间
        ConnManagerParams.setTimeout(httpParams, 1000);
        // 连接超时
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
        // 请求超时
        HttpConnectionParams.setSoTimeout(httpParams, 30000);

        // 设置我们的HttpClient支持HTTP和HTTPS两种模式
        SchemeRegistry schReg = new SchemeRegistry();
        // Plain http uses port 80 and https uses port 443 with strict hostname verification; no
        // other scheme is registered, so URLs with any other scheme fail in execute.
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        if (isDebug) {
            schReg.register(new Scheme("https", sf, 443));
        } else {
            schReg.register(new Scheme("https", sf, 443));
        }

        // 使用线程安全的连接管理来创建HttpClient
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schReg);
        return new DefaultHttpClient(conMgr, httpParams);
    }

    private class ResponseParser {
        public static final int PARSE_TO_BYTE_ARRAY = 0;
        public static final int PARSE_TO_INPUTSTREAM = 1;
        public static final int PARSE_TO_JSONOBJECT = 2;

        /**
         * Dispatches on the PARSE_TO_* constant; any other value throws, which the callers catch
         * and turn into a null result or a -1000 failure.
         */
        public Object parseResponse(HttpResponse twres, int parseType) throws Exception {
            ILoanLog.i("iloan", "parseResponse");
            Object result;
            switch (parseType) {
                case PARSE_TO_BYTE_ARRAY:
                    result = parese2ByteArray(twres);
                    break;
                case PARSE_TO_INPUTSTREAM:
                    result = parese2InputStream(twres);
                    break;
                case PARSE_TO_JSONOBJECT:
                    result = parese2JSONObject(twres);
                    break;
                default:
                    throw new Exception("unsupported parse type");
            }
            return result;
        }

        private byte[] parese2ByteArray(HttpResponse twres) throws Exception {
            InputStream is = parese2InputStream(twres);
            try {
                // The content length is only a sizing hint, and the stream is closed in finally
                // even when reading fails.
                return getResponseBody(is, twres.getEntity().getContentLength());
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }

        private JSONObject parese2JSONObject(HttpResponse twres) throws Exception {
            ILoanLog.i("iloan", "parese2JSONObject ,response = " + twres);
            JSONObject json = new JSONObject();
            byte[] result = parese2ByteArray(twres);
            // The body is always decoded as UTF-8, whatever charSet the request was built with.
            String text = new String(result, "utf-8");
            json.put("status", String.valueOf(twres.getStatusLine().getStatusCode()));
            // responseText passes through StringUtils.replace and is then URL-encoded as UTF-8, so
            // the receiver must URL-decode it.
            json.put("responseText", text == null ? "" : URLEncoder.encode(StringUtils.replace(text), "utf-8"));
            json.put("responseHeader", parseHeaders2JSONObject(twres));
            return json;
        }

        private InputStream parese2InputStream(HttpResponse twres) throws IllegalStateException, IOException {
            return twres.getEntity().getContent();
        }

        private JSONObject parseHeaders2JSONObject(HttpResponse twres) {
            JSONObject json = new JSONObject();
            Header[] headers = twres.getAllHeaders();
            try {
                for (int i = 0; i < headers.length; i++) {
                    // Repeated header names overwrite each other, so of two Set-Cookie headers
                    // only the last value is kept.
                    json.put(headers[i].getName(), headers[i].getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        private byte[] getResponseBody(InputStream is, long contentLength) throws Exception {
            // A content length of -1 (unknown) or 0 falls back to an initial capacity of 4096
            // bytes; the buffer still grows past either size.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(contentLength > 0 ? (int) contentLength : 4096);
            byte[] buffer = new byte[4096];
            int readLen = 0;
            // Reading stops when read returns -1 at end of stream, and also on a read of 0 bytes.
            while ((readLen = is.read(buffer)) > 0) {
                bos.write(buffer, 0, readLen);
            }
            bos.close();
            return bos.toByteArray();
        }
    }

}
