/*
 * Read-only screen for one submitted loan application. The loan id arrives as the hfd_loan_id
 * extra. onResume fetches the detail only while none is cached and a user is logged in, and
 * bindDetail copies its house, loan and person parts into text views. The fetched HFDdetailInfo
 * stays in detailInfo and is reused, so later resumes and clicks skip the network once a detail
 * has arrived. The click handlers go back, open the calculator with the cached loan values, or
 * open the building detail page by its id.
 */
package com.fenralia.haofang.business.hfloan;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.HFDdetailInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_hfd_loan_check)
public class LoanCheckInfoActivity extends BaseActivity {

    @ViewById(R.id.loan_info_page_label_tv)
    TextView pageLabelTv;

    @ViewById(R.id.loan_info_back_tv)
    TextView backTv;

    @ViewById(R.id.loan_info_section_mortgage)
    RelativeLayout mortgageSection;

    @ViewById(R.id.loupan_name)
    TextView loupanNameTv;
    @ViewById(R.id.apply_value)
    TextView applyValueTv;
    @ViewById(R.id.mortgage_value)
    TextView mortgageValueTv;
    @ViewById(R.id.loan_amount_value)
    TextView loanAmountTv;
    @ViewById(R.id.loan_time_value)
    TextView loanTimeTv;
    @ViewById(R.id.lender_name_value)
    TextView lenderNameTv;
    @ViewById(R.id.lender_card_value)
    TextView lenderCardTv;
    @ViewById(R.id.lender_phone_value)
    TextView lenderPhoneTv;

    @ViewById(R.id.loupan_next)
    TextView loupanNextTv;
    @ViewById(R.id.calculate_next)
    TextView calculateNextTv;

    private int loanId;
    private HFDdetailInfo detailInfo;
    private int loupanId;

    /**
     * Writes the id under the same extra key that initViews reads.
     */
    public static void start(BaseActivity act, int loanId) {
        Intent intent = new Intent();
        intent.setClass(act, LoanCheckInfoActivity_.class);
        intent.putExtra("hfd_loan_id", loanId);
        act.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = app.getUserInfo();
        // Fetches only when nothing is cached and a user exists. cancelAll with true interrupts
        // any background task tagged getHFDInfo before progress is shown and the load starts.
        if (detailInfo == null && userInfo != null) {
            BackgroundExecutor.cancelAll("getHFDInfo",true);
            showLoadingProgress(new String[]{"getHFDInfo"});
            loadDetail();
        }
    }

    @AfterViews
    void initViews() {
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra falls back to -1, which the check below treats as bad data.
            loanId = intent.getIntExtra("hfd_loan_id", -1);
        }

        if(loanId < 0){
            showToast(getString(R.string.warning_error_data));
            finish();
        }

        pageLabelTv.setText(getString(R.string.hfb_loan_check_info_page_title));

        IconfontUtil.setIcon(this, backTv, new Icon[]{HaofangIcon.IC_BACK});
        IconfontUtil.setIcon(this, loupanNextTv, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.setIcon(this, calculateNextTv, new Icon[]{HaofangIcon.NEXT});
    }

    void loadDetail(){
        UserInfo userInfo = app.getUserInfo();
        // Requires a positive id, so an id of 0 skips the request. The else branch still closes
        // progress and binds, which leaves the views empty while detailInfo is null.
        if(detailInfo == null && userInfo != null && loanId > 0){
            app.getApi().applyDetail(userInfo.getiUserID(), userInfo.getsToken(), loanId, new PaJsonResponseCallback<HFDdetailInfo>() {
                @Override
                public void onSuccess(int statusCode, String sMessage, HFDdetailInfo entity1, PaHttpResponse res) {
                    saveDetail(statusCode, sMessage, entity1, res);
                }

                // Assigns only a non-null body, so an empty response leaves any earlier detail in
                // place.
                public void saveDetail(int statusCode, String sMessage, HFDdetailInfo entity1, PaHttpResponse res) {
                    if(entity1 != null){
                        detailInfo = entity1;
                    }
                }

                @Override
                public void onFailure(int statusCode, String sMsg, PaHttpException e) {
                    showToast(sMsg);
                }

                @Override
                public void onFinal() {
                    // Closing progress and binding both happen here, at the end of the request
                    // callback, so the views show whatever detail is held at that point.
                    super.onFinal();
                    closeLoadingProgress();
                    bindDetail();
                }
            });
        }else{
            closeLoadingProgress();
            bindDetail();
        }
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise, so a
     * network callback can call it from any thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void bindDetail(){
        if(detailInfo != null){
            // Caches the building id so the name click can navigate without reading detailInfo.
            loupanId = detailInfo.getHouse().getiLpid();
            loupanNameTv.setText(detailInfo.getHouse().getsLpName());
            applyValueTv.setText(detailInfo.getLoan().getsLoanName());
            mortgageValueTv.setText(detailInfo.getLoan().getsMortgageName());
            loanAmountTv.setText(detailInfo.getLoan().getsAmount());
            loanTimeTv.setText(getString(R.string.hfb_loan_calculate_loan_time_int_template, String.valueOf(detailInfo.getLoan().getiPayTime())));
            lenderNameTv.setText(detailInfo.getPerson().getsUserName());
            lenderCardTv.setText(detailInfo.getPerson().getsIDCard());
            lenderPhoneTv.setText(detailInfo.getPerson().getsMobile());

            // The mortgage row is hidden when the loan type id is 2 or the mortgage type id is 0.
            // For example, type 1 with mortgage type 3 shows it, while type 2 with mortgage type 3
            // hides it.
            if(detailInfo.getLoan().getiLoanTypeId() == 2 || detailInfo.getLoan().getiMortgageTypeId() == 0){
                mortgageSection.setVisibility(View.GONE);
            }else{
                mortgageSection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Click(R.id.loan_info_back_tv)
    void onBackClicked(){
        onBackPressed();
    }

    @Click(R.id.calculate_next)
    void onCalculateClicked(){
        if(detailInfo != null){
            // Passes 0 as the third id argument; the building id, loan type, amount and pay time
            // all come from the cached detail.
            HFDCalculateActivity_.start(this, detailInfo.getHouse().getiLpid(), detailInfo.getLoan().getiLoanTypeId(), 0, detailInfo.getLoan().getiAmountUnitYuan(), detailInfo.getLoan().getiPayTime());
        }else{
            showToast(getString(R.string.data_error));
            // With no cached detail, the click retries the fetch, so a later click can open the
            // calculator.
            loadDetail();
        }
    }

    @Click(R.id.loupan_name)
    void onLoupanClicked(){
        // loupanId stays 0 until bindDetail has run with a detail, so a click before then shows
        // the message instead of navigating.
        if(loupanId > 0){
            ARouter.getInstance()
                   .build("/view/newHouseDetail")
                   .withInt("_id", loupanId)
                   .navigation(this);
        }else{
            showToast("未获取到楼盘信息");
        }
    }
}
