// Stand-in for the OCFT OCR SDK's network configuration (no real SDK here).
package com.pingan.ocft.ocrlib.config;

public class OcftNetworkConfig {
    public final boolean prod;

    private OcftNetworkConfig(boolean prod) {
        this.prod = prod;
    }

    public static OcftNetworkConfig getProdConfig() {
        return new OcftNetworkConfig(true);
    }
}
