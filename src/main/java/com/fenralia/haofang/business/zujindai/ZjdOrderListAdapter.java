/*
 * Binds a list of OrderInfo records to RecyclerView rows, each showing order number, status text,
 * address with a home icon, rent, creation date and landlord details. All four action buttons in a
 * row share the single click listener passed in and carry the row position as their tag, so the
 * listener tells them apart by view id and finds the order by index. The order's status decides
 * which buttons, if any, are shown. The backing list is exposed through getOrders and filled by
 * the caller.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.MoneyFormatUtils;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZjdOrderListAdapter extends RecyclerView.Adapter<ZjdOrderListAdapter.VH>{
    private final Context context;
    /**
     * Live list returned by getOrders without copying, so edits made through getOrders change what
     * getItemCount and onBindViewHolder see.
     */
    private final List<OrderInfo> orders = new ArrayList<OrderInfo>();
    private final View.OnClickListener clickListener;

    public ZjdOrderListAdapter(Context context, View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    public List<OrderInfo> getOrders() {
        return orders;
    }

    @Override
     public  ZjdOrderListAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        VH holder= new VH(LayoutInflater.from(context).inflate(R.layout.item_zjd_order_list, parent, false));
        return holder;
    }

    @Override
    public  void onBindViewHolder( VH holder, int position) {
        OrderInfo orderInfo = orders.get(position);
        // The numeric state is mapped to the enum that the switch below branches on.
        ORDER_STATUS orderStatus = ORDER_STATUS.getOrderStatus(orderInfo.getiState());
        holder.orderNumText.setText(context.getString(R.string.zjd_order_num) + orderInfo.getsOrderNum());
        holder.orderStatusText.setText(orderInfo.getsStateDesc());
        IconfontUtil.setIcon(context, holder.addressIconText, new Icon[]{HaofangIcon.HOME});
        holder.addressText.setText(orderInfo.getsAddress());
        holder.rentText.setText(MoneyFormatUtils.getMoneyCharacter(Locale.CHINA) +
                MoneyFormatUtils.getMoneyString(orderInfo.getiRentAmount(), ""));
        // Created time is in seconds; casting to long before multiplying keeps the millisecond
        // value from overflowing int, e.g. 1500000000 * 1000 = 1500000000000, far beyond the int
        // maximum of 2147483647.
        holder.createTimeText.setText(DateUtil.getDateString(((long) orderInfo.getiCreateTime()) * 1000, "yyyy-MM-dd"));
        holder.landlordInfoText.setText(context.getString(R.string.zjd_order_landlord_info, orderInfo.getsLandlordName(), orderInfo.getsLandlordMobile()));
        holder.payButton.setOnClickListener(clickListener);
        // The tag is the adapter position at bind time; the listener indexes its own list with it,
        // so that list must hold orders in the same order as this one.
        holder.payButton.setTag(position);
        holder.applyRefundButton.setOnClickListener(clickListener);
        holder.applyRefundButton.setTag(position);
        holder.editButton.setOnClickListener(clickListener);
        holder.editButton.setTag(position);
        holder.editLandlordButton.setOnClickListener(clickListener);
        holder.editLandlordButton.setTag(position);
        // Each case that shows options sets all four buttons, because holders are recycled and
        // would otherwise keep another row's visibility. Example: FAILED_TO_TRANSFER shows refund
        // and edit-landlord and hides pay and edit.
        switch (orderStatus) {
            case PENDING_PAY:
                holder.optionLayout.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.VISIBLE);
                holder.applyRefundButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.GONE);
                holder.editLandlordButton.setVisibility(View.GONE);
                break;
            case FAILED_TO_AUDIT:
                holder.optionLayout.setVisibility(View.VISIBLE);
                holder.applyRefundButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                holder.editLandlordButton.setVisibility(View.GONE);
                break;
            case FAILED_TO_TRANSFER:
                holder.optionLayout.setVisibility(View.VISIBLE);
                holder.applyRefundButton.setVisibility(View.VISIBLE);
                holder.editLandlordButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.GONE);
                break;
            case PENDING_AUDIT:
            case TRANSFER:
            case SUCCESS_TO_TRANSFER:
            case REFUNDING:
            case SUCCESS_TO_REFUND:
            case NONE:
                // Hiding the whole option layout hides every button in it, so their own visibility
                // is left as it was.
                holder.optionLayout.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks views up once per inflated row, so binding needs no findViewById calls.
     */
    static class VH extends RecyclerView.ViewHolder{
        TextView orderNumText;
        TextView orderStatusText;
        TextView addressIconText;
        TextView addressText ;
        TextView rentText;
        TextView createTimeText ;
        TextView landlordInfoText;
        Button payButton ;
        Button applyRefundButton;
        Button editButton ;
        Button editLandlordButton;
        RelativeLayout optionLayout;

        public VH(View itemView) {
            super(itemView);
            orderNumText = (TextView) itemView.findViewById(R.id.zjd_order_num_tv);
            orderStatusText = (TextView) itemView.findViewById(R.id.zjd_order_status_tv);
            addressIconText = (TextView) itemView.findViewById(R.id.zjd_order_address_icon_tv);
            addressText = (TextView) itemView.findViewById(R.id.zjd_order_address_tv);
            rentText = (TextView) itemView.findViewById(R.id.zjd_order_rent_tv);
            createTimeText = (TextView) itemView.findViewById(R.id.zjd_order_create_time_tv);
            landlordInfoText = (TextView) itemView.findViewById(R.id.zjd_order_landlord_info_tv);
            payButton = (Button) itemView.findViewById(R.id.zjd_order_pay_btn);
            applyRefundButton = (Button) itemView.findViewById(R.id.zjd_order_apply_for_refund_btn);
            editButton = (Button) itemView.findViewById(R.id.zjd_order_edit_btn);
            editLandlordButton = (Button) itemView.findViewById(R.id.zjd_order_edit_landlord_info_btn);
            optionLayout = (RelativeLayout) itemView.findViewById(R.id.zjd_order_option_layout);
        }
    }
}
