/*
 * Drives the in-app update flow on top of ApkDownloadManager and SafetyUtils. startDownload
 * enqueues the APK and saves its id under "downloadId" in shared preferences, and the status
 * helpers, installDownloaded and getDownloadedFile read that id back. verifyAndInstall checks the
 * file's MD5 against the "key_apk_md5" preference, then checks the version and signature through
 * SafetyUtils. Any failure shows a toast and removes the download. Only a file that passes every
 * check reaches installApk, which opens the system package installer.
 */
package com.fenralia.haofang.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.EncryptUtils;
import com.fenralia.haofang.R;

import java.io.File;

public class ApkUpdateUtils {

    public static void startDownload(Context context, String downloadUrl, String title, String md5) {
        ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(context);
        // The expected hash used by verifyAndInstall comes from the "key_apk_md5" preference,
        // which this method does not write.
        long portalDownloadId = apkDownloadManager.enqueueDownload(downloadUrl, title,
                context.getString(R.string.click_open_after_downloading), md5);
        // Overwrites any earlier id, so only the latest download is tracked by the receiver and by
        // the status helpers.
        SharedPreferencesHelper.getInstance(context).putLong("downloadId", portalDownloadId);
        DevUtil.d("ApkUpdateUtils", "apk start download " + portalDownloadId);
    }

    /**
     * Returns the DownloadManager status of the stored download, or -1 when no id is stored or no
     * row matches.
     */
    public static int getDownloadStatus(Context context) {
        long portalDownloadId = SharedPreferencesHelper.getInstance(context)
                .getLong("downloadId", -1L);
        if (portalDownloadId != -1) {
            ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(context);
            int status = apkDownloadManager.getDownloadStatus(portalDownloadId);
            return status;
        }
        return -1;
    }

    /**
     * Maps the stored download to a state code: 1 when it succeeded and 5 while running. It
     * returns 2 when no id is stored, when no row matches, or for any other status such as
     * pending, paused or failed.
     */
    public static int getUpdateState(Context context) {
        int state = 2;
        long portalDownloadId = SharedPreferencesHelper.getInstance(context)
                .getLong("downloadId", -1L);
        if (portalDownloadId != -1) {
            ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(context);
            int status = apkDownloadManager.getDownloadStatus(portalDownloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                state = 1;
            } else if (status == DownloadManager.STATUS_RUNNING) {
                state = 5;
            }
        }
        return state;
    }

    /**
     * 下载管理器是否启用
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        // Reads the enabled setting of the system downloads provider package. PackageManager
        // throws IllegalArgumentException if that package is not installed.
        int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        // COMPONENT_ENABLED_STATE_DEFAULT and ENABLED both count as enabled. Only the three
        // disabled states give false.
        boolean isEnabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        return isEnabled;
    }

    /**
     * Installs the download whose id startDownload stored, going through the same checks as the
     * broadcast path.
     */
    public static void installDownloaded(Context context) {
        Uri apkUri;
        long downloadApkId = SharedPreferencesHelper.getInstance(context)
                .getLong("downloadId", -1L);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // If no id was stored, the lookup is made with -1.
        apkUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        verifyAndInstall(context, apkUri, downloadApkId);
    }

    /**
     * From M on, the URI argument is discarded in favour of the fixed Downloads file. Below M, the
     * URI's path is used as the file path on disk.
     */
    public static void verifyAndInstall(Context context, Uri apkUri, long portalDownloadId) {
        String apkPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "fenralia.apk");
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".hfFileProvider",
                    file);
            apkPath = file.getPath();
        } else {
            apkPath = apkUri.getPath();
        }
        File newApkFile = new File(apkPath);
        String downloadApkMd5 = SharedPreferencesHelper.getInstance(context)
                .getString("key_apk_md5");
        // The hash check runs first. A missing file, or a hash that differs from the stored value,
        // skips to the tamper toast at the end and removes the download.
        if (newApkFile.exists() && TextUtils.equals(downloadApkMd5,
                EncryptUtils.Md5File(newApkFile))) {
            // Rejects an archive that cannot be parsed, that has another package name, or whose
            // versionCode is not above the installed one.
            if (!SafetyUtils.isNewerVersion(context, apkPath)) {
                Toast.makeText(context, context.getString(R.string.upgrade_package_malware_tampered), Toast
                        .LENGTH_SHORT).show();
                ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
                return;
            }
            // Only SIGNATURE_SUCCESS installs. For the other two codes, SafetyUtils has already
            // deleted the file, and here the download entry is removed as well.
            switch (SafetyUtils.verifySignature(context, apkPath)) {
                case SafetyUtils.SIGNATURE_SUCCESS:
                    installApk(context, apkUri, portalDownloadId);
                    break;
                case SafetyUtils.SIGNATURE_NO_MATCH:
                    Toast.makeText(context, context.getString(R.string.upgrade_package_checkout_failure), Toast.LENGTH_SHORT).show();
                    ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
                    break;
                case SafetyUtils.SIGNATURE_DIFFERENT_APP:
                    Toast.makeText(context, context.getString(R.string.upgrade_package_piracy_application), Toast
                            .LENGTH_SHORT).show();
                    ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
                    break;
            }
            // Returning here keeps the tamper toast below limited to the failed hash or missing
            // file case.
            return;
        }
        Toast.makeText(context, context.getString(R.string.upgrade_package_malware_tampered), Toast
                .LENGTH_SHORT).show();
        ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
    }

    /**
     * Below M, the given URI is opened directly. From M on, that URI is not used, and the file is
     * looked up again through the DownloadManager row for the stored id.
     */
    private static void installApk(Context context, Uri apkUri, long portalDownloadId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (apkUri != null) {
                    Intent intent = new Intent();
                    //执行动作
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the context here can be a receiver or
                    // application context rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getString(R.string.install_failure), Toast
                            .LENGTH_SHORT).show();
                    ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
                }
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.install_failure), Toast.LENGTH_SHORT).show();
                ApkDownloadManager.getInstance(context).getDownloadManager().remove(portalDownloadId);
                e.printStackTrace();
            }
        } else {
            File apkFile = getDownloadedFile(context);
            // When no successful row or file is found, no message is shown and no install starts.
            if (apkFile != null && apkFile.exists()) {
                openInstaller(apkFile, context);
            }
        }
    }

    /**
     * Returns the local file of the stored download only when its status is successful. It returns
     * null when no id is stored, no row matches, or the local URI is empty.
     */
    public static File getDownloadedFile(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = SharedPreferencesHelper.getInstance(context).getLong("downloadId", -1L);
        File mFile = null;
        if (downloadId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager
                            .COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        mFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }

        return mFile;
    }

    private static void openInstaller(File mFile, Context context) {
        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // Below N a file URI can be handed to the installer. From N on, exposing a file URI to
        // another app throws FileUriExposedException, so a content URI with granted permissions is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(mFile);
        } else {
            // This authority equals packageName + ".hfFileProvider" only while the package is
            // com.fenralia.haofang.
            uri = FileProvider.getUriForFile(context, "com.fenralia.haofang.hfFileProvider", mFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
        }
        installIntent.setDataAndType(uri, getMimeType(mFile));
        // A missing installer activity is caught and reported with a toast instead of crashing the
        // caller.
        try {
            context.startActivity(installIntent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.no_program_was_found), Toast.LENGTH_SHORT).show();
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        // Takes the text after the last dot, e.g. "fenralia.apk" gives "apk". With no dot,
        // lastIndexOf gives -1 and the whole name is used.
        String suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        // getMimeTypeFromExtension returns null for a suffix the map does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

}
