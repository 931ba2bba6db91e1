/*
 * Keeps the host app's page state and experts-online message flag in shared places through one
 * instance, built eagerly in the static initializer. messageCountForExpertsOnline stores the flag
 * in preferences, then posts an EventBus event whose code and payload depend on whether ViewConfig
 * selects the H5 or the native view. kHostCurrentPageChanged picks the current root view of that
 * same kind and registers a one-shot layout listener on it. After the next layout, that listener
 * reports the view's on-screen visibility, the view kind and the title to the tracking object.
 */
package com.pingan.anydoor.anydoormain;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pingan.anydoor.anydoorui.BelvoRixH5RootView;
import com.pingan.anydoor.anydoorui.nativeui.BelvorixView;
import com.pingan.anydoor.anydoorui.nativeui.UIManager;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.ParamInfoInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

public class PAHostCustomMade {

    private long mLastTime = 0L;

    /**
     * Never returns null, because the static initializer below assigns the instance when the class
     * loads.
     */
    public static PAHostCustomMade getInstance() {
        return PAHostCustomMade.instance;
    }

    private static PAHostCustomMade instance;

    static {
        PAHostCustomMade.instance = new PAHostCustomMade();
    }

    //是否有1个或1个以上个消息
    public void messageCountForExpertsOnline(final boolean show) {
        // The flag is written before either event is posted, so it is stored even in the native
        // branch, whose event carries no payload.
        PreferencesUtils.putBoolean(PAAnydoorInternal.getInstance().getContext(), "zjzxNum", show);
        if (!ViewConfig.getInstance().isH5View) {
            EventBus.getDefault().post(new PluginBusEvent(50, null));
        } else {
            // For example, show=true posts event 42 with {"ExpertsOnlineMessageCount", "Y"};
            // show=false sends "N".
            String isShowStr = show ? "Y" : "N";
            String[] infoLocal = {"ExpertsOnlineMessageCount", isShowStr};
            EventBus.getDefault().post(new PluginBusEvent(42, infoLocal));
        }
    }

    /**
     * 当前界面在底层维护的title
     *
     * @param nowTitle
     */
    public void initCurrentPage(String nowTitle) {
        // Overwrites the stored title without any check, so null or empty is stored as given.
        ParamInfoInternal.getInstance().currentPageTitle = nowTitle;
    }

    /**
     * 当前界面title即将被修改
     *
     * @param nowTitle
     */
    public void kHostCurrentPageChanged(String nowTitle) {
        // The model string ("h5" or "native") follows the same isH5View switch as the view lookup;
        // if the root view is null, nothing is registered or reported.
        String model = "";

        if (ViewConfig.getInstance().isH5View) {
            // h5 版
            model = "h5";
            BelvoRixH5RootView rootView = UIManager.getInstance().getH5BelvorixView();
            if (rootView != null) {
                setIsViewShowTD(rootView, model, nowTitle);
            }
        } else {
            //原生版
            model = "native";
            BelvorixView rootView = UIManager.getInstance().getBelvorixView();
            if (rootView != null) {
                setIsViewShowTD(rootView, model, nowTitle);
            }
        }

    }

    /**
     * Each call adds a fresh listener, so two calls before the next layout produce two reports,
     * each with its own title.
     */
    private void setIsViewShowTD(final View view, final String model, final String titlename) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (view == null) {
                    return;
                }

                try {
                    boolean isvisibility = false;

                    // removeOnGlobalLayoutListener exists from API 16; older devices need the
                    // older removeGlobalOnLayoutListener name.
                    if (Build.VERSION.SDK_INT >= 16) {
                        // Removing itself on the first callback makes the report fire once per
                        // registration, not on every later layout.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // A view counts as visible only if it is VISIBLE and getGlobalVisibleRect
                    // finds some part of it on screen, so a visible but fully clipped view reports
                    // false.
                    if (view.getVisibility() == View.VISIBLE) {
                        Rect rect = new Rect();
                        isvisibility = view.getGlobalVisibleRect(rect);
                    }
                    PAAnydoorInternal.getInstance().getRymTD().viewInitShow(model, isvisibility, titlename);
                    Logger.d("jdoe-tag", "isvisibility from kHostCurrentPageChanged:" + isvisibility + "/model:" + model);
                } catch (Exception e) {

                }
            }
        });
    }

    public void onOpenPluginView(PAAnydoorInternal.ClickPluginListener mClickPluginListener) {
        // Replaces any earlier listener held by PAAnydoorInternal; passing null clears it.
        PAAnydoorInternal.getInstance().mClickPluginListener = mClickPluginListener;
    }
}
