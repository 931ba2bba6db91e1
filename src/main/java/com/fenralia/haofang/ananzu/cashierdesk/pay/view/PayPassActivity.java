/*
 * Hosts the second step of a rent-withdraw flow and returns a verification token to its caller,
 * using the rent-withdraw layout. The launch extras carry a trade number, selected coupon ids and
 * pay info. With no coupon ids the screen finishes at once as cancelled; otherwise
 * RentWithdrawStep2Fragment_ fills the container. Through RentWithdrawFragment.Listener it takes
 * title updates and a confirmation bundle, and returns that bundle's verifyToken with RESULT_OK.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawFragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep2Fragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rent_withdraw)
public class PayPassActivity extends BaseActivity implements RentWithdrawFragment.Listener {

    /**
     * 返回按钮
     */
    @ViewById(R.id.title_back_tv)
    public TextView backTextView;

    /**
     * 标题
     */
    @ViewById(R.id.title_pagelabel_tv)
    public TextView pageLabelTextView;

    @Extra("trade.no")
    String tradeNo;

    @Extra("coupon.select")
    ArrayList<Integer> couponIds;

    @Extra("pay.info")
    CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo;

    @AfterViews
    void initView() {
        IconfontUtil.setIcon(this, backTextView, new Icon[]{HaofangIcon.IC_BACK});
        // A null list and an empty list both mean no coupons: a size of 0 sets RESULT_CANCELED and
        // finishes without showing any fragment.
        if (couponIds == null || couponIds.size() <= 0) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            showStep2Fragment();
        }
    }

    void showStep2Fragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so calling this again still
        // leaves exactly one step-2 fragment.
        transaction.replace(R.id.fl_activity_rent_withdraw, new RentWithdrawStep2Fragment_());
        transaction.commit();
    }

    @Override
    public void onSetTitle(Fragment fragment, String title) {
        pageLabelTextView.setText(title);
    }

    @Override
    public void onWithdrawConfirmed(Fragment fragment, Bundle bundle) {
        // getString yields null when the bundle lacks the key, and that null is passed back in the
        // result as is.
        String verifyToken = bundle.getString("verifyToken");
        Intent intent = new Intent();
        intent.putExtra("verifyToken",verifyToken);
        finishWithResult(intent);
    }

    @UiThread
    void finishWithResult(Intent intent) {
        // The result is set before finish so the caller receives RESULT_OK together with the
        // token.
        setResult(RESULT_OK,intent);
        finish();
    }

}
