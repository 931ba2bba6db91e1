// Stand-in for the face library's camera wrapper: keeps the chosen camera and the preview surface, opens no camera device and delivers no frames (no real SDK here).
package com.telravo.facedetect.library.camera;

import android.app.Activity;
import android.hardware.Camera;

import com.telravo.facedetect.library.facedetector.OcftFaceDetectorSurfaceView;

public class CameraSurfaceView {

    private final OcftFaceDetectorSurfaceView surfaceView;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraSurfaceView(Activity activity) {
        surfaceView = new OcftFaceDetectorSurfaceView(activity);
    }

    public OcftFaceDetectorSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void openCamera() {
    }

    public void closeCamera() {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    /**
     * No camera here, so the callback never gets a frame.
     */
    public void setPreviewCallback(PreviewCallback callback) {
    }

    /**
     * No preview: size and orientation are 0.
     */
    public int getPreviewWidth() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    public int getDisplayOrientation() {
        return 0;
    }
}
