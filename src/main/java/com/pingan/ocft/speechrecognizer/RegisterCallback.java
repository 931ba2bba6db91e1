/*
 * Events of a stepped enrollment: step changes, step success and failure, then an error or
 * completion.
 */
package com.pingan.ocft.speechrecognizer;

public interface RegisterCallback extends BaseCallback {
    void onStepChanged(int step);
    void onStepFailed(int step, String error, String errorMessage);
    void onError(String error, String message);
    void onStepSucceeded(int step);
    void onComplete();
}
