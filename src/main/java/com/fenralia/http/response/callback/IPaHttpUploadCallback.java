/*
 * Response callback that also receives upload progress as a percent and bytes per second.
 */
package com.fenralia.http.response.callback;

public interface IPaHttpUploadCallback extends IPaHttpResponseCallback {

    void onUploadProgress(int percent, long byteSpeed);
}
