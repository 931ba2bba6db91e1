/*
 * Wraps the system DownloadManager for fetching an update APK. A lazily created singleton enqueues
 * a request that always writes to one fixed file name in the public Downloads directory. It can
 * also read back a download's status by its id. Callers keep the id returned by enqueueDownload
 * and later pass it to getDownloadStatus, or to the exposed DownloadManager to remove the
 * download.
 */
package com.fenralia.haofang.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class ApkDownloadManager {
  private static ApkDownloadManager sInstance;
  private Context context;
  private DownloadManager downloadManager;

  /**
   * The DownloadManager comes from the passed context, but only the application context is stored,
   * so the singleton does not keep an Activity alive.
   */
  private ApkDownloadManager(Context context) {
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    this.context = context.getApplicationContext();
  }

  public static ApkDownloadManager getInstance(Context context) {
    // The first context passed decides the instance, and contexts passed on later calls are
    // ignored.
    if (sInstance == null) {
      sInstance = new ApkDownloadManager(context);
    }
    return sInstance;
  }

  public long enqueueDownload(String url, String title, String description, String md5) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    // Every request targets the same file name, which is the name the install path later rebuilds
    // on Android M and above.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "fenralia.apk");
    request.setMimeType("application/vnd.android.package-archive");
    request.setTitle(title);
    request.setDescription(description);
    return downloadManager.enqueue(request);
  }

  public DownloadManager getDownloadManager() {
    return downloadManager;
  }

  public int getDownloadStatus(long downloadId) {
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor c = downloadManager.query(query);
    if (c != null) {
      try {
        if (c.moveToFirst()) {
          int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
          return status;
        }
      } finally {
        c.close();
      }
    }
    // -1 means no cursor or no row for the id. Any other result is a DownloadManager STATUS_
    // constant.
    return -1;
  }

}
