/*
 * Collects a housing loan estimate form and asks LoanApi for the amount that can be applied for,
 * then opens the result screen with that amount. The form fields are the property (loupan), house
 * price, loan period, job type, marital status and incomes. A property comes either from the
 * launching Intent or from the property list opened for a result. Each time a property is chosen,
 * loadLoupanInfo fetches its details and turns them into the loan period choices that the period
 * dialog offers. On calculate, validateAndFillForm checks the fields in order, maps the chosen
 * labels to numeric codes and fills forecastBean, and only after that does requestForecast send
 * the same values. The view fields are static, so resetFields can clear the form without an
 * instance, and all instances of this activity share those views.
 */
package com.fenralia.haofang.business.hfd.unsecured;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.forecast.ForecastEntity;
import com.fenralia.haofang.api.entity.hfd.calculator.ForecastBean;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfloan.HfLoanLoupanListActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*
 * 预测额度界面
 */
@EActivity(R.layout.activity_line_forecast)
public class LineForecastActivity extends BaseActivity {
    /**
     * These static view fields hold whichever views were injected last, and resetFields relies on
     * them having been injected before it runs.
     */
    @ViewById(R.id.tv_forecast_city)
    static TextView cityText;//已选城市
    @ViewById(R.id.tv_forecast_loupan)
    static TextView loupanText;//楼盘标题：已选楼盘；请选择。
    @ViewById(R.id.et_forecast_house_total)
    static EditText houseTotalInput;//输入房屋总价
    @ViewById(R.id.tv_forecast_loan_deadline)
    static TextView loanDeadlineText;//贷款期限
    @ViewById(R.id.tv_forecast_job_nature)
    static TextView jobNatureText;//工作性质
    @ViewById(R.id.tv_forecast_marital_status)
    static TextView maritalStatusText;//婚姻状态:未选择
    @ViewById(R.id.et_forecast_pretax_income)
    static EditText pretaxIncomeInput;//本人税前月收入
    @ViewById(R.id.et_forecast_spouse_pretax_income)
    static EditText spousePretaxIncomeInput;//婚姻状态：已选，配偶的
    @ViewById(R.id.rl_forecast_spouse_pretax_income)
    RelativeLayout spouseIncomeLayout;//婚姻状态的布局

    /**
     * This is -1 when no property was passed in or returned; loadLoupanFromIntent treats any value
     * of 0 or below as none.
     */
    private int loupanId;
    private String loupanName;
    private int houseTotalPrice;
    /**
     * Holds the loan period label with the "月" suffix stripped, e.g. "120月" becomes "120";
     * Integer.parseInt reads it when the bean and the request are built.
     */
    private String loanDurationText;//单位月
    private int enterpriseNature;
    private int marriageState;//婚姻状态，1=已婚；2=未婚；3=丧偶；4=离异
    private int pretaxIncome;//税前收入
    private int matePretaxIncome;//配偶税前收入
    /**
     * Only validateAndFillForm fills this bean, and it is sent unchanged as the "mForecastData"
     * extra to the result screen.
     */
    private ForecastBean forecastBean;//本类请求参数
    /**
     * Holds labels such as "120月" built from the last loaded property's details; when it is null
     * or empty, the period dialog shows a toast instead of opening.
     */
    private ArrayList<String> loanDeadlineOptions;

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.hfd_info_title, null, -1);
        initPaRightTitle(this, R.string.skip, null, -1, -1, null);
        // The city name comes from SpProxy and is read again in onActivityResult when a RESULT_OK
        // result arrives.
        cityText.setText(SpProxy.getCityName(mContext));
        // The bean is created only when absent, so an existing one keeps its contents.
        if (forecastBean == null)
            forecastBean = new ForecastBean();
        loadLoupanFromIntent();
    }

    /*
        在有购房所在楼盘时，获取楼盘id,楼盘名
     */
    private void loadLoupanFromIntent() {
        // Missing extras give -1 and null, which the check below turns into the placeholder text
        // "请选择".
        loupanId = getIntent().getIntExtra("loupan_id",-1);
        loupanName = getIntent().getStringExtra("loupan");
        if (loupanId <= 0 || TextUtils.isEmpty(loupanName)) {
            loupanText.setText("请选择");
        } else {
            loupanText.setText(loupanName);
            // Fetching the details here fills loanDeadlineOptions, and the period dialog cannot
            // open without them.
            loadLoupanInfo(loupanId);
        }
    }

    /*
        点击下一步：跳转到填写信息页面。
     */
    @Click(R.id.tv_line_next)
    public void goToFillInForm() {
        // The current property id and name are passed on as they stand, which may still be -1 and
        // null when none was chosen; no validation runs on this path.
        Intent goToMortgage = new Intent(mContext, FillInMainActivity_.class);
        goToMortgage.putExtra("loupan_id", loupanId);
        goToMortgage.putExtra("loupan", loupanName);
        mContext.startActivity(goToMortgage);
    }

    /**
     * 点击隐藏键盘
     * @param v 一般是按键事件的来源view
     */
    public void hideKb(View v) {
        // The input method service is looked up from the view's own context; when it is
        // unavailable nothing happens, and focus is not cleared either.
        InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
        }
    }
    /*
       将表单内容清空
     */
    public static void resetFields() {
        // Every label goes back to the placeholder that the validation and the period dialog check
        // for, and the inputs become empty; the stored ids, names, codes and the spouse row's
        // visibility are left unchanged.
        loupanText.setText("请选择");
        houseTotalInput.setText(null);
        loanDeadlineText.setText("请选择");
        jobNatureText.setText("请选择");
        maritalStatusText.setText("请选择");
        pretaxIncomeInput.setText(null);
        spousePretaxIncomeInput.setText(null);
    }
    /**
     * 打开、购房所在、楼盘列表
     */
    @Click(R.id.rl_line_loupan)
    void openLoupanList() {
        // onActivityResult does not check request code 1; the chosen property comes back through
        // result code 1 with the "loupan_id" and "loupan" extras.
        Intent goToLoupanList = new Intent(this, HfLoanLoupanListActivity_.class);
        goToLoupanList.putExtra("isFormLoanDemandFragment", 1);
        goToLoupanList.putExtra("iLoanType", 4);
        startActivityForResult(goToLoupanList, 1);
    }

    /*
        点击贷款期限：弹出dialog
        需要判断楼盘是否选择才能点击。
     */
    @Click(R.id.rl_line_loan_deadline)
    void showLoanDeadlineDialog() {
        // The check reads the label, not loupanId, so any name shown from the Intent or a list
        // result counts as chosen; an empty label or the placeholder blocks the dialog.
        if (TextUtils.isEmpty(loupanText.getText().toString().trim()) || loupanText.getText().toString().trim().equals("请选择")){
            showToast("请先选择购房所在楼盘");
        } else {
            if (loanDeadlineOptions != null && loanDeadlineOptions.size() > 0) {
                CustomDialog.Builder builderLoanDeadline = new CustomDialog.Builder(this);
                builderLoanDeadline.setTitle("贷款期限")
                        .setItems(loanDeadlineOptions)
                        .setResultView(loanDeadlineText);
                builderLoanDeadline.create().show();
            } else {
                showToast("当前楼盘暂无对应贷款期限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK is -1 in Android, so this branch and the property branch below never run for
        // the same result; this branch only refreshes the city name.
        if (resultCode == Activity.RESULT_OK) {
            showLoadingProgress();
            cityText.setText(SpProxy.getCityName(mContext));
            closeLoadingProgress();
        }
        // Result code 1 with data carries the property picked in the list opened by
        // openLoupanList.
        if(data != null && resultCode == 1) {
            loupanId = data.getIntExtra("loupan_id", -1);
            loupanName = data.getStringExtra("loupan");
            if(loupanName != null) {
                loupanText.setText(loupanName);
                loanDeadlineText.setText("请选择");//重新选择楼盘后，要重新选择贷款期限。
                loadLoupanInfo(loupanId);
                // The progress is shown after the request has started, and the callback's onFinal
                // closes it.
                showLoadingProgress();
            }
        }
    }
    /*
        根据楼盘id请求楼盘具体信息
    */
    void loadLoupanInfo(int iLoupanID) {

        // On failure the previous loanDeadlineOptions are dropped, so the dialog never offers the
        // periods of an earlier loupan.
        LoanApi.getInstance().getHFDLouPanInfo(iLoupanID, 4, new PaJsonResponseCallback<HFDLouPanInfoEntity.DataEntity>(){

            @Override
            public void onSuccess(int statusCode, String sMsg, HFDLouPanInfoEntity.DataEntity response, PaHttpResponse rawResponse) {
                onLoupanInfoLoaded(statusCode, sMsg, response, rawResponse);
            }

            /**
             * 处理楼盘信息，生成贷款期限列表
             * @param statusCode HTTP状态码
             * @param sMsg 消息
             * @param response 楼盘信息
             * @param rawResponse 原生响应
             */
            public void onLoupanInfoLoaded(int statusCode, String sMsg, HFDLouPanInfoEntity.DataEntity response, PaHttpResponse rawResponse) {

                // A null response leaves the previous options in place. Otherwise the list is
                // rebuilt from scratch with one label per entry of getAList, in arrival order;
                // e.g. an entry with IMonth 120 becomes "120月".
                if (response != null){
                    loanDeadlineOptions = new ArrayList<>();
                    for (HFDLouPanInfoEntity.DataEntity.AListEntity aListEntity : response.getAList()) {
                        DevUtil.w("贷款期限：",aListEntity.getIMonth()+"月");
                        loanDeadlineOptions.add(aListEntity.getIMonth()+"月");
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, String sMsg, PaHttpException e) {
                loanDeadlineOptions = null;
                showToast("楼盘信息获取失败");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // This closes the progress opened in onActivityResult; for a property taken from
                // the Intent, no progress was shown before this call.
                closeLoadingProgress();
            }
        });
    }
    /**
     * 点击工作性质，弹出dialog列表
     */
    @Click(R.id.rl_line_job_nature)
    void showJobNatureDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The chosen label lands in jobNatureText, and validateAndFillForm maps these five labels,
        // in the order listed, to the codes 2, 3, 1, 4 and 9.
        builder.setTitle("工作性质")
                .setItems(new String[]{"公务员","事业单位","上市公司","全球500强企业","其他"})
                .setResultView(jobNatureText);
        builder.create().show();
    }
    /**
     * 点击婚姻状态，弹出dialog列表
     */
    @Click(R.id.rl_line_marital_status)
    void showMaritalStatusDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // validateAndFillForm maps these labels to marriageState as 未婚 2, 已婚 1, 离异 4 (the
        // fallback) and 丧偶 3.
        builder.setTitle("婚姻状态")
                .setItems(new String[]{"未婚","已婚","离异","丧偶"})
                .setResultView(maritalStatusText);
        builder.create().show();

        // Only the text "已婚" shows the spouse income row and any other label hides it, which
        // matches validateAndFillForm asking for spouse income only for that same label.
        TextWatcher textWatcherMaritalStatus = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maritalStatusText.getText().toString().trim().equals("已婚")) {
                    spouseIncomeLayout.setVisibility(View.VISIBLE);
                } else {
                    spouseIncomeLayout.setVisibility(View.GONE);
                }
            }
        };
        // A new watcher is added each time the dialog opens, and every added watcher applies the
        // same visibility rule.
        maritalStatusText.addTextChangedListener(textWatcherMaritalStatus);
    }
    /**
     * 点击计算所能申请额度，主要是验证每个表单项非空，然后进行转换
     */
    @Click(R.id.tv_line_calculate)
    void onCalculateClick() {
        // Nothing is sent unless every check passes and forecastBean has been filled.
        boolean ansValidate = validateAndFillForm();
        if (ansValidate){//true,非空校验通过
            requestForecast();//发送请求获取计算结果
        }
    }
    /**
     * 发送请求获取计算结果，并跳转至结果界面
     */
    void requestForecast() {
        // Validation stripped "月" from loanDurationText, so "120月" is sent as 120; the other
        // arguments are the fields set during that same validation pass.
        LoanApi.getInstance().calculateForecastResult(loupanId, houseTotalPrice, Integer.parseInt(loanDurationText), enterpriseNature,
                marriageState, pretaxIncome, matePretaxIncome, new PaJsonResponseCallback<ForecastEntity.ForecastData>() {
                    @Override
                    public void onSuccess(int statusCode, String sMsg, ForecastEntity.ForecastData response, PaHttpResponse rawResponse) {
                        onForecastLoaded(statusCode, sMsg, response, rawResponse);
                    }

                    /**
                     * 处理预测结果，跳转至结果界面
                     * @param statusCode HTTP状态码
                     * @param sMsg 消息
                     * @param response 预测额度
                     * @param rawResponse
                     */
                    public void onForecastLoaded(int statusCode, String sMsg, ForecastEntity.ForecastData response, PaHttpResponse rawResponse) {
                        // A null response leads to no new screen and no toast; otherwise the
                        // result screen gets the applicable amount and the whole filled
                        // forecastBean.
                        if(response != null) {
                            Intent gotoResultPage = new Intent(LineForecastActivity.this, ForecastResultActivity_.class);
                            gotoResultPage.putExtra("iApplableMoney", response.getiApplableMoney());
                            gotoResultPage.putExtra("mForecastData", forecastBean);
                            startActivity(gotoResultPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String sMsg, PaHttpException e) {
                        // No progress dialog was opened for this request, so the failure path only
                        // shows the toast.
                        showToast("额度计算失败");
                    }
                });
    }
    /**
     * 输入表单项非空校验：
     * 1、楼盘非空；2、房屋总价；3、贷款期限；4、工作性质；5、婚姻状况；6、本人月收入；7、配偶月收入；
     * @return fillForm 非空校验通过标志
     */
    public boolean validateAndFillForm() {
        // This flag stays false on every early exit, and only the innermost branch sets it, after
        // forecastBean has been filled. The checks run in form order and stop at the first failing
        // field with a toast for that field.
        boolean fillForm = false;
        // Only the exact placeholder text blocks here; otherwise loupanName is taken from the
        // label as shown.
        if (!TextUtils.isEmpty(loupanText.getText().toString().trim()) && loupanText.getText().toString().equals("请选择")) {
            showToast("请选择购房所在楼盘");
        } else {
            loupanName =loupanText.getText().toString().trim();
            if (TextUtils.isEmpty(houseTotalInput.getText().toString().trim())) {
                showToast("请输入房屋总价");
            } else if (houseTotalInput.getText().toString().trim().substring(0,1).equals("0")) {
                showToast("房屋总价输入有误,请重新输入!");
            } else {
                // Text beyond the int range makes Integer.parseInt throw NumberFormatException,
                // and this method does not catch it.
                houseTotalPrice = Integer.parseInt(houseTotalInput.getText().toString().trim());
                if (!TextUtils.isEmpty(loanDeadlineText.getText().toString().trim()) && loanDeadlineText.getText().toString().equals("请选择")) {
                    showToast("请选择贷款期限");
                } else {
                    // The period is taken from the label and then the suffix is removed, e.g.
                    // "120月" becomes "120".
                    loanDurationText = loanDeadlineText.getText().toString().trim();
                    loanDurationText = loanDurationText.replaceAll("月","");
                    if (!TextUtils.isEmpty(jobNatureText.getText().toString().trim()) && jobNatureText.getText().toString().equals("请选择")) {
                        showToast("请选择工作性质单位");
                    } else {
                        //填充企业属性
                        if (jobNatureText.getText().toString().trim().equals("上市公司")) {
                            enterpriseNature = 1;
                        } else if (jobNatureText.getText().toString().trim().equals("公务员")) {
                            enterpriseNature = 2;
                        } else if (jobNatureText.getText().toString().trim().equals("事业单位")) {
                            enterpriseNature = 3;
                        } else if (jobNatureText.getText().toString().trim().equals("全球500强企业")) {
                            enterpriseNature = 4;
                        } else {
                            // Any other label, including "其他" or an empty one that got past the
                            // check above, maps to 9.
                            enterpriseNature = 9;
                        }

                        if (!TextUtils.isEmpty(maritalStatusText.getText().toString().trim()) && maritalStatusText.getText().toString().equals("请选择")) {
                            showToast("请选择婚姻状况");
                        } else {//填充婚姻状况
                            if (maritalStatusText.getText().toString().trim().equals("已婚")) {
                                marriageState = 1;
                            } else if (maritalStatusText.getText().toString().trim().equals("未婚")) {
                                marriageState = 2;
                            } else if (maritalStatusText.getText().toString().trim().equals("丧偶")) {
                                marriageState = 3;
                            } else {
                                // 离异, and any other label that passed the check (such as an empty
                                // one), gives 4.
                                marriageState = 4;
                            }

                            if (TextUtils.isEmpty(pretaxIncomeInput.getText().toString().trim())) {
                                showToast("请输入税前月收入");
                            } else if (pretaxIncomeInput.getText().toString().trim().substring(0,1).equals("0")) {
                                showToast("税前月收入输入有误,请重新输入!");
                            } else {//填充本人月收入
                                pretaxIncome = Integer.parseInt(pretaxIncomeInput.getText().toString().trim());
                                // Spouse income is required only when the marital label is "已婚"
                                // and follows the same leading-zero rule; otherwise it is set to
                                // 0, even if the field still holds text from an earlier choice.
                                if (maritalStatusText.getText().toString().trim().equals("已婚")) {
                                    if (TextUtils.isEmpty(spousePretaxIncomeInput.getText().toString().trim())) {
                                        showToast("请输入配偶税前月收入");
                                        return fillForm;
                                    }
                                    else if (spousePretaxIncomeInput.getText().toString().trim().substring(0,1).equals("0")) {
                                        showToast("配偶税前月收入输入有误,请重新输入!");
                                        return fillForm;
                                    } else {
                                        matePretaxIncome = Integer.parseInt(spousePretaxIncomeInput.getText().toString().trim());
                                    }
                                } else {
                                    matePretaxIncome = 0;
                                }

                                // The bean is written only after every check has passed, so a
                                // failed attempt leaves its earlier contents, although the plain
                                // fields above may already hold new values.
                                forecastBean.setiLoupanID(loupanId);
                                forecastBean.setsPlaceLoupan(loupanName);
                                forecastBean.setiTotalPrice(houseTotalPrice);
                                // The stripped period is parsed here and parsed again in
                                // requestForecast, so both places get the same number.
                                forecastBean.setiLoanDuration(Integer.parseInt(loanDurationText));
                                forecastBean.setsEnterpriseNature(enterpriseNature);
                                forecastBean.setiMarriageState(marriageState);
                                forecastBean.setiPretaxIncome(pretaxIncome);
                                forecastBean.setiMatePretaxIncome(matePretaxIncome);

                                fillForm = true;
                            }
                        }


                    }
                }

            }
        }
        // Reached with true only after the innermost branch has filled the bean; every other path
        // arrives here still false.
        return fillForm;
    }


}
