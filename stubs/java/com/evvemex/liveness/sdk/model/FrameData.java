// Stand-in for the liveness SDK's camera frame: NV21 data, size, display rotation and camera id (no real SDK here).
package com.evvemex.liveness.sdk.model;

public class FrameData {

    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotate;
    private final int cameraId;

    public FrameData(byte[] data, int width, int height, int rotate, int cameraId) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        this.cameraId = cameraId;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }

    public int getCameraId() {
        return cameraId;
    }
}
