/*
 * Deprecated class with an empty Builder and no behaviour.
 */
package com.fenralia.imagelibrary.core;

@Deprecated
public class SupportImageLoader {

    public static final class Builder {
    }
}
