package com.evvemex.liveness.sdk.api.listener;

import com.evvemex.sdk.core.model.FaceResult;

/**
 * 人脸检测中间回调
 */
public abstract class FaceDetectListener {
    /**
     * 1.贴心提示
     */
    public abstract void onTip(int tipCode);

    /**
     * 2.眨眼频次
     */
    public abstract void onBlink(int blinkCode);

    /**
     * 3.返回单帧人脸信息
     */
    public void onFaceInfo(int orientation, FaceResult faceResult) {
    }

    /**
     * 4.活体检测结果
     */
    public abstract void onLiveness(int liveCode, FaceResult faceResult);
}
