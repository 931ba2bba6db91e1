/*
 * Delegates every client and server certificate check to the platform's default X509 trust
 * manager, so a chain passes exactly when the system trust store accepts it.
 */
package com.fenralia.haofang.core.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的证书校验
 */
class TrustAllCertificates implements X509TrustManager
{
	private final X509TrustManager platformTrustManager = platformTrustManager();

	/**
	 * A null KeyStore makes the factory load the system default trust store. The first
	 * X509TrustManager found is used, and failure throws IllegalStateException during
	 * construction.
	 */
	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager)
					return (X509TrustManager) tm;
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		try {
			platformTrustManager.checkClientTrusted(chain, authType);
		} catch (CertificateException e) {
			// The overrides declare no checked exception, so a rejected chain surfaces as an
			// IllegalArgumentException wrapping the CertificateException.
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		try {
			platformTrustManager.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager.getAcceptedIssuers();
	}
}
