/*
 * Turns numeric tip codes from face detection into Chinese prompt text for the user. Codes
 * 1001–1015 cover blink instructions, face count, head pose, lighting, blur, distance and invalid
 * faces. 3001 and 3002 give the liveness verdict. The nested classes have no members.
 */
package com.telravo.facedetect.library.common;

public class OcftTips {
    public static String getTip(int tipCode) {
        // Any code not listed falls through to the empty string; for example getTip(1016) or
        // getTip(2000) returns "".
        String tipInfo = "";
        switch (tipCode) {
            // 1001 asks the user to blink slowly three times.
            case 1001:
                tipInfo = "请缓慢眨眼三次";
                break;
            // 1002, 1003 and 1015 are the tips that make OcftFaceDetector restart detection.
            case 1002:
                tipInfo = "没有检测到人脸";
                break;
            case 1003:
                tipInfo = "多人脸";
                break;
            case 1004:
                tipInfo = "脸不能太偏右";
                break;
            case 1005:
                tipInfo = "脸不能太偏左";
                break;
            case 1006:
                tipInfo = "不能向左歪头";
                break;
            case 1007:
                tipInfo = "不能向右歪头";
                break;
            case 1008:
                tipInfo = "不能仰头";
                break;
            case 1009:
                tipInfo = "不能低头";
                break;
            case 1010:
                tipInfo = "图像过暗";
                break;
            case 1011:
                tipInfo = "图像过亮";
                break;
            case 1012:
                tipInfo = "图像模糊";
                break;
            case 1013:
                tipInfo = "人脸过于靠近";
                break;
            case 1014:
                tipInfo = "人脸过于靠远";
                break;
            case 1015:
                tipInfo = "非法人脸";
                break;
            // 3001 means a live face, 3002 not live.
            case 3001:
                tipInfo = "活体";
                break;
            case 3002:
                tipInfo = "非活体";
                break;
        }
        return tipInfo;
    }

    public static class EnvironmentalTips {
    }

    public static class MotionType {
    }

    public static class AliveType {
    }
}
