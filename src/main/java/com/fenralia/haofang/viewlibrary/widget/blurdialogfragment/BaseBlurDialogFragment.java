package com.fenralia.haofang.viewlibrary.widget.blurdialogfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Dialog fragment that lays a blurred copy of the activity's screen behind its dialog while it is
 * shown. The blur is set by getBlurRadius and getDownScaleFactor (the screen is shrunk by that
 * factor before blurring); isDimmingEnabled darkens it, isBackgroundAnimationEnabled fades it in
 * and isDebugEnabled logs how long the blur took. The fields start from the arguments bundle keys
 * bundle_key_blur_radius, bundle_key_down_scale_factor, bundle_key_dimming_effect and
 * bundle_key_debug_effect when they are given.
 */
public abstract class BaseBlurDialogFragment extends DialogFragment {

    private static final String TAG = "BaseBlurDialogFragment";

    protected int blurRadius = 8;
    protected float downScaleFactor = 5F;
    protected boolean dimmingEffect = true;
    protected boolean debugEffect = false;

    private ImageView blurredBackgroundView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            blurRadius = args.getInt("bundle_key_blur_radius", blurRadius);
            downScaleFactor = args.getFloat("bundle_key_down_scale_factor", downScaleFactor);
            dimmingEffect = args.getBoolean("bundle_key_dimming_effect", dimmingEffect);
            debugEffect = args.getBoolean("bundle_key_debug_effect", debugEffect);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (blurredBackgroundView == null) {
            addBlurredBackground();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlurredBackground();
    }

    @Override
    public void onDestroyView() {
        removeBlurredBackground();
        super.onDestroyView();
    }

    protected boolean isDebugEnabled() {
        return debugEffect;
    }

    protected boolean isDimmingEnabled() {
        return dimmingEffect;
    }

    protected boolean isBackgroundAnimationEnabled() {
        return false;
    }

    protected float getDownScaleFactor() {
        return downScaleFactor;
    }

    protected int getBlurRadius() {
        return blurRadius;
    }

    private void addBlurredBackground() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            return;
        }
        long start = SystemClock.uptimeMillis();
        float factor = getDownScaleFactor() < 1 ? 1 : getDownScaleFactor();
        int width = Math.max(1, (int) (decorView.getWidth() / factor));
        int height = Math.max(1, (int) (decorView.getHeight() / factor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / factor, 1 / factor);
        decorView.draw(canvas);
        blur(bitmap, getBlurRadius());
        if (isDimmingEnabled()) {
            canvas.setMatrix(null);
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
        }
        if (isDebugEnabled()) {
            Log.d(TAG, "blur of " + width + "x" + height + " took " + (SystemClock.uptimeMillis() - start) + " ms");
        }

        blurredBackgroundView = new ImageView(activity);
        blurredBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackgroundView.setImageBitmap(bitmap);
        ((ViewGroup) decorView).addView(blurredBackgroundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isBackgroundAnimationEnabled()) {
            blurredBackgroundView.setAlpha(0F);
            blurredBackgroundView.animate().alpha(1F).setDuration(300).start();
        }
    }

    private void removeBlurredBackground() {
        if (blurredBackgroundView != null) {
            ViewGroup parent = (ViewGroup) blurredBackgroundView.getParent();
            if (parent != null) {
                parent.removeView(blurredBackgroundView);
            }
            blurredBackgroundView = null;
        }
    }

    /**
     * Box blur, one horizontal and one vertical pass over the pixels with the given radius.
     */
    private static void blur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, true);
        blurPass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
