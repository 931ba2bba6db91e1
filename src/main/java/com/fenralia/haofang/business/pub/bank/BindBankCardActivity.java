package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 绑定银行卡页面，表单在 BindBankCardFragment 中。
 * key_bank_id 为要重新绑定的银行卡（-1 为新增），iPageSize 为已验证的银行卡数（-1 为没有），由 fragment 从 intent 读取
 */
@EActivity(R.layout.activity_bind_bank_card)
public class BindBankCardActivity extends BaseActivity {

    public static void start(Activity activity, int bankId, int pageSize) {
        Intent intent = new Intent(activity, BindBankCardActivity_.class);
        intent.putExtra("key_bank_id", bankId);
        intent.putExtra("iPageSize", pageSize);
        activity.startActivity(intent);
    }

    @AfterViews
    void initViews() {
        initPaLeftTitle(-1, null, -1.0f, -1, R.string.string_ic_back);
        initPaTitle(R.string.hfb_label_bind_bank_card, null, -1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_bind_bank_card, new BindBankCardFragment())
                .commitAllowingStateLoss();
    }
}
