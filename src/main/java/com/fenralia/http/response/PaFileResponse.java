/*
 * Response with no OkHttp response behind it, so its body is null and its status is -1.
 */
package com.fenralia.http.response;

import okhttp3.Response;

public class PaFileResponse extends PaHttpResponse {

    protected PaFileResponse() {
        super((Response) null);
    }
}
