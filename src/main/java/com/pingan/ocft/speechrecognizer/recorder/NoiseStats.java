/*
 * Running totals of per-buffer decibel readings for one noise-detection run, filled in by
 * OCFTRecorder and turned into a single verdict by report.
 */
package com.pingan.ocft.speechrecognizer.recorder;

/**
 * <pre>
 *  噪音检测统计
 * </pre>
 */
final class NoiseStats {
    //峰值
    double peak = 0;
    //喧闹次数
    int loudCount = 0;
    //超级喧闹次数
    int veryLoudCount = 0;
    //采样统计
    long sampleCount = 0;
    //采样总分贝
    double sum = 0;
    //录音总帧数
    long frameCount = 0;
    private NoiseDetectListener listener;

    NoiseStats(NoiseDetectListener listener) {
        this.listener = listener;
    }

    /**
     * 根据各种条件判定噪音情况
     */
    final void report() {
        // No buffers were read, so the listener gets onError(-3) instead of a verdict.
        if (frameCount == 0) {
            if (this.listener != null) {
                this.listener.onError(-3, "Recorder read data error");
            }
            return;
        }

        //噪音情况判定规则 - 均值大于48分贝
        if (sum / frameCount >= 48) {
            if (this.listener != null) {
                this.listener.onDetected(true);
            }
            return;
        }

        //噪音情况判定规则 - 大于55分贝次数超过录音样本总数的8%
        if (this.loudCount > sampleCount * 0.08) {
            if (this.listener != null) {
                this.listener.onDetected(true);
            }
            return;
        }

        //噪音情况判定规则 - 大于65分贝次数超过录音样本总数的4%
        if (this.veryLoudCount > sampleCount * 0.04) {
            if (this.listener != null) {
                this.listener.onDetected(true);
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onDetected(false);
        }
    }
}
