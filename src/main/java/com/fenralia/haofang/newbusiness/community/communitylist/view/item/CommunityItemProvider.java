/*
 * Binds one community list row. The provider inflates item_community into a CommunityItemHolder,
 * and the adapter's onConvert passes each row's data object, cast to CommunityItemBean, into
 * bindItem. bindItem fills a cover image, the name, location, description and a combined price
 * label. It then wires a row click to the shared view-event listener with event code 1 and the
 * bound bean. Child views are looked up by id on every bind, so the layout must contain every id
 * read here.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.view.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;

public class CommunityItemProvider extends MultiTypeAdapter.ItemViewProvider {

    @Override
    public MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    /**
     * Public and typed as CommunityItemHolder so callers can get the concrete holder;
     * onCreateHolder delegates here. It inflates with attachToRoot false so the adapter attaches
     * the row itself.
     */
    public CommunityItemHolder inflateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CommunityItemHolder(inflater.inflate(R.layout.item_community, parent, false));
    }

    public static class CommunityItemHolder extends MultiTypeAdapter.ItemHolder {

        @Override
        protected void onConvert(Object o) {
            // The cast throws ClassCastException if this provider is registered for any other data
            // type.
            bindItem((CommunityItemBean) o);
        }

        public CommunityItemHolder(View itemView) {
            super(itemView);
        }

        protected void bindItem(final CommunityItemBean item) {
            // A null bean leaves the row exactly as the previous bind set it.
            if (null == item) {
                return;
            }

            PuzzleView cover= (PuzzleView) getView(R.id.xqHouseCover);
            TextView name = (TextView) getView(R.id.xqName);
            TextView location = (TextView) getView(R.id.xqLocation);
            TextView dec = (TextView) getView(R.id.xqDec);
            TextView price = (TextView) getView(R.id.xqPrice);

            // The cover is replaced only when a picture URL exists; otherwise a recycled
            // PuzzleView keeps the images from an earlier bind.
            if (!TextUtils.isEmpty(item.getPicUrl())){
                ArrayList<String> pics=new ArrayList<>();
                pics.add(item.getPicUrl());
                cover.setImages(pics);
            }
            name.setText(item.getName());
            location.setText(item.getLocation());
            dec.setText(item.getDesc());
            // Price and unit are joined with no separator, e.g. "45000" and "/m2" give "45000/m2".
            // Either part may be missing, and both missing gives an empty label.
            StringBuilder priceSB=new StringBuilder("");
            if (!TextUtils.isEmpty(item.getPrice())){
                priceSB.append(item.getPrice());
            }
            if (!TextUtils.isEmpty(item.getUnit())){
                priceSB.append(item.getUnit());
            }

            price.setText(priceSB.toString());

            // The listener is attached only if one is set at bind time. A new click listener is
            // created on every bind and replaces the previous one.
            if (null != mOnViewEventListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click to the CrashTrail tracker before forwarding it.
                        CrashTrail.getInstance().onClickEventEnter(v, CommunityItemProvider.class);
                        mOnViewEventListener.onViewEvent(v, (short) 1, item);
                    }
                });
            }
        }
    }

}
