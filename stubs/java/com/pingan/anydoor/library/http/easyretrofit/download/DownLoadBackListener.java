// Stand-in for the any-door SDK's DownLoadBackListener (no real SDK here).
package com.pingan.anydoor.library.http.easyretrofit.download;

import com.pingan.anydoor.library.http.easyretrofit.download.db.DownLoadEntity;

public interface DownLoadBackListener {
    void onStart(double percent);

    void onCancel();

    void onDownLoading(double percent, long downloaded);

    void onCompleted();

    void onError(DownLoadEntity entity, Throwable ex);

    void onErrorForPermissionDenied(DownLoadEntity entity, Throwable tr);
}
