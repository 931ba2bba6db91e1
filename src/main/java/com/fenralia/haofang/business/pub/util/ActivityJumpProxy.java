/*
 * Routes a URL to a screen or an action. Custom-scheme links go through ARouter, web links open
 * the webview route, and tel links dial. Links that ARouter cannot match fall back to
 * handleRouteUrl, which picks an action from the link's host and path. Login checks are started
 * with request code 0x1234, which isLoginResult matches.
 */
package com.fenralia.haofang.business.pub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.message.PushMsgBean;
import com.fenralia.haofang.business.pub.BrowserRightBtConfig;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.core.router.BaseRouterService;
import com.fenralia.haofang.newbusiness.oldhouse.detail.util.Utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

public class ActivityJumpProxy {
	private ActivityJumpProxy() {
		// only static method
	}

	/**
	 * Every occurrence of the home-tab view path is swapped for the common-main path; null or
	 * empty input yields null, which makes openUrl do nothing.
	 */
	private static String replaceHomeTabUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			return url.replace("/view/homeTabView", "/view/commonMain");
		} else {
			return null;
		}
	}

	/**
	 * 从url中启动指定的activity
	 */
	public static void openUrl(Context context, String url, final int pageType) {
		final String commonUrl = replaceHomeTabUrl(url);
		if (commonUrl == null) {
			return;
		}

		if (commonUrl.startsWith("pahaofang://")) {
			// If no route matches, onLost hands the URL to handleRouteUrl; if navigation returns a
			// BaseRouterService, that service is given the URL to run.
			Object service = ARouter.getInstance().build(Uri.parse(commonUrl)).navigation(context, new NavigationCallback() {
				@Override
				public void onFound(Postcard postcard) {
				}

				@Override
				public void onLost(Postcard postcard) {
					handleRouteUrl(commonUrl);

				}

				@Override
				public void onInterrupt(Postcard postcard) {
				}

				@Override
				public void onArrival(Postcard postcard) {
				}
			});
			if (service != null && service instanceof BaseRouterService) {
				((BaseRouterService) service).execute(commonUrl);
			}
		} else if (commonUrl.startsWith("http")) {
			ARouter.getInstance().build("/view/webview")
					.withInt("page_type", pageType)
					.withString("_url", commonUrl).navigation();
		}
	}
	
	/**
	 * 用内置浏览器打开网页，browserType 为浏览页的类型；由推送消息打开时用消息的标题
	 */
	public static void openBrowser(Context context, String url, int browserType, PushMsgBean pushMsg, BrowserRightBtConfig rightBtConfig) {
		String title = pushMsg != null ? pushMsg.getTitle() : null;
		InnerBrowserActivity.start(context, title, url, browserType, rightBtConfig);
	}

	/**
	 * 从url中启动指定的activity
	 */
	public static void openPushMessage(Context context, PushMsgBean data) {
		String url = data.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Trimmed so that leading spaces do not defeat the scheme checks below.
		final String trimmed = url.trim();
		if (trimmed.startsWith("http") || trimmed.startsWith("https")) {
			ARouter.getInstance().build("/view/webview")
					.withString("_url", trimmed)
					.withString("title", data.getTitle())
					.withInt("page_type", 0).navigation();
		} else if (trimmed.startsWith("pahaofang://")) {

			Object service = ARouter.getInstance().build(Uri.parse(trimmed)).navigation(context, new NavigationCallback() {
				@Override
				public void onFound(Postcard postcard) {
				}

				@Override
				public void onLost(Postcard postcard) {
					handleRouteUrl(trimmed);

				}

				@Override
				public void onInterrupt(Postcard postcard) {
				}

				@Override
				public void onArrival(Postcard postcard) {
				}
			});
			if (service != null && service instanceof BaseRouterService) {
				((BaseRouterService) service).execute(trimmed);
			}
		} else if (trimmed.startsWith("tel")) {
			// tel links are dialled through Utils.callPhone with the full parsed URI string.
			Utils.callPhone(context, Uri.parse(trimmed).toString());
		} else {
			DevUtil.e("startActivityByUrl", "Unkown url : " + trimmed);
		}
	}

	private static HashMap<String, String> parseQueryParams(String url) {
		HashMap<String, String> queryParams = new HashMap<>();
		String query = url;
		// If UTF-8 decoding throws, for example on a '%' not followed by two hex digits, the map
		// is returned empty. Otherwise names and values are read from the Uri of url, and a
		// repeated name keeps its first value.
		try {
			query = URLDecoder.decode(query, "utf-8");
		} catch (Exception e) {
			return queryParams;
		}
		Uri uri = Uri.parse(url);
		Set<String> names = uri.getQueryParameterNames();
		for (String name : names) {
			queryParams.put(name, uri.getQueryParameter(name));
		}
		return queryParams;
	}

	public static void handleRouteUrl(String url) {
		Uri uri = Uri.parse(url);
		// The host picks the group (service or view) and the path picks the action.
		String scheme = uri.getHost();
		String dest = uri.getPath();
		HashMap<String, String> queryParams = parseQueryParams(url);
		if (!"service".equals(scheme)) {
			if ("view".equals(scheme)) {
				if ("/HFBWebView".equals(dest)) {
					// 取第一个'='之后的部分作为网页地址
					String none=url;
					// Everything after the first '=' becomes the web address, so any later '='
					// stays in it: "...?u=p?x=1" yields "p?x=1". With no '=', or one at index 0,
					// firstnum stays 0 and the text from index 1 on is used.
					int num=none.indexOf("=");
					int firstnum=0;
					if(num>0){
						firstnum=num;
					}
					String substring = url.substring(firstnum+1, url.length());
					ARouter.getInstance().build("/view/webview").withString("title", "示例钱包").withString("_url", substring).navigation();
				} else if ("/npsPageFinish".equals(dest)) {
					App.getInstance().getActivityManager().getTopActivity().finish();
				} else if ("/hfdSureBackItem".equals(dest)) {
					App.getInstance().getActivityManager().getTopActivity().finish();
				} else if ("/login".equals(dest)) {//登录页
					// Starts the login check with request code 0x1234 and no activity;
					// isLoginResult recognises its result.
					ARouter.getInstance().build("/service/checkLogin").navigation((Activity) null, 0x1234);
				}
			}
		} else {
			if ("/telephone".equals(dest)) {
				// The _id query parameter, or null if it is absent, is passed to the top base
				// activity's tel.
				final String iBrokerId = queryParams.get("_id");
				App.getInstance().getActivityManager().getTopBaseActivity().tel(iBrokerId);
				//退出当前页面.
			} else if ("/viewExit".equals(dest)) {
				App.getInstance().getActivityManager().getTopActivity().finish();
			} else if ("/checkHFBLogin".equals(dest)) {//登录页
				ARouter.getInstance().build("/service/checkLogin").navigation((Activity) null, 0x1234);
			}
		}

	}


	public static boolean hasWebParams(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		// Plain substring checks, so a marker matches anywhere in the URL, not only as a query
		// name.
		if (url.contains("_openWith") || url.contains("_shareMessage") || url.contains("_title")
				|| url.contains("__needsNavigationBar")) {
			return true;
		}

		return false;
	}

	public static boolean isLoginResult(int requestCode, int resultCode, Intent data) {
		// Only code 0x1234 together with RESULT_OK counts; the Intent is not examined.
		if (resultCode == Activity.RESULT_OK && requestCode == 0x1234) {
			return true;
		}
		return false;
	}
}
