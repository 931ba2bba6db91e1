/*
 * A concrete list widget that fills the three factory hooks of PaAbsRecyclerView. It supplies an
 * inflated no-data empty view, a PaFootLoadingLayout footer whose listener drives the footer text,
 * and no header. The hooks run inside the parent's init during construction, so they read the
 * parent's context field, which init assigns first.
 */
package com.fenralia.haofang.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.recyclerview.abs.PaAbsLoadingLayout;
import com.fenralia.haofang.widget.recyclerview.abs.PaAbsRecyclerView;

/**
 * RecyclerView封装类
 *
 */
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
    protected PaAbsLoadingLayout createLoadMoreLayout() {
        // The listener caches the footer's progress bar and text when bindContentView triggers
        // onViewCreated, which init does right after this factory returns, so the later callbacks
        // find loadingText assigned. Each callback sets the same loading text.
        return new PaFootLoadingLayout(context, new PaAbsLoadingLayout.OnStateChangedListener() {
            private TextView loadingText;
            private ProgressBar progressBar;

            @Override
            public void onViewCreated(View view) {
                progressBar = (ProgressBar) view.findViewById(R.id.load_more_pb);
                loadingText = (TextView) view.findViewById(R.id.load_more_tv);
            }

            @Override
            public void onLoading() {
                loadingText.setText("数据加载中，请稍候...");
            }

            @Override
            public void onProgress(int absY) {
                loadingText.setText("数据加载中，请稍候...");
            }

            @Override
            public void onFinished(boolean end) {
                loadingText.setText("数据加载中，请稍候...");

            }


        });
    }

    @Override
    protected PaAbsLoadingLayout createHeaderLayout() {
        // Returning null makes init skip bindContentView and setHeaderView, so the list has no
        // custom header layout.
        return null;
    }
}
