package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 新手引导蒙层：整屏半透明黑色，只把目标 View 所在的位置挖空露出来。
 * showGuide 的 shape 为 "circle" 时挖圆形，其他（如 "common"）挖圆角矩形；padding 是挖空区域比目标
 * View 向外多出的 dp 数。
 */
public class GuiderLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF holeRect = new RectF();
    private View targetView;
    private String shape;
    private int paddingPx;

    public GuiderLayout(Context context) {
        this(context, null);
    }

    public GuiderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(0xB3000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void showGuide(View targetView, String shape, int padding) {
        this.targetView = targetView;
        this.shape = shape;
        this.paddingPx = (int) (padding * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * 引导结束，不再持有目标 View
     */
    public void release() {
        targetView = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (targetView != null && targetView.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0] - paddingPx;
            float top = target[1] - self[1] - paddingPx;
            holeRect.set(left, top, left + targetView.getWidth() + 2 * paddingPx,
                    top + targetView.getHeight() + 2 * paddingPx);
            if ("circle".equals(shape)) {
                float r = Math.max(holeRect.width(), holeRect.height()) / 2F;
                canvas.drawCircle(holeRect.centerX(), holeRect.centerY(), r, clearPaint);
            } else {
                float r = 4 * getResources().getDisplayMetrics().density;
                canvas.drawRoundRect(holeRect, r, r, clearPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
