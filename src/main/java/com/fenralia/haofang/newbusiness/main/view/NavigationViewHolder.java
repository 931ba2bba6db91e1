/*
 * Row of navigation entries built at bind time: each entry in the bean's list becomes an inflated
 * child with a name and an image, added to the item view in list order. Clicking a child records a
 * statistics event numbered by its place and routes to the entry's url through ARouter, showing an
 * update hint if no route matches. The item view itself must be a ViewGroup, and its context must
 * be a BaseActivity.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NavigationItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;

@PaNotProgeard
public class NavigationViewHolder extends GeneralViewHolder implements StatEventKeyConfig.HouseListInterface {

    /**
     * The item view cast to ViewGroup; the constructor throws ClassCastException if the layout
     * root is not one.
     */
    public ViewGroup layout;

    public NavigationViewHolder(View itemView) {
        super(itemView);
        layout = (ViewGroup) itemView;
    }

    @Override
    public void bind(BaseItemBean item, int position, int flags) {
        NavigationItemBean bean = (NavigationItemBean) item;
        final Context context = layout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Old children are removed first, since a reused holder would otherwise add a second set.
        layout.removeAllViews();
        // Numbering starts at 1, so the third entry sends PA:CLICK_SYZWF3.
        int count = 1;
        for (final ChannelNavigationBean.NavigationBean navigationBean : bean.list) {
            // Copied into a final local because the click listener needs a fixed value for this
            // entry.
            final int finalI = count;
            View view = inflater.inflate(R.layout.item_general_item_navigation_nb, layout, false);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_navigation);
            TextView tv = (TextView) view.findViewById(R.id.tv_navigation);
            tv.setText(navigationBean.name);
            // getContext is cast to Activity, so the holder must live in an activity context.
            ImageLoader.getInstance().withActivity((Activity) getContext()).displayWithPlaceholder(iv, navigationBean.picUrl, R.drawable.default_img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HaofangStatisProxy.onEvent("PA:CLICK_SYZWF" + finalI, new String[0]);
                    // Uri.parse runs at click time; a url that ARouter cannot resolve ends in
                    // onLost.
                    ARouter.getInstance().build(Uri.parse(navigationBean.url)).navigation(
                            context, new NavigationCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                }

                                // Shows a hint to get the latest version; the context is cast to
                                // BaseActivity.
                                @Override
                                public void onLost(Postcard postcard) {
                                    ((BaseActivity) context).showToast(context.getString(R.string.guide_download_latest_version));
                                }

                                @Override
                                public void onFound(Postcard postcard) {
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                }
                            });
                }
            });
            layout.addView(view);
            count++;
        }
    }

    /**
     * Removing the children also removes their click listeners.
     */
    @Override
    public void recycle() {
        layout.removeAllViews();
    }
}
