/*
 * Wraps the legacy android.hardware.Camera for a capture screen. openCamera opens the default
 * camera, binds it to a SurfaceHolder and picks a JPEG picture size. startPreview marks the camera
 * as previewing, and the focus methods act only after that. autoFocusWithMessage focuses, then
 * this object's onAutoFocus takes a picture; jpegPictureCallback shrinks and recompresses the JPEG
 * and posts it to the Handler, and a failure posts an empty message with what 0.
 * autoFocusWithCallback only focuses and notifies the listener, and releaseCamera frees the camera
 * so openCamera can open it again.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zh.idcard.manager.FileHelp;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera帮助类
 */
public class ScanCamera implements Camera.AutoFocusCallback {

    private Handler handler;
    private Camera camera;
    /**
     * Message code for a successful capture: it starts at 100, is replaced by each
     * autoFocusWithMessage call, and is read when the JPEG arrives.
     */
    private int captureMessageWhat = 100;
    private AutoFocusSuccessListner focusSuccessListener;

    public interface AutoFocusSuccessListner {

        void onAutoFocusSuccess();
    }

    /**
     * Set by startPreview and cleared by releaseCamera; both focus methods do nothing while it is
     * false.
     */
    private boolean previewing = false;

    public ScanCamera(Context context, Handler handler, AutoFocusSuccessListner focusSuccessListener) {
        this.handler = handler;
        this.focusSuccessListener = focusSuccessListener;
    }

    /**
     * Only the first call opens a camera; while one is open, later calls keep it and ignore the
     * new holder. setPictureSize must run after the camera is assigned because it reads that
     * camera's parameters.
     */
    public void openCamera(SurfaceHolder surfaceHolder) throws RuntimeException, IOException {
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceHolder);
            setPictureSize();
        }
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            previewing = true;
        }
    }

    private boolean isPreviewing() {
        return previewing;
    }

    /**
     * 关闭并释放相机
     */
    public void releaseCamera() {
        // Clearing camera and previewing lets openCamera open a camera again and makes the focus
        // methods return at once until then.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * 自动对焦,并通过消息返回拍照结果
     */
    public void autoFocusWithMessage(int messageWhat) {
        if (camera != null && isPreviewing()) {
            this.captureMessageWhat = messageWhat;
            try {
                // Focus completion comes back to onAutoFocus below, which starts the capture.
                camera.autoFocus(this);
            } catch (RuntimeException re) {
                re.printStackTrace();
                // A failure to start focusing is reported with what 0, the same code every capture
                // failure uses.
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 自动对焦,并通过callback返回拍照结果
     */
    public void autoFocusWithCallback() {
        if (camera != null && isPreviewing()) {
            // Uses the separate callback, so no picture is taken; the listener fires whether or
            // not focusing succeeded.
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * 对焦回调
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (focusSuccessListener != null) {
                focusSuccessListener.onAutoFocusSuccess();
            }
        }
    };

    /**
     * 快门回调接口
     */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
        }
    };
    /**
     * 拍照得到未压缩图像数据回调接口
     */
    private Camera.PictureCallback rawPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };
    /**
     * 拍照得到压缩图像数据回调接口
     */
    private Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The listener is told before decoding, so it runs even when the capture later fails.
            if (focusSuccessListener != null) {
                focusSuccessListener.onAutoFocusSuccess();
            }
            try {
                String imagePath = FileHelp.getImagePath();
                //图片压缩，只用于拍照截图的bytes数据
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 6;// 缩小为原图1/6
                SoftReference<Bitmap> bitmapSR = new SoftReference<>(
                        NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options));
                // The soft reference is read at once, so from here on the bitmap is held strongly.
                // If decoding returns null, compress throws NullPointerException, which goes to
                // the what 0 path.
                Bitmap scaledBitmap = bitmapSR.get();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Recompresses at quality 50, below the quality 90 that takePicture sets for the
                // JPEG the camera delivers.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                //消息
                Message message = new Message();
                // The receiver gets the capture code as what, the path from FileHelp as obj and
                // the recompressed JPEG under the key img_data.
                message.what = captureMessageWhat;
                message.obj = imagePath;
                Bundle bundle = new Bundle();
                bundle.putByteArray("img_data", byteArrayOutputStream.toByteArray());
                message.setData(bundle);
                handler.sendMessage(message);
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                // The bitmap is recycled only after toByteArray has copied out the encoded bytes,
                // so the posted message does not depend on the bitmap.
                scaledBitmap.recycle();
            } catch (NullPointerException e) {
                handler.sendEmptyMessage(0);
            } catch (FileNotFoundException e) {
                handler.sendEmptyMessage(0);
            } catch (IOException e) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Orders sizes by pixel area, largest first. For example, 1920x1080 (2073600) sorts before
     * 1280x720 (921600) because compareArea returns a negative value.
     */
    public class SizeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareArea((Camera.Size) lhs, (Camera.Size) rhs);// 降序排
        }

        public int compareArea(Camera.Size lhs, Camera.Size rhs) {
            return rhs.width * rhs.height - lhs.width * lhs.height;
        }
    }

    /**
     * 设置预览大小
     */
    public void setPreviewSize(int wantedPixelsX, int wantedPixelsY) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // Because the list is sorted by area, widths mostly fall as the loop walks it. The
            // loop stops at the first exact width match or at the first width below the target.
            Collections.sort(sizes, new SizeComparator());
            int matchedIndex = 0;
            if (sizes != null) {
                for (int i = 0, size = sizes.size(); i < size; i++) {
                    Camera.Size s = sizes.get(i);
                    if (s.width == wantedPixelsX) {
                        matchedIndex = i;
                        break;
                    } else if (s.width < wantedPixelsX) {
                        // When a width falls below the target, the closer of the previous, larger
                        // size and this one wins, and a tie keeps the larger. Example: for target
                        // 1280 with widths 1440 then 1024, the distances are 160 and 256, so 1440
                        // stays. If every width is above the target, index 0, the largest size, is
                        // used.
                        matchedIndex = (i - 1) < 0 ? 0 : (i - 1);
                        // 选择更小的图片
                        if ((sizes.get(matchedIndex).width - wantedPixelsX) > (wantedPixelsX - sizes.get(i).width)) {
                            matchedIndex = i;
                        }
                        break;
                    }
                }
                // On these device models the computed size is replaced by fixed values.
                if (Build.MODEL.startsWith("MI-ONE")) {
                    if (Build.VERSION.INCREMENTAL.equals("2.10.12")) {
                        parameters.setPreviewSize(640, 480);
                    } else {
                        parameters.setPreviewSize(1280, 720);
                    }
                } else {
                    parameters.setPreviewSize(sizes.get(matchedIndex).width, sizes.get(matchedIndex).height);
                }
            }

            // Parameters are written back even when no size list was returned.
            camera.setParameters(parameters);
        }
    }

    /**
     * 设置照相大小
     */
    private void setPictureSize() {
        Camera.Parameters params = camera.getParameters();
        // Target photo width; the choice made from it is still replaced on the models checked
        // below.
        int wantedPixelsX = 1600;
        params.setPictureFormat(PixelFormat.JPEG);
        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        Collections.sort(sizes, new SizeComparator());
        int matchedIndex = 0;
        if (sizes != null) {
            for (int i = 0, size = sizes.size(); i < size; i++) {
                Camera.Size s = sizes.get(i);
                if (s.width == wantedPixelsX) {
                    matchedIndex = i;
                    break;
                } else if (s.width < wantedPixelsX) {
                    matchedIndex = (i - 1) < 0 ? 0 : (i - 1);
                    // Unlike preview sizing, the smaller size is taken only if it is closer and
                    // also wider than 1280. Example: widths 2048 then 1280 give distances 448 and
                    // 320, but 1280 is not above 1280, so 2048 is kept.
                    if ((sizes.get(matchedIndex).width - wantedPixelsX) > (wantedPixelsX - sizes.get(i).width)
                            && sizes.get(i).width > 1280) {// 选择更小的图片
                        matchedIndex = i;
                    }
                    break;
                }
            }

            if (Build.MODEL.startsWith("HTC 606w") || Build.MODEL.startsWith("HTC 608t")) {
                params.setPictureSize(800, 600);
            } else {
                params.setPictureSize(sizes.get(matchedIndex).width, sizes.get(matchedIndex).height);
            }
        }
        camera.setParameters(params);


    }

    /**
     * Requires an open camera; isFlashModeSupported can check a mode first.
     */
    public void setFlashMode(String flashMode) {
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(flashMode);
        camera.setParameters(params);
    }

    public boolean isFlashModeSupported(String flashMode) {
        if (camera == null) {
            return false;
        }
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        // Returns false when no camera is open or when the camera reports no flash modes.
        return camera != null && flashModes != null && flashModes.contains(flashMode);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Reached after autoFocusWithMessage; the capture runs whether or not focusing succeeded.
        takePicture(success);
    }

    /**
     * 拍照
     */
    private void takePicture(boolean success) throws RuntimeException {
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                // Quality 90 is set before every capture. Exceptions here send an empty message
                // with what 0 to the handler.
                params.setJpegQuality(90);
                camera.setParameters(params);
                camera.takePicture(shutterCallback, rawPictureCallback, jpegPictureCallback);
            } catch (RuntimeException re) {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
