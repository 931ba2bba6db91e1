// Stand-in for the any-door SDK's NativePluginOpenUtil: no native plugin page is open here, so there is nothing to close (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin.utils;

public class NativePluginOpenUtil {
    public static void closeIloan() {
    }
}
