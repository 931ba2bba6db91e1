/*
 * Adapter that shows information rows from a list it owns and exposes through getItems. The
 * fragment clears and fills that list directly, and getItemCount and bindItem read it as it
 * stands. onCreateViewHolder inflates the item layout into a VH that finds its four views once.
 * bindItem fills the texts, loads the cover image with a default drawable, and sets a click that
 * opens the in-app browser on the item's page. The browser's right button is set up as a share
 * button for the same item.
 */
package com.fenralia.haofang.business.information;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.InformationEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.BrowserRightBtConfig;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.sns.ShareDelegate;

import java.util.ArrayList;
import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.VH> {
    private final Context context;

    /**
     * Returned by reference from getItems, so rows added or removed there are the rows this
     * adapter shows.
     */
    private final List<InformationEntity.InformationData.AHouseDataListEntity> items = new ArrayList<>();

    public InformationListAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(this.context, 0.1f);
    }

    private final ImageLoader imageLoader;

    public List<InformationEntity.InformationData.AHouseDataListEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public VH newViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.fragment_information_list_item, parent, false));
    }

    public void bindItem(VH holder, int position) {
        // position must be below items.size(), or List.get throws.
        final InformationEntity.InformationData.AHouseDataListEntity item = items.get(position);
        holder.titleView.setText(item.getSMainTitle());
        holder.sourceView.setText(item.getSSource());
        holder.timeView.setText(item.getSDataTime());
        // The default drawable is shown when the cover cannot be loaded.
        imageLoader.loadImage(holder.coverView, item.getSImgUrl(), R.drawable.lib_default_img_big);
        // Read at bind time, so the click opens the page of the row that was last bound to this
        // holder.
        final String url = item.getSH5Url();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter call and the exit call below enclose all of the click handling.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Casts the adapter's context to BaseActivity, so the adapter must be built with
                // such an activity. The fragment passes getActivity().
                InnerBrowserActivity.start((BaseActivity) context, "资讯详情", url, 1, new BrowserRightBtConfig() {
                    @Override
                    public void configureButton(TextView textView) {
                        IconfontUtil.setIcon(context, textView, 25, new Icon[]{HaofangIcon.IC_ACTION});
                    }

                    @Override
                    public void onShareClick(Activity activity, View v) {
                        // Uses the item captured at bind time, sharing its title as both title and
                        // content together with its page and image URLs.
                        ShareDelegate.getInstance(activity)
                                .setTitle(item.getSMainTitle())
                                .setContent(item.getSMainTitle())
                                .setUrl(item.getSH5Url())
                                .setImageUrl(item.getSImgUrl())
                                .share();
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindItem(holder, position);

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Looks up its views once in the constructor, so bindItem only sets values on them.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        ImageView coverView;

        public VH(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_information_headline);
            sourceView = (TextView) itemView.findViewById(R.id.tv_information_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_information_releasetime);
            coverView = (ImageView) itemView.findViewById(R.id.iv_information_covermap);
        }
    }
}
