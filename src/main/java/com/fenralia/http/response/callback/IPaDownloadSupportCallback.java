/*
 * Response callback that also receives the OkHttp call and a download response.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.response.PaDownloadResponse;

import okhttp3.Call;

public interface IPaDownloadSupportCallback extends IPaHttpResponseCallback{

    void onDownloadResponse(Call call, PaDownloadResponse response);
}
