/*
 * Bridges Java callers to a native library that holds the typed password. initNativeProtect loads
 * the PASkb library and runs native init. Every other public method forwards its arguments to the
 * matching private native function. The natives can only be bound after System.loadLibrary has
 * run, so initNativeProtect must succeed first. PAKeyBoardEditText calls it at the start of each
 * setInputMethod with a freshly generated passKey, then passes that same key on later calls.
 */
package com.pingan.safekeyboardsdk;

import android.content.Context;

import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;
import com.pingan.safekeyboardsdk.tool.SafeKeyBoardLogger;

/**
 * so加固交互类
 */
public class NativeProtect {
    public static final String VERSION = "1.0.0";

    /**
     * Returns true only when the library loads, KeyBoardUtils.isHooked reports false and native
     * init accepts the passKey; a null context, a missing library (UnsatisfiedLinkError) or any
     * Exception all end in false.
     */
    public static boolean initNativeProtect(Context context, String passKey) {
        if (context == null) {
            SafeKeyBoardLogger.e2("appendPassString nativeprotect context is null.");
            return false;
        }
        try {
            System.loadLibrary("PASkb");
            // The && short-circuits, so native init never runs when isHooked returns true.
            if (!KeyBoardUtils.isHooked(context) && init(context, passKey)) {
                return true;
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            SafeKeyBoardLogger.e2(e.toString());
        }
        return false;
    }

    public static void appendPassString(Context context, String key, String password) {
        SafeKeyBoardLogger.e2("appendPassString .");
        if (context == null) {
            SafeKeyBoardLogger.e2("appendPassString nativeprotect context is null.");
            return;
        }
        appendHandle(context, key, password);
    }

    public static void deletePassString(Context context, String passKey) {
        if (context == null) {
            SafeKeyBoardLogger.e2("deletePassString nativeprotect context is null.");
        } else {
            deleteHandle(context, passKey);
        }
    }

    /**
     * No null check on context here or in getInputString; the value goes straight to native code.
     */
    public static void deleteAllString(Context context, String passKey) {
        deleteAll(context, passKey);
    }

    public static String getInputString(Context context, String passKey) {
        return getHandle(context, passKey);
    }

    /**
     * Lengths of zero or below stop here and never reach native setLength.
     */
    public static void setMaxLength(Context context, String passKey, int length) {
        if (length > 0) {
            setLength(context, passKey, length);
        }
    }

    public static String randomArrary(String str) {
        return randomIntArrary(str);
    }

    /**
     * Calling any of these natives before initNativeProtect has loaded PASkb makes the JVM throw
     * UnsatisfiedLinkError.
     */
    private static native boolean init(Context context, String passKey);

    private static native void appendHandle(Context context, String passKey, String password);

    private static native void deleteHandle(Context context, String passKey);

    private static native void deleteAll(Context context, String passKey);

    private static native String getHandle(Context context, String passKey);

    private static native void setLength(Context context, String passKey, int length);

    private static native String randomIntArrary(String str);

}
