/*
 * Adapter that turns a list of EsfTradeSortBean entries into rows of the item_tradesort_list
 * layout. Each row shows the average price, a shortened community name, the sale count with a unit
 * suffix and the order value. A null list, as left by the no-argument constructor, gives a count
 * of 0, so no rows are requested; getItem and getView read the list directly. A view is inflated
 * only when convertView is null, against the parent without attaching, and recycled views are
 * rebound in place.
 */
package com.fenralia.haofang.business.house.oldf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSortBean;

import java.util.ArrayList;

public class TradeSort2ListAdapter extends BaseAdapter {
    private ArrayList<EsfTradeSortBean> beans;

    public TradeSort2ListAdapter(){}
    public TradeSort2ListAdapter(ArrayList<EsfTradeSortBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return null == beans ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradesort_list, parent, false);
        }
        TextView tv_rexiaopaihang_averageprice = (TextView) convertView.findViewById(R.id.tv_rexiaopaihang_averageprice);
        TextView tv_rexiaopaihang_loupan = (TextView) convertView.findViewById(R.id.tv_rexiaopaihang_loupan);
        TextView tv_rexiaopaihang_soldnum = (TextView) convertView.findViewById(R.id.tv_rexiaopaihang_soldnum);
        TextView tv_rexiaopaihang_sort = (TextView) convertView.findViewById(R.id.tv_rexiaopaihang_sort);
        EsfTradeSortBean bean = beans.get(position);
        tv_rexiaopaihang_averageprice.setText(bean.getAverage_price());
        tv_rexiaopaihang_loupan.setText(shortenName(bean.getCummunity_name()));
        tv_rexiaopaihang_soldnum.setText(bean.getSale_num() + "套");
        tv_rexiaopaihang_sort.setText(bean.getOrder());
        return convertView;
    }

    private String shortenName(String name){
        if(6 < name.length()){
            // Names longer than six characters keep the first five plus an ellipsis: a
            // seven-character name becomes five characters and "...", while a six-character name
            // is returned as is.
            return name.substring(0, 5) + "...";
        }
        return name;
    }
}
