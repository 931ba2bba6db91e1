/*
 * List adapter for coupons: each row shows a title and amount, grey and disabled once taken, red
 * with a claim button otherwise, whose click is recorded by CrashTrail and passed to the listener
 * with the row position.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.CouponsEntity;

import java.util.ArrayList;

public class CouponsListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CouponsEntity> coupons;
    ListenerForCoupons listener;
    /**
     * These hold the views of the row currently being built in getView; setAmountTextColor reads
     * them, so it only affects that row.
     */
    TextView titleView;
    TextView amountView;
    TextView amountUnitView;
    TextView takenView;
    View couponsLayout;

    public CouponsListAdapter(Context context) {
        this.context = context;
        coupons = new ArrayList<>();
    }

    public void setListener(ListenerForCoupons listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference; a null list makes getCount return zero.
     */
    void setCoupons(ArrayList<CouponsEntity> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so listeners from an
        // earlier row never carry over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhouse_dynamic, null);
        couponsLayout = view.findViewById(R.id.rl_coupons_show);
        titleView = (TextView) view.findViewById(R.id.red_coupons_title);
        amountView = (TextView) view.findViewById(R.id.red_coupons_amount);
        amountUnitView = (TextView) view.findViewById(R.id.red_coupons_amount_unit);
        takenView = (TextView) view.findViewById(R.id.red_coupons_istaken);
        CouponsEntity bean = coupons.get(position);
        titleView.setText(bean.getTitle());
        amountView.setText(bean.getAmount());
        amountUnitView.setText(bean.getAmountUnit());
        // Only 1 means taken; any other value, 0 or 2 alike, shows the red claimable style.
        if (bean.getIsTaken() == 1) {
            setAmountTextColor(Color.parseColor("#999999"));
            takenView.setTextColor(Color.parseColor("#bfbfbf"));
            couponsLayout.setBackgroundResource(R.drawable.coupon_grey);
            takenView.setText(context.getResources().getString(R.string.already_get));
            takenView.setEnabled(false);
        } else {
            setAmountTextColor(Color.parseColor("#ffffff"));
            takenView.setText(context.getResources().getString(R.string.to_get));
            takenView.setTextColor(Color.parseColor("#f77171"));
            couponsLayout.setBackgroundResource(R.drawable.coupon_red);
            // position is final, so each row's click reports the index it was built for.
            takenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CouponsListAdapter.class);
                    if (listener != null) {
                        listener.onCouponClick(position);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Must be called after getView has assigned the text views, or they are still null.
     */
    void setAmountTextColor(int color) {
        titleView.setTextColor(color);
        amountView.setTextColor(color);
        amountUnitView.setTextColor(color);
    }

    /**
     * Package-private callback; only rows not yet taken can trigger it.
     */
    interface ListenerForCoupons {
        void onCouponClick(int position);
    }
}
