package com.norronia.android.library.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表数据适配器基类：持有 Activity 和数据列表，子类实现 getView
 */
public abstract class HBaseAdapter<T> extends BaseAdapter {

    protected Activity mContext;
    protected ArrayList<T> mList;

    public HBaseAdapter(Activity context, ArrayList<T> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * 换成新的数据列表并刷新
     */
    public void notifyDataSetChanged(ArrayList<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
