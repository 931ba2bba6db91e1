/*
 * Builds one shared OkHttpClient from a PaHttpConfiguration and sends requests through it.
 * Initialisation copies timeouts, redirect flags, interceptors, authenticator, pinning,
 * dispatcher, host allow-list, proxy and custom certificates into an OkHttpClient.Builder. Each
 * optional setting is applied only when present and non-empty. getInstance keeps one process-wide
 * instance. execute merges the configured headers into each request's params and hands the request
 * to a fresh PaHttpTask.
 */
package com.fenralia.http.impl;

import android.content.Context;

import com.fenralia.http.Method;
import com.fenralia.http.PaHttpConfiguration;
import com.fenralia.http.request.PaHttpRequestParams;
import com.fenralia.http.response.callback.IPaHttpResponseCallback;

import java.io.InputStream;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class PaHttpClient {

    private OkHttpClient okHttpClient;
    
    private PaHttpConfiguration configuration;
    
    private PaHttpsSettings httpsSettings;
    
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static PaHttpClient instance;

    private PaHttpClient(Context context, PaHttpConfiguration configuration) {
        this.configuration = configuration;
        initClient(context);
    }

    private void initClient(Context context) {

        // The settings object starts with no socket factory; it only gets one once
        // trustCertificates2 runs below, and only if custom certificates are configured.
        httpsSettings = new PaHttpsSettings(context, configuration);

        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        //设置连接超时时间
        okHttpBuilder.connectTimeout(this.configuration.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(this.configuration.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(this.configuration.getReadTimeout(), TimeUnit.MILLISECONDS)
                //设置是否跟随页面重定向
                .followRedirects(this.configuration.isFollowRedirects())
                //设置是否跟随重定向到ssl连接
                .followSslRedirects(this.configuration.isFollowRedirects())
                //设置是否在连接失败后进行重新连接
                .retryOnConnectionFailure(configuration.isFollowRedirects());

        final List<Interceptor> mInterceptors = this.configuration.getInterceptors();
        // Application interceptors run once per call, in list order; a null or empty list adds
        // none.
        if (mInterceptors != null && !mInterceptors.isEmpty()) {
            for (Interceptor interceptor : mInterceptors) {
                okHttpBuilder.addInterceptor(interceptor);
            }
        }

        final List<Interceptor> networkInterceptors = this.configuration.getNetworkInterceptors();
        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            for (Interceptor interceptor : networkInterceptors) {
                // Network interceptors run for each network request, so they also see every
                // redirect and retry.
                okHttpBuilder.addNetworkInterceptor(interceptor);
            }
        }

        final Authenticator authenticator = this.configuration.getAuthenticator();
        if (authenticator != null) {
            okHttpBuilder.authenticator(authenticator);
        }

        final CertificatePinner certificatePinner = this.configuration.getCertificatePinner();
        if (certificatePinner != null) {
            okHttpBuilder.certificatePinner(certificatePinner);
        }

        final Dispatcher dispatcher = this.configuration.getDispatcher();
        if (dispatcher != null) {
            okHttpBuilder.dispatcher(dispatcher);
        }

        final List<String> allowedHosts = this.configuration.getAllowedHosts();
        if (allowedHosts != null && allowedHosts.size() > 0) {
            // With an allow-list, a host must first equal one entry, ignoring case, and then still
            // pass the platform's default verifier. Any other host fails verification, and the TLS
            // connection is rejected.
            okHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    for (String host : allowedHosts) {
                        if (host.equalsIgnoreCase(hostname))
                            return javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                    return false;
                }
            });
        }

        final Proxy proxy = this.configuration.getProxy();
        if (proxy != null) {
            okHttpBuilder.proxy(proxy);
        }
        
        List<InputStream> certs = this.configuration.getSslCertificates();
        if (certs != null && certs.size() > 0) {
            // Trust comes only from the configured certificates. If trustCertificates2 failed,
            // getSocketFactory throws IllegalStateException and construction of the client aborts.
            httpsSettings.trustCertificates2(certs);
            okHttpBuilder.sslSocketFactory(this.httpsSettings.getSocketFactory(), this.httpsSettings.getTrustManager());
        }

        this.okHttpClient = okHttpBuilder.build();
    }
    
    /**
     * A synchronized lazy singleton: only the first call's context and configuration are used, and
     * later calls return that same instance without reading their arguments.
     */
    public static synchronized PaHttpClient getInstance(Context context, PaHttpConfiguration configuration) {
        if (instance == null) {
            instance = new PaHttpClient(context, configuration);
        }
        
        return instance;
    }

    public void execute(Method method, PaHttpRequestParams params, IPaHttpResponseCallback callback) {
        // Global headers from the configuration are added to this request's headers before the
        // task builds the request.
        params.addHeaders(this.configuration.getHeaders());
        // Each call gets its own task to hold that request's state. The request is enqueued
        // asynchronously, and results reach the callback through the task.
        new PaHttpTask(okHttpClient).setMethod(method)
                .setParams(params)
                .execute(callback);
    }
}
