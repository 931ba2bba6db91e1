/*
 * Holds the AudioRecord and buffer size that ReadTask reads through, starts that task on a new
 * thread, and computes the decibel level of a buffer of 16-bit PCM.
 */
package com.pingan.ocft.speechrecognizer.recorder;

import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <pre>
 *  音频数据读取
 *  计算分贝
 * </pre>
 */

class RecordReader {

    AudioRecord audioRecord;
    int bufferSize;

    public static double computeDecibel(byte[] buffer, int actual) {

        double decibel = 0;

        if (buffer == null || buffer.length == 0 || actual == 0) {
            return decibel;
        }

        short[] targetArray = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.nativeOrder()).asShortBuffer().get(targetArray);

        // Result is 10·log10 of the mean square of the samples in the first actual bytes. A
        // constant amplitude of 1000 gives a mean of 1e6, which is 60 dB, and all-zero samples
        // give negative infinity.
        long v = 0;
        int size = actual / 2;
        for (int i = 0; i < size && i < targetArray.length; i++) {
            v += targetArray[i] * targetArray[i];
        }
        double mean = v / (double) size;
        decibel = 10 * Math.log10(mean);
        return decibel;
    }

    public RecordReader(AudioRecord audioRecord, int bufferSize) {
        this.audioRecord = audioRecord;
        this.bufferSize = bufferSize;
    }

    public void start2(final RecordingCallback callback) {
        new Thread(new ReadTask(this, callback)).start();
    }

}
