/*
 * Draws the ImageView's bitmap as a centered circle, with up to two colored stroke rings around
 * it. The two- and three-argument constructors read the border width and the two ring colors from
 * XML attributes. onDraw picks an image radius that leaves room for the rings and strokes the
 * rings straight onto the canvas. It then has makeCircleBitmap crop, scale and mask the bitmap to
 * that radius, and draws the result centered. Drawables that are not bitmaps fall back to normal
 * ImageView drawing.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenralia.haofang.R;

/**
 * 自定义圆形 ImageView
 */
public class RoundImageView extends ImageView {
    private int borderWidth = 0;
    /**
     * Sentinel for an unset color. It is the default passed to getColor, so an attribute missing
     * from the layout reads back as this value and onDraw skips that ring.
     */
    private int noColor = 0xFFFFFF;     // 表示未设置颜色
    private Context context;
    /**
     * With the one-argument constructor no attributes are read, so both colors stay TRANSPARENT
     * and borderWidth stays 0. onDraw then takes its two-ring branch, draws invisible rings and
     * still uses the full half-size radius.
     */
    private int innerBorderColor = Color.TRANSPARENT;   // 控件的内圈圆的颜色
    private int outerBorderColor = Color.TRANSPARENT;   // 控件的外圈圆的颜色
    private int viewWidth = 0;  //控件的宽度
    private int viewHeight = 0; //控件的高度

    public RoundImageView(Context context) {
        super(context);
        this.context = context;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setCustomAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        // Attribute index 2 is read as a pixel size, index 1 into innerBorderColor and index 0
        // into outerBorderColor. The TypedArray has to be recycled once reading is done.
        borderWidth = a.getDimensionPixelSize(2, 0);
        innerBorderColor = a.getColor(1, noColor);
        outerBorderColor = a.getColor(0, noColor);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        this.measure(0, 0);
        if (drawable.getClass() == NinePatchDrawable.class)
            return;
        Bitmap b;
        // For a TransitionDrawable only the last layer is used, so the circle shows the image the
        // transition ends on.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        }
        // Any other non-bitmap drawable is drawn by ImageView as usual, without the round crop.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        b = ((BitmapDrawable) drawable).getBitmap();
        if (b.isRecycled())
            return;
        // A mutable ARGB_8888 copy of the bitmap is made on every draw and passed to
        // makeCircleBitmap.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);

        // The size is read again on every draw, so a resized view uses its current size.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // 获取控件的最终半径
        int radius = 0;
        // Example: a 200x300 view with borderWidth 10 and both colors set gives radius = 100 - 20
        // = 80. The outerBorderColor ring is stroked at 85 and covers 80 to 90, and the
        // innerBorderColor ring at 95 covers 90 to 100. The image and both rings together fill the
        // shorter side exactly.
        if (outerBorderColor != noColor && innerBorderColor != noColor) {   // 有内外两圆
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - 2 * borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, outerBorderColor);
            drawBorder(canvas, radius + borderWidth + borderWidth / 2, innerBorderColor);
        } else if (outerBorderColor != noColor && innerBorderColor == noColor) {    // 只有外圆
            // With a single ring the radius shrinks by one borderWidth, and the ring stroked at
            // radius + borderWidth/2 covers radius to radius + borderWidth.
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, outerBorderColor);
        } else if (outerBorderColor == noColor && innerBorderColor != noColor) {     // 只有内圆
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, innerBorderColor);
        } else {    //都没有
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
        }
        //绘制圆形图片
        Bitmap roundBitmap = makeCircleBitmap(bitmap, radius);
        // The offsets center the diameter-sized square on the view. The rings were drawn first, so
        // the image lies on top of any stroke that overlaps it.
        canvas.drawBitmap(roundBitmap, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
    }

    /**
     * 将原图按指定半径裁剪成圆形
     *
     * @param bitmap 原图
     * @param radius 裁剪半径
     */
    public Bitmap makeCircleBitmap(Bitmap bitmap, int radius) {
        // Center-crops the bitmap to a square, scales it to 2*radius per side, then masks it to a
        // circle. Example: a 400x300 bitmap with radius 80 is cropped from x = 50 to 300x300, then
        // scaled to 160x160. radius must be positive, because createScaledBitmap rejects a size of
        // zero or less.
        int diameter = radius * 2;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapHeight > bitmapWidth) {
            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - bitmapWidth) / 2, bitmapWidth, bitmapWidth);
        } else if (bitmapHeight < bitmapWidth) {
            bitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - bitmapHeight) / 2, 0, bitmapHeight, bitmapHeight);
        }
        if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
            bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Clears the new bitmap to fully transparent, so pixels outside the circle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the opaque circle was just drawn, which
        // produces the round crop. This works only because the circle is drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 画圆圈
     *
     * @param radius      圆圈半径
     * @param borderColor 圆圈颜色
     */
    private void drawBorder(Canvas canvas, int radius, int borderColor) {
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setFilterBitmap(true);
        circlePaint.setDither(true);
        circlePaint.setColor(borderColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the given radius, so callers pass radius + borderWidth/2 to
        // put the whole band just outside the image.
        circlePaint.setStrokeWidth(borderWidth);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);
    }
}
