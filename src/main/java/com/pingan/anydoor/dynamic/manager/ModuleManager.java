/*
 * Loads plug-in modules bundled in assets through one shared instance: jar modules under
 * assets/module and apk plug-ins under assets/oneplug. initAssetsModule has to run first because
 * it stores the Context that every other method uses. On a pool thread it copies each jar folder
 * to private storage, verifies it, opens it with a DexClassLoader, collects it in map and
 * registers the routes. It then installs the built-in apks, and once the installer reports
 * completion it loads each apk target into apkMap and registers its route. getModuleInfo later
 * looks a name up in map first, then in apkMap.
 */
package com.pingan.anydoor.dynamic.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pingan.anydoor.dynamic.utils.ModuleHelperUtils;
import com.pingan.anydoor.dynamic.utils.ModuleSafeUtils;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.module.ModuleInfo;
import com.pingan.oneplug.anydoor.ProxyEnvironment;
import com.pingan.oneplug.anydoor.api.ITargetLoadedCallBack;
import com.pingan.oneplug.anydoor.api.TargetActivator;
import com.pingan.oneplug.anydoor.pm.MAPackageManager;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 组件化apk扫描管理类
 */
public class ModuleManager {

    /**
     * Set by initAssetsModule; all asset and directory access below depends on it.
     */
    private Context context;
    private String TAG = "rym-loadModule";
    /**
     * Jar modules keyed by moduleName; created lazily by loadModuleInfoJar and filled on the pool
     * thread.
     */
    public Map<String, ModuleInfo> map;
    /**
     * Apk modules keyed by moduleName; filled from target-loaded callbacks.
     */
    public Map<String, ModuleInfo> apkMap;
    private static final String MODULE_APK_DIR_NAME = "oneplug";
    private static final String MODULE_JAR_DIR_NAME = "module";

    public static ModuleManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen exactly once.
     */
    private static class InstanceHolder{
        private static final ModuleManager instance = new ModuleManager();
    }

    /**
     * 初始化apk和jar组件化的加载
     * 1.初始化assets/module目录下的jar组件，并加入路由
     * 2.安装assets/oneplug目录下的apk插件，安装完成后回调installFinish方法
     * @param context
     */
    public void initAssetsModule(Context context){
        this.context = context;

        // All loading runs off the calling thread, so map and apkMap stay null or partial for a
        // while after this returns.
        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs to completion before the routes are added, so the route call sees every jar
                // module that passed its checks; map is still null if none passed.
                readJarModuleDir();
                //增加jar组件路由
                ADBelvorixRoute.getInstance().addModuleRoute(map);
                //初始化assets需要安装的apk插件，加载完成回调installFinish
                MAPackageManager.getInstance(context)
                    .setInstallListener(new MAPackageManager.InstallListener() {
                        @Override
                        public void installFinish() {
                            //增加assets目录下的apk组件路由
                            Logger.d(TAG,"组件apk加载完成");
                            readApkModuleDir();
                        }
                    });
                // The listener is registered before this call, and apk descriptors are read only
                // from its installFinish callback.
                MAPackageManager.getInstance(context).installBuildinApps();
            }
        });
    }

    /**
     * 初始化assets需要安装的apk插件
     */
    public void readApkModuleDir() {
        // Each .txt in assets/oneplug describes one apk. Other files are skipped, and so is a
        // descriptor lacking moduleName. Loading is asynchronous, so entries reach apkMap as each
        // target finishes.
        try {
            String[] list = context.getAssets().list(MODULE_APK_DIR_NAME);
            if (list == null) {
                Logger.d(TAG,"初始化apk组件 assets " + MODULE_APK_DIR_NAME + " dir is null");
                return;
            }

            for (String s : list) {
                if (s.endsWith(".txt")) {
                    final ModuleInfo info = readTxtFile(MODULE_APK_DIR_NAME + File.separator + s);
                    Logger.d(TAG,"初始化apk组件 配置info文件 = "
                            + MODULE_APK_DIR_NAME + File.separator + s);
                    if (info == null || TextUtils.isEmpty(info.moduleName)) {
                        continue;
                    }
                    // Loads the apk named by apkName; on success the target's class loader is
                    // attached to the info before the info is stored and routed.
                    TargetActivator.loadTarget(context, info.apkName, new ITargetLoadedCallBack() {
                        @Override
                        public void onTargetLoaded(final String targetID) {
                            // Created lazily inside the callback, so apkMap stays null until some
                            // target has loaded.
                            if (apkMap == null) {
                                apkMap = new HashMap<>();
                            }
                            info.classLoader = ProxyEnvironment
                                    .getInstance(targetID).getDexClassLoader();
                            apkMap.put(info.moduleName, info);
                            //增加Module里面页面的映射关系
                            ADBelvorixRoute.getInstance().addModuleRoute(info);
                        }
                    });
                }
            }
        } catch (IOException e) {
            Logger.i(e.toString());
        }

    }

    /**
     * 初始化jar组件
     */
    private void readJarModuleDir() {
        // Unlike the static variant in ModuleInstallerImpl, a folder that fails here only skips
        // that module; the others still load.
        Logger.d(TAG,"初始化jar组件 start");
        try {
            String[] list = context.getAssets().list(MODULE_JAR_DIR_NAME);
            if (list == null || list.length == 0) {
                Logger.d(TAG,"初始化jar组件 assets module dir is null");
                return;
            } else {
                File dir = context.getDir(MODULE_JAR_DIR_NAME, Context.MODE_PRIVATE);
                if(dir.exists()){
                    dir.delete();
                }
                dir.mkdir();
                for (String s : list) {
                    readJarModuleFile(s);
                }
            }
        } catch (IOException e) {
            Logger.d(TAG,"初始化jar组件 ssets do not have module dir");
        }
        Logger.d(TAG,"初始化jar组件 end");
    }

    /**
     * 初始化jar组件，
     * 把assets目录即：module/dirname中的jar拷贝到应用私有目录
     *
     * @param s jar组件目录名称
     * @throws IOException
     */
    private void readJarModuleFile(String s) throws IOException {
        // Selection follows the static variant: the folder needs at least two entries, the first
        // .txt is the descriptor, and the first non-.txt entry is copied. The copied module is
        // then verified and loaded.
        ModuleInfo info = null;
        Logger.d(TAG,"初始化jar组件 jar目录路径 = " + s);
        String path = MODULE_JAR_DIR_NAME + File.separator + s;
        //获取assert中子目录的文件
        String[] list1 = context.getAssets().list(path);
        //目录下文件少于2个的话，认为目录无效，不提取到本地目录
        if (list1 == null || list1.length < 2) {
            Logger.d(TAG,"初始化jar组件 assets " + s + " dir is null");
            return;
        } else {
            for (String file : list1) {
                if (file.endsWith(".txt")) {
                    info = readTxtFile(path + File.separator + file);
                    Logger.d(TAG,"初始化jar组件 配置info文件 = " + path + File.separator + file);
                    break;
                }
            }
            if (info == null || TextUtils.isEmpty(info.moduleName)) {
                return;
            }
            //获取应用私有目录/module/目录名
            String p = context.getDir(MODULE_JAR_DIR_NAME, Context.MODE_PRIVATE).getAbsolutePath() + File.separator + s;
            Logger.d(TAG,"初始化jar组件 sd 组件 path = " + p);
            File file2 = new File(p);
            if(file2.exists()){
                file2.delete();
            }
            file2.mkdir();

            for (String file3 : list1) {
                Logger.d(TAG,"初始化jar组件 jar文件路径 = " + file3);
                if (file3.endsWith(".txt")) {
                    continue;
                }
                info.modulePath = p;
                info.sdPath = p + File.separator + file3;
                readAssetsToSd(path + File.separator + file3,
                        p + File.separator + file3);
                break;
            }
            // Runs even when no non-.txt entry was copied; sdPath and modulePath then hold only
            // what the descriptor set.
            loadModuleInfoJar(info);
        }
    }

    /**
     * 读取assets模块信息拷贝到sd卡
     * @param source assets/path
     * @param target  sd/path
     * @throws IOException
     */
    private void readAssetsToSd( String source,
                                String target) throws IOException {
        // Copies in 1 KB chunks and overwrites any existing target. The nested finally blocks
        // close the output and then the input even when a read or write throws.
        InputStream in = context.getAssets().open(source);
        try {
            File file = new File(target);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int i = 0;
                byte[] arr = new byte[1024];
                while ((i = in.read(arr)) != -1) {
                    fileOutputStream.write(arr, 0, i);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * 读取txt文件
     * @param path
     * @return
     */
    public ModuleInfo readTxtFile(String path) {


        // Each key=value line sets the ModuleInfo field of that name, by reflection, to the text
        // value. For example, "moduleName=pay" sets moduleName to "pay". Lines that do not split
        // into exactly two parts are ignored, such as "a=b=c", "key=" (trailing empty parts are
        // dropped) or a line with no '='. Any exception, including an unknown field name, makes
        // the method return null.
        InputStream inputStream = null;
        try {
            ModuleInfo moduleInfo = new ModuleInfo();
            inputStream = context.getAssets().open(path);
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            if (inputStream != null) {
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    Logger.d(TAG, "line = " + line);
                    String[] s = line.split("=");
                    if (s != null && s.length == 2) {
                        Logger.d(TAG, "line tag = " + s[0] + ", value = " + s[1]);
                        ModuleInfo.class.getDeclaredField(s[0]).set(moduleInfo, s[1]);
                    }
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            return moduleInfo;
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 加载组件，初始化jar组件相关信息
     * @param moduleInfo 组件信息
     */
    private void  loadModuleInfoJar(ModuleInfo moduleInfo) {
        // map is created even when the check fails, and a module that fails the MD5 check is left
        // out of it. Native libraries are unpacked to modulePath/lib/, which is also the
        // DexClassLoader's library path. Optimized dex goes to the private "dex" directory, and
        // the app's class loader is the parent.
        Logger.d(TAG,"info = " + moduleInfo.moduleName);
        if(map == null){
            this.map = new HashMap<>();
        }
        if(!ModuleSafeUtils.checkResourceValid(moduleInfo.sdPath,moduleInfo.md5Value)){
            return ;
        }else {
            // A descriptor line like "resPath=null" gives the literal text "null", so that value
            // is treated as absent.
            if(!TextUtils.isEmpty(moduleInfo.resPath) && !"null".equals(moduleInfo.resPath)){
                readModuleInfoRes(moduleInfo);
            }

            File file = new File(moduleInfo.modulePath + "/lib/");
            if(!file.exists()){
                file.mkdirs();
            }
            ModuleHelperUtils.installNativeLibrary(moduleInfo.sdPath, moduleInfo.modulePath + "/lib/");
            File dir = context.getDir("dex", Context.MODE_PRIVATE);
            DexClassLoader dexClassLoader = new DexClassLoader(moduleInfo.sdPath, dir.getAbsolutePath(),  moduleInfo.modulePath + "/lib/",context.getClassLoader());
            moduleInfo.classLoader = dexClassLoader;
            map.put(moduleInfo.moduleName, moduleInfo);
        }
    }

    /**
     * 读取组件jar对应的res文件存储到sd卡中
     * @param moduleInfo 组件信息
     */
    private void readModuleInfoRes(ModuleInfo moduleInfo) {
        // Extracts the jar entry resPath to modulePath/resPath after recreating its parent
        // directory. For example, resPath res/a.zip with modulePath /d/module/pay writes
        // /d/module/pay/res/a.zip. Any failure is logged and swallowed, so loading continues
        // without the resource.
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(moduleInfo.sdPath);
            JarEntry jarEntry = jarFile.getJarEntry(moduleInfo.resPath);
            final InputStream is = jarFile.getInputStream(jarEntry);
            String p = moduleInfo.modulePath + File.separator + moduleInfo.resPath;
            // Parent directory of the target file; p always contains '/' because modulePath is an
            // absolute path.
            String path1 = p.substring(0, p.lastIndexOf('/'));
            File file1 = new File(path1);
            if(file1.exists()){
                file1.delete();
            }
            file1.mkdirs();
            copyIsToSd(context, is, moduleInfo.modulePath + File.separator + moduleInfo.resPath);
            Log.d("hh-tag", "jdoe success");
        } catch (Exception e) {
            Log.d("hh-tag", "jdoe failed" + e.toString());
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取本地数据到sd卡的res目录下
     * @param context
     * @param is 本地资源流
     * @param targetPath 目标路径
     * @throws IOException
     */
    private void copyIsToSd(Context context, InputStream is, String targetPath) throws IOException {
        // Closes the given stream whether or not the copy succeeds, so the caller must not reuse
        // it.
        File file = new File(targetPath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int i = 0;
                byte[] arr = new byte[1024];
                while ((i = is.read(arr)) != -1) {
                    fileOutputStream.write(arr, 0, i);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            is.close();
        }
    }

    /**
     * The key is moduleName, whatever the parameter is called. A jar module shadows an apk module
     * with the same name, and null is returned when neither map holds it, including before loading
     * has finished.
     */
    public ModuleInfo getModuleInfo(String packageName) {
        if (map != null && map.containsKey(packageName)) {
            return map.get(packageName);
        } else if (apkMap != null && apkMap.containsKey(packageName)) {
            return apkMap.get(packageName);
        }
        return null;
    }
}
