/*
 * Lists agents in a RecyclerView; each row shows a head image, name and company, plus a call area
 * when the agent has a call value. onCreateViewHolder and onBindViewHolder delegate to the public
 * newCallViewHolder and bindCallViewHolder. A tap on the call area hands that agent's call and
 * company strings to an optional OnItemCallListener. The agent list is held by reference, so
 * callers must notify the adapter after changing it.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.AggregateHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.CircleImageView;

import java.util.ArrayList;

public class AllCallAdapter extends RecyclerView.Adapter{

    private OnItemCallListener callListener;
    private BaseActivity activity;
    private ArrayList<AggregateHouseBean.AgentBean> agents;
    private LayoutInflater inflater;
    private int selectedPosition = 0;

    public AllCallAdapter(BaseActivity activity, ArrayList<AggregateHouseBean.AgentBean> agents){
        this.activity = activity;
        this.agents = agents;
        inflater = LayoutInflater.from(activity);
    }

    public void setCallListener(OnItemCallListener callListener){
        this.callListener = callListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newCallViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever produces CallViewHolder, whatever
        // the viewType.
        bindCallViewHolder((CallViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so binding, which reads the list directly, only runs
        // for rows counted here.
        return agents != null ? agents.size() : 0;
    }

    public CallViewHolder newCallViewHolder(ViewGroup parent, int viewType){
        return new CallViewHolder(inflater.inflate(R.layout.pop_rent_house_agent_call_item, parent, false));
    }

    public void bindCallViewHolder(CallViewHolder callHolder, final int position){
        // Both branches set visibility because holders are recycled: a row without a call value
        // must hide an area that an earlier row may have shown.
        if (!TextUtils.isEmpty(agents.get(position).getCall())) {
            callHolder.callLayout.setVisibility(View.VISIBLE);
            callHolder.callIcon.setText(R.string.string_icon_call);
        } else {
            callHolder.callLayout.setVisibility(View.GONE);
        }
        // Only the last row drops its divider line; with a single agent, that one row has no
        // divider.
        if(position == getItemCount() - 1){
            callHolder.infoLine.setVisibility(View.GONE);
        }else{
            callHolder.infoLine.setVisibility(View.VISIBLE);
        }
        callHolder.nameText.setText(!TextUtils.isEmpty(agents.get(position).getName()) ? agents.get(position).getName() : "");
        callHolder.companyText.setText(!TextUtils.isEmpty(agents.get(position).getCompany()) ? agents.get(position).getCompany() : "");
        // Without a head URL no load is started, so the view keeps whatever image it showed
        // before.
        if (!TextUtils.isEmpty(agents.get(position).getHeadUrl())) {
            ImageLoader.getInstance().withActivity(activity)
                    .display(callHolder.headIcon, agents.get(position).getHeadUrl());
        }

        callHolder.callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AllCallAdapter.class);
                if(callListener != null){
                    // Looks up the agent when tapped, using the position captured at bind time.
                    callListener.onCall(agents.get(position).getCall(), agents.get(position).getCompany());
                }
            }
        });
    }

    /**
     * Holds the row's child views, found once when the holder is created, so rebinding does not
     * search the layout again.
     */
    class CallViewHolder extends RecyclerView.ViewHolder{
        CircleImageView headIcon;
        TextView nameText;
        TextView companyText;
        TextView callIcon;
        LinearLayout callLayout;
        View infoLine;

        public CallViewHolder(View itemView) {
            super(itemView);
            headIcon = (CircleImageView) itemView.findViewById(R.id.rent_house_detail_agent_head_icon);
            nameText = (TextView) itemView.findViewById(R.id.rent_house_detail_agent_name);
            companyText = (TextView) itemView.findViewById(R.id.rent_house_detail_agent_company);
            callIcon = (TextView) itemView.findViewById(R.id.rent_house_detail_call_icon);
            callLayout = (LinearLayout) itemView.findViewById(R.id.rent_house_detail_agent_call_ll);
            infoLine = itemView.findViewById(R.id.rent_house_detail_agent_info_line);
        }
    }

    public interface OnItemCallListener{
        void onCall(String call, String company);
    }

}
