/*
 * Shows one list row per discount offer in a list view and marks at most one offer as chosen. The
 * row whose coupon id equals selectedId gets a check icon, and every other row gets an unchecked
 * icon. The status code picks the row's label, colours and whether the selector is shown. The
 * caller sets the choice with setSelectedId and must refresh the list itself, because the setter
 * does not notify the adapter.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

public class PreferentialAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list rather than a
     * copy made here. A null list gives a count of zero.
     */
    private ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> coupons = new ArrayList<>();

    /**
     * Holds the chosen coupon's id, not a row position. The starting value -1, like any value of
     * zero or below, means no row is drawn as checked.
     */
    private int selectedId = -1;

    public PreferentialAdapter(Context context, ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the coupon, so callers must index coupons themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so each field below is set again to clear the previous
        // coupon's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cashierdeskmain_preferential, null);
        }
        TextView itemName = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_preferential_title);
        TextView itemData = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_preferential_data);
        TextView itemMoney = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_preferential_money);
        TextView itemSelected = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_preferential_selected);

        if (coupons.get(position).getName() != null) {
            itemName.setText(coupons.get(position).getName());
        } else {
            itemName.setText("");
        }
        if (coupons.get(position).getDesc() != null) {
            itemData.setText(coupons.get(position).getDesc());
        } else {
            itemData.setText("");
        }
        // Status 1 shows the in-progress label with the selector visible and normal text colours.
        // Status 2 shows the full label, hides the selector and greys out all three texts.
        if(coupons.get(position).getStatus_code() == 1) {
            itemMoney.setText(context.getString(R.string.ananzu_huodongzhong));
            itemSelected.setVisibility(View.VISIBLE);
            itemMoney.setTextColor(0xff666666);
            itemName.setTextColor(0xff333333);
            itemData.setTextColor(0xff666666);
        } else if (coupons.get(position).getStatus_code() == 2) {
            itemMoney.setText(context.getString(R.string.ananzu_numisfull));
            itemSelected.setVisibility(View.GONE);
            itemMoney.setTextColor(0xffdfdfdf);
            itemName.setTextColor(0xffdfdfdf);
            itemData.setTextColor(0xffdfdfdf);
        }
        // A selectedId that is not positive draws the unchecked icon on every row. The check icon only
        // appears for a positive id equal to this coupon's id; every other row gets the unchecked icon.
        if (selectedId <= 0 || selectedId != coupons.get(position).getId()) {
            IconfontUtil.setIcon(context, itemSelected, "#666666", 20, new Icon[]{HaofangIcon.UNCHECK});
        } else {
            if (selectedId > 0 && selectedId == coupons.get(position).getId()) {
                IconfontUtil.setIcon(context, itemSelected, "#8cbd70", 20, new Icon[]{HaofangIcon.CHECK});
            }
        }
        return convertView;
    }
}
