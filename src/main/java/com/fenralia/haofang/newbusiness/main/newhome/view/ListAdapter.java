/*
 * Feeds a RecyclerView from a list of item beans, choosing each row's holder class and layout from
 * two maps keyed by the bean's type field. Each framework callback casts its holder to
 * GeneralViewHolder and forwards to a public method, which runs the base behaviour first and then
 * the holder's own hook. Binding passes the bean, its position and the current mode. Every created
 * holder gets the shared message handler, so row events reach whoever owns that Handler.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and handed out live through getItems. Callers edit it directly, and
     * counts and view types are read from it on each call.
     */
    private final List<BaseItemBean> items = new ArrayList<>();
    private BaseActivity          activity;
    /**
     * Both maps are keyed by view type, and key 0 is the fallback entry used for types with no
     * entry of their own.
     */
    private final Map<Integer, Integer>                         layoutIds;
    private final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses;
    private final Handler                                       messageHandler;

    public ListAdapter(BaseActivity activity,
                       Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses,
                       Map<Integer, Integer> layoutIds,
                       Handler messageHandler) {
        this.activity = activity;
        this.viewHolderClasses = viewHolderClasses;
        this.layoutIds = layoutIds;
        this.messageHandler = messageHandler;
    }

    public List<BaseItemBean> getItems() {
        return items;
    }

    /**
     * Sets the mode to tell item view holder how to deal with bindView.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up the class and layout for the view type. If either one is missing, both are taken
     * from the type 0 entries, so a class and a layout are never mixed from different types.
     */
    public GeneralViewHolder createGeneralViewHolder(ViewGroup parent, int viewType) {
        Class<? extends GeneralViewHolder> viewHolderClass = viewHolderClasses.get(viewType);
        Integer layoutId = layoutIds.get(viewType);
        if ((viewHolderClass == null) || (layoutId == null)) {
            viewHolderClass = viewHolderClasses.get(0);
            layoutId = layoutIds.get(0);
        }
        GeneralViewHolder viewHolder = GeneralViewHolder.create(activity, parent, viewHolderClass,
                layoutId);
        viewHolder.setMessageHandler(messageHandler);
        return viewHolder;
    }

    /**
     * The mode set through setMode is read at bind time, so a change reaches only rows bound
     * afterwards.
     */
    public void bindViewHolder(GeneralViewHolder holder, int position) {
        holder.bind(items.get(position), position, mode);
    }

    @Override
    public int getItemViewType(int position) {
        // Bean types double as view types, so every type a bean can carry needs entries in both
        // maps or falls back to type 0.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGeneralViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GeneralViewHolder) holder, position);
    }

    public void recycleViewHolder(GeneralViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        viewHolder.recycle();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((GeneralViewHolder) holder);
    }

    public void attachViewHolder(GeneralViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachWindow();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachViewHolder((GeneralViewHolder) holder);
    }

    public void detachViewHolder(GeneralViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachWindow();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((GeneralViewHolder) holder);
    }

    private int mode;

}
