package com.telravo.facedetect.library.facedetector;

//人脸检测配置信息
public class OcftFaceDetectorConfig {
}
