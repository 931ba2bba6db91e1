/*
 * Wraps an OkHttp request body so each chunk written to the network is counted and reported to a
 * progress callback as a percent, a speed in bytes per second and a done flag. writeTo records the
 * start time and sends the wrapped body through a CountingSink. The sink reports after every
 * write, and writeTo sends the final report when the total length is unknown.
 */
package com.fenralia.http.request;

import com.fenralia.http.response.callback.IPaProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    protected RequestBody body;
    protected IPaProgressCallback callback;
    protected CountingSink countingSink;
    /**
     * Reset on each writeTo, so speed is measured from the start of that write.
     */
    private long startTime;

    public ProgressRequestBody(RequestBody body, IPaProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // Stays -1, OkHttp's value for an unknown length, when the wrapped body throws.
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        startTime = System.currentTimeMillis();
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        body.writeTo(bufferedSink);
        bufferedSink.flush();
        // With an unknown total the writes cannot tell when the body ends, so completion is
        // reported here once everything has been counted.
        if (callback != null && countingSink.totalBytes < 0) {
            // Elapsed time is at least one second, which avoids dividing by zero; for example, 400
            // ms counts as 1 second.
            long seconds = Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
            callback.onProgress(100, countingSink.bytesWritten / seconds, true);
        }
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;
        /**
         * A value of 0 means the length has not been fetched yet; the first write fills it from
         * contentLength, which may return -1.
         */
        long totalBytes = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (totalBytes == 0) {
                totalBytes = ProgressRequestBody.this.contentLength();
            }
            bytesWritten += byteCount;

            if (callback != null) {
                long seconds = (System.currentTimeMillis() - startTime) / 1000;
                if (seconds == 0) {
                    seconds += 1;
                }
                // 上传文件的速度
                long speed = bytesWritten / (seconds);
                // 上传文件的百分比
                int percent = totalBytes > 0 ? (int) (bytesWritten * 100 / totalBytes) : 0;

                // With an unknown total of -1 this stays false, which leaves the final report to
                // writeTo.
                boolean isCompleted = bytesWritten == totalBytes ? true : false;
                callback.onProgress(percent, speed, isCompleted);
            }
        }
    }
}
