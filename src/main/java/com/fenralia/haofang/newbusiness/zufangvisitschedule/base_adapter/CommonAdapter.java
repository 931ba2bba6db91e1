/*
 * Drives a RecyclerView from a list of Visitable items, where each item's type() also serves as
 * the layout resource to inflate. RecyclerView asks getItemViewType for that type and hands it
 * back to onCreateViewHolder. There it is used to inflate the layout, IMapping picks the holder
 * class, and the factory builds the holder. onBindViewHolder then passes the item, its position,
 * this adapter and the current listeners to the holder.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.base.BaseActivity;

import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter {

    private List<Visitable> items;
    private IMapping mapping;
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    private IViewHolderFactory viewHolderFactory;
    private BaseActivity activity;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Only this constructor sets activity; the three-argument one leaves it null, and that null is
     * handed to every holder the factory creates.
     */
    public CommonAdapter(BaseActivity activity, List<Visitable> items, IMapping mapping) {
        this(items, mapping, null);
        this.activity = activity;
    }

    public CommonAdapter(List<Visitable> items, IMapping mapping, IViewHolderFactory viewHolderFactory) {
        this.items = items;
        this.mapping = mapping;

        if (viewHolderFactory != null) {
            this.viewHolderFactory = viewHolderFactory;
        } else {
            this.viewHolderFactory = new ViewHolderFactory();
        }
    }

    /**
     * layoutId is the view type from getItemViewType, i.e. an item's type(), so it must be a valid
     * layout resource and a key IMapping can resolve.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return viewHolderFactory.createViewHolder(mapping.getViewHolderClass(layoutId), view, activity);
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // Passes the listener fields as they stand at bind time; either may still be null if its
        // setter was never called.
        viewHolder.onBind(items.get(position), position, this, clickListener, longClickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here comes back as viewType, and thus as the layout id, in
        // onCreateViewHolder.
        return items == null ? 0 : items.get(position).type();
    }

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnClickListener(OnClickListener clickListenener) {
        this.clickListener = clickListenener;
    }

    /**
     * click listener
     */
    public interface OnClickListener {
        void onItemClick(View view, int position, Visitable model);
    }

    /**
     * long click listener
     */
    public interface OnLongClickListener {
        boolean onItemLongClick(View view, int position, Visitable model);
    }
}
