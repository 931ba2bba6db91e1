/*
 * Adapts a list of map search suggestions to RecyclerView rows that show each suggestion's key and
 * report taps to one listener. The list is held by reference, not copied, so its owner changes it
 * in place and then notifies the adapter, as SearchAddressFragment does.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.ViewHolder> {

    private List<SuggestionResult.SuggestionInfo> suggestions;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SuggestionResult.SuggestionInfo result);
    }

    public SearchAddressAdapter(List<SuggestionResult.SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchAddressAdapter.class);
                // Reads the position at click time because the bound position can be stale after
                // inserts or removals. NO_POSITION means the row no longer maps to an item, so the
                // tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(suggestions.get(adapterPosition));
                }
            }
        });
        holder.title.setText(suggestions.get(position).key);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list yields no rows.
        return suggestions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
