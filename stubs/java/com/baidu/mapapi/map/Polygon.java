// Stand-in for the Baidu map SDK's Polygon: a filled, outlined area through points (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

final class Polygon extends Overlay {
    private final List<LatLng> points;
    private final int fillColor;
    private final Stroke stroke;

    Polygon(List<LatLng> points, int fillColor, Stroke stroke, int zIndex) {
        super(zIndex, null);
        this.points = points;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        if (points == null || points.size() < 3)
            return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0)
                path.moveTo(p.x, p.y);
            else
                path.lineTo(p.x, p.y);
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
