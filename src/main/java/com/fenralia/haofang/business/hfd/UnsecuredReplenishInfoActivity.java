/*
 * Screen where the applicant's and spouse's supplementary document images are filled in on two
 * NoScrollViewPager pages, switched by a radio group. Once views are injected, checkCredit sets
 * the back icon, reads the ids from the intent and requests the saved info, builds the two
 * fragments, hands them to the base class and wires listeners. The request's onFinal posts the
 * loaded bean on EventBus. When onDataPreparedOver is called back, it may call
 * requestReplenishInfo(10), which joins every image list in replenishInfo into params and commits;
 * action 11 saves instead.
 */
package com.fenralia.haofang.business.hfd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.EventBusBean;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertUnSecuredMainFragment;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertUnSecuredMainFragment_;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertUnSecuredSpouseFragment;
import com.fenralia.haofang.business.hfd.fragment.replenishinfo.UploadCertUnSecuredSpouseFragment_;
import com.fenralia.haofang.business.hfd.utils.FormattingUtils;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.NoScrollViewPager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfd_unsecured_replenish_info)
@NBSInstrumented
public class UnsecuredReplenishInfoActivity extends BaseReplenishInfoActivity implements View.OnClickListener,
        BaseReplenishInfoActivity.OnDataPreparedOverListener {

    /**
     * Injected by id from the layout; these fields stay null until checkCredit runs as the
     * after-views step.
     */
    @ViewById(R.id.tv_tittle_back)
    TextView backTextView;
    @ViewById(R.id.tv_title_save)
    TextView saveTextView;
    @ViewById(R.id.no_scroll_vp)
    NoScrollViewPager contentPager;
    @ViewById(R.id.rg_group)
    RadioGroup roleRadioGroup;
    @ViewById(R.id.bt_commit)
    Button commitButton;
    @ViewById(R.id.tv_arrow)
    TextView arrowTextView;

    /**
     * Any other value, including the default 0, takes the single-check branch in
     * onDataPreparedOver.
     */
    int flowMode; // 为1时需申请人与配偶两页的数据都准备好才提交

    /**
     * The same instances go to setFragments and addCommitClickListener, and their hashCode values
     * are what onDataPreparedOver compares against.
     */
    private UploadCertUnSecuredMainFragment mainFragment;
    private UploadCertUnSecuredSpouseFragment spouseFragment;

    @AfterViews
    void checkCredit() {
        IconfontUtil.setIcon(this, backTextView, new Icon[]{HaofangIcon.IC_BACK});
        // 获取由其他页面启动此页面中的传递过来的参数
        readIntentExtras();
        initFragments();
        initIndicator(arrowTextView);
        setupViewPager(contentPager);
        bindListeners();
    }


    public void readIntentExtras() {
        // productId is read from the iMaritalStatus extra, -1 when absent, and later goes out
        // under isMarried in the EventBus bundle.
        productId = getIntent().getIntExtra("iMaritalStatus", -1);
        loanId = getIntent().getIntExtra("iID", -1);
        // Fixed at 4, the same literal sent as the first argument of getSavedReplenishInfo.
        loanType = 4;
        // The request starts before the fragments are created, so they receive the data from the
        // EventBus post rather than from a direct call.
        loadSavedReplenishInfo();

    }

    /**
     * 请求获取已保存的补充资料信息
     */
    void loadSavedReplenishInfo() {
        // The progress shown here is closed at the end of onFinal.
        showLoadingProgress();

        LoanApi.getInstance().getSavedReplenishInfo(4, app.getToken(), app.getUserId(), loanId, new PaJsonResponseCallback<ReplenishInfoBean>() {
            @Override
            public void onSuccess(int i, String s, ReplenishInfoBean replenishInfoBean, PaHttpResponse response) {
                storeReplenishInfo(i, s, replenishInfoBean, response);
            }

            private void storeReplenishInfo(int i, String s, ReplenishInfoBean replenishInfoBean, PaHttpResponse response) {
                // A null bean on success leaves replenishInfo as it was.
                if (replenishInfoBean != null) {
                    replenishInfo = new ReplenishInfoEntity();
                    replenishInfo.setCode(i);
                    replenishInfo.setMsg(s);
                    replenishInfo.setData(replenishInfoBean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg, PaHttpException e) {
                // On failure an empty ReplenishInfoBean carries the error code and message, so
                // replenishInfo.getData() still returns an object for onFinal and
                // requestReplenishInfo.
                replenishInfo = new ReplenishInfoEntity();
                replenishInfo.setCode(code);
                replenishInfo.setMsg(errMsg);
                replenishInfo.setData(new ReplenishInfoBean());
            }

            @Override
            public void onFinal() {
                super.onFinal();
                EventBusBean bean = new EventBusBean();
                Bundle bundle = new Bundle();
                // The bean held in replenishInfo is put into the bundle under replenishInfo, and
                // productId under isMarried.
                bundle.putParcelable("replenishInfo", replenishInfo.getData());
                bundle.putInt("isMarried", productId);
                bean.bundle = bundle;
                EventBus.getDefault().post(bean);
                closeLoadingProgress();
            }
        });
    }

    /**
     * 实例化Fragment，放进一个List集合中并交给基类
     */
    private void initFragments() {
        // List order sets the page indexes: 0 is the applicant page, 1 the spouse page, matching
        // the radio handler and onCommitFailed.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        mainFragment = new UploadCertUnSecuredMainFragment_();
        spouseFragment = new UploadCertUnSecuredSpouseFragment_();

        fragments.add(mainFragment);
        fragments.add(spouseFragment);
        setFragments(fragments);
    }

    /**
     * 绑定Listener
     */
    private void bindListeners() {
        backTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Registers this activity to receive onDataPreparedOver.
        setDataPreparedOverListener(this);
        addCommitClickListener(mainFragment);
        addCommitClickListener(spouseFragment);

        // 隐藏 软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the decor view's window token.
        View view = getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        roleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setCurrentItem with false jumps straight to the page; the keyboard is closed so
                // it does not stay up over the other page. Other ids do nothing.
                switch (checkedId) {
                    case R.id.rb_applicant:
                        contentPager.setCurrentItem(0, false);
                        closeKeyboard(UnsecuredReplenishInfoActivity.this);
                        break;
                    case R.id.rb_spouse:
                        contentPager.setCurrentItem(1, false);
                        closeKeyboard(UnsecuredReplenishInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);// 统计单击事件埋点
        super.onClick(view);// 请勿删除此行，否则基类的方法不会被调用
        NBSEventTraceEngine.onClickEventExit();// 统计单击事件埋点
    }

    @Override
    public void onCommitFailed(int page) {
        // Checking the radio button also fires the radio listener, which moves to the same page
        // and closes the keyboard; page values other than 0 or 1 do nothing.
        switch (page) {
            case 0:
                roleRadioGroup.check(R.id.rb_applicant);
                contentPager.setCurrentItem(0, false);
                break;
            case 1:
                roleRadioGroup.check(R.id.rb_spouse);
                contentPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    public void requestReplenishInfo(int actionState) {
        // Clearing first keeps keys from an earlier request out of this one.
        clearParams();
        // Each image list from replenishInfo is joined into one string by
        // FormattingUtils.joinImageKeys; after a failed load these come from the empty bean.
        String mainDetailCreditReportImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsDetailCreditReportImages());// 申请人详信征信
        String mainCarImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsCarImages());// 申请人车产证明
        String mainOtherFinancialImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsOtherFinancialImages());// 申请人其他资产证明
        String spouseDetailCreditReportImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseDetailCreditReportImages());// 配偶详信征信
        String spouseIncomeCertImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseIncomeCertImages());// 配偶收入证明
        String spouseCarImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseCarImages());// 配偶车产证明
        String spouseOtherFinancialImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseOtherFinancialImages());// 配偶其他资产证明
        String spouseResidenceBookletImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseResidenceBookletImages());// 配偶户口簿/居住证明
        String mainIDCardImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsIDCardImages());// 申请人身份证
        String mainResidenceBookletImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsResidenceBookletImages());// 申请人户口簿/居住证明
        String mainMarriageCertImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsMarriageCertImages());// 申请人结婚证
        String mainDivorceAgreementImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsDivorceAgreementImages());// 申请人离婚协议书
        String spouseIDCardImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsSpouseIDCardImages());// 配偶身份证
        String mainIncomeCertImages = FormattingUtils.joinImageKeys(replenishInfo.getData().getsIncomeCertImages());// 申请人收入证明
        // 请求参数赋值
        params.put("sDetailCreditReportImages", mainDetailCreditReportImages);
        params.put("sCarImages", mainCarImages);
        params.put("sOtherFinancialImages", mainOtherFinancialImages);
        params.put("sSpouseDetailCreditReportImages", spouseDetailCreditReportImages);
        params.put("sSpouseIncomeCertImages", spouseIncomeCertImages);
        params.put("sSpouseCarImages", spouseCarImages);
        params.put("sSpouseOtherFinancialImages", spouseOtherFinancialImages);
        params.put("sSpouseResidenceBookletImages", spouseResidenceBookletImages);
        params.put("sIDCardImages", mainIDCardImages);
        params.put("sResidenceBookletImages", mainResidenceBookletImages);
        params.put("sMarriageCertImages", mainMarriageCertImages);
        params.put("sDivorceAgreementImages", mainDivorceAgreementImages);
        params.put("sSpouseIDCardImages", spouseIDCardImages);
        params.put("sIncomeCertImages", mainIncomeCertImages);

        // 10 commits and 11 saves; any other value fills params but sends nothing.
        switch (actionState) {
            case 10: // 提交
                commitReplenishInfo();
                break;
            case 11: // 保存
                saveReplenishInfo();
                break;
        }
    }


    @Override
    public void onDataPreparedOver(int viewGroupState, int fragmentHash) {
        DevUtil.e("devtrace", getClass().getSimpleName() + ":OnDataPreparedOverListener-->执行到了回调！！");

        if (flowMode == 1) { // 填写配偶资料模式
            // Each flag checks the reported hash against one fragment's hashCode with
            // viewGroupState 0; commit is requested only when both flags hold.
            boolean mainGroupData = fragmentHash == mainFragment.hashCode() && viewGroupState == 0;
            boolean spouseGroupData = fragmentHash == spouseFragment.hashCode() && viewGroupState == 0;

            if (mainGroupData && spouseGroupData) {// 主贷人和配偶资料都通过了
                requestReplenishInfo(10);
            }
        } else {
            // Outside mode 1, a callback with hash 0 and state 0 commits with action 10.
            if (fragmentHash == 0 && viewGroupState == 0) {
                requestReplenishInfo(10);
            }
        }
    }

    /**
     * Writes the extras under iMaritalStatus and iID, the keys readIntentExtras reads, and starts
     * UnsecuredReplenishInfoActivity_.
     */
    public static void start(Context context, int productId, int creditId) {
        Intent intent = new Intent(context, UnsecuredReplenishInfoActivity_.class);
        intent.putExtra("iMaritalStatus", productId);
        intent.putExtra("iID", creditId);
        context.startActivity(intent);
    }
}
