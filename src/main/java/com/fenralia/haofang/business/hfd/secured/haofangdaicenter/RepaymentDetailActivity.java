/*
 * Shows a repayment-detail list. After the views are bound it sets the back icon and calls
 * loadData, declared as a background task. loadData chooses mortgageNo from the repay_type extra
 * and then calls updateAdapter, which is marked to run on the UI thread. updateAdapter builds the
 * list adapter from detailData once and on later calls only signals that the data changed.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.RepaymentDetailData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.adapter.RepaymentDetailAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 还款详情页
 */
@EActivity(R.layout.activity_hfd_approval_repayment_detail)
public class RepaymentDetailActivity extends BaseActivity
{

    /**
     * Filled from the repay_type intent extra. It stays 0 when the extra is absent, a value that
     * matches neither branch in loadData.
     */
    @Extra("repay_type") int repayType;
    @ViewById(R.id.lv_repayment_content) ListView repaymentList;
    @ViewById(R.id.tv_tittle_back) TextView backView;

    RepaymentDetailAdapter adapter = null;

    String mortgageNo = null;

    RepaymentDetailData detailData;

    @Click(R.id.tv_tittle_back)
    void goBack() {
        finish();
    }

    @AfterViews
    void setupViews() {
        // The back icon is set before loading starts, so it appears even if the load fails.
        IconfontUtil.setIcon(this, backView, new Icon[]{HaofangIcon.IC_BACK});
        loadData();
    }

    @Background(id = "loadinfo")
    void loadData(){

        // A value of 1 clears mortgageNo, 2 reads mortgage_no from the current intent, and any
        // other value leaves mortgageNo unchanged.
        if( 1 == repayType) {
            mortgageNo = null;
        } else if ( 2 == repayType ) {
            mortgageNo = getIntent().getStringExtra("mortgage_no");
        }

        updateAdapter();
    }

    /**
     * REUSE runs the body directly when the caller is already on the main thread instead of
     * posting it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateAdapter()
    {
        // The first call binds a new adapter to the list, and later calls reuse that adapter and
        // only call notifyDataSetChanged.
        if(adapter == null)
        {
            adapter = new RepaymentDetailAdapter(RepaymentDetailActivity.this, detailData );
            repaymentList.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }
}
