// Stand-in for the liveness SDK's helpers: frame rotation for the detector and the licence file's place (no real SDK here).
package com.evvemex.liveness.sdk.util;

import android.content.Context;
import android.hardware.Camera;

import java.io.File;

public class DetectUtils {

    /**
     * The rotation that turns the frame upright: the display rotation for the back camera, and
     * its mirror for the front camera, whose image is flipped.
     */
    public static int getDegree(int rotate, int cameraId) {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - rotate % 360) % 360;
        }
        return rotate % 360;
    }

    /**
     * The licence file in the app's files folder; nothing puts one there.
     */
    public static String getLicensePath(Context context) {
        return new File(context.getFilesDir(), "liveness.lic").getAbsolutePath();
    }
}
