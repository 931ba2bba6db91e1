/*
 * RecyclerView adapter that shows at most the first three dynamic entries as a timeline, each with
 * date, title and content, and forwards a tapped entry to the listener. Every holder is created
 * and bound through one view type, with the first row hiding its upper connector line.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;

import java.util.List;

public class DynamicListAdapter extends RecyclerView.Adapter {

    /**
     * May be null, giving an empty list.
     */
    private List<DynamicBean> dynamics;
    private OnItemClickListener listener;

    class DynamicViewHolder extends RecyclerView.ViewHolder {
        private View upLine;
        private View downLine;
        private TextView timeView;
        private TextView nameView;
        private TextView contentView;
        private View wireView;

        public DynamicViewHolder(View itemView) {
            super(itemView);

            upLine = itemView.findViewById(R.id.v_item_index_up);
            downLine = itemView.findViewById(R.id.v_item_index_down);
            timeView = (TextView) itemView.findViewById(R.id.dynamic_time);
            nameView = (TextView) itemView.findViewById(R.id.dynamic_name_tv);
            contentView = (TextView) itemView.findViewById(R.id.dynamic_content_tv);
            wireView = itemView.findViewById(R.id.dynamic_wire);
        }

        public void bind(final int position) {
            final DynamicBean bean = dynamics.get(position);
            // A null entry keeps its row's space but hides it; the remaining setup is skipped.
            itemView.setVisibility(bean == null ? View.INVISIBLE : View.VISIBLE);
            if (bean == null) {
                return;
            }
            upLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // The last shown row makes the wire invisible but space-keeping, every other row
            // removes it with GONE; with five entries the third row is last because of the cap.
            wireView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.GONE);
            // iTime is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
            // without int overflow, so 1500000000 becomes 1500000000000.
            timeView.setText(DateUtil.getDateString(bean.getiTime() * 1000L, "yyyy.MM.dd"));
            nameView.setText(TextUtils.isEmpty(bean.getsTitle()) ? "" : bean.getsTitle());
            contentView.setText(TextUtils.isEmpty(bean.getsContent()) ? "" : bean.getsContent());

            // Set again on every bind so a recycled holder reports its current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DynamicListAdapter.class);
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public DynamicListAdapter(List<DynamicBean> dynamics, OnItemClickListener listener) {
        this.dynamics = dynamics;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; only one layout exists.
        return createDynamicViewHolder(parent, viewType);
    }

    @NonNull
    public DynamicViewHolder createDynamicViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated detached; RecyclerView attaches the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_new_house_detail_dynamic, parent, false);
        return new DynamicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DynamicViewHolder.
        bindDynamicViewHolder((DynamicViewHolder) holder, position);
    }

    public void bindDynamicViewHolder(@NonNull DynamicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        int count = dynamics != null ? dynamics.size() : 0;
        // Caps at three: seven entries show three, two entries show two.
        return count > 3 ? 3 : count;
    }

    public interface OnItemClickListener {
        void onItemClick(DynamicBean dynamic);
    }
}
