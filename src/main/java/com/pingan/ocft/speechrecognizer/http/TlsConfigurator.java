/*
 * Sets up the TLS handling for each HTTPS connection opened by HttpRequest2. The connection gets a
 * fresh TLS socket factory and a hostname verifier. The verifier first runs the platform's default
 * hostname check, then accepts only if some peer certificate's subject name contains one of a
 * fixed set of substrings.
 */
package com.pingan.ocft.speechrecognizer.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public final class TlsConfigurator {

    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public final boolean verify(String hostname, SSLSession session) {
            // 先做标准主机名校验，再校验证书签发机构
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session))
                return false;
            try {
                // Every certificate in the peer chain is checked, and a match on any one of them
                // accepts the session.
                for (X509Certificate certificate : (X509Certificate[]) session.getPeerCertificates()) {
                    String principal = certificate.getSubjectX500Principal().getName();
                    // The test is a case-sensitive substring match against the subject
                    // distinguished name, not the issuer's.
                    String[] trustedPrincipals = new String[]{"GeoTrust", "Symantec", "VeriSign", "DigiCert"};
                    for (String trustedPrincipal : trustedPrincipals)
                        if (principal.contains(trustedPrincipal))
                            return true;
                }
            } catch (SSLPeerUnverifiedException e) {
                // If the peer is unverified, the loop is skipped and the verifier rejects the
                // session.
                e.printStackTrace();
            }
            return false;
        }
    };

    public static void apply(HttpsURLConnection connection) {
        applySocketFactory(connection);
        connection.setHostnameVerifier(hostnameVerifier);
    }

    /**
     * The previous factory is returned, but apply ignores the return value.
     */
    private static SSLSocketFactory applySocketFactory(HttpsURLConnection connection) {
        SSLSocketFactory sslSocketFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书信任管理
            sslContext.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // If context setup fails, the connection keeps the socket factory it already had.
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
