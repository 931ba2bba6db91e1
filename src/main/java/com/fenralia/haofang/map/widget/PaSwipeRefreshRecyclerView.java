/*
 * Recycler view on PaAbsRecyclerView that supplies no header layout, a footer loading layout whose
 * state callbacks write status text into the footer's text view, and an empty view inflated from a
 * layout.
 */
package com.fenralia.haofang.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaFootLoadingLayout;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsLoadingLayout;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;

public class PaSwipeRefreshRecyclerView extends PaAbsRecyclerView {

    public PaSwipeRefreshRecyclerView(Context context) {
        super(context);
    }

    public PaSwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PaAbsLoadingLayout createHeaderLayout() {
        return null;
    }

    @Override
    protected PaAbsLoadingLayout createFooterLayout() {
        return new PaFootLoadingLayout(context, new PaAbsLoadingLayout.OnStateChangedListener() {
            // Both views are set in onViewCreated. The later callbacks use textView, so they
            // depend on onViewCreated running first.
            private ProgressBar progressBar;
            private TextView textView;

            @Override
            public void onViewCreated(View view) {
                progressBar = (ProgressBar)view.findViewById(R.id.load_more_pb);
                textView = (TextView)view.findViewById(R.id.load_more_tv);
            }

            @Override
            public void onLoadingStart() {
                textView.setText("onRefreshing");
            }

            @Override
            public void onProgressChanged(int distance) {
                // The raw value is appended to the text; for example, a distance of 40 shows
                // "onPullDistance40".
                textView.setText("onPullDistance" + distance);
            }

            @Override
            public void onVisibilityChanged(boolean isVisible) {
                textView.setText("onPullEnable" + isVisible);
            }
        });
    }

    @Override
    protected View createEmptyView() {
        // Inflated with a null parent, so the inflater does not apply the XML root's layout
        // parameters.
        return LayoutInflater.from(context).inflate(R.layout.lib_nodata_layout, null);
    }
}
