// Stand-in for the Baidu map SDK's Marker: an icon at a point, anchored by a fraction of its size (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, int zIndex, Bundle extraInfo) {
        super(zIndex, extraInfo);
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null)
            map.invalidate();
    }

    /**
     * Draws this marker above the others of its z-index, and it is tapped first.
     */
    public void setToTop() {
        if (map != null)
            map.toTop(this);
    }

    private RectF area(Projection projection, Bitmap bitmap) {
        Point point = projection.toScreenLocation(position);
        float left = point.x - anchorX * bitmap.getWidth();
        float top = point.y - anchorY * bitmap.getHeight();
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
        if (position == null || bitmap == null)
            return;
        RectF area = area(projection, bitmap);
        canvas.drawBitmap(bitmap, area.left, area.top, null);
    }

    /**
     * Whether a tap at (x, y) on the map's view falls on the icon.
     */
    boolean isHit(Projection projection, Context context, float x, float y) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
        return position != null && bitmap != null && area(projection, bitmap).contains(x, y);
    }
}
