// Stand-in for the ID card OCR SDK's file helper: where a captured card image goes (no real SDK here).
package com.zh.idcard.manager;

import android.os.Environment;

import java.io.File;

public class FileHelp {

    /**
     * A new JPEG path in the "idcard" folder of external storage; the folder is made if missing.
     */
    public static String getImagePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "idcard");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
