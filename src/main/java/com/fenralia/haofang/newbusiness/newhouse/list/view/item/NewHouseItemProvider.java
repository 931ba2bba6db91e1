/*
 * Supplies the row view for new-house listings in a MultiTypeAdapter. The provider inflates the
 * row layout, and its holder binds each NewHouseItem through ListItemInitUtils. A row click is
 * first recorded with CrashTrail and then forwarded to the adapter's view-event listener as event
 * 1, along with the holder's bound data.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.widget.MultiTypeAdapter;

public class NewHouseItemProvider extends MultiTypeAdapter.ItemViewProvider {
    @Override
    public NewHouseItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new NewHouseItemHolder(inflater.inflate(R.layout.item_layout_new_house_list_small, viewGroup, false));
    }

    @Instrumented
    public static class NewHouseItemHolder extends MultiTypeAdapter.ItemHolder implements View.OnClickListener {
        private Context context;
        private int contentWidth;
        private LayoutInflater inflater;

        public NewHouseItemHolder(View mItemView) {
            super(mItemView);
            mItemView.setOnClickListener(this);
            context = mItemView.getContext();
            inflater = LayoutInflater.from(context);
            // Screen width minus 210 dp; on a 1080 px wide screen at density 3 this is 1080 - 630
            // = 450 px.
            contentWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 210);
        }

        @Override
        public void onConvert(Object data) {
            bindItem((NewHouseItem) data);
        }

        public void bindItem(NewHouseItem item) {
            // The holder's context is cast to BaseActivity, so rows must be inflated in a
            // BaseActivity.
            ListItemInitUtils.bindNewHouseItem((BaseActivity) context, itemView, item, null, false);
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, NewHouseItemProvider.class);
            // Without a registered listener the click is only recorded, not forwarded.
            if (null != mOnViewEventListener) {
                mOnViewEventListener.onViewEvent(view, (short) 1, mData);
            }
        }
    }
}
