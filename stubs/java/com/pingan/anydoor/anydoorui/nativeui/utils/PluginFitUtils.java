// Stand-in for the any-door SDK's PluginFitUtils: dimensions of the bar's plugin cells (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.utils;

import android.content.Context;

import com.pingan.anydoor.anydoorui.R;
import com.pingan.anydoor.sdk.PAAnydoorInternal;

public class PluginFitUtils {
    private static final PluginFitUtils instance = new PluginFitUtils();

    public static PluginFitUtils getInstance() {
        return instance;
    }

    /** The dimension in pixels; 0 before the SDK is initialised. */
    public int getDimen(int resId) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        return context == null ? 0 : context.getResources().getDimensionPixelSize(resId);
    }

    public int getPluginWidthPx() {
        return getDimen(R.dimen.rym_plugin_width);
    }
}
