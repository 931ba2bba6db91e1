/*
 * Receives progress as a percent, bytes per second and a done flag; ProgressRequestBody calls it.
 */
package com.fenralia.http.response.callback;

public interface IPaProgressCallback {
    void onProgress(int percent, long byteSpeed, boolean isDone);
}
