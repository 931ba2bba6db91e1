/*
 * Redraws a bitmap at (startX, startY) on the stored canvas each frame, with the animator's value
 * as alpha; all four fields must be set first.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

class NewPublishHouseIndicatorView$1 implements ValueAnimator.AnimatorUpdateListener
{

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Cast to Integer, so the animator must yield ints, e.g. ValueAnimator.ofInt(0, 255).
        final int alpha = (Integer) valueAnimator.getAnimatedValue();
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, startX, startY, paint);

    }

    Canvas canvas;
    Bitmap bitmap;
    float startX;
    float startY;


}
