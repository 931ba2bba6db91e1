/*
 * Shows one closed deal: a timeline of its order steps and the signed contract's details, both
 * fetched with the order id taken from the launching intent. init starts two independent requests.
 * The state request stores stateData and stepList and renders a one-row summary of the current
 * step. The signing request fills the contract text views and then reveals their container.
 * Tapping tv_click_open swaps the summary for a full ListView of all steps built by the inner
 * adapter, and scrolls to the current step using the offset computed when the steps arrived.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.base.HBaseAdapter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreStateBean;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreStateData;
import com.fenralia.haofang.api.entity.fangshi.DealSigningEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 成交房源的详情页
 */
@EActivity(R.layout.activity_fs_cj_details)
public class DealFangshiDetailsActivity extends BaseActivity {

    @ViewById(R.id.lv_cj_state_details)
    ListView stateListView;
    @ViewById(R.id.sv_cj_detail)
    ScrollView detailScrollView;

    @ViewById(R.id.tv_agent_info)
    TextView agentInfoText;
    @ViewById(R.id.tv_sell_name)
    TextView sellerNameText;
    @ViewById(R.id.tv_buy_name)
    TextView buyerNameText;
    @ViewById(R.id.tv_house_space)
    TextView houseSpaceText;
    @ViewById(R.id.tv_first_loan)
    TextView firstLoanText;
    @ViewById(R.id.tv_second_loan)
    TextView secondLoanText;
    @ViewById(R.id.tv_last_loan)
    TextView lastLoanText;
    @ViewById(R.id.tv_house_price)
    TextView housePriceText;
    @ViewById(R.id.tv_other_info)
    TextView otherInfoText;
    @ViewById(R.id.tv_address)
    TextView addressText;

    @ViewById(R.id.ll_sign_info)
    View signInfoView;

    @ViewById(R.id.rl_current_init)
    RelativeLayout currentInitLayout;
    @ViewById(R.id.ll_current_order_state)
    LinearLayout currentOrderStateLayout;
    @ViewById(R.id.tv_click_open)
    TextView clickOpenText;
    @ViewById(R.id.tv_current_state_wire)
    TextView currentStateWireView;
    @ViewById(R.id.tv_current_state_down_wire)
    TextView currentStateDownWireView;
    @ViewById(R.id.tv_current_state_icon)
    TextView currentStateIconText;
    @ViewById(R.id.tv_current_state_describe)
    TextView currentStateDescribeText;
    @ViewById(R.id.tv_current_state_date)
    TextView currentStateDateText;

    /**
     * Read once in init from the "order_id" extra; both requests send it together with the user's
     * token and user id.
     */
    private String orderId;
    /**
     * Stays null until the state request succeeds with data; toggleDetails hands it to a new
     * adapter on every expand.
     */
    private ArrayList<DealRecoreStateBean> stepList;
    /**
     * Order-level data behind the summary row; renderCurrentState reads it after loading and again
     * each time the list is collapsed.
     */
    private DealRecoreStateData stateData;
    /**
     * Kept so callAgent can read the seller agent's phone after rendering.
     */
    private DealSigningEntity.DealSigningData signingData = null;
    private boolean expanded = true; // 为 true 时步骤列表收起，点击后展开

    @AfterViews
    void init() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zjd_detail_title, null, -1);

        // The down arrow matches the starting state: expanded is true, so the step list is
        // collapsed.
        IconfontUtil.setIcon(mContext, clickOpenText, "#4dFFFFFF", 20, HaofangIcon.ICON_CJ_DOWN);

        // orderId must be set before both loads, because loadSigningData reads the field rather
        // than taking a parameter.
        orderId = getIntent().getStringExtra("order_id");
        loadStateData(orderId);//加载成交记录数据

        // Hidden until renderSigningInfo makes it visible, so the empty contract fields never show
        // while that request is in flight.
        signInfoView.setVisibility(View.GONE);
        loadSigningData();//加载签约信息

        detailScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows the progress spinner and requests the step records for orderId. A non-null result is
     * stored and passed to renderSteps, an error message goes to showErrorToast, and onFinal
     * closes the spinner.
     */
    void loadStateData(String orderId) {
        showLoadingProgress();

        app.getHaofangApi().getFangshiRecoreStateData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), orderId, new PaJsonResponseCallback<DealRecoreStateData>() {
            @Override
            public void onSuccess(int iStateCode, String sMsg, DealRecoreStateData data, PaHttpResponse response) {

                // Null data leaves the previous state untouched and renders nothing, so
                // currentInitLayout keeps whatever visibility the layout gives it.
                if (data != null) {
                    stateData = data;

                    // The cast requires getOrder_step to return an ArrayList at runtime; any other
                    // List type throws ClassCastException here.
                    stepList = (ArrayList<DealRecoreStateBean>) stateData.getOrder_step();

                    renderSteps(stepList);
                }
            }

            @Override
            public void onFailure(int iStateCode, String sMsg, PaHttpException paHttpException) {

                showErrorToast(sMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();

                closeLoadingProgress();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void renderSteps(ArrayList<DealRecoreStateBean> stepList) {
        computeCurrentStep(stepList);

        renderCurrentState();

        currentInitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the single current-step summary and the full step list, then flips the
     * arrow icon and the expanded flag to match.
     */
    @Click(R.id.tv_click_open)
    void toggleDetails() {
        if (expanded) {
            IconfontUtil.setIcon(mContext, clickOpenText, "#4dFFFFFF", 20, HaofangIcon.ICON_CJ_UP);

            currentOrderStateLayout.setVisibility(View.GONE);

            stateListView.setVisibility(View.VISIBLE);

            expanded = false;

            // A fresh adapter is built on every expand, so the list always reflects the latest
            // stepList.
            bindAdapter(stepList);

            // Jumps to the current step using the offset stored by computeCurrentStep.
            scrollToOffset(scrollOffset);
        } else {
            IconfontUtil.setIcon(mContext, clickOpenText, "#4dFFFFFF", 20, HaofangIcon.ICON_CJ_DOWN);

            currentOrderStateLayout.setVisibility(View.VISIBLE);

            stateListView.setVisibility(View.GONE);

            expanded = true;

            renderCurrentState();

            // Collapsing jumps straight to the top without animating, whereas expanding scrolls
            // smoothly.
            detailScrollView.scrollTo(0, 0);
        }
    }

    private void scrollToOffset(final int offset) {
        // Posted rather than called directly, so the scroll runs after this click handler returns,
        // once the list just made visible can add to the scroll range.
        detailScrollView.post(new Runnable() {
            @Override
            public void run() {
                detailScrollView.smoothScrollTo(0, offset);
            }
        });
    }

    /**
     * 1-based position of the step whose step_happen is 2; stays -1 if no step has matched yet.
     */
    int currentStep = -1;
    /**
     * Pixel offset used when the list is expanded; 0 while the current step is among the first
     * three.
     */
    int scrollOffset = 0;

    /**
     * Walks the steps in order and stops at the first one with step_happen 2. Example with seven
     * steps where the fifth is current: currentStep becomes 5 and scrollOffset becomes (5 - 3)
     * times the default_list_item_dimen pixel size; if the third is current, the offset is 0. If
     * no step matches, both fields keep their earlier values.
     */
    private void computeCurrentStep(ArrayList<DealRecoreStateBean> stepList) {
        int i = 0;

        for (DealRecoreStateBean stateBean : stepList) {
            i++;

            if (stateBean.getStep_happen() == 2) {//2代表当前步骤
                currentStep = i;

                if (currentStep <= 3) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = (currentStep - 3) * getResources().getDimensionPixelOffset(R.dimen.default_list_item_dimen);
                }

                break;
            }
        }
    }

    /**
     * Draws the summary row in the highlighted style. Its text comes from stateData's order-level
     * content and date, not from the entry in stepList.
     */
    private void renderCurrentState() {
        IconfontUtil.setIcon(mContext, currentStateIconText, "#4dFFFFFF", 20, HaofangIcon.ICON_CJ_CURRENT);

        currentStateWireView.setBackgroundColor(Color.parseColor("#4dFFFFFF"));
        currentStateDownWireView.setBackgroundColor(Color.parseColor("#4dFFFFFF"));

        currentStateDescribeText.setTextColor(Color.parseColor("#FFFFFF"));
        currentStateDateText.setTextColor(Color.parseColor("#4dFFFFFF"));

        currentStateDescribeText.setText(stateData.getOrder_step_content());
        currentStateDateText.setText(stateData.getOrder_date());
    }

    private void bindAdapter(ArrayList<DealRecoreStateBean> stepList) {
        // Handing the list itself to the adapter means it renders whatever stepList holds at bind
        // time.
        DealFangshiDetailsAdapter adapter = new DealFangshiDetailsAdapter(this, stepList);

        stateListView.setAdapter(adapter);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showErrorToast(String msg) {
        showToast(msg);
    }

    /**
     * Same flow as loadStateData but for the contract details; a non-null result is stored in
     * signingData before it is rendered.
     */
    void loadSigningData() {
        showLoadingProgress();

        app.getHaofangApi().getFangshiSigningData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), orderId, new PaJsonResponseCallback<DealSigningEntity.DealSigningData>() {
            @Override
            public void onSuccess(int iStateCode, String sMsg, DealSigningEntity.DealSigningData data, PaHttpResponse response) {

                if (data != null) {
                    signingData = data;

                    renderSigningInfo(signingData);
                }
            }

            @Override
            public void onFailure(int iStateCode, String sMsg, PaHttpException paHttpException) {

                showErrorToast(sMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();

                closeLoadingProgress();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void renderSigningInfo(DealSigningEntity.DealSigningData data) {

        if (data != null) {
            // The agent phone is appended directly after the my_fs_connect_agent label text.
            agentInfoText.setText(getString(R.string.my_fs_connect_agent) + data.getSeller_agent_phone());

            sellerNameText.setText(data.getSeller_name());
            buyerNameText.setText(data.getBuyer_name());

            houseSpaceText.setText(data.getSpace());
            firstLoanText.setText(String.valueOf(data.getPay_first()));
            secondLoanText.setText(String.valueOf(data.getPay_second()));
            lastLoanText.setText(String.valueOf(data.getPay_end()));
            housePriceText.setText(data.getPrice() + "万");

            // Reads as tax type, then "当前该房屋" plus the renting state, then mortgage type,
            // separated by commas. A null tax type is appended as "null".
            StringBuilder sb = new StringBuilder().append(data.getTax_type()).append(",").append("当前该房屋").append(data.getRenting()).append(",").append(data.getMortgage_type());

            otherInfoText.setText(sb.toString());

            addressText.setText(data.getCommunity_address());
        }

        // Runs even when data is null, so the container can appear with the layout's default text.
        signInfoView.setVisibility(View.VISIBLE);
    }

    @Click(R.id.ll_agentinfo)
    void callAgent() {
        // String.valueOf turns the stored phone into text before it is handed to tel.
        tel(String.valueOf(signingData.getSeller_agent_phone()));
    }

    /**
     * Binds each DealRecoreStateBean in stepList to one timeline row of
     * activity_fs_cj_details_item.
     */
    class DealFangshiDetailsAdapter extends HBaseAdapter {

        public DealFangshiDetailsAdapter(Activity mContext, ArrayList list) {
            super(mContext, list);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is, which is why every visibility and colour below is
            // set in both branches rather than left to its default.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_fs_cj_details_item, viewGroup, false);
            }

            TextView stateIcon = ViewHolder.get(view, R.id.rb_cj_state_icon);
            TextView stateWire = ViewHolder.get(view, R.id.tv_cj_state_wire);
            TextView stateDownWire = ViewHolder.get(view, R.id.tv_cj_state_down_wire);
            TextView stateDescribe = ViewHolder.get(view, R.id.tv_cj_state_describe);
            TextView stateDate = ViewHolder.get(view, R.id.tv_cj_state_date);

            DealRecoreStateBean object = (DealRecoreStateBean) mList.get(i);

            // Only step_happen 2 is highlighted with the current icon and full-white text; 1 and
            // any other value get the same doc icon and dimmed text.
            if (object.getStep_happen() == 1)
            {
                IconfontUtil.setIcon(mContext, stateIcon, 20, HaofangIcon.ICON_CJ_DOC);

                stateDescribe.setTextColor(Color.parseColor("#4dFFFFFF"));
                stateDate.setTextColor(Color.parseColor("#4dFFFFFF"));
            } else if (object.getStep_happen() == 2) {//2代表当前步骤
                IconfontUtil.setIcon(mContext, stateIcon, "#FFFFFF", 20, HaofangIcon.ICON_CJ_CURRENT);

                stateDescribe.setTextColor(Color.parseColor("#FFFFFF"));
                stateDate.setTextColor(Color.parseColor("#4dFFFFFF"));
            } else {
                // Other values get the doc icon and dimmed text.
                IconfontUtil.setIcon(mContext, stateIcon, 20, HaofangIcon.ICON_CJ_DOC);

                stateDescribe.setTextColor(Color.parseColor("#4dFFFFFF"));
                stateDate.setTextColor(Color.parseColor("#4dFFFFFF"));
            }

            stateWire.setBackgroundColor(Color.parseColor("#4dFFFFFF"));
            stateDownWire.setBackgroundColor(Color.parseColor("#4dFFFFFF"));

            // Set last, after the branch above, on every row whatever its state.
            stateIcon.setTextColor(Color.parseColor("#8dFFFFFF"));

            stateDescribe.setText(object.getStep_name());

            // Empty or null dates hide the date view; the else branch makes it visible again
            // because the row may be a recycled one that had it hidden.
            if (TextUtils.isEmpty(object.getStep_date())) {
                stateDate.setVisibility(View.GONE);
            } else {
                stateDate.setVisibility(View.VISIBLE);

                stateDate.setText(object.getStep_date());
            }
            return view;
        }
    }
}
