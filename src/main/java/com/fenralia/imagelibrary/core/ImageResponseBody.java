package com.fenralia.imagelibrary.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装图片请求的响应体，读取时按百分比通知下载进度
 */
public class ImageResponseBody extends ResponseBody {

    /**
     * 下载进度监听，id 为请求的图片地址
     */
    public interface ProgressListener {
        void onProgress(int percent, String id);
    }

    private final ResponseBody body;
    private final ProgressListener listener;
    private final String id;
    private BufferedSource source;

    public ImageResponseBody(ResponseBody body, ProgressListener listener, String id) {
        this.body = body;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(progressSource(body.source()));
        }
        return source;
    }

    private Source progressSource(Source delegate) {
        return new ForwardingSource(delegate) {
            long totalRead = 0;
            int lastPercent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                long length = contentLength();
                if (read != -1) {
                    totalRead += read;
                }
                int percent = read == -1 ? 100 : length > 0 ? (int) (totalRead * 100 / length) : lastPercent;
                if (percent != lastPercent && percent >= 0) {
                    lastPercent = percent;
                    listener.onProgress(percent, id);
                }
                return read;
            }
        };
    }
}
