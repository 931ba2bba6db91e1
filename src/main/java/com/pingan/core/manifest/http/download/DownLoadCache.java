/*
 * Class whose only constructor is private, so no other code can create an instance.
 */
package com.pingan.core.manifest.http.download;

public class DownLoadCache {

    private DownLoadCache() {
    }
}
