/*
 * Shows whether a payment for an order succeeded and offers the next step. start packs the order
 * and the outcome into an intent, and showResult reads them back once the views are bound and
 * fills in the texts and the icon. The click handlers either close the page, posting the order on
 * the EventBus after a success, or return to payment for the same order.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.zujindai.pay.PayActivity;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支付结果页面
 */
@EActivity(R.layout.activity_payresult)
public class PayResultActivity extends BaseActivity {
    @ViewById(R.id.payresult_desc)
    TextView payResultDesc;

    @ViewById(R.id.payresult_smile)
    TextView paySmile;

    @ViewById(R.id.rgister_page_label_tv)
    TextView registerPageLabel;

    @ViewById(R.id.notice_result)
    TextView noticeResult;

    @ViewById(R.id.pay_fail_linear)
    LinearLayout payFailLayout;

    @ViewById(R.id.back_to_order_list)
    Button backToOrderListButton;

    private OrderInfo orderInfo;
    private boolean paySuccess;

    public static void start(Context context, boolean paySuccess, OrderInfo orderInfo) {
        // Targets PayResultActivity_, the subclass that binds the views and calls showResult. The
        // keys "data" and "name" must match the ones read in showResult.
        Intent starter = new Intent(context, PayResultActivity_.class);
        starter.putExtra("data", orderInfo);
        starter.putExtra("name", paySuccess);
        context.startActivity(starter);
    }

    @AfterViews
    void showResult() {
        orderInfo = getIntent().getParcelableExtra("data");
        // A missing extra defaults to false, so an intent without the flag renders the failure
        // state.
        paySuccess = getIntent().getBooleanExtra("name", false);

        noticeResult.setText(paySuccess?getString(R.string.zjd_pay_success):getString(R.string.zjd_pay_fail));
        registerPageLabel.setText(paySuccess?getString(R.string.zjd_pay_success):getString(R.string.zjd_pay_fail));
        payResultDesc.setText(paySuccess?getString(R.string.zjd_pay_success_desc):getString(R.string.zjd_pay_fail_desc));
        IconfontUtil.addIcon(this, paySmile, paySuccess?HaofangIcon.SMILE:HaofangIcon.SAD_SMILE);
        // Only a failure changes visibility: the order-list button is hidden and the failure block
        // is shown. On success both keep the visibility set in the layout.
        if (!paySuccess) {
            backToOrderListButton.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click({R.id.back_to_list, R.id.back_to_order_list})
    void onFinishClick(View view) {
        // finish only schedules the close, so the post below still runs. The order is posted only
        // when paySuccess is true.
        finish();
        if (paySuccess) {
            EventBus.getDefault().post(orderInfo);
        }
    }

    @Click(R.id.pay_continue)
    void goToPayActivity() {
        finish();
        // Starts payment again with the same orderInfo that was read from the intent, which is
        // null if the extra was absent.
        PayActivity.start(this, orderInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the page can be left only through its buttons; other keys are
        // passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
