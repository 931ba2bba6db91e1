package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;

import java.util.ArrayList;

/**
 * 出租要求列表，每格显示一条要求文字
 */
public class HouseRequiresAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> requires;

    public HouseRequiresAdapter(Context context, ArrayList<String> requires) {
        this.context = context;
        this.requires = requires;
    }

    @Override
    public int getCount() {
        return requires == null ? 0 : requires.size();
    }

    @Override
    public Object getItem(int i) {
        return requires.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_house_require, viewGroup, false);
        }
        TextView requireText = (TextView) view.findViewById(R.id.house_require_item);
        requireText.setText(requires.get(i));
        return view;
    }
}
