/*
 * Draws bitmap at x and y on the held canvas on each animator frame, using the frame's value as
 * alpha, so all four fields must be set before the animator starts.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

class PublishHouseIndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    Canvas canvas;
    float y;
    Bitmap bitmap;
    float x;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that yields Integer values, within Paint's alpha range of 0
        // to 255.
        int alpha = (int) valueAnimator.getAnimatedValue();
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, x, y, paint);
    }
}
