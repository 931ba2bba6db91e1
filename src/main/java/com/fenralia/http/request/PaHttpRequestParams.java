/*
 * Collects what describes one HTTP request: the target URL, query parameters, headers, an optional
 * cache, an upload file, a tag and an async flag. Each setter returns the same instance, so calls
 * can be chained. The values are read back through getters and buildUrl, which appends the
 * parameter map to the URL as an encoded query string using PaHttpRequestUtil.
 */
package com.fenralia.http.request;

import android.text.TextUtils;

import com.fenralia.http.cache.PaHttpCache;
import com.fenralia.http.utils.PaHttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

public class PaHttpRequestParams {
    // base url
    private String baseUrl;

    /**
     * When non-empty, getUrl returns this value as is and ignores baseUrl and path.
     */
    private String fullUrl;
    private String path;
    /**
     * Filled by addParams; buildUrl turns it into the query string in HashMap iteration order.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> extras = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private Object tag;
    private boolean enabled = true;

    private boolean async = false;

    private PaHttpCache cache;

    private PaUploadFile uploadFile;

    // download param
    private String downloadFolder;
    /**
     * Neither download field has a setter here; PaHttpRequestUtil's download helpers throw a
     * RuntimeException when either one is empty.
     */
    private String downloadFileName;

    /**
     * 是否异步执行
     * 默认false
     */
    public PaHttpRequestParams setAsync(boolean async) {
        this.async = async;
        return this;
    }

    public PaHttpRequestParams setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public PaHttpRequestParams setPath(String path) {
        this.path = path;
        return this;
    }

    public PaHttpRequestParams setCache(PaHttpCache cache) {
        this.cache = cache;
        return this;
    }

    public PaHttpRequestParams setUploadFile(PaUploadFile uploadFile) {
        this.uploadFile = uploadFile;
        return this;
    }

    public PaHttpRequestParams setUrl(String url){
        this.fullUrl = url;
        return this;
    }

    /**
     * Null or empty input is ignored; a key that is already present takes the new value.
     */
    public PaHttpRequestParams addParams(Map<String, String> param) {
        if (param == null || param.isEmpty()) {
            return this;
        }
        this.params.putAll(param);
        return this;
    }

    public PaHttpRequestParams addHeaders(Map<String, String> header) {
        if (header == null || header.isEmpty()) {
            return this;
        }
        this.headers.putAll(header);
        return this;
    }

    /**
     * Returns the live map, so changes made by the caller change this request's headers.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        if(TextUtils.isEmpty(fullUrl)) {
            return baseUrl + path;
        }
        return fullUrl;
    }

    /**
     * 暂时使用GET请求拼接参数的形式构建URL，
     * 然后使用appendParams()方法将参数追加到Url中
     * @return build the url with get params
     */
    public String buildUrl() {
        // Builds from fullUrl when set, otherwise from baseUrl + path.
        String url = PaHttpRequestUtil.appendParams(getUrl(), getParams());
        return url;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public PaUploadFile getUploadFile() {
        return uploadFile;
    }

    public PaHttpCache getCache() {
        return cache;
    }

    public Object getTag() {
        return tag;
    }

    public PaHttpRequestParams setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getDownloadFolder() {
        return downloadFolder;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }
}
