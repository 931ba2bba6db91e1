/*
 * Binds each Agent into one row of a NestedGridView: avatar, name, source label, a nested grid of
 * the agent's house listings built with InfoAdapter, and a count bar that expands that grid when
 * tapped. getCount caps how many agents show once setMaxCount got a positive value, and bindItem
 * reads that capped count to decide which rows get a divider. Phone taps go to an optional
 * OnPhoneClickListener, and the ImageLoader is fetched from the App on the first bind and reused
 * afterwards.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.common.widget.NestedGridView;

import java.util.List;
import java.util.Locale;

public class AgentAdapter extends NestedGridView.NestedGridAdapter<Agent> {

    private ImageLoader imageLoader;
    private OnPhoneClickListener phoneClickListener;
    /**
     * Any value at or below zero, including this default of -1, means no cap; see getCount.
     */
    private int maxCount = -1;

    public void setOnPhoneClickListener(OnPhoneClickListener l) {
        this.phoneClickListener = l;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // Limits the number of shown agents when a positive maximum is set
    @Override
    public int getCount() {
        int i = super.getCount();
        // Example: 5 agents with maxCount 3 gives 3, while maxCount 0 or -1 gives all 5.
        return (maxCount > 0 && i > maxCount) ? maxCount : i;
    }

    public AgentAdapter(List<Agent> list) {
        super(null, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_old_house_agent;
    }

    @Override
    protected void bindItem(View v, final Agent agent, int position) {
        CircleImageView avatarView = (CircleImageView) v.findViewById(R.id.oldHouseAgentAvatar);
        TextView nameView = (TextView) v.findViewById(R.id.oldHouseAgentName);
        TextView sourceView = (TextView) v.findViewById(R.id.oldHouseAgentSource);

        // Uses the capped count, so with 3 shown agents only positions 0 and 1 get the divider and
        // the last row does not.
        if (position < getCount() - 1) {
            v.findViewById(R.id.agentDivider).setVisibility(View.VISIBLE);
        }

        final View countLayout = v.findViewById(R.id.oldHouseCountLayout);
        TextView countView = (TextView) v.findViewById(R.id.oldHouseCount);

        NestedGridView infoListView = (NestedGridView) v.findViewById(R.id.oldHouseInfoListView);

        // The application object must be an App for this cast; the loader is cached in the field
        // so later rows skip the lookup.
        if (imageLoader == null) {
            imageLoader = ((App) v.getContext().getApplicationContext()).getImageLoader();
        }
        imageLoader.loadImage(avatarView, agent.getAvatar());
        nameView.setText(agent.getName());
        sourceView.setText(String.format("来自 %1$s", agent.getSource()));
        // The bar shows only for two or more listings, and its number is agent.getCount() minus
        // one, so a count of 4 shows 3.
        if (agent.getHouseInfos() != null && agent.getHouseInfos().size() > 1) {
            countLayout.setVisibility(View.VISIBLE);
            countView.setText(String.format(Locale.getDefault(), "展开其余 %1$d 套", agent.getCount() - 1));
        } else {
            countLayout.setVisibility(View.GONE);
        }

        // A new InfoAdapter is made on each bind, and the count-bar click below captures this
        // exact instance.
        final InfoAdapter adapter = new InfoAdapter(agent.getHouseInfos());
        infoListView.setAdapter(adapter);

        v.findViewById(R.id.oldHouseAgentPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (phoneClickListener != null) {
                    phoneClickListener.onPhoneClick(agent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Expands only this row's own InfoAdapter, then hides the bar so it cannot be tapped a
        // second time.
        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                adapter.setExpanded(true);
                countLayout.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(Agent agent);
    }
}
