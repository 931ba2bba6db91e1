/*
 * Screen for filling in supplementary loan information across three pages of a non-swiping pager:
 * spare house, managed property and certificate upload. After the views are bound, initViews reads
 * the extras and starts two chained requests, one for saved info and one for asset options. Once
 * both finish, it posts the result on EventBus to the fragments. It then builds the fragments,
 * sets up the pager and binds listeners. A commit reaches onDataPreparedOver, then
 * requestReplenishInfo, which flattens replenishInfo into params and submits. The state is shared
 * through fields not declared here (replenishInfo, products, params, productId, loanId).
 */
package com.fenralia.haofang.business.hfd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.AssetOptionsBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.EventBusBean;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.ManagePropertyFragment_;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.SpareHouseFragment_;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertSecuredFragment;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertSecuredFragment_;
import com.fenralia.haofang.business.hfd.utils.FormattingUtils;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.NoScrollViewPager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EActivity(R.layout.activity_hfd_replenish_info)
public class ReplenishInfoActivity extends BaseReplenishInfoActivity implements View.OnClickListener,
    BaseReplenishInfoActivity.OnDataPreparedOverListener {
    @ViewById(R.id.tv_tittle_back) TextView tvTitleBack;
    @ViewById(R.id.rl_tittle) RelativeLayout rlTitle;
    @ViewById(R.id.tv_title_save) TextView tvTitleSave;
    @ViewById(R.id.no_scroll_vp) NoScrollViewPager viewPager;
    @ViewById(R.id.rg_group) RadioGroup radioGroup;

    @ViewById(R.id.bt_commit) Button commitButton;
    @ViewById(R.id.tv_arrow) TextView arrowView;
    private UploadCertSecuredFragment uploadCertSecuredFragment;
    /**
     * Only startCheckCredit sets this; startActivity leaves it absent, so it stays false.
     */
    @Extra("checkCredit") boolean checkCredit;

    /**
     * setupFragments must run before bindListeners, which registers uploadCertSecuredFragment as a
     * commit listener and would otherwise pass null. The pager is set up from the list that
     * setupFragments stored.
     */
    @AfterViews
    void initViews(){
        IconfontUtil.setIcon(this, tvTitleBack, new Icon[]{HaofangIcon.IC_BACK});
        loadIntentExtras();
        setupFragments();
        initIndicator(arrowView);
        setupViewPager(viewPager);
        bindListeners();
        // Index 2 is the upload page, which matches rb_upload_proof; the radio group itself is not
        // checked here.
        viewPager.setCurrentItem(checkCredit?2:0,false);
    }

    void loadIntentExtras(){
        // productId holds the marital status from the "iMaritalStatus" extra, or -1 if that extra
        // is absent, and is later sent as "isMarried". The loan id comes from "iID".
        productId = getIntent().getIntExtra("iMaritalStatus",-1);
        loanId = getIntent().getIntExtra("iID",-1);
        loanType = 1;
        // The network load starts here, before the fragments exist.
        loadReplenishInfo();
    }



    /**
     * Asset options are requested only in the first request's onFinal, so the two requests run one
     * after the other whatever the first one's outcome.
     */
    void loadReplenishInfo(){
        showLoadingProgress();
        LoanApi.getInstance().getSavedReplenishInfo(1, app.getUserId(), app.getToken(), loanId,
                new PaJsonResponseCallback<ReplenishInfoBean>() {
                    @Override
                    public void onSuccess(int iCode, String sMsg, ReplenishInfoBean data, PaHttpResponse response) {
                        // A success with null data leaves replenishInfo as it was.
                        if(data!=null){
                            replenishInfo = new ReplenishInfoEntity();
                            replenishInfo.setCode(iCode);
                            replenishInfo.setMsg(sMsg);
                            replenishInfo.setData(data);
                        }
                    }

                    @Override
                    public void onFailure(int iCode, String sMsg, PaHttpException e) {
                        // A failure stores an empty bean, so later calls to getData() return an
                        // object rather than null.
                        replenishInfo = new ReplenishInfoEntity();
                        replenishInfo.setCode(iCode);
                        replenishInfo.setMsg(sMsg);
                        replenishInfo.setData(new ReplenishInfoBean());
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        LoanApi.getInstance().getAssetOptions(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(),
                                new PaJsonResponseCallback<AssetOptionsBean>() {
                                    @Override
                                    public void onSuccess(int iCode, String sMsg, AssetOptionsBean data, PaHttpResponse response) {
                                        if(data!=null){
                                            products = data.getAssetOptions();
                                        }
                                    }

                                    // A failure here leaves products unchanged.
                                    @Override
                                    public void onFailure(int iCode, String sMsg, PaHttpException e) {
                                    }

                                    // Runs after either outcome. The bundle carries the loaded
                                    // data and the marital status under "isMarried". The progress
                                    // indicator is closed only here, so it covers both requests.
                                    @Override
                                    public void onFinal() {
                                        super.onFinal();
                                        EventBusBean bean = new EventBusBean();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("replenishInfo", replenishInfo.getData());
                                        bundle.putInt("isMarried", productId);
                                        bean.bundle = bundle;
                                        EventBus.getDefault().post(bean);
                                        closeLoadingProgress();
                                    }
                                }
                        );
                    }
                }
        );
    }


    /**
     * The order of this list fixes the page indices 0, 1 and 2 that are used by the radio
     * listener, onCommitFailed and checkCredit.
     */
    private void setupFragments() {
        ArrayList<BaseFragment> fragmentArrayList = new ArrayList<BaseFragment>();
        SpareHouseFragment_ spareHouseFragment = new SpareHouseFragment_();
        ManagePropertyFragment_ managePropertyFragment = new ManagePropertyFragment_();

        // Kept in a field because bindListeners registers it for commit clicks.
        uploadCertSecuredFragment = new UploadCertSecuredFragment_();

        fragmentArrayList.add(spareHouseFragment);
        fragmentArrayList.add(managePropertyFragment);
        fragmentArrayList.add(uploadCertSecuredFragment);
        setFragments(fragmentArrayList);
    }

    private void bindListeners() {
        tvTitleBack.setOnClickListener(this);
        tvTitleSave.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        setDataPreparedOverListener(this);
        addCommitClickListener(uploadCertSecuredFragment);
        // Each known radio id switches pages without animation and closes the keyboard; any other
        // id does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_spare_house:
                        viewPager.setCurrentItem(0, false);
                        closeKeyboard(ReplenishInfoActivity.this);
                        break;
                    case R.id.rb_manage_property:
                        viewPager.setCurrentItem(1, false);
                        closeKeyboard(ReplenishInfoActivity.this);
                        break;
                    case R.id.rb_upload_proof:
                        viewPager.setCurrentItem(2, false);
                        closeKeyboard(ReplenishInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handling is passed to the base class onClick between the trace enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.getId();
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCommitFailed(int position) {
        // Whatever position is passed, the user is sent to the upload page and its radio is
        // checked, so the tab and the page stay in step.
        radioGroup.check(R.id.rb_upload_proof);
        viewPager.setCurrentItem(2,false);
    }


    @Override
    public void requestReplenishInfo(int fromWhere) {
        // Clearing first stops values from a previous submit from lingering. Each image list is
        // joined into one string by FormattingUtils.
        clearParams();
        params.put("sReservedHouseAddress", replenishInfo.getData().getsReservedHouseAddress());
        params.put("sReservedHouseArea", replenishInfo.getData().getsReservedHouseArea());
        params.put("sAssets", FormattingUtils.joinProductList(replenishInfo.getData().getsAssets()));
        params.put("sIDCardImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsIDCardImages()));
        params.put("sResidenceBookletImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsResidenceBookletImages()));
        params.put("sMarriageCertImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsMarriageCertImages()));
        params.put("sDivorceAgreementImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsDivorceAgreementImages()));
        params.put("sSpouseIDCardImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseIDCardImages()));
        params.put("sSpouseResidenceBookletImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseResidenceBookletImages()));
        params.put("sMortgageHouseCertImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsMortgageHouseCertImages()));
        params.put("sIncomeCertImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsIncomeCertImages()));
        params.put("sReservedHouseCertImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsReservedHouseCertImages()));
        params.put("sAssetCertImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsAssetCertImages()));
        params.put("sDetailCreditReportImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsDetailCreditReportImages()));
        params.put("sSpouseDetailCreditReportImages", FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseDetailCreditReportImages()));
        // 10 commits and 11 saves; any other value only fills params.
        switch (fromWhere) {
            case 10:
                commitReplenishInfo();
                break;
            case 11:
                saveReplenishInfo();
                break;
        }
    }

    @Override
    public void onDataPreparedOver(int fromWhere, int clickId) {
        DevUtil.e("devtag",getClass().getSimpleName() + ":OnDataPreparedOverListener-->执行到了回调！！");
        // Only fromWhere 0 acts and commits through requestReplenishInfo(10); other values are
        // ignored.
        switch (fromWhere) {
            case 0:
                requestReplenishInfo(10);
                break;
        }
    }

    /**
     * Targets ReplenishInfoActivity_, the subclass that binds views. The extra keys must match
     * those read in loadIntentExtras: "iMaritalStatus" and "iID".
     */
    public static void startActivity(Context context,int iMaritalStatus,int loanId,boolean firstIn){
        Intent intent = new Intent(context,ReplenishInfoActivity_.class);
        intent.putExtra("iMaritalStatus",iMaritalStatus);
        intent.putExtra("firstIn",firstIn);
        intent.putExtra("iID",loanId);
        context.startActivity(intent);
    }

    /**
     * Sets the same extras as startActivity and adds checkCredit=true, so initViews opens the
     * upload page first.
     */
    protected static void startCheckCredit(Context context,int iMaritalStatus,int loanId){
        Intent intent = new Intent(context,ReplenishInfoActivity_.class);
        intent.putExtra("iMaritalStatus",iMaritalStatus);
        intent.putExtra("checkCredit",true);
        intent.putExtra("firstIn",false);
        intent.putExtra("iID",loanId);
        context.startActivity(intent);
    }

}
