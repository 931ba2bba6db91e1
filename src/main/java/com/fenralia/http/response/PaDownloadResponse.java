package com.fenralia.http.response;

import okhttp3.Response;

/**
 * The executing response is encapsulated into an {@link okhttp3.Response} instance.
 */
public class PaDownloadResponse {
    /**
     * The raw OkHttp response. This class neither reads nor closes it.
     */
    public Response response;

    public PaDownloadResponse(Response response) {
        this.response = response;
    }
}
