/*
 * Collects the loan demand for a secured application: building, total price, amount applied for,
 * loan term, repayment method and sales contact. On a first application the building id comes from
 * the launching intent; otherwise fillFromMortgage restores the fields from the mortgage record
 * held by FillInMsgActivity. Picking a building, either through the list screen or at start-up,
 * calls loadLoupanInfo, whose success path runs onLoupanInfoLoaded on the UI thread so
 * applyLoupanInfo can preselect a term, repayment method and sales entry. The click handlers build
 * dialog lists from loupanData, and selectedTermIndex ties the term dialog to the repayment
 * dialog. checkData calls saveData, which copies the shown values into the shared
 * SecuredRequestBean, and then tests each field.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity.DataEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity.DataEntity.AListEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity.DataEntity.AListEntity.ALoanTermsEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity.DataEntity.ASalesListEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity;
import com.fenralia.haofang.business.hfd.secured.SecuredRequestBean;
import com.fenralia.haofang.business.hfloan.HfLoanLoupanListActivity_;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loandemand)
public class LoanDemandFragment extends BaseHfdFragment {
    @ViewById(R.id.tv_way_select) TextView repayTypeView;//还款方式
    @ViewById(R.id.tv_number_select) TextView loanTermView;//贷款期数
    @ViewById(R.id.tv_apply_price) TextView applyPriceView;//贷款金额
    @ViewById(R.id.tv_type_select) TextView typeSelectView;//购房类型
    @ViewById(R.id.tv_total_price) TextView totalPriceView;//总价
    @ViewById(R.id.tv_loupan_select) TextView loupanView;//选择楼盘
    @ViewById(R.id.tv_service_select) TextView serviceView;//选择服务
    /**
     * Shared with FillInMsgActivity: fetched in initData and handed back at the end of saveData.
     */
    private SecuredRequestBean requestBean;

    /**
     * Repayment method id from getIRepayMethodId; it stays 0 until a term is applied or the user
     * picks a method.
     */
    private int repayTypeId;
    /**
     * Can be -1 after onActivityResult if the result carries no loupan_id extra.
     */
    private int loupanId;
    private int loanTerm;//贷款期数
    /**
     * Null until a load finishes, set to null again after a failed load; every picker dialog
     * checks it before reading lists.
     */
    private HFDLouPanInfoEntity.DataEntity loupanData;//楼盘信息实体类
    /**
     * Stays 0 when the building has no sales entries; saveData writes it unconditionally.
     */
    private int salesId = 0;//服务id
    private String loupanName;//楼盘名称
    /**
     * Index into loupanData.getAList() that onRepayTypeClick reads the repayment methods from.
     * applyLoupanInfo sets it to the term it shows, and onLoanTermClick changes it when the user
     * picks a term.
     */
    private int selectedTermIndex = 0;

    //抵押实体类
    InformationHasMortgageInfo mortgageInfo;
    /**
     * Called from the generated onViewChanged after the views are bound. The casts require the
     * host activity to be FillInMsgActivity and throw ClassCastException otherwise.
     */
    @AfterViews
    void initData() {
        requestBean = ((FillInMsgActivity)getActivity()).getRequestBean();
        // When resuming an application, the saved mortgage record is used instead of the intent
        // extras.
        if(!((FillInMsgActivity)getActivity()).firstApply) {
            mortgageInfo = ((FillInMsgActivity) getActivity()).getMortgageEntity().getData();
            fillFromMortgage();
        } else {
            int id = getActivity().getIntent().getIntExtra("loupan_id", -1);
            // The default of -1 means no building was passed in. The load is asynchronous, so the
            // name is shown before the building info arrives.
            if(id > 0) {
                loupanId = id;
                DevUtil.i("devlog", loupanId + "-==============================");
                loadLoupanInfo(loupanId);
                loupanName = getActivity().getIntent().getStringExtra("loupan");
                if(!TextUtils.isEmpty(loupanName)) loupanView.setText(loupanName);
            }
        }
    }

    /**
     * Values of zero or less count as unset and leave their view as it is. Doubles are truncated
     * for display, e.g. 1250000.9 shows as 1250000. loanTerm is assigned even when it is 0.
     */
    private void fillFromMortgage() {
        DevUtil.i("\'devlog", mortgageInfo.toString() );
        //楼盘id
        String idStr = mortgageInfo.getsLoupanID();
        if(!TextUtils.isEmpty(idStr)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id string.
            loupanId = Integer.parseInt(idStr);
            if(loupanId > 0) loadLoupanInfo(loupanId);
        }
        //楼盘名称
        String name = mortgageInfo.getsLoupanName();
        if(!TextUtils.isEmpty(name)) loupanView.setText(name);
        //总价
        double totalPrice = mortgageInfo.getiTotalPrice();
        if(totalPrice > 0) totalPriceView.setText("" + (int)totalPrice);
        //贷款期数
        loanTerm = mortgageInfo.getiLoanDuration();
        if(loanTerm > 0) loanTermView.setText(loanTerm + "期");
        //贷款金额
        double applyPrice = mortgageInfo.getiApplyMoney();
        if(applyPrice > 0) applyPriceView.setText("" + (int)applyPrice);
    }
    @Click(R.id.loan_info_section_loan_amount)
    void onLoupanClick() {
        // Uses request code 1. Loan type 1 is the same type that loadLoupanInfo passes to
        // getHFDLouPanInfo.
        Intent intent = new Intent(getActivity(), HfLoanLoupanListActivity_.class);
        intent.putExtra("isFormLoanDemandFragment", 1);
        intent.putExtra("iLoanType", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data != null) {
            if(resultCode == 1) {
                loupanId = data.getIntExtra("loupan_id", -1);
                loupanName = data.getStringExtra("loupan");
                if(loupanName != null) {
                    loupanView.setText(loupanName);
                    ((BaseActivity) getActivity()).showLoadingProgress();
                    loadLoupanInfo(loupanId);
                }
            }
        }
    }

    /**
     * Requests building info with loan type 1. A result with no terms still replaces loupanData
     * but only shows a toast, so the term and repayment dialogs then show their own empty-list
     * toasts.
     */
    void loadLoupanInfo(int LoupanId){
        LoanApi.getInstance().getHFDLouPanInfo(LoupanId, 1, new PaJsonResponseCallback<DataEntity>() {

            @Override
            public void onSuccess(int statusCode, String responseString, DataEntity s, PaHttpResponse res) {
                handleLoupanInfo(statusCode, responseString, s, res);
            }

            public void handleLoupanInfo(int statusCode, String responseString, DataEntity s, PaHttpResponse res) {
                loupanData = s;
                if(loupanData == null || loupanData.getAList() == null || loupanData.getAList().size() < 1) {
                    showToast("该楼盘没有可选贷款期数");
                    return;
                }
                onLoupanInfoLoaded();
            }

            @Override
            public void onFailure(int statusCode, String errorStirng, PaHttpException e) {
                // Cleared so that the dialogs treat the building as having no options.
                loupanData = null;
                showToast("网络异常");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Skips closing the spinner once the host activity is no longer usable.
                if(isActivityEffective()) {
                    mContext.closeLoadingProgress();
                }
            }
        });
    }
    /**
     * REUSE runs the method directly when already on the main thread and posts it otherwise; the
     * generated override does the dispatch.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onLoupanInfoLoaded() {
        applyLoupanInfo();
        ((BaseActivity)getActivity()).closeLoadingProgress();
    }

    /**
     * Requires loupanData to have at least one term, which handleLoupanInfo checks before calling.
     * If a saved term is matched and a saved repayment id exists, applyRepayTerm is skipped, so no
     * sales entry is preselected and repayTypeId keeps the saved id even when no method name
     * matches.
     */
    private void applyLoupanInfo() {
        // Reset so that an index from the previous building cannot point past the new list.
        selectedTermIndex = 0;
        if (((FillInMsgActivity)getActivity()).firstApply) {
            AListEntity term = loupanData.getAList().get(0);
            loanTermView.setText(term.getIMonth() + "期");
            applyRepayTerm(term);
            loanTerm = term.getIMonth();
        } else {
            loanTerm = mortgageInfo.getiLoanDuration();//获取之前的贷款期数
            AListEntity term = null;
            int index = 0;
            // If several entries have the same month count, the last one wins. For example, a
            // saved term of 24 against months 12, 24 and 36 selects index 1.
            for (AListEntity aList : loupanData.getAList()) {//遍历查找用户之前选择的贷款期数在服务器返回的参数中是否存在
                if (aList.getIMonth() == loanTerm) {
                    term = aList;
                    selectedTermIndex = index;
                    DevUtil.i("devlog","当前用户选择第"+loanTerm+"期，当前参数有"+term.toString());
                }
                index++;
            }

            // In the fallback selectedTermIndex stays 0, which matches the first term shown.
            if (term == null) {//参数不存在
               loanTerm = loupanData.getAList().get(0).getIMonth();
               loanTermView.setText(loanTerm + "期");
               applyRepayTerm(loupanData.getAList().get(0));
            } else {
                repayTypeId = mortgageInfo.getiRepayType();//获取之前的还款方式
                if (repayTypeId > 0) {//还款方式不为0
                    for (ALoanTermsEntity aTerm : term.getALoanTerms()) {
                        if (aTerm.getIRepayMethodId() == repayTypeId){//遍历是否存在用户之前保存的还款方式
                            repayTypeView.setText(aTerm.getSRepayMethodName());
                        }
                    }
                } else {
                    applyRepayTerm(term);
                }
            }
        }
    }

    /**
     * Needs a non-empty getALoanTerms() on the term; get(0) throws IndexOutOfBoundsException
     * otherwise. The first sales entry is preselected only when getASalesList() is not empty.
     */
    private void applyRepayTerm(AListEntity term) {
        // The first repayment method of the term becomes the default.
        repayTypeView.setText(term.getALoanTerms().get(0).getSRepayMethodName());
        repayTypeId = term.getALoanTerms().get(0).getIRepayMethodId();
        // Only the first sales entry is preselected; onSalesClick lets the user change it.
        if (loupanData.getASalesList().size() > 0) {
            serviceView.setText(loupanData.getASalesList().get(0).getSName());
            salesId = loupanData.getASalesList().get(0).getIAutoID();
        }
    }

    /**
     * Lists the repayment methods of the term at selectedTermIndex. The callback stores only the
     * id; repayTypeView is handed to the builder through bindTextView.
     */
    @Click(R.id.rl_repayment_type)
    void onRepayTypeClick() {
        if (loupanData == null || loupanData.getAList() == null || loupanData.getAList().size() < 1) {
            ((BaseActivity)getActivity()).showToast("当前楼盘没有可选还款方式");
            return;
        }

        // Final so that the callback indexes the same list the items were built from; dialog
        // positions and list indexes match.
        final List < ALoanTermsEntity > terms
                = loupanData.getAList().get(selectedTermIndex).getALoanTerms();
        String[] items = new String[terms.size()];
        for (int i = 0; i < terms.size(); ++i)
            items[i] = terms.get(i).getSRepayMethodName();

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int selected) {
                repayTypeId = terms.get(selected).getIRepayMethodId();
            }
        });
        builder.setTitle("贷款方式").setItems(items).bindTextView(repayTypeView);
        builder.create().show();
    }

    @Click(R.id.rl_number_select)
    void onLoanTermClick() {
        if (loupanData == null || loupanData.getAList() == null
                || loupanData.getAList().size() < 1) {
            ((BaseActivity)getActivity()).showToast("当前楼盘没有可选贷款期数");
            return;
        }

        final List <AListEntity> terms = loupanData.getAList();
        String[] items = new String[terms.size()];
        for (int i = 0; i < terms.size(); ++i) {
            items[i] = terms.get(i).getIMonth() + "期";
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int selected) {
                loanTerm = terms.get(selected).getIMonth();
                selectedTermIndex = selected;
                // get(0) throws IndexOutOfBoundsException if the chosen term has no repayment
                // methods.
                repayTypeView.setText(terms.get(selected).getALoanTerms().get(0).getSRepayMethodName());
                repayTypeId = terms.get(selected).getALoanTerms().get(0).getIRepayMethodId();
            }
        });
        builder.setTitle("贷款期数").setItems(items).bindTextView(loanTermView);
        builder.create().show();
    }

    @Click(R.id.rl_sqqd)
    void onSalesClick() {
        if (!hasLoupanData() || loupanData.getASalesList().size() < 1) {
            showToast("抱歉，没有申请专员选择");
        } else {
            if (loupanData.getASalesList().get(0).getIAutoID() == 0
                    && loupanData.getASalesList().size() < 2){
                showToast("抱歉，没有申请专员选择");
                return;
            }

            final List <ASalesListEntity> salesList = loupanData.getASalesList();
            String[] items = new String[salesList.size()];
            for (int i = 0; i < salesList.size(); ++i){
                items[i] = salesList.get(i).getSName();
            }

            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                @Override
                public void onItemSelected(int selected) {
                    salesId = salesList.get(selected).getIAutoID();
                }
            });
            builder.setTitle("选择申请专员").setItems(items).bindTextView(serviceView);
            builder.create().show();
        }
    }

    public boolean hasLoupanData() {
        return (loupanData != null);
    }


    @Override
    public CheckData checkData() {
        saveData();
        if(TextUtils.isEmpty(loupanView.getText().toString()) || loupanView.getText().toString().equals("请选择")){
            return CheckData.DATA_IS_UNCOMPLETE;
        }else{
            if(TextUtils.isEmpty(totalPriceView.getText().toString().trim()) || Double.parseDouble(totalPriceView.getText().toString().trim()) <= 0){
                return CheckData.DATA_IS_UNCOMPLETE;
            }else{
                if(TextUtils.isEmpty(applyPriceView.getText().toString().trim()) ||
                        Double.parseDouble(applyPriceView.getText().toString().trim()) <= 0){
                    return CheckData.DATA_IS_UNCOMPLETE;
                }else{
                    if(TextUtils.isEmpty(loanTermView.getText().toString()) || loanTermView.getText().toString().equals("请选择")){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    }else{
                        if(TextUtils.isEmpty(repayTypeView.getText().toString()) || repayTypeView.getText().toString().equals("请选择")){
                            return CheckData.DATA_IS_UNCOMPLETE;
                        }else{
                            return CheckData.DATA_IS_COMPLETE;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void saveData() {
        if(!TextUtils.isEmpty(loupanView.getText().toString()) && !loupanView.getText().toString().equals("请选择")){
            requestBean.setApplicantName(loupanId + "");
        }
        if(!TextUtils.isEmpty(totalPriceView.getText().toString().trim()) &&
                !(Double.parseDouble(totalPriceView.getText().toString().trim()) <= 0)){
            requestBean.setLoanAmount(Double.parseDouble(totalPriceView.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(applyPriceView.getText().toString().trim()) &&
                !(Double.parseDouble(applyPriceView.getText().toString().trim()) <= 0)){
            requestBean.setAreaSize(Double.parseDouble(applyPriceView.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(loanTermView.getText().toString()) && !loanTermView.getText().toString().equals("请选择")){
            requestBean.setRepayType(loanTerm);
        }
        if(!TextUtils.isEmpty(repayTypeView.getText().toString()) && !repayTypeView.getText().toString().equals("请选择")){
            requestBean.setHouseType(repayTypeId);
        }
        requestBean.setHouseId(salesId + "");
        if(loupanName != null && !TextUtils.isEmpty(loupanName)){
            requestBean.setApplicantPhone(loupanName);
        }
        requestBean.setLoanTerm(0);

        ((FillInMsgActivity)getActivity()).setRequestBean(requestBean);
    }

}
