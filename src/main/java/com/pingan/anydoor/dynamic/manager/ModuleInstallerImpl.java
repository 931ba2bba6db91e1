/*
 * Copies packaged jar modules out of assets into a private "module" directory, describes each one
 * with a ModuleInfo parsed from its .txt file, and hands the verified ones to ModuleHelperUtils.
 * readJarModuleDirFromAssets walks each subfolder of assets/module through
 * readJarModuleFileFromAssets and collects the results keyed by module name. loadAllJar or
 * loadOneJar then check each copied file against its MD5 before building it. saveModuleInfo merges
 * a map into the persisted install map, and a version code stored by setFirstInstallJar is what
 * isFirstInstallJar compares the running app against.
 */
package com.pingan.anydoor.dynamic.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pingan.anydoor.dynamic.utils.ModuleHelperUtils;
import com.pingan.anydoor.dynamic.utils.ModuleInstallUtils;
import com.pingan.anydoor.dynamic.utils.ModulePreferencesUtils;
import com.pingan.anydoor.dynamic.utils.ModuleSafeUtils;
import com.pingan.anydoor.dynamic.utils.ModuleSaveUtils;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.module.ModuleInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载实现类
 *
 */
public class ModuleInstallerImpl {

    /**
     * Key under which ModuleSaveUtils persists the map of installed modules; saveModuleInfo merges
     * into it.
     */
    public static final String MODULE_INSTALL_MAP = "module_install_map";
    public static final String MODULE_REQUEST_MAP = "module_request_map";

    /**
     * Preferences key holding the app version code recorded by setFirstInstallJar.
     */
    private static final String JAR_CODE_FOR_INSTALL = "jar_code_for_install";
    private static final String TAG = "hh-tag";

    /**
     * Returns module name mapped to ModuleInfo, or null if assets/module is missing or empty, or
     * if any single subfolder fails to yield a module. The private module directory is recreated
     * before copying starts.
     */
    public static Map<String, ModuleInfo> readJarModuleDirFromAssets(Context context) {
        Logger.d(TAG, "初始化jar组件 start");
        try {
            String[] list = context.getAssets().list("module");
            if (list == null || list.length == 0) {
                Logger.d(TAG, "初始化jar组件 assets module dir is null");
                return null;
            } else {
                File dir = context.getDir("module",
                        Context.MODE_PRIVATE);
                if (dir.exists()) {
                    dir.delete();
                }
                dir.mkdir();
                Map<String, ModuleInfo> jarMoudleInfoMap = new HashMap<>();
                for (String s : list) {
                    ModuleInfo moduleInfo = readJarModuleFileFromAssets(context, s);
                    if (moduleInfo == null) {
                        // One bad folder discards the whole result instead of returning a partial
                        // map.
                        return null;
                    } else {
                        // A later folder with the same module name replaces the earlier entry.
                        jarMoudleInfoMap.put(moduleInfo.moduleName, moduleInfo);
                    }
                }
                return jarMoudleInfoMap;
            }
        } catch (IOException e) {
            // Reached when listing assets/module throws; the method then falls through to return
            // null.
            Logger.d(TAG, "初始化jar组件 ssets do not have module dir");
        }
        Logger.d(TAG, "初始化jar组件 end");
        return null;
    }

    /**
     * Handles one assets/module/<s> folder: it takes the first .txt entry as the descriptor and
     * copies the first non-.txt entry to <private module dir>/<s>/<entry>. Returns null when the
     * folder is too small or the descriptor has no module name, and copy failures propagate as
     * IOException.
     */
    public static ModuleInfo readJarModuleFileFromAssets(Context context, String s) throws IOException {
        ModuleInfo moduleInfo = null;
        Context belvorixSdkContext = context;
        Logger.d(TAG, "初始化jar组件 jar目录路径 = " + s);
        String path = "module" + java.io.File.separator + s;
        String[] list1 = belvorixSdkContext.getAssets().list(path);
        // Fewer than two entries cannot hold both a descriptor and a module file.
        if (list1 == null || list1.length < 2) {
            Logger.d(TAG, "初始化jar组件 assets " + s + " dir is null");
            return null;
        } else {
            for (String file : list1) {
                if (file.endsWith(".txt")) {
                    moduleInfo = ModuleInstallUtils.readTxtFileFromAssets(path + java.io.File.separator + file);
                    Logger.d(TAG, "初始化jar组件 配置info文件 = " + path + java.io.File.separator + file);
                    break;
                }
            }
            // Without a name the module could not be keyed in the caller's map.
            if (moduleInfo == null || TextUtils.isEmpty(moduleInfo.moduleName)) {
                return null;
            }
            String p = context.getDir("module", Context.MODE_PRIVATE).getAbsolutePath() + java.io.File.separator + s;
            Logger.d(TAG, "初始化jar组件 sd 组件 path = " + p);
            java.io.File file2 = new java.io.File(p);
            if (file2.exists()) {
                file2.delete();
            }
            file2.mkdir();
            // Only the first non-.txt entry is used. For example, entries a.txt, b.jar and c.jar
            // give sdPath .../s/b.jar, and c.jar is never copied.
            for (String file3 : list1) {
                Logger.d(TAG, "初始化jar组件 jar文件路径 = " + file3);
                if (file3.endsWith(".txt")) {
                    continue;
                }
                moduleInfo.modulePath = p;
                moduleInfo.sdPath = p + java.io.File.separator + file3;
                moduleInfo.originSource = "assets";
                ModuleInstallUtils.readAssetsToSd(path + java.io.File.separator + file3, p + java.io.File.separator + file3);
                break;
            }
        }
        return moduleInfo;
    }

    /**
     * The boolean from loadOneJar is discarded, so modules that fail the check are skipped without
     * notice; the order follows the HashMap's key set.
     */
    public static void loadAllJar(Context context, Map<String, ModuleInfo> map) {
        for (String key : map.keySet()) {
            loadOneJar(context, map.get(key));
        }
    }

    /**
     * Returns false without building when the file at sdPath fails the check against md5Value.
     * Returns true after ModuleHelperUtils.makeModuleInfo runs.
     */
    public static boolean loadOneJar(Context context, ModuleInfo moduleInfo) {
        Logger.d(TAG, "info = " + moduleInfo.moduleName);
        if (!ModuleSafeUtils.checkResourceValid(moduleInfo.sdPath, moduleInfo.md5Value)) {
            return false;
        } else {
            ModuleHelperUtils.makeModuleInfo(context, moduleInfo);
        }
        return true;
    }

    /**
     * Same check and build as loadOneJar, but without reporting the outcome.
     */
    public static void loadModuleInfoJar(Context context, ModuleInfo moduleInfo) {
        Logger.d(TAG, "info = " + moduleInfo.moduleName);
        if (!ModuleSafeUtils.checkResourceValid(moduleInfo.sdPath, moduleInfo.md5Value)) {
            return;
        } else {
            ModuleHelperUtils.makeModuleInfo(context, moduleInfo);
        }
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the read-merge-write and lose
     * entries. Incoming entries overwrite stored ones with the same name, and a null map leaves
     * storage untouched.
     */
    public static synchronized void saveModuleInfo(Context context, Map<String, ModuleInfo> map) {
        if (map != null) {
            Map<String, ModuleInfo> moduleInfoForInstall = ModuleSaveUtils.getModuleInfo(context, MODULE_INSTALL_MAP);
            moduleInfoForInstall.putAll(map);
            ModuleSaveUtils.saveModuleInfo(context, moduleInfoForInstall, MODULE_INSTALL_MAP);
        }
    }

    /**
     * Returns true only when the stored code equals the running version code, that is, after
     * setFirstInstallJar has run under this app version. If the package lookup fails, -1 is
     * compared instead.
     */
    public static boolean isFirstInstallJar(Context context) {

        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.i(e.toString());
        }
        int lastVersionCode = ModulePreferencesUtils.getInt(context, JAR_CODE_FOR_INSTALL);
        if (lastVersionCode == versionCode) {
            return true;
        }
        return false;
    }

    /**
     * Stores the current version code, or -1 if the lookup fails, so that a later
     * isFirstInstallJar call in the same version returns true.
     */
    public static void setFirstInstallJar(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.i(e.toString());
        }
        ModulePreferencesUtils.putInt(context, JAR_CODE_FOR_INSTALL, versionCode);
    }

}
