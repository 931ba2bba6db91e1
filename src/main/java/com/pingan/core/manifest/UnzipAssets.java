/*
 * Holds public static settings for copying template files out of assets: a copy flag, root and
 * pending paths, directory names, a request-time key and default version strings. wwwRootTempName
 * is built once, when the class loads, from the starting wwwRootName, so reassigning wwwRootName
 * later does not change it.
 */
package com.pingan.core.manifest;

public class UnzipAssets {
	protected final static String TAG = UnzipAssets.class.getSimpleName();

	/**
	 * 标注该APP是否需要从Assets中拷贝模板文件，缺省需要进行拷贝
	 */
	public static boolean enabled = true;
	/**
	 * 模板文件(manifest)的根绝对路径
	 */
	public static String rootPath = "";
	/**
	 * 缓存目录后缀，缺省为 _pa_manifest_cache
	 */
	public static String cacheSuffix = "_pa_manifest_cache";
	/**
	 * 缺省存储起始请求的时间的键值：request_time
	 */
	public static String requestTimeKey = "request_time";
	/**
	 * 缺省的历史版本 0
	 */
	public static String lastVersion = "0";
	/**
	 * 缺省的当前里程碑版本 0
	 */
	public static String currentVersion = "0";
	/**
	 * 当前里程碑版本的根目录
	 */
	public static String pendingPath = "";
	/**
	 * 模板根目录名称
	 */
	public static String manifestRootName = "manifest_root";
	/**
	 * 网站根目录名称
	 */
	public static String wwwRootName = "wwwroot";
	/**
	 * 中间过渡的目录
	 */
	public static String wwwRootTempName = wwwRootName + "_temp";
	/**
	 * 和本地缓存目录相关的目录
	 */
	public static String manifestCacheName = "manifest_cache";
	/**
	 * 表明是否解压缩完成标记位
	 */
	private static boolean done = false;
}
