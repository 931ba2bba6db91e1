// Stand-in for the face engine's native detector: no engine, models or licence here, so it does not initialise, finds no face and judges nothing alive (no real SDK here).
package pingan.ai.paverify.vertify;

public class PFaceDetector {

    /**
     * One detected face: box, pose, quality and landmarks.
     */
    public static class AceFaceInfo {
        public int faceNum;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float score;
        public float yaw;
        public float roll;
        public float pitch;
        public float blurness;
        public float darkness;
        public float eye_dist;
        public float[] landmarkposition;
    }

    public static void nativeClassInit() {
    }

    /**
     * The licence at licPath cannot be verified without the engine, so initialisation fails.
     */
    public static boolean nativeInitialize(String licPath) {
        return false;
    }

    /**
     * Finds no face in the frame: every slot reports zero faces.
     */
    public static int nativeDetectFaces(byte[] data, int degree, int width, int height, AceFaceInfo[] faceInfo) {
        for (AceFaceInfo info : faceInfo) {
            info.faceNum = 0;
        }
        return 0;
    }

    /**
     * No eyes are found: left and right scores 0, and the third value marks the face illegal.
     */
    public static float[] nativeActionEyes() {
        return new float[]{0f, 0f, -1000f};
    }

    /**
     * Nothing is judged alive.
     */
    public static float nativeLive() {
        return Float.NEGATIVE_INFINITY;
    }
}
