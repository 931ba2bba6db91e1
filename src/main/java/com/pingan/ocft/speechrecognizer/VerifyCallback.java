/*
 * The outcome of a verification: an error code with its message, or completion.
 */
package com.pingan.ocft.speechrecognizer;

public interface VerifyCallback extends BaseCallback {
    void onError(String error, String message);
    void onComplete();
}
