package com.fenvavia.xinshoushu.test.UI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.fenvavia.xinshoushu.utils.GraphicUtil;

public class GlassDrawable extends Drawable {
    private Rect bounds;
    private Rect drawSrc;
    private Paint paint;
    private Bitmap content;

    public GlassDrawable(Activity activity) {
        View who = activity.getWindow().getDecorView();
        who.setDrawingCacheEnabled(true);
        Bitmap cache = who.getDrawingCache();
        if (cache != null) {
            content = cache.copy(Bitmap.Config.ARGB_8888, true);
            GraphicUtil.gBlur(content, 21, 21);
        }
        who.setDrawingCacheEnabled(false);

        bounds = new Rect();
        drawSrc = new Rect();
        paint = new Paint();
    }

    /**
     * Define the clip bound which this drawable will be drawed,
     * the bound's coordinate is relatived to the content,
     *
     * If the bounds is left-top(0, 0) and right-bottom (control_width, control_height)
     * then the blurred content is as same place we fetch the snapshot.
     * If the bounds is left-top(-20, 0) and right-bottom (control_width, control_height)
     * then there will be 20 pixels of gap, the gap is same as the content beside the parent
     * view,
     * If the bounds is left-top(-20, -10) and right-bottom (control_width, control_height)
     * then there will also be a gap of 10 pixels
     * @param bounds the blur bounds relative to the content
     */
    public void setBlurBounds(Rect bounds) {
        this.bounds.set(bounds);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = bounds;
        if (b.isEmpty() || this.content == null)
            return;
        Bitmap content = this.content;
        Rect dcSrc = drawSrc;
        Rect dcDst = canvas.getClipBounds();

        int w = Math.min(content.getWidth() - b.left, b.width());
        int h = Math.min(content.getHeight() - b.top, b.height());

        dcSrc.left = b.left < 0 ? 0 : b.left;
        dcSrc.top = b.top < 0 ? 0 : b.top;
        dcSrc.right = dcSrc.left + w;
        dcSrc.bottom = dcSrc.top + h;

        dcDst.left = b.width() - w;
        dcDst.top = b.height() - h;

        canvas.drawBitmap(content, dcSrc, dcDst, paint);

        Log.e("XSS", "draw finished:"+System.currentTimeMillis());
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
