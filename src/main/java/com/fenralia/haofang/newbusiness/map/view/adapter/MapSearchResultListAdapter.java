/*
 * RecyclerView adapter that shows SearchEstateBean search results as rows with a name, an optional
 * region and a right-hand text, and passes row taps to an OnListItemClickListener. The list starts
 * empty, and setResults replaces the reference without notifying observers. Counting and binding
 * read that list directly.
 */
package com.fenralia.haofang.newbusiness.map.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;

import java.util.ArrayList;
import java.util.List;

public class MapSearchResultListAdapter extends RecyclerView.Adapter {
    List<SearchEstateBean> results = new ArrayList<>();
    OnListItemClickListener itemClickListener;

    /**
     * Keeps the caller's list itself rather than a copy; passing null makes getItemCount throw.
     */
    public void setResults(List<SearchEstateBean> results) {
        this.results = results;
    }

    public void setOnListItemClickListener(OnListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; viewType is not used.
        return inflateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ListItemViewHolder.
        bindItemView((ListItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @NonNull
    public ListItemViewHolder inflateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the row's root are not applied, so the layout
        // manager supplies its defaults.
        View view = View.inflate(parent.getContext(), R.layout.dialog_bottom_sheet_for_map_item, null);
        return new ListItemViewHolder(view);
    }

    public void bindItemView(@NonNull ListItemViewHolder holder, int position) {
        final SearchEstateBean result = results.get(position);
        // Null entries still count as items but collapse to GONE, and VISIBLE is set again because
        // holders are recycled across positions.
        if (result == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(result.getName());
        // A null or empty region hides the view; the else branch re-shows it for recycled holders.
        if (TextUtils.isEmpty(result.getRegion())) {
            holder.regionView.setVisibility(View.GONE);
        } else {
            holder.regionView.setText(result.getRegion());
            holder.regionView.setVisibility(View.VISIBLE);
        }
        holder.rightView.setText(result.getOther());
        // A new listener on each bind captures the bean shown now, so a recycled row never reports
        // its old item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MapSearchResultListAdapter.class);
                // Taps do nothing until a listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(result);
                }
            }
        });
    }

    public interface OnListItemClickListener {
        void onItemClick(SearchEstateBean result);
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView regionView;
        TextView rightView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            regionView = (TextView) itemView.findViewById(R.id.tv_item_content);
            rightView = (TextView) itemView.findViewById(R.id.tv_item_right);
        }
    }

}
