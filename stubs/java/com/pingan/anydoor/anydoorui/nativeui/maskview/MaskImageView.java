// Stand-in for the any-door SDK's MaskImageView: the banner image, faded in while its animation runs (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.maskview;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class MaskImageView extends ImageView {
    public MaskImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void startMaskAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        startAnimation(animation);
    }

    public void stopMaskAnimation() {
        clearAnimation();
    }
}
