package com.fenralia.http;

/**
 * http request method
 */
public enum Method {
    GET,
    POST
}
