/*
 * Adapter for the row of service tags at the top of the brand detail page, built from the detail
 * bean's tag list. loadTags is called from the constructor and caps the shown list at five entries
 * by keeping the first four and adding a summary entry. Binding turns each tag's icon string into
 * an icon font glyph. Clicking the summary entry calls OnClickLisener.onMoreClick.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.HFIcon;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.BrandDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.TagBean;

import java.util.ArrayList;

//查看品牌公寓 - 顶部 服务区
public class BrandDetailIconAdapter extends RecyclerView.Adapter {

    private Context context;
    private BrandDetailBean detailBean;
    private ArrayList<TagBean> tags;
    private ArrayList<TagBean> displayTags;
    private OnClickLisener clickListener;
    private final int maxVisibleCount = 5;

    public BrandDetailIconAdapter(Context context, BrandDetailBean detailBean) {
        this.context = context;
        this.detailBean = detailBean;
        loadTags();
    }

    public void setClickListener(OnClickLisener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return displayTags == null ? 0 : displayTags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((IconVH) holder, position);
    }

    void loadTags() {
        // detailBean must be non-null here because the constructor calls this method directly.
        tags = detailBean.getTags();
        displayTags = new ArrayList<>();
        // A null list, or one with five or fewer tags, is shown as it is. Only longer lists are
        // cut to four tags plus a summary entry.
        if (tags != null && tags.size() > maxVisibleCount){
            for (int i = 0; i < maxVisibleCount - 1; i ++) {
                displayTags.add(tags.get(i));
            }
            TagBean bean = new TagBean();
            bean.setIcon("e84b");
            // The count is tags.size() - 4, the number of hidden tags. For example, 8 tags give 8
            // - 5 + 1 = 4, shown after tags 0 to 3.
            bean.setName("其它"+(tags.size() - maxVisibleCount + 1)+"项");
            displayTags.add(bean);
        } else {
            // displayTags then refers to the same list as tags and may be null, which getItemCount
            // treats as zero items.
            displayTags = tags;
        }
    }

    public void replaceTags(ArrayList<TagBean> tags){
        // Clears before the null check, so passing null empties the list and returns without
        // calling notifyDataSetChanged.
        displayTags.clear();
        if (tags == null) return;
        displayTags.addAll(tags);
        notifyDataSetChanged();
    }

    public IconVH createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_detail_icon, parent, false);
        return new IconVH(v);
    }

    public void bindItemView(IconVH holder, final int position) {
        TagBean bean = displayTags.get(position);
        //处理不同的 服务区 item.
        IconfontUtil.setIcon(context, holder.iconView, "#666666", 24, new Icon[]{new HFIcon(Integer.parseInt(bean.getIcon(), 16))});
        holder.titleView.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only the fifth slot of a collapsed list reports a click. The test uses list
                // sizes and position alone, and clickListener must be set or the click throws
                // NullPointerException.
                if (tags.size() > maxVisibleCount && displayTags.size() == maxVisibleCount && position == maxVisibleCount - 1) {
                    clickListener.onMoreClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public class IconVH extends RecyclerView.ViewHolder {
        TextView iconView, titleView;
        public IconVH(View itemView) {
            super(itemView);
            iconView = (TextView) itemView.findViewById(R.id.brand_detail_icon);
            titleView = (TextView) itemView.findViewById(R.id.brand_detail_tv);
        }
    }

    public interface OnClickLisener{
        void onMoreClick();
    }
}
