package com.fenralia.imagelibrary.picasso;

import java.io.IOException;
import java.io.InputStream;

/**
 * 处理某一类图片地址的请求，读出图片数据
 */
public abstract class RequestHandler {

    /**
     * 读取结果：图片数据流和来源
     */
    public static final class Result {
        final InputStream stream;
        final Picasso.LoadedFrom loadedFrom;

        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this.stream = stream;
            this.loadedFrom = loadedFrom;
        }
    }

    public abstract boolean canHandleRequest(Request data);

    public abstract Result load(Request request, int networkPolicy) throws IOException;
}
