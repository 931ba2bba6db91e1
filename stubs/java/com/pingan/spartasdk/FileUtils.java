// Stand-in for the Sparta device SDK's FileUtils (no real SDK here).
package com.pingan.spartasdk;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
