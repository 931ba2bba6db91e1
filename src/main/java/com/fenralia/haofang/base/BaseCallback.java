/*
 * Declares an empty marker interface with no methods.
 */
package com.fenralia.haofang.base;

public interface BaseCallback {
}
