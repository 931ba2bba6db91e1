package com.fenralia.haofang.business.usercenter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.fragment.WDFirstFragment;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

/**
 * 提现：第一步 WDFirstFragment 选卡并输入金额，第二步 WDSecFragment 输入支付密码。
 * 视图由 UserWidthDrawActivity_ 绑定，请启动 UserWidthDrawActivity_。
 */
public class UserWidthDrawActivity extends BaseActivity {

    TextView pageLabelTv;
    TextView backTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserWidthDrawActivity_.class));
    }

    void initViews() {
        pageLabelTv.setText(R.string.withdraw_title);
        IconFontUtil.setIconText(this, backTv, R.string.string_ic_back);
        if (getSupportFragmentManager().findFragmentById(R.id.value_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.value_fragment, new WDFirstFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * 在输入密码这一步时返回输入金额，否则关闭页面
     */
    void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
