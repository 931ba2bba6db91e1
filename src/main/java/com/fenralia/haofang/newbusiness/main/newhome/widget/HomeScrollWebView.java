/*
 * WebView that sorts each vertical scroll change into a scroll-down, scroll-up or
 * no-vertical-change report on one optional callback. onScrollChanged compares the new top offset
 * with the old one to pick which of the three callback methods to call.
 */
package com.fenralia.haofang.newbusiness.main.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HomeScrollWebView extends WebView {

    private OnScrollChangedCallback callback;

    public HomeScrollWebView(Context context) {
        super(context);
    }

    public HomeScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            // The top offset grew, for example from 200 to 300, so the page moved down.
            if (t > oldt) {
                callback.onScrollDown();
            } else if (t < oldt) {
                // The offset shrank; onScrollUp fires only while content remains below, so nothing
                // is reported once the page is at its bottom.
                if (canScrollVertically(1)) {
                    callback.onScrollUp();
                }
            } else {
                // The vertical offset is unchanged, as in a purely horizontal move, so the raw
                // offsets are passed on.
                callback.onScrolled(l, t, oldl, oldt);
            }
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return callback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.callback = onScrollChangedCallback;
    }

    public static interface OnScrollChangedCallback {
        public void onScrolled(int l, int t, int oldl, int oldt);

        public void onScrollUp();

        public void onScrollDown();
    }
}
