// Stand-in for the any-door SDK's native bar BelvorixView: an empty frame that keeps the bar's screen state, with the operation banner when one is stored (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.pingan.anydoor.anydoorui.module.banner.ADBannerManager;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

public class BelvorixView extends FrameLayout {
    public InfoBarAnimListener infoBarAnimListener;

    private final CreateBelvorixViewCallbackAdapter callback;
    private final FrameLayout frameView;
    private final boolean[] pluginViewShown = new boolean[8];

    public BelvorixView(Activity activity, CreateBelvorixViewCallbackAdapter callback) {
        super(activity);
        this.callback = callback;
        frameView = new FrameLayout(activity);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (ADBannerManager.getInstance().addBannerView(frameView)) {
            ADBannerManager.getInstance().bannerShow();
            frameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ADBannerManager.getInstance().openWebView();
                }
            });
        }
    }

    public View getFrameView() {
        return frameView;
    }

    /**
     * 1 left, 2 center, 3 right; the state is kept in ViewConfig.
     */
    public Boolean snapToScreen(int screen, int duration) {
        if (screen < 1 || screen > 3) {
            return false;
        }
        ViewConfig.getInstance().setmCurrentScreen(screen);
        return true;
    }

    /**
     * Scrolling the host past half of dstHeight folds the bar to its blue strip, and back unfolds
     * it; the host is told through changeMainViewHigth.
     */
    public boolean onHostViewScroll(int velocityY, int preScrollY, int dstHeight, int scrollY, int dstHeight2) {
        boolean folded = scrollY > dstHeight2;
        frameView.setVisibility(folded ? View.INVISIBLE : View.VISIBLE);
        if (callback != null) {
            callback.changeMainViewHigth(!folded, getHeight());
        }
        return true;
    }

    public void showMainScreenPluginView(int index, boolean show, boolean animation) {
        if (index >= 0 && index < pluginViewShown.length) {
            pluginViewShown[index] = show;
        }
    }

    public void onActivityDestroy() {
        ADBannerManager.getInstance().onDestoryEndTD(frameView);
        ADBannerManager.getInstance().bannerHide();
        frameView.removeAllViews();
    }

    /** Told when the bar's info strip unfolds or folds. */
    public interface InfoBarAnimListener {
    }
}
