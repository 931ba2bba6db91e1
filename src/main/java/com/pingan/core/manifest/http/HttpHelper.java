/*
 * Builds request URLs and query strings. Relative paths are joined to a base URL, a query is
 * appended, and non-ASCII characters and spaces are percent-encoded as UTF-8. It also installs a
 * TLS socket factory as the HttpsURLConnection default and offers a hostname verifier that defers
 * to the platform default.
 */
package com.pingan.core.manifest.http;

import com.pingan.core.manifest.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class HttpHelper {
	private static final String logTag = HttpHelper.class.getSimpleName();


	@SuppressWarnings("unchecked")
	public static String toQueryString(Object value, String charset) {
		if (value == null) {
			return "";
		} else if (value instanceof Map) {
			return buildQueryString((Map<String, String>) value, charset);
		} else {
			return (String) value;
		}
	}
	/**
	 * Keys are appended as given, and only values are percent-encoded. A null value becomes the
	 * text "null". For example, {q: "a b"} gives "q=a%20b".
	 */
	private static String buildQueryString(Map<String, String> params, String charset) {
		StringBuffer paramStr = new StringBuffer();
		if (params != null) {
			for (String key : params.keySet()) {
				Object valueObj = params.get(key);
				String value;
				if (valueObj instanceof byte[]) {
					// A byte array value is decoded with the platform default charset, not with
					// the charset argument.
					value = new String((byte[]) valueObj);
				} else {
					value = valueObj + "";
				}

				// A separator goes in before every pair except the first, which is detected by the
				// buffer still being empty.
				if (!"".equals(paramStr.toString())) {
					paramStr.append("&");
				}
				paramStr.append(key);
				paramStr.append("=");
				paramStr.append(encodeValue(value));
			}
			return paramStr.toString();
		} else {
			return paramStr.toString();
		}
	}


	/**
	 * Initializes TLS with null key managers, trust managers and random source, so the JSSE
	 * defaults are used. Failures are logged and leave the previous default factory in place.
	 */
	public static void trustAllCertificates() {
		try {
			// Install a TLS socket factory with the default trust managers
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

		} catch (Exception e) {
			AppLog.c(logTag, e.toString());
		}
	}

	public static String buildUrl(String url) {
		return buildUrlWithParams(url, null);
	}


	public static String buildUrlWithParams(String url, String query) {
		// build absolute url
		if (!isAbsoluteUrl(url)) {
			String base = getBaseUrl();
			if (url.startsWith("/")) {
				if (base.endsWith("/")) {
					url = base + url.substring(1);
				} else {
					url = base + url;
				}
			} else {
				if (base.endsWith("/")) {
					url = base + url;
				} else {
					url = base + "/" + url;
				}
			}
		}
		// append query string to url
		if (query != null && !"".equals(query)) {
			// A '?' is added unless the URL already ends with one. An empty or null query leaves
			// the URL unchanged.
			if (!url.endsWith("?")) {
				url += "?";
			}
			url += query;
		}
		return url;
	}

	private static String baseUrl = "";

	public static String getBaseUrl() {
		return baseUrl;
	}


	/**
	 * Only protocol and host are kept, so any port and path are dropped. A malformed URL is logged
	 * and gives null.
	 */
	public static String getOrigin(String url) {
		String origin = null;
		URL parsedUrl;
		try {
			parsedUrl = new URL(url);
			origin = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
		} catch (MalformedURLException e) {
			AppLog.a(logTag, e.getMessage());
		}

		return origin;
	}


	/**
	 * Parsing succeeds only when the input has a protocol that java.net.URL recognizes. Every
	 * relative path therefore logs a MalformedURLException message on its way to returning false.
	 */
	private static boolean isAbsoluteUrl(String url) {
		boolean result = false;
		try {
			URL parsedUrl = new URL(url);
			parsedUrl.getProtocol();
			result = true;
		} catch (MalformedURLException e) {
			AppLog.a(logTag, e.getMessage());
		}
		return result;
	}

	/**
	 * Spaces become %20 and other ASCII characters pass through unchanged. Each character from 128
	 * upward is turned into its UTF-8 bytes, and each byte becomes %XX. For example, 'é' encodes
	 * as bytes C3 A9, giving "%C3%A9".
	 */
	public static String urlEncode(String url) {
		StringBuffer result = new StringBuffer();

		int l = url.length();

		for (int i = 0; i < l; i++) {
			char digit = url.charAt(i);

			if (digit == ' ') {
				result.append("%20");
			} else if (digit < 128) {
				result.append(digit);
			} else {
				String temp = String.valueOf(digit);
				byte[] bytes = new byte[0];
				try {
					bytes = temp.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					AppLog.a(logTag, e.toString());
				}
				int byteLen = bytes.length;

				for (int j = 0; j < byteLen; j++) {
					// 局部UTF-8编码
					result.append('%');
					// The high nibble of the byte picks the first hex digit and the low nibble the
					// second, so the sign of the byte has no effect.
					result.append("0123456789ABCDEF".charAt((bytes[j] & 240) >> 4));
					result.append("0123456789ABCDEF".charAt(bytes[j] & 15));
				}
			}
		}

		return result.toString();
	}

	public static String encodeValue(String value) {
		return urlEncode(value);
	}



	/**
	 * Does not loosen anything: every call is delegated to HttpsURLConnection's current default
	 * hostname verifier.
	 */
	public static final HostnameVerifier allowAllHostnames = new HostnameVerifier() {

		@Override
		public boolean verify(String hostname, SSLSession session) {

			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};
}
