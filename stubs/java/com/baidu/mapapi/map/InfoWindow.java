// Stand-in for the Baidu map SDK's InfoWindow: an image shown above a point, which reports taps on it (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

/**
 * The image's bottom centre sits yOffset pixels below the point (a negative offset lifts it).
 */
public class InfoWindow {
    final BitmapDescriptor bitmapDescriptor;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    /**
     * Where the image lies on the map's view; null when it has no image or point.
     */
    RectF area(Projection projection, Context context) {
        Bitmap bitmap = bitmapDescriptor == null ? null : bitmapDescriptor.getBitmap(context);
        if (bitmap == null || position == null)
            return null;
        Point point = projection.toScreenLocation(position);
        float left = point.x - bitmap.getWidth() / 2f;
        float bottom = point.y + yOffset;
        return new RectF(left, bottom - bitmap.getHeight(), left + bitmap.getWidth(), bottom);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
