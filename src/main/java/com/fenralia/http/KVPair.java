package com.fenralia.http;

/**
 * kv pair
 */
public class KVPair {
}
