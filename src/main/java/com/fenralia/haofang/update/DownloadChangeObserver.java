/*
 * Watches for content changes and, on each notification, queries the DownloadManager row of one
 * fixed download id. It reports that row's progress as a whole percentage to an IProgressListener.
 * The Handler passed to the constructor decides which thread onChange runs on. The observer must
 * be registered on a content URI for onChange to be called at all.
 */
package com.fenralia.haofang.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public class DownloadChangeObserver extends ContentObserver {
    private Context context;
    private IProgressListener progressListener;
    private long downloadId;

    public DownloadChangeObserver(Context context, Handler handler, long downloadId, IProgressListener progressListener) {
        super(handler);
        this.context = context;
        this.downloadId = downloadId;
        this.progressListener = progressListener;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int idx1 = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int idx2 = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int total = cursor.getInt(idx1);
            int current = cursor.getInt(idx2);
            // Example: 512 of 2048 bytes gives round(25.0) = 25. The total size column is -1 while
            // the size is unknown, so the percentage is reported only when total is positive.
            int percent = Math.round(current / (float) total * 100);
            if (total > 0) {
                progressListener.onProgress(percent);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Receives the rounded percentage from onChange. It is called only when the total size is
     * known.
     */
    interface IProgressListener {
        void onProgress(int percent);
    }
}
