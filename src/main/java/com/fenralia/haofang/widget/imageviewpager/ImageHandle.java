/*
 * Callbacks a pager uses to load each page's image and report taps.
 */
package com.fenralia.haofang.widget.imageviewpager;

import android.widget.ImageView;

public interface ImageHandle {
	public void loadImage(ImageView iv, String url, int position);
	public void onItemClick(String url, int position);
}
