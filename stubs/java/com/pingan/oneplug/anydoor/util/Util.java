// Stand-in for the one-plug APK plug-in host's Util: copies a stream into a file (no plug-in host here).
package com.pingan.oneplug.anydoor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {
    public static boolean copyToFile(InputStream in, File file) {
        if (in == null || file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
