/*
 * Callback that loads a page's image plus a player icon view.
 */
package com.fenralia.haofang.widget.imageviewpager;

import android.widget.ImageView;

public interface ZuFangImageHandle {
    public void loadImage(ImageView iv, String url, int position, ImageView playerIv);
}
