/*
 * Wraps the shared FaceDetector singleton behind one FaceSdk instance and enforces the order of
 * calls. init must succeed before pushFrame, startFaceDetect, stopFaceDetect or deInit can run;
 * otherwise those calls throw. startFaceDetect hands the listener to the detector and starts a
 * round, and a second start without stopFaceDetect throws. pushFrame validates each camera frame
 * and forwards it to the detector's queue.
 */
package com.evvemex.liveness.sdk.api;

import android.content.Context;

import com.evvemex.liveness.sdk.detector.FaceDetector;
import com.evvemex.liveness.sdk.api.listener.FaceDetectListener;
import com.evvemex.liveness.sdk.util.DebugLog;

/**
 * 人脸检测SDK
 */
public class FaceSdk {
    /**
     * Shared with every other caller of FaceDetector.getInstance(), so state inside it is not
     * private to this object.
     */
    private FaceDetector detector = FaceDetector.getInstance();
    /**
     * Set by startFaceDetect and cleared by stopFaceDetect and init; it guards against starting a
     * second round.
     */
    private boolean started = false;
    /**
     * Holds the result of the latest init; every public call except setDebug and init throws while
     * it is false.
     */
    private boolean ready = false;
    private FaceDetectListener listener;

    /**
     * Uses the holder idiom: the instance is created once, on first call, through class
     * initialization.
     */
    public static FaceSdk getInstance() {
        return FaceSdkHolder.instance;
    }

    /**
     * @param orientation
     * @param nv21Data    输入NV21帧
     * @param width
     * @param height
     * @param cameraId
     * @param rotate
     * @note: 检测成功后，需要stopFaceDetect方法，用户才能startFaceDetect下一轮检测
     * @note: 当前包括两个检测阶段！<p>步骤一：检测人脸眨眼次数（包括人脸框坐标，模糊、亮暗、角度等信息），
     * 收集到三个眨眼信息后自动进入单帧活体阶段。如果步骤一返回信息有问题，需要
     * 触发用户再次进行

     * 步骤二：单帧活体检测，返回结果仅限活体检测结果
     */
    public void pushFrame(int orientation, byte[] nv21Data, int width, int height,
                          int cameraId, int rotate) {
        if (ready) {
            // Rejects null data, negative sizes, and a negative camera id or rotation.
            if (nv21Data == null || width < 0 || height < 0 || cameraId < 0 || rotate < 0)
                throw new IllegalArgumentException("the yuvInfo is illegal,please check it");
            else {

                // The argument order switches here, because the detector takes rotate before
                // cameraId.
                this.detector.pushFrame(orientation, nv21Data, width, height, rotate,
                        cameraId);
            }
        } else
            throw new RuntimeException("init error,please check it");
    }

    public void setDebug(boolean isDebug) {
        DebugLog.setEnabled(isDebug);
    }

    /**
     * 需要在初始化之前调用setDebug(true)才能看到调试log
     *
     * @param context
     * @return true-初始化成功 false-初始化失败
     */
    public boolean init(Context context) {
        if (context == null) {
            throw new NullPointerException("context can't be null,please check it");
        } else {
            // Re-init stops a running round and clears the started flag, and ready follows the
            // latest result, so a failed re-init blocks every other call.
            if (this.started)
                this.detector.stopDetect();
            this.started = false;
            this.ready = this.detector.init(context);
            return this.ready;
        }
    }

    /**
     * The listener is installed before startDetect so that the first posted results already reach
     * it.
     */
    public void startFaceDetect(FaceDetectListener listener) {
        if (ready) {
            if (listener == null) {
                throw new NullPointerException("OnFaceDetectListener can't be null,please " +
                        "check it");
            } else {
                if (this.started)
                    throw new RuntimeException("you have startFaceDetect already,please " +
                            "stopFaceDetect first");
                else {
                    this.listener = listener;
                    this.detector.setListener(listener);
                    this.started = true;
                    this.detector.startDetect();
                }
            }
        } else
            throw new RuntimeException("init error,please check it");
    }

    public void stopFaceDetect() {
        if (ready) {
            // Clearing started lets startFaceDetect run again. The detector also drops its own
            // listener in stopDetect, and setListener(null) repeats that.
            this.started = false;
            this.detector.stopDetect();
            if (listener != null) {
                listener = null;
            }
            detector.setListener(null);
        } else
            throw new RuntimeException("init error,please check it");
    }

    /**
     * Only delegates to the detector; ready and started are left unchanged, so later calls still
     * pass the ready check.
     */
    public void deInit() {
        if (ready)
            this.detector.deInit();
        else
            throw new RuntimeException("init error,please check it");
    }

    private static class FaceSdkHolder {
        private static final FaceSdk instance = new FaceSdk();

        private FaceSdkHolder() {
        }
    }
}
