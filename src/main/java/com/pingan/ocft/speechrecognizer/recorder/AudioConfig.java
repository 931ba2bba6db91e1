/*
 * Immutable holder for the capture source, sample rate, channel mask and PCM encoding that
 * OCFTRecorder passes to AudioRecord.
 */
package com.pingan.ocft.speechrecognizer.recorder;

import android.media.AudioRecord;

/**
 * 录音参数
 *
 */

final class AudioConfig {
    //默认录音源
    private final int source;
    //默认音频格式
    private final int audioFormat;
    //默认声道
    private final int channelConfig;
    //默认采样率
    private final int sampleRate;

    public AudioConfig(int source, int sampleRate, int channelConfig, int audioFormat) {
        this.source = source;
        this.audioFormat = audioFormat;
        this.channelConfig = channelConfig;
        this.sampleRate = sampleRate;
    }

    final int getChannelConfig() {
        return channelConfig;
    }

    final int getSource() {
        return source;
    }

    final int getSampleRate() {
        return sampleRate;
    }

    final int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Asks AudioRecord for the smallest buffer these settings allow; the platform returns a
     * negative error code when the combination is unsupported.
     */
    final int getMinBufferSize() {
        return AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }
}
