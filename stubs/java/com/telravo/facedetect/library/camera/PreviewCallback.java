// Stand-in for the face library's camera frame callback: one NV21 preview frame a call (no real SDK here).
package com.telravo.facedetect.library.camera;

public interface PreviewCallback {

    void onFrame(byte[] data);
}
