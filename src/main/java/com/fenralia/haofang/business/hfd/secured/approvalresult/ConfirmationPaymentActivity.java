/*
 * Screen where the user confirms a payout request for the loan given by hfdId, with type 1
 * (secured) or 4 (unsecured) choosing the flow. Once views are bound, initViews reads the intent
 * extras, shows the repayment-way row only for type 4, and starts loadConfirmationData; its result
 * goes to refreshData, which fills the labels and builds the repayment-way names and ids. A bank
 * picked in SelectBankActivity_ comes back through onActivityResult into bankInfo, which both
 * submit methods read. On confirm, input is checked against the loaded limit; type 4 submits at
 * once, while type 1 first opens a guide page and submits from onResume when the user returns. The
 * right title button separately fetches repayment figures and opens XfMonthPayDetailActivity.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultBean;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ConfirmationOfPaymentData;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.ApprovalDetailSecuredActivity;
import com.fenralia.haofang.business.hfd.unsecured.ApprovalDetailUnSecuredActivity;
import com.fenralia.haofang.business.hfd.xfcalculator.XfMonthPayDetailActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.bank.SelectBankActivity_;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

//确认要款
@EActivity(R.layout.activity_confirmation_payment)
public class ConfirmationPaymentActivity extends BaseActivity {
    /**
     * Only 1 and 4 have branches in initViews and onConfirmPaymentClick; any other value,
     * including the -1 default, leaves the row at its layout visibility and makes confirm do
     * nothing after validation.
     */
    private int type;//1:有抵押贷 4:无抵押贷
    private int hfdId;//好房贷id

    /**
     * onResume also runs on first start and after every other return, so this flag limits the
     * secured submit to the one resume after the guide page opened from onConfirmPaymentClick.
     */
    private boolean pendingSubmit;   //从签约准备说明页返回后提交要款

    /**
     * 调用该方法启动本类
     *
     * @param context
     * @param type    1:有抵押贷款 4：无抵押贷款
     * @param hfdId   好房贷id
     */
    public static void start(Context context, int type, int hfdId) {
        Intent intent = new Intent(context, ConfirmationPaymentActivity_.class);
        // These keys must match the getIntExtra calls in initViews, which fall back to -1 when an
        // extra is missing.
        intent.putExtra("type", type);
        intent.putExtra("hfdId", hfdId);
        context.startActivity(intent);
    }

    @ViewById(R.id.tv_purchase_property)
    TextView purchasePropertyView;//购房物业

    @ViewById(R.id.tv_credit_limit)
    TextView creditLimitView;//可贷额度
    @ViewById(R.id.tv_loan_period)
    TextView loanPeriodView; //贷款期限
    @ViewById(R.id.tv_amount_of_money)
    TextView amountOfMoneyView;//要款金额
    @ViewById(R.id.tv_maximum_amount)
    TextView maximumAmountView;//最高金额

    /**
     * Typed in units of 万; afterTextChanged mirrors it into amountOfMoneyView, and
     * onConfirmPaymentClick reads it as a whole number.
     */
    @ViewById(R.id.et_amount_of_money)
    EditText amountOfMoneyEdit;//要款金额

    @ViewById(R.id.tv_bank_card)
    TextView bankCardView;//银行卡号

    @ViewById(R.id.tv_bank_card_name)
    TextView bankCardNameView;//所在开户行

    @ViewById(R.id.tv_icon_1)
    TextView icon1View;

    @ViewById(R.id.tv_bank_reservation_phone_number)
    TextView bankPhoneView;//银行预留手机号码

    @ViewById(R.id.tv_confirmation_of_payment)
    TextView confirmPaymentView;//确认要款规则

    //******* 无抵押相关 *******
    @ViewById(R.id.rl_mortgagetype_unsecured)
    RelativeLayout mortgageTypeLayout;

    @ViewById(R.id.view_line_mortgagetype_unsecured)
    View mortgageTypeLine;

    @ViewById(R.id.tv_icon)
    TextView iconView;

    @ViewById(R.id.tv_way_of_receiving)
    TextView wayOfReceivingView;


    /**
     * Filled only by a non-null response in loadCalculation and read by reloadData.
     */
    private CalculationResultBean calculationResult;
    /**
     * Filled only by a non-null response in loadConfirmationData; refreshData reads it without a
     * null check, so it must run only after that assignment.
     */
    private ConfirmationOfPaymentData confirmationData;

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.mhf_hfloan, null, -1);
        initPaRightTitle(this, R.string.plan_repay_money, null, -1.0F, -1, null);
        // Only the right button does anything: it fetches repayment figures for the current hfdId.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                loadCalculation();
            }
        });
        type = getIntent().getIntExtra("type", -1);
        hfdId = getIntent().getIntExtra("hfdId", -1);

        // Type 1 hides the repayment-way row and its divider; type 4 shows them and adds the
        // drop-down arrow icon.
        if (1 == type) {
            mortgageTypeLayout.setVisibility(View.GONE);
            mortgageTypeLine.setVisibility(View.GONE);

        } else if (4 == type) {
            mortgageTypeLayout.setVisibility(View.VISIBLE);
            mortgageTypeLine.setVisibility(View.VISIBLE);
            IconfontUtil.setIcon(this, iconView, new Icon[]{HaofangIcon.IC_ARROW_DOWN});
        }
        amountOfMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Builds the summary label from the raw text, e.g. "30" gives "30万元" and an empty
                // field gives "--万元".
                amountOfMoneyView.setText(TextUtils.isEmpty(amountOfMoneyEdit.getText()) ? "--万元" : amountOfMoneyEdit.getText() + "万元");
            }
        });
        IconfontUtil.setIcon(this, icon1View, new Icon[]{HaofangIcon.NEXT});
        // Runs last because refreshData writes into the views bound above.
        loadConfirmationData();
    }

    /**
     * With REUSE propagation the body runs directly when already on the UI thread and is posted
     * there otherwise, so the network callback can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshData() {
        bankPhoneView.setText(app.getUserInfo().getsMobile());

        purchasePropertyView.setText(confirmationData.getSLoupanName());
        // onConfirmPaymentClick parses this text back into a number, so its "<count>万" shape is
        // part of the limit check.
        creditLimitView.setText(confirmationData.getSCanItemCount() + "万");
        loanPeriodView.setText(confirmationData.getIItemDeaddate() + "期");
        maximumAmountView.setText("/" + confirmationData.getSCanItemCount() + "万");

        List<ConfirmationOfPaymentData.AListEntity> list = confirmationData.getaList();

        // With a null or empty list no default is set and unsecuredTypeIds stays null, so
        // submitUnsecuredPayment later asks the user to pick a repayment way.
        if(list != null && list.size() > 0){
            wayOfReceivingView.setText(list.get(0).getSSupportRebackType());//设置默认值

            unsecuredTypeIds = new HashMap<>();
            ArrayList<String> arrTypeNames = new ArrayList<>();
            for(ConfirmationOfPaymentData.AListEntity entity : list){
                // Keyed by display name: if two entries share a name, the later id wins while both
                // names still appear in the dialog.
                unsecuredTypeIds.put(entity.getSSupportRebackType(), entity.getSSupportRebackId());
                arrTypeNames.add(entity.getSSupportRebackType());
            }
            // Dialog items keep the server's order, and the first one is also the default shown
            // above.
            dialogBuilder.setItems(arrTypeNames);
        }
    }

    void loadCalculation() {
        showLoadingProgress();
        app.getHfdApi().getPayData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), hfdId, new PaJsonResponseCallback<CalculationResultData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, CalculationResultData response, PaHttpResponse rawResponse) {
                // A null body opens nothing; the loading indicator is still closed in onFinal.
                if (response != null) {
                    calculationResult = new CalculationResultBean();
                    calculationResult.setData(response);
                    calculationResult.setMsg(responseString);
                    calculationResult.setCode(statusCode);
                    // The response is wrapped in a CalculationResultBean with the raw string as
                    // message and the HTTP status as code before being handed to the detail
                    // screen.
                    reloadData();
                }
            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                // Progress is closed here rather than in onSuccess or onFailure, so it is closed
                // in onFinal on either path.
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void reloadData() {
        // Hands the whole wrapped result to the monthly-payment detail screen.
        XfMonthPayDetailActivity.start(this, calculationResult);
    }

    void loadConfirmationData() {
        showLoadingProgress();
        app.getHfdApi().getConfirmationPaymentData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), hfdId, new PaJsonResponseCallback<ConfirmationOfPaymentData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ConfirmationOfPaymentData response, PaHttpResponse rawResponse) {
                if (response != null) {
                    confirmationData = response;
                    refreshData();
                }
            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    //选择银行卡
    @Click(R.id.rl_bank)
    void onSelectAccountClick() {
        Intent intent = new Intent(mContext, SelectBankActivity_.class);
        // "name" tells the bank picker which screen called it; note the loan type goes under the
        // upper-case key "TYPE".
        intent.putExtra("name", "ConfirmationPaymentActivity");
        intent.putExtra("TYPE", type);
        // Passing the current choice lets the picker start from it on a second visit.
        if (bankInfo != null)
            intent.putExtra("bank", bankInfo);
        // Request code 0; onActivityResult checks only resultCode, not the code.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves bankInfo and the bank name label unchanged.
        if (resultCode == RESULT_OK) {
            // Both submit methods send bankInfo's bank name, so this is where that value comes
            // from.
            bankInfo = data.getParcelableExtra("bank");
            if (bankInfo != null) {
                bankCardNameView.setText(bankInfo.getsBankName()); //银行名称
            }
        }
    }

    /**
     * Null until refreshData receives a non-empty list; submitUnsecuredPayment handles that null.
     */
    private HashMap<String, Integer> unsecuredTypeIds;  //存储还款方式id的map键值对
    private PubBankInfo bankInfo;
    /**
     * The builder is kept for the activity's life: refreshData sets its items and each
     * repayment-way click creates a new dialog from it.
     */
    private CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);

    /**
     * 显示还款方式弹窗
     */
    @Click(R.id.rl_mortgagetype_unsecured)
    void onWayOfReceivingClick() {
        // submitUnsecuredPayment reads the text of wayOfReceivingView, the view passed here as
        // target, and looks it up in unsecuredTypeIds.
        dialogBuilder.setTitle("还款方式").setTargetView(wayOfReceivingView);
        dialogBuilder.create().show();
    }

    /**
     * 确认提交
     */
    @Click(R.id.tv_confirm)
    void onConfirmPaymentClick(){ //确认要款
        // Checks run in order amount, card number, bank name; the first empty one shows its toast
        // and stops.
        if(TextUtils.isEmpty(amountOfMoneyEdit.getText())){
            showToast("请输入要款金额");
            return;
        }
        if(TextUtils.isEmpty(bankCardView.getText())){
            showToast("请输入银行卡号");
            return;
        }
        if(TextUtils.isEmpty(bankCardNameView.getText())){
            showToast("请选择所在开户行");
            return;
        }
        // Every character other than a digit or the decimal point is stripped from the limit text,
        // so "50万" becomes 50. This check depends
        // on the format set in refreshData, so changing that text changes what is compared here.
        // An amount equal to the limit passes. A larger one is rejected and the input is cleared.
        String limitText = Pattern.compile("[^0-9.]").matcher(creditLimitView.getText()).replaceAll("");  //萃取字符串中的数字部分
        // If the limit text holds no digits or dots, confirm stops silently without a toast.
        if(TextUtils.isEmpty(limitText)){
            return;
        }
        // After trimming, only digit strings pass, so " 12 " is accepted and "12.5" or "-3" is
        // rejected before any parsing.
        if(!amountOfMoneyEdit.getText().toString().trim().matches("\\d+")){
            showToast("要款金额须为整数");
            return;
        }
        double resultNumber = Double.parseDouble(limitText);
        // With the limit "50万" parsed as 50.0, an input of 60 is rejected and cleared while 50
        // passes.
        if(resultNumber < Double.parseDouble(amountOfMoneyEdit.getText().toString().trim())){  //最高金额小于要款金额
                showToast("要款金额不能大于可贷额度");
                amountOfMoneyEdit.setText("");
                return;
            }

        // Type 1 only sets the flag and opens the guide; the actual request is sent from onResume
        // after the user comes back.
        if (1 == type) {
            pendingSubmit = true;
            InnerBrowserActivity.start(this, "办押签约准备说明", signGuideUrl(), 1);
        } else if (4 == type) {  //无抵押贷款
            submitUnsecuredPayment();
        }
    }

    /**
     * Debug builds, as reported by DevUtil.isDebug, get the test host and release builds get the
     * production one; the query asks the page to show its button.
     */
    public static String signGuideUrl() {
        return DevUtil.isDebug() ? "http://qa.loan.example/hfd/mobile/suretodo?iShowButton=1"
                : "https://loan.example/hfd/mobile/suretodo?iShowButton=1";
    }

    /**
     * Same choice of host as signGuideUrl, but with iShowButton=0 in the query.
     */
    public static String signGuideUrlHidden() {
        return DevUtil.isDebug() ? "http://dev.loan.example/hfd/mobile/suretodo?iShowButton=0"
                : "https://loan.example/hfd/mobile/suretodo?iShowButton=0";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingSubmit) {
            // Cleared before submitting so later resumes do not send the same request again.
            pendingSubmit = false;
            submitSecuredPayment();
        }
    }

    void submitSecuredPayment() {
        showLoadingProgress();
        // Card number is parsed as a long and amount as an int from the views; the amount already
        // passed the digit check in onConfirmPaymentClick.
        app.getHfdApi().subMitConfirmationPaymentData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), Long.parseLong(bankCardView.getText().toString().trim()), Integer.parseInt(amountOfMoneyEdit.getText().toString().trim()), bankInfo.getsBankName(), hfdId + "",
                                              new PaJsonResponseCallback<BaseBean>() {
                                                  @Override
                                                  public void onSuccess(int statusCode, String responseString, BaseBean response, PaHttpResponse rawResponse) {
                                                      showToast("已确认要款");
                                                      // On success the matching detail screen is opened
                                                      // with hfdId as a string; this activity is not
                                                      // finished here.
                                                      ApprovalDetailSecuredActivity.launch(String.valueOf(hfdId), ConfirmationPaymentActivity.this);
                                                  }

                                                  @Override
                                                  public void onFailure(int errorType, String msg, PaHttpException e) {
                                                      showToast(msg);
                                                  }

                                                  @Override
                                                  public void onFinal() {
                                                      super.onFinal();
                                                      closeLoadingProgress();
                                                  }
                                              });
    }

    /**
     * 网络请求：提交无抵押贷款确认要款
     */
    void submitUnsecuredPayment(){

    /*
     * 还款方式对应的ID，在 refreshData 中初始化
     */
        String waySReceiving = wayOfReceivingView.getText().toString().trim();
        // Looks up the shown repayment-way name; the result is null when the map was never built
        // or the text is not one of its keys.
        Integer waySReceivingId = unsecuredTypeIds == null ? null : unsecuredTypeIds.get(waySReceiving);
        if (waySReceivingId == null) {
            showToast("请选择还款方式");
            return;
        }

        showLoadingProgress();
        // Unlike the secured request, this one also sends the repayment-way id, as a string.
        app.getHfdApi().subMitUnsecuredConfirmationPaymentData(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(),
                                                       Long.parseLong(bankCardView.getText().toString().trim()), waySReceivingId+"",
                                                       Integer.parseInt(amountOfMoneyEdit.getText().toString().trim()),
                                                       bankInfo.getsBankName(), hfdId + "",
                                                       new PaJsonResponseCallback<BaseBean>() {
                                                           @Override
                                                           public void onSuccess(int statusCode, String responseString, BaseBean response, PaHttpResponse rawResponse) {
                                                               showToast("已确认要款");
                                                               // Success opens the unsecured detail screen,
                                                               // mirroring submitSecuredPayment.
                                                               ApprovalDetailUnSecuredActivity.launch(String.valueOf(hfdId), ConfirmationPaymentActivity.this);
                                                           }

                                                           @Override
                                                           public void onFailure(int errorType, String msg, PaHttpException e) {
                                                               showToast(msg);
                                                           }

                                                           @Override
                                                           public void onFinal() {
                                                               super.onFinal();
                                                               closeLoadingProgress();
                                                           }
                                                       });
    }
}
