/*
 * Turns a manifest JSON document, whose wwwroot array is a tree of file and folder nodes, into
 * flat lists of download entries or into a set of relative paths. Any path whose ".." segments
 * climb above the root is rejected. syncManifest drives an update: when the current version has no
 * stored rows yet, it parses the new manifest and the previously saved one, diffs them into add,
 * change and delete records, and writes those through ManifestDao. It then returns whatever the
 * database holds for the current version. The context is read from AppGlobal when an instance is
 * constructed.
 */
package com.pingan.core.manifest;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.core.manifest.db.ManifestDao;
import com.pingan.core.manifest.http.HttpHelper;
import com.pingan.core.manifest.log.AppLog;
import com.pingan.core.manifest.utils.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manifest相关处理类
 */
@NBSInstrumented
public class ManifestManager {
	public static final String LOG_TAG = ManifestManager.class.getSimpleName();

	private Context context;
	private WebAppNativeStorage storage;

	private ManifestManager(WebAppNativeStorage storage){
		this.context = AppGlobal.getInstance().getContext();
		this.storage = storage;
	}

	public static ManifestManager create(Context context, WebAppNativeStorage storage){
		return new ManifestManager(storage);
	}

	/**
	 * 解析manifest字符串
	 * @param manifestData
	 */
	public List<HashMap<String, String>> parseManifest(String manifestData){
		// Passes no version, so every entry's version value is null.
		return parseManifestVersion(manifestData, null, null);
	}

	/**
	 * 解析manifest字符串 ，根据版本号验证每个文件所属版本
	 * @param manifestData manifest数据，json串
	 * @param version 默认版本号，build号
	 * @param baseUrl 此处用于处理相对路径的文件名，以筛选会被添加的文件
	 */
	public List<HashMap<String, String>> parseManifestVersion(String manifestData, String version, String baseUrl){
		JSONObject manifestObj;
		String rootpath;
		String rootname;
		JSONArray wwwrootArr;
		List<HashMap<String, String>> list = null;

		// Null input, bad JSON, a missing wwwroot array or a nested error gives null, so a
		// partial list is never returned.
		if(null != manifestData){
			list = new ArrayList<HashMap<String,String>>();
			try {
				manifestObj = NBSJSONObjectInstrumentation.init(manifestData);

				rootpath = manifestObj.optString("rootpath");
				// rootname keeps the last slash: a rootpath of "dist/www" gives "/www", one
				// without slashes is used whole, and a missing rootpath gives an empty string.
				int lastIndex = rootpath.lastIndexOf("/");
				if(lastIndex == -1){
					rootname = rootpath;
				}else{
					rootname = rootpath.substring(lastIndex);
				}
				AppLog.debug(LOG_TAG, "rootpath=" + rootpath + " rootname=" + rootname + " version="+version);
				wwwrootArr = manifestObj.getJSONArray("wwwroot");
				//递归添加下载文件列表
				collectEntries(wwwrootArr, rootname, version, baseUrl, list);
			} catch (JSONException e) {
				AppLog.error(LOG_TAG, e.toString());
				list = null;
			}
		}

		return list;
	}

	/**
	 * Collects the relative paths of all files for request interception. Only null input gives
	 * null. On a JSON error, the set is returned as filled so far, and it is empty if the text is
	 * not valid JSON at all.
	 */
	public Set<String> parseFilePaths(String manifestData){
		JSONObject manifestObj;
		String rootpath;
		String rootname;
		JSONArray wwwrootArr;
		Set<String> set = null;

		if(null != manifestData){
			set = new HashSet<String>();
			try {
				manifestObj = NBSJSONObjectInstrumentation.init(manifestData);

				rootpath = manifestObj.optString("rootpath");
				int lastIndex = rootpath.lastIndexOf("/");
				if(lastIndex == -1){
					rootname = rootpath;
				}else{
					rootname = rootpath.substring(lastIndex);
				}
				AppLog.debug(LOG_TAG, "rootpath=" + rootpath + " rootname=" + rootname);
				wwwrootArr = manifestObj.getJSONArray("wwwroot");
				//递归添加下载文件列表
				collectFilePaths(wwwrootArr, rootname, set);
			} catch (JSONException e) {
				AppLog.error(LOG_TAG, e.toString());
			}
		}

		return set;
	}

	/**
	 * 收集文件路径，用于拦截所有请求
	 * @throws org.json.JSONException 
	 */
	private void collectFilePaths(JSONArray subTree, String parentPath, Set<String> set) throws JSONException {
		JSONObject obj;
		String name;
		String filepath;
		boolean isFolder;
		for(int i=0,len=subTree.length();i<len;i++){
			obj = (JSONObject) subTree.getJSONObject(i);

			// Only the string "1" marks a folder, so a missing flag counts as a file. A folder
			// must carry a children array, or getJSONArray throws and ends the whole walk.
			isFolder = "1".equals(obj.optString("folder", "0"))?true:false;
			name = obj.optString("name","");
			//获取下载文件相对路径
			filepath = Tools.joinPath(parentPath, name);
			if(isFolder){
				//递归获取所有文件路径
				collectFilePaths(obj.getJSONArray("children"), filepath, set);
			}else if(!isOutsideRoot(filepath)){
				//添加到文件路径集合中
				set.add(filepath);
			}
		}
	}

	/**
	 * 生成下载文件列表
	 * @param subTree manifest文件中的wwwroot节点
	 * @param parentPath 此对象的父对象路径
	 * @param version 默认版本号，build号
	 * @param baseUrl 此处用于处理相对路径的文件名，以筛选会被添加的文件
	 * @param list 已产生的文件下载对象列表
	 */
	private void collectEntries(JSONArray subTree, String parentPath, String version, String baseUrl, List<HashMap<String, String>> list) throws JSONException {
		HashMap<String, String> entry;
		JSONObject obj;
		boolean isFolder;
		String name;
		String last_modified;
		String filepath;
		String fileUrl;
		for(int i=0,len=subTree.length();i<len;i++){
			obj = (JSONObject) subTree.getJSONObject(i);

			isFolder = "1".equals(obj.optString("folder", "0"))?true:false;
			name = obj.optString("name","");
			last_modified = obj.optString("lastModified","");
			//获取下载文件相对路径
			filepath = Tools.joinPath(parentPath, name);

			//指向host的路径时就不能拼接相对路径，而是拼接origin的相对路径
			fileUrl = Tools.joinPath(baseUrl, filepath);
			if(name.startsWith("/")){
				// 比如设置webroot为http://m.baidu.com/abc.html， manifest文件中写的订阅路径为/abc.js
				// 此时host为http://m.baidu.com

				fileUrl = Tools.joinPath(HttpHelper.getOrigin(baseUrl), name);
				AppLog.verbose(LOG_TAG, "相对host路径的文件："+fileUrl);
			}
			if(isFolder){
				//递归获取所有文件路径
				collectEntries(obj.getJSONArray("children"), filepath, version, baseUrl, list);
			}else{
				//不是文件夹
				if(isOutsideRoot(filepath)){
					AppLog.info(LOG_TAG, "忽略超出根目录的文件：" + filepath);
					continue;
				}
				// Only files reach this point, so isFolder is always "0". Every entry starts with
				// state "0" and action "0", and appid comes from the storage's config.
				entry = new HashMap<String, String>();
				//添加app id 参数
				entry.put("appid", storage.getConfig().getAppId());
				//下载地址
				entry.put("url", fileUrl);
				//下载文件路径
				entry.put("path", filepath);
				//是否是文件夹
				entry.put("isFolder", isFolder?"1":"0");
				//最后修改时间
				entry.put("lastModified", last_modified);
				//状态：未完成
				entry.put("state", "0");
				//版本号
				entry.put("version", version);
				//操作： 添加
				entry.put("action", "0");

				list.add(entry);
			}
		}
	}

	/**
	 * 判断相对路径中的 ".." 是否会跳出根目录
	 */
	private static boolean isOutsideRoot(String path){
		if(null == path){
			return false;
		}
		// Tracks depth over segments split on / or \, skipping empty and "." segments. "a/../../b"
		// goes 1, 0, -1 and is rejected, while "./a/../b" never drops below 0.
		int depth = 0;
		for(String segment : path.split("[/\\\\]")){
			if(segment.length() == 0 || ".".equals(segment)){
				continue;
			}
			if("..".equals(segment)){
				if(--depth < 0){
					return true;
				}
			}else{
				depth++;
			}
		}
		return false;
	}

	/**
	 * 同步更新 manifest
	 * @param newManifestData 新的manifest数据
	 * @param versionInfo 当前版本信息
	 * @return 所有需要更新的文件下载信息（差异文件列表）
	 */
	public List<HashMap<String, String>> syncManifest(String newManifestData, VersionInfo versionInfo){
		// Diffs are computed only when this version has no rows for the app yet. On later calls
		// with the same version, the stored rows are returned as they are.
		ManifestDao manifestDao = new ManifestDao(context);
		List<HashMap<String, String>> newFileList;
		List<HashMap<String, String>> differentList = null;

		WebAppConfig config = storage.getConfig();
		//判断当前manifest版本是否已经存在数据库，存在则跳过
		if(!manifestDao.hasVersion(versionInfo.getCurrentVersion()+"", config.getAppId())){
			AppLog.debug(LOG_TAG, "version=" + versionInfo.getCurrentVersion() + " 在数据库中不存在，先保存");

			InputStream is;
			String oldManifestData = null;

			try {
				//第一次初始化的时候app从assets拷贝的文件，没有更新记录，但存储在sdcard中

				//获取本地已保存的 manifest字符串
				oldManifestData = storage.getManifestData();
				// With no stored manifest string, the manifest file named in the config is read
				// instead. An IOException leaves oldManifestData null.
				if(TextUtils.isEmpty(oldManifestData)){
					//从文件获取
					is = storage.openInputStream(config.getManifest(), true);
					if(null != is){
						oldManifestData = storage.readString(is);
					}
				}

			} catch (IOException e) {
				AppLog.info(LOG_TAG, e.toString());
			}

			AppLog.debug(LOG_TAG, "oldManifestData="+oldManifestData);
			//新的manifest文件解析、处理 生成下载文件列表
			newFileList = parseManifestVersion(newManifestData, versionInfo.getCurrentVersion()+"", config.getHostWebroot());
			//第一次初始化时生成旧的manifest记录，使用最低版本，生成当前版本manifest文件中存在，但旧manifest文件中不存在的更新记录
			List<HashMap<String, String>> oldFileList = parseManifestVersion(oldManifestData, versionInfo.getMinVersion()+"", config.getHostWebroot());
			// A missing or unparsable old manifest makes oldFileList null, and diffEntries then
			// returns the whole new list, so every file counts as an add. An unparsable new
			// manifest yields null.
			differentList = diffEntries(oldFileList, newFileList);

			// A forced update deletes every stored row for this app before inserting the diff.
			// Other upgrade types insert the diff alongside the existing rows.
			if(VersionInfo.UpgradeType.FORCE_UPDATE == versionInfo.getUpgradeType()){
				//判断当前manifest版本是否已经存在数据库，存在则跳过
				if(differentList != null && !manifestDao.hasVersion(versionInfo.getCurrentVersion()+"", config.getAppId())){
					//强制更新
					AppLog.debug(LOG_TAG, "清空数据库，加入新的变更记录："+differentList.size()+"个记录");

					//清空数据库
					manifestDao.deleteByAppId(config.getAppId());

					//添加新的更新记录
					manifestDao.insertManifests(differentList, true);
				}
			}else{
				//添加新的更新记录
				if(differentList != null){

					if(AppLog.DEBUG){
						AppLog.debug(LOG_TAG, "== list.size = " + differentList.size());

						for(HashMap<String, String> map : differentList){
							AppLog.debug(LOG_TAG, "==" + map);
						}
					}

					manifestDao.insertManifests(differentList, false);
				}else{
					AppLog.debug(LOG_TAG, "对比Manifest结果为空");
				}
			}
		}else{
			AppLog.debug(LOG_TAG, "version=" + versionInfo.getCurrentVersion() + " 在数据库中已存在");
		}

		// The result is read back from the database rather than taken from the diff, so it
		// includes rows stored under the current version by earlier calls.
		List<HashMap<String, String>> downloadList = manifestDao.getManifestsByVersion(versionInfo.getCurrentVersion()+"", config.getAppId());
		AppLog.debug(LOG_TAG, "downloadList.size = " + downloadList.size());

		return  downloadList;
	}
	
	/**
	 * 对比新旧文件列表，产生差异列表
	 * @param oldManifestFiles 旧的文件列表
	 * @param newManifestFiles 新的文件列表
	 * @return 需要更新的文件列表
	 */
	private List<HashMap<String, String>> diffEntries(List<HashMap<String, String>> oldManifestFiles, List<HashMap<String, String>> newManifestFiles){
		// Matches entries by path. A matched file is reported only when its new lastModified is
		// non-blank and differs from the old one, and an unmatched new file counts as an add. Old
		// entries left unmatched are re-marked as deletions. Example: old {a.js t1, b.js t1} and
		// new {a.js t2, c.js t3} give a.js, c.js, then b.js marked for deletion.
		List<HashMap<String, String>> differentList = null;
		
		// If either list is null, the new list is returned as is, and it may itself be null.
		if(null == oldManifestFiles || null == newManifestFiles){
			return newManifestFiles;
		}
		
		differentList = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> newFileObj;
		String newFilePath;
		String newFileIsFolder;
		int size;
		HashMap<String, String> oldFileObj;
		String oldFilePath;

		for (Iterator<HashMap<String, String>> it = newManifestFiles.iterator(); it.hasNext();) {
			newFileObj = it.next();

			if(null == newFileObj){
				continue;
			}
			newFilePath = newFileObj.get("path");

			if(Tools.isBlank(newFilePath)){
				continue;
			}

			newFileIsFolder = newFileObj.get("isFolder");

			boolean hasSameName = false;

			for(int i = 0,len = oldManifestFiles.size();i < len;i++){
				
				oldFileObj = oldManifestFiles.get(i);

				if(null == oldFileObj){
					continue;
				}

				oldFilePath = oldFileObj.get("path");

				if(Tools.isBlank(oldFilePath)){
					continue;
				}

				if(newFilePath.equals(oldFilePath)){
					hasSameName = true;
					//文件名相同则比较更新日期
					if("0".equals(newFileIsFolder)){
						//只跟单个文件的更新时间做比较，目录更新与否不需要管
						String newLastModified = newFileObj.get("lastModified");
						//数据库保存的最后更新时间
						String oldLastModified = oldFileObj.get("lastModified");

						if(Tools.isBlank(newLastModified)){
							AppLog.info(LOG_TAG, "新的 last_modified 为空~！！");
						}else{
							if(!newLastModified.equals(oldLastModified)){
								//单个非目录文件对比最后更新时间不一致
								differentList.add(newFileObj);
								AppLog.verbose(LOG_TAG, "找到变更的记录：" + newFileObj);
							}
						}
					}

					//文件列表中只要有文件名相同的就直接从旧的文件列表中删除
					oldManifestFiles.remove(i);
					size = oldManifestFiles.size();
					i--;
					len--;
					// Each new entry consumes at most one old entry with the same path. A
					// duplicated old path therefore leaves a copy behind, which is marked for
					// deletion unless another new entry also has that path.
					break;
				}
			}

			if(!hasSameName){
				if("0".equals(newFileIsFolder)){
					differentList.add(newFileObj);
					AppLog.verbose(LOG_TAG, "找到新增的记录：" + newFileObj);
				}
			}
		}

		// The caller's old list is changed in place: matched entries were removed above, and these
		// leftover maps are edited and added while keeping the version they were parsed with.
		for (Iterator<HashMap<String, String>> iterator = oldManifestFiles.iterator(); iterator.hasNext();) {
			HashMap<String, String> pathObj = (HashMap<String, String>) iterator.next();
			pathObj.put("action", "1"); // 1 删除 0 添加
			pathObj.put("state", "0");
			differentList.add(pathObj);
			AppLog.verbose(LOG_TAG, "找到需要删除的记录：" + pathObj);
		}
		
		return differentList;
	}

}
