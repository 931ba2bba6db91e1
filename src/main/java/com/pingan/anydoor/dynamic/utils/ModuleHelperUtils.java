/*
 * Unpacks a downloaded module archive so its code can run in the host app. makeModuleInfo drives
 * the sequence: it extracts an optional resource entry, copies the archive's native .so files into
 * modulePath/lib/ for the device's CPU ABI, and then builds a DexClassLoader over the archive that
 * looks in that lib directory for native code. isInsideDir keeps the extracted resource inside the
 * module directory.
 */
package com.pingan.anydoor.dynamic.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.module.ModuleInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ModuleHelperUtils {
    public final static String APK_LIB_DIR_PREFIX = "jniLibs/";
    public final static String APK_LIB_SUFFIX = ".so";
    /**
     * Index where the ABI directory name starts in an entry path: 8, the length of "jniLibs/".
     */
    public final static int APK_LIB_CPUABI_OFFSITE = APK_LIB_DIR_PREFIX.length();

    /**
     * Copies .so entries from the archive into libDir, flattened to their file names. Entries in
     * the Build.CPU_ABI directory are copied, and CPU_ABI2 entries are copied only until a
     * primary-ABI entry has been seen. If the archive has .so files but none matched either ABI,
     * every .so is copied instead. I/O failures are logged and do not propagate.
     */
    public static void installNativeLibrary(String apkFileName, String libDir) {
        String cpuAbi = Build.CPU_ABI;
        String cpuAbi2 = "undifend";
        // CPU_ABI2 exists from API level 8; below that the placeholder value is compared instead.
        if(android.os.Build.VERSION.SDK_INT >= 8) {
            cpuAbi2 = Build.CPU_ABI2;
        }
        ZipFile zipFile = null;
        boolean abifit = false;
        boolean jnifit = false;
        boolean jnirun = false;
        try {
            zipFile = new ZipFile(apkFileName);
        } catch (IOException e) {
            Logger.i(e.toString());
        }
        if (zipFile == null) {
            return;
        }
        // 优先复制与当前CPU ABI匹配的so，其次是CPU_ABI2
        for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
            ZipEntry ze = (ZipEntry) e.nextElement();
            String fileName = ze.getName();
            if (fileName.startsWith("jniLibs") && fileName.endsWith(APK_LIB_SUFFIX)) {
                jnifit = true;  
                int lastSlash = fileName.lastIndexOf("/");
                // For "jniLibs/armeabi-v7a/libx.so", lastSlash is 19 and this yields
                // "armeabi-v7a".
                String cpuAbiDir = fileName.substring(APK_LIB_CPUABI_OFFSITE,lastSlash);   
                if (cpuAbi.equals(cpuAbiDir))  {
                    abifit = true;
                }
                else if (!cpuAbi2.equals(cpuAbiDir) || abifit) {
                    continue;
                }
                try {
                    InputStream in = zipFile.getInputStream(ze);
                    // Keeps the leading slash, e.g. "/libx.so"; File(libDir, child) still resolves
                    // it under libDir.
                    String soFileName = fileName.substring(lastSlash);
                    copyToFile(in, new File(libDir, soFileName));
                    in.close();
                } catch (IOException e1) {
                    Logger.i(e1.toString());
                }
                // Set even when the copy failed, so a failed matching copy does not trigger the
                // copy-all fallback.
                jnirun = true;
            }
        }
        // 没有匹配的ABI时复制全部so
        if (jnifit && !jnirun) {  
            // Fallback path: entries with the same file name in different ABI directories
            // overwrite each other, so the last one in zip order wins.
            for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
                ZipEntry ze = (ZipEntry) e.nextElement();
                String fileName = ze.getName();
                if (fileName.startsWith(APK_LIB_DIR_PREFIX) && fileName.endsWith(APK_LIB_SUFFIX)) {
                    int lastSlash = fileName.lastIndexOf("/");
                    try {
                        InputStream in = zipFile.getInputStream(ze);
                        String soFileName = fileName.substring(lastSlash);
                        copyToFile(in, new File(libDir, soFileName));
                        in.close();
                    } catch (IOException e1) {
                        Logger.i(e1.toString());
                    }
                }
            }
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                Logger.i(e.toString());
            }
        }
    }

    /**
     * Replaces destFile with everything left in inputStream, 4 KiB at a time. Returns false on a
     * null argument or IOException; closing inputStream stays with the caller.
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        if (inputStream == null || destFile == null) {
            return false;
        }
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            destFile.createNewFile();
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[1024 * 4];
                int count = -1;
                while ((count = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, count);
                }
                return true;
            } finally {
                // Flush and fsync run before close, on the error path as well, so written bytes
                // reach the disk; a failed sync is only logged.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                    Logger.i(e.toString());
                }
                out.close();
            }
        } catch (IOException e) {
            Logger.i(e.toString());
            return false;
        }
    }

    /**
     * Mutates and returns the same moduleInfo, whose sdPath and modulePath must already be set.
     * The class loader is built last because it is given the lib directory that
     * installNativeLibrary fills.
     */
    public static ModuleInfo makeModuleInfo(Context mContext, ModuleInfo moduleInfo){
        //释放Res资源
        if(!TextUtils.isEmpty(moduleInfo.resPath) && !"null".equals(moduleInfo.resPath)){
            readModuleInfoRes(moduleInfo);
        }
        File libs = new File(moduleInfo.modulePath+"/lib/");
        // copyToFile creates files without creating parent directories, so lib must exist first.
        if(!libs.exists()) {
            libs.mkdirs();
        }
        installNativeLibrary(moduleInfo.sdPath, moduleInfo.modulePath+"/lib/");

        // Optimized dex output goes to the app-private "dex" directory, which getDir creates if
        // needed.
        File odexDir = mContext.getDir("dex", 0);
        moduleInfo.classLoader = new DexClassLoader(moduleInfo.sdPath, odexDir.getAbsolutePath(), moduleInfo.modulePath+"/lib/", mContext.getClassLoader());

        return moduleInfo;
    }

    /**
     * Extracts the archive entry named resPath to modulePath/resPath. A resPath that resolves
     * outside modulePath, such as "../x", is rejected, and that or any other exception is only
     * logged, leaving nothing extracted.
     */
    private static void readModuleInfoRes(ModuleInfo moduleInfo){
        JarFile jarFile = null;
        try {
            if (!isInsideDir(new File(moduleInfo.modulePath), new File(moduleInfo.modulePath + File.separator + moduleInfo.resPath))) {
                throw new IOException("resPath outside module dir: " + moduleInfo.resPath);
            }
            jarFile = new JarFile(moduleInfo.sdPath);
            ZipEntry zipEntry = jarFile.getEntry(moduleInfo.resPath);
            InputStream inputStream = jarFile.getInputStream(zipEntry);
            String sdPath = moduleInfo.modulePath + File.separator + moduleInfo.resPath;

            int index = sdPath.lastIndexOf('/');
            sdPath = sdPath.substring(0,index);
            //重建资源所在的目录
            File file = new File(sdPath);
            if(file.exists()){
                file.delete();
            }
            file.mkdirs();

            copyIsToSd(inputStream, moduleInfo.modulePath + File.separator + moduleInfo.resPath);
            Log.d("hh-tag", "resdev success");
        } catch (Exception e) {
            Log.d("hh-tag", "resdev failed"+e.toString());
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    Logger.i(e.toString());
                }
            }
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links first. The added separator stops "/data/mod"
     * from accepting "/data/mod2/x", and the directory itself does not count as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    private static void copyIsToSd(InputStream inputStream, String sdPath) throws IOException{
        File file = new File(sdPath);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] temp = new byte[1024];
            int i = 0;
            while((i=inputStream.read(temp))!=-1){
                fos.write(temp,0,i);
            }
            fos.flush();
        } finally {
            fos.close();
            inputStream.close();
        }
    }
}
