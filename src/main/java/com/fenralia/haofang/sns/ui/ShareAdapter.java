/*
 * RecyclerView adapter that shows one row per share channel taken from the SharePlatforms
 * singleton, with each row bound to the channel's label and icon. A tap on a row passes that
 * channel's label index to the ShareDelegate given to the constructor. getItemCount and
 * onBindViewHolder both read platforms.getChannels() on each call, so positions stay valid only
 * while that list keeps its size and order.
 */
package com.fenralia.haofang.sns.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SharePlatforms;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private ShareDelegate shareDelegate;
    private SharePlatforms platforms;

    public ShareAdapter(ShareDelegate shareDelegate) {
        this.shareDelegate = shareDelegate;
        this.platforms = SharePlatforms.getInstance();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout_ parameters on the root of sns_item_share are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_item_share, null);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {

        final SharePlatforms.Channel channel = platforms.getChannels().get(position);
        holder.name.setText(channel.getLabelResource());
        // The value from getPlatformId is used directly as a drawable resource id.
        holder.icon.setImageResource(channel.getPlatformId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareAdapter.class);
                // The channel is captured per bind and the listener is replaced on every bind, so
                // a recycled holder always reports the channel at its current position.
                shareDelegate.shareToPlatform(channel.getLabelIndex());
            }
        });
    }

    @Override
    public int getItemCount() {

        return platforms.getChannels().size();
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ShareViewHolder(View itemView) {

            super(itemView);
            // The views are looked up once per holder, not on every bind.
            this.icon = (ImageView) itemView.findViewById(R.id.share_platform_icon);
            this.name = (TextView) itemView.findViewById(R.id.share_platform_name);
        }
    }
}
