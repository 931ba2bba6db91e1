/*
 * Turns a list of BaseItemBean into RecyclerView rows, looking up a holder class and a layout for
 * each view type in two maps the caller supplies. The adapter owns the item list and exposes it
 * through getItems, so callers change the data by editing that list and then notifying. The
 * create, bind and recycle callbacks each delegate to a public method with the same purpose.
 */
package com.fenralia.haofang.newbusiness.newforeignhouse.homepage.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GalleryListAdapter extends RecyclerView.Adapter<GeneralViewHolder> {
    private final Map<Integer, Integer> layoutResIds;
    private final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderTypes;

    /**
     * Final and never replaced, so a reference obtained from getItems stays valid for the
     * adapter's lifetime.
     */
    private final List<BaseItemBean> items = new ArrayList<>();
    /**
     * Passed to every bind call; no shown code assigns it, so it keeps its default of 0.
     */
    private int mode;

    public GalleryListAdapter(Map<Integer, Class<? extends GeneralViewHolder>> viewHolderTypes,
                              Map<Integer, Integer> layoutResIds) {
        this.viewHolderTypes = viewHolderTypes;
        this.layoutResIds = layoutResIds;
    }

    @Override
    public GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GeneralViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onViewRecycled(GeneralViewHolder holder) {
        recycleHolder(holder);
    }

    public GeneralViewHolder createHolder(ViewGroup parent, int viewType) {
        // Both maps must hold an entry for 161, the only type getItemViewType returns.
        return GeneralViewHolder.create(parent, viewHolderTypes.get(viewType), layoutResIds.get(viewType));
    }

    public void bindHolder(GeneralViewHolder holder, int position) {
        holder.bind(items.get(position), position, mode);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // every item uses the same view type
    @Override
    public int getItemViewType(int position) {
        return 161;
    }

    public List<BaseItemBean> getItems() {
        return items;
    }

    public void recycleHolder(GeneralViewHolder holder) {
        // Calls the base adapter's onViewRecycled directly, because this class's onViewRecycled
        // forwards here and calling it would loop.
        super.onViewRecycled(holder);
        holder.recycle();
    }
}
