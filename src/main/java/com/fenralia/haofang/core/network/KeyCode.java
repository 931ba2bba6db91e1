/*
 * Declares an interface with no members.
 */
package com.fenralia.haofang.core.network;

public interface KeyCode {
}
