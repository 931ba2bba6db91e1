/*
 * Hosts the cashier payment screen. It is the view the presenter singleton is initialised with, it
 * starts the PayContext state machine at IDLE, and it swaps three lazily created fragments in one
 * container. The back arrow and results from other screens move the machine with transitTo. Each
 * fragment switch hides every visible fragment and then adds or shows the target in the same
 * transaction, so only the target stays visible after commit. On destroy the presenter singleton
 * is cleared; PayContext is not.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.pay.presenter.CashierPayPresenterImpl;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PAYSTATE;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.bank.SetBankPayPswActivity_;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_cashierdesk_pay)
public class CashierPayActivity extends BaseActivity implements ICashierPayView {

    /**
     * Assigned in initViews before the first state runs, because every fragment switch below
     * dereferences it.
     */
    private FragmentManager fragmentManager;

    // 支付页
    PayBillFragment_ payBillFragment = null;
    // 检验密码
    CheckPayPasswordFragment_ checkPayPasswordFragment = null;
    // 结果页
    PayResultFragment_ payResultFragment = null;

    PayContext payContext = null;


    /**
     * Runs after the views are bound. The order matters here. The presenter gets this view, the
     * launching intent and app before IdleState's handler calls into it. fragmentManager is also
     * set before any switch can happen.
     */
    @AfterViews
    void initViews() {
        // left
        initPaLeftTitle(
                this,
                -1,
                null,
                -1.0F,
                -1,
                HaofangIcon.IC_BACK);
        // center
        initPaTitle(
                this,
                R.string.cashierdesk_pay_bill,
                null,
                -1);
        // The back arrow steps the state machine rather than closing the screen, except in IDLE or
        // PAYBILL. Right and title clicks do nothing.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // For example, in CHECKPWD a back press moves to PAYBILL, whose handler calls
                // switchToPayBill.
                switch (payContext.getState()) {
                    case IDLE:
                    case PAYBILL:
                        // 直接返回重新选值
                        finish();
                        break;
                    case CHECKPWD:
                        // 校验密码界面需回到支付订单界面
                        payContext.transitTo(PAYSTATE.PAYBILL);
                        break;
                    // After a result, back goes through COMPLETE or FAILED. Their handlers call
                    // finishWithSuccess or finishWithFailure.
                    case PAYSUCCESS:
                        payContext.transitTo(PAYSTATE.COMPLETE);
                        break;
                    case PAYFAILED:
                        payContext.transitTo(PAYSTATE.FAILED);
                        break;
                    // Other states, such as SELCETCARD or PAYBACKGROUND, ignore the back arrow
                    // apart from logging a warning.
                    default:
                        DevUtil.w("CashierDeskLog", "wrong state:" + payContext.getState());
                        break;
                }
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        CashierPayPresenterImpl.getInstance().init(this, this, getIntent(), app);

        fragmentManager = getSupportFragmentManager();

        // init title
        showTitleRes(R.string.cashierdesk_pay_bill);

        payContext = PayContext.getInstance();
        // PayContext is static and can still hold the state of an earlier screen, so changeState
        // forces IDLE here. transitTo cannot be used on first use because state is null until
        // changeState runs.
        payContext.changeState(PAYSTATE.IDLE);
        payContext.process();
    }

    public void showTitleRes(int titleRes) {
        DevUtil.i("CashierDeskLog", "resId:" + getString(titleRes));
        setPaTitle(
                this,
                titleRes,
                null);
    }

    /**
     * Called by CashierBaseFragment with the shown fragment's shouldRefreshOnShow result.
     */
    public void setPayViewEnabled(boolean enabled) {
        setPaViewVisOrEnable(this, 1, enabled, true);
    }

    /**
     * Only queues hide operations; the caller commits them. getFragments may return null or hold
     * null slots, hence the checks.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        List<Fragment> ll = fragmentManager.getFragments();
        if (ll != null && !ll.isEmpty()) {
            for (Fragment f : ll) {
                if (f != null && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
    }


    @Override
    public void showPayBill() {
        // The first call adds the fragment and later calls show the same instance, so its view
        // state survives switches. commitAllowingStateLoss avoids IllegalStateException when this
        // runs after the state is saved, but the change is not kept if the activity is restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        if (payBillFragment == null) {
            payBillFragment = new PayBillFragment_();
            ft.add(R.id.fg_cashierdesk_pay, payBillFragment);
        } else {
            ft.show(payBillFragment);
        }
        ft.commitAllowingStateLoss();

    }

    @Override
    public void showCheckPassword() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        if (checkPayPasswordFragment == null) {
            checkPayPasswordFragment = new CheckPayPasswordFragment_();
            ft.add(R.id.fg_cashierdesk_pay, checkPayPasswordFragment);
        } else {
            ft.show(checkPayPasswordFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        showLoadingProgress("cashierdesk");
    }

    @Override
    public void hideLoading() {
        closeLoadingProgress();
    }

    /**
     * Success and failure show the same result fragment.
     */
    @Override
    public void showPaySuccess() {
        showPayResult();
    }

    @Override
    public void showPayFailed() {
        showPayResult();
    }

    /**
     * The pay.result argument is read from the presenter only when the fragment is first created.
     * Later calls show the existing fragment with the argument it got then.
     */
    void showPayResult() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        if (payResultFragment == null) {
            payResultFragment = new PayResultFragment_();
            Bundle bundle = new Bundle();
            bundle.putParcelable("pay.result", CashierPayPresenterImpl.getInstance().getPayResult());
            payResultFragment.setArguments(bundle);
            ft.add(R.id.fg_cashierdesk_pay, payResultFragment);
        } else {
            ft.show(payResultFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DevUtil.i("CashierDeskLog", "onActivityResult");
        // Card selection return. A 111 result passes the data to the presenter. Every result code,
        // including a cancel, goes back to PAYBILL so switchToPayBill runs again.
        if (requestCode == 274) {
            // 选择银行卡返回
            if (resultCode == 111) {
                CashierPayPresenterImpl.getInstance().onCardSelected(data);
            }
            PayContext.getInstance().transitTo(PAYSTATE.PAYBILL);
        } else if (requestCode == 116) {
            // 完成设置密码
            if (resultCode == 115) {
                // Request 116 matches startSetPayPassword, and only result 115 gets here. The
                // "data" extra is stored as the pay result. Then the trimmed "type" extra picks
                // PAYSUCCESS or PAYFAILED, and any other type leaves the state unchanged.
                CashierPayPresenterImpl.getInstance().setPayResult((CashierPayResultEntity)data.getParcelableExtra("data"));
                if (data.getStringExtra("type").trim().equals("success")) {
                    PayContext.getInstance().transitTo(PAYSTATE.PAYSUCCESS);
                } else if (data.getStringExtra("type").trim().equals("fail")) {
                    PayContext.getInstance().transitTo(PAYSTATE.PAYFAILED);
                }
            }
        }
    }

    /**
     * Opens the set-password screen with request 116 and forwards this activity's payment extras.
     */
    public void startSetPayPassword() {
        // 跳转到设置密码界面
        Intent intent = new Intent(this, SetBankPayPswActivity_.class);
        // The amount is truncated, not rounded: 199.99 becomes 199, and a missing pay.amount gives
        // 0.
        double price = getIntent().getDoubleExtra("pay.amount", 0.00);
        intent.putExtra("price", new Double(price).intValue());
        // A missing coupon list is forwarded as null; preferential.select falls back to -1.
        ArrayList<Integer> coupons = getIntent().getIntegerArrayListExtra("coupon.select");
        intent.putExtra("coupon.select", coupons);
        intent.putExtra("trade.no", getIntent().getStringExtra("trade.no"));
        intent.putExtra("preferential.select",  getIntent().getIntExtra("preferential.select", -1));

        // A card must already be selected in the presenter before this is called.
        intent.putExtra("currentCard", CashierPayPresenterImpl.getInstance().getSelectedCard().getICardID());
        startActivityForResult(intent, 116);
    }

    /**
     * Only the presenter singleton is cleared, which is why initViews resets PayContext to IDLE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CashierPayPresenterImpl.getInstance() != null) {
            CashierPayPresenterImpl.setInstance(null);
        }
    }
}
