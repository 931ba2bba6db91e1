// Stand-in for the any-door SDK's JarUtils: holds the class name of the module manager (no real SDK here).
package com.pingan.anydoor.library.module;

public class JarUtils {
    public static String moduleManager;
}
