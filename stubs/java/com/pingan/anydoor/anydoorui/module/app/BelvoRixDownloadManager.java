// Stand-in for the any-door SDK's BelvoRixDownloadManager: starts listed apps and installs their downloaded apk files (no real SDK here).
package com.pingan.anydoor.anydoorui.module.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pingan.anydoor.sdk.PAAnydoorInternal;

import java.io.File;

public class BelvoRixDownloadManager {
    private static final BelvoRixDownloadManager instance = new BelvoRixDownloadManager();

    public static BelvoRixDownloadManager getInstance() {
        return instance;
    }

    /** Where the apk of packageName is saved; null before the SDK is initialised. */
    public String apkFilePath(String packageName) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        return new File(context.getFilesDir(), "belvorix_apk/" + packageName + ".apk").getAbsolutePath();
    }

    public boolean apkAvailabe(String path) {
        return path != null && new File(path).isFile();
    }

    /** Starts the installed app of packageName. */
    public void startLaunch(String packageName) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the saved apk of packageName with the system installer. */
    public void startInstall(String packageName) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        String path = apkFilePath(packageName);
        if (context == null || !apkAvailabe(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
