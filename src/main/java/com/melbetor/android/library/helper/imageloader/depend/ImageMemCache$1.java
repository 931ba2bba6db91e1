/*
 * An LruCache of bitmaps whose size is measured in bytes, so its limit is a memory budget. When an
 * entry is removed, the old bitmap is recycled if no listener is set; otherwise the removal goes
 * to the listener.
 */
package com.melbetor.android.library.helper.imageloader.depend;

import android.graphics.Bitmap;

import com.melbetor.android.library.util.DevUtil;

class ImageMemCache$1 extends LruCache<String, Bitmap> {
	ImageMemCache imageMemCache;
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return ImageMemCache.sizeOf(value);
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

		if (imageMemCache.listener == null){
			// A null or already recycled value is skipped, so each bitmap is recycled at most once
			// here.
			if (oldValue != null && !oldValue.isRecycled()){
				DevUtil.log("devlog",String.format("mImageMemCache(%s) recycle:%s",imageMemCache.hashCode(),oldValue));
				DevUtil.log("devlog", String.format("loadingbitmap - recycle bitmap: %s", oldValue));
				oldValue.recycle();
			}
		}
		else {
			imageMemCache.listener.onEntryRemoved(evicted, key, oldValue, newValue);
		}
	}
}
