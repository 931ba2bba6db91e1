/*
 * Hosts an inflated carousel layout made of a custom paging view, a dot indicator and a loading
 * label. The constructor inflates the layout through initView and adds it as the only child.
 * setDataAdapter then hides the label, gives the pager its adapter, binds the indicator and starts
 * automatic scrolling if it is enabled. setIsAutoSwitch must therefore be called before
 * setDataAdapter to have any effect.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.cuslayoutviewpager.CusLayoutViewPager;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * gallery view
 * <p/>
 * <ul>
 * <li>viewpager view </li>
 * <li>circle indicator</li>
 * <li>loading ui</li>
 * </ul>
 */
public class MyGalleryView extends RelativeLayout {

    protected View rootView;

    protected CusLayoutViewPager viewPager;
    protected TextView loadingView;
    protected MyCusLayoutCircleIndicator indicator;

    /**
     * Data last accepted by setDatas; only non-empty lists are stored.
     */
    protected List<String> dataList;
    protected PagerAdapter adapter;
    /**
     * Off by default; it is read only when setDataAdapter calls startAutoScroll.
     */
    private boolean autoSwitch = false;

    public MyGalleryView(Context context) {
        this(context, null);
    }

    public MyGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        addView(rootView);
    }

    /**
     * @param mLoadingViewBac 设置加载view的背景
     */
    public void setmLoadingViewBac(Drawable mLoadingViewBac) {
        if (null != loadingView) {
            loadingView.setBackgroundDrawable(mLoadingViewBac);
        }
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the constructor adds rootView itself. An override must
        // still set rootView, viewPager and indicator, because the constructor and the other
        // methods use them.
        rootView = inflater.inflate(R.layout.tempt_layout_step_grally_view, null);
        viewPager = (CusLayoutViewPager) rootView.findViewById(R.id.tempt_image_viewpager);
        indicator = (MyCusLayoutCircleIndicator) rootView.findViewById(R.id.tempt_fixed_indicator);
        loadingView = (TextView) rootView.findViewById(R.id.tempt_grally_loading);

    }

    /**
     * set data
     *
     * @param data
     */
    public void setDatas(ArrayList<String> data) {
        // A null or empty list keeps the previous dataList and only hides the loading label.
        if (null != data && data.size() != 0) {
            dataList = data;
        } else {
            //no data
            loadingView.setVisibility(GONE);
            DevUtil.v("GalleryView", " data is empty !!!");
        }
    }

    /**
     * set pager adapter, hide the loading view and bind the indicator
     *
     * @param adapter
     */
    public void setDataAdapter(PagerAdapter adapter) {
        if (null != loadingView) {
            loadingView.setVisibility(GONE);
        }
        this.adapter = adapter;
        viewPager.setDataAdapter(adapter);
        // The indicator is bound after the adapter is set because it derives its dot count from
        // the pager's adapter and throws for a pager without one.
        indicator.setViewPager(viewPager);
        startAutoScroll();
    }


    public PagerAdapter getDataPagerAdapter() {
        return adapter;
    }

    public void setIsAutoSwitch(boolean auto) {
        autoSwitch = auto;
    }

    /**
     * Passed straight to the pager, which exists from construction on.
     */
    public void setScrollSwitchDelay(long millis) {
        this.viewPager.setScrollSwitchDelay(millis);
    }

    protected void startAutoScroll() {
        if (autoSwitch) {
            viewPager.startScroll();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);


    }
}
