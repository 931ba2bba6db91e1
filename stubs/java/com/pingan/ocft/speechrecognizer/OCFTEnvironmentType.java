// Stand-in for the OCFT speech SDK's environment choice (no real SDK here).
package com.pingan.ocft.speechrecognizer;

public enum OCFTEnvironmentType {
    Prod, Test
}
