/*
 * Shows an agent's Info entries, each with a price and an info text, in a nested grid. It stays
 * collapsed to the first entry until setExpanded(true) shows them all.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.List;

public class InfoAdapter extends NestedGridView.NestedGridAdapter<Agent.Info> {
    private boolean expanded;

    @Override
    public int getCount() {
        int count = super.getCount();
        // With 4 entries this gives 1 when collapsed and 4 when expanded; an empty list gives 0
        // either way.
        return expanded ? count : (count >= 1 ? 1 : 0);
    }

    @Override
    protected void bindItem(View rootView, Agent.Info item, int position) {
        TextView priceView = rootView.findViewById(R.id.housePrice);
        TextView infoViews = rootView.findViewById(R.id.houseInfos);

        priceView.setText(item.getPrice());
        infoViews.setText(item.getInfo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_old_house_agent_info;
    }

    public InfoAdapter(List<Agent.Info> infos) {
        // The base adapter gets a null context; only the Info list is supplied.
        super(null, infos);
    }

    /**
     * Switches between the first entry only and all entries, and rebuilds the grid.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataChanged();
    }

    /**
     * No-argument form passes null for both context and list.
     */
    protected InfoAdapter() {
        super(null, null);
    }
}
