/*
 * Checks a downloaded APK before ApkUpdateUtils installs it. isNewerVersion parses the archive and
 * accepts it only if it has this app's package name and a higher versionCode than the installed
 * app. verifySignature compares the archive's signatures, read through PackageVerifyer, with the
 * installed app's signatures and returns one of the SIGNATURE_ codes. On a failed read or a
 * mismatch, it deletes the file before returning.
 */
package com.fenralia.haofang.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.norronia.android.library.util.DevUtil;

import java.io.File;

public class SafetyUtils {

    public static final int SIGNATURE_SUCCESS = 0;
    public static final int SIGNATURE_NO_MATCH = 3;
    public static final int SIGNATURE_DIFFERENT_APP  = 4;

    public static int verifySignature(Context context, String newApk) {
        Signature[] signs = PackageVerifyer.getApkSignatures(newApk, false);
        boolean isApkDebugable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // A null signature array from PackageVerifyer.getApkSignatures counts as no match, even in
        // a debuggable build.
        if (signs == null) {
            DevUtil.e("签名验证失败", newApk);
            if(new File(newApk).exists()){
                new File(newApk).delete();
            }
            return SIGNATURE_NO_MATCH;
        }
        // 对下载到的新应用签名进行校验(调试模式下跳过校验)
        if (!isApkDebugable) {
            Signature[] currentSigns;
            try {
                currentSigns = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                currentSigns = null;
            }
            if (!PackageVerifyer.isSignatureSame(currentSigns, signs)) {
                DevUtil.e("升级包证书和旧版本证书不一致", newApk);
                if(new File(newApk).exists()){
                    new File(newApk).delete();
                }
                return SIGNATURE_DIFFERENT_APP;
            }
        }

        return SIGNATURE_SUCCESS;
    }

    public static boolean isNewerVersion(Context context, String newApk) {
        PackageManager pm = context.getPackageManager();
        // Parsing fails to null for an unreadable archive. Only packageName and versionCode are
        // read from the result.
        PackageInfo info = pm.getPackageArchiveInfo(newApk, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return false;
        }
        String pkgName = context.getPackageName();
        if (!info.packageName.equals(pkgName)) {
            return false;
        }
        try {
            PackageInfo currentInfo = pm.getPackageInfo(pkgName, 0);
            // An equal versionCode is rejected as well, e.g. an archive with 12 over an installed
            // 12 returns false.
            if (info.versionCode <= currentInfo.versionCode) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
