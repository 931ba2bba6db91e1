/*
 * Keeps the payment parameters passed in through an Intent and loads the user's usable bank cards
 * through the app's API client. The constructor reads every extra once, and the getters return
 * those values unchanged. getBankList calls the API on the calling thread, using the current
 * user's token and id.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.model;

import android.content.Intent;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;

import java.util.ArrayList;

public class CashierPayModelImpl {
    String tradeNo = null;
    ArrayList<Integer> couponSelect = null;
    CashierDeskInfoEntity.DataEntity.PayInfoEntity payInfo = null;
    /**
     * The -1 initializer matches the default the constructor uses when "preferential.select" is
     * absent.
     */
    int preferentialSelect = -1;
    double payAmount = 0;
    final App app;

    public CashierPayModelImpl(Intent intent,App app) {
        this.tradeNo = intent.getStringExtra("trade.no");
        this.couponSelect = intent.getIntegerArrayListExtra("coupon.select");
        this.payInfo = intent.getParcelableExtra("pay.info");
        // Both numeric extras fall back to defaults, so a missing amount reads as 0.0 rather than
        // failing.
        this.payAmount = intent.getDoubleExtra("pay.amount", 0.0);
        this.preferentialSelect = intent.getIntExtra("preferential.select", -1);
        this.app = app;
    }

    public int getPreferentialSelect() {
        return preferentialSelect;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public ArrayList<Integer> getCouponSelect() {
        return couponSelect;
    }

    public CashierDeskInfoEntity.DataEntity.PayInfoEntity getPayInfo() {
        return payInfo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public ArrayList<BankInfoEntity.DataEntity.AListEntity> getBankList() {
        ArrayList<BankInfoEntity.DataEntity.AListEntity> bankList = new ArrayList<>();
        BankInfoEntity bankEntity = app.getApiClient().getBankInfo(app.getUserInfo().getsToken(),String.valueOf(app.getUserInfo().getiUserID()));
        // Failure returns null rather than an empty list, so callers must check for null.
        if (!bankEntity.isOk() || bankEntity.getData() == null) {
            return null;
        }
        if (bankEntity.getData().getAList().size() <= 0) {
            return null;
        }
        for (BankInfoEntity.DataEntity.AListEntity entity : bankEntity.getData().getAList()) {
            // 只保留状态为 1 的卡
            if (entity.getIState() == 1) {
                bankList.add(entity);
            }
        }
        // Also null when no card passes the filter. For example, cards with states 1, 0 and 1 give
        // a list of two, while states 0 and 2 give null.
        return bankList.size() > 0 ? bankList : null;
    }
}
