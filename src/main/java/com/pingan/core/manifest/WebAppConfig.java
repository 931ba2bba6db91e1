/*
 * Holds one web app's cache settings and the two URL tests used when requests are intercepted.
 * isUnderHostRoot compares scheme-stripped URLs by prefix with hostWebroot. shouldInterceptFile
 * matches URL endings against a "|"-separated list. The two path getters build locations from
 * appId and, for the cache path, from values in AppGlobal.
 */
package com.pingan.core.manifest;

import android.text.TextUtils;

import java.io.File;

/**
 * Web App配置类
 */
public class WebAppConfig
{

	private String appId;// 应用ID
	/**
	 * Stays null until a non-empty list is set; while null, shouldInterceptFile accepts every
	 * non-null URL.
	 */
	private String[] interceptRequestFileArray = null;// 应缓存的文件，拦截这部分文件请求
	private boolean isOpenCache;// 是否开启缓存
	private String hostWebroot;// 网站根目录
	private String version;// 版本
	private String manifest;// 缓存清单文件名称
	private String interceptRequestFiles;// 拦截请求文件，1|2|3
	private boolean isReplaceLocalpath;// 是否需要本地文件替换
	private String sdcardRoot;// 本地根目录
	private String assetsCacheFolder;// 本地缓存目录
	private int loadTimeout;// 加载超时时间
	private String javascriptInterfaceName;// Js接口名称
	private boolean isOfflineEnable;// 是否离线可用
	private boolean debugMode;// 是否处于开发模式

	public String getAppId()
	{
		return appId;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public boolean isOpenCache()
	{
		return isOpenCache;
	}

	public void setOpenCache(boolean isOpenCache)
	{
		this.isOpenCache = isOpenCache;
	}

	public String getHostWebroot()
	{
		return hostWebroot;
	}

	public void setHostWebroot(String hostWebroot)
	{
		this.hostWebroot = hostWebroot;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getManifest()
	{
		return manifest;
	}

	public void setManifest(String manifest)
	{
		this.manifest = manifest;
	}

	public void setInterceptRequestFiles(String interceptRequestFiles)
	{
		this.interceptRequestFiles = interceptRequestFiles;
		// A null or empty string leaves the earlier array in place. "js|css|png" splits to
		// ["js","css","png"]; the pipe is escaped because split takes a regular expression.
		if (!TextUtils.isEmpty(interceptRequestFiles))
		{
			interceptRequestFileArray = interceptRequestFiles.split("\\|");
		}
	}

	public void setReplaceLocalpath(boolean isReplaceLocalpath)
	{
		this.isReplaceLocalpath = isReplaceLocalpath;
	}

	public String getSdcardRoot()
	{
		return sdcardRoot;
	}

	public void setSdcardRoot(String sdcardRoot)
	{
		this.sdcardRoot = sdcardRoot;
	}

	public void setAssetsCacheFolder(String assetsCacheFolder)
	{
		this.assetsCacheFolder = assetsCacheFolder;
	}

	public int getLoadTimeout()
	{
		return loadTimeout;
	}

	public void setLoadTimeout(int loadTimeout)
	{
		this.loadTimeout = loadTimeout;
	}

	public String getJavascriptInterfaceName()
	{
		return javascriptInterfaceName;
	}

	public void setJavascriptInterfaceName(String javascriptInterfaceName)
	{
		this.javascriptInterfaceName = javascriptInterfaceName;
	}

	public boolean isOfflineEnable()
	{
		return isOfflineEnable;
	}

	public void setOfflineEnable(boolean isOfflineEnable)
	{
		this.isOfflineEnable = isOfflineEnable;
	}

	/**
	 * 获取缓存路径
	 * 
	 * @return 缓存目录/sdcardRoot/包名/appId
	 */
	public String getCachePath()
	{
		// The leading "" makes the whole expression string concatenation. For example, cache dir
		// "/c", sdcardRoot "pa", package "com.x" and appId "app1" give "/c/pa/com.x/app1"; unset
		// fields appear as "null".
		return "" + AppGlobal.getInstance().getCacheDir() + File.separator + sdcardRoot + File.separator
			+ AppGlobal.getInstance().getPackageName() + File.separator + appId;
	}

	
	public String getWebCachePath()
	{
		// Relative path; with appId "app1" it is "webcache/app1" on a system using "/" as the
		// separator.
		return "webcache" + File.separator + appId;
		
	}
	/**
	 * 是否拦截文件请求
	 * 
	 * @param url
	 * @return
	 */
	public boolean shouldInterceptFile(String url)
	{
		if (url == null)
		{
			return false;
		}
		else if (interceptRequestFileArray != null)
		{
			for (String fileType : interceptRequestFileArray)
			{
				// Matching is by plain suffix, so with "css" in the list "a/style.css" is
				// intercepted.
				if (fileType != null && url.endsWith(fileType))
				{
					return true;
				}
			}
		}
		else
		{
			return true;
		}
		return false;
	}

	/**
	 * 是否是在主域名下
	 * 
	 * @param url
	 * @return
	 */
	public boolean isUnderHostRoot(String url)
	{
		if (url == null)
		{
			return false;
		}
		else
		{
			String filePath = "";
			if (url.startsWith("https:"))
			{ // 跳过http协议
				filePath = url.replace("https:", "");
			}
			else if (url.startsWith("http:"))
			{
				filePath = url.replace("http:", "");
			}
			String rootFilePath = "";
			String rootUrl = this.hostWebroot;
			if (rootUrl.startsWith("https:"))
			{ // 跳过http协议
				rootFilePath = rootUrl.replace("https:", "");
			}
			else if (rootUrl.startsWith("http:"))
			{
				rootFilePath = rootUrl.replace("http:", "");
			}
			return filePath.startsWith(rootFilePath);
		}
	}

	@Override
	public String toString()
	{
		return "AppConfig [appId=" + appId + ", isOpenCache=" + isOpenCache + ", hostWebroot=" + hostWebroot
			+ ", version=" + version + ", manifest=" + manifest + ", interceptRequestFiles=" + interceptRequestFiles
			+ ", isReplaceLocalpath=" + isReplaceLocalpath + ", sdcardRoot=" + sdcardRoot + ", assetsCacheFolder="
			+ assetsCacheFolder + ", loadTimeout=" + loadTimeout + ", javascriptInterfaceName="
			+ javascriptInterfaceName + ", isOfflineEnable=" + isOfflineEnable + "]";
	}

	public boolean isDebugMode()
	{
		return debugMode;
	}

	public void setDebugMode(boolean debugMode)
	{
		this.debugMode = debugMode;
	}
}
