/*
 * Holds an HTTP result as body text, either read from an OkHttp response or given directly, along
 * with the response's status code.
 */
package com.fenralia.http.response;

import java.io.IOException;

import okhttp3.Response;

public class PaHttpResponse implements IPaHttpResponse {

    protected String body;

    protected Response response;

    public PaHttpResponse(Response response) {
        this.response = response;
        if (response != null) {
            try {
                // Reads the whole body into one string; if an IOException occurs, body stays null.
                this.body = response.body().string();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    public PaHttpResponse(String body) {
        this.body = body;
    }

    public int getStatusCode() {
        // Returns -1 when the object was built from a string only.
        return response == null ? -1 : response.code();
    }

    public String getBody() {
        return this.body;
    }
}
