// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker or info window (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds a rendered bitmap, or the drawable resource or asset it is read from when the map first
 * needs it (the map's view supplies the context).
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
        this.assetName = null;
    }

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    /**
     * Frees the image; a view's image is gone after this, a resource or asset is read again when
     * needed.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Null when the resource or asset cannot be read.
     */
    Bitmap getBitmap(Context context) {
        if (bitmap != null || context == null)
            return bitmap;
        if (assetName != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 160;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            try (InputStream in = context.getAssets().open(assetName)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        } else {
            Drawable drawable;
            try {
                drawable = context.getDrawable(resourceId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
            if (drawable == null)
                return null;
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
