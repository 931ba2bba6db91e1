package com.fenralia.haofang.newbusiness.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.norronia.android.library.util.ViewHolder;

import java.util.List;

/**
 * 搜索历史列表。setKeys 保留传入的列表本身，调用方清空该列表后刷新即可清空历史。
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<SearchKey> keys;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(SearchKey key);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setKeys(List<SearchKey> keys) {
        this.keys = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public SearchKey getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_home_searchs, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.item_search_house_name_tv);
        TextView deleteTv = ViewHolder.get(convertView, R.id.item_search_house_delete);
        final SearchKey key = getItem(position);
        tvName.setText(key.getKeywords());
        deleteTv.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(key);
                }
            }
        });
        return convertView;
    }
}
