// Stand-in for the OCFT OCR SDK's scan kinds (no real SDK here).
package com.pingan.ocft.ocrlib;

public enum OcftOCRType {
    OcftOCRCameraBankCard
}
