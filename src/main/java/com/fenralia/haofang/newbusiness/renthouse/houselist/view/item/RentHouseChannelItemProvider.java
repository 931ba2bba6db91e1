/*
 * Renders one channel row of a multi-type list as a single GridView that shows one clickable icon
 * per navigation entry. The provider creates a holder that wraps a bare GridView. When the list
 * binds the row, onConvert casts the model to a channel bean, and bindChannel sizes the grid and
 * installs a new NavigationAdapter over the bean's navigation list. Each adapter cell loads the
 * entry's picture, or a default image, and on click it logs a position-numbered statistics event
 * and passes the entry's URL to the jump proxy, which shows a toast if the URL is not handled.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.common.widget.MultiTypeAdapter;
import com.fenralia.haofang.newbusiness.cms.bean.ChannelConfigBean;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.List;

public class RentHouseChannelItemProvider extends MultiTypeAdapter.ItemViewProvider {
    @Override
    public MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup container) {
        return createItemHolder(inflater, container);
    }

    public RentHouseChannelItemHolder createItemHolder(LayoutInflater inflater, ViewGroup container) {
        GridView view = new GridView(container.getContext());
        return new RentHouseChannelItemHolder(view);
    }

    class RentHouseChannelItemHolder extends MultiTypeAdapter.ItemHolder {
        private GridView gridView;

        public RentHouseChannelItemHolder(View itemView) {
            super(itemView);
            this.gridView = (GridView) itemView;
        }

        public void bindChannel(ChannelConfigBean.ChannelBean data) {
            // With null or empty navigation the adapter is cleared, so no earlier entries remain.
            if (data.navigation != null && data.navigation.size() > 0) {
                // One column per entry, so all entries sit on a single row.
                gridView.setNumColumns(data.navigation.size());
                // Padding is derived from 16dp in integer pixels: at a density of 3, size16 is 48,
                // so the sides get 48, the top 60 (48*5/4) and the bottom 24 (48/2).
                int size16 = UIUtil.dip2px(gridView.getContext(), 16);
                gridView.setPadding(size16, size16 * 5 / 4, size16, size16 / 2);
                // Spacing only falls between columns, so it is set only when there are at least
                // two entries.
                if (data.navigation.size() > 1) {
                    gridView.setHorizontalSpacing(UIUtil.dip2px(gridView.getContext(), 8));
                }
                // A new adapter is built on every bind and keeps a reference to the bean's own
                // list rather than a copy.
                gridView.setAdapter(new NavigationAdapter(data.navigation, gridView.getContext()));
            } else {
                gridView.setAdapter(null);
            }
        }

        @Override
        public void onConvert(Object defaultModel) {
            // A model that is not a ChannelBean throws ClassCastException here.
            bindChannel((ChannelConfigBean.ChannelBean) defaultModel);
        }
    }

    /**
     * getItem returns null and getItemId returns 0, so getView and getCount are the only members
     * that carry data.
     */
    class NavigationAdapter extends BaseAdapter {
        private List<ChannelConfigBean.NavigationBean> navigations;
        private Context context;

        public NavigationAdapter(List<ChannelConfigBean.NavigationBean> navigations, Context context) {
            this.navigations = navigations;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
            return navigations == null ? 0 : navigations.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Cells are recycled, and the ViewHolder stored in the tag saves repeating the icon
            // lookup.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_list_item_child, viewGroup, false);
                viewHolder.icon = (RoundedImageView) view.findViewById(R.id.channel_item_img);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A null or empty picUrl shows the default drawable, which also serves as the
            // placeholder while a real picture loads.
            if (!TextUtils.isEmpty(navigations.get(position).picUrl)) {
                ((App) App.getContext()).getImageLoader().loadImage(viewHolder.icon, navigations.get(position).picUrl, R.drawable.lib_default_img_big);
            } else {
                viewHolder.icon.setImageResource(R.drawable.lib_default_img_big);
            }
            // The listener is replaced on every getView, so a recycled cell always acts on its
            // current position.
            view.findViewById(R.id.channel_item_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The event name ends with the 1-based position, so the first cell (position
                    // 0) appends 1.
                    HaofangStatisProxy.onEvent("PA:CLICK_SYZWF" + (position + 1), new String[]{});
                    // When handleUrl returns false, a toast is shown; this cast assumes the grid's
                    // context is a BaseActivity and throws otherwise.
                    if (!UrlJumpProxy.getInstance(App.getContext()).handleUrl(navigations.get(position).url, context, null)) {
                        ((BaseActivity) context).showToast(context.getString(R.string.
                                guide_download_latest_version));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return view;
        }
    }

    /**
     * Caches the icon view of one cell so recycling does not need another findViewById.
     */
    class ViewHolder {
        RoundedImageView icon;
    }
}
