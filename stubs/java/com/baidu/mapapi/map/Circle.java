// Stand-in for the Baidu map SDK's Circle: a filled circle of a radius in metres around a point (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final int fillColor;
    private final Stroke stroke;

    Circle(LatLng center, int radius, int fillColor, Stroke stroke, int zIndex) {
        super(zIndex, null);
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        if (center == null)
            return;
        Point p = projection.toScreenLocation(center);
        float pixels = projection.metersToPixels(radius, center.latitude);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, pixels, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(p.x, p.y, pixels, paint);
        }
    }
}
