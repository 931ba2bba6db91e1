/*
 * Base list adapter over a caller-owned List, which is neither copied nor guarded. A null list
 * reads as empty. getView inflates a row only when no recycled view is given, using the layout the
 * subclass picks for the position, then hands the view to bindView to fill.
 */
package com.fenralia.haofang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbsListAdapter<T> extends BaseAdapter {
    private final Object lock = new Object();
    protected List<T> items;
    protected LayoutInflater inflater;

    public AbsListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            if(inflater == null){
                // Created lazily from the parent's context on the first inflate and reused
                // afterwards.
                inflater = LayoutInflater.from(parent.getContext());
            }
            // Not attached to parent here, since the list view adds the row itself.
            convertView = inflater.inflate(getLayoutRes(position), parent, false);
        }
        bindView(convertView, position);
        return convertView;
    }

    protected abstract int getLayoutRes(int position);

    protected abstract void bindView(View view, int position);

}
