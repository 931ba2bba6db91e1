/*
 * Shows a horizontal strip of brand cards inside one row of the outer list. The outer holder sets
 * up a horizontal RecyclerView with its own Adapter and a Decorator in its constructor. bind and
 * recycle only swap the stored BrandItemBean and refresh the adapter, which reads bean.list to
 * create, bind, attach and recycle BrandItemChildViewHolder instances. Each child holder receives
 * the outer row position as its tag and reports clicks and attachment using it.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.BrandItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class BrandItemViewHolder extends GeneralViewHolder {


    RecyclerView rvList = find(R.id.list_nb, RecyclerView.class);

    Adapter adapter;
    /**
     * Single source for the inner adapter; it is null between recycle and the next bind, so the
     * strip then has zero items.
     */
    BrandItemBean bean = null;
    int position;

    public BrandItemViewHolder(View itemView) {
        super(itemView);
        rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new Decorator());
    }

    @Override
    public void bind(BaseItemBean bean, int position, int tag) {
        this.bean = (BrandItemBean) bean;
        this.position = position;
        // Refreshes the whole inner list, because the adapter reads the newly stored bean
        // directly.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void recycle() {
        this.bean = null;
        // With the bean cleared, getItemCount returns 0, so the inner children are unbound and
        // recycled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter backed by the outer bean; it forwards the RecyclerView hooks to the child holders'
     * bind, onAttachWindow and recycle.
     */
    private class Adapter extends RecyclerView.Adapter {


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindChildViewHolder((BrandItemChildViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createChildViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attachChildViewHolder((BrandItemChildViewHolder) holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleChildViewHolder((BrandItemChildViewHolder) holder);
        }

        public BrandItemChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_nb, parent, false);
            return new BrandItemChildViewHolder(view);
        }

        public void bindChildViewHolder(BrandItemChildViewHolder childHolder, int position) {
            // Guards against a bind that arrives after recycle has cleared the bean.
            if (bean == null || bean.list == null) {
                return;
            }
            // The child gets the outer holder's mHandler, and the bean's type before bind, because
            // its click listener reads type.
            childHolder.setMessageHandler(mHandler);
            childHolder.setType(bean.type);
            // The third argument passes the outer row position, not the child index; the child
            // stores this as its reported position.
            childHolder.bind(bean.list.get(position), position, BrandItemViewHolder.this.position);
        }

        @Override
        public int getItemCount() {
            // A null bean or a null list both give an empty strip.
            return bean == null || bean.list == null ? 0 : bean.list.size();
        }

        public void recycleChildViewHolder(BrandItemChildViewHolder childHolder) {
            // The framework's own recycle handling runs first, then the child clears its listener
            // and cancels its image loads.
            super.onViewRecycled(childHolder);
            childHolder.recycle();

        }

        public void attachChildViewHolder(BrandItemChildViewHolder childHolder) {
            // The framework's own attach handling runs first, then the child sends its attach-time
            // URL message.
            super.onViewAttachedToWindow(childHolder);
            childHolder.onAttachWindow();
        }
    }


    /**
     * Adds a 12 dip right gap after the last card only, so the strip ends with a margin.
     */
    private static class Decorator extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Requires the RecyclerView to have an adapter set, which the constructor does before
            // adding this decoration.
            final int itemCount = parent.getAdapter().getItemCount();
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // With 5 items, only the view at layout position 4 matches.
            boolean last = params.getViewLayoutPosition() == itemCount - 1;
            if (!last) {
                // Items other than the last get the base ItemDecoration offsets, which are zero.
                super.getItemOffsets(outRect, view, parent, state);
            } else {
                outRect.left = 0;
                outRect.top = 0 ;
                outRect.right = DensityUtil.dip2px(parent.getContext(), 12);
                outRect.bottom = 0;
            }
        }
    }



    /**
     * One brand card in the strip; it shows title, price, house count, cover image and logo, and
     * reports clicks and attachment with the outer row position.
     */
    private static class BrandItemChildViewHolder extends GeneralViewHolder {


        TextView tvTitle = find(R.id.tv_title_nb, TextView.class);
        TextView tvPrice = find(R.id.tv_price_nb, TextView.class);
        TextView tvHouseCount = find(R.id.tv_house_count_nb, TextView.class);
        ImageView ivImage = find(R.id.iv_image_nb, ImageView.class);
        ImageView ivLogo = find(R.id.iv_logo_nb, ImageView.class);

        BrandItemBean.Brand brand;
        /**
         * Holds the outer row position, taken from bind's tag argument and not from the child
         * index.
         */
        int position;

        /**
         * Brand type set by the adapter; it is sent as a String on click.
         */
        int type;

        public BrandItemChildViewHolder(View itemView) {
            super(itemView);
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void bind(BaseItemBean bean, int position, int tag) {
            brand = (BrandItemBean.Brand) bean;
            setText(tvTitle, brand.title);
            setText(tvPrice, brand.price);
            // The house count fills the %s placeholder of the format string.
            setFormatText(tvHouseCount, "%s套房源", new String[]{brand.houseCount});

            setImage(ivImage, brand.picUrl);
            setImage(ivLogo, brand.logoUrl);

            this.position = tag;
            if (valid(brand.url)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BrandItemViewHolder.class);
                        // Reads the brand field when the click happens, so it reports whatever
                        // brand is currently bound, including its recFlag.
                        sendCBUrlMsg(brand.url, brand.id, ""+type, brand.orderID, BrandItemChildViewHolder.this.position, "", 1, brand.recFlag);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }

        @Override
        public void recycle() {
            itemView.setOnClickListener(null);
            cancelRequestImage(ivImage);
            cancelRequestImage(ivLogo);
        }

        @Override
        public void onAttachWindow() {
            super.onAttachWindow();
            if (brand != null) {
                // Sends nothing if the child was never bound.
                sendUrlMsg(brand.url, brand.id, position, brand.orderID, "", 2);
            }
        }
    }

}
