/*
 * Binds coupon beans to RecyclerView rows showing the name, valid date, amount and a selected
 * mark. On a click, the holder hands its bound position to the listener, which is expected to flip
 * that bean's selected flag. The holder then redraws only its own mark from the flag, without
 * calling notify. The adapter and its listener share the same bean list, so the listener's flag
 * changes are what the mark shows.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.main.coupon.model.CouponBean;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    public interface onAdapterListener {
        /**
         * Gets the bound row position and should update beans.get(position).selected before
         * returning.
         */
        boolean onItemClick(int position);
    }

    final Context context;
    final List<CouponBean> beans;
    onAdapterListener listener;

    public CouponAdapter(Context context, List<CouponBean> beans, onAdapterListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cashierdesk_redpacket, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.nameView.setText(getEntity(position).getName());
        holder.validDateView.setText(getEntity(position).getValid_date());
        // The amount is stored in hundredths and shown with two decimals in the default locale.
        // For example, 12345 is shown as "123.45".
        holder.amountView.setText(String.format("%.2f", (double) getEntity(position).getAmount() / 100));
        // Stored on every bind so that clicking a recycled holder reports the row it shows now.
        holder.position = position;
        // INVISIBLE keeps the mark's space in the layout, so the row does not shift when selection
        // changes.
        holder.selectView.setVisibility(beans.get(position).selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public CashierDeskInfoEntity.DataEntity.CouponEntity getEntity(int position) {
        return beans.get(position).entity;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays -1 until the first bind.
         */
        int position = -1;
        View dividerView;
        TextView nameView, validDateView, amountView,selectView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            validDateView = (TextView) itemView.findViewById(R.id.tv_valid_date);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            selectView = (TextView) itemView.findViewById(R.id.ch_select);
            dividerView = itemView.findViewById(R.id.view_vertical_line);
            dividerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The icon is set once per holder, and selection only changes the mark's visibility.
            IconfontUtil.setIcon(context, selectView, 14, new Icon[]{HaofangIcon.ICON_SELECT_OK});

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the click handling.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onItemClick(position);
                    // Read after the listener runs, so the mark shows the flag as it stands after
                    // the toggle.
                    selectView.setVisibility(beans.get(position).selected ? View.VISIBLE : View.INVISIBLE);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
}
