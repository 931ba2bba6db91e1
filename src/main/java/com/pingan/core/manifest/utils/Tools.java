/*
 * Shared helpers for the web-app manifest code: a network-connectivity check, a version
 * comparison, SharedPreferences storage of per-app flags and version strings, and URL and path
 * string helpers. The comparison reads the JSON "version" and "support" fields of the remote
 * manifest and of the cached manifest, falling back to the bundled manifest file. It returns a
 * VersionInfo that is forced to upgrade on missing, unreadable or unparsable input. Per-app keys
 * are stored in the preferences file named by UnzipAssets.cacheSuffix, as a prefix plus the web
 * app id.
 */
package com.pingan.core.manifest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.core.manifest.UnzipAssets;
import com.pingan.core.manifest.VersionInfo;
import com.pingan.core.manifest.WebAppNativeStorage;
import com.pingan.core.manifest.log.AppLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class Tools {
	public static final String TAG = Tools.class.getSimpleName();

	public static interface OnReplaceContentListener {

	}

	class ContentSource {
	}

	/**
	 * True for null, empty or whitespace-only strings.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Returns true as soon as any network interface is in the CONNECTED state. A missing service
	 * or a missing interface list counts as disconnected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
		if (null == networkInfos) {
			return false;
		}
		for (int i = 0; i < networkInfos.length; i++) {
			if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查版本，将网络取到的版本与原有版本对比，判断升级类型（强制、支持或不升级）
	 * 
	 * @param remoteManifestInfo
	 *            网络版本
	 * @return 升级类型
	 */
	public static VersionInfo checkVersion(String remoteManifestInfo,
			WebAppNativeStorage WebAppNativeStorage) {
		VersionInfo version = new VersionInfo();
		if (isBlank(remoteManifestInfo)) {
			// 如果无法取到最新版本信息则认为强制升级
			version.setUpgradeType(VersionInfo.UpgradeType.FORCE_UPDATE);
		} else {
			String cacheManifestVersionInfo = WebAppNativeStorage.getCacheManifestInfo();
			if (TextUtils.isEmpty(cacheManifestVersionInfo)) {
				// 读取Assets文件
				InputStream in = WebAppNativeStorage.openInputStream(
						WebAppNativeStorage.getAppInfo().getManifestPath(), true);
				if (in == null) {
					AppLog.warn(TAG, "checkVersion assets not found version ");
					version.setUpgradeType(VersionInfo.UpgradeType.FORCE_UPDATE);
					return version;
				}
				try {
					cacheManifestVersionInfo = WebAppNativeStorage.readString(in);
				} catch (IOException e) {
					// A read failure is only logged. The comparison below then continues with
					// whatever cacheManifestVersionInfo holds at that point.
					AppLog.error(TAG, e.toString());
				}
				AppLog.d(TAG, "checkVersion from assets version ");
			}
			try {
				AppLog.d(TAG, "老版本：" + cacheManifestVersionInfo);
				AppLog.d(TAG, "新版本：" + remoteManifestInfo);
				// 更新版本
				JSONObject object = NBSJSONObjectInstrumentation.init(remoteManifestInfo);
				// 旧的版本
				JSONObject cacheManifestVersionObject = NBSJSONObjectInstrumentation.init(cacheManifestVersionInfo);
				// 获取远程版本
				String value = object.optString("version", "0");
				// 强制更新所支持的版本
				String support = object.optString("support");
				// A missing "version" field defaults to 0. A non-numeric value throws
				// NumberFormatException, which is caught below as a forced upgrade.
				int remoteVersion = Integer.parseInt(value);
				// 获取本地版本
				String cacheManifestVersionValue = cacheManifestVersionObject
						.optString("version", "0");
				int cacheManifestVersion = Integer
						.parseInt(cacheManifestVersionValue);
				version.setLocalVersion(cacheManifestVersion);
				version.setRemoteVersion(remoteVersion);
				// When the remote version is equal or older, this method sets no upgrade type.
				if (remoteVersion > cacheManifestVersion) {
					// 默认强制升级
					version.setUpgradeType(VersionInfo.UpgradeType.FORCE_UPDATE);
					// 判断是否指定了支持升级的版本
					if (!TextUtils.isEmpty(support)) {
						// "support" lists older versions separated by "|". Each is compared as an
						// exact string against the local version text. For example, with support
						// "3|4", local "4" and remote 5, the result is SUPPORT_UPDATE. A local
						// "04" parses to 4 but does not match, so it stays FORCE_UPDATE.
						String[] supports = support.split("\\|");
						if (supports != null) {
							for (String supportVersion : supports) {
								if (cacheManifestVersionValue.equals(supportVersion)) {
									// 老版本支持升级到最新版本
									version.setUpgradeType(VersionInfo.UpgradeType.SUPPORT_UPDATE);
									break;
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				AppLog.error(TAG, e.toString());
				AppLog.error(TAG, "版本号对比异常，直接要求强制升级到最新版本！" + e);
				version.setUpgradeType(VersionInfo.UpgradeType.FORCE_UPDATE);
			} catch (Exception e) {
				AppLog.error(TAG, e.toString());
				AppLog.error(TAG, "版本号对比异常，直接要求强制升级到最新版本！" + e);
				version.setUpgradeType(VersionInfo.UpgradeType.FORCE_UPDATE);
			}
		}
		return version;
	}

	public static void putString(Context context, String fileName, String key,
			String value) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously, and its success result is ignored.
		editor.commit();
	}

	public static SharedPreferences getSharedPreferences(Context context,
			String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * 保存版本号
	 * 
	 * @param context
	 * @param webAppId
	 * @param version
	 */
	public static void saveVersion(Context context, String webAppId,
			String version) {
		// The key is "version_" plus the app id.
		putString(context, UnzipAssets.cacheSuffix, "version_"+webAppId, version);
	}
	
	public static void saveManifestVersion(Context context, String webAppId,
			String version) {
		// The key is "manifest_" plus the app id, kept separate from the saveVersion key.
		putString(context, UnzipAssets.cacheSuffix, "manifest_"+webAppId, version);
	}

	public static void saveCopyFileDone(Context context, String webAppId,
			boolean isDone) {
		// A null context makes this call do nothing.
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
				UnzipAssets.cacheSuffix, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isCopyFileDone_"+webAppId, isDone);
			editor.commit();
		}
	}

	public static boolean isCopyFileDone(Context context, String webAppId) {
		// Returns false when the flag was never saved for this app id.
		return getSharedPreferences(context, UnzipAssets.cacheSuffix)
				.getBoolean("isCopyFileDone_"+webAppId, false);
	}

	public static void cleanup(Context context, String webAppId) {
	}

	/**
	 * 判断是否是Http URL
	 * 
	 * @param strUrl
	 */
	public static boolean isHttpUrl(String strUrl) {
		return strUrl != null
				&& (strUrl.startsWith("http://") || strUrl
						.startsWith("https://"));
	}

	/**
	 * 是否支持的URL（当前总是返回false）
	 * 
	 * @param url
	 */
	public static boolean isUrlSupported(String url) {
		return false;
	}

	/**
	 * 将两个路径串连接起来
	 * 
	 * @param path1
	 * @param path2
	 */
	public static String joinPath(String path1, String path2) {
		// Joins the parts with one slash at the boundary when each side has at most one. For
		// example, "a/" + "/b" gives "a/b" and "a" + "b" gives "a/b". A null on either side yields
		// an empty string.
		if (path1 == null || path2 == null) {
			return "";
		}
		if (path1.endsWith("/")) {
			if (path2.startsWith("/")) {
				return path1 + path2.substring(1);
			} else {
				return path1 + path2;
			}
		} else {
			if (path2.startsWith("/")) {
				return path1 + path2;
			} else {
				return path1 + "/" + path2;
			}
		}
	}
}
