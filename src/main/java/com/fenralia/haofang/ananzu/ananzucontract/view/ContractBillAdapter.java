/*
 * Lists a contract's bills in a RecyclerView, one row each with amount, stage and date range, plus
 * either a pay button or a status label chosen from the bill's order status. The pay button for
 * unpaid bills also depends on the function-control entry with id 7 and on payMode. Callers fill
 * the list from getOrderList() and must notify the adapter themselves, and pay clicks go to the
 * registered OnItemListener.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillListBean;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.ArrayList;
import java.util.List;

public class ContractBillAdapter extends RecyclerView.Adapter<ContractBillAdapter.ViewHolder> {

    private final Context context;
    private OnItemListener onItemListener;
    /**
     * Final and returned by getOrderList(), so callers change it in place; the adapter never
     * notifies itself of those changes.
     */
    private final List<ContractBillListBean> orderList = new ArrayList<>();
    /**
     * Starts at 0, so no pay button is shown until setPayMode(1) is called.
     */
    private int payMode;

    /**
     * Display value 0 hides the pay button and 2 shows it disabled; a null entry hides it like 0
     * does.
     */
    FuncationControlBean funcationControl;

    public ContractBillAdapter(Context context) {
        this.context = context;
        // The function-control entry stored so far; ContractBillActivity sets the loaded one
        // once the switches come back.
        funcationControl =  SpProxy.getFuncationControl(this.context).getFuncationById(7);
    }

    public List<ContractBillListBean> getOrderList() {
        return orderList;
    }

    @Override
    public ContractBillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the item's root
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contractbill, null);
        ContractBillAdapter.ViewHolder viewHolder = new ContractBillAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ContractBillAdapter.ViewHolder holder, int position) {
        final ContractBillListBean bill = orderList.get(position);
        // A bill priced 1500 reads "账单金额:1500元".
        holder.priceText.setText("账单金额:" + bill.getPrice() + "元");
        String stageText;
        // Stage 1 gets the first-bill label with a trailing space, any other stage n reads
        // "第n期账单", and the start and end times are appended after it, for example "第3期账单" plus the
        // dates joined by "~".
        if (bill.getOrder_stage() == 1) {
            stageText = "首期账单 ";
        } else {
            stageText = "第" + bill.getOrder_stage() + "期账单";
        }
        holder.stageText.setText(stageText + bill.getStart_time() + "~" + bill.getEnd_time());
        // Both views are reset to hidden because holders are recycled; without this a row could
        // keep the button or label from the bill it showed before.
        holder.payButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        // Status 0 is an unpaid bill; the button can appear only here, and only when the control
        // entry is present, not 0, and payMode is 1.
        if (bill.getOrder_status() == 0) {
            if (funcationControl != null && funcationControl.getDisplay() == 0) {
                //不显示
                holder.payButton.setVisibility(View.GONE);
            } else if (funcationControl != null) {
                if (funcationControl.getDisplay() == 2) {
                    holder.payButton.setEnabled(false);
                }
                //待支付订单
                if (payMode == 1) {
                    holder.payButton.setVisibility(View.VISIBLE);
                    // The listener is set on every bind and captures this row's bill, so a
                    // recycled button reports the bill now shown; the trace engine calls bracket
                    // the click.
                    holder.payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (onItemListener != null)
                                onItemListener.onItemClick(bill);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
        } else if (bill.getOrder_status() == 1) {
            //已支付
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(context.getString(R.string.ananzu_alreadypay));
        } else if (bill.getOrder_status() == 2) {
            //支付中
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(context.getString(R.string.ananzu_paying));
        }
        // With 3 bills, position 2 is the last row and shows the long divider, while positions 0
        // and 1 show the short one.
        if(position == getItemCount()-1){
            holder.shortLine.setVisibility(View.GONE);
            holder.longLine.setVisibility(View.VISIBLE);
        }else{
            holder.shortLine.setVisibility(View.VISIBLE);
            holder.longLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks the row's views up once when the holder is created, so binding only sets text and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView priceText;
        private TextView stageText;
        private TextView payButton;
        private TextView statusText;
        private View shortLine;
        private View longLine;

        public ViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.bill_sum);
            stageText = (TextView) itemView.findViewById(R.id.first_bill);
            payButton = (TextView) itemView.findViewById(R.id.goto_pay);
            statusText = (TextView) itemView.findViewById(R.id.bill_notice);
            shortLine = itemView.findViewById(R.id.short_line);
            longLine = itemView.findViewById(R.id.long_line);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(ContractBillListBean bill);
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
