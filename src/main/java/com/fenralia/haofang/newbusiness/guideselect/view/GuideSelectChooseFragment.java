/*
 * Shows the buy-or-rent choice of the guide flow and reports the pick to the presenter. Once the
 * views are bound, setupIcons draws both icons at size 36 and makes each row a click target.
 * onClick turns the buy row into updateRentState(0) and the rent row into updateRentState(2).
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.guideselect.contract.GuideSelectContract;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 引导页选择fragment
 */
@NBSInstrumented
@EFragment(R.layout.activity_guide_select_choose)
public class GuideSelectChooseFragment extends BaseFragment implements View.OnClickListener, GuideSelectContract.GuideSelectView {

    @ViewById(R.id.ll_guide_select_choose01)
    LinearLayout buyLayout;
    @ViewById(R.id.ll_guide_select_choose02)
    LinearLayout rentLayout;
    @ViewById(R.id.tv_guide_select_choose_icon_buy)
    TextView buyIcon;
    @ViewById(R.id.tv_guide_select_choose_icon_rent)
    TextView rentIcon;

    /**
     * Must be set through setPresenter before the first click, because onClick calls it without a
     * null check.
     */
    GuideSelectContract.GuideSelectPresenter presenter;

    public void setPresenter(GuideSelectContract.GuideSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    void setupIcons() {
        IconfontUtil.setIcon(getActivity(), buyIcon, 36, new Icon[]{HaofangIcon.ICON_GUIDE_BUY});
        IconfontUtil.setIcon(getActivity(), rentIcon, 36, new Icon[]{HaofangIcon.ICON_GUIDE_RENT});

        // Listeners go on the whole rows, not just the icons, so a tap anywhere in a row counts as
        // that choice.
        buyLayout.setOnClickListener(this);
        rentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click from any other view matches no case and reaches the presenter not at all; the
        // trace enter and exit calls still wrap the switch.
        switch (v.getId()) {
            case R.id.ll_guide_select_choose01:
                presenter.updateRentState(0);
                break;
            case R.id.ll_guide_select_choose02:
                presenter.updateRentState(2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
