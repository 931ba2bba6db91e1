/*
 * Marker interface with no methods. BaseUtil implements it.
 */
package com.fenralia.haofang.base;

public interface IBaseMethod {
}
