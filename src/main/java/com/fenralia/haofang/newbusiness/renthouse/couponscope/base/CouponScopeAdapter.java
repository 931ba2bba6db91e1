/*
 * Generic RecyclerView adapter for the coupon-scope list, where each IBaseBean is bound by a
 * holder class chosen from its type. Each bean's type() value serves two roles: it is the
 * RecyclerView view type, and it is also the layout resource to inflate. IBaseMapping turns that
 * value into a holder class, and the IViewHolderFactory creates the holder, by reflection by
 * default. On bind, the holder's onBind receives the bean at that position, this adapter and the
 * click listener.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CouponScopeAdapter extends RecyclerView.Adapter {

    private List<IBaseBean> beans;
    private IBaseMapping mapping;
    private IViewHolderFactory viewHolderFactory;

    private OnClickListener clickListener;

    public CouponScopeAdapter(List<IBaseBean> beans, IBaseMapping mapping) {
        this(beans, mapping, null);
    }


    /**
     * A null factory falls back to ViewHolderFactory, which requires every holder class to have a
     * public constructor taking a single View.
     */
    public CouponScopeAdapter(List<IBaseBean> beans, IBaseMapping mapping, IViewHolderFactory viewHolderFactory) {
        this.beans = beans;
        this.mapping = mapping;
        if (viewHolderFactory != null) {
            this.viewHolderFactory = viewHolderFactory;
        } else {
            this.viewHolderFactory = new ViewHolderFactory();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


    /**
     * The type value must be a real layout resource id because it is inflated directly. Passing
     * attachToRoot as false leaves it to RecyclerView to attach the view.
     */
    public IBaseViewHolder buildViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Class<? extends IBaseViewHolder> mClass = mapping.getViewHolderClass(layoutId);
        return viewHolderFactory.createHolder(mClass, view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((IBaseViewHolder) holder, position);
    }

    public void bindItem(IBaseViewHolder holder, int position) {
        // The list is indexed without a null check, so beans must be non-null whenever the count
        // is above zero.
        holder.onBind(beans.get(position), position, this, clickListener);
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    @Override
    public int getItemViewType(int position) {
        return beans == null ? 0 : beans.get(position).type();
    }


    public interface OnClickListener {
        void onItemClick(View v, int position, IBaseBean data);
    }

}
