/*
 * Base list adapter that keeps its own item list and serves count, items and position ids from it.
 * Subclasses supply the views.
 */
package com.fenralia.haofang.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class HBaseAdapter<T> extends BaseAdapter {
    public ArrayList<T> items = new ArrayList<T>();
    public Activity activity;

    public HBaseAdapter(Activity activity, ArrayList<T> items) {
        this.activity = activity;
        // A null list leaves the adapter empty. Otherwise the elements are added to a new list, so
        // the caller's list object is not shared.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
