package com.fenralia.http.response.callback;

/**
 * Download lifecycle callbacks, keyed by taskId. Progress reports the total bytes, the current
 * bytes and the speed.
 */
public interface IPaHttpDownloadCallback extends IPaHttpResponseCallback{

    void onProgress(long total, long current, long speed);

    void onDownloadComplete(long taskId, long totalBytes, String url, String downloadFilePath);

    void onDownloadStart(long taskId, String url, String downloadFilePath);

    /**
     * callback when download has been paused!
     */
    void onDownloadPaused(long taskId, long bytesDownloadSoFar, String url, String downloadFilePath);

    /**
     * callback when download has been resumed!
     */
    void onDownloadResumed(long taskId, String url, String downloadFilePath);
}
