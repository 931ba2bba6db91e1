// Stand-in for the OCFT OCR SDK's CameraUtils: picks camera sizes and the display rotation (no real SDK here).
package com.pingan.ocft.ocrlib.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {
    /**
     * The size whose aspect ratio is nearest to the container's (width and height swapped in
     * portrait), the larger one on a tie.
     */
    public static Camera.Size getMatchedPreviewSize(List<Camera.Size> sizes, boolean landscape, int width, int height) {
        float target = landscape || width > height ? (float) width / height : (float) height / width;
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) s.width / s.height - target);
            if (diff < bestDiff || (diff == bestDiff && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The largest picture size with the preview's aspect ratio, else the largest one. */
    public static Camera.Size getMatchedPictureSize(List<Camera.Size> sizes, Camera.Size preview) {
        Camera.Size best = null;
        Camera.Size largest = sizes.get(0);
        for (Camera.Size s : sizes) {
            if (s.width * s.height > largest.width * largest.height) largest = s;
            if (s.width * preview.height == s.height * preview.width
                    && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : largest;
    }

    public static int getDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
