/*
 * Holds a promotion overlay view. Clicking the icon removes the overlay and then opens a route
 * through ARouter; the close button only removes it.
 */
package com.fenralia.haofang.resource;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class PromotionWindow{

    private WindowManager windowManager;
    PromotionView promotionView;

    @NBSInstrumented
    class PromotionView extends LinearLayout implements View.OnClickListener {

        WindowManager windowManager;
        Context context;
        PromotionWindow promotionWindow;
        private ImageView icon;
        private ImageButton closeButton;

        protected PromotionView() {
            super(null);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Dismissal comes first, so the overlay is gone for either button before any
            // navigation starts.
            promotionWindow.dismiss();
            if (v == closeButton) {
            } else if (v == icon) {
                ARouter.getInstance()
                        .build("/view/aazBrandMansionList")
                        .navigation();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Removes the view through its own windowManager, which was set when the overlay was added,
     * then clears the field so a second call does nothing.
     */
    private void dismiss() {
        if (promotionView != null) {
            promotionView.windowManager.removeView(promotionView);
            promotionView = null;
        }
    }

    public static class PromotionData {
    }
}
