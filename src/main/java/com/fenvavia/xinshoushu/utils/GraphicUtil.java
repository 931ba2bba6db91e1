/*
 * Bitmap, geometry and face-processing helpers implemented in the same native library, some with
 * Java wrappers that screen input before the native call. SmoothBitmap skips null or zero-sized
 * bitmaps. doFaceDetect checks its arguments and fills empty slots of the rectangle array before
 * handing it to native code. The face detector and recognizer each have their own open and release
 * calls.
 */
package com.fenvavia.xinshoushu.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class GraphicUtil {
    static {
        try {
            System.loadLibrary("AnySign");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SmoothBitmap(Bitmap bmp) {
        if (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0) {
            return;
        }
        nSmoothBmp(bmp);
    }

    private static native void nSmoothBmp(Bitmap bitmap);

    public native static int nBezierLength(float ax, float ay, float bx, float by, float cx, float cy);

    public native static double calculateDistance(float x1, float y1, float x2, float y2);

    public native static float calJoinedVelocity(float vel1, float vel2);

    public native static void gBlur(Bitmap bmp, int radiusX, int radiusY);

    public static int doFaceDetect(Bitmap bmp, Rect[] rects, float drift) {
        // The drift has to lie between 0 and 1 inclusive. A null or recycled bitmap, a null array,
        // or a drift outside that range returns 0 without reaching native code; for example, a
        // drift of 1.2 returns 0.
        if (bmp == null || bmp.isRecycled() || rects == null || drift < 0 || drift > 1)
            return 0;

        // avoid rect null
        for (int i = 0; i < rects.length; i++) {
            if (rects[i] == null)
                rects[i] = new Rect();
        }

        return nDoFaceDetect(bmp, rects, drift);
    }

    private native static int nDoFaceDetect(Bitmap bmp, Rect[] rects, float drift);

    public native static boolean openFaceDetector(String cfg);
    public native static boolean releaseFaceDetector();

    public native static boolean openFaceRecognizer(String cfg);
    public native static void releaseFaceRecognizer();

    public native static boolean trainFaceRecognizer(Bitmap[] bmps, int[] ids);
    public native static void recognizeFace(Bitmap bmp, int[] id_eigen);
}
