/*
 * Body of the reader thread: it calls onStart, then reads repeatedly into one reused array of
 * bufferSize bytes, passes each non-negative count to onData, and calls onStop when the loop ends.
 */
package com.pingan.ocft.speechrecognizer.recorder;

import android.media.AudioRecord;

/**
 * 录音读取线程
 *
 */

final class ReadTask implements Runnable {

    private RecordReader reader;

    private RecordingCallback callback;

    ReadTask(RecordReader reader, RecordingCallback callback) {
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.onStart();
        }
        byte[] audioData = new byte[this.reader.bufferSize];
        // The loop ends once the recorder is stopped.
        while (this.reader.audioRecord != null && this.reader.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int readSize = this.reader.audioRecord.read(audioData, 0, this.reader.bufferSize);
            // Negative counts are platform error codes; they are skipped and reading continues.
            if (readSize >= 0 && callback != null) {
                this.callback.onData(audioData, readSize);
            }
        }

        if (this.callback != null) {
            this.callback.onStop();
        }
    }
}
