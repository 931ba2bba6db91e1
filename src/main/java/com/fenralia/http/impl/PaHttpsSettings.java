/*
 * Turns a list of certificate streams into an SSLSocketFactory and X509TrustManager that
 * PaHttpClient installs on OkHttp. trustCertificates2 must succeed before either getter is called;
 * otherwise the getters throw IllegalStateException. Checked errors during setup are only printed
 * and leave both fields null.
 */
package com.fenralia.http.impl;

import android.content.Context;

import com.fenralia.http.PaHttpConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PaHttpsSettings {

    private SSLSocketFactory socketFactory;

    private X509TrustManager trustManager;

    private PaHttpConfiguration configuration;

    private Context context;

    public PaHttpsSettings(Context context, PaHttpConfiguration configuration) {
        this.configuration = configuration;
        this.context = context;
    }
    
    /**
     * Each stream is parsed as one X.509 certificate and stored in an empty key store of the
     * default type, under its list index as alias. For example, two streams give aliases "0" and
     * "1". The resulting trust manager accepts only chains anchored in these certificates, not the
     * system CAs.
     */
    public void trustCertificates2(List<InputStream> certsInput) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory store; without this call,
            // setCertificateEntry throws KeyStoreException.
            keyStore.load(null, null);
            InputStream caInput = null;
            try {
                for (int i = 0; i < certsInput.size(); i++) {
                    caInput = certsInput.get(i);
                    Certificate ca = cf.generateCertificate(caInput);
                    keyStore.setCertificateEntry(String.valueOf(i), ca);
                    // Each stream is closed right after parsing, and the finally block closes all
                    // of them again, so every stream is released even if parsing stops early.
                    if (null != caInput) {
                        caInput.close();
                    }
                }
            } finally {
                for (InputStream in : certsInput) {
                    if (null != in) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // Create a TrustManager that trusts the CAs in our KeyStore
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(keyStore);

            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The factory must yield exactly one X509TrustManager. Anything else throws
            // IllegalStateException, which the catches below do not handle, so it reaches the
            // caller.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            this.trustManager = (X509TrustManager) trustManagers[0];
            // The same trust manager goes to both SSLContext and OkHttp, since OkHttp's
            // sslSocketFactory expects a matching factory and trust manager pair.
            sslContext.init(null, new TrustManager[]{this.trustManager}, new SecureRandom());
            
            this.socketFactory = sslContext.getSocketFactory();
            
            
        } catch (CertificateException e) {
            // A checked failure is only printed: socketFactory stays null, and getSocketFactory
            // will throw.
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws until trustCertificates2 has completed successfully.
     */
    public SSLSocketFactory getSocketFactory() {
        if (socketFactory == null)
            throw new IllegalStateException("SSLSocketFactory is null. Execute method trustCertificates() first.");
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        if (trustManager == null)
            throw new IllegalStateException("trustManager is null. Execute method trustCertificates() first.");
        return trustManager;
    }

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
