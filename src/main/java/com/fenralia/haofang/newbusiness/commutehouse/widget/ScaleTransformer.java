/*
 * Shrinks and fades ViewPager pages as they move away from the centred slot. The pager calls
 * transformPage for each page with its offset, where 0 is centred and ±1 is one page away; pages
 * beyond that are held at the minimum alpha and scale.
 */
package com.fenralia.haofang.newbusiness.commutehouse.widget;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;
    private static final float SCALE_SIZE = 0.3f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // scaleFactor only feeds the alpha, while the scale falls linearly by SCALE_SIZE; at
            // position 0.2 the scale is 0.94 and the alpha is 0.5 + (0.1 / 0.3) * 0.5 ≈ 0.67, and
            // from ±0.3 outward the alpha stays at 0.5.
            float scaleFactor = (Math.max(MIN_SCALE, 1 - Math.abs(position)));
            if (position < 0) {
                // position is negative here, so -0.5 gives 1 - 0.15 = 0.85, the same as the
                // mirrored right-hand case.
                float scale = (1 + SCALE_SIZE * position);
                Log.d("google_demo_fb", "transformPage: scaleX:"+scale);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                float scale = (1 - SCALE_SIZE * position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
            float alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            page.setAlpha(alpha);
        }
    }
}
