/*
 * A full-width, focusable popup that, when shown, fades the host Activity window from opaque to
 * about 0.6 alpha in main-thread steps, and restores full opacity on dismiss. Showing schedules
 * the first fade message, and each handled message lowers the alpha and schedules the next step
 * until the minimum is passed. The context must be an Activity, because every alpha change casts
 * it to reach the window.
 */
package com.fenralia.haofang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Function:带有透明遮罩的popupwindow
 *
 */
public class LayerMaskPopupWindow extends PopupWindow {
    /**
     * Passing null to init still installs the wrapping dismiss listener, so the alpha is restored
     * on dismiss even without a caller listener.
     */
    public LayerMaskPopupWindow(Context context) {
        super(context);
        init(context, null);
    }

    private Context context;
    private float minAlpha = 0.6f;
    private float currentAlpha = 1.0f;
    /**
     * Each step subtracts minAlpha / 20 = 0.03 about every 16 ms. From 1.0 the fade stops after 14
     * steps at 0.58, roughly 224 ms, then resets currentAlpha to 1.0 for the next show while the
     * window stays dimmed.
     */
    private Handler fadeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //逐帧降低窗口透明度，直到达到最小值
            double step = minAlpha * 1.0 / 20;
            currentAlpha -= step;
            setWindowAlpha(currentAlpha);

            if (currentAlpha > minAlpha) {
                scheduleFadeStep();
            } else {
                fadeHandler.removeMessages(0);
                currentAlpha = 1.0f;
            }
        }
    };

    private void init(Context context, OnDismissListener dismissListener) {
        this.context = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(dismissListener);
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                fadeHandler.removeMessages(0);
                setWindowAlpha(1.0f);
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only these two show overloads are overridden to start the fade; the first step runs
        // after the popup is shown.
        scheduleFadeStep();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        scheduleFadeStep();
        super.showAsDropDown(anchor);
    }

    private void scheduleFadeStep() {
        // 1000 / 60 is integer division, so the delay is 16 ms.
        fadeHandler.sendEmptyMessageDelayed(0, 1000 / 60);
    }


    private void setWindowAlpha(float alpha) {
        // On two specific device brands the decor view's alpha is set as well as the window
        // attribute below.
        if ("HUAWEI".equals(Build.BRAND) || "HONOR".equals(Build.BRAND)) {
            ((Activity) context).getWindow().getDecorView().setAlpha(alpha);
        }
        // Lowering the window's alpha makes the activity behind the popup translucent.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
