// Stand-in for the Sparta device SDK's native part: counts files in Java and hands back the collected values as JSON text, unsigned (no native library here).
package com.pingan.spartasdk;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

public class SpartaNativeHandler {
    /** Files directly in the folder; with recursive true, in its sub-folders too. */
    public static int getFileNums(String folder, boolean recursive) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File f : files) {
            if (f.isFile()) {
                count++;
            } else if (recursive && f.isDirectory()) {
                count += getFileNums(f.getAbsolutePath(), true);
            }
        }
        return count;
    }

    public static String start(Context context, JSONObject parts) {
        return parts == null ? "" : parts.toString();
    }
}
