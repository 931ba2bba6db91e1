package com.fenralia.haofang.business.pub.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 银行卡详情页面，详情和解绑在 BankCardDetailFragment 中
 */
@EActivity(R.layout.activity_bank_card_detail)
public class BankCardDetailActivity extends BaseActivity {

    public static final String KEY_BANK_CARD = "key_bank_card";

    public static void start(Context context, BankInfoEntity.DataEntity.AListEntity bankCard) {
        Intent intent = new Intent(context, BankCardDetailActivity_.class);
        intent.putExtra(KEY_BANK_CARD, bankCard);
        context.startActivity(intent);
    }

    @AfterViews
    void initViews() {
        initPaLeftTitle(-1, null, -1.0f, -1, R.string.string_ic_back);
        initPaTitle(R.string.bank_card_detail_title, null, -1);
        Bundle args = new Bundle();
        args.putParcelable(KEY_BANK_CARD, getIntent().getParcelableExtra(KEY_BANK_CARD));
        BankCardDetailFragment fragment = new BankCardDetailFragment_();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_bank_card_detail, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 详情页的处理结果，解绑成功（RESULT_OK）后关闭页面
     */
    @UiThread
    public void notifyUiStatus(int uiId) {
        if (uiId == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
