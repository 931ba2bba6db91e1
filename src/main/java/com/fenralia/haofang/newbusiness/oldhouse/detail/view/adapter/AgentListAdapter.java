/*
 * Shows a list of agents in a RecyclerView. Each row has an avatar, a "[source] name" line,
 * optional working-years and main-area tags, a description with fallback text, and phone and
 * WeChat icons that appear only when the agent has that data. The adapter keeps the agent list and
 * the click listener. The non-static holder reads both directly, so binding always uses the
 * adapter's current list. Taps on the icons pass the row's Agent to OnItemClickListener; a null
 * list gives zero rows.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.CircleImageView;
import com.fenralia.haofang.widget.IconFontView;

import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.AgentViewHolder> {
    /**
     * Only the caller's list reference is stored, so later changes to that list need a notify call
     * on this adapter before rows change.
     */
    private List<Agent> agents;
    /**
     * May be null; both icon click handlers check it before calling.
     */
    private OnItemClickListener itemClickListener;

    public AgentListAdapter(List<Agent> agents, OnItemClickListener itemClickListener) {
        this.agents = agents;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AgentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_old_house_agent, parent, false);
        return new AgentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AgentViewHolder holder, int position) {
        // The holder looks up the agent by position itself, so this adapter passes only the index.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return agents == null ? 0 : agents.size();
    }

    /**
     * Inner (non-static) so bind can read agents and itemClickListener of the enclosing adapter.
     */
    class AgentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView workingYearsView;
        TextView mainAreaView;
        TextView selfDescView;
        IconFontView phoneIcon;
        IconFontView wechatIcon;
        View dividerView;

        public AgentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.oldHouseAgentAvatar);
            nameView = itemView.findViewById(R.id.oldHouseAgentName);
            workingYearsView = itemView.findViewById(R.id.workingYearsTag);
            mainAreaView = itemView.findViewById(R.id.mainAreaTag);
            selfDescView = itemView.findViewById(R.id.oldHouseAgentDetail);
            phoneIcon = itemView.findViewById(R.id.oldHouseAgentPhone);
            wechatIcon = itemView.findViewById(R.id.oldHouseAgentWeChat);
            dividerView = itemView.findViewById(R.id.agentDivider);
        }

        public void bind(int position) {
            final Agent agent = agents.get(position);
            // INVISIBLE, not GONE, so a null entry still takes up its row's height and leaves a
            // blank gap.
            itemView.setVisibility(agent == null ? View.INVISIBLE : View.VISIBLE);
            // Only the last row hides its divider; with 3 agents, positions 0 and 1 show it and
            // position 2 does not.
            dividerView.setVisibility(position != agents.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            // Returns before any view is filled, so a recycled holder keeps old content, but that
            // content is hidden.
            if (agent == null) {
                return;
            }

            // 头像
            ImageLoader.getInstance().withContext(itemView.getContext())
                    .displayWithPlaceholder(avatarView, agent.getAvatar(), R.drawable.account_head);
            // 名字
            StringBuilder builder = new StringBuilder()
                    .append("[")
                    .append(TextUtils.isEmpty(agent.getSource()) ? "" : agent.getSource())
                    .append("] ")
                    .append(TextUtils.isEmpty(agent.getName()) ? "" : agent.getName());
            // Empty parts still keep the brackets: source "A" with name "B" gives "[A] B", and an
            // empty source gives "[] B".
            nameView.setText(builder.toString());

            // 从业年限
            if (TextUtils.isEmpty(agent.getWorkingYears())) {
                // Visibility is set in both branches because holders are recycled; a tag hidden
                // for one agent must be shown again for the next.
                workingYearsView.setVisibility(View.GONE);
            } else {
                workingYearsView.setVisibility(View.VISIBLE);
                workingYearsView.setText(agent.getWorkingYears());
            }
            // 主营区域
            if (TextUtils.isEmpty(agent.getMainArea())) {
                mainAreaView.setVisibility(View.GONE);
            } else {
                mainAreaView.setVisibility(View.VISIBLE);
                mainAreaView.setText(agent.getMainArea());
            }
            // 经纪人备注文案
            selfDescView.setText(TextUtils.isEmpty(agent.getSelfDesc()) ? "房源信息维护人" :
                    agent.getSelfDesc());
            // 电话
            if (TextUtils.isEmpty(agent.getPhone())) {
                phoneIcon.setVisibility(View.GONE);
            } else {
                phoneIcon.setVisibility(View.VISIBLE);
                // A new listener on each bind captures this bind's final agent, so a recycled
                // holder reports the agent it currently shows.
                phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AgentListAdapter.class);
                        if (itemClickListener != null) {
                            itemClickListener.onPhoneClick(agent);
                        }
                    }
                });
            }
            // 微信二维码
            if (TextUtils.isEmpty(agent.getWechatPic())) {
                wechatIcon.setVisibility(View.GONE);
            } else {
                wechatIcon.setVisibility(View.VISIBLE);
                wechatIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AgentListAdapter.class);
                        if (itemClickListener != null) {
                            itemClickListener.onWechatClick(agent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each callback gets the Agent of the tapped row. It fires only from a visible icon, that is,
     * when phone or wechatPic is non-empty.
     */
    public interface OnItemClickListener {
        void onPhoneClick(Agent agent);
        void onWechatClick(Agent agent);
    }
}
