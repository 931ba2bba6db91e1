package com.fenralia.haofang.business.hfd.secured.haofangdaicenter.base;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ApprovalDetailBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ProcessDetailData;

/**
 * Thin wrappers that pass the current user's token and id from app along with the loan number to
 * LoanApi; results arrive through cb.
 */
public class ApprovalDetailApi {

    public static void getApprovalDetail2(App app, final String sLoanNo,PaJsonResponseCallback<ApprovalDetailBean> cb){
        LoanApi.getInstance().getApprovalDetail(app.getUserToken(), app.getUserId(),sLoanNo,cb);
    }

    public static void getProcessDetail2(App app, final String sLoanNo, final PaJsonResponseCallback<ProcessDetailData> cb) {
        LoanApi.getInstance().getProcessDetail(app.getUserToken(), app.getUserId(), sLoanNo,cb);
    }
}
