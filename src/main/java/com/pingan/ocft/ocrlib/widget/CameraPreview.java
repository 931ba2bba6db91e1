/*
 * Shows a live preview with the legacy Camera API inside a FrameLayout, preferring the back
 * camera, and grabs single preview frames as JPEG. attachToContainer waits for the container's
 * next layout pass. Then openCamera picks and configures the camera (preview size, NV21 format,
 * picture size, focus), and a SurfaceView sized by layoutSurface is added. Preview starts from
 * surfaceChanged once the surface exists, and surfaceDestroyed stops it and releases the camera.
 * takePicture arms a one-shot preview callback, and onPreviewFrame compresses that frame to JPEG
 * for the stored PictureCallback; the capturing and previewing flags gate these steps.
 */
package com.pingan.ocft.ocrlib.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.util.CameraUtils;
import com.pingan.ocft.ocrlib.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 原生相机预览
 */
public class CameraPreview implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Context context;
    private FrameLayout container;
    private Camera camera;
    private Camera.Parameters parameters;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera.Size previewSize, pictureSize;
    private int previewWidth, previewHeight;
    /**
     * Set by takePicture and cleared in onPreviewFrame, so only one frame request is pending at a
     * time.
     */
    private boolean capturing = false;
    private Camera.PictureCallback pictureCallback;
    /**
     * Starts as a facing constant to match against CameraInfo.facing; on a single-camera device
     * that doesn't match, it is overwritten with index 0, which startPreview then passes to
     * getDisplayOrientation.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int displayOrientation;
    /**
     * True after startPreview succeeds and false after stopPreview; takePicture does nothing while
     * it is false.
     */
    private boolean previewing = false;
    private CameraErrorListener errorListener;

    public CameraPreview(Context context) {
        this.context = context;
    }

    /**
     * Sizes and centres the surface inside the container. With a 1080x1920 container and a
     * 1920x1080 preview, ratio is 1. That gives a 1080x1920 surface with left
     * margin 540 - 540 = 0.
     */
    private void layoutSurface(Camera.Size previewSize, FrameLayout.LayoutParams params, boolean landscape) {
        // 计算预览数据的显示尺寸
        float displayWidth = landscape ? previewSize.width : previewSize.height;
        // In portrait (attachToContainer passes false) the preview's width and height are swapped
        // so its long side lines up with the container's height.
        float displayHeight = landscape ? previewSize.height : previewSize.width;
        int width = container.getWidth(), height = container.getHeight();
        // The larger factor makes the surface cover the container on both axes, with the overflow
        // cropped by centring. Example: a 1080x2160 container with a 1280x720 preview shown as
        // 720x1280 gives max(2160/1280, 1080/720) = max(1.6875, 1.5) = 1.6875, so the surface is
        // 1215x2160.
        float ratio = Math.max(height / displayHeight, width / displayWidth);
        int displayHeightI = (int) (displayHeight * ratio), displayWidthI = (int) (displayWidth *
                ratio);
        params.height = displayHeightI;
        params.width = displayWidthI;
        // 计算容器中心的坐标
        width = container.getWidth();
        height = container.getHeight();
        int centerX = width / 2, centerY = height / 2;
        // 居中定位
        if (centerX >= 0) {
            // Margins go negative when the surface is larger than the container; in the 1215-wide
            // example, left = 540 - 1215/2 = 540 - 607 = -67.
            int top = centerY - displayHeightI / 2, left = centerX - displayWidthI / 2;
            params.topMargin = top;
            params.leftMargin = left;
        }

    }

    /**
     * Ignored while no camera is open, a capture is pending or preview hasn't started. Instead of
     * Camera.takePicture it registers for the next preview frame, so the image has the preview
     * resolution.
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (camera == null || capturing) {
            return;
        }
        if (!previewing) return;
        this.pictureCallback = callback;
        capturing = true;
        // 设置拍照回调
        camera.setOneShotPreviewCallback(this);
    }

    /**
     * Work is deferred to the container's next layout change because openCamera and layoutSurface
     * both read the container's width and height.
     */
    public void attachToContainer(FrameLayout container) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
        this.container = container;
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                if (openCamera()) {     // 打开相机，获取预览尺寸等参数
                    // 创建surfaceView
                    surfaceView = new SurfaceView(context);
                    // 修改预览尺寸
                    surfaceHolder = surfaceView.getHolder();
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(0,
                                    0);
                    layoutSurface(previewSize, params, false);
                    surfaceView.setLayoutParams(params);
                    // 将surfaceView放到容器中
                    container.addView(surfaceView);
                    // Preview only starts when this callback receives surfaceChanged, so nothing
                    // is shown if openCamera returned false.
                    surfaceHolder.addCallback(CameraPreview.this);
                }
                // Removed after the first call, whether or not the camera opened, so later layout
                // passes don't reopen the camera or add more surfaces.
                container.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void setErrorListener(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Releases any camera already held. Returns false and notifies the error listener if there is
     * no camera or opening throws; otherwise applies the parameters and returns true.
     */
    public boolean openCamera() {
        if (camera != null) {
            releaseCamera();
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // 查询支持的摄像头个数
        int cameraNum = Camera.getNumberOfCameras();
        // 检查一下摄像头的个数
        if (cameraNum == 0) {
            if (errorListener != null) {
                errorListener.onNoCamera();
            }
            return false;
        }
        // Opens the first camera whose facing equals cameraId; with a single camera, that camera
        // is opened whatever its facing.
        for (int i = 0; i < cameraNum; i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraId) {
                    camera = Camera.open(i);
                    break;
                }
                if (cameraNum == 1) {
                    camera = Camera.open(i);
                    cameraId = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onCameraError();
                }
                return false;
            }
        }
        parameters = camera.getParameters();
        // Preview size is matched to the container's current size, so this depends on the
        // container having been laid out.
        previewSize = CameraUtils.getMatchedPreviewSize(parameters.getSupportedPreviewSizes(), false, container.getWidth(),
                container.getHeight());
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        Logger2.debug("CameraSurface", "preview width: " + previewWidth);
        Logger2.debug("CameraSurface", "preview height: " + previewHeight);
        // 修改预览格式
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPreviewSize(previewWidth, previewHeight);

        pictureSize = CameraUtils.getMatchedPictureSize(parameters.getSupportedPictureSizes(), previewSize);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPictureFormat(ImageFormat.JPEG);
        // 设置对焦模式
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Focus preference order: continuous picture, fixed, infinity, continuous video, then
        // whatever mode is listed first.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            parameters.setFocusMode(focusModes.get(0));
        }
        List<Camera.Area> areas = new ArrayList<>();
        // Camera.Area coordinates run from -1000 to 1000 across the preview, so this rect is the
        // central fifth on each axis (400 of 2000 units); the weight must lie in 1 to 1000.
        Rect rect = new Rect(-200, -200, 200, 200);
        int weight = 800;
        areas.add(new Camera.Area(rect, weight));
        parameters.setFocusAreas(areas);
        parameters.setPreviewFrameRate(30);
        // 保存设置
        camera.setParameters(parameters);
        return true;
    }

    /**
     * Binds the holder and applies the orientation from CameraUtils before starting; previewing
     * becomes true only if none of these steps throws IOException.
     */
    public void startPreview() {
        // 开始预览
        if (camera != null) {
            try {
                displayOrientation = CameraUtils.getDisplayOrientation(context, cameraId);
                camera.setPreviewDisplay(surfaceHolder);
                camera.setDisplayOrientation(displayOrientation);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            // Clears any frame callback so no further frames reach onPreviewFrame while stopped.
            camera.setPreviewCallback(null);
            previewing = false;
        }
    }

    public void releaseCamera() {
        try {
            if (camera != null) {
                // Nulling the field makes the null checks in startPreview, stopPreview and
                // takePicture treat the camera as closed.
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the surface's offset inside the container, negative when it is cropped, or 0 before
     * the surface exists.
     */
    public int getLeftMargin() {

        if (surfaceView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            return params.leftMargin;
        }
        return 0;
    }

    public int getTopMargin() {
        if (surfaceView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            return params.topMargin;
        }
        return 0;
    }

    /**
     * Also 0 until the surface has been laid out.
     */
    public int getSurfaceWidth() {
        if (surfaceView != null) {
            return surfaceView.getWidth();
        } else return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are delivered only after takePicture, which stores the callback first.
        if (pictureCallback == null) { return; }
        // Frame dimensions are read from the camera's current parameters for the NV21 decode.
        Camera.Size size = this.camera.getParameters().getPreviewSize();
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses the whole frame at quality 100; the JPEG bytes go to the callback as if
            // they came from a normal picture capture.
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);
            pictureCallback.onPictureTaken(stream.toByteArray(), this.camera);
            stream.close();
        } catch (Exception e) {
            Logger2.error("Sys", "Error:" + e.getMessage());
        }
        // 不论是否成功，都置为false;
        capturing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // surface尺寸变化时重新开始预览
        if (camera != null) {
            // Restarting rebinds the preview to the resized surface and recomputes the display
            // orientation.
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera here, so showing a preview again needs openCamera and a new surface.
        stopPreview();
        releaseCamera();
        surfaceHolder.removeCallback(this);
    }

    public interface CameraErrorListener {
        void onNoCamera();

        void onCameraError();
    }

}
