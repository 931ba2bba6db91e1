package com.telravo.facedetect.library.facedetector.listener;

//Callback for FaceDetector.
public interface OnOcftFaceDetectorListener {

    //Native detect error.(环境检测结果)
    void onError(int errorCode);

    //Detect callback.(检测结果)
    void onResult(int status, OcftFaceDetectorResult result);

    //Detect status code.(检测状态码)
    void onStatus(int statusCode);
}
