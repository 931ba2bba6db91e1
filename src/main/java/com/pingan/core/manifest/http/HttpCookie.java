/*
 * Keeps cookies in a static map keyed by host. saveCookies merges the name=value pairs from a
 * response's Set-Cookie headers into that host's map, and getCookieHeader joins the map back into
 * a request header. The maps are shared by every caller without synchronization.
 */
package com.pingan.core.manifest.http;

import com.pingan.core.manifest.log.AppLog;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpCookie {
	static final String logTag = HttpCookie.class.getSimpleName();

	/**
	 * Reassigned on every saveCookies call. When the host already has cookies, this is the same
	 * map object held in cookieStore, so every put updates the store immediately.
	 */
	public static HashMap<String, String> currentCookies = new HashMap<String, String>();

	// Global CookieStore across requests
	static Map<String, HashMap<String, String>> cookieStore = new HashMap<String, HashMap<String, String>>();

	
	public static void saveCookies(HttpURLConnection connection) {
		String theUrl = connection.getURL().toString();
		currentCookies = findCookies(theUrl);
		if (currentCookies == null) {
			currentCookies = new HashMap<String, String>();
		}
		try {
			// Header indexes start at 1 because HttpURLConnection reports the status line at index
			// 0 with a null key. The loop ends at the first null key.
			for (int i = 1; ; i++) {
				String headerName = connection.getHeaderFieldKey(i);
				if (headerName == null)
					break;
				if (headerName.equalsIgnoreCase("set-cookie")) {
					String cookie = connection.getHeaderField(i);
					// Only the part before the first ';' is kept, so attributes such as path and
					// secure are dropped.
					int end = cookie.indexOf(";");
					if (end >= 0) {
						cookie = cookie.substring(0, end);
					}
					if (cookie != null && !"null".equals(cookie)) {
						// PHPSESSID=fbh336r8epeqkl90ete3er1cu1;
						// path=/;
						// secure
						String[] cookieName = cookie.split("=", 2);
						// A cookie without '=' gives a one-element array, and the exception that
						// follows goes to the catch. storeCookies is then skipped for this
						// response.
						currentCookies.put(cookieName[0], cookieName[1]);
					}
				}
			}
			storeCookies(currentCookies, theUrl);
		} catch (Exception e) {
			AppLog.a(logTag, e.toString());
		}
	}



	

	/**
	 * Each HashMap entry prints as name=value, and every entry is followed by ';'. For example,
	 * {a=1, b=2} becomes "a=1;b=2;", in the map's iteration order. Lookup failures are logged and
	 * yield the empty string.
	 */
	public static Object getCookieHeader(String url) {
		String cookie = "";
		try {
			String host = getHost2(url);
			HashMap<String, String> cookies = cookieStore.get(host);
			if (cookies != null && cookies.size()>0) {

				Iterator<Map.Entry<String, String>> it = cookies.entrySet().iterator();
				while (it.hasNext()) {
					String entry = it.next().toString();
					cookie += entry + ";";
				}
			} else {
				cookie = "";
			}

		} catch (Exception e) {
			AppLog.a(logTag, e.toString());
		}
		return cookie;
	}

	private static HashMap<String, String> findCookies(String url) {
		String host = getHost2(url);
		HashMap<String, String> cookies = cookieStore.get(host);
		if (cookies == null) {
			return null;
		}
		return cookies;
	}

	/**
	 * Parse failures are logged, and the empty initial value is returned as the host.
	 */
	private static String getHost2(String url) {
		String host = "";
		try {
			URL theURL = new URL(url);
			host = theURL.getHost();
		} catch (MalformedURLException e) {
			AppLog.a(logTag, e.getMessage());
		}
		return host;
	}

	public static void storeCookies(HashMap<String, String> cookies, String url) {
		String host = getHost2(url);
		cookieStore.put(host, cookies);
	}
}
