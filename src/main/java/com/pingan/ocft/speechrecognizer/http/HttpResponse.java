/*
 * Mutable result holder, filled by HttpRequest2 and read by HttpDispatcher.
 */
package com.pingan.ocft.speechrecognizer.http;

public final class HttpResponse {

    public int statusCode;
    public String body;
    public String errorMessage;
    public boolean failed = false;
}
