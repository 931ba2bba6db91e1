/*
 * RecyclerView adapter for community history records: setItems replaces the backing list,
 * appendItems adds a page to it, and both redraw the whole list. onCreateViewHolder and
 * onBindViewHolder delegate to createItemViewHolder and bindItem, which inflate
 * item_community_history and fill in title, type and area, deal time and deal price.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityHistoryList;

import java.util.ArrayList;

public class CommunityHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until the first setItems or appendItems; getItemCount treats null as zero rows.
     */
    private ArrayList<CommunityHistoryList> items;

    public CommunityHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(ArrayList<CommunityHistoryList> items) {
        // Keeps the caller's list reference; passing null clears the list down to zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(ArrayList<CommunityHistoryList> items) {
        if (items == null)
            return;

        // Creates the list on the first append, so load-more works even if setItems never ran.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemViewHolder is where every holder of this adapter is
        // made.
        bindItem((CommunityHistoryViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    public CommunityHistoryViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_community_history, viewGroup, false);
        return new CommunityHistoryViewHolder(itemView);
    }

    public void bindItem(@NonNull CommunityHistoryViewHolder viewHolder, int i) {
        // A null entry returns early and leaves the holder's views unchanged.
        CommunityHistoryList history = items.get(i);
        if (history == null)
            return;

        viewHolder.titleView.setText(history.getTitle());
        // Example: type "T" and area "A" give "T · A".
        viewHolder.descriptionView.setText(history.getType() + " · " + history.getArea());
        // Dashes in the time become dots before it is placed into the deal_time format, so "x-y-z"
        // becomes "x.y.z".
        viewHolder.timeView.setText(String.format(context.getString(R.string.deal_time), history.getTime().replace("-", ".")));
        viewHolder.priceView.setText(String.format(context.getString(R.string.deal_price), history.getPrice()));
    }

    public class CommunityHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView descriptionView;

        private TextView timeView;

        private TextView priceView;

        private View dividerView;

        public CommunityHistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.txv_description);
            timeView = (TextView) itemView.findViewById(R.id.txv_time);
            priceView = (TextView) itemView.findViewById(R.id.txv_price);
            dividerView = itemView.findViewById(R.id.view_divider);
        }
    }
}
