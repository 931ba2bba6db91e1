// Stand-in for the OCFT OCR SDK's result callback (no real SDK here).
package com.pingan.ocft.ocrlib.callback;

import com.pingan.ocft.ocrlib.bean.OcftOCRResult;

public interface OCRResultCallback {
    void onSuccess(OcftOCRResult result);

    void onFailure(int code);
}
