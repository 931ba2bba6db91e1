/*
 * Builds and holds the app's OkHttp clients from one lazily created singleton that records device
 * details once. getClient keeps an API client with a 10 MB disk cache and an image client with a
 * 50 MB one. API calls pass through application interceptors in this order: cache control, host
 * rewrite, common headers, signing, then response header capture. The cache interceptor runs again
 * as a network interceptor. Signing of non-POST calls is split across two interceptors that share
 * the signatures map, keyed by URL. setUserInfoGetter must be called first for user id and token
 * to be added.
 */
package com.fenralia.haofang.core.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.NetworkUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.core.image.ImageUrlQueryMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Ext {
	/**
	 * Read without a lock on the fast path of getInstance, so it is volatile to publish a fully
	 * initialised object.
	 */
	private static volatile OkHttp3Ext instance;

	/** api的http client，使用短时缓存 **/
	private static OkHttpClient apiClient;

	/** image的http client， 使用长时间缓存 **/
	private static OkHttpClient imageClient;

	/** 受信任的host **/
	private static final String[] trustedHosts = new String[] { "hfb.realty.example", "api.realty.example", "member.realty.example" };

	/**
	 * The device fields are set only by initDeviceInfo when the singleton is created, and
	 * RequestHeadInterceptor sends them as headers.
	 */
	private String appVersion;

	private String macAddress;

	private String ipAddress;

	private String deviceId;

	/**
	 * Supplies user id and token to ApiSignInterceptor; while it is null, no iUserID or sToken is
	 * added.
	 */
	private UserInfoGetter userInfoGetter;

	/**
	 * Holds the signature of each signed non-POST request, keyed by the full URL string after
	 * apiKey, apiSequence and signFuncID were added. It is concurrent because interceptors run on
	 * whichever threads execute calls.
	 */
	private ConcurrentHashMap<String, ApiSignature> signatures = new ConcurrentHashMap<>();

	/**
	 * Accepts a hostname only if it equals one of trustedHosts, ignoring case; a subdomain of a
	 * listed host is rejected.
	 */
	private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession sslSession) {
			for (String host : trustedHosts) {
				if (host.equalsIgnoreCase(hostname))
					return true;
			}
			return false;
		}
	};

	private OkHttp3Ext() {
	}

	/**
	 * 获取实例
	 */
	public static OkHttp3Ext getInstance() {
		if ( instance == null ) {
			synchronized ( OkHttp3Ext.class ) {
				if ( instance == null ) {
					// Device info is filled before the instance is published, so a thread passing
					// the outer null check never sees empty device fields.
					OkHttp3Ext ext = new OkHttp3Ext();
					ext.initDeviceInfo(App.getAppContext());
					instance = ext;
				}
			}
		}
		return instance;
	}

	/**
	 * Replaces any earlier getter; the interceptors read the field on each request, so a change
	 * applies to later calls.
	 */
	void setUserInfoGetter(UserInfoGetter userInfoGetter) {
		this.userInfoGetter = userInfoGetter;
	}

	/**
	 * 获取client
	 * @param cacheType 1: 图片缓存, 0: 数据缓存
	 */
	public synchronized OkHttpClient getClient(Context context, int cacheType) {
		// A builder is made on every call but used only when the requested client does not exist
		// yet. Any cacheType other than 0 or 1 returns a fresh client with just the 20-second
		// timeouts and no cache or interceptors.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(20, TimeUnit.SECONDS);
		builder.readTimeout(20, TimeUnit.SECONDS);
		builder.writeTimeout(20, TimeUnit.SECONDS);
		if ( cacheType == 0 ) {
			// The context is used only on the first call, to place the cache directory. The method
			// is synchronized, so two threads cannot build two API clients.
			if ( apiClient == null ) {
				// 添加缓存
				builder.cache( new Cache(new File(context.getCacheDir(), "api-cache"), 10 * 1024 * 1024));
				ApiCacheInterceptor cacheInterceptor = new ApiCacheInterceptor();

				// 添加interceptor
                builder.addInterceptor(cacheInterceptor);
                builder.addInterceptor( new HostInterceptor());
				builder.addInterceptor( new RequestHeadInterceptor());
				builder.addInterceptor( new ApiSignInterceptor());
                builder.addInterceptor(new ResponseHeadInterceptor());
				// The same instance also runs as a network interceptor, after OkHttp's cache
				// lookup. In that pass it finds and adds the signature stored by
				// ApiSignInterceptor, and its Cache-Control rewrite decides how the response is
				// cached.
				builder.addNetworkInterceptor( cacheInterceptor);
                apiClient = builder.build();
            }
			return apiClient;
		} else if ( 1 == cacheType ) {
			if ( imageClient == null ) {
				builder.cache( new Cache(new File(context.getCacheDir(), "image-cache"), 50 * 1024 * 1024));
				builder.addInterceptor( new RequestHeadInterceptor());
				// As a network interceptor it changes only the URL sent to the server, while the
				// cache keeps the URL the caller used.
				builder.addNetworkInterceptor( new ImageQueryInterceptor());
				imageClient = builder.build();
			}
			return imageClient;
		}
		return builder.build();
	}

	/**
	 * A missing package record is only logged, which leaves appVersion null. The IP address is
	 * captured here once and never refreshed.
	 */
	private void initDeviceInfo(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		macAddress = DeviceInfo.getMacAddress(context);
		ipAddress = NetworkUtil.getLocalIpAddress();
		deviceId = DeviceInfo.deviceId;
	}

	/**
	 * Looks up a stored signature by the exact URL string, so any difference in parameter order or
	 * encoding misses it. With no match, the request is rebuilt unchanged.
	 */
	private Request addSignature(Request request) {
		HttpUrl.Builder builder = request.url().newBuilder();
		String url = builder.build().toString();
		ApiSignature signature = signatures.get(url);
		if ( signature != null ) {
			builder.addQueryParameter("signature", signature.value);
			builder.addQueryParameter("time", String.valueOf( signature.time));
		}
		return request.newBuilder().url(builder.build()).build();
	}

	/**
	 * Rewrites the request attached to the response. If its URL carries a signature, the signature
	 * and time parameters are stripped; otherwise a stored signature for that URL is appended and
	 * its entry removed.
	 */
	private Response updateSignature(Response response) {
		Request.Builder builder = response.request().newBuilder();
		HttpUrl httpUrl = response.request().url();
		String url = httpUrl.toString();
		HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
		// In the network pass this strip makes the cache store the response under the URL without
		// the per-request signature and time.
		if (httpUrl.queryParameter("signature") != null && httpUrl.queryParameter("signature") != null ) {
			httpUrlBuilder.removeAllQueryParameters("signature");
			httpUrlBuilder.removeAllQueryParameters("time");
		} else {
			ApiSignature signature = signatures.get(url);
			if ( signature != null ) {
				httpUrlBuilder.addQueryParameter("signature", signature.value);
				httpUrlBuilder.addQueryParameter("time", String.valueOf( signature.time));
				// The only place entries leave signatures, so each stored signature is consumed
				// when its response returns through the outer pass.
				signatures.remove( url);
			}
		}
		httpUrl = httpUrlBuilder.build();
		Request request = builder.url(httpUrl).build();
		return response.newBuilder().request( request).build();
	}

	/**
	 * A computed signature and the epoch second it was computed for; the two are always sent
	 * together as query parameters.
	 */
	private class ApiSignature {
		ApiSignature(String value, long time) {
			this.value = value;
			this.time = time;
		}
		String value;
		long time;
	}

	/**
	 * POST requests with an empty or form body are rebuilt as form bodies and signed inline. Other
	 * POST bodies go out unchanged. All other methods get the user fields in the query, and their
	 * signature is stored for ApiCacheInterceptor to append.
	 */
	private class ApiSignInterceptor implements Interceptor {
		@Override
		public Response intercept(@NonNull Chain chain) throws IOException {
			Request origRequest = chain.request();
			HttpUrl url = origRequest.url();
			// Seconds since the epoch; the same value goes into the signature and the time field.
			long time = System.currentTimeMillis() / 1000;
			String apiSequence = DeviceInfo.getApiSequence(url.encodedPath());
			Request.Builder requestBuilder = origRequest.newBuilder();
			HashMap<String, String> params = new HashMap<>();
			if ( chain.request().method().equals("POST")) {
				// A body of unknown length reports -1, not 0, so it is passed through unless it is
				// a FormBody.
				if ( (chain.request().body().contentLength() == 0) || (chain.request().body() instanceof FormBody ) ) {
					FormBody.Builder formBody = new FormBody.Builder();
					// get existing fields first
					if ( chain.request().body() instanceof FormBody ) {
						FormBody orig = (FormBody) origRequest.body();
						for ( int i = 0; i < orig.size(); i++ ) {
							formBody.add(orig.name(i), orig.value(i));
						}
					}

					if ( userInfoGetter != null ) {
						String uid = userInfoGetter.getUserId();
						if (!TextUtils.isEmpty( uid)) {
							formBody.add("iUserID", uid);
						}
						String token = userInfoGetter.getToken();
						if (!TextUtils.isEmpty( token)) {
							formBody.add("sToken", token);
						}
					}
					formBody.add("_from", "android");
					FormBody postBody = formBody.build();
					// The signature covers the original fields plus iUserID, sToken and _from. The
					// five fields added afterwards are not in params, and a repeated name keeps
					// only its last value.
					for ( int i = 0; i < postBody.size(); i++ ) {
						params.put( postBody.name(i), postBody.value(i));
					}

					String signature = DeviceInfo.getSignature(params, apiSequence, time);
					formBody.add("apiKey", "YOUR_API_KEY").
							add("apiSequence", apiSequence).
							add("signFuncID", "100").
							add("signature", signature).
							add("time", String.valueOf(time));

					// The URL stays as is; the new form body replaces the original, so the
					// signature travels in the body.
					return chain.proceed(requestBuilder.method(origRequest.method(), formBody.build()).url(url).build());
				} else {
					return chain.proceed(origRequest);
				}
			} else {
				// Example: GET /list?page=2 for user 5 with token t signs {page=2, iUserID=5,
				// sToken=t, _from=android}. It then adds apiKey, apiSequence and signFuncID to the
				// URL and stores the signature under that final URL.
				HttpUrl.Builder urlBuilder = url.newBuilder();
				if ( userInfoGetter != null ) {
					String uid = userInfoGetter.getUserId();
					if (!TextUtils.isEmpty( uid)) {
						urlBuilder.addQueryParameter( "iUserID", uid);
					}
					String token = userInfoGetter.getToken();
					if (!TextUtils.isEmpty( token)) {
						urlBuilder.addQueryParameter( "sToken", token);
					}
				}
				urlBuilder.addQueryParameter("_from", "android");
				HttpUrl tmp = urlBuilder.build();
				// queryParameter returns the first value of a repeated name, so only one value per
				// name is signed.
				for ( String name : tmp.queryParameterNames() ) {
					params.put( name, tmp.queryParameter( name));
				}
				urlBuilder.addQueryParameter("apiKey", "YOUR_API_KEY").
						addQueryParameter("apiSequence", apiSequence).
						addQueryParameter("signFuncID", "100");
				String signature = DeviceInfo.getSignature(params, apiSequence, time);
				tmp = urlBuilder.build();
				// The signature is not put into the URL here; the network pass of
				// ApiCacheInterceptor adds it, so OkHttp's cache never sees signature or time.
				signatures.put( tmp.toString(), new ApiSignature(signature, time));
				return chain.proceed(requestBuilder.url(tmp).build());
			}
		}
	}

	private class ApiCacheInterceptor implements Interceptor {
		@Override
		public Response intercept(@NonNull Chain chain) throws IOException {
			Request request = chain.request();
			// 如果无网络，则强制只读缓存
			if ( !NetworkUtil.isNetworkAvailable(App.getInstance()) ) {
				request = request.newBuilder().cacheControl( CacheControl.FORCE_CACHE).build();
			}

			// In the outer pass a new URL has no stored signature yet, so this usually changes
			// nothing; in the network pass it adds the signature.
			request = addSignature(request);

			Response response = chain.proceed( request);

			response = updateSignature(response);

			if ( NetworkUtil.isNetworkAvailable(App.getInstance())) {
				String cacheControl = request.cacheControl().toString();
				return response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
			} else {
				// 无网络的情况下，缓存
				return response.newBuilder()
						.header("Cache-Control", "public, only-if-cached, max-stale=2419200")
						.removeHeader("Pragma")
						.build();
			}
		}
	}

	/**
	 * Replaces the whole query of an image URL when ImageUrlQueryMap has one for its scheme,
	 * authority and path. The response then gets back the original URL, so the cache stores it
	 * under the URL the caller used.
	 */
	private class ImageQueryInterceptor implements Interceptor {
		@Override
		public Response intercept(@NonNull Chain chain) throws IOException {
			Response response;
			HttpUrl url = chain.request().url();
			HttpUrl.Builder builder = url.newBuilder();
			// The lookup key drops the existing query, so an image path matches whatever
			// parameters the caller sent.
			String query = ImageUrlQueryMap.getQueryFor((new Uri.Builder()).scheme(url.scheme()).encodedAuthority(url.url().getAuthority())
					.path(url.encodedPath()).build().toString());
			if (query != null) {
				builder.query(query);
				response = chain.proceed(chain.request().newBuilder().url(builder.build()).build());
				Request.Builder requestBuilder = response.request().newBuilder();
				requestBuilder.url(url);
				response = response.newBuilder().request(requestBuilder.build()).build();
			} else {
				response =  chain.proceed( chain.request());
			}

			return response;
		}
	}

	/**
	 * Stores X-Request-ID after each API response, so the saved value is the latest one; a
	 * response without the header passes null.
	 */
	private class ResponseHeadInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
			SharedPreferencesHelper.getInstance(App.getAppContext()).putString("X-Request-ID", response.header("X-Request-ID"));
            return response;
		}
	}

	private class RequestHeadInterceptor implements Interceptor {
		@Override
		public Response intercept(@NonNull Chain chain) throws IOException {
			Request request = chain.request();
			Headers headers = request.headers();
			Request.Builder builder = request.newBuilder().
					header("referer", "http://android.hf.realty.example").
					header("app-type", "hf").
					header("app-source", "A").
					header("accept", "application/json").
					header("connection", "Keep-Alive").
					header("app-devicemodel", android.os.Build.MODEL).
					header("app-osversion", android.os.Build.VERSION.RELEASE).
					header("app-v", appVersion);
			// Device fields that came back empty are left out rather than sent blank.
			if (!TextUtils.isEmpty( deviceId))
				builder.header("app-deviceid", deviceId);
			if (!TextUtils.isEmpty( macAddress))
				builder.header("app-mac", macAddress);
			if (!TextUtils.isEmpty( ipAddress))
				builder.header("app-ip", ipAddress);

			// The request's own headers are re-applied after the fixed ones, and header()
			// replaces, so a header the caller set with the same name wins.
			for ( int i = 0; i < headers.size(); i++ ) {
				builder.header( headers.name(i), headers.value(i));
			}

			return chain.proceed( builder.build());
		}
	}

	private class HostInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            HttpUrl url = request.url();
            // Only hosts accepted by ApiInit.canChangeHost get the host and scheme of
            // ENV_API_HOST_URL; path and query stay unchanged.
            if ( ApiInit.canChangeHost( url.host())) {
                Uri hostChangedUri = Uri.parse( ApiInit.ENV_API_HOST_URL);
                url = url.newBuilder().host( hostChangedUri.getHost()).scheme( hostChangedUri.getScheme()).build();
            }
            request = builder.url(url).build();
            return chain.proceed( request);
        }
    }

    /**
     * A null or empty value from either method means that field is not sent.
     */
    interface UserInfoGetter {
        String getUserId();
        String getToken();
    }
}
