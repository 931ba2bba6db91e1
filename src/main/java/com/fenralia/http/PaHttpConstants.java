package com.fenralia.http;

/**
 * pa http constants
 */
public class PaHttpConstants {

    /**
     * default timeout
     */
    public static final long DEFAULT_TIMEOUT = 20 * 1000;
}
