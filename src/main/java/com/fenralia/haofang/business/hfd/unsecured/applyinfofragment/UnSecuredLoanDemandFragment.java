/*
 * Collects the loan-demand part of an unsecured loan application inside FillInMainActivity. It
 * reads that activity's shared UnSecureRequestBean on start and writes it back on save. After
 * views bind, initAfterViews either refills the form from the bean or, on a first apply, loads the
 * loupan whose id came in the launching intent; a pick from the loupan list screen follows the
 * same loading path. loadLoupanInfo stores the loupan's period entries and sales list in
 * loupanInfo, which the repay-method, period and sales pickers all read and which hasLoupan tests.
 * checkData calls saveData before validating, so the bean is updated even when the form is
 * incomplete.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.BaseHfdFragment;
import com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity;
import com.fenralia.haofang.business.hfloan.HfLoanLoupanListActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.view.CitySelectActivity_;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loandemand_unsecured)
public class UnSecuredLoanDemandFragment extends BaseHfdFragment {

    @ViewById(R.id.tv_way_select)
    TextView repayWayView;

    @ViewById(R.id.tv_number_select)
    TextView periodView;

    @ViewById(R.id.tv_apply_price)
    TextView applyPriceView;

    @ViewById(R.id.tv_pay_price)
    TextView payPriceView;

    @ViewById(R.id.tv_type_select)
    TextView typeView;

    @ViewById(R.id.tv_total_price)
    TextView totalPriceView;

    @ViewById(R.id.tv_loupan_select)
    TextView loupanView;

    @ViewById(R.id.tv_city_select)
    TextView cityView; //所在城市

    @ViewById(R.id.tv_service_select)
    TextView serviceView;

    @ViewById(R.id.rl_city_select)
    RelativeLayout cityLayout;

    /**
     * Last accepted loupan response. It is null until a load succeeds, and is reset to null on
     * failure or when a response lacks a sales list or period entries. While null, hasLoupan is
     * false and the pickers refuse to open.
     */
    private HFDLouPanInfoEntity.DataEntity loupanInfo;

    // 当前页面需要保存数据
    private UnSecureRequestBean requestBean;

    private String loupanName; //楼盘名称
    private int loupanId;  //楼盘ID
    /**
     * Request code for the city picker; onActivityResult matches it to refresh the city text.
     * Loupan picks are recognized by resultCode 1 instead of a request code.
     */
    private int cityRequestCode = 222; //城市选择请求码

    /**
     * Index into loupanInfo.getAList(). The period dialog changes it; a newly loaded loupan resets
     * it to 0, or to the saved period's entry when the form is restored.
     */
    private int selectedIndex = 0; //期数选中下标
    /**
     * Month count of the chosen period entry, not a list index. Restoring matches it against
     * getIMonth() to find selectedIndex.
     */
    private int period; //贷款期数
    /**
     * Id of the chosen loan term; saveData stores it as the bean's workState.
     */
    private int repayMethodId; //贷款方式

    /**
     * 申请专员
     */
    private int salesId; //申请专员ID


    /**
     * Runs from onViewChanged in UnSecuredLoanDemandFragment_, after the fields are bound. The
     * city row is hidden but its text is still set from SpProxy.
     */
    @AfterViews
    void initAfterViews() {
        cityLayout.setVisibility(View.GONE);
        cityView.setText(SpProxy.getCityName(getActivity()));
        //先从内存中获取数据信息
        requestBean = ((FillInMainActivity) getActivity()).getRequestBean();
        // A returning user gets the cached bean values back, and the loupan is reloaded from the
        // stored id.
        if (!((FillInMainActivity) getActivity()).isFirstApply) {
            fillFormFromBean(requestBean);

        } else {
            // Only a positive id starts a load. A missing extra reads as -1, which leaves the form
            // empty until the user picks a loupan.
            if (getActivity().getIntent().getIntExtra("loupan_id", -1) > 0) {
                loupanId = getActivity().getIntent().getIntExtra("loupan_id", -1);
                DevUtil.i("pcx", loupanId + "-==============================");
                loadLoupanInfo(loupanId);
                String loupan = getActivity().getIntent().getStringExtra("loupan");
                if (!TextUtils.isEmpty(loupan)) {
                    loupanName = loupan;
                    loupanView.setText(loupan);
                }
            }
        }
    }

    /**
     * Maps bean fields back onto views using the same pairing saveData writes: applicantName
     * carries the loupan id as text, incomeBeforeTax the total price, payTaxOneMonth the apply
     * amount, wifeIncomeBeforeTax the pay price, educationLevel the period and workState the repay
     * method id. Amounts are truncated for display, so 850000.9 shows as 850000.
     */
    private void fillFormFromBean(UnSecureRequestBean bean) {
        String idText = bean.getApplicantName();
        if (!TextUtils.isEmpty(idText)) {
            // The load is asynchronous. The period is set below before the response arrives, and
            // handleLoupanInfo then uses it to choose selectedIndex.
            loadLoupanInfo(Integer.parseInt(idText));
        }
        String name = bean.getLoupanName();
        if (!TextUtils.isEmpty(name)) {
            loupanView.setText(name);
        }
        double total = bean.getIncomeBeforeTax();
        if (total > 0f) {
            totalPriceView.setText((int) total + "");
        }
        period = bean.getEducationLevel();
        // A saved value of 0 means no period was chosen, so the view keeps its placeholder.
        if (period > 0) {
            periodView.setText(period + "期");
        }
        String repayType = bean.getRepayMethodName();
        if (!TextUtils.isEmpty(repayType)) {
            repayWayView.setText(repayType + "");
            repayMethodId = bean.getWorkState();
        }

        double loanAmount = bean.getPayTaxOneMonth();
        if (loanAmount > 0) {
            applyPriceView.setText((int) loanAmount + "");
        }

        double housePrice = bean.getWifeIncomeBeforeTax();
        if (housePrice > 0) {
            payPriceView.setText((int) housePrice + "");
        }
    }


    @Click(R.id.loan_info_section_loan_amount)
    void onLoupanClick() {
        openLoupanList();
    }

    /**
     * Starts the loupan list for a result with request code 1, passing loan type 4, the same type
     * loadLoupanInfo requests. It is also reopened when a loaded loupan has no period entries.
     */
    private void openLoupanList() {
        Intent intent = new Intent(getActivity(), HfLoanLoupanListActivity_.class);
        intent.putExtra("isFormLoanDemandFragment", 1);
        intent.putExtra("iLoanType", 4);
        startActivityForResult(intent, 1);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with resultCode 1 and data counts as a loupan pick, whatever the request
        // code. The spinner shown here is closed in onFinal of the load callback.
        if (data != null && resultCode == 1) {
            loupanId = data.getIntExtra("loupan_id", -1);
            loupanName = data.getStringExtra("loupan");
            // A null name skips the load, yet loupanId has already been overwritten; saveData then
            // skips storing the id because loupanName is empty.
            if (loupanName != null) {
                loupanView.setText(loupanName);
                ((BaseActivity) getActivity()).showLoadingProgress();
                loadLoupanInfo(loupanId);
            }
        }
        //选择完城市之后无需请求网络, 只需显示textview
        if (requestCode == cityRequestCode) {
            cityView.setText(SpProxy.getCityName(getActivity()));
        }

    }

    /**
     * Requests period entries and the sales list for a loupan with loan type 4. Each response
     * overwrites loupanInfo, so the latest response to arrive decides the state.
     */
    void loadLoupanInfo(int loupanId) {
        LoanApi.getInstance().getHFDLouPanInfo(loupanId, 4, new PaJsonResponseCallback<HFDLouPanInfoEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String message, HFDLouPanInfoEntity.DataEntity dataEntity, PaHttpResponse response) {
                handleLoupanInfo(statusCode, message, dataEntity, response);
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException exception) {
                // Clearing it makes hasLoupan false, so the pickers no longer act on a previous
                // loupan.
                loupanInfo = null;
                showToast("网络异常");
            }

            public void handleLoupanInfo(int statusCode, String message, HFDLouPanInfoEntity.DataEntity dataEntity, PaHttpResponse response) {
                loupanInfo = dataEntity;
                // Reset before validating, so a new loupan never keeps an index into the previous
                // loupan's period list.
                selectedIndex = 0;
                //数据异常
                if (loupanInfo.getASalesList() == null) {
                    loupanInfo = null;
                    showToast("网络异常，请稍后重试");

                } else if (loupanInfo.getAList().size() < 1) {
                    loupanInfo = null;
                    //该房产不支持无抵押贷款 重新选择
                    showToast("该房产不支持无抵押贷款，请重新选择");
                    openLoupanList();

                } else {
                    DevUtil.i("pcx", loupanInfo.toString());
                    // On a first apply, defaults are filled from the response. A restored form
                    // keeps its saved values and only syncs selectedIndex to the saved period.
                    if (((FillInMainActivity) getActivity()).isFirstApply) {
                        DevUtil.i("pcx", "执行了。。。。。initFormValue方法");
                        refreshFormValue();
                    } else {
                        // Example: months [12, 24, 36] with saved period 24 give selectedIndex 1.
                        // With no match the index stays 0, and with duplicate months the last
                        // match wins.
                        for (int i = 0; i < loupanInfo.getAList().size(); i++) {
                            if (loupanInfo.getAList().get(i).getIMonth() == period) {
                                selectedIndex = i;
                            }
                        }
                    }
                }
            }
            @Override
            public void onFinal() {
                super.onFinal();
                // onFinal follows both success and failure, so the spinner is closed here. It is
                // skipped when isActivityEffective reports false.
                if (isActivityEffective()) {
                    mContext.closeLoadingProgress();
                }
            }
        });
    }


    /**
     * Runs at once when already on the UI thread and is posted there otherwise (see the override
     * in UnSecuredLoanDemandFragment_). It does nothing while loupanInfo is null.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshFormValue() {
        if (loupanInfo != null) {
            fillDefaultLoanTerm();

            if (isActivityEffective()) {
                mContext.closeLoadingProgress();
            }
        }
    }

    /**
     * 还款方式默认左上角
     * 申请专员默认左上角
     */
    private void fillDefaultLoanTerm() {
        // A first apply takes the first period entry, its first loan term and the first sales
        // entry as defaults. It also sets period so that saveData stores it.
        if (((FillInMainActivity) getActivity()).isFirstApply) {
            HFDLouPanInfoEntity.DataEntity.AListEntity entity = loupanInfo.getAList().get
                    (0);
            periodView.setText(entity.getIMonth() + "期");
            fillLoanTermsAndSales(entity);
            period = entity.getIMonth();
        } else {
            //若旧的贷款期数不存在, 则填充默认值

            HFDLouPanInfoEntity.DataEntity.AListEntity curLoanTerm = null;
            // On a restored form nothing is overwritten when the saved period exists in the new
            // list. Otherwise the repay method and sales fall back to the first entry, while
            // period and its text stay as saved.
            for (HFDLouPanInfoEntity.DataEntity.AListEntity aListEntity : loupanInfo
                    .getAList()) {
                if (aListEntity.getIMonth() == period) {
                    DevUtil.i("pcx", "当前用户选择第" + period + "期，当前参数有" + aListEntity.toString());
                    curLoanTerm = aListEntity;
                }
            }
            if (curLoanTerm == null) {
                fillLoanTermsAndSales(loupanInfo.getAList().get(0));
            }
        }
    }

    /**
     * get(0) requires at least one loan term in the entry. Sales are set only when the list has
     * entries; otherwise salesId keeps its previous value.
     */
    private void fillLoanTermsAndSales(HFDLouPanInfoEntity.DataEntity.AListEntity aListEntity) {
        repayWayView.setText(aListEntity.getALoanTerms().get(0).getSRepayMethodName());
        repayMethodId = aListEntity.getALoanTerms().get(0).getIRepayMethodId();
        if (loupanInfo.getASalesList().size() > 0) {
            serviceView.setText(loupanInfo.getASalesList().get(0).getSName());
            salesId = loupanInfo.getASalesList().get(0).getIAutoID();
        }
    }

    @Click(R.id.rl_repayment_type)
    void onRepayWayClick() {
        if (!hasLoupan()) {
            ((BaseActivity) getActivity()).showToast("请先选择楼盘");
        } else {
            // Terms come from the entry at selectedIndex, so the choices follow the period picked
            // in onPeriodClick.
            final List<HFDLouPanInfoEntity.DataEntity.AListEntity.ALoanTermsEntity> terms =
                    loupanInfo.getAList()
                            .get(selectedIndex).getALoanTerms();
            String[] strings = new String[terms.size()];
            for (int i = 0; i < terms.size(); i++) {
                strings[i] = terms.get(i).getSRepayMethodName();
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                @Override
                public void onItemSelected(int which) {
                    // which indexes the same terms list the names were built from, so names and
                    // ids stay aligned.
                    repayMethodId = terms.get(which).getIRepayMethodId();
                }
            });
            builder.setTitle("贷款方式").setItems(strings).setTargetView(repayWayView);
            builder.create().show();
        }
    }

    @Click(R.id.rl_number_select)
    void onPeriodClick() {

        if (!hasLoupan()) {
            ((BaseActivity) getActivity()).showToast("请先选择楼盘");
            return;
        }

        final List<HFDLouPanInfoEntity.DataEntity.AListEntity> entries = loupanInfo
                .getAList();

        String[] strings = new String[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            strings[i] = entries.get(i).getIMonth() + "期";
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int which) {
                // Picking a period also resets the repay method to that entry's first loan term,
                // because the old method id may not exist under the new period. For example,
                // choosing the second entry sets selectedIndex to 1 and period to its month count.
                period = entries.get(which).getIMonth();
                selectedIndex = which;
                repayWayView.setText(
                        entries.get(which).getALoanTerms().get(0).getSRepayMethodName());
                repayMethodId = entries.get(which).getALoanTerms().get(0).getIRepayMethodId();
            }
        });
        builder.setTitle("贷款期数").setItems(strings).setTargetView(periodView);
        builder.create().show();
    }

    @Click(R.id.rl_city_select)
    void onCityClick() {

        startActivityForResult(new Intent(getActivity(), CitySelectActivity_
                .class), cityRequestCode);
    }

    @Click(R.id.rl_sqqd)
    void onSalesClick() {
        // No loupan and an empty sales list both show the same message.
        if (!hasLoupan() || loupanInfo.getASalesList().size() < 1) {
            showToast("抱歉，没有申请专员选择");
            return;
        }
        // A single entry with id 0 counts as no real sales person. For example, [id 0] is refused,
        // while [id 0, id 5] opens a dialog listing both entries.
        if (loupanInfo.getASalesList().get(0).getIAutoID() == 0 && loupanInfo
                .getASalesList().size() < 2) {
            showToast("抱歉，没有申请专员选择");
            return;
        }

        final List<HFDLouPanInfoEntity.DataEntity.ASalesListEntity> salesList
                = loupanInfo.getASalesList();
        String[] strings = new String[salesList.size()];
        for (int i = 0; i < salesList.size(); i++) {
            strings[i] = salesList.get(i).getSName();
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int which) {
                salesId = salesList.get(which).getIAutoID();
            }
        });
        builder.setTitle("选择申请专员").setItems(strings).setTargetView(serviceView);
        builder.create().show();
    }


    public boolean hasLoupan() {
        return loupanInfo != null;
    }


    /**
     * Saves first so that moving between steps keeps partial input. It then requires a chosen
     * loupan (text neither empty nor the placeholder) and positive total, apply and pay amounts;
     * the text "0" parses to 0 and counts as incomplete. Period, repay method and sales are not
     * checked here.
     */
    @Override
    public CheckData checkData() {
        //缓存数据, 下一步上一步, 缓存下所需的值, 先存入 UnSecureRequestBean 然后 在 FillInMainActivity中 缓存下来
        saveData();
        if (TextUtils.isEmpty(loupanView.getText().toString()) || loupanView.getText().toString().equals("请选择")) {
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (TextUtils.isEmpty(totalPriceView.getText().toString().trim()) || Double.parseDouble(totalPriceView.getText().toString().trim())
                <= 0) {
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (TextUtils.isEmpty(applyPriceView.getText().toString().trim()) || Double
                .parseDouble(applyPriceView.getText().toString().trim()) <= 0) {
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (TextUtils.isEmpty(payPriceView.getText().toString().trim()) || Double
                .parseDouble(payPriceView.getText().toString().trim()) <= 0) {
            return CheckData.DATA_IS_UNCOMPLETE;
        }
        return CheckData.DATA_IS_COMPLETE;
    }

    @Override
    public void saveData() {

        // loupanName is set by onActivityResult or from the intent extras, so the id is stored
        // once a loupan name is known.
        if (!TextUtils.isEmpty(loupanName) && loupanId > 0) {
            requestBean.setApplicantName(String.valueOf(loupanId));
        }
        // Each amount is written only when positive, so clearing a field leaves the bean's earlier
        // value in place.
        if (!TextUtils.isEmpty(totalPriceView.getText().toString().trim()) && !(Double.parseDouble
                (totalPriceView.getText().toString().trim()) <= 0)) {
            requestBean.setIncomeBeforeTax(Double.parseDouble(totalPriceView.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(applyPriceView.getText().toString().trim()) && !(Double
                .parseDouble(
                        applyPriceView.getText().toString().trim()) <= 0)) {
            requestBean.setPayTaxOneMonth(Double.parseDouble(applyPriceView.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(payPriceView.getText().toString().trim()) && !(Double
                .parseDouble
                        (payPriceView.getText().toString().trim()) <= 0)) {
            requestBean.setWifeIncomeBeforeTax(Double.parseDouble(payPriceView.getText().toString().trim()));
        }
        // Period and repay method are saved only when their views show something other than the
        // placeholder, which keeps the stored ids in line with what the user sees.
        if (!TextUtils.isEmpty(periodView.getText().toString()) && !periodView.getText().toString().equals("请选择")) {
            requestBean.setEducationLevel(period);
        }
        if (!TextUtils.isEmpty(repayWayView.getText().toString()) && !repayWayView.getText()
                .toString().equals("请选择")) {
            requestBean.setWorkState(repayMethodId);
        }
        requestBean.setSalesId(salesId);
        if (!TextUtils.isEmpty(loupanName)) {
            requestBean.setLoupanName(loupanName);
        }
        ((FillInMainActivity) getActivity()).setRequestBean(requestBean);
    }
}
