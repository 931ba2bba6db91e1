package com.melbetor.android.library.helper.imageloader.depend;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 图片加载库显示位图用的 Drawable
 */
public class LibBitmapDrawable extends BitmapDrawable {

    public LibBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
