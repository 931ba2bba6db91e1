/*
 * Concrete refreshable list that supplies layout_nodata_layout as the empty view and a
 * PaFootLoadingLayout footer, but no header. The footer's listener stores its progress bar and
 * text view once the content exists. Each later callback then sets the same loading message on
 * that text view.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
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
    protected View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.lib_nodata_layout, null);
    }

    @Override
    protected PaAbsLoadingLayout createHeaderLayout() {
        // With a null header, PaAbsRecyclerView skips notifyContentCreated and setHeaderView.
        return null;
    }

    @Override
    protected PaAbsLoadingLayout createFooterLayout() {
        // The base init calls notifyContentCreated right after this returns, so onViewCreated
        // fills loadMoreText before any other callback can use it.
        return new PaFootLoadingLayout(context, new PaAbsLoadingLayout.OnStateChangedListener() {
            private ProgressBar loadMoreProgress;
            private TextView loadMoreText;

            @Override
            public void onLoadingStart() {
                // This callback and the other two below ignore their arguments and set the same
                // loading message text.
                loadMoreText.setText("数据加载中，请稍候...");
            }

            @Override
            public void onProgressChanged(int scrollY) {
                loadMoreText.setText("数据加载中，请稍候...");
            }


            @Override
            public void onViewCreated(View view) {
                loadMoreProgress = (ProgressBar) view.findViewById(R.id.load_more_pb);
                loadMoreText = (TextView) view.findViewById(R.id.load_more_tv);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                loadMoreText.setText("数据加载中，请稍候...");
            }
        });
    }


}
