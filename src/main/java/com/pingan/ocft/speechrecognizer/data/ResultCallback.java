/*
 * Generic callback that gets either a typed result or a string error code and message.
 */
package com.pingan.ocft.speechrecognizer.data;

/**
 * 识别结果回调
 *
 */

public interface ResultCallback<T> {

    void onResult(T result);

    void onError(String errCode, String errMsg);
}
