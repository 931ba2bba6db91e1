// Stand-in for the any-door SDK's ImageFetcherUtil: the SDK keeps no image cache here, so there is nothing to release (no real SDK here).
package com.pingan.anydoor.sdk.common.utils;

public class ImageFetcherUtil {
    public static void releaseImageFetcher() {
    }
}
