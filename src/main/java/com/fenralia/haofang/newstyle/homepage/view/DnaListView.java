/*
 * Vertical list view that shows either a title line or property rows, building each row with
 * ListItemInitUtils and opening the matching detail screen when a row is tapped. It handles three
 * kinds of listing: new developments, second-hand homes and rentals. The set*Data methods only
 * append children and never remove any. setTextVisbleMsg clears every child before adding its
 * title, so calling it after a set*Data call discards the rows that call added. The constructor's
 * context must be a BaseActivity, because init casts it.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.newstyle.dna.view.MyDnaListTitle;

import java.util.List;

public class DnaListView extends LinearLayout {

    /**
     * Created anew on every setTextVisbleMsg call, replacing any earlier title.
     */
    private MyDnaListTitle title;

    public DnaListView(Context context) {
        super(context);
        init(context);
    }

    public DnaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DnaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = getContext();
        // Precondition: the context passed to any constructor must be a BaseActivity, or this cast
        // throws ClassCastException.
        activity = (BaseActivity) context;
        imageLoader = new ImageLoader(getContext(), 0.1f);
        setOrientation(LinearLayout.VERTICAL);
    }

    private BaseActivity activity;
    private ImageLoader imageLoader;

    /**
     * Package-private so DnaTextClickListener can read it through its listView field. It holds the
     * same context as getContext(), assigned in init.
     */
    Context context;

    /**
     * 新房
     *
     * @param xfList
     */
    public void setXfData(final List<LouPanBean> xfList) {
        // Rows are added after any children already present. An empty list still makes the view
        // visible but adds nothing and leaves the background unchanged.
        setVisibility(VISIBLE);
        for (int i = 0; i < xfList.size(); i++) {
            // The index is captured instead of the bean, so the click handler reads xfList at tap
            // time. If the caller later changes the list, the tap uses whatever element is then at
            // that position.
            final int index=i;
            LouPanBean bean = xfList.get(i);
            View a  = ListItemInitUtils.initLouPanItemView(activity, null, bean, null, false);
            a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Navigates by route path, passing the development's id under the "_id" key.
                    ARouter.getInstance()
                            .build("/view/newHouseDetail")
                            .withInt("_id", xfList.get(index).getiLoupanID())
                            .navigation(activity);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(a);
            // Runs inside the loop, so the background turns white only when at least one row was
            // added.
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 二手房
     *
     * @param esfList
     */
    public void setEsfData(final List<EsfListBean> esfList) {
        setVisibility(VISIBLE);
        for (int i = 0; i < esfList.size(); i++) {
            EsfListBean bean = esfList.get(i);
            View a  = ListItemInitUtils.bindEsfListItem(activity, null, bean,  false);
            final int index = i;
            a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Passes both the listing's auto_id and the whole bean. As in setXfData, both
                    // are read from the list when the row is tapped.
                    SecondHandHouseDetailActivity.start(context, esfList.get(index).getAuto_id(),  esfList.get(index));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(a);
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 租房
     *
     * @param zfList
     */
    public void setZfData(final List<NewHouseZfBean> zfList) {
        setVisibility(VISIBLE);
        for (int i = 0; i < zfList.size(); i++) {
            // Unlike the other two setters, this captures the bean itself, so later changes to
            // zfList do not affect what a tap opens.
            final NewHouseZfBean house = zfList.get(i);
            // Also passes the row position i to the binder.
            View a  =ListItemInitUtils.bindItemView(activity, null, zfList.get(i), i, false);
            a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ZuFangHouseDetailActivity.start(context, house);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(a);
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 文案
     * @param number
     */
    public void setTextVisbleMsg(int number){
        // Clears every existing child, including rows added by any set*Data call.
        removeAllViews();
        title = new MyDnaListTitle(context);
        addView(title);
        title.setTextVisbleMsg(number);
    }
}
