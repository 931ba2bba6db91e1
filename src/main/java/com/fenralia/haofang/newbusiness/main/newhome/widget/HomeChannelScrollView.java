/*
 * Horizontal scroll container that reports each scroll-position change to one registered listener,
 * passing itself and the new and old offsets. Setting a new listener replaces the previous one,
 * and null turns reporting off.
 */
package com.fenralia.haofang.newbusiness.main.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HomeChannelScrollView extends HorizontalScrollView {

    /**
     * The single receiver of scroll reports; it stays null until set, and while it is null nothing
     * is reported.
     */
    private ScrollViewListener scrollListener = null;
    public HomeChannelScrollView(Context context) {
        super(context);
    }
    public HomeChannelScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public HomeChannelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface ScrollViewListener {
        void onScrollChanged2(HomeChannelScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework's own scroll handling runs first, so the listener sees the updated
        // position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }
}
