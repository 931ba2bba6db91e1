/*
 * Serves a cached web app's files from local storage or the network inside a WebView, and sends
 * tel: links to the dialer. When the view is a ManifestWebView with caching on,
 * shouldInterceptRequest handles each file under the configured web root that is listed in
 * AppGlobal's file set. A file that is stored locally and has no update record in the DAO is read
 * from assets or local storage. Any other listed file is downloaded, returned to the WebView from
 * memory, and queued for a background thread that writes it to storage and deletes its DAO record.
 * queueLock guards the queue and DAO calls, and the thread object's own monitor is used for wait
 * and notify.
 */
package com.pingan.core.manifest;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.core.manifest.db.ManifestDao;
import com.pingan.core.manifest.http.HttpConnector;
import com.pingan.core.manifest.http.HttpRequest;
import com.pingan.core.manifest.http.HttpResponse;
import com.pingan.core.manifest.log.AppLog;
import com.pingan.core.manifest.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 拦截WebView的请求，在拦截到网页请求加载后，对相应请求进行处理
 * 
 */
public class ManifestWebViewClient extends WebViewClient {

	public static final String TAG = ManifestWebViewClient.class
			.getSimpleName();

	/**
	 * These four fields are filled lazily by shouldInterceptRequest from the WebView. The download
	 * thread reads context, dao and nativeStorage, and it is only started after they have been
	 * set.
	 */
	private Context context;
	private WebAppConfig appConfig;
	private ManifestDao dao;
	private WebAppNativeStorage nativeStorage;

	// 定义线程的下载集合
	private ArrayList<HashMap<String, Object>> downloadQueue = new ArrayList<HashMap<String, Object>>();
	/**
	 * Static, so every instance of this client shares it, while each instance has its own queue
	 * and thread; it also serializes the DAO's query and delete calls.
	 */
	private static Object queueLock = new Object();

	// 后台线程：依次取出下载集合中的资源保存到本地，集合为空时等待唤醒
	private Thread downloadThread = new Thread() {
		@Override
		public void run() {
			while (true) {
				HashMap<String, Object> task;
				// The head of the queue is removed under the lock so it cannot race with
				// shouldInterceptRequest adding tasks.
				synchronized (queueLock) {
					if (downloadQueue.size() > 0) {
						task = downloadQueue.remove(0);
					} else {
						task = null;
					}
				}
				if (task != null) {
					String url = (String) task.get("url");
					String path = (String) task.get("path");
					byte[] data = (byte[]) task.get("data");
					// If the save fails, the DAO record for the URL is kept, so a later request
					// for the same path still sees an httpUrl and downloads again.
					if (nativeStorage.saveFile(path, data)) {
						AppLog.info(TAG, "下载保存成功：" + path);
						synchronized (queueLock) {
							// The delete runs under queueLock, the same lock around queryHttpUrl,
							// so a request never reads a record while it is being removed.
							boolean flag = dao.deleteByUrl(url);
							AppLog.info(TAG, "删除数据库记录：flag=" + flag + " url=" + url);
						}
						if (Tools.isManifestFile(path)) {
							Tools.refreshManifest(context, nativeStorage.getRootPath());
						}
					} else {
						AppLog.info(TAG, "下载保存失败：" + path);
					}
					if (Tools.isManifestFile(path)) {
						Tools.refreshManifest(context, nativeStorage.getRootPath());
					}
					continue;
				}
				// Waits on the thread's own monitor and checks the queue again inside it. The
				// producer adds and notifies while holding this monitor, so a task queued between
				// the first check and wait() is not missed.
				synchronized (ManifestWebViewClient.this.downloadThread) {
					try {
						boolean isEmpty;
						synchronized (queueLock) {
							isEmpty = downloadQueue.isEmpty();
						}
						if (isEmpty) {
							ManifestWebViewClient.this.downloadThread.wait();
						}
					} catch (InterruptedException e) {
						AppLog.error(TAG, e.toString());
					}
				}
			}
		}
	};

	/**
	 * Nothing is set here; every field is filled from the WebView on later callbacks.
	 */
	public ManifestWebViewClient() {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		AppLog.debug(TAG, url);
		// Returning true stops the WebView from loading the tel: URL even when no dialer exists;
		// that case is only logged.
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(url));
				Context tmpContext = view.getContext();
				if (tmpContext instanceof Context) {
					// 系统在一个新的任务栈中启动这个Activity
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				tmpContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				AppLog.error(TAG, "Error dialing " + url + ": " + e.toString());
			}
			return true;
		}

		// With caching on, a navigation goes to default handling only when tryGoBackHistory
		// accepts it. Otherwise loadResolvedUrl takes it, and true is returned so the WebView does
		// not load it too.
		if (view instanceof ManifestWebView) {
			ManifestWebView wtWebView = (ManifestWebView) view;
			appConfig = wtWebView.getAppConfig();
			if (appConfig != null && appConfig.isOpenCache()) {
				if (wtWebView.tryGoBackHistory(url)) {
					return super.shouldOverrideUrlLoading(view, url);
				}
				((ManifestWebView) view).loadResolvedUrl(url);
				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		AppLog.debug(TAG, "onPageStarted:" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AppLog.debug(TAG, "onPageFinished:" + url);

		if (view instanceof ManifestWebView) {
			ManifestWebView wtWebView = (ManifestWebView) view;
			appConfig = wtWebView.getAppConfig();
			if (appConfig != null && appConfig.isOpenCache()) {
				// The timestamp is stored on the view when the page finishes, and only while
				// caching is on.
				wtWebView.loadStartTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Also called by shouldInterceptRequest with its own code 40405 when a download fails.
		super.onReceivedError(view, errorCode, description, failingUrl);
		AppLog.debug(TAG, "onReceivedError errorCode=" + errorCode + " "
				+ failingUrl);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		AppLog.debug(TAG, "onLoadResource url=" + url);
	}

	@SuppressLint("NewApi")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		AppLog.verbose(TAG, "shouldInterceptRequest url=" + url);
		// The context is taken once, from the first view seen; appConfig and nativeStorage below
		// are replaced on every request.
		if (context == null) {
			context = view.getContext();
		}
		if (view instanceof ManifestWebView) {
			ManifestWebView wtWebView = (ManifestWebView) view;
			appConfig = wtWebView.getAppConfig();
			nativeStorage = wtWebView.getAppNativeStorage();

			if (appConfig != null && appConfig.isOpenCache()) {
				// It stays null for URLs this method does not handle; a null result tells the
				// WebView to load the request itself.
				WebResourceResponse res = null;

				// 只处理主域名下、且属于拦截类型的文件请求
				if (wtWebView.isHoneycombOrLater
						&& appConfig.isUnderHostRoot(url)
						&& appConfig.shouldInterceptFile(url)) {
					if (dao == null) {
						dao = new ManifestDao(view.getContext());
					}
					String tmpUrl = url;
					if (url.startsWith("https:")) { // 跳过http协议
						tmpUrl = url.replace("https:", "");
					} else if (url.startsWith("http:")) {
						tmpUrl = url.replace("http:", "");
					}
					// 获取定义好的域名网址
					String tmpRootUrl = appConfig.getHostWebroot();
					if (tmpRootUrl.startsWith("https:")) { // 跳过http协议
						tmpRootUrl = tmpRootUrl.replace("https:", "");
					} else if (tmpRootUrl.startsWith("http:")) {
						tmpRootUrl = tmpRootUrl.replace("http:", "");
					}
					if (!tmpRootUrl.endsWith("/")) {
						tmpRootUrl += "/";
					}
					// 去掉网址中的根地址，得到缓存清单中的文件路径
					tmpUrl = tmpUrl.replace(tmpRootUrl, "/");

					if (AppGlobal.getInstance().getFileSet() != null) {
						AppLog.debug(TAG, " filePath: " + tmpUrl + "  是否在缓存清单中="
								+ AppGlobal.getInstance().getFileSet().contains(tmpUrl));
					}

					// Only paths listed in the manifest file set are handled; other files under
					// the root go to the default handling.
					if (AppGlobal.getInstance().getFileSet() != null
							&& AppGlobal.getInstance().getFileSet().contains(tmpUrl)) {
						String httpUrl;
						boolean isNeedDownload;
						// Stored file with no DAO httpUrl: use the local copy. Stored file with a
						// DAO record: download again. File not stored: download.
						if (nativeStorage.isFileExist(tmpUrl)) {
							synchronized (queueLock) {
								httpUrl = dao.queryHttpUrl(tmpUrl,
										appConfig.getAppId());
								if (!TextUtils.isEmpty(httpUrl)) // 从db中获取对应的记录
								{
									isNeedDownload = true;
								} else {
									isNeedDownload = false;
								}
							}
						} else {
							httpUrl = null;
							isNeedDownload = true;
						}
						AppLog.debug(TAG, " isNeedDownload : " + isNeedDownload
								+ "  httpUrl=" + httpUrl);
						InputStream is = null;
						if (!isNeedDownload) // 说明当前已经是最新的，就直接读取本地资源
						{
							AppLog.debug(TAG, " AppCopyFileDone:" + Tools.isAppCopyFileDone(context, appConfig.getAppId()));
							// 不需要进行网络更新，则判断当前是否需要从assets中读取
							if (!Tools.isAppCopyFileDone(context, appConfig.getAppId())) {
								is = nativeStorage.openAssetFile(tmpUrl, true);
								AppLog.verbose(TAG, "资源不需要升级，从assets读取资源"
										+ tmpUrl);
							} else if (nativeStorage.isFileExist(tmpUrl)) {
								// 已经拷贝完毕，直接从本地读取
								is = nativeStorage.openLocalFile(tmpUrl);
								AppLog.verbose(TAG, "资源不需要升级 " + tmpUrl);
							}
						} else {
							AppLog.info(TAG, "资源需要升级" + httpUrl);
						}
						// A null stream covers three cases: an update is needed, the asset could
						// not be opened, or the local file is missing after the copy. All three
						// fall through to a network fetch.
						if (is == null) {
							// 从网络下载资源，返回给WebView，并交给后台线程保存到本地
							AppLog.debug(TAG, "下载该资源：" + url);
							// Retry count 0 allows a single attempt, because this blocks the
							// WebView's request.
							HttpRequest request = new HttpRequest(url, "", null, 3, 2, "GET");
							request.setUrl(url);
							request.setRetryCount(0);
							try {
								HttpResponse httpResponse = HttpConnector.execute(request);
								// On a non-200 reply the listener and onReceivedError get code
								// 40405, and null is returned so the WebView loads the URL itself.
								if (httpResponse.getResponseCode() != 200) {
									AppLog.error(TAG, "下载保存：" + url
											+ " httpResponse.getResponseCode()=" + httpResponse.getResponseCode());
									if (wtWebView.getManifestWebViewListener() != null) {
										wtWebView.getManifestWebViewListener().onError(40405, "资源下载失败");
									}
									onReceivedError(wtWebView, 40405, "资源下载失败", url);
									return res;
								}
								InputStream responseStream = httpResponse.getInputStream();
								// The whole body is read into memory so the same bytes can be
								// given to the WebView and to the save queue.
								byte[] data = nativeStorage.readBytes(responseStream);
								ByteArrayInputStream dataStream = new ByteArrayInputStream(data);
								res = new WebResourceResponse(httpResponse.getMimeType(), httpResponse.getEncoding(), dataStream);
								// The thread is started lazily on the first download, at priority
								// 1. The NEW check runs under the thread's monitor so that two
								// request threads cannot both start it.
								synchronized (downloadThread) {
									if (downloadThread.getState() == Thread.State.NEW) {
										AppLog.verbose(TAG, "start线程 = " + httpUrl);
										downloadThread.setPriority(1);
										downloadThread.start();
									}
								}
								HashMap<String, Object> task = new HashMap<String, Object>();
								task.put("url", url);
								task.put("path", tmpUrl);
								task.put("data", data);
								// The task is added while holding the thread monitor. Notify is
								// sent only if the thread is waiting; a running thread finds the
								// task on its next pass.
								synchronized (downloadThread) {
									synchronized (queueLock) {
										downloadQueue.add(task);
									}
									if (downloadThread.getState() == Thread.State.WAITING) {
										synchronized (downloadThread) {
											AppLog.verbose(TAG, "notify线程 = " + httpUrl);
											downloadThread.notify();
											return res;
										}
									}
								}
								return res;
							} catch (IOException e) {
								AppLog.error(TAG, "资源下载失败：" + e);
								if (wtWebView.getManifestWebViewListener() != null) {
									wtWebView.getManifestWebViewListener().onError(40405, "资源下载失败");
								}
								onReceivedError(wtWebView, 40405, "资源下载失败", url);
							}
						} else {
							AppLog.debug(TAG, "本地文件存在,并且不需要升级时，直接返回该本地资源：" + url);
							// No MIME type or encoding is given for locally served files.
							res = new WebResourceResponse(null, null, is);
						}
					} else {
						res = super.shouldInterceptRequest(view, url);
					}
				}
				return res;
			} else {
				return super.shouldInterceptRequest(view, url);
			}
		} else {
			return super.shouldInterceptRequest(view, url);
		}

	}
}
