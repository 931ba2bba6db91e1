package com.pingan.ocft.speechrecognizer.recorder;

/**
 * 录音监听
 *
 */

public interface RecordListener {

    void onStart();

    /**
     * 音量值（分贝）
     * @param volume
     */
    void onVolume(double volume);

    void onError(int errCode, String errMsg);

    /**
     * PCM bytes as Base64; duration is wall-clock milliseconds from reader start to stop.
     */
    void onResult(String base64PCMData, int duration);
}
