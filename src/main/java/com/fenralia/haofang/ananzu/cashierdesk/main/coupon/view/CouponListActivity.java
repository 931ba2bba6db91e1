/*
 * Shows the red-packet (coupon) selection screen: a title bar with a back icon above a vertical
 * RecyclerView whose adapter comes from CouponListPresenterImpl, which is created once the views
 * are bound. The title's left button and the system back key both hand control to the presenter's
 * onConfirm rather than closing the screen directly. A dialog for the maximum count and a toast
 * for an over-limit amount are exposed for reporting selection limits.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.presenter.CouponListPresenterImpl;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 红包选择页面
 */
@EActivity(R.layout.activity_cashierdesk_couponlist)
public class CouponListActivity extends BaseActivity {

    @ViewById(R.id.rcy_red_packet_list)
    public RecyclerView redPacketList;
    /**
     * Null until setupViews runs; onBackPressed and onDestroy call it without a check, so they
     * rely on setupViews having run first.
     */
    CouponListPresenterImpl presenter;

    @AfterViews
    void setupViews(){
        // Runs after redPacketList is bound; each call to it builds a fresh presenter and adapter,
        // replacing any earlier ones.
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(CouponListActivity.this, R.string.cashierdesk_title_select_redpacket, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        presenter.onConfirm();
                    }

                    @Override
                    public void onRightClick(View view) {

                    }

                    @Override
                    public void onTitleClick(View view) {

                    }
                }
        );

        // The presenter gets this activity before its adapter is read, so the adapter handed to
        // the list on the next line comes from this new instance.
        presenter = new CouponListPresenterImpl(this);
        redPacketList.setAdapter(presenter.getAdapter());
        redPacketList.setLayoutManager(new LinearLayoutManager(this));
        redPacketList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The title formats presenter.getMaxCount() into the string resource; the only button just
     * dismisses the dialog.
     */
    public void showMaxAmountDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.cashierdesk_redpacket_max_text, presenter.getMaxCount()))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    public void showAmountOutOfAmountToast() {
        showToast(R.string.cashierdesk_main_coupon_amount_outof_amount);
    }

    /**
     * super is not called, so the back key does not finish the activity by itself; whether the
     * screen closes is left to presenter.onConfirm.
     */
    @Override
    public void onBackPressed() {
        presenter.onConfirm();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base class has done its own teardown.
        super.onDestroy();
        presenter.onDestroy();
    }
}
