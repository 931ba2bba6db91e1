/*
 * Process-wide singleton holding the application context, the offline cache directory and the web
 * app configurations read from the "apps" list of PAConfig. The context is set first; findConfig
 * then lazily runs init, which picks a writable storage directory, builds one WebAppConfig per app
 * entry and records the last non-empty webroot as the static host. A URL is matched to a config by
 * comparing the URL and each webroot with the http or https scheme removed, and the first config
 * whose webroot is a prefix wins.
 */
package com.pingan.core.manifest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pingan.core.manifest.log.AppLog;
import com.pingan.core.manifest.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全局信息
 */
@SuppressLint("NewApi")
public class AppGlobal {

	private static final String TAG = AppGlobal.class.getSimpleName();
	
	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully
	 * constructed object.
	 */
	private static volatile AppGlobal instance = null;
	
	/**
	 * 应用包标识
	 */
	private String packageName = "";
	
	private Context context;
	
	/**
	 * 应用配置列表
	 */
	private List<WebAppConfig> webAppConfigs;
	
	/**
	 * 当前app对应访问的主机名
	 */
	private static String host = "";
	
	/**
	 * 离线缓存文件夹名称
	 */
	private String cacheDirName = "_manifest_cache";
	
	/**
	 * 离线模式webroot的文件夹名称
	 */
	private String rootDirName = "manifest_root";
	
	/**
	 * 离线文件缓存路径
	 */
	private String cacheDir = "";
	
	/**
	 * Set true by init whenever a context exists, and cleared only when no writable storage
	 * directory can be found.
	 */
	private boolean cacheEnabled = false;
	
	private Set<String> fileSet;
	
	public Set<String> getFileSet() {
		return fileSet;
	}

	public void setFileSet(Set<String> fileSet) {
		this.fileSet = fileSet;
	}

	private AppGlobal(){
		
	}
	
	public static AppGlobal getInstance(){
		if(null == instance){
			synchronized (AppGlobal.class) {
				if(null == instance){
					instance = new AppGlobal();
				}
			}
		}
		return instance;
	}
	
	public Context getContext(){
		return context;
	}

	/**
	 * Set by each ManifestWebView; the application context is kept.
	 */
	public void setContext(Context context){
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Runs lazily from findConfig and replaces fileSet on every run. Without a context, or when no
	 * storage is writable, webAppConfigs stays null, so each later findConfig call runs init
	 * again.
	 */
	private void init(){
		fileSet = new HashSet<String>();
		if(null != context){
			
			this.packageName = context.getPackageName();
			File f;
			f = context.getExternalFilesDir(null);
			
			cacheEnabled = true;
			
			//判断是否获取到sdcard路径，并且是否有文件写入权限
			if(null == f){
				cacheDir = Environment.getExternalStorageDirectory().toString();
				if(!new File(cacheDir).canWrite()){
					// Falls back to the writable sibling of the storage root with the most free
					// space. If there is none, caching is disabled and no configs are loaded.
					cacheDir = findWritableSdcard();
					if(null == cacheDir){
						cacheEnabled = false;
						AppLog.info(TAG,"没有可写入的sdcard控件，关闭离线缓存");
						return;
					}else{
						AppLog.verbose(TAG,"通过非正常渠道获取sdcard存储路径： "+cacheDir);
					}
				}
			}else{
				cacheDir = f.getAbsolutePath();
			}
			
			webAppConfigs = new ArrayList<WebAppConfig>();
			
			//获取配置信息
			PAConfig config = new PAConfig();
			config.init(context);
			
			ArrayList<HashMap<String, String>> appsList = config.getList("apps");
			if(null != appsList){
				AppLog.info(TAG, "获取应用配置信息列表：" + appsList.size());
				for(HashMap<String, String> appMap : appsList){
					WebAppConfig webAppConfig = new WebAppConfig();
					webAppConfig.setAppId(appMap.get("APP_ID"));
					webAppConfig.setOpenCache("true".equals(appMap.get("IS_OPEN_CACHE")));
					webAppConfig.setHostWebroot(appMap.get("HOST_WEBROOT"));
					webAppConfig.setVersion(appMap.get("VERSION"));
					webAppConfig.setManifest(appMap.get("MANIFEST"));
					webAppConfig.setInterceptRequestFiles(appMap.get("INTERCEPT_REQUEST_FILES"));
					webAppConfig.setReplaceLocalpath("true".equals(appMap.get("IS_REPLACE_LOCALPATH")));
					webAppConfig.setJavascriptInterfaceName(appMap.get("JAVASCRIPT_INTERFACE_NAME"));
					webAppConfig.setOfflineEnable("true".equals(appMap.get("IS_OFFLINE_ENABLE")));
					webAppConfig.setDebugMode("true".equals(appMap.get("IS_SUPPORT_UNDER_30API")));
					// These three values come from the top-level config rather than from the app
					// entry, so every app config gets the same ones.
					webAppConfig.setSdcardRoot(config.getValue("SDCARD_ROOT"));
					webAppConfig.setAssetsCacheFolder(config.getValue("ASSETS_CACHE_FOLDER"));
					String loadTimeout = config.getValue("LOAD_TIMEOUT");
					try {
						webAppConfig.setLoadTimeout(Integer.parseInt(loadTimeout));
					} catch (Exception e) {
						// 超时配置无效时保留默认值
					}
					webAppConfigs.add(webAppConfig);
					if(!TextUtils.isEmpty(webAppConfig.getHostWebroot())){
						host = webAppConfig.getHostWebroot();
						if(!host.endsWith("/")){
							host = host + "/";
						}
					}
					AppLog.info(TAG, "设置当前app访问主机名：" + host);
				}
			}
		}
	}
	
	/**
	 * 查询当前可用大小最大的存储空间
	 */
	private static String findWritableSdcard(){
		// Scans the directories next to the external storage root and keeps only writable ones
		// with strictly more free space than the best so far. Directories reporting 0 bytes are
		// therefore never chosen, and null means none qualified.
		final File[] files = Environment.getExternalStorageDirectory().getParentFile().listFiles();
		String targetPath = null;
		if(null == files){
			return targetPath;
		}
		long existAvailableSize = 0;
		long tempAvailableSize = 0;
		String tempFilePath = null;
		for(int i=0,len=files.length; i<len; i++){
			if(files[i].canWrite()){
				tempFilePath = files[i].getAbsolutePath();
				tempAvailableSize = FileUtils.getAvailableSize(tempFilePath);
				AppLog.verbose(TAG, "目录："+tempFilePath+"可用大小："+tempAvailableSize);
				if(tempAvailableSize > existAvailableSize){
					existAvailableSize = tempAvailableSize;
					targetPath = tempFilePath;
				}
			}
		}
		
		return targetPath;
	}
	
	public String getPackageName(){
		return packageName;
	}

	public String getCacheDir() {
		return cacheDir;
	}
	
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}
	
	/**
	 * Loads the configs on first use, then returns the first one, in config order, whose non-empty
	 * webroot matches url by isSameHost. Returns null when nothing matches or nothing could be
	 * loaded.
	 */
	public WebAppConfig findConfig(String url){
		if(null == webAppConfigs || webAppConfigs.size() <= 0){
			init();
		}
		if(null != webAppConfigs && webAppConfigs.size() > 0){
			for(WebAppConfig webAppConfig : webAppConfigs){
				if(null != webAppConfig){
					String hostWebroot = webAppConfig.getHostWebroot();
					if(!TextUtils.isEmpty(hostWebroot)){
						if(isSameHost(url, hostWebroot)){
							return webAppConfig;
						}
					}
				}
			}
		}else{
			return null;
		}
		return null;
	}

	public boolean isSameHost(String url, String hostRoot){
		String urlHost = "";
		if (url.startsWith("https:")) {
			urlHost = url.replace("https:", "");
		} else if (url.startsWith("http:")) {
			urlHost = url.replace("http:", "");
		}

		String httpHost = "";
		if (hostRoot.startsWith("https:")) {
			httpHost = hostRoot.replace("https:", "");
		} else if (hostRoot.startsWith("http:")) {
			httpHost = hostRoot.replace("http:", "");
		}
		return urlHost.startsWith(httpHost);
	}
}
