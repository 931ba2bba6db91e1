/*
 * Extends the platform WebView so that pages on the configured app host can be checked against a
 * locally stored version and manifest before they load. Other URLs, or on-host URLs with caching
 * off, go straight to the platform. For the cache path, loadUrl or postUrl calls
 * loadWithManifestCache, which requests the version file. onActionResult then calls
 * handleVersionInfo, which either requests the manifest or finishes. The finish is a what=1
 * message to UIHandler, which performs the real load. A background timer thread runs alongside
 * this, and any response that arrives after it fires is ignored.
 */
package com.pingan.core.manifest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.pingan.core.manifest.db.ManifestDao;
import com.pingan.core.manifest.db.ManifestListDao;
import com.pingan.core.manifest.http.HttpHelper;
import com.pingan.core.manifest.http.action.HttpAction;
import com.pingan.core.manifest.http.action.HttpActionListener;
import com.pingan.core.manifest.http.download.HttpDownLoad;
import com.pingan.core.manifest.http.download.HttpDownLoadListener;
import com.pingan.core.manifest.log.AppLog;
import com.pingan.core.manifest.utils.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 扩展WebView，增加缓存处理。
 * 
 */

@SuppressLint("NewApi") public class ManifestWebView extends WebView implements HttpActionListener,HttpDownLoadListener {
	private static final String TAG = ManifestWebView.class.getSimpleName();
	
	private static String mimeType = "text/html";

	private static String encoding = "utf-8";
	
	private static int defaultTimeout = 1000;
	
	private Context context;
	
	/**
	 * Created when the view is constructed, so it runs on that thread's looper. A what=1 message
	 * performs the deferred page load and a what=2 message clears the web cache.
	 */
	private UIHandler uiHandler = new UIHandler(this);

	/**
	 * Resolved from the first URL through AppGlobal.findConfig and then kept. Later loads are
	 * checked against this same config's host and flags.
	 */
	private WebAppConfig appConfig;
	
	/**
	 * The page to load once the cache check finishes. The reload, timeout and fallback paths all
	 * read it.
	 */
	private String currentUrl = "";
	
	private String removedUrl = null;
	
	/**
	 * Searched from the end by tryGoBackHistory.
	 */
	private ArrayList<String> historyUrls = new ArrayList<String>();
	
	private String baseUrl = "";
	
	private int currentState = 0;
	
	private String pendingUrl = "";
	
	/**
	 * Request body kept for the deferred load. A null value makes reportErrorAndReload issue a GET
	 * instead of a POST.
	 */
	private byte[] pendingPostData;
	
	private WebAppNativeStorage nativeStorage;
	
	private ManifestWebViewListener listener;
	
	private ManifestWebViewClient webViewClient;
	
	private boolean cacheDisabled = false;

	private int errorCount = 0;

	/**
	 * True from API level 11. When it is false, the cache path is used only in debug mode.
	 */
	public boolean isHoneycombOrLater = false;
	
	private HttpAction httpAction;
	
	private HttpDownLoad httpDownLoad;
	
	private VersionInfo versionInfo;
	
	private String indexUrl = "";
	
	/**
	 * Timestamp of the most recent timeout watch. Each watcher thread compares its own start time
	 * with this field, so starting a new watch cancels the older ones.
	 */
	public  long loadStartTime;
	
	private ArrayList<Integer> interceptedKeyCodes = new ArrayList<Integer>();
	
	private ArrayList<Integer> keyCodeFilter = new ArrayList<Integer>();

	/**
	 * 标识否开启缓存机制
	 * */
	boolean cacheEnabled =true;
	
	private String baseDir = "";
	
	private Tools.OnReplaceContentListener replaceContentListener = new Tools.OnReplaceContentListener() {};
	
	private String cacheKey;
	
	/**
	 * Raw version response, held until the manifest arrives so that both files can be saved
	 * together.
	 */
	private byte[] versionBytes;
	
	private ManifestDao manifestDao;
	
	private ManifestListDao manifestListDao;
	
	private String versionUrl;
	
	private String manifestUrl;
	
	private String cachedContent;
	
	private Stack<String> urlStack = new Stack<String>();
	
	public ManifestWebView(Context context) {
		super(context);
		
		this.context = context;
		// Registers the context globally. appConfig stays null until the first load resolves it.
		AppGlobal.getInstance().setContext(context);
		this.checkApiLevel();
	}
	
	public ManifestWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		AppGlobal.getInstance().setContext(context);
		this.checkApiLevel();
	}
	
	public ManifestWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		AppGlobal.getInstance().setContext(context);
		this.checkApiLevel();
	}

	public String getIndex_url() {
		return indexUrl;
	}

	
	/**
	 * 判断android平台版本情况
	 */
	private void checkApiLevel() {
		// API level 11 is the first level treated as Honeycomb or later.
		int API_VERSION = Build.VERSION.SDK_INT;
		if (API_VERSION >= 11) {
			isHoneycombOrLater = true;
		}
		AppLog.warn(TAG, "currentapiVersion : "+API_VERSION);
	}

	/**
	 * Runs on every cached load, so the helpers, DAOs and native storage are rebuilt each time.
	 * appConfig must already be set. The JavaScript interface is added only on API 17 and above.
	 */
	private void initComponents() {
		this.httpAction = new HttpAction(this,context);
		this.httpDownLoad = new HttpDownLoad(this, context);
		this.manifestDao = new ManifestDao(context);
		this.manifestListDao = new ManifestListDao(context);
		getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 17) {
			addJavascriptInterface(new ManifestJavascriptInterface(), appConfig.getJavascriptInterfaceName());
		}
		this.nativeStorage = new WebAppNativeStorage(appConfig,context);
	}

	/**
	 * 设置自定义WebViewClient类，用于页面加载事件处理。
	 * 
	 * @param webViewClient
	 */
	public void setWebViewClient(ManifestWebViewClient webViewClient) {
		// Keeps a typed reference so the view can send onPageStarted, onPageFinished and
		// onReceivedError itself while the cache check runs.
		super.setWebViewClient(webViewClient);
		this.webViewClient = webViewClient;
	}
	
	/* (non-Javadoc)
	 * @see android.webkit.WebView#loadUrl(java.lang.String)
	 */
	@Override
	public void loadUrl(String url) {
		// Any exception is logged and swallowed, so a failed load never reaches the caller.
		try {
			if (appConfig == null) {
				appConfig = AppGlobal.getInstance().findConfig(url);
			}
			if (appConfig != null && 
					AppGlobal.getInstance().isSameHost(url,appConfig.getHostWebroot())) {
				// Only on-host URLs take the cache path. indexUrl records the last such URL.
				indexUrl = url;
				loadUrlWithCache(url, appConfig.isOpenCache(), appConfig.isDebugMode());
			} else {
				super.loadUrl(url);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e.toString());		
		}
		
	}
	
	
	/* (non-Javadoc)
	 * @see android.webkit.WebView#postUrl(java.lang.String, byte[])
	 */
	@Override
	public void postUrl(String url, byte[] postData) {
		try {
			if (appConfig == null) {
			    appConfig = AppGlobal.getInstance().findConfig(url);
			}
			if (appConfig != null && 
					AppGlobal.getInstance().isSameHost(url,appConfig.getHostWebroot())) {
				indexUrl = url;
				// The cache flags are taken from the current config, so a flag turned off earlier
				// stays off.
				postUrlWithCache(url, postData, appConfig.isOpenCache(), appConfig.isDebugMode());
			} else {
				super.postUrl(url, postData);
			}
		}catch(Exception e) {
			AppLog.error(TAG, e.toString());
		}
		
	}

	
	/**
	 * Post加载页面
	 * 
	 * @param url
	 * @param postData
	 * @param openCache
	 * @param debug
	 */
	public void postUrlWithCache(String url, byte[] postData, boolean openCache, boolean debug) {
		// Writes openCache and debug into the shared config, so they persist. For example, on API
		// 10 without debug the config's cache flag is set to false. Every later loadUrl then
		// passes false and goes straight to the platform.
		AppLog.info(TAG,"loadUrl : "+url);
		if (TextUtils.isEmpty(url))
			return;
		if (appConfig == null) {
			appConfig = AppGlobal.getInstance().findConfig(url);
		}
		if (appConfig != null && 
				AppGlobal.getInstance().isSameHost(url,appConfig.getHostWebroot())) {
			appConfig.setOpenCache(openCache);
			appConfig.setDebugMode(debug);
			if (appConfig.isOpenCache()) {
				if (isHoneycombOrLater || debug) {
					// Kept for the deferred POST performed by reportErrorAndReload.
					pendingPostData = postData;
					this.loadWithManifestCache(url);
				} else {
					appConfig.setOpenCache(false);
					super.postUrl(url, postData);
				}
			}  else {
				super.postUrl(url, postData);
			}
		} else {
			super.postUrl(url, postData);
		}
	}
	
	/**
	 * 加载有manifest模板的url，并添加指定参数。debug参数用于强制开启调试模式
	 * 
	 * @param url
	 * @param openCache 强制开启缓存机制
	 * @param debug 强制使用调试模式
	 */
	public void loadUrlWithCache(String url, boolean openCache, boolean debug) {
		AppLog.info(TAG,"loadUrl : "+url);
		if (TextUtils.isEmpty(url))
			return;
		if (appConfig == null) {
			appConfig = AppGlobal.getInstance().findConfig(url);
		}
		if (appConfig != null && 
				AppGlobal.getInstance().isSameHost(url,appConfig.getHostWebroot())) {
			appConfig.setOpenCache(openCache);
			appConfig.setDebugMode(debug);
			if (appConfig.isOpenCache()) {
				if (isHoneycombOrLater || debug) {
					// Cleared so that the deferred load is a GET even if an earlier POST left a
					// body behind.
					pendingPostData = null;
					this.loadWithManifestCache(url);
				} else {
					appConfig.setOpenCache(false);
					super.loadUrl(url);
				}
			}  else {
				super.loadUrl(url);
			}
		} else {
			super.loadUrl(url);
		}
	}
	
	/**
	 * 启动摸板加载过程
	 * @param url
	 */
	private void loadWithManifestCache(String url) {
		// Starts an asynchronous check whose results come back in onActionResult, matched by URL.
		// notifyLoadingBegin also starts the timeout watch.
		AppLog.info(TAG,"doManifestCache : "+url);
		this.initComponents();
		currentUrl = url;
		notifyLoadingBegin(currentUrl);
			
		// These two URLs are the ids that onActionResult compares urlId against, so they must be
		// set before the request is sent.
		versionUrl = Tools.joinPath(this.appConfig.getHostWebroot(), this.appConfig.getVersion());
		manifestUrl = Tools.joinPath(this.appConfig.getHostWebroot(),this.appConfig.getManifest());
		AppLog.info(TAG, "------------------------------>down");
		System.out.println();
		httpAction.request(versionUrl, null);
	}
	
	/**
	 * 将相对地址或本地文件地址转换为服务器地址后加载
	 * 
	 * @param url
	 */
	public void loadResolvedUrl(String url) {
		String resolvedUrl = url;
		if (url != null) {
			if(url.startsWith("about:blank") || url.startsWith("file://")) {
				if (url.startsWith("file://")) {
					String filePrefix = "file://"+nativeStorage.getRootPath();
					if (url.startsWith(filePrefix)) {
						resolvedUrl = url.replace(filePrefix, HttpHelper.getBaseUrl());
					}
				}
			} else if (!Tools.isHttpUrl(url)) {
				if (!Tools.isBlank(baseUrl)) {
					resolvedUrl = Tools.joinPath(baseUrl, url);
				} else {
					resolvedUrl = Tools.joinPath(HttpHelper.getBaseUrl(), url);
				}
			}
		}
		// Goes through the overridden loadUrl, so a resolved on-host URL takes the cache path.
		loadUrl(resolvedUrl);
	}
	
	/**
	 * 调用super的loadUrl方法
	 * 
	 * @param url
	 */
	private void loadUrlSuper(String url) {
		// Lets the fallback runnable reach the platform load without going back through the cache
		// check.
		AppLog.debug(TAG, "loadUrlSuper url=" + url);
		super.loadUrl(url);
	}
	
	
	@Override
	public void onActionResult(int state, Object response, String urlId,
			int index, Object extra) {
		// A state of 0 means success. Once timedOut is set, every response is dropped until a new
		// watch resets the flag.
		AppLog.debug(TAG, "onHttpActionResponse state="+state+" urlId="+urlId+" data="+response);
		byte[] byteData = null;
		if(!timedOut) {
			if(state==0) {
				if(versionUrl.equals(urlId)) {
					versionBytes = (byte[])response;
					String versionData = new String(versionBytes);
					AppLog.debug(TAG,"Version : "+versionData);
					// Compares the server's version text with what nativeStorage holds, and the
					// result decides whether the manifest is fetched.
					versionInfo = Tools.checkVersion(versionData,nativeStorage);
					handleVersionInfo(versionInfo);	
				}else if(manifestUrl.equals(urlId)) {
					AppLog.debug(TAG, "返回Manifest下载清单:"+urlId);
					byteData = (byte[]) response;
					ManifestManager manifestManager = ManifestManager.create(context, nativeStorage);
					// Returns the entries that need downloading for this version. The global file
					// set is parsed from the new manifest whatever that result is.
					List<HashMap<String, String>> map = manifestManager.syncManifest(new String(byteData), versionInfo);
					AppGlobal.getInstance().setFileSet(ManifestManager.create(context, nativeStorage).parseFilePaths(new String(byteData)));
					AppLog.debug(TAG, "缓存清单中文件个数为:"+AppGlobal.getInstance().getFileSet().size());
					
					// When there is something to download, this app's rows in manifestListDao are
					// replaced with the full parsed manifest.
					if(map!=null && map.size()>0) {
						AppLog.debug(TAG,"对比新旧Manifest得到下载数量为"+map.size()+"，此时需要删除文件！");
						//删除旧文件
						this.manifestListDao.deleteByAppId(this.appConfig.getAppId());
						List<HashMap<String, String>> maps = ManifestManager.create(context, nativeStorage).parseManifest(new String(byteData));
						this.manifestListDao.insertAll(maps);
						removeStaleFiles(map);
					} else {
						AppLog.debug(TAG,"对比新旧Manifest得到下载数量为0，此时直接显示！");
					}
					// The manifest is written before the version file.
					nativeStorage.saveFile(appConfig.getManifest(), byteData);
					nativeStorage.saveFile(appConfig.getVersion(), versionBytes);
					// what=1 with arg1=1 makes UIHandler call reportErrorAndReload, which performs
					// the real load and reports code 1 as success.
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = 1;
					uiHandler.sendMessage(msg);
				}
								
			}else{
				// Failures report 40403 for the version URL, 40404 for the manifest URL and 404
				// for anything else. Each goes to both the listener and the client.
				String errorMsg = "数据加载失败：url=" + urlId;
				AppLog.debug(TAG, errorMsg);
				if(versionUrl.equals(urlId)) {
					reportError(40403, errorMsg, currentUrl); //40403是版本号下载统一报的错误码
				}else if(manifestUrl.equals(urlId)) {
					reportError(40404, errorMsg, currentUrl); //40404是Manifest清单下载统一报的错误码
				}else {
					reportError(404, errorMsg, currentUrl);
				}
				
			}
		}
	}
	
	private void removeStaleFiles(List<HashMap<String, String>> maps) {
	}
	
	@Override
	public void onDownLoadResult(int state, Object response, String urlId,
			int index, Object extra) {	
	}
	
	/**
	 * 报告错误，并重新加载当前页面
	 * 
	 * @param errorCode
	 * @param message
	 */
	private void reportErrorAndReload(int errorCode, String message, String url) {
		// The single place where the cache path actually loads currentUrl, as a POST when a body
		// is pending. The client argument is null, so only the listener hears the code.
		try {
			if (pendingPostData != null) {
				super.postUrl(currentUrl, pendingPostData);
			} else {
				super.loadUrl(currentUrl);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e.toString());
		}
		
		notifyLoadingFinish(errorCode, message, url, null);
	}
	
	/**
	 * 注册自定义处理事件监听类。
	 * 
	 * @param listener
	 */
	public void setManifestWebViewListener(ManifestWebViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取自定义处理类
	 * 
	 * @return
	 */
	public ManifestWebViewListener getManifestWebViewListener() {
		return listener;
	}
	
	/**
	 * 开始加载页面
	 * 
	 * @param url
	 */
	private void notifyLoadingBegin(String url) {
		// Calls the listener, then the client's onPageStarted, and then starts the timeout watch.
		AppLog.info(TAG, "onLoadingBegin url=" + url);
		if (listener != null) {
			listener.onLoadFinished();
		}
		if (webViewClient != null) {
			webViewClient.onPageStarted(this, url, null);
		}
		startTimeoutWatch();
	}
	
	/**
	 * @param errorCode
	 * @param message
	 */
	private void reportError(int errorCode, String message, String url) {
		// Passes webViewClient, so the client also receives onPageFinished for code 1 or
		// onReceivedError for any other code.
		notifyLoadingFinish(errorCode, message, url, webViewClient);
	}
	
	/**
	 * @param errorCode
	 * @param message
	 * @param client
	 */
	private void notifyLoadingFinish(int errorCode, String message, String url, ManifestWebViewClient client) {
		// The listener's onError receives every code, including 1 for a normal load.
		AppLog.info(TAG, "onLoadingFinish state=" + errorCode+" url="+url+" " + message);
		if (listener != null) {
			listener.onError(errorCode, message);
		}
		if (client != null) {
			if(errorCode == 1) { //errorCode==1时表示正常加载页面
				webViewClient.onPageFinished(this, url);
			}else {
				webViewClient.onReceivedError(this, errorCode, message, url);
			}
			
		}
	}
	
	/**
	 * 判断是否可以回滚
	 * 
	 * @param url
	 * @return
	 */
	public boolean tryGoBackHistory(String url) {
		// lastIndexOf removes the most recent match. For example, history [a, b, a] with url a
		// becomes [a, b], and the method returns true. It returns false when the URL is absent.
		if (historyUrls.size() == 0) {
			return false;
		}
		
		AppLog.warn(TAG, "tryGoBackHistory ========== " + url);
		for (String u : historyUrls) {
			AppLog.info(TAG, "tryGoBackHistory : " + u);
		}
		
		int index = historyUrls.lastIndexOf(url);
		if (index >= 0) {
			removedUrl = historyUrls.remove(index);
			AppLog.warn(TAG, "tryGoBackHistory remove url=" + removedUrl);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Set to false when each watch starts and to true by the timeout task. onActionResult checks
	 * it.
	 */
	private boolean timedOut = false;
	
	/**
	 * Restarts the watch, loads currentUrl directly and reports code 1 to the listener only.
	 */
	Runnable fallbackLoadTask = new Runnable() {
		@Override
		public void run() {
			startTimeoutWatch();
			loadUrlSuper(currentUrl);
			notifyLoadingFinish(1,"不替换本地资源,使用原生webview加载页面",currentUrl,null);
		}
	};
	
	/**
	 * 启动超时任务
	 */
	private void startTimeoutWatch() {
		// A loadTimeout of 0 or less turns the watch off. For example, with 5000 ms and a version
		// reply at 2 s, the manifest request restarts the watch. The first waiter wakes at 5 s,
		// sees a different loadStartTime and stays silent, and the second can fire at 7 s.
		if (appConfig.getLoadTimeout() > 0) {
			loadStartTime = System.currentTimeMillis();
			final long startTime = loadStartTime;
			
			timedOut = false;

			final Runnable timeoutTask = new Runnable() {
				public void run() {
					AppLog.error(TAG, "TIMEOUT ERROR!");
					// Runs on the handler. If offline mode is on and cached content exists, a
					// what=1 message loads currentUrl. Either way, 403 is reported to the listener
					// and the client.
					timedOut = true;
					if (appConfig.isOfflineEnable()) {
						String html = nativeStorage.readCachedContent(cacheKey, context);
						if (html != null) {
							cachedContent = html;
							Message msg = new Message();
							msg.what = 1;
							msg.arg1 = 404;
							msg.obj = "TIMEOUT ERROR!";
							uiHandler.sendMessage(msg);
						}
					}
					reportError(403, "TIMEOUT ERROR!", currentUrl);
				}
			};
			
			// Waits on its own monitor for the full timeout, since nothing notifies it. Only an
			// interrupt ends the wait early.
			final Runnable waitTask = new Runnable() {
				public void run() {
					try {
						synchronized (this) {
							wait(appConfig.getLoadTimeout());
						}
					} catch (InterruptedException e) {
						AppLog.error(TAG, e.toString());
					}
					
					// 期间没有重新计时才算超时
					if (loadStartTime == startTime) {
						uiHandler.post(timeoutTask);
					}
				}
			};
			
			// The waiting thread is started from the handler, so it begins after messages already
			// queued ahead of it.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					Thread t = new Thread(waitTask);
					t.start();
				}
			});
		}
	}
	
	class ManifestJavascriptInterface {
	}
	
	/**
	 *处理HandlerMesssage
	 */
	static class UIHandler extends Handler {
		/**
		 * A weak reference, so that queued messages do not keep the view alive. Messages are
		 * ignored once the view is gone.
		 */
		WeakReference<ManifestWebView> vRef;
		
		UIHandler(ManifestWebView view) {
			vRef = new WeakReference<ManifestWebView>(view);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			ManifestWebView view = vRef.get();
			if (view != null) {
				if (msg.what == 1) {
					view.reportErrorAndReload(msg.arg1, msg.obj + "", view.currentUrl);
				} else if (msg.what == 2) {
					view.clearWebCache();
				} 
			}
		}
	};
	
	public void clearWebCache() {
		// true also removes the cached disk files.
		super.clearCache(true);
	}
	
	public WebAppConfig getAppConfig() {
		return appConfig;
	}
	
	public WebAppNativeStorage getAppNativeStorage() {
		return nativeStorage;
	}
	
	/**
	 * 处理缓存机制的Http返回结果
	 * @param versionInfo
	 */
	private void handleVersionInfo(VersionInfo versionInfo) {
		// A supported update and a forced update act the same way: the manifest is fetched and the
		// timer restarts. Any other result rebuilds the file set from the local manifest and loads
		// at once.
		if(versionInfo.getUpgradeType() == VersionInfo.UpgradeType.SUPPORT_UPDATE) {
			AppLog.info(TAG, "返回版本号 建议更新"+versionUrl);
			this.httpAction.request(manifestUrl, null);
			startTimeoutWatch(); //下载清单时重新计时
		}
		else if(versionInfo.getUpgradeType() == VersionInfo.UpgradeType.FORCE_UPDATE) {
			AppLog.info(TAG, "返回版本号 强制更新"+versionUrl);
			this.httpAction.request(manifestUrl, null);
			startTimeoutWatch(); //下载清单时重新计时
		}else {
			AppLog.info(TAG, "返回版本号 不需要更新"+versionUrl);
			AppGlobal.getInstance().setFileSet(ManifestManager.create(context, nativeStorage).parseFilePaths(nativeStorage.readLocalManifest()));
			if(AppGlobal.getInstance().getFileSet()!=null) {
				AppLog.debug(TAG, "缓存清单中文件个数为:"+AppGlobal.getInstance().getFileSet().size());
			}
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 1;
			uiHandler.sendMessage(msg);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only key codes in interceptedKeyCodes get custom handling. The volume keys fire a
		// document event in the page through the overridden loadUrl, and every other key uses the
		// default handling.
		boolean willHandle = false;
		boolean result = true;
		if (interceptedKeyCodes.contains(keyCode)) {
			willHandle = true;
		}
		if (willHandle) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				loadUrl("javascript:cordova.fireDocumentEvent('volumedownbutton');");
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				loadUrl("javascript:cordova.fireDocumentEvent('volumeupbutton');");
			}else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
