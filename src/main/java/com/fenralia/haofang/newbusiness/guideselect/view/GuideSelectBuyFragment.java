/*
 * Shows three buy-purpose choices, each a row with an icon and a label. A tap sends the choice to
 * the presenter as a preference map. The views are bound by id before initViews sets the icons,
 * texts and click listeners, and the presenter must be supplied through setPresenter before any
 * row is tapped.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.activity_guide_select_buy)
public class GuideSelectBuyFragment extends BaseFragment implements View.OnClickListener, GuideSelectContract.GuideSelectView {
    @ViewById(R.id.ll_guide_select_buy01)
    LinearLayout selfBuyLayout;
    @ViewById(R.id.ll_guide_select_buy02)
    LinearLayout investBuyLayout;
    @ViewById(R.id.ll_guide_select_buy03)
    LinearLayout allBuyLayout;
    @ViewById(R.id.tv_guide_select_buy01)
    TextView selfBuyText;
    @ViewById(R.id.tv_guide_select_buy02)
    TextView investBuyText;
    @ViewById(R.id.tv_guide_select_buy03)
    TextView allBuyText;
    @ViewById(R.id.tv_guide_select_buy_icon01)
    TextView selfBuyIcon;
    @ViewById(R.id.tv_guide_select_buy_icon02)
    TextView investBuyIcon;
    @ViewById(R.id.tv_guide_select_buy_icon03)
    TextView allBuyIcon;

    /**
     * Set only through setPresenter; onClick calls it without a null check, so a tap before it is
     * set throws a NullPointerException.
     */
    GuideSelectContract.GuideSelectPresenter presenter;


    public void setPresenter(GuideSelectContract.GuideSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    void initViews() {
        // Each icon view gets one HaofangIcon glyph at the same size, with the host activity as
        // context.
        IconfontUtil.setIcon(getActivity(), selfBuyIcon, 36, new Icon[]{HaofangIcon.ICON_GUIDE_BUY_SELF});
        IconfontUtil.setIcon(getActivity(), investBuyIcon, 36, new Icon[]{HaofangIcon.ICON_GUIDE_BUY_INVERT});
        IconfontUtil.setIcon(getActivity(), allBuyIcon, 36, new Icon[]{HaofangIcon.ICON_GUIDE_BUY_ALL});
        selfBuyText.setText(R.string.guide_buy_self);
        investBuyText.setText(R.string.guide_buy_invest);
        allBuyText.setText(R.string.guide_buy_all);
        // The fragment handles all three rows itself; onClick tells them apart by view id.
        selfBuyLayout.setOnClickListener(this);
        investBuyLayout.setOnClickListener(this);
        allBuyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A fresh map on every tap; currentPreference is always "1" here, and only buyPurposes
        // depends on the row.
        Map<String, String> map = new HashMap<>();
        map.put("currentPreference", "1");
        switch (view.getId()) {
            // Row to code: buy01 gives "1", buy02 gives "2", buy03 gives "3"; for example, tapping
            // ll_guide_select_buy02 saves {currentPreference=1, buyPurposes=2}. A click from any
            // other view saves nothing.
            case R.id.ll_guide_select_buy01:
                map.put("buyPurposes", "1");
                presenter.savePreference(map);
                break;
            case R.id.ll_guide_select_buy02:
                map.put("buyPurposes", "2");
                presenter.savePreference(map);
                break;
            case R.id.ll_guide_select_buy03:
                map.put("buyPurposes", "3");
                presenter.savePreference(map);
                break;
        }
        // Closes the trace opened at the start of onClick, on every path including unmatched ids.
        NBSEventTraceEngine.onClickEventExit();
    }
}
