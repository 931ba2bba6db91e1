/*
 * Scales each bitmap to a fixed width and height for Picasso, frees the source when a copy was
 * made, and keeps the last result.
 */
package com.fenralia.imagelibrary.core;

import android.graphics.Bitmap;

import com.fenralia.imagelibrary.picasso.Transformation;

public class PaTransformation implements Transformation {
    private int width;
    private int height;
    private String key;
    private Bitmap lastBitmap;

    public PaTransformation(int w, int h, String key) {
        this.width = w;
        this.height = h;
        this.key = key;
    }

    /**
     * The key is built from the size, so new PaTransformation(100, 50) gets key "100*50".
     */
    public PaTransformation(int w, int h) {
        this(w, h, w + "*" + h);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A zero width or height skips scaling and returns the source itself.
        Bitmap bitmap = (width == 0 || height == 0) ? source
                : Bitmap.createScaledBitmap(source, width, height, false);
        if (bitmap != source) {
            source.recycle();
        }

        lastBitmap = bitmap;
        return lastBitmap;
    }

    @Override
    public String key() {
        return key;
    }

    public Bitmap getLastBitmap() {
        return lastBitmap;
    }
}
