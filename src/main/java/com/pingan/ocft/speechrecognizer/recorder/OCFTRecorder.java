/*
 * Single shared microphone recorder with two modes that use one AudioRecord at a time. start
 * captures PCM into memory and, after stop, hands it to a RecordListener as Base64 with its
 * duration. startNoiseDetect instead feeds per-buffer decibels into NoiseStats for 4000 ms and
 * then reports a verdict. Both modes go through startCapture, which spawns a reader thread that
 * drives the chosen RecordingCallback. A non-null audioRecord marks the recorder busy, so stop
 * must run before the next start.
 */
package com.pingan.ocft.speechrecognizer.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.pingan.ocft.speechrecognizer.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * <pre>
 *  音频录音
 * </pre>
 */

public class OCFTRecorder {
    /**
     * Callbacks that arrive on the reader thread are posted here, so the listener methods they
     * call run on the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OCFTRecorder instance = new OCFTRecorder();

    private AudioRecord audioRecord;
    private AudioConfig config;

    /**
     * Duration bounds in milliseconds. They are checked only when the clip is delivered, and they
     * go back to 1000 and 40000 afterwards.
     */
    int minDurationMs = 1000;
    int maxDurationMs = 40000;

    //录音缓冲区
    private int bufferSize;
    private RecordReader reader;
    private Handler handler = new Handler(Looper.getMainLooper());

    //停止录音
    private Runnable stopRunnable = new Runnable() {
        @Override
        public final void run() {
            OCFTRecorder.this.stop();
        }
    };

    /**
     * 录音回调
     */
    private RecordingCallback recordCallback = new RecordingCallback() {
        // These fields are used only on the reader thread: onStart sets them, onData appends to
        // byteStream, and onStop reads it.
        private long startTime;
        private ByteArrayOutputStream byteStream;

        @Override
        public final void onStart() {
            this.startTime = System.currentTimeMillis();
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onStart();
                    }
                });
            }
            byteStream = new ByteArrayOutputStream();
        }

        @Override
        public final void onData(final byte[] data, int actual) {
            // Only the first actual bytes are measured and kept, because ReadTask reuses one array
            // and the rest of it still holds data from earlier reads.
            if (data.length > 0 && this.byteStream != null) {
                final double decibel = RecordReader.computeDecibel(data, actual);
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            listener.onVolume(decibel);
                        }
                    });
                }
                try {
                    byteStream.write(Arrays.copyOf(data, actual));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onStop() {
            // The listener, bounds and session are captured here, so the posted check uses the
            // values in force when this clip ended even if start changes the fields before it
            // runs.
            final byte[] bytes = byteStream.toByteArray();
            int duration = (int) (System.currentTimeMillis() - startTime);
            final int finalDuration = duration;
            final RecordListener resultListener = listener;
            final int minMs = minDurationMs;
            final int maxMs = maxDurationMs;
            final int session = recordSession;
            if (resultListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // With the default bounds, a stop after 800 ms gives onError(-4) and one
                        // after 41000 ms gives onError(-5). A 5000 ms clip with bytes is delivered
                        // as Base64 with 5000.
                        if (finalDuration < minMs) {
                            resultListener.onError(-4, "too short");
                        } else if (finalDuration > maxMs) {
                            resultListener.onError(-5, "too long");
                        } else {
                            String base64 = null;
                            if (bytes != null && bytes.length != 0) {
                                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                            }

                            if (base64 != null) {
                                resultListener.onResult(base64, finalDuration);
                            } else {
                                resultListener.onError(-3, "Record data read error.");
                            }
                        }
                        // Cleared after delivery unless a newer start has begun, so each start needs
                        // its own listener and results fire once.
                        if (session == recordSession) {
                            listener = null;
                            minDurationMs = 1000;
                            maxDurationMs = 40000;
                        }
                    }
                });
            } else {
                // With no listener there is nothing to report, but the bounds are still reset.
                minDurationMs = 1000;
                maxDurationMs = 40000;
            }
        }
    };

    RecordListener listener;
    /**
     * Each accepted start increments this. onStop compares its copy with it, so it never clears a
     * listener that a newer start installed.
     */
    int recordSession;

    private OCFTRecorder() {
    }

    public static OCFTRecorder getInstance() {
        return instance;
    }

    public boolean isRecording() {
        return this.audioRecord != null && this.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }


    /**
     * Custom bounds are used only when 0 < repeatLimit < maxRepeatLimit < 100000; for example,
     * (500, 300) falls back to 1000 and 40000. A busy recorder gets onError(-2) on the calling
     * thread. Capture runs until stop is called.
     */
    public void start(int repeatLimit, int maxRepeatLimit, RecordListener listener) {
        if (listener == null) {
            return;
        } else if (this.audioRecord != null) {
            listener.onError(-2, "It is already recording now, should wait for this record stop.");
            return;
        }

        if (repeatLimit <= 0 || repeatLimit >= maxRepeatLimit || maxRepeatLimit >= 100000) {
            minDurationMs = 1000;
            maxDurationMs = 40000;
        } else {
            minDurationMs = repeatLimit;
            maxDurationMs = maxRepeatLimit;
        }

        this.listener = listener;
        this.recordSession++;
        this.startCapture(recordCallback);
    }

    /**
     * Releases the AudioRecord only if it is recording, then drops it and the reader so the
     * recorder counts as free. The read loop then ends and calls the callback's onStop. This also
     * cancels a pending noise-detect timeout.
     */
    public void stop() {

        if (this.audioRecord != null) {
            if (this.isRecording()) {
                this.audioRecord.stop();
                this.audioRecord.release();
            }

            this.handler.removeCallbacks(stopRunnable);
            this.audioRecord = null;
            this.reader = null;
        }
    }

    /**
     * 环境噪音检测
     */
    NoiseDetectListener noiseListener;
    NoiseStats noiseStats;
    private RecordingCallback noiseCallback = new RecordingCallback() {
        private long startTime;

        public final void onStart() {
            this.startTime = System.currentTimeMillis();
        }

        public final void onData(byte[] data, int actual) {
            if (data.length > 0) {
                final double decibel = RecordReader.computeDecibel(data, actual);
                if (noiseListener != null) {
                    mainHandler.post(new Runnable() {
                        public final void run() {
                            noiseListener.onNoiseLevel(System.currentTimeMillis() - startTime, decibel);
                        }
                    });
                }

                // Each buffer counts once in both sampleCount and frameCount; a 70 dB buffer
                // raises both loudCount and veryLoudCount.
                if (noiseStats != null) {
                    if (decibel > 55.0) {
                        ++noiseStats.loudCount;
                        if (decibel > 65.0) {
                            ++noiseStats.veryLoudCount;
                        }
                    }

                    noiseStats.peak = decibel > noiseStats.peak ? decibel : noiseStats.peak;
                    noiseStats.sum += decibel;
                    ++noiseStats.sampleCount;
                    ++noiseStats.frameCount;
                }

                Logger2.log("OCFTRecorder", "分贝值:   " + decibel);
            }
        }

        public final void onStop() {
            // The posted report uses this run's stats, and the fields are cleared only if no newer
            // detection has replaced them.
            final NoiseStats stats = noiseStats;
            if (stats != null) {
                mainHandler.post(new Runnable() {
                    public final void run() {
                        stats.report();
                        if (noiseStats == stats) {
                            noiseListener = null;
                            noiseStats = null;
                        }
                    }
                });
            }
        }
    };


    /**
     * 启动噪音检测，持续4000ms后自动停止检测
     *
     * @param listener - 噪音检测监听
     */
    public void startNoiseDetect(NoiseDetectListener listener) {
        // A non-null audioRecord gives onError(-2), the same as start. The delayed stopRunnable
        // calls stop after 4000 ms, which ends the read loop and leads to report.
        if (listener == null) {
            return;
        } else if (this.audioRecord != null) {
            listener.onError(-2, "Recorder is busy now!");
            return;
        }

        this.noiseListener = listener;
        this.noiseStats = new NoiseStats(listener);
        this.startCapture(noiseCallback);
        this.handler.postDelayed(stopRunnable, 4000L);
    }


    /**
     * Creates a 8000 Hz mono 16-bit AudioRecord with the minimum buffer size when none exists. If
     * it fails to initialize, it is released and nulled, and onError(-1) goes to the record
     * listener if one is set, otherwise to the noise listener. startRecording runs before the
     * reader thread starts because the read loop exits at once unless the state is already
     * recording.
     */
    private void startCapture(RecordingCallback callback) {
        if (this.audioRecord == null) {
            this.config = new AudioConfig(MediaRecorder.AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            this.bufferSize = this.config.getMinBufferSize();
            this.audioRecord = new AudioRecord(this.config.getSource(), this.config.getSampleRate(),
                    this.config.getChannelConfig(), this.config.getAudioFormat(), this.bufferSize);
        }

        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Logger2.log("OCFTRecorder", "不支持录音");
            audioRecord.release();
            audioRecord = null;
            if (this.listener != null)
            {
                this.listener.onError(-1, "Recorder init error, Check the permission or whether audio recorder is occupied by another application!");
                return;
            }

            if (noiseListener != null) {
                noiseListener.onError(-1, "Recorder init error, Check the permission or whether audio recorder is occupied by another application!");
                return;
            }
            return;
        }
        reader = new RecordReader(audioRecord, bufferSize);
        this.audioRecord.startRecording();
        this.reader.start2(callback);
    }
}
