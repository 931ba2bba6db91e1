// Stand-in for the OCFT OCR engine: there is no recognition engine here, so every scan fails (no real SDK here).
package com.pingan.ocft.ocrlib;

import android.content.Context;

import com.pingan.ocft.ocrlib.callback.OCRResultCallback;
import com.pingan.ocft.ocrlib.config.OcftNetworkConfig;

public class OcftOCR {
    /** Failure code of a scan that could not run. */
    private static final int ERROR_NO_ENGINE = 1;

    public static void init(Context context, String iconKey, String securityKey, String insCode,
                            String clientPublicKey, String userId, OcftNetworkConfig config) {
    }

    public static void startOCR(Context context, OcftOCRType type, OCRResultCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NO_ENGINE);
        }
    }
}
