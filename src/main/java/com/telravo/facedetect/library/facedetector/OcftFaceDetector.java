/*
 * Drives face liveness detection by feeding front-camera preview frames into the face SDK and
 * relaying its callbacks to one listener. Tips arrive at the listener as onError, liveness results
 * as onResult with a converted result, and blink counts as onStatus. There are two guarded layers:
 * start/stop open and close the camera preview, and startFaceDetection/stopFaceDetection also
 * start and stop SDK detection on top of it. Volatile flags make repeated calls to either layer do
 * nothing. release only deinitializes the SDK and is separate from both layers.
 */
package com.telravo.facedetect.library.facedetector;

import android.app.Activity;
import android.hardware.Camera;

import com.evvemex.sdk.core.model.FaceResult;
import com.evvemex.liveness.sdk.api.FaceSdk;
import com.evvemex.liveness.sdk.api.listener.FaceDetectListener;
import com.telravo.facedetect.library.camera.CameraSurfaceView;
import com.telravo.facedetect.library.camera.PreviewCallback;
import com.telravo.facedetect.library.facedetector.listener.OcftFaceDetectorResult;
import com.telravo.facedetect.library.facedetector.listener.OnOcftFaceDetectorListener;

public class OcftFaceDetector {

    //SDK
    private FaceSdk faceDetector;
    //相机呈现view
    private CameraSurfaceView cameraView;
    //回调
    private OnOcftFaceDetectorListener listener;
    //开始标识
    private volatile boolean started = false;
    //检测标识
    private volatile boolean detecting = false;

    public OcftFaceDetector(Activity activity, OnOcftFaceDetectorListener detectorListener) {
        //Check params
        if (detectorListener == null) {
            // Every callback below calls the listener directly, so it is required up front.
            throw new IllegalArgumentException("detectorListener should not be null!");
        }

        //init
        cameraView = new CameraSurfaceView(activity);
        faceDetector = FaceSdk.getInstance();

        //config
        setup(activity, cameraView, detectorListener);
    }

    //Camera and FaceSdk configure.
    private void configureCamera(Activity activity, CameraSurfaceView cameraView) {
        //SDK配置
        faceDetector.init(activity);
        //debug off
        faceDetector.setDebug(false);
    }

    //Camera and SDK configure.
    private void setup(Activity activity, CameraSurfaceView cameraView, OnOcftFaceDetectorListener detectorListener) {
        //相机和SDK配置--start
        configureCamera(activity, cameraView);
        //front or back camera.
        this.cameraView.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        //监听设置
        setListener(detectorListener);
    }

    //设置监听
    private void setListener(OnOcftFaceDetectorListener listener) {
        // Assigned after the SDK is initialized, but before any detection can start, since
        // detection only begins from startFaceDetection.
        this.listener = listener;
    }

    //检测人脸监听
    private FaceDetectListener detectorCallback = new FaceDetectListener() {
        @Override
        public void onTip(int code) {
            // Every tip goes to onError first, including the ones that then trigger a restart.
            listener.onError(code);
            // no face, invalid face or multiple faces: restart detection
            if (code == 1002 || code == 1015 || code == 1003) {
                // The restart resets only SDK detection, while the camera keeps running;
                // startDetection sends status 2000 to the listener again.
                stopDetection();
                startDetection();
            }
        }

        @Override
        public void onLiveness(int status, FaceResult data) {
            listener.onResult(status, OcftFaceDetectorResult.fromNative(data));
        }

        @Override
        public void onBlink(int count) {
            // Blink counts share onStatus with the 2000 code sent at detection start.
            listener.onStatus(count);
        }
    };

    private void startPreview() {
        cameraView.openCamera();
        cameraView.startPreview();
        // The frame callback is attached only after the preview runs, and stopPreview detaches it
        // first, so no frame is pushed while the camera is closing.
        cameraView.setPreviewCallback(previewCallback);
    }

    private void stopPreview() {
        cameraView.setPreviewCallback(null);
        cameraView.stopPreview();
        cameraView.closeCamera();
    }

    private void startDetection() {
        faceDetector.startFaceDetect(detectorCallback);
        listener.onStatus(2000);
    }

    private void stopDetection() {
        faceDetector.stopFaceDetect();
    }

    private void releaseDetector() {
        // Only the SDK is deinitialized; the camera and the started/detecting flags are left as
        // they are.
        faceDetector.deInit();
    }

    //开启预览流程
    public void start() {
        // Guards against opening the camera twice; the flag is set after the preview starts.
        if (!started) {
            startPreview();
            started = true;
        }
    }

    //停止预览流程
    public void stop() {
        if (started) {
            stopPreview();
            started = false;
        }
    }

    //开始人脸检测流程
    public void startFaceDetection() {
        // Opens the preview first if needed, so one call is enough to begin detecting.
        if (!detecting) {
            start();
            startDetection();
            detecting = true;
        }
    }

    //停止人脸检测流程
    public void stopFaceDetection() {
        if (detecting) {
            stopDetection();
            stop();
            detecting = false;
        }
    }

    //释放
    public void release() {
        releaseDetector();
    }

    /**
     * 获取绘制图像的surfaceview
     */
    public OcftFaceDetectorSurfaceView getSurfaceView() {
        return cameraView.getSurfaceView();
    }

    /**
     * preview frame callback
     */
    private PreviewCallback previewCallback = new PreviewCallback() {
        // The counter lives in this callback object and is never reset, so numbering runs 1, 2, 3…
        // across every stop and restart.
        private int frameCount = 0;

        @Override
        public void onFrame(byte[] data) {
            frameCount++;
            // The facing, preview size and orientation are passed with each frame so the SDK can
            // read the raw bytes.
            faceDetector.pushFrame(frameCount, data,
                    cameraView.getCameraFacing(),
                    cameraView.getPreviewWidth(),
                    cameraView.getPreviewHeight(),
                    cameraView.getDisplayOrientation());
        }
    };

}
