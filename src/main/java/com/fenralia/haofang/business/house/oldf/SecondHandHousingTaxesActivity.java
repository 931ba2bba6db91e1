package com.fenralia.haofang.business.house.oldf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfTaxInfoData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

/**
 * 二手房税费：按 "house_id" 加载首付、税费和月供，点税费和贷款分别弹出明细。
 */
public class SecondHandHousingTaxesActivity extends BaseActivity {

    TextView loanText;
    TextView taxesText;
    TextView backView;
    TextView infoIcon;
    RelativeLayout loanLayout;
    LinearLayout taxesLayout;
    RelativeLayout innerLayout;
    TextView addIcon;
    TextView emptyText;
    TextView downPaymentText;

    private int houseId;
    private EsfTaxInfoData taxInfo;

    /**
     * Runs after the views are bound. The house comes from the "house_id" extra that the detail
     * page puts in.
     */
    void init() {
        IconfontUtil.setIcon(this, infoIcon, "#999999", 10, new Icon[]{HaofangIcon.ICON_INFO});
        houseId = getIntent().getIntExtra("house_id", 0);
        loadTaxInfo();
    }

    void loadTaxInfo() {
        showLoadingProgress();
        app.getApi().getEsfTaxInfo(houseId, new PaJsonResponseCallback<EsfTaxInfoData>() {
            @Override
            public void onSuccess(int reqId, String url, EsfTaxInfoData data, PaHttpResponse response) {
                renderTaxInfo(data);
            }

            @Override
            public void onFailure(int reqId, String url, PaHttpException e) {
                renderTaxInfo(null);
            }

            @Override
            public void onFinal() {
                closeLoadingProgress();
            }
        });
    }

    /**
     * Null data shows the empty text and hides the two rows.
     */
    void renderTaxInfo(EsfTaxInfoData taxInfo) {
        this.taxInfo = taxInfo;
        if (taxInfo == null) {
            emptyText.setVisibility(View.VISIBLE);
            taxesLayout.setVisibility(View.GONE);
            loanLayout.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        taxesLayout.setVisibility(View.VISIBLE);
        loanLayout.setVisibility(View.VISIBLE);
        downPaymentText.setText(taxInfo.down_payment);
        taxesText.setText(taxInfo.taxation);
        loanText.setText(taxInfo.month_payment);
    }

    void onBackEsfClick() {
        finish();
    }

    void onTaxesLayoutClick() {
        if (taxInfo != null) {
            TaxInfoBlurDialogFragment.newInstance().showTaxInfo(getFragmentManager(), taxInfo);
        }
    }

    void onLoanLayoutClick() {
        if (taxInfo != null) {
            LoanBlurDialogFragment.newDefaultInstance().showWithListener(getFragmentManager(), new LoanBlurDialogFragment.HfBlurDialogCreateListener() {
                @Override
                public void onConfirm() {
                    onToInnerClick();
                }
            }, taxInfo);
        }
    }

    /**
     * Opens the loan calculator page.
     */
    void onToInnerClick() {
        ARouter.getInstance()
                .build("/view/webview")
                .withString("title", getString(R.string.page_loan_calculate))
                .withString("_url", ApiInit.CALCULATOR_RELEASE_URL)
                .navigation(this);
    }
}
