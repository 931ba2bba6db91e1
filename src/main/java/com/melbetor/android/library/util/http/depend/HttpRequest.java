package com.melbetor.android.library.util.http.depend;

import java.io.IOException;

/**
 * HTTP 请求
 */
public class HttpRequest {

    /**
     * 请求失败时抛出，包装底层的 IOException
     */
    public static class HttpRequestException extends RuntimeException {

        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }
}
