/*
 * Wraps a string-keyed LruCache of bitmaps that keeps the first bitmap stored under each key.
 */
package com.melbetor.android.library.helper.imageloader.depend;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.melbetor.android.library.util.DevUtil;

public class ImageMemCache {

	private LruCache<String, Bitmap> cache;
	ImageMemCacheEvent listener;

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		DevUtil.log("devlog",String.format("mImageMemCache put:%s",bitmap));

		// A second put with an existing key is ignored, so it never replaces or triggers removal
		// of the cached bitmap.
		if (!cache.containsKey(key)) {
			cache.put(key, bitmap);
		}
	}

	@TargetApi(12)
	static int sizeOf(Bitmap bitmap){
		// On older APIs the size is row bytes times height; for example, 100x100 ARGB_8888 gives
		// 400 × 100 = 40000.
		if (DevUtil.hasHoneycombMR1()) {
			return bitmap.getByteCount();
		} else {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	public interface ImageMemCacheEvent {
		void onEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue);
	}

}
