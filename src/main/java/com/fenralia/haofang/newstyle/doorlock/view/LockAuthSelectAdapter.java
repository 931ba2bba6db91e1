/*
 * Shows a list of strings, one per row, in the same row layout that the house picker uses.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;

import java.util.List;

/**
 * 门锁授权选择Adapter
 */

public class LockAuthSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * With no items assigned, getItemCount returns 0 and no rows are bound.
     */
    private List<String> items;
    public LockAuthSelectAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lock_auth_select_item, null);
        return new LockAuthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((LockAuthViewHolder)holder).bind(items.get(position));
    }

    /**
     * A null list counts as empty, so onBindViewHolder is never called for it.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Looks up both the icon and text views, but bind sets only the text.
     */
    private class LockAuthViewHolder extends RecyclerView.ViewHolder {
        private TextView iconView;
        private TextView textView;
        public LockAuthViewHolder(View itemView) {
            super(itemView);
            iconView = (TextView) itemView.findViewById(R.id.lock_auth_item_icon);
            textView = (TextView) itemView.findViewById(R.id.lock_auth_item_textview);
        }

        private void bind(String str) {
            textView.setText(str);
        }
    }

}
