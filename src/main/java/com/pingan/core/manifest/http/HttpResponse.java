/*
 * Carries the result of HttpConnector.execute: the status code, content headers and, only for
 * status 200, the open body stream, along with the request that produced it.
 */
package com.pingan.core.manifest.http;

import java.io.InputStream;

public final class HttpResponse {
    /**
     * Remains -1 until execute stores the HTTP status.
     */
    private int statusCode = -1;
    private String statusText;
    private String contentType;
    private String contentEncoding;
    /**
     * Copied from getContentLength, which reports -1 when the server gives no length.
     */
    private int contentLength;

    /**
     * Stays null unless the status was 200. The caller that reads it is responsible for closing
     * it.
     */
    private InputStream inputStream;

    private HttpRequest request;
    private String errorMessage = null;

    public HttpResponse(HttpRequest request) {
        this.request = request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }
}
