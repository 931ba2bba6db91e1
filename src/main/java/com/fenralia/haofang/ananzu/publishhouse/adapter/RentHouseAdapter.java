/*
 * List adapter for tappable tags from which the user picks dictionary items, tracked as a list of
 * their codes rather than positions. A tap toggles the tag's code in selectedCodes and redraws the
 * list. Binding shows a tag as selected whenever its code is in that list. An optional cap, set
 * with setMaxSelection, blocks further picks and shows a toast naming the category.
 */
package com.fenralia.haofang.ananzu.publishhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingEquipmentItem;
import com.fenralia.haofang.base.AbsListAdapter;
import com.fenralia.haofang.widget.ToastCommom;

import java.util.ArrayList;
import java.util.List;

public class RentHouseAdapter extends AbsListAdapter<GeneralItem> {
    private Context context;
    private String maxSelectionName;
    // 用于选择有最大选择数量限制的列表
    private int maxSelectCount = 0;

    /**
     * Codes of the chosen items in the order they were picked; callers share this same list
     * through getSelectedCodes.
     */
    private ArrayList<Integer> selectedCodes = new ArrayList<Integer>();

    public RentHouseAdapter(Context context, List<GeneralItem> list) {
        super(list);
        this.context = context;
    }

    /**
     * Copies equipment entries into code/name items, so the rest of the adapter only deals with
     * GeneralItem; a null list leaves it empty.
     */
    public RentHouseAdapter(Context context, ArrayList<RentingEquipmentItem> list) {
        super(null);
        this.context = context;
        items = new ArrayList<>();
        if(list != null) {
            for(RentingEquipmentItem item : list) {
                items.add(new GeneralItem(item.getiCodeID(), item.getsName()));
            }
        }

    }

    /**
     * A count of 0 means no cap; name is only used in the toast shown when the cap is reached.
     */
    public void setMaxSelection(int count ,String name) {
        this.maxSelectionName = name;
        this.maxSelectCount = count;
    }

    /**
     * Returns the adapter's own list, not a copy. Later taps show up in it, and changes the caller
     * makes affect what is drawn.
     */
    public ArrayList<Integer> getSelectedCodes() {
        return selectedCodes;
    }


    /**
     * Replaces the selection with the given codes copied into the existing list; null clears it.
     */
    public void setSelectedCodes(ArrayList<Integer> codes) {
        selectedCodes.clear();
        if(codes != null) {
            selectedCodes.addAll(codes);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutRes(int position) {
        return R.layout.item_rent_house_layout;
    }

    @Override
    protected void bindView(View view, int position) {
        TextView tv = (TextView) view.findViewById(R.id.rent_house_item_text);
        GeneralItem item = items.get(position);
        tv.setText(item.getsName().trim());
        // The unselected look is set on every bind before the selected check, so nothing from an
        // earlier item bound to this view carries over.
        tv.setSelected(false);
        tv.setTextColor(context.getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
        if(selectedCodes.contains(item.getiCodeID())) {
            tv.setSelected(true);
            tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        tv.setOnClickListener(new OnTagClickListener(item));

    }

    @NBSInstrumented
    class OnTagClickListener implements View.OnClickListener {
        private GeneralItem item;
        public OnTagClickListener(GeneralItem item) {
            this.item = item;
        }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if(selectedCodes.contains(item.getiCodeID())) {
                // Removing by the found index takes out that code, instead of treating the code
                // itself as a list position.
                selectedCodes.remove(selectedCodes.indexOf(item.getiCodeID()));
            } else {
                // Example: with a cap of 3 and three codes chosen, a fourth tap adds nothing and
                // only shows the toast, and even that only when a name was given.
                if(maxSelectCount == 0 || selectedCodes.size() < maxSelectCount) {
                    selectedCodes.add(item.getiCodeID());
                } else {
                    if (maxSelectionName != null) {
                        String prompt = context.getString(R.string.newstyle_rent_house_max_selected_number, maxSelectionName, maxSelectCount);
                        ToastCommom.getInstance().showToast(context, prompt);
                    }
                }
            }
            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
