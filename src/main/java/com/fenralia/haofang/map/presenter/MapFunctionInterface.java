/*
 * Empty interface with no methods, implemented by MapFunctions.
 */
package com.fenralia.haofang.map.presenter;

public interface MapFunctionInterface {
}
