// Stand-in for the any-door SDK's DownLoadManager: downloads an entity's URL to its saveName on a pool thread (no real SDK here).
package com.pingan.anydoor.library.http.easyretrofit.download;

import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.http.download.DownloadNetManager;
import com.pingan.anydoor.library.http.download.DownloadProgressListener;
import com.pingan.anydoor.library.http.easyretrofit.download.db.DownLoadEntity;

import java.io.File;
import java.io.IOException;

public class DownLoadManager {
    private static final DownLoadManager instance = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return instance;
    }

    public void downLoad(final DownLoadEntity entity, String tag, final DownLoadBackListener listener) {
        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(entity.saveName);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    listener.onErrorForPermissionDenied(entity, new IOException("cannot create " + parent));
                    return;
                }
                listener.onStart(0);
                DownloadNetManager.syncDownload(entity.url, target, new DownloadProgressListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        listener.onCompleted();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        listener.onError(entity, new IOException(errorCode + " " + errorMsg));
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                        if (total > 0) {
                            listener.onDownLoading((double) progress / total, progress);
                        }
                    }
                });
            }
        });
    }
}
