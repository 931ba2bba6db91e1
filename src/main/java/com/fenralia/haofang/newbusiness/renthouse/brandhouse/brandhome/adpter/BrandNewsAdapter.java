/*
 * Binds the news beans of a BrandIndex to RecyclerView rows with an image, a title and a
 * description, and reports taps by position. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to typed helpers that inflate item_brand_news and call
 * BrandNewsVH.bind. The list passed to the constructor is kept by reference, not copied, so bind
 * always reads the current contents at that position. Because rows are recycled, bind clears every
 * field whose data is empty; otherwise a row would keep text or an image from an earlier item.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.adpter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.List;

public class BrandNewsAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<BrandIndex.NewsInfoListBean.NewsInfoBean> items;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickEventListener itemClickListener;

    public void setItemClickListener(OnItemClickEventListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BrandNewsAdapter(BaseActivity activity, List<BrandIndex.NewsInfoListBean
            .NewsInfoBean> list) {
        this.activity = activity;
        this.items = list;
    }

    public BrandNewsVH createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_news,
                parent, false);
        return new BrandNewsVH(view);
    }

    public void bindItemViewHolder(BrandNewsVH holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bind never runs against it.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BrandNewsVH.
        bindItemViewHolder((BrandNewsVH) holder, position);
    }

    public class BrandNewsVH extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView;
        private AppCompatTextView titleView;
        private AppCompatTextView descView;

        public BrandNewsVH(View itemView) {
            super(itemView);
            // These ids must exist in item_brand_news; findViewById returns null otherwise, and
            // bind would then fail.
            imageView = (AppCompatImageView) itemView.findViewById(R.id.image);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
            descView = (AppCompatTextView) itemView.findViewById(R.id.dec);
        }

        public void bind(final int position) {
            // The position must be within the list as it is now; shrinking the list without
            // notifying the adapter makes this get throw.
            BrandIndex.NewsInfoListBean.NewsInfoBean bean = items.get(position);
            // An empty URL skips loading and clears the image.
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoader.getInstance().withActivity(activity).display(imageView, bean
                        .getPicUrl());
            } else {
                imageView.setImageDrawable(null);
            }
            // An empty title clears the old text.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                titleView.setText(bean.getTitle());
            } else {
                titleView.setText("");
            }
            // Same for the description: when it is empty the earlier text is cleared.
            if (!TextUtils.isEmpty(bean.getDesc())) {
                descView.setText(bean.getDesc());
            } else {
                descView.setText("");
            }
            // A fresh listener replaces the one from the row's previous item on every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BrandNewsAdapter.class);
                    if (itemClickListener != null) {
                        // Sends the position captured at bind time, not one looked up at tap time.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of a tapped news row.
     */
    public interface OnItemClickEventListener {
        void onItemClick(int position);
    }
}
