/*
 * Holds the library's version string, fixed at "1.3.0".
 */
package com.telravo.facedetect.library.common;

public class OcftSdkInfo {
    private String version = "1.3.0";
}
