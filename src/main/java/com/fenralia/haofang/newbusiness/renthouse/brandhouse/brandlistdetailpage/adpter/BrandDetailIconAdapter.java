/*
 * Lists a brand's tags as cells of icon and name, with at most five cells. When there are more
 * than five tags, the first four are shown and a fifth cell states how many remain; tapping that
 * cell calls the listener's onMoreClick. initTags builds the shown list once from the bean at
 * construction, and updateTags later replaces its contents.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.entity.zf.brand.TagBean;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;

public class BrandDetailIconAdapter extends RecyclerView.Adapter {
    private Context context;
    private BrandDetailBean brandDetail;
    /**
     * All tags from the bean; the click handler checks its size to know whether a summary cell
     * exists.
     */
    private ArrayList<TagBean> tags;
    /**
     * The list actually bound; with five tags or fewer it is the same list object as tags.
     */
    private ArrayList<TagBean> displayTags;
    private OnClickLisener clickListener;

    /**
     * Cap on cells shown; when the tags exceed it, the last cell becomes the summary cell.
     */
    private final int maxVisibleTags = 5;

    public BrandDetailIconAdapter(Context context, BrandDetailBean brandDetail) {
        this.context = context;
        this.brandDetail = brandDetail;

        initTags();
    }

    public void setOnClickListener(OnClickLisener listener) {
        this.clickListener = listener;
    }

    void initTags() {
        tags = brandDetail.getTags();
        displayTags = new ArrayList<>();

        // Example with 8 tags: indexes 0 to 3 are copied and the summary cell counts 8 - 5 + 1 = 4
        // remaining tags, giving exactly five cells.
        if (tags != null && tags.size() > maxVisibleTags) {
            //copies the first n tags
            for (int i = 0; i < maxVisibleTags - 1; i++) {
                displayTags.add(tags.get(i));
            }

            //insert the "more" button
            TagBean button = new TagBean();
            button.setIcon("e84b");
            button.setName("其它" + (tags.size() - maxVisibleTags + 1) + "项");
            displayTags.add(button);
        } else {
            displayTags = tags;
        }
    }

    public void updateTags(ArrayList<TagBean> tagsInList) {
        // Clears the shown list first, so a null or empty argument leaves it empty.
        displayTags.clear();
        if (tagsInList == null || tagsInList.size() == 0) {
            return;
        }
        displayTags.addAll(tagsInList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIconVH(parent, viewType);
    }

    public IconVH createIconVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_detail_icon, parent, false);
        return new IconVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIconVH((IconVH) holder, position);
    }

    public void bindIconVH(IconVH holder, int position) {
        TagBean tagBean = displayTags.get(position);

        // The icon string is read as a hexadecimal code point and turned into its character for
        // the icon font; a value that is not hex makes parseInt throw.
        holder.iconView.setText(new String(Character.toChars(Integer.parseInt(tagBean.getIcon(), 16))));
        holder.nameView.setText(tagBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Every tap is reported to CrashTrail first. Only the fifth cell (position 4) of a
                // list cut down from more than five tags then calls onMoreClick; taps on other
                // cells do nothing more.
                CrashTrail.getInstance().onClickEventEnter(view, BrandDetailIconAdapter.class);
                // 只响应"其它N项"按钮的点击
                if (tags.size() > maxVisibleTags && displayTags.size() == maxVisibleTags && position == maxVisibleTags - 1) {
                    clickListener.onMoreClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayTags == null ? 0 : displayTags.size();
    }


    public class IconVH extends RecyclerView.ViewHolder {
        IconFontView iconView;
        TextView nameView;

        public IconVH(View view) {
            super(view);
            iconView = (IconFontView) view.findViewById(R.id.brand_detail_icon);
            nameView = (TextView) view.findViewById(R.id.brand_detail_tv);
        }
    }

    public interface OnClickLisener {
        void onMoreClick();
    }
}
