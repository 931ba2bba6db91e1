/*
 * Carries one face-detection result in public fields that mirror the SDK's FaceResult: face box,
 * rotation angle, yaw/pitch/roll, brightness, sharpness, quality, image bytes with their size, and
 * status. fromNative builds it by copying each field, so listeners work with this type.
 */
package com.telravo.facedetect.library.facedetector.listener;

import com.evvemex.sdk.core.model.FaceResult;

public class OcftFaceDetectorResult {

    // 人脸中心点横坐标
    public int faceX;
    // 人脸中心点纵坐标
    public int faceY;
    // 人脸框宽度
    public int faceWidth;
    // 人脸框长度
    public int faceHeight;
    // 旋转角度
    public int faceAngle;
    // YAW
    public float yaw;
    // pitch
    public float pitch;
    // roll
    public float roll;
    // 图像亮度
    public float brightness;
    // 图像清晰度
    public float sharpness;
    // 图像质量
    public float quality;
    // 图像数据
    public byte[] imageData;
    // 图像宽度
    public int imageWidth;
    // 图像高度
    public int imageHeight;
    // 状态
    public int status;

    //Convert to OcftFaceDetectorResult from native.
    public static OcftFaceDetectorResult fromNative(FaceResult data) {
        // data must be non-null, because every field is read from it.
        OcftFaceDetectorResult p = new OcftFaceDetectorResult();
        p.faceX = data.faceX;
        p.faceY = data.faceY;
        p.faceWidth = data.faceWidth;
        p.faceHeight = data.faceHeight;
        p.faceAngle = data.faceAngle;
        p.yaw = data.yaw;
        p.pitch = data.pitch;
        p.roll = data.roll;
        p.brightness = data.brightness;
        p.sharpness = data.sharpness;
        p.quality = data.quality;
        // The array reference is copied, not its contents, so this result and the SDK result share
        // the same bytes.
        p.imageData = data.imageData;
        p.imageWidth = data.imageWidth;
        p.imageHeight = data.imageHeight;
        p.status = data.status;
        return p;
    }

}
