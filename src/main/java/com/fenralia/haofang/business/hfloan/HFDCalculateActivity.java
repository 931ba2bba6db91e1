/*
 * Shows a loan calculation for the values handed in by start: loan name, amount, repayment period,
 * an interest figure and, when present, a repayment list in a fragment. initViews reads the extras
 * and closes the screen when any required value is not positive. Each onResume without a stored
 * result cancels tasks tagged getCalculateInfo, shows a loading indicator and calls
 * requestCalculate. The HTTP callback stores the response, and onFinal closes the indicator and
 * calls showResult; onPause cancels the same tag.
 */
package com.fenralia.haofang.business.hfloan;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.HFDCalculateInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.fragment.NoScrollMoreItemsFragment;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_hfd_calculate)
public class HFDCalculateActivity extends BaseActivity {

    private int loupanId;
    private int isMortgage;
    private int mortgageType;
    private float amount;
    private int loanTime;
    private HFDCalculateInfo calculateInfo;

    /**
     * The extra keys here must match those read in initViews, and the screen is started without
     * expecting a result.
     */
    public static void start(BaseActivity act, int loupanId, int isMortgage, int mortgageType, float amount, int loanTime){
        Intent intent = new Intent();
        intent.setClass(act, HFDCalculateActivity_.class);
        intent.putExtra("loupan_id", loupanId);
        intent.putExtra("hfd_is_mortgage", isMortgage);
        intent.putExtra("hfd_mortgage_type", mortgageType);
        intent.putExtra("hfd_amount", amount);
        intent.putExtra("hfd_loan_time", loanTime);
        act.startActivity(intent);
    }

    @AfterViews
    void initViews(){
        this.initPaLeftTitle(this, -1, null, -1.0f, -1, HaofangIcon.IC_BACK);
        this.initPaTitle(this, R.string.hfb_loan_calculate_page_title, null, -1);

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                HFDCalculateActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        Intent intent = getIntent();
        if (intent != null){
            // Missing extras default to -1, which isInputValid rejects for loupanId, isMortgage,
            // amount and loanTime.
            loupanId = intent.getIntExtra("loupan_id", -1);
            isMortgage = intent.getIntExtra("hfd_is_mortgage", -1);
            mortgageType = intent.getIntExtra("hfd_mortgage_type", -1);
            amount = intent.getFloatExtra("hfd_amount", -1);
            loanTime = intent.getIntExtra("hfd_loan_time", -1);
        }

        // Invalid input shows a warning toast and finishes instead of sending a request with, for
        // example, amount 0 or loanTime -1.
        if (!isInputValid()){
            showToast(getString(R.string.warning_error_data));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarding on calculateInfo means a result already shown is not fetched again after
        // returning to the screen, while a null result is retried on the next resume.
        if (calculateInfo == null){
            repaymentLayout.setVisibility(View.GONE);
            // Clears any BackgroundExecutor tasks still tagged getCalculateInfo before a new
            // request starts.
            BackgroundExecutor.cancelAll("getCalculateInfo", true);
            showLoadingProgress("getCalculateInfo");
            requestCalculate();
        }
    }

    @ViewById(R.id.mortgage_value)
    TextView mortgageView;
    @ViewById(R.id.loan_amount_value)
    TextView loanAmountView;
    @ViewById(R.id.loan_time_value)
    TextView loanTimeView;
    @ViewById(R.id.repayment_value)
    TextView repaymentView;
    @ViewById(R.id.repayment_layout)
    LinearLayout repaymentLayout;

    void requestCalculate(){
        if (calculateInfo == null){
            app.getHttpRequest().hfdCalculate(loupanId, isMortgage, mortgageType, amount, loanTime, new PaJsonResponseCallback<HFDCalculateInfo>() {
                @Override
                public void onSuccess(int statusCode, String content, HFDCalculateInfo response, PaHttpResponse rsp) {
                    // A null body is stored as null, so the next onResume requests again.
                    HFDCalculateActivity.this.calculateInfo = response;

                    String prefixMsg = getString(R.string.hfb_loan_info_commit_error);
                    String message = statusCode + " : " + content;
                    if (HFDCalculateActivity.this.calculateInfo == null){
                        showToast(message);
                    }else{
                        // A response with a null or empty repayment list is still kept as the
                        // result, but it toasts the status code and content, for example "200 :
                        // ...".
                        if(calculateInfo.getList() == null || calculateInfo.getList() != null && calculateInfo.getList().size() <= 0){
                            showToast(message);
                        }
                    }
                }

                // A failure leaves calculateInfo as it was and shows errType and errMsg joined
                // with " : ".
                @Override
                public void onFailure(int errType, String errMsg, PaHttpException e) {

                    String prefixMsg = getString(R.string.hfb_loan_info_commit_error);
                    String message = errType + " : " + errMsg;
                    showToast(message);
                }

                // Closes the indicator and calls showResult, which does nothing while
                // calculateInfo is null.
                @Override
                public void onFinal() {
                    super.onFinal();
                    closeLoadingProgress();
                    showResult();
                }
            });
        }else{
            // Reached when a result is already stored: no request is sent; the indicator is closed
            // and the screen redrawn.
            closeLoadingProgress();
            showResult();
        }
    }

    /**
     * May be called from the HTTP callback; REUSE runs it inline on the main thread and posts it
     * there otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showResult(){
        if (calculateInfo != null){

            mortgageView.setText(calculateInfo.getLoan().getsLoanName());
            loanAmountView.setText(calculateInfo.getLoan().getsAmount());
            loanTimeView.setText(getString(R.string.hfb_loan_calculate_loan_time_int_template, String.valueOf(calculateInfo.getLoan().getiPayTime())));
            repaymentView.setText(getString(R.string.hfb_loan_calculate_parst_amount_int_template, String.valueOf(calculateInfo.getLoan().getsInterest())));

            // The repayment section is shown only with a non-empty list, and the new fragment
            // replaces whatever occupies repayment_fl.
            if (calculateInfo.getList() != null && calculateInfo.getList().size() > 0){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                repaymentLayout.setVisibility(View.VISIBLE);
                NoScrollMoreItemsFragment fragment = new NoScrollMoreItemsFragment<>();
                fragment.onAttach(this);
                fragment.setItems(6, calculateInfo.getList());
                transaction.replace(R.id.repayment_fl, fragment);
                // commitAllowingStateLoss lets the commit proceed after state has been saved; if
                // it still throws, the section is hidden rather than left empty.
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    repaymentLayout.setVisibility(View.GONE);
                }
            }else{
                repaymentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All four values must be positive; mortgageType is passed along without a check.
     */
    private boolean isInputValid(){
        return loupanId > 0 && isMortgage > 0 && amount > 0 && loanTime > 0;
    }

    /**
     * Uses the same tag as onResume, so pending tagged tasks stop while the screen is paused.
     */
    @Override
    protected void onPause() {
        BackgroundExecutor.cancelAll("getCalculateInfo", true);
        super.onPause();
    }
}
