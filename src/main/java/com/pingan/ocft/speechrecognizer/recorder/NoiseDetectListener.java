package com.pingan.ocft.speechrecognizer.recorder;

/**
 * 环境噪音检测
 *
 */

public interface NoiseDetectListener {

    void onError(int errCode, String errMsg);

    /**
     * Called once, on the main thread, when the detection window has ended.
     */
    void onDetected(boolean isNoisy);

    /**
     *
     * @param startTime - 开始录音到当前的时间间隔
     * @param decibels - 当前分贝值
     */
    void onNoiseLevel(long startTime, double decibels);
}
