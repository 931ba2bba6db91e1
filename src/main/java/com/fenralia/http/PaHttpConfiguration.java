/*
 * Holds HTTP client settings for an OkHttp-based client: headers, certificate streams, allowed
 * hosts, timeouts, interceptors and connection options. Values enter only through the nested
 * Builder. Its build method passes the builder to the private constructor, which copies each field
 * across, and the settings are then read back through getters.
 */
package com.fenralia.http;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;

/**
 * pa http configuration
 */
public class PaHttpConfiguration {

    private Map<String, String> headers;
    private List<InputStream> sslCertificates;
    private List<String> allowedHosts;
    private boolean forceNetwork;

    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    private boolean retryOnFailure;
    private Dispatcher dispatcher;
    private Authenticator authenticator;
    private CertificatePinner certificatePinner;
    private boolean gzipEnabled;
    private boolean sslVerify;
    private boolean followRedirects;
    private Proxy proxy;


    private List<Interceptor> interceptors;
    private List<Interceptor> networkInterceptors;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<InputStream> getSslCertificates() {
        return sslCertificates;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public List<String> getAllowedHosts() {
        return allowedHosts;
    }

    public boolean isForceNetwork() {
        return forceNetwork;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public CertificatePinner getCertificatePinner() {
        return certificatePinner;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public boolean isSslVerify() {
        return sslVerify;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Each field is assigned by reference. The header map and the lists are therefore the same
     * objects the builder holds, not copies.
     */
    private PaHttpConfiguration(Builder builder) {
        headers = builder.headers;
        sslCertificates = builder.sslCertificates;
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        writeTimeout = builder.writeTimeout;
        retryOnFailure = builder.retryOnFailure;
        authenticator = builder.authenticator;
        certificatePinner = builder.certificatePinner;
        gzipEnabled = builder.gzipEnabled;
        sslVerify = builder.sslVerify;
        followRedirects = builder.followRedirects;
        proxy = builder.proxy;
        interceptors = builder.interceptors;
        networkInterceptors = builder.networkInterceptors;
        dispatcher = builder.dispatcher;
        forceNetwork = builder.forceNetwork;
        allowedHosts = builder.allowedHosts;
    }

    /**
     * Defaults: every timeout is PaHttpConstants.DEFAULT_TIMEOUT (20 * 1000), gzip, SSL
     * verification and redirect following are on, retryOnFailure and forceNetwork are off, and the
     * dispatcher, authenticator, pinner and proxy are null.
     */
    public static class Builder {

        /**
         * The collections start empty rather than null, so the getters for headers, certificates,
         * allowed hosts and interceptors return an empty container when nothing was added.
         */
        private Map<String, String> headers = new HashMap<>();
        private List<InputStream> sslCertificates = new ArrayList<>();
        private List<String> allowedHosts = new ArrayList<>();
        private boolean forceNetwork = false;

        private long readTimeout = PaHttpConstants.DEFAULT_TIMEOUT;
        private long writeTimeout = PaHttpConstants.DEFAULT_TIMEOUT;
        private long connectTimeout = PaHttpConstants.DEFAULT_TIMEOUT;
        private boolean retryOnFailure;
        private Dispatcher dispatcher;
        private Authenticator authenticator;
        private CertificatePinner certificatePinner;
        // gzip enable flag，default is true
        private boolean gzipEnabled = true;
        private boolean sslVerify = true;
        private boolean followRedirects = true;
        private Proxy proxy;

        private List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Unlike interceptors, this list starts as null, so getNetworkInterceptors returns null
         * unless it is set. Callers must check for null before iterating.
         */
        private List<Interceptor> networkInterceptors;

        /**
         * Each call creates a new configuration, but it shares the builder's map and lists. Adding
         * to the builder afterwards therefore also changes configurations already built.
         */
        public PaHttpConfiguration build() {
            return new PaHttpConfiguration(this);
        }
    }

}
