// Stand-in for the any-door SDK's DownloadProgressListener (no real SDK here).
package com.pingan.anydoor.library.http.download;

public interface DownloadProgressListener {
    void onSuccess(Object obj);

    void onFailed(int errorCode, String errorMsg);

    void onProgress(long progress, long total, boolean done);
}
