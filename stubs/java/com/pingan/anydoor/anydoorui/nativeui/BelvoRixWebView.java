// Stand-in for the any-door SDK's BelvoRixWebView: the hybrid web view of the H5 bar, taking its JS callbacks from the SDK EventBus (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui;

import android.content.Context;

import com.pingan.anydoor.library.event.EventBus;
import com.pingan.yztlogin.library.hybrid.HFWebView;

public class BelvoRixWebView extends HFWebView {
    public BelvoRixWebView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
