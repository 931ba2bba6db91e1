/*
 * Stores module descriptors as a JSON array string in preferences under a key the caller supplies,
 * and fills in their on-device paths. Writes go through putModuleInfo, which keeps only
 * descriptive fields. Reads rebuild ModuleInfo objects with JsonUtil, so modulePath and sdPath
 * have to be recomputed after loading with setInstallMapPathInfo or setDownloadMapPathInfo.
 * addModuleInfo and removeModuleInfo read the whole stored list, change one entry and write
 * everything back.
 */
package com.pingan.anydoor.dynamic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONArrayInstrumentation;
import com.pingan.anydoor.dynamic.manager.ModuleDownloadManager;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.anydoor.library.module.ModuleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据保存管理
 */
@Instrumented
public class ModuleSaveUtils {
    /**
     * APK保存的路径
     **/
    public static final String MODULE_APK_DIR_NAME = "oneplug";
    /**
     * Jar、DEX保存的路径
     **/
    public static final String MODULE_JAR_DIR_NAME = "module";

    /**
     * An entry that already has the same moduleName is replaced.
     */
    public static void addModuleInfo(Context context, ModuleInfo moduleInfo, String mDownloadMap){
        Map<String, ModuleInfo> jarMap = getModuleInfo(context, mDownloadMap);
        jarMap.put(moduleInfo.moduleName, moduleInfo);
        saveModuleInfo(context, jarMap, mDownloadMap);
    }

    /**
     * Removing a name that is not stored still rewrites the list unchanged.
     */
    public static void removeModuleInfo(Context context, ModuleInfo moduleInfo, String mDownloadMap){
        Map<String, ModuleInfo> jarMap = getModuleInfo(context, mDownloadMap);
        jarMap.remove(moduleInfo.moduleName);
        saveModuleInfo(context, jarMap, mDownloadMap);
    }

    /**
     * Adds one object with twelve descriptive fields; org.json omits a key whose value is null. If
     * any put throws, the error is logged and the whole object is left out of the array.
     */
    private static void putModuleInfo(ModuleInfo info,JSONArray array){
        JSONObject jarObject = new JSONObject();
        try {
            jarObject.put("moduleName", info.moduleName);
            jarObject.put("md5Value", info.md5Value);
            jarObject.put("clsPath", info.clsPath);
            jarObject.put("originSource", info.originSource);
            jarObject.put("type", info.type);
            jarObject.put("version", info.version);
            jarObject.put("apkName", info.apkName);
            jarObject.put("resPath",info.resPath);
            jarObject.put("signature",info.signature);
            jarObject.put("priority",info.priority);
            jarObject.put("wifi",info.wifi);
            jarObject.put("downloadUrl",info.downloadUrl);
            array.put(jarObject);
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    /**
     * A null or empty map is stored as an empty string, which the getters read back as an empty
     * collection. Array order follows the map's key iteration.
     */
    public static void saveModuleInfo(Context context, Map<String, ModuleInfo> jarMap, String mDownloadMap){
        if(jarMap == null || jarMap.size() == 0){
            ModulePreferencesUtils.putString(context, mDownloadMap, "");
            return;
        }
        JSONArray fArray = new JSONArray();
        Set<String> fKeySet = jarMap.keySet();
        for (String key : fKeySet){
            ModuleInfo info = jarMap.get(key);
            putModuleInfo(info, fArray);
        }
        ModulePreferencesUtils.putString(context, mDownloadMap, !(fArray instanceof JSONArray) ? fArray.toString() : JSONArrayInstrumentation.toString(fArray));
    }

    public static void saveModuleInfoList(Context context, List<ModuleInfo> list, String mDownloadMap){
        if(list == null || list.size() == 0){
            ModulePreferencesUtils.putString(context, mDownloadMap, "");
            return;
        }
        JSONArray fArray = new JSONArray();
        for (ModuleInfo info : list){
            putModuleInfo(info, fArray);
        }
        ModulePreferencesUtils.putString(context, mDownloadMap, !(fArray instanceof JSONArray) ? fArray.toString() : JSONArrayInstrumentation.toString(fArray));
    }

    /**
     * Parses the stored array in order. If parsing fails partway, the error is logged and the
     * entries read so far are returned; an absent or empty value gives an empty list.
     */
    public static List<ModuleInfo> getModuleInfoList(Context context, String mDownloadMap){
        String filesMap = ModulePreferencesUtils.getString(context, mDownloadMap);
        List<ModuleInfo> jarMap =  new ArrayList<ModuleInfo>();
        if(!TextUtils.isEmpty(filesMap)) {
            try{
                JSONArray mArray = new JSONArray(filesMap);
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jarObject = (JSONObject) mArray.get(i);
                    ModuleInfo moduleInfo = (ModuleInfo)JsonUtil.jsonToObjectByClass(jarObject, ModuleInfo.class);
                    jarMap.add(moduleInfo);
                }
            } catch (Exception e){
                Logger.d("hh-tag","从Preference获取jarMap出现异常："+e.toString());
            }
        }
        return jarMap;
    }

    /**
     * Same parsing as getModuleInfoList, but keyed by moduleName, so with duplicate names the
     * later array element wins.
     */
    public static Map<String, ModuleInfo> getModuleInfo(Context context, String mDownloadMap){
        String filesMap = ModulePreferencesUtils.getString(context, mDownloadMap);
        Map<String, ModuleInfo> jarMap =  new HashMap<String, ModuleInfo>();
        if(!TextUtils.isEmpty(filesMap)) {
            try{
                JSONArray mArray = new JSONArray(filesMap);
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jarObject = (JSONObject) mArray.get(i);
                    ModuleInfo moduleInfo = (ModuleInfo)JsonUtil.jsonToObjectByClass(jarObject, ModuleInfo.class);
                    jarMap.put(moduleInfo.moduleName, moduleInfo);
                }
            } catch (Exception e){
                Logger.d("hh-tag","从Preference获取jarMap出现异常："+e.toString());
            }
        }
        return jarMap;
    }

    /**
     * Sets paths in place for each entry. A jar module named "pay" gets <module dir>/pay/pay.jar;
     * any other module shares the oneplug directory as <apkName>.apk. getDir creates the base
     * directory if it is missing.
     */
    public static void setInstallMapPathInfo(Context mContext, Map<String,ModuleInfo> moduleMap){
        if(moduleMap == null || moduleMap.size() == 0){
            return;
        }
        Set<String> fKeySet = moduleMap.keySet();
        Iterator<String> fKeyInert = fKeySet.iterator();
        while (fKeyInert.hasNext()) {
            String currentKey = fKeyInert.next();
            ModuleInfo moduleInfo = moduleMap.get(currentKey);
            if(moduleInfo.isJar()){
                moduleInfo.modulePath = mContext.getDir(MODULE_JAR_DIR_NAME, 0).getAbsolutePath()+File.separator+moduleInfo.moduleName;
                moduleInfo.sdPath = moduleInfo.modulePath+File.separator+moduleInfo.moduleName+".jar";
            } else {
                moduleInfo.modulePath = mContext.getDir(MODULE_APK_DIR_NAME, 0).getAbsolutePath();
                moduleInfo.sdPath = moduleInfo.modulePath+File.separator+moduleInfo.apkName+".apk";
            }
        }
    }

    public static void setSaveAllOneFile(Map<String, ModuleInfo> allFileMap, ModuleInfo downloadFile){
        if(allFileMap == null){
            allFileMap = new HashMap<String, ModuleInfo>();
        }
        allFileMap.put(downloadFile.moduleName, downloadFile);
    }

    /**
     * Unlike setInstallMapPathInfo, every entry gets the jar-style per-module directory, and
     * sdPath comes from the download manager's save path.
     */
    public static void setDownloadMapPathInfo(Context mContext, Map<String,ModuleInfo> moduleMap){
        if(moduleMap == null || moduleMap.size() == 0){
            return;
        }
        Set<String> fKeySet = moduleMap.keySet();
        Iterator<String> fKeyInert = fKeySet.iterator();
        while (fKeyInert.hasNext()) {
            String currentKey = fKeyInert.next();
            ModuleInfo moduleInfo = moduleMap.get(currentKey);
            moduleInfo.modulePath = mContext.getDir(MODULE_JAR_DIR_NAME, 0).getAbsolutePath()+ File.separator+moduleInfo.moduleName;
            moduleInfo.sdPath = ModuleDownloadManager.getInstance().getSdSavePath(moduleInfo);
        }
    }

    public static String getFilePath(ModuleInfo moduleInfo){
        return ModuleDownloadManager.getInstance().getSdSavePath(moduleInfo);
    }
}
