/*
 * Shows a list of Agent rows in a RecyclerView, each with avatar, name, source label, a nested
 * grid of the agent's house listings and a count bar that expands that grid when tapped. Each
 * holder inflates item_old_house_agent once, and AgentHolder looks up its child views in its
 * constructor so that bind only fills them. The inflater and ImageLoader are created on first use
 * and shared by every holder through the adapter's fields. Phone taps go to an optional
 * OnPhoneClickListener, and unlike AgentAdapter there is no row cap and no divider handling.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AgentRecyclerAdapter extends RecyclerView.Adapter<AgentRecyclerAdapter.AgentHolder> {

    private ImageLoader imageLoader;
    private OnPhoneClickListener phoneClickListener;
    private LayoutInflater inflater;
    private List<Agent> agents;

    public AgentRecyclerAdapter(List<Agent> agents) {
        this.agents = agents;
    }

    public void setOnPhoneClickListener(OnPhoneClickListener l) {
        this.phoneClickListener = l;
    }

    @Override
    public AgentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both overrides only delegate to the public createHolder and bindHolder, so calling those
        // directly behaves the same way.
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(AgentHolder holder, int position) {
        bindHolder(holder,position);
    }

    public AgentHolder createHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new AgentHolder(inflater.inflate(R.layout.item_old_house_agent, parent, false));
    }

    public void bindHolder(AgentHolder holder, int position) {
        // Position must be within agents; getItemCount returns 0 for a null list, so no bind is
        // asked for then.
        holder.bind(agents.get(position));
    }

    @Override
    public int getItemCount() {
        return agents == null ? 0 : agents.size();
    }

    /**
     * A non-static inner class, so every holder reads the adapter's imageLoader and
     * phoneClickListener fields.
     */
    class AgentHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        TextView sourceView;
        View countLayout;
        TextView countView;
        NestedGridView infoListView;
        View phoneView;

        public AgentHolder(View v) {
            super(v);
            avatarView = (CircleImageView) v.findViewById(R.id.oldHouseAgentAvatar);
            nameView = (TextView) v.findViewById(R.id.oldHouseAgentName);
            sourceView = (TextView) v.findViewById(R.id.oldHouseAgentSource);

            countLayout = v.findViewById(R.id.oldHouseCountLayout);
            countView = (TextView) v.findViewById(R.id.oldHouseCount);

            infoListView = (NestedGridView) v.findViewById(R.id.oldHouseInfoListView);
            phoneView = v.findViewById(R.id.oldHouseAgentPhone);

            // The first holder fills the adapter-wide loader from the App; every later holder
            // reuses it.
            if (imageLoader == null) {
                imageLoader = ((App) v.getContext().getApplicationContext()).getImageLoader();
            }
        }

        /**
         * Runs again each time a recycled holder is rebound, so it sets the count bar visible or
         * gone in both cases and replaces the grid adapter and both click listeners with ones tied
         * to the new agent.
         */
        void bind(final Agent agent) {
            imageLoader.loadImage(avatarView, agent.getAvatar());
            nameView.setText(agent.getName());
            sourceView.setText(String.format("来自 %1$s", agent.getSource()));
            if (agent.getHouseInfos() != null && agent.getHouseInfos().size() > 1) {
                countLayout.setVisibility(View.VISIBLE);
                // Example: two or more listings and an agent count of 4 give a bar reading 3 more.
                countView.setText(String.format(Locale.getDefault(), "展开其余 %1$d 套", agent.getCount() - 1));
            } else {
                countLayout.setVisibility(View.GONE);
            }

            final InfoAdapter adapter = new InfoAdapter(agent.getHouseInfos());
            infoListView.setAdapter(adapter);

            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (phoneClickListener != null) {
                        phoneClickListener.onPhoneClick(agent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Hiding the bar lasts only until the next rebind, which shows it again when the new
            // agent has two or more listings.
            countLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    adapter.setExpanded(true);
                    countLayout.setVisibility(View.GONE);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }



    public interface OnPhoneClickListener {
        void onPhoneClick(Agent agent);
    }
}
