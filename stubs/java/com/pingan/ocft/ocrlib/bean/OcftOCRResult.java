// Stand-in for the OCFT OCR SDK's scan result (no real SDK here).
package com.pingan.ocft.ocrlib.bean;

public class OcftOCRResult {
    public BankCardResult bankCardResult;
}
