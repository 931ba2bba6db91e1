/*
 * Declares an interface with no methods or constants.
 */
package com.pingan.core.manifest;

public interface ConfirmDownloadListener {
}
