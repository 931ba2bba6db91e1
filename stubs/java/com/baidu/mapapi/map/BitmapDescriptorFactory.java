// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: marker images from views, resources and assets (no real SDK here).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    /**
     * The asset is scaled from 160 dpi to the screen's density.
     */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }

    /**
     * Measures the view at its wanted size, lays it out and draws it into a bitmap now, so later
     * changes to the view do not reach the marker. A view that wants no room gives a 1x1 image.
     */
    public static BitmapDescriptor fromView(View view) {
        if (view == null)
            return null;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
