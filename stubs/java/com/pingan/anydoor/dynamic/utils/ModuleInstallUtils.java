// Stand-in for the any-door SDK's ModuleInstallUtils: reads module descriptions and files shipped in the app's assets (no real SDK here).
package com.pingan.anydoor.dynamic.utils;

import android.content.Context;

import com.pingan.anydoor.library.module.ModuleInfo;
import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.anydoor.sdk.PAAnydoorInternal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ModuleInstallUtils {
    /** The module described by the JSON text at assetPath; null when it is missing or unreadable. */
    public static ModuleInfo readTxtFileFromAssets(String assetPath) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return JsonUtil.jsonToObjectByClass(out.toString("UTF-8"), ModuleInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean readAssetsToSd(String assetPath, String sdPath) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return false;
        }
        File target = new File(sdPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
