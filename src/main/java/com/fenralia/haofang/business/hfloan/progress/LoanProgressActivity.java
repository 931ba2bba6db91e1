/*
 * Shows the progress of one loan application and lets the user cancel it. start launches the
 * subclass LoanProgressActivity_, whose view binding calls initPage. initPage hides the content,
 * mounts LoanProgressFragment and requests progress through getApplyProgress. On success the
 * callback stores the step list and passes the response to onProgressLoaded, which fills the
 * header, phone row and fragment and reveals the content last. Cancelling goes through a
 * confirmation dialog to cancelApplyLoan; on success it posts CancelHfloanApplyEvent on the
 * default EventBus and closes the page.
 */
package com.fenralia.haofang.business.hfloan.progress;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordBean;
import com.fenralia.haofang.api.entity.hfloan.LoanInfo;
import com.fenralia.haofang.api.entity.hfloan.LoanProgress;
import com.fenralia.haofang.api.entity.hfloan.LoanProgressData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfloan.CancelHfloanApplyEvent;
import com.fenralia.haofang.business.hfloan.LoanCheckInfoActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_loan_progress)
public class LoanProgressActivity extends BaseActivity {
    /**
     * Targets LoanProgressActivity_ rather than this class, because the subclass binds the views
     * and click handlers; initPage reads the id back from key_of_loan_id, and the whole record
     * goes under key_of_loan_bean.
     */
    public static void start(Context context, HfLoanApplyRecordBean loan) {
        Intent intent = new Intent(context, LoanProgressActivity_.class);
        intent.putExtra("key_of_loan_id", loan.getiAutoID());
        intent.putExtra("key_of_loan_bean", loan);
        context.startActivity(intent);
    }

    @ViewById(R.id.layout)
    View contentLayout;
    @ViewById(R.id.lp_image)
    ImageView houseImage;
    @ViewById(R.id.lp_name)
    TextView loupanNameText;
    @ViewById(R.id.loan_pay_price)
    TextView loanPriceText;
    @ViewById(R.id.loan_pay_time)
    TextView loanTimeText;
    @ViewById(R.id.loan_progress_phone)
    TextView phoneText;
    @ViewById(R.id.loan_progress_check_ic)
    TextView checkIcon;
    @ViewById(R.id.loan_progress_shops_ic)
    TextView shopsIcon;
    @ViewById(R.id.loan_progress_phone_ic)
    TextView phoneIcon;
    @ViewById(R.id.title_left)
    TextView titleLeft;
    @ViewById(R.id.title_right)
    TextView titleRight;

    /**
     * Created in initFragment before loadProgress runs, so onProgressLoaded can hand it the steps.
     */
    private LoanProgressFragment progressFragment;
    /**
     * Zero when the intent carries no id; onCancelClick and cancelApply both decline to cancel in
     * that case.
     */
    private int loanId;
    private LoanInfo loanInfo;
    /**
     * Null until a progress response arrives, which keeps onPhoneClick from dialing before then.
     */
    private String phone;
    /**
     * Set by the request callback just before onProgressLoaded is queued, and read there instead
     * of data.getProgress().
     */
    private ArrayList<LoanProgress> progressList;

    @AfterViews
    void initPage() {
        loanId = getIntent().getIntExtra("key_of_loan_id", 0);

        initViews();
        loadProgress();
    }

    private void initViews() {
        // Invisible rather than gone, so the layout keeps its space while the first request runs;
        // onProgressLoaded makes it visible.
        contentLayout.setVisibility(View.INVISIBLE);
        initFragment();
        IconfontUtil.setIcon(this, titleLeft, HaofangIcon.IC_BACK);
        IconfontUtil.setIcon(this, checkIcon, "#C2C2C2", HaofangIcon.NEXT);
        IconfontUtil.setIcon(this, shopsIcon, "#C2C2C2", HaofangIcon.NEXT);
        IconfontUtil.setIcon(this, phoneIcon, "#C2C2C2", HaofangIcon.NEXT);
        // Uses an empty number as a placeholder until the response supplies the real one.
        phoneText.setText(getString(R.string.loan_progress_phone, ""));
    }

    private void bindLoanInfo() {
        if (loanInfo != null) {
            app.getImageLoader().loadImage(houseImage, loanInfo.getsHouseCoverUrl(), R.drawable.default_img);
            loupanNameText.setText(loanInfo.getsLoupanName());
            // Amount and unit are joined with no separator, e.g. amount 120 and unit U give 120U.
            loanPriceText.setText(loanInfo.getsLoanAmount() + loanInfo.getsLoanUnit());
            loanTimeText.setText(String.format(getString(R.string.loan_time), loanInfo.getiTermOfLoan()));

            // Any apply status other than 1 draws amount and term in the focus color; status 1
            // keeps the layout's color.
            if (loanInfo.getiApplyStatus() != 1) {
                loanPriceText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
                loanTimeText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            }
        }
    }

    void loadProgress() {
        // Without a login there is no user id or token to send, so the content stays hidden.
        if (!app.isLoggedIn()) {
            return;
        }
        showLoadingProgress();
        app.getHfbApi().getApplyProgress(loanId, app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), new PaJsonResponseCallback<LoanProgressData>() {
            @Override
            public void onSuccess(int callbackId, String rawData, LoanProgressData data, PaHttpResponse response) {
                onProgressResult(callbackId, rawData, data, response);
            }

            public void onProgressResult(int callbackId, String rawData, LoanProgressData data, PaHttpResponse response) {
                // A null body is treated as an error, and the raw response text is shown instead.
                if (data != null) {
                    progressList = data.getProgress();
                    onProgressLoaded(data);
                } else {
                    showToast(rawData);
                }
            }

            @Override
            public void onFailure(int callbackId, String errMsg, PaHttpException e) {
                showToast(errMsg);
            }

            @Override
            public void onFinal() {
                // Closes the loading indicator opened before the request.
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * The subclass queues this on the UI thread, so the network callback never touches views
     * directly. The phone, cancel button, loan header and fragment steps are filled first, and the
     * content is shown last.
     */
    @UiThread
    void onProgressLoaded(LoanProgressData data) {
        loanInfo = data.getLoanInfo();
        phone = data.getPhone();
        phoneText.setText(getString(R.string.loan_progress_phone, phone));
        if (loanInfo != null) {
            // Only a value of 1 shows the cancel button; showCancelButton never hides it again.
            showCancelButton(loanInfo.getiIsCancel());
        }
        bindLoanInfo();
        if (loanInfo != null) {
            // Skipped when the response has no loan info, since the status comes from it; the
            // content is still revealed.
            progressFragment.updateProgress(progressList, loanInfo.getiApplyStatus());
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void initFragment() {
        progressFragment = LoanProgressFragment.newInstance(loanId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, progressFragment);
        // Allowing state loss keeps the commit from throwing if it runs after the activity state
        // was saved.
        ft.commitAllowingStateLoss();
    }

    protected void showCancelButton(int isCancel) {
        if (isCancel == 1) {
            titleRight.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.title_left)
    void onBackClick() {
        onBackPressed();
    }

    @Click(R.id.title_right)
    void onCancelClick() {
        if (!app.isLoggedIn()) {
            return;
        }
        // Without a loan id there is nothing to cancel, so no dialog appears.
        if (loanId == 0) {
            return;
        }
        showCancelDialog();
    }

    private void showCancelDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.loan_cancel_msg).setPositiveButton(R.string.loan_cancel_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button cancels; the negative one just dismisses the dialog.
                cancelApply();
            }
        }).setNegativeButton(R.string.loan_cancel_dialog_cancel, null).show();
    }

    void cancelApply() {
        showLoadingProgress();
        if (loanId != 0) {
            app.getHfbApi().cancelApplyLoan(loanId, app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), new PaJsonResponseCallback<BaseBean>() {
                @Override
                public void onSuccess(int callbackId, String rawData, BaseBean data, PaHttpResponse response) {
                    onCancelResult(callbackId, rawData, data, response);
                }

                public void onCancelResult(int callbackId, String rawData, BaseBean data, PaHttpResponse response) {
                    // Listeners on the default EventBus receive the cancelled id, then this page
                    // closes.
                    CancelHfloanApplyEvent cancelHfloanApplyEvent = new CancelHfloanApplyEvent();
                    cancelHfloanApplyEvent.applyId = loanId;
                    EventBus.getDefault().post(cancelHfloanApplyEvent);
                    finish();
                }

                @Override
                public void onFailure(int callbackId, String errMsg, PaHttpException e) {
                    showToast(errMsg);
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    closeLoadingProgress();
                }
            });

        }
    }

    @Click(R.id.loan_progress_check)
    void onCheckInfoClick() {
        LoanCheckInfoActivity.start(this, loanId);
    }

    @Click(R.id.loan_progress_shops)
    void onShopsClick() {
    }

    @Click(R.id.loan_progress_phone_layout)
    void onPhoneClick() {
        // phone stays null until a progress response supplies it, so a tap before then does
        // nothing.
        if (!TextUtils.isEmpty(phone)) {
            tel(phone);
        }
    }
}
