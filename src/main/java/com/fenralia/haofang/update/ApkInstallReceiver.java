/*
 * Reacts to DownloadManager completion and notification-click broadcasts for the update APK. It
 * compares the broadcast's download id with the id that ApkUpdateUtils.startDownload stored under
 * "downloadId". When they match and the download succeeded, it passes a URI to
 * ApkUpdateUtils.verifyAndInstall. If the status is anything other than running, it removes the
 * stored download and asks the user to download again.
 */
package com.fenralia.haofang.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;

import java.io.File;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) ||
                intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long portalDownloadId = SharedPreferencesHelper.getInstance(context).getLong("downloadId", -1L);
            // Nothing happens unless both ids are known, for example when the broadcast carries no
            // id or no download was ever started.
            if (downloadApkId == -1 || portalDownloadId == -1) {
                return;
            }

            ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(context);
            int downloadStatus = apkDownloadManager.getDownloadStatus(downloadApkId);
            Uri apkUri;

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            apkUri = downloadManager.getUriForDownloadedFile(downloadApkId);
            // From Android M on, the URI from DownloadManager is replaced by a FileProvider
            // content URI for the fixed Downloads file name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "fenralia.apk");
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".hfFileProvider",
                        file);
            }
            // A broadcast for a different download id whose status is not running also reaches the
            // else branch, and it removes the stored download rather than the one in the
            // broadcast.
            if (downloadApkId == portalDownloadId && downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                ApkUpdateUtils.verifyAndInstall(context, apkUri, downloadApkId);
            } else if (downloadStatus != DownloadManager.STATUS_RUNNING) {
                // 其他情况
                apkDownloadManager.getDownloadManager().remove(portalDownloadId);
                Toast.makeText(context, context.getString(R.string.please_download_it_again), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
