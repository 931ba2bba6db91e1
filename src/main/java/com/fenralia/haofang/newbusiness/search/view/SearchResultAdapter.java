package com.fenralia.haofang.newbusiness.search.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.norronia.android.library.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想结果列表：名称、区域和价格等附加信息
 */
public class SearchResultAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchEstateBean> estates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(SearchEstateBean estate);
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEstates(List<SearchEstateBean> list) {
        estates.clear();
        if (list != null) {
            estates.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearEstates() {
        estates.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return estates.size();
    }

    @Override
    public SearchEstateBean getItem(int position) {
        return estates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_result_new, null);
        }
        TextView nameTv = ViewHolder.get(convertView, R.id.house_name_tv);
        TextView addressTv = ViewHolder.get(convertView, R.id.house_address_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.house_price_tv);
        View rootLayout = ViewHolder.get(convertView, R.id.root_result_ll);

        final SearchEstateBean estate = getItem(position);
        nameTv.setText(estate.getName());
        addressTv.setText(estate.getRegion() == null ? "" : estate.getRegion());
        priceTv.setText(estate.getOther() == null ? "" : estate.getOther());
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(estate);
                }
            }
        });
        return convertView;
    }
}
