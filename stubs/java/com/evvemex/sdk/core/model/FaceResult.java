// Stand-in for the face SDK's result: the detector's face box, pose and frame, and the fields the app's detector result copies (no real SDK here).
package com.evvemex.sdk.core.model;

public class FaceResult {

    // Written by the liveness detector for each frame.
    public int faceNum;
    public int left;
    public int top;
    public int width;
    public int height;
    public float score;
    public float yaw;
    public float roll;
    public float pitch;
    public int frameWidth;
    public int frameHeight;
    public int degree;
    public float blurness;
    public float darkness;
    public byte[] data;

    // Read by the app's detector result.
    public int faceX;
    public int faceY;
    public int faceWidth;
    public int faceHeight;
    public int faceAngle;
    public float brightness;
    public float sharpness;
    public float quality;
    public byte[] imageData;
    public int imageWidth;
    public int imageHeight;
    public int status;
}
