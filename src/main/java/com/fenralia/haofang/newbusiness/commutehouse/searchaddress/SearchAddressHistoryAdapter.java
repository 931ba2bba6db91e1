/*
 * Shows stored search-address history strings in a RecyclerView, one title row per entry, and
 * turns a tap on a row into a callback with the address and its coordinates. Each string is split
 * on "::" only when its row is bound. If an entry has fewer than three parts, binding returns
 * early and sets neither the title nor the click handler.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

import java.util.List;

public class SearchAddressHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor and read directly by getItemCount and bindItem, so it
     * must not be null, and changes show only after a notify call on the adapter.
     */
    private List<String> historyList;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this adapter's own ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {

        /**
         * Latitude and longitude come from the second and third "::" parts of the tapped entry, in
         * that order.
         */
        void onItemClick(String address, double latitude, double longitude);

    }

    public SearchAddressHistoryAdapter(List<String> historyList) {
        this.historyList = historyList;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Each entry is stored as "address::latitude::longitude"
        String address = historyList.get(position);
        // For example "Home::31.2::121.5" gives ["Home", "31.2", "121.5"]; any parts after the
        // third are ignored.
        final String[] parts = address.split("::");
        if (parts.length < 3) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchAddressHistoryAdapter.class);
                if (itemClickListener != null) {
                    // The coordinates are parsed with Double.valueOf only when the row is tapped,
                    // not when it is bound.
                    itemClickListener.onItemClick(parts[0], Double.valueOf(parts[1]), Double.valueOf(parts[2]));
                }
            }
        });
        holder.titleView.setText(parts[0]);
    }
}
