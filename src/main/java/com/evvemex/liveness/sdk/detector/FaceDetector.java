/*
 * Runs liveness detection on a background thread. pushFrame queues NV21 frames, and the detect
 * thread takes each one and runs processFrame. processFrame calls the native face detector,
 * applies the face-quality checks, counts blinks, and after the third blink computes a
 * single-frame liveness score. Results are posted as integer codes to a Handler, whose
 * handleMessage dispatches them to the listener by range. startDetect builds the queue, thread and
 * handler, and stopDetect tears them down so the next startDetect rebuilds them.
 */
package com.evvemex.liveness.sdk.detector;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import com.evvemex.sdk.core.model.FaceResult;
import com.evvemex.liveness.sdk.model.FrameData;
import com.evvemex.liveness.sdk.api.listener.FaceDetectListener;
import com.evvemex.liveness.sdk.util.DebugLog;
import com.evvemex.liveness.sdk.util.DetectUtils;

import pingan.ai.paverify.vertify.PFaceDetector;

public class FaceDetector {
    /**
     * Created with capacity 5, so offer in pushFrame drops a frame instead of blocking when the
     * queue is full.
     */
    private BlockingDeque<FrameData> frameQueue = null;
    private DetectThread detectTask = null;
    private Thread detectThread = null;
    /**
     * Marked volatile because stopDetect and the handler thread write it while the detect loop
     * reads it.
     */
    private volatile boolean running = true;
    private FaceDetectListener listener;//人脸检测监听器
    private ResultHandler handler = null;
    private boolean initialized;//是否已初始化
    /**
     * Holds the last orientation passed to pushFrame, which is echoed back with each onFaceInfo.
     */
    private int orientation;
    /**
     * Replaced on every frame by detectFace and read later on the handler thread for code 6.
     */
    private FaceResult faceResult;
    private boolean faceReady;//人脸是否已经ready
    private int blinkCount;//当前眨了几眼
    /**
     * Set when the left score is above 1; a blink counts only on a closed reading that follows an
     * open one.
     */
    private boolean eyeOpened;//当前眼睛是否睁开
    /**
     * Set on the third blink and consumed by processFrame, which then runs checkLiveness once.
     */
    private boolean livenessPending;//是否正在进行活体检测
    private FaceResult blinkResult;
    private float liveScore;

    public static FaceDetector getInstance() {
        return FaceDetectorHolder.instance;
    }

    private void notifyCode(int code) {
        sendCode(code);
    }

    /**
     * Liveness runs on the same frame as the third blink, because checkBlink sets livenessPending
     * before the check below.
     */
    private void processFrame(FrameData frameData) {
        detectFace(frameData);
        if (faceReady) {
            checkBlink();
        }
        if (livenessPending) {
            livenessPending = false;
            checkLiveness();
        }
    }

    /**
     * Does nothing once stopDetect has nulled the handler, so late codes from the detect thread
     * are dropped.
     */
    private void sendCode(int code) {
        if (handler != null) {
            handler.sendEmptyMessage(code);
        }
    }

    /**
     * 人脸检测
     *
     * @param frameData
     */
    private void detectFace(FrameData frameData) {
        // Allocates a fresh array each frame, with 20 slots and 72*3 landmark floats per slot;
        // only slot 0 is read below.
        PFaceDetector.AceFaceInfo[] faceinfo = new PFaceDetector.AceFaceInfo[20];
        for (int i = 0; i < 20; i++) {
            faceinfo[i] = new PFaceDetector.AceFaceInfo();
            faceinfo[i].landmarkposition = new float[72 * 3];
        }
        //人脸检测
        int degree = DetectUtils.getDegree(frameData.getRotate(), frameData.getCameraId());
        PFaceDetector.nativeDetectFaces(frameData.getData(), degree, frameData.getWidth(), frameData.getHeight(), faceinfo);
        //记录人脸信息
        faceResult = new FaceResult();
        faceResult.faceNum = faceinfo[0].faceNum;
        faceResult.left = faceinfo[0].left;
        faceResult.top = faceinfo[0].top;
        // Converts the corner box to a size; for example, left 100 and right 260 give width 160.
        faceResult.width = faceinfo[0].right - faceinfo[0].left;
        faceResult.height = faceinfo[0].bottom - faceinfo[0].top;
        faceResult.score = faceinfo[0].score;
        faceResult.yaw = faceinfo[0].yaw;
        faceResult.roll = faceinfo[0].roll;
        faceResult.pitch = faceinfo[0].pitch;
        faceResult.frameWidth = frameData.getWidth();//获取宽
        faceResult.frameHeight = frameData.getHeight();//获取高
        faceResult.degree = degree;//获取角度
        faceResult.blurness = faceinfo[0].blurness; // 获取模糊度
        faceResult.darkness = faceinfo[0].darkness; // 获取亮暗度
        faceResult.data = frameData.getData(); // 获取图像yuv数据

        // Code 6 is posted before the quality checks, so onFaceInfo fires for every frame,
        // including frames with no face.
        sendCode(6);

        faceReady = false;//人脸规则检测之前认为未ready

        //0.人脸数量是否合法
        if (faceResult.faceNum < 1) {
            resetState();
            sendCode(1002);
            DebugLog.log("NO_FACE");
            return;
        }
        //1.是否只有一个人脸
        else if (faceResult.faceNum > 1) {
            notifyCode(1003);
            DebugLog.log("MULTI_FACE");
            return;
        }
        //2.模糊程度
        else if (faceResult.blurness < 30) {
            notifyCode(1012);
            DebugLog.log("TOO_FUZZY");
            return;
        }
        //3.亮暗程度小于某个值提示太暗；大于某个值提示太亮
        else if (faceResult.darkness < 50) {
            notifyCode(1010);
            DebugLog.log("TOO_DARK");
            return;
        } else if (faceResult.darkness > 200) {
            notifyCode(1011);
            DebugLog.log("TOO_BRIGHT");
            return;
        }
        //4.yaw、pitch、roll检测
        else if (faceResult.yaw < -10) {
            notifyCode(1005);
            DebugLog.log("FACE_YAW_RIGHT");
            return;
        } else if (faceResult.yaw > 10) {
            notifyCode(1004);
            DebugLog.log("FACE_YAW_LEFT");
            return;
        } else if (faceResult.roll < -10) {
            notifyCode(1007);
            DebugLog.log("FACE_ROLL_RIGHT");
            return;
        } else if (faceResult.roll > 10) {
            notifyCode(1006);
            DebugLog.log("FACE_ROLL_LEFT");
            return;
        } else if (faceResult.pitch < -10) {
            notifyCode(1008);
            DebugLog.log("FACE_PITCH_UP");
            return;
        } else if (faceResult.pitch > 10) {
            notifyCode(1009);
            DebugLog.log("FACE_PITCH_DOWN");
            return;
        }
        //5.距离合适
        else if (faceinfo[0].eye_dist < 70) {
            notifyCode(1014);
            DebugLog.log("TOO_FAR");
            return;
        } else if (faceinfo[0].eye_dist > 120) {
            notifyCode(1013);
            DebugLog.log("TOO_CLOSE");
            return;
        }

        faceReady = true;//人脸各项检测通过
    }

    /**
     * 人脸ready状态变化重新计数
     */
    private void resetState() {
        blinkCount = 0;
        faceReady = false;
        eyeOpened = false;
        livenessPending = false;
    }

    /**
     * 眨眼检测，眨眼三次后进入活体检测
     */
    private void checkBlink() {
        // Reads eye values from the native detector: index 0 is taken as the left score, index 1
        // as the right score, and index 2 is checked against −1000.
        float[] eyesParm = PFaceDetector.nativeActionEyes();
        float leftScore = eyesParm[0], rightScore = eyesParm[1];
        if (eyesParm[2] <= -1000) {
            resetState();
            sendCode(1015);
            DebugLog.log("FACE_ILLEGAL_1");
        } else if (rightScore > 1) {
            resetState();
            sendCode(1015);
            DebugLog.log("FACE_ILLEGAL_2");
        } else {
            notifyCode(1001);
            DebugLog.log("NORMAL");

            // Left scores from −3 to 1 change nothing, so eyeOpened holds across those frames.
            if (leftScore > 1)
                eyeOpened = true;
            else if (leftScore < -3) {// 闭眼
                // For example, left scores 2, −4, 2, −4, 2, −4 give counts 1, 2, 3; a closed
                // reading with no open one before it adds nothing.
                if (eyeOpened) {
                    blinkCount++;
                    DebugLog.log("blinkTime=" + blinkCount);
                    if (blinkCount == 1)
                        sendCode(2001);
                    else if (blinkCount == 2)
                        sendCode(2002);
                    else if (blinkCount == 3)
                        sendCode(2003);
                    // livenessPending is set only at exactly three, and counts above three post no
                    // code.
                    if (blinkCount == 3) {
                        blinkResult = new FaceResult();
                        blinkResult = faceResult;
                        livenessPending = true;
                    }
                }
                eyeOpened = false;
            }
        }
    }

    private void checkLiveness() {
        // 单帧活体检测
        liveScore = PFaceDetector.nativeLive();
        // Scores above −5.94 post 3001; all others, including exactly −5.94, post 3002.
        if (liveScore > -5.94f) {
            sendCode(3001);
            DebugLog.log("ALIVE");
        } else {
            sendCode(3002);
            DebugLog.log("UNALIVE");
        }
    }

    /**
     * 接收检测数据
     *
     * @param orientation
     * @param nv21Data
     * @param width
     * @param height
     * @param rotate
     * @param cameraId
     */
    public void pushFrame(int orientation, byte[] nv21Data, int width, int height, int rotate, int cameraId) {
        // Stored even when no round is running, so onFaceInfo always reports the latest value.
        this.orientation = orientation;
        // The field is read into a local once, so a concurrent stopDetect that nulls it cannot
        // interfere between the check and the offer.
        BlockingDeque<FrameData> queue = this.frameQueue;
        if (queue != null) {
            FrameData frameData = new FrameData(nv21Data, width, height, rotate, cameraId);
            // offer returns false and discards the frame when five frames are already waiting.
            queue.offer(frameData);
        }
    }

    public void setListener(FaceDetectListener listener) {
        this.listener = listener;
    }

    public boolean init(Context context) {
        DebugLog.log("init");
        // Native init is retried only until it succeeds; after a success, later calls return true
        // without touching the license.
        if (!initialized) {
            String licPath = DetectUtils.getLicensePath(context);
            PFaceDetector.nativeClassInit();
            initialized = PFaceDetector.nativeInitialize(licPath);

        }
        return initialized;
    }

    /**
     * Only logs, so initialized stays true and a later init returns immediately.
     */
    public void deInit() {
        DebugLog.log("deInit");
    }

    /***
     * 启动活体检测任务
     */
    public void startDetect() {
        DebugLog.log("startDetect");
        // Clears blink progress so that every round starts from zero blinks.
        resetState();
        if (this.detectTask == null) {
            this.detectTask = new DetectThread();
        }
        if (this.detectThread == null) {
            this.detectThread = new Thread(this.detectTask);
        }
        if (this.frameQueue == null) {
            this.frameQueue = new LinkedBlockingDeque<FrameData>(5);
        }
        if (this.handler == null) {
            // Created on the calling thread, so listener callbacks run on that thread's Looper,
            // which must exist.
            this.handler = new ResultHandler();
        }
        // 先置位，避免检测线程启动时读到上一轮的false而立即退出
        running = true;
        // A Thread can start only once; stopDetect nulls detectThread so the next startDetect
        // builds a new one.
        this.detectThread.start();
    }

    /***
     * 停止活体检测任务
     */
    public void stopDetect() {
        DebugLog.log("stopDetect");
        try {
            resetState();
            // Lets the loop end; the interrupt below wakes the thread if it is blocked in take.
            this.running = false;

            if (this.listener != null) {
                this.listener = null;
            }
            if (this.detectThread != null && this.detectThread.isAlive()) {
                this.detectThread.interrupt();
            }

            if (this.handler != null) {
                // Drops queued codes so that no callbacks arrive after stopping.
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            if (this.frameQueue != null) {
                this.frameQueue.clear();
                // pushFrame checks for null, so frames pushed after stopping are ignored.
                this.frameQueue = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.detectThread = null;
            this.detectTask = null;
        }
    }

    private final class DetectThread extends Thread {
        private DetectThread() {
        }

        @Override
        public synchronized void run() {
            try {
                while (running) {
                    FrameData frameData = FaceDetector.this.frameQueue.take();
                    processFrame(frameData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private class ResultHandler extends Handler {
        private ResultHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            // Codes map to callbacks by range; for example, 1012 goes to onTip, 2003 to onBlink
            // and 3001 to onLiveness.
            int code = message.what;
            if (listener != null) {
                if (code > 999 && code < 2000) {
                    listener.onTip(code);
                } else if (code > 1999 && code < 3000) {
                    listener.onBlink(code);
                } else if (code > 2999 && code < 4000) {
                    // A liveness code ends the round: the loop stops after its current frame and
                    // the listener is dropped, so later queued codes reach no one.
                    running = false;
                    listener.onLiveness(code, blinkResult);//活体检测结束
                    listener = null;
                } else if (code == 6) {
                    listener.onFaceInfo(orientation, faceResult);
                }
            }
        }
    }

    private static class FaceDetectorHolder {
        private static final FaceDetector instance = new FaceDetector();

        private FaceDetectorHolder() {
        }
    }
}
