// Stand-in for the one-plug APK plug-in host's Constants (no plug-in host here).
package com.pingan.oneplug.anydoor.util;

public class Constants {
    public static boolean DEBUG = false;
}
