/*
 * Feeds a list of filter options to a list widget and keeps a shared list of the chosen ones,
 * editing that list in place. Each getView builds a fresh HpItemTextView, ignoring convertView,
 * and marks it checked when a selected item has the same key. Clicks edit the selection and call
 * notifyDataSetChanged, which redraws the cells from that list. The option with key -1 excludes
 * all others.
 */
package com.fenralia.haofang.newbusiness.housepreference.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.newbusiness.housepreference.view.HpItemTextView;

import java.util.List;

public class HousePreferenceAdapter extends BaseAdapter{
    List<HousePreferenceBean.HpItem> items;
    /**
     * Held by reference, so the caller's list sees every change made by clicks.
     */
    List<HousePreferenceBean.HpItem> selectedItems;

    public HousePreferenceAdapter(List<HousePreferenceBean.HpItem> items, List<HousePreferenceBean.HpItem> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public HousePreferenceBean.HpItem getItemAt(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the click callbacks below act on this row's item.
        final HousePreferenceBean.HpItem item = getItemAt(position);
        HpItemTextView hpiv = new HpItemTextView(parent.getContext(),item, new HpItemTextView.onClickViewListener() {
            @Override
            public void onSelect() {
                // 如果key为-1的固定项被选择了，则会取消其他所有选择
                if (item.getKey() == -1){
                    selectedItems.clear();
                }else if (selectedItems.size() == 1 && selectedItems.get(0).getKey() == -1){
                    selectedItems.clear();
                }

                selectedItems.add(item);
                notifyDataSetChanged();
            }

            @Override
            public void onDeselect() {
                // 至少保留一个选中项
                if (selectedItems != null && selectedItems.size() < 2){
                    // Deselecting the only choice does nothing, so this path never empties the
                    // selection.
                    return;
                }
                if (selectedItems != null && selectedItems.size() > 0){
                    for (HousePreferenceBean.HpItem hpItem :selectedItems) {
                        if (hpItem != null && hpItem.getKey() == item.getKey()){
                            // Matches by key and stops after the first removal; iterating on after
                            // removing inside for-each would throw ConcurrentModificationException
                            // for lists such as ArrayList.
                            selectedItems.remove(hpItem);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        // 已选中的条目显示为选中状态
        if (selectedItems != null && selectedItems.size() > 0){
            for (HousePreferenceBean.HpItem selectItem :selectedItems) {
                if (selectItem != null && selectItem.getKey() == item.getKey()){
                    // The check is by key, so a selected copy of the item still marks this cell.
                    hpiv.setViewChecked(parent.getContext());
                }
            }
        }
        return hpiv;
    }
}
