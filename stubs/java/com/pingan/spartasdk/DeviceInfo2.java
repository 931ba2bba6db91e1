// Stand-in for the Sparta device SDK's DeviceInfo2 (a device fingerprint engine): no engine here, so every item is empty (no real SDK here).
package com.pingan.spartasdk;

import android.content.Context;
import android.os.Environment;

public class DeviceInfo2 {
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The g9, h1 and i4 items. */
    public static String[] getDeviceInfoArray() {
        return new String[]{"", "", ""};
    }

    public static String getG8() {
        return "";
    }

    public static String getH2(Context context) {
        return "";
    }

    public static String getH3() {
        return "";
    }

    public static String getH4() {
        return "";
    }

    public static String getH5() {
        return "";
    }

    public static String getH6() {
        return "";
    }

    public static String getH9(Context context) {
        return "";
    }

    public static String getI1() {
        return "";
    }

    public static String getI2() {
        return "";
    }

    public static String getI5() {
        return "";
    }

    public static String getI6(Context context) {
        return "";
    }

    public static String getI7(Context context) {
        return "";
    }

    public static String getI8() {
        return "";
    }

    public static String getI9(Context context) {
        return "";
    }

    public static String getJ1() {
        return "";
    }

    public static String getJ3() {
        return "";
    }

    public static String getJ4() {
        return "";
    }

    public static String getJ5(Context context) {
        return "";
    }

    public static String getJ7(Context context) {
        return "";
    }

    public static String getK1(Context context) {
        return "";
    }
}
