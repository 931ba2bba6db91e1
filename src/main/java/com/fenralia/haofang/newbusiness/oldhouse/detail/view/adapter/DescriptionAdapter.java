/*
 * Shows agents' house descriptions in a nested grid. It starts with one entry and adds one more on
 * each tap of the expand row, up to three. getCount reports visibleCount and also updates the
 * expanded flag. bindItem reads that flag to decide whether the last visible row shows the expand
 * control.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailAgentsDes;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.ArrayList;

public class DescriptionAdapter extends NestedGridView.NestedGridAdapter<OldHouseDetailAgentsDes> {
    /**
     * Rows currently shown; starts at 1 and the click handler caps it at 3.
     */
    private int visibleCount = 1;
    /**
     * Set only in getCount, so bindItem sees the value from the most recent count.
     */
    private boolean expanded = false;

    public DescriptionAdapter(BaseActivity context, ArrayList<OldHouseDetailAgentsDes> items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if (count == 0) {
            return count;
        } else {
            // 是否还能展开更多（最多3条）
            expanded = visibleCount < count && visibleCount < 3;
            return visibleCount;
        }
    }

    @Override
    protected void bindItem(View rootView, OldHouseDetailAgentsDes item, int position) {
        LinearLayout expandLayout = rootView.findViewById(R.id.oldHouseDescriptionLayout);
        TextView descTextView = rootView.findViewById(R.id.oldHouseDescription);
        View dividerView = rootView.findViewById(R.id.descriptionDivider);

        descTextView.setText(item.getHouseDes());

        // The expand control sits only on the last visible row, and only while more can be shown.
        if (expanded && position == visibleCount - 1) {
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandLayout.setVisibility(View.GONE);
        }
        // The last visible row drops its divider whether or not it shows the expand control.
        if (position == visibleCount - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DescriptionAdapter.class);
                visibleCount++;
                // Clamps after the increment, so repeated taps never push the count past 3.
                if (visibleCount >= 3) {
                    visibleCount = 3;
                }
                notifyDataChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_old_house_description;
    }
}
