/*
 * Shows a house's agents as grid rows, collapsed to three rows with an unfold control when the
 * list is longer. The constructor decides whether to collapse, getCount caps the row count while
 * collapsed, and bindItem fills each row and wires its clicks to an optional OnAgentItemClick
 * listener. The collapsed flag is shared state: bindItem reads it to place the unfold control, and
 * the unfold click clears it and asks the grid to rebind so every agent appears.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.AggregateHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget.SpanTextView;
import com.fenralia.haofang.widget.CircleImageView;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.List;

public class RentHouseAgentAdapter extends NestedGridView.NestedGridAdapter<AggregateHouseBean.AgentBean> {
    /**
     * Row cap while collapsed; the row at index maxVisibleCount - 1, which is 2, also carries the
     * unfold control.
     */
    private final int                      maxVisibleCount = 3;
    /**
     * Set only by the constructor and cleared only by the unfold click, so once expanded the grid
     * never collapses again.
     */
    private boolean                        collapsed       = false;
    private List<AggregateHouseBean.AgentBean> agents;
    private       OnAgentItemClick           itemClickListener;

    public RentHouseAgentAdapter(BaseActivity activity, List<AggregateHouseBean.AgentBean> agents) {
        super(activity, agents);
        this.agents = agents;
        // For example, 5 agents start collapsed and show 3 rows, while exactly 3 agents stay
        // expanded with no unfold control.
        if (agents.size() > maxVisibleCount) { collapsed = true; }
    }

    @Override
    public int getCount() {
        int itemCount = super.getCount();
        // Collapsed is only set when the list has more than three entries, so indices 0 to 2
        // always exist here.
        if (collapsed) { return maxVisibleCount; }
        return itemCount;
    }

    public void setOnAgentItemClickListener(OnAgentItemClick onAgentItemClickListener) {
        this.itemClickListener = onAgentItemClickListener;
    }

    @Override
    protected void bindItem(View view, final AggregateHouseBean.AgentBean agent, int position) {
        CircleImageView headIcon = view.findViewById(R.id.rent_house_detail_agent_head_icon);
        AppCompatTextView nameAndCompany = view.findViewById(R.id.rent_house_detail_agent_name);
        AppCompatTextView buyerPrice = view.findViewById(R.id.rent_house_detail_agent_price);
        AppCompatTextView publishTime = view.findViewById(R.id.rent_house_detail_agent_publish_time);
        LinearLayout callContainer = view.findViewById(R.id.rent_house_detail_agent_call_ll);
        IconFontView callIcon = view.findViewById(R.id.rent_house_detail_call_icon);
        SpanTextView recommandReason = view.findViewById(R.id.rent_house_detail_agent_dec);
        IconFontView unFold = view.findViewById(R.id.rent_house_detail_agent_house_more_tv);
        // With no URL the image is not loaded at all, so the view keeps whatever it already shows.
        if (!TextUtils.isEmpty(agent.getHeadUrl())) {
            ImageLoader.getInstance().withContext(context).displayWithPlaceholder(headIcon, agent.getHeadUrl(), R.drawable.default_img);
        }
        StringBuilder nameAndCompanyInfo = new StringBuilder("");
        if (!TextUtils.isEmpty(agent.getCompany())) { nameAndCompanyInfo.append(agent.getCompany()); }
        // The separator is appended unconditionally, so a missing company gives "－Name" and a
        // missing name gives "Company－".
        nameAndCompanyInfo.append("－");
        if (!TextUtils.isEmpty(agent.getName())) { nameAndCompanyInfo.append(agent.getName()); }
        nameAndCompany.setText(nameAndCompanyInfo.toString());
        buyerPrice.setText(!TextUtils.isEmpty(agent.getPrice()) ? agent.getPrice() : "");
        publishTime.setText(!TextUtils.isEmpty(agent.getPublishTime()) ? agent.getPublishTime() : "");
        // The call action only appears when the agent has a call value; INVISIBLE rather than GONE
        // keeps the row's layout space.
        if (!TextUtils.isEmpty(agent.getCall())) {
            callContainer.setVisibility(View.VISIBLE);
            callIcon.setText(R.string.string_icon_call);
            callContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseAgentAdapter.class);
                    // Clicks before a listener is set are recorded by CrashTrail but otherwise
                    // ignored.
                    if (itemClickListener != null) { itemClickListener.onCallClick(agent); }
                }
            });
        } else {
            callContainer.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(agent.getDes())) {
            recommandReason.setVisibility(View.VISIBLE);
            // Removes every space character, e.g. "a b c" becomes "abc".
            String recommand = agent.getDes().replaceAll(" ", "");
            recommandReason.setText(recommand);
            // The value 3 goes to SpanTextView's omit setting, and its "more" link is reported
            // through onDescriptionMoreClick.
            recommandReason.setOmit(3);
            recommandReason.getOmitViewTree();
            recommandReason.setMoreClickListener(new SpanTextView.OnTextMoreClickListener() {
                @Override
                public void onMoreClick() {
                    if (itemClickListener != null) { itemClickListener.onDescriptionMoreClick(); }
                }
            });
        } else {
            recommandReason.setVisibility(View.GONE);
        }

        // Only the last visible row gets the unfold control, and only while collapsed; every other
        // row hides it.
        if (collapsed && position == maxVisibleCount - 1) {
            Resources resources = view.getResources();
            String unFoldString = resources.getString(R.string.esf_unfold)
                    + " "
                    + resources.getString(R.string.string_icon_cj_down);
            unFold.setText(unFoldString);
            unFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseAgentAdapter.class);
                    if (itemClickListener != null) { itemClickListener.onUnfoldClick(); }
                    // Clearing the flag before notifyDataChanged makes the next getCount return
                    // the full size, and the rebound rows then take the hiding branch below.
                    collapsed = false;
                    unFold.setVisibility(View.GONE);
                    notifyDataChanged();
                }
            });
        } else {
            unFold.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rent_house_detail_agent_item;
    }

    /**
     * Row callbacks; each one is optional because every call site checks the listener for null.
     */
    public interface OnAgentItemClick {
        void onDescriptionMoreClick();

        void onCallClick(AggregateHouseBean.AgentBean agent);

        void onUnfoldClick();
    }
}
