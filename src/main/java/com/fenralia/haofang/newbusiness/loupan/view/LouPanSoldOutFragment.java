/*
 * Shows a sold-out panel whose container takes clicks without acting on them.
 */
package com.fenralia.haofang.newbusiness.loupan.view;

import android.view.View;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 楼盘Fragment
 *
 */
@EFragment(R.layout.fragment_loupan_sold_out)
public class LouPanSoldOutFragment extends BaseFragment {

    @ViewById(R.id.ll_container)
    LinearLayout mLlContainer;

    @AfterViews
    void init() {
        // Giving the container a click listener makes it clickable, so taps on the panel are
        // consumed there rather than passing to views behind it.
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });

    }

}
