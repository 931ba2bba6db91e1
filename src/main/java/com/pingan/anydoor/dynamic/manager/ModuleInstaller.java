/*
 * Installs dynamic jar and apk modules from bundled assets or from files saved on the device, then
 * loads them and registers their routes with ADBelvorixRoute. install() queues a first-run install
 * of the asset apks and jars on the shared thread pool; otherwise, and on later runs, it reads the
 * saved install and download maps and calls startInstallAll or startInstallOne. startInstallOne
 * skips any name already in the static installList, then on the executor resolves the file path,
 * copies it into place with moveFileToSdPath, and loads the jar or installs the apk. Each attempt
 * ends in installFinish or installFailed. installFinish records the module, fires route requests
 * queued by installAndRunRoute, deletes downloads listed in deleteMap, and saves the batch once
 * installList is empty. The context must be set through install, installFile(Context) or
 * installByModuleName before any other call.
 */
package com.pingan.anydoor.dynamic.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.anydoor.dynamic.callback.ModuleCallback;
import com.pingan.anydoor.dynamic.utils.ModuleInstallUtils;
import com.pingan.anydoor.dynamic.utils.ModuleSafeUtils;
import com.pingan.anydoor.dynamic.utils.ModuleSaveUtils;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.module.ModuleInfo;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.oneplug.anydoor.ProxyEnvironment;
import com.pingan.oneplug.anydoor.api.ITargetLoadedCallBack;
import com.pingan.oneplug.anydoor.api.TargetActivator;
import com.pingan.oneplug.anydoor.install.ApkInstaller;
import com.pingan.oneplug.anydoor.install.IInstallCallBack;
import com.pingan.oneplug.anydoor.pm.MAPackageManager;
import com.pingan.oneplug.anydoor.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Singleton whose maps, route list and context are shared by the caller's thread and the executor
 * threads; most bookkeeping changes happen inside synchronized methods on this instance.
 */
public class ModuleInstaller {

    private static final String TAG = "rym-loadModule";

    public static final String MODULE_JAR_DIR_NAME = "module";

    public static final String MODULE_APK_DIR_NAME = "oneplug";

    /**
     * Set by install, installFile(Context) or installByModuleName, and read by every path that
     * touches assets, preferences or the temp directory.
     */
    private Context context;

    /**
     * Module info read from the "module_install_map" preference key, keyed by module name;
     * reloaded on every initPreferenceData call and set to null by release.
     */
    private Map<String, ModuleInfo> installMap;

    /**
     * Module info read from the "module_download" key; installInstallInfoOrDownloadInfo removes
     * each entry it reconciles, so loadData's later startInstallAll only sees downloads with no
     * installed counterpart.
     */
    private Map<String, ModuleInfo> downloadMap;

    /**
     * Downloaded modules whose file should be deleted after a successful install; an entry is
     * added for non-assets installs not marked fromOrigin and removed on success or failure.
     */
    private Map<String, ModuleInfo> deleteMap;

    /**
     * Every module finished since the last save; handed to ModuleInstallerImpl.saveModuleInfo when
     * installList empties, then set to null so the next batch starts fresh.
     */
    private Map<String, ModuleInfo> saveAllOneFile;

    /**
     * Modules installed in this process, created lazily by installFinish and read by
     * getModuleInfo.
     */
    private Map<String, ModuleInfo> moduleMap;

    /**
     * Names of modules with an install in flight; a name is added by setInstallList and taken out
     * by installFinish or installFailed.
     */
    private static LinkedList<String> installList = new LinkedList<>();

    /**
     * Route groups waiting for their module to finish installing, at most one per module path;
     * created lazily by installAndRunRoute.
     */
    private List<RouteGroup> list;

    /**
     * Assigned lazily by getInstance, so the instance must be obtained through getInstance before
     * any method that queues work.
     */
    private static Executor mExecutorService;

    /**
     * The JVM builds INSTANCE on first access to this holder class, so creation happens once
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final ModuleInstaller INSTANCE = new ModuleInstaller();
    }

    public static ModuleInstaller getInstance() {
        if (mExecutorService == null) {
            mExecutorService = RymThreadPoolUtil.getThreadPool();
        }
        return SingletonHolder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Because of the ||, installJarAssets runs only when installApkAssets returned true; if either
     * returns false, saved files are loaded instead. For example, with built-in apks already
     * installed, installApkAssets returns false, the jar check is skipped and installFile runs.
     */
    public void install(Context context) {
        this.context = context;
        Logger.d(TAG, "ModuleInstaller install begin");
        if (!installApkAssets() || !installJarAssets()) {
            installFile();
            Logger.d(TAG, "ModuleInstaller install file end");
        } else {
            Logger.d(TAG, "ModuleInstaller install assets end");
        }
    }

    /**
     * 安装jar文件
     */
    public boolean installJarAssets() {
        // Returns true when asset jar installs were queued; the first-install flag is set right
        // after startInstallAll returns, which is after the installs are queued but not
        // necessarily after they finish.
        if (!ModuleInstallerImpl.isFirstInstallJar(context)) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, ModuleInfo> map = ModuleInstallerImpl.readJarModuleDirFromAssets(context);
                    startInstallAll(map);
                    ModuleInstallerImpl.setFirstInstallJar(context);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 安装全部的模块文件
     */
    public synchronized void startInstallAll(Map<String, ModuleInfo> map) {
        // A null map is ignored; each entry goes through startInstallOne, which skips duplicates
        // and queues the real work, so this returns before any module is installed.
        if (map == null) {
            return;
        }
        Logger.d(TAG, "startInstallAll start ----------------------------------- ");
        Set<String> set = map.keySet();
        for (String key : set) {
            ModuleInfo info = map.get(key);
            startInstallOne(info);
        }

        Logger.d(TAG, "startInstallAll end ----------------------------------- ");
    }

    /**
     * 设置安装列表
     */
    private boolean setInstallList(String moduleName) {
        if (!installList.contains(moduleName)) {
            installList.add(moduleName);
            return true;
        }
        return false;
    }

    /**
     * 移除安装列表中的数据
     */
    private void removeInstallList(String moduleName) {
        if (installList != null && installList.contains(moduleName)) {
            installList.remove(moduleName);
        }
    }

    /**
     * fromOrigin false means info.sdPath is used as given.
     */
    public synchronized void startInstallOne(ModuleInfo info) {
        startInstallOne(info, false);
    }

    /**
     * 安装单个的文件
     *
     * @param info       模块的info信息
     * @param fromOrigin 标志是assets中的还是sd卡的数据
     */
    public synchronized void startInstallOne(final ModuleInfo info, final boolean fromOrigin) {
        startInstallOne(info, fromOrigin, null);
    }

    /**
     * 安装单个文件
     */
    public synchronized void startInstallOne(final ModuleInfo info, final boolean fromOrigin,
                                             final ModuleCallback callback) {
        // Null info or an empty module name is dropped silently.
        if (info == null || TextUtils.isEmpty(info.moduleName)) {
            return;
        }
        Logger.d(TAG, "startInstallOne start ----------------------------------- ");
        // The module is already in flight, so this call does nothing; a route group queued for it
        // still fires when that install finishes.
        if (!setInstallList(info.moduleName)) {
            return;
        }

        // 非assets来源的下载文件，记录下来以便安装完成后删除
        if (!fromOrigin && !"assets".equals(info.originSource)) {
            setDeleteMap(info);
        }

        Logger.d(TAG, "startInstallOne start install ----------------------------------- ");
        // Only the queuing happens under the lock; the install itself runs later on an executor
        // thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Four cases: fromOrigin with an asset jar re-reads its full info from assets by
                // name; a jar or apk from elsewhere is pointed at its temp path; an asset apk goes
                // to the built-in installer; without fromOrigin, sdPath is used as given.
                if (fromOrigin) {
                    if (info.isJar()) {
                        if ("assets".equals(info.originSource)) {
                            // jar包全部的信息存在assets中
                            try {
                                ModuleInfo m = info;
                                // A null result counts as a failure, so the name leaves
                                // installList and a later attempt is not skipped.
                                m = ModuleInstallerImpl.readJarModuleFileFromAssets(context, m.moduleName);
                                if (m == null) {
                                    installFailed(info);
                                    return;
                                }
                                installSdModule(m);
                            } catch (IOException e) {
                                Logger.e(TAG, e);
                                installFailed(info);
                            }
                        } else {
                            // For a jar named foo this becomes <downloadTemp
                            // dir>/module/foo/foo.jar.
                            info.sdPath = getSdTempPath(info);
                            installSdModule(info);
                        }
                    } else {
                        if ("assets".equals(info.originSource)) {
                            installApkByAssets(info);
                        } else {
                            info.sdPath = getSdTempPath(info);
                            installSdModule(info);
                        }
                    }
                } else {
                    installSdModule(info);
                }
            }
        });
        Logger.d(TAG, "startInstallOne end ----------------------------------- ");
    }

    /**
     * 安装sd卡中的模块文件
     */
    private void installSdModule(ModuleInfo info) {
        // moveFileToSdPath already calls installFailed when the file is missing, so it can run
        // twice here; both removals check for presence first, so the second call changes nothing.
        if (!moveFileToSdPath(info)) {
            installFailed(info);
        } else {
            startInstallSdModule(info);
        }
    }

    /**
     * 开始安装SD卡中的模块文件
     */
    private void startInstallSdModule(ModuleInfo info) {
        // Jars load synchronously through ModuleInstallerImpl.loadOneJar; apk paths finish later
        // through installer callbacks.
        if (info.isJar()) {
            if (ModuleInstallerImpl.loadOneJar(context, info)) {
                installFinish(info);
            } else {
                installFailed(info);
            }
        } else {
            if ("assets".equals(info.originSource)) {
                installApkByAssets(info);
            } else {
                installApkFile(info);
            }
        }
    }

    /**
     * jar安装完成
     */
    private void installJarFinish(ModuleInfo info) {
        if (installList != null && installList.contains(info.moduleName)) {
            installList.remove(info.moduleName);
        }
        ADBelvorixRoute.getInstance().addModuleRoute(info);
    }

    /**
     * 安装失败
     */
    private synchronized void installFailed(ModuleInfo info) {
        removeInstallList(info.moduleName);
        removeDeleteMap(info.moduleName);
    }

    /**
     * 安装成功
     */
    private synchronized void installFinish(ModuleInfo info) {
        Logger.d(TAG, "安装完成: " + info.moduleName);
        if (moduleMap == null) {
            moduleMap = new HashMap<>();
        }
        moduleMap.put(info.moduleName, info);

        ADBelvorixRoute.getInstance().addModuleRoute(info);

        setSaveAllOneFile(info);

        // getRunRouteModule keeps one group per path, so removing the first match removes the only
        // waiting group; its listener runs while this lock is held.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (info.moduleName.equals(list.get(i).path)) {
                    list.remove(i).listener.onInstalled();
                    break;
                }
            }
        }

        // The name is removed before the size check so that the last module to finish triggers the
        // save. With two queued modules, the first finish leaves size 1 and saves nothing; the
        // second leaves size 0 and saves both.
        removeInstallList(info.moduleName);
        deleteMapFile(info);
        // Failed installs also shrink installList but never save, so if the last module to leave
        // fails, saveAllOneFile waits for a later success.
        if (installList != null && installList.size() == 0) {
            ModuleInstallerImpl.saveModuleInfo(context, saveAllOneFile);
            saveAllOneFile = null;
        }
    }

    /**
     * 安装apk文件
     */
    public boolean installApkAssets() {
        // The listener is registered before installBuildinApps runs, so completion leads to
        // readApkModuleDir, which loads each built-in module's config.
        if (!ApkInstaller.isHasInstallBuildApp(context)) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    MAPackageManager.getInstance(context).setInstallListener(new MAPackageManager.InstallListener() {
                        @Override
                        public void installFinish() {
                            Logger.d(TAG, "组件apk加载完成");
                            readApkModuleDir();
                        }
                    });
                    MAPackageManager.getInstance(context).installBuildinApps();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 读取apk组件的配置文件
     */
    public void readApkModuleDir() {
        try {
            // Lists assets/oneplug; only the .txt config files in it are read.
            String[] moduleDirs = context.getAssets().list(MODULE_APK_DIR_NAME);
            if (moduleDirs == null) {
                Logger.d(TAG, "初始化apk组件 assets oneplug dir is null");
                return;
            }

            for (String name : moduleDirs) {
                if (name.endsWith(".txt")) {
                    readApkModuleFile(MODULE_APK_DIR_NAME + File.separator + name);
                }
            }
        } catch (IOException e) {
            Logger.i(e.toString());
        }
    }

    /**
     * 读取apk组件的配置文件
     */
    private void readApkModuleFile(String filePath) {
        ModuleInfo info = ModuleInstallUtils.readTxtFileFromAssets(filePath);
        Logger.d(TAG, "初始化apk组件 配置info文件 = " + filePath);
        if (info == null || TextUtils.isEmpty(info.moduleName)) {
            return;
        }
        // Marked as assets so installApkFinish loads it with a null path.
        info.originSource = "assets";
        boolean added;
        // This runs from the package manager's callback rather than a synchronized method, so the
        // installList check takes the instance lock itself.
        synchronized (this) {
            added = setInstallList(info.moduleName);
        }
        if (!added) {
            return;
        }
        installApkFinish(info);
    }

    /**
     * Sets the context, then runs the same preference-driven load as install's fallback.
     */
    public void installFile(Context context) {
        this.context = context;
        installFile();
    }

    /**
     * 从sdcard中加载下载的文件
     */
    private void installFile() {
        initPreferenceData();
        loadData();
    }

    private void initPreferenceData() {
        getPreferenceData();
        // Both maps go to ModuleSaveUtils before loadData or any install reads them.
        ModuleSaveUtils.setInstallMapPathInfo(context, installMap);
        ModuleSaveUtils.setDownloadMapPathInfo(context, downloadMap);
    }

    protected void getPreferenceData() {
        installMap = ModuleSaveUtils.getModuleInfo(context, "module_install_map");
        downloadMap = ModuleSaveUtils.getModuleInfo(context, "module_download");
    }

    /**
     * Without a download map nothing is installed, even saved modules. With no saved installs, all
     * downloads install. Otherwise each saved module is reconciled first. Example: installed {a},
     * downloaded {a with new md5, b}: a installs from the download and leaves the map, then b
     * installs.
     */
    protected void loadData() {
        if (downloadMap == null) {
            return;
        }

        if (installMap == null) {
            installMap = new HashMap<>();
        }

        if (installMap.size() == 0) {
            if (downloadMap.size() > 0) {
                startInstallAll(downloadMap);
            }
        } else {
            Set<String> keySet = installMap.keySet();
            for (String key : keySet) {
                ModuleInfo info = installMap.get(key);
                installInstallInfoOrDownloadInfo(info);
            }

            if (downloadMap.size() != 0) {
                startInstallAll(downloadMap);
            }
        }
    }

    private void setDeleteMap(Map<String, ModuleInfo> map) {
        if (deleteMap == null) {
            deleteMap = new HashMap<>();
        }
        deleteMap.putAll(map);
    }

    /**
     * 安装完以后删除下载的文件
     */
    private void deleteMapFile(ModuleInfo info) {
        Logger.d(TAG, "delete download file");
        // Only modules recorded in deleteMap are touched; the file path comes from
        // ModuleDownloadManager.getSdSavePath, and the entry is removed whether or not the delete
        // succeeded.
        if (deleteMap != null && deleteMap.containsKey(info.moduleName)) {
            File file = new File(ModuleDownloadManager.getInstance().getSdSavePath(info));
            Logger.d(TAG, "delete download file: " + file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            deleteMap.remove(info.moduleName);
        }
    }

    private void setDeleteMap(ModuleInfo info) {
        if (deleteMap == null) {
            deleteMap = new HashMap<>();
        }
        // Keyed by module name, so a later entry for the same module replaces the earlier one.
        deleteMap.put(info.moduleName, info);
    }

    private void removeDeleteMap(String moduleName) {
        if (deleteMap != null && deleteMap.containsKey(moduleName)) {
            deleteMap.remove(moduleName);
        }
    }

    private void setSaveAllOneFile(ModuleInfo info) {
        if (saveAllOneFile == null) {
            saveAllOneFile = new HashMap<>();
        }
        saveAllOneFile.put(info.moduleName, info);
    }

    /**
     * 下载信息的md5与已安装的不同时安装下载的模块，否则安装已安装的模块
     */
    private void installInstallInfoOrDownloadInfo(ModuleInfo info) {
        String moduleName = info.moduleName;
        // A null download md5 or one equal to the installed md5 keeps the installed info. With
        // installed "x" and download "y", the download installs. The download entry is removed in
        // both cases so loadData won't install it again.
        if (downloadMap.size() > 0 && downloadMap.containsKey(moduleName)) {
            ModuleInfo downloadInfo = downloadMap.get(moduleName);
            if (downloadInfo.md5Value != null && !downloadInfo.md5Value.equals(info.md5Value)) {
                startInstallOne(downloadInfo);
            } else {
                handlerInstallInfo(info);
            }
            downloadMap.remove(moduleName);
        } else {
            handlerInstallInfo(info);
        }
    }

    /**
     * 根据路由加载模块并执行模块中的方法
     *
     * @param moduleName 模块名
     * @param routeName  路由名
     * @param callback   路由回调
     */
    public void installAndRunRoute(final Context context, final String moduleName,
                                   final String routeName, final IModuleCallback callback) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // Any existing group for this module is removed and returned with the new request
        // appended, then added back, so each module keeps one group.
        final RouteGroup routeGroup = getRunRouteModule(moduleName, routeName, callback);
        // The listener is replaced on every call, but it walks routeGroup.routes at run time, so
        // earlier requests still fire in order.
        routeGroup.listener = new ModuleCallback() {
            @Override
            public void onInstalled() {
                for (int i = 0; i < routeGroup.routes.size(); i++) {
                    RouteRequest request = routeGroup.routes.get(i);
                    ADBelvorixRoute.getInstance().postEvent(request.routeName, context, request.callback);
                }
            }
        };
        list.add(routeGroup);

        // When no source is found, the group is dropped with every request queued in it, and none
        // of their callbacks are called.
        if (!installByModuleName(context, moduleName)) {
            if (list.contains(routeGroup)) {
                list.remove(routeGroup);
            }
        }
    }

    /**
     * 根据模块名安装模块
     *
     * @return 是否满足可安装条件
     */
    public boolean installByModuleName(Context context, String moduleName) {
        // Sources are tried in order: built-in apk config if built-ins are not yet installed,
        // asset jar if the first jar install is not done, saved install info, then download info.
        // Returns true once a source is found, even if that install later fails or is skipped as a
        // duplicate.
        this.context = context;
        if (!ApkInstaller.isHasInstallBuildApp(context)) {
            ModuleInfo info = ModuleInstallUtils.readTxtFileFromAssets(MODULE_APK_DIR_NAME + File.separator
                    + moduleName + ".txt");
            if (info == null) {
                Logger.d(TAG, "当前assets目录下面没有 " + moduleName + " 模块");
            }
            if (info != null) {
                info.originSource = "assets";
                startInstallOne(info);
                return true;
            }
        }

        if (!ModuleInstallerImpl.isFirstInstallJar(context)) {
            try {
                // Reads the asset entry at module/<moduleName>.
                ModuleInfo info = ModuleInstallerImpl.readJarModuleFileFromAssets(context, MODULE_JAR_DIR_NAME
                        + File.separator + moduleName);
                if (info != null) {
                    startInstallOne(info);
                    return true;
                }
            } catch (IOException e) {
                Logger.i(e.toString());
            }
        }

        // Preferences are re-read on every call, replacing both maps.
        initPreferenceData();
        if (installMap == null || downloadMap == null) {
            return false;
        }

        if (installMap.containsKey(moduleName)) {
            installInstallInfoOrDownloadInfo(installMap.get(moduleName));
            return true;
        } else if (downloadMap.containsKey(moduleName)) {
            startInstallOne(downloadMap.get(moduleName));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取要运行的模块路由
     */
    private RouteGroup getRunRouteModule(String moduleName, String routeName,
                                         IModuleCallback callback) {
        // Linear search by module path; a match is removed so the caller can add it back at the
        // end.
        RouteGroup group = null;
        for (int j = 0; j < list.size(); j++) {
            if (moduleName.equals(list.get(j).path)) {
                group = list.remove(j);
                break;
            }
        }

        if (group == null) {
            group = new RouteGroup();
            group.path = moduleName;
            group.routes = new ArrayList<>();
            group.routes.add(new RouteRequest(routeName, callback));
        } else {
            group.routes.add(new RouteRequest(routeName, callback));
        }
        return group;
    }

    /**
     * 安装info存在的文件
     */
    private void handlerInstallInfo(ModuleInfo info) {
        // An invalid file (by path and md5) is re-resolved with fromOrigin true. A valid one
        // installs from sdPath as given; a non-assets file is then queued for deletion after
        // success.
        boolean result = ModuleSafeUtils.checkResourceValid(info.sdPath, info.md5Value);
        if (!result) {
            startInstallOne(info, true);
        } else {
            startInstallOne(info);
        }
    }

    /**
     * 安装apk
     */
    public void installApkByAssets(final ModuleInfo info) {
        // Installs the bundled apk by apkName; success continues to loading, failure releases the
        // in-flight entry.
        MAPackageManager.getInstance(context).installBuildinApk(info.apkName,
                new IInstallCallBack() {
                    @Override
                    public void onPacakgeInstalled(String pkgName) {
                        Logger.d(TAG, "apk file is install success，pkg name = " + pkgName);
                        installApkFinish(info);
                    }

                    @Override
                    public void onPackageInstallFail(String pkgName, String reason) {
                        Logger.d(TAG, "apk file is install failed，pkg name = " + pkgName + ", fail reason = " + reason);
                        installFailed(info);
                    }
                });
    }

    private void installApkFinish(final ModuleInfo info) {
        // Assets-origin modules load with a null path, others from sdPath; the class loader is
        // stored on info before installFinish so getModuleInfo returns it.
        TargetActivator.loadTarget(context, info.apkName, "assets".equals(info.originSource) ? null : info.sdPath,
                new ITargetLoadedCallBack() {
                    @Override
                    public void onTargetLoaded(String pkg) {
                        info.classLoader = ProxyEnvironment.getInstance(pkg).getDexClassLoader();
                        installFinish(info);
                    }
                });
    }

    /**
     * 安装sd卡中的apk文件
     */
    public void installApkFile(final ModuleInfo info) {
        // An empty apkName counts as a failure without calling the installer.
        if (TextUtils.isEmpty(info.apkName)) {
            installFailed(info);
        } else {
            MAPackageManager.getInstance(context)
                    .installApkFile(info.sdPath, new IInstallCallBack() {
                        @Override
                        public void onPacakgeInstalled(String pkgName) {
                            Logger.d(TAG, "apk file is install success，pkg name = " + pkgName);
                            installApkFinish(info);
                        }

                        @Override
                        public void onPackageInstallFail(String pkgName, String reason) {
                            Logger.d(TAG, "apk file is install failed，pkg name = " + pkgName + ", fail reason = " + reason);
                            installFailed(info);
                        }
                    });
        }
    }

    /**
     * 删除单个文件
     */
    public void deleteOneFile(ModuleInfo info) {
        // Deletes the file at ModuleSaveUtils' path and removes the module's route; moduleMap and
        // installList are not changed.
        File file = new File(ModuleSaveUtils.getFilePath(info));
        if (file.exists()) {
            file.delete();
        }
        ADBelvorixRoute.getInstance().removeModuleRoute(info);
    }

    /**
     * 移动文件到sd卡路径
     */
    public boolean moveFileToSdPath(ModuleInfo info) {
        // file keeps the original path, so both passes read the original file even after sdPath is
        // pointed at the temp copy. A missing file fails at once.
        File file = new File(info.sdPath);
        if (!file.exists()) {
            installFailed(info);
            return false;
        }
        InputStream is = null;
        try {
            try {
                is = new FileInputStream(file);
                // Copies to temp only when the source is neither assets nor already at its temp
                // path.
                if (!"assets".equals(info.originSource) && !getSdTempPath(info).equals(info.sdPath)) {
                    moveFileToSdTempPath(is, info);
                }
            } catch (FileNotFoundException e) {
                Logger.e(TAG, e);
                return false;
            }

            // 关闭第一次打开的文件流
            try {
                // The first stream was consumed by the copy, so it is closed and a fresh one
                // opened to read from the start.
                is.close();
            } catch (Exception e) {
                Logger.e(e);
            }
            is = null;

            try {
                is = new FileInputStream(file);
                // Jars are copied to modulePath/<moduleName>.jar unless sdPath already is that
                // path; apks return true with sdPath left as is.
                if (info.isJar() && !(info.modulePath + File.separator
                        + info.moduleName + ".jar").equals(info.sdPath)) {
                    return moveFileToSdModulePath(is, info);
                }
                return true;
            } catch (FileNotFoundException e) {
                Logger.e(e);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
        // Reached only when the second open fails.
        return false;
    }

    /**
     * 移动sd卡中的模块文件到指定模块路径下
     */
    public boolean moveFileToSdModulePath(InputStream is, ModuleInfo info) {
        // On copy failure the partial file is deleted and sdPath keeps its old value.
        File fileRoot = new File(info.modulePath);
        if (!fileRoot.exists()) {
            fileRoot.mkdirs();
        }

        File file = new File(info.modulePath + File.separator
                + info.moduleName + ".jar");
        if (!Util.copyToFile(is, file)) {
            file.delete();
            return false;
        }
        info.sdPath = file.getAbsolutePath();
        return true;
    }

    /**
     * 获取模块的临时存放路径
     */
    public String getSdTempPath(ModuleInfo info) {
        return getSdTempPath(info, false);
    }

    /**
     * isRoot returns the directory instead of the file. A jar foo maps to <downloadTemp
     * dir>/module/foo/foo.jar (root …/module/foo); an apk bar maps to …/oneplug/bar.apk (root
     * …/oneplug).
     */
    public String getSdTempPath(ModuleInfo info, boolean isRoot) {
        File fileRoot = context.getDir("downloadTemp", Context.MODE_PRIVATE);
        String sdPath = fileRoot.getAbsolutePath();
        if (info.isJar()) {
            sdPath = sdPath + File.separator + MODULE_JAR_DIR_NAME + File.separator + info.moduleName;
            if (!isRoot) {
                sdPath = sdPath + File.separator + info.moduleName + ".jar";
            }
        } else {
            sdPath = sdPath + File.separator + MODULE_APK_DIR_NAME;
            if (!isRoot) {
                sdPath = sdPath + File.separator + info.apkName + ".apk";
            }
        }

        return sdPath;
    }

    /**
     * 移动文件到sd卡临时路径
     */
    public void moveFileToSdTempPath(final InputStream is, final ModuleInfo info) {
        File fileRoot = new File(getSdTempPath(info, true));
        if (!fileRoot.exists()) {
            fileRoot.mkdirs();
        }

        File file = new File(getSdTempPath(info));
        // On copy failure the partial file is deleted and sdPath keeps its original value, so the
        // later jar copy reads the original file.
        if (!Util.copyToFile(is, file)) {
            file.delete();
        } else {
            info.sdPath = getSdTempPath(info);
        }
    }


    public ModuleInfo getModuleInfo(String moduleName) {
        // Returns null for modules not installed in this process or after release.
        if (moduleMap != null && moduleMap.containsKey(moduleName)) {
            return moduleMap.get(moduleName);
        }
        return null;
    }

    /**
     * 释放
     */
    public void release() {
        // Clears the maps only; installList, the route list, context and executor stay, and
        // installs still in flight may re-create moduleMap when they finish.
        if (installMap != null) {
            installMap.clear();
            installMap = null;
        }
        if (moduleMap != null) {
            moduleMap.clear();
            moduleMap = null;
        }
        if (downloadMap != null) {
            downloadMap.clear();
            downloadMap = null;
        }
        if (deleteMap != null) {
            deleteMap.clear();
            deleteMap = null;
        }
        if (saveAllOneFile != null) {
            saveAllOneFile.clear();
            saveAllOneFile = null;
        }
    }

    /**
     * Route requests waiting for one module, in the order they were made; listener replays them
     * after the install.
     */
    public class RouteGroup {
        List<RouteRequest> routes;

        String path;

        ModuleCallback listener;
    }

    /**
     * One route name with the callback passed on to ADBelvorixRoute.postEvent after install.
     */
    public class RouteRequest {
        String routeName;
        IModuleCallback callback;

        RouteRequest(String routeName, IModuleCallback callback) {
            this.routeName = routeName;
            this.callback = callback;
        }
    }
}
