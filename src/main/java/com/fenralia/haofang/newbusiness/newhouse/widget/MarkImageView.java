/*
 * An image view that remembers the pixel size of its picture and uses it to turn points in the
 * picture into points on screen. The picture size is initWidth and initHeight. It starts at
 * 2000×1000 and changes when a bitmap or the setters supply a size. The measure helpers map three
 * corners of the picture through a Matrix and subtract coordinates to get the scaled width and
 * height. mapPoint and getMappedCenter map single points. minScale, maxScale and the matrix-set
 * flag are only stored here; MarkViewGroup fills them in when it fits the picture.
 */
package com.fenralia.haofang.newbusiness.newhouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class MarkImageView extends AppCompatImageView {

    // 相对最小缩放比例的最大放大倍数
    public static float   maxScaleRatio = 2.5f;
    /**
     * Picture width in picture space. Every mapping below uses it as the source rectangle, so it
     * must match the drawable or marks drift.
     */
    private int           initWidth;
    private int           initHeight;
    /**
     * Stays false until MarkViewGroup applies its first fit. While false, each layout pass of the
     * group re-fits the picture.
     */
    private boolean       matrixSet = false;
    private float         minScale;            // 经过初始化，恰好铺满屏幕的最小缩放比例
    private float         maxScale;

    public MarkImageView(Context context) {
        super(context);
        initWidth = 2000;
        initHeight = 1000;
    }

    public MarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidth = 2000;
        initHeight = 1000;
    }

    public MarkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidth = 2000;
        initHeight = 1000;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is the spec size minus padding, whatever the spec mode or the picture
        // size. A 1080 px spec with no padding gives 1080.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft(),
                View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
    }

    @Override public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap keeps the previous size, so later mappings still use the old dimensions.
        if (bm != null) {
            initWidth = bm.getWidth();
            initHeight = bm.getHeight();
        }
    }

    /**
     * 测量矩阵映射后的view宽度
     */
    public float measureMappedWidth(Matrix matrix) {
        float[] points = new float[] { // 所有要映射的点集合
                0, 0, // mapPoint1
                initWidth, 0,   // mapPoint2
                0, initHeight, // mapPoint3
        };
        // Maps the origin, the top-right corner and the bottom-left corner. Only the first two are
        // needed for the width. With scale 0.5 and x-translate 100, the origin maps to 100 and
        // (2000,0) maps to 1100, so the width is 1000.
        matrix.mapPoints(points);
        return points[2] - points[0];
    }

    /**
     * 测量矩阵映射后的view宽高矩阵
     */
    public float[] measureMappedSize(Matrix matrix) {
        float[] sizes = new float[2];
        float[] points = new float[] { // 所有要映射的点集合
                0, 0, // mapPoint1
                initWidth, 0,   // mapPoint2
                0, initHeight, // mapPoint3
        };
        matrix.mapPoints(points);
        sizes[0] = points[2] - points[0]; // 宽度
        // points[5] and points[1] are the y values of the mapped bottom-left corner and origin, so
        // their difference is the scaled height.
        sizes[1] = points[5] - points[1]; // 高度
        return sizes;
    }

    public float[] mapPoint(float pointX, float pointY) {
        // Uses the matrix the view is drawing with right now, so the result follows every drag or
        // zoom already applied.
        return mapPoint(getImageMatrix(), pointX, pointY);
    }

    public float[] mapPoint(Matrix matrix, float pointX, float pointY) {
        float[] mapPoint = new float[] { pointX, pointY };
        // With no matrix the input coordinates come back unchanged.
        if (matrix == null) {
            return mapPoint;
        }
        matrix.mapPoints(mapPoint);
        return mapPoint;
    }

    /**
     * 获取图片映射中心坐标
     */
    public float[] getMappedCenter(Matrix matrix) {
        // The picture centre in picture space, for example (1000,500) for a 2000×1000 picture,
        // before it is mapped.
        float[] mapPoint = new float[] { initWidth / 2.0f, initHeight / 2.0f };
        if (matrix == null) {
            return mapPoint;
        }
        matrix.mapPoints(mapPoint);
        return mapPoint;
    }

    public int getInitWidth() { return initWidth; }

    public void setInitWidth(int initWidth) { this.initWidth = initWidth; }

    public int getInitHeight() { return initHeight; }

    public void setInitHeight(int initHeight) { this.initHeight = initHeight; }

    /**
     * Set to true by MarkViewGroup after fitInitialScale, so later layouts keep the user's pan and
     * zoom.
     */
    public void setIsSetMatrix(boolean is) { matrixSet = is; }

    public boolean isMatrixSet() { return matrixSet; }

    public float getMinScale() { return minScale; }

    public void setMinScale(float scale) { minScale = scale; }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }
}
