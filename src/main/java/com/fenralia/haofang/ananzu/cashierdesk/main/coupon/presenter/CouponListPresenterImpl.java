/*
 * Runs the coupon-picking screen. The constructor builds the model from the activity's intent and
 * creates an adapter with this presenter as its click listener, so the adapter, model and
 * presenter share one bean list. Clicks toggle selection, up to the maximum count. onConfirm sums
 * the chosen amounts and either shows a toast or returns the chosen ids to the caller and closes.
 * onDestroy clears every reference, so no method may be called after it.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.presenter;

import android.app.Activity;
import android.content.Intent;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.model.CouponBean;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.model.CouponListModelImpl;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.view.CouponListActivity;
import com.fenralia.haofang.base.BaseOldPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @brief 优惠券选中的业务逻辑类
 */
public class CouponListPresenterImpl implements CouponAdapter.onAdapterListener, BaseOldPresenter {

    public final String logTag="CashierDeskLog";

    CouponListActivity activity = null;
    CouponListModelImpl model;
    CouponAdapter adapter;

    List<CouponBean> beans;

    public CouponListPresenterImpl(CouponListActivity activity) {
        this.activity = activity;
        model = new CouponListModelImpl(activity.getIntent());
        beans = model.getBeans();
        adapter = new CouponAdapter(activity, beans, this);
    }

    public CouponAdapter getAdapter() {
        return adapter;
    }

    public int getMaxCount(){
        return  model.getMaxCount();
    }


    @Override
    public boolean onItemClick(int position) {
        // Clicking a selected coupon always deselects it. For an unselected coupon, the count is
        // checked first. With a maximum of 2 and two coupons already chosen, a third click shows
        // the dialog, leaves the coupon unselected and returns true, the only true result. With a
        // maximum of 0, even the first click shows the dialog.
        if (beans.get(position).selected) {
            beans.get(position).selected = false;
            return false;
        } else if (countSelected() == getMaxCount()) {
            activity.showMaxAmountDialog();
            beans.get(position).selected = false;
            return true;
        } else {
            beans.get(position).selected = true;
            return false;
        }
    }

    public ArrayList<Integer> getSelectedIds(){
        // The capacity is only a starting size. The list holds however many beans are flagged, in
        // bean order.
        ArrayList<Integer> item = new ArrayList<>(getMaxCount());
        Iterator<CouponBean> iterator = beans.iterator();
        while(iterator.hasNext()){
            CouponBean bean = iterator.next();
            if(bean.selected){
                item.add(bean.entity.getCoupon_id());
            }
        }
        DevUtil.i(logTag,"item list:"+item.toString());
        return  item;
    }

    public double getBillTotal(){
        double total = 0.0d;
        Iterator<CouponBean> iterator = beans.iterator();
        while(iterator.hasNext()){
            CouponBean bean = iterator.next();
            // Amounts are summed in hundredths and divided by 100 once. For example, 500 + 1250
            // gives 17.5.
            total = bean.selected ? total + bean.entity.getAmount() : total;
        }
        return total / 100.0d;
    }

    private int countSelected(){
        int count = 0;
        Iterator<CouponBean> iterator = beans.iterator();
        while(iterator.hasNext()){
            CouponBean bean = iterator.next();
            count = bean.selected ? count+1 : count;
        }
        return  count;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        this.activity = null;
        this.adapter = null;
        this.model = null;
        this.beans = null;
    }

    public void onConfirm(){
        DevUtil.i(logTag,String.valueOf(getBillTotal()));
        DevUtil.i(logTag,String.valueOf(model.getBillAmount()));
        // The bill amount is read from "bill.amount" as it stands, while the total is converted
        // from hundredths. A total equal to the bill still counts as allowed.
        if (getBillTotal()  > model.getBillAmount()) {
            activity.showAmountOutOfAmountToast();
        } else {
            submitResult();
        }
    }

    void submitResult(){
        Intent result = new Intent();
        // Sends the ids under "result.ids" with RESULT_OK, then closes the activity.
        result.putIntegerArrayListExtra("result.ids",getSelectedIds());
        activity.setResult(Activity.RESULT_OK,result);
        activity.finish();
    }

}
