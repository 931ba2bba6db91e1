/*
 * Empty interface that declares no methods, so implementers take on no obligations.
 */
package com.pingan.core.manifest.utils;

public interface UpdateTempToWwwrootListener {

}
