/*
 * Shows one list row per red-packet coupon and lets several rows be checked at once. A row is
 * checked when its coupon_id is in selectedIds. Each row shows a title, name, valid date, a
 * whole-number amount and its unit, and the amount text shrinks once the value reaches three
 * digits. setSelectedIds replaces the list the adapter checks against, so the caller must refresh
 * the list view after changing it.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.adpater;

import android.content.Context;
import android.util.TypedValue;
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

public class RedPackertAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Set by the constructor to the caller's list. A null list gives a count of zero.
     */
    private ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> coupons = new ArrayList<>();
    /**
     * Holds coupon_id values rather than row positions. contains compares them with equals after
     * boxing.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    public RedPackertAdapter(Context context, ArrayList<CashierDeskInfoEntity.DataEntity.CouponEntity> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cashierdeskmain_redpacket, null);
        }
        TextView itemRentStyle = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_rent_style);
        TextView itemName = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_title);
        TextView itemData = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_data);
        TextView itemMoney = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_money);
        TextView itemMoneyFlag = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_money_unit);
        TextView itemSelected = (TextView) convertView.findViewById(R.id.item_cashierdeskmain_selected);

        // Null fields are shown as empty text, so a recycled row does not keep the previous coupon's text.
        if (coupons.get(position).getTitle() != null) {
            itemRentStyle.setText(coupons.get(position).getTitle());
        } else {
            itemRentStyle.setText("");
        }
        if (coupons.get(position).getName() != null) {
            itemName.setText(coupons.get(position).getName());
        } else {
            itemName.setText("");
        }
        if (coupons.get(position).getValid_date() != null) {
            itemData.setText(coupons.get(position).getValid_date());
        } else {
            itemData.setText("");
        }

        // The amount is in hundredths and is cut down to a whole number, not rounded. For example,
        // 9950 becomes 99.5 and then 99, which uses sp14. 12345 becomes 123, which uses sp12 for
        // both texts. A negative result matches no branch below, so the row keeps the text sizes
        // it had before.
        int money = new Double(coupons.get(position).getAmount() * 0.01).intValue();
        if (money >= 0 && money <= 99) {
            itemMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp14));
            itemMoneyFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12));
        } else if (money > 99 && money <= 999) {
            itemMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12));
            itemMoneyFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12));
        } else if (money > 999) {
            itemMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12));
            itemMoneyFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12));
        }
        itemMoney.setText(money + "");
        if (coupons.get(position).getAmount_unit() != null) {
            // The unit text is shown exactly as stored, next to the whole-number amount.
            itemMoneyFlag.setText(coupons.get(position).getAmount_unit() + "");
        } else {
            itemMoneyFlag.setText("");
        }

        // Checked against the selection list at every bind, so a scrolled or recycled row always
        // shows the current selection.
        if (selectedIds.contains(coupons.get(position).getCoupon_id())) {
            IconfontUtil.setIcon(context, itemSelected, "#8cbd70", 20, new Icon[]{HaofangIcon.CHECK});
        } else {
            IconfontUtil.setIcon(context, itemSelected, "#666666", 20, new Icon[]{HaofangIcon.UNCHECK});
        }
        return convertView;
    }

}
