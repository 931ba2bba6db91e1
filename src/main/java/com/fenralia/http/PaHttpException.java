/*
 * An unchecked exception for HTTP failures, built from either a message or a wrapped cause.
 */
package com.fenralia.http;

/**
 * pa http exception
 */
public class PaHttpException extends RuntimeException {
    public PaHttpException(String detailMessage) {
        super(detailMessage);
    }

    public PaHttpException(Throwable throwable) {
        super(throwable);
    }
}
