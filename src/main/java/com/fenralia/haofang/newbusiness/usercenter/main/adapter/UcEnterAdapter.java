/*
 * Shows a list of UcContent entries in a RecyclerView, where every row uses the single view type
 * fixed at construction. setData replaces the list and triggers a refresh. onCreateViewHolder
 * picks a layout from the view type. onBindViewHolder fills item-layout rows from the list and
 * reports each row's clicked position through the UcOnClick listener. Type 1 rows use the top
 * layout and are not filled from the data; types 2 and 3 use the item layout and show an icon, a
 * title and an optional tag image.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.UcEnterBean;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;

public class UcEnterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<UcEnterBean.UcContent> contents;
    /**
     * Returned for every position, so one adapter never mixes layouts: 1 selects UcAboveVH, and 2
     * or 3 selects UcBottomVH.
     */
    private int itemViewType;
    private UcOnClick listener;

    public UcEnterAdapter(Context context, int itemViewType) {
        this.context = context;
        this.itemViewType = itemViewType;
        contents = new ArrayList<>();
    }

    public void setListener(UcOnClick listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list leaves the current contents in place, but the refresh still runs; any
     * other list replaces the contents by copying its elements.
     */
    public void setData(ArrayList<UcEnterBean.UcContent> datas) {
        if (datas != null && datas.size() != 0) {
            contents.clear();
            contents.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new UcAboveVH(LayoutInflater.from(context).inflate(R.layout.uc_enter_top_item,
                        parent, false));
            case 2:
            case 3:
                return new UcBottomVH(LayoutInflater.from(context).inflate(R.layout.uc_enter_item,
                        parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only item-layout rows are filled from data; a top row keeps its inflated layout but
        // still gets the click handler below.
        if (holder instanceof UcBottomVH) {
            ((UcBottomVH) holder).bind(contents.get(position));
        }
        // The listener is read when the click happens, so one set after binding is still used;
        // with none set, the click is only recorded. The position passed is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UcEnterAdapter.class);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the stored entries, so until a non-empty setData the list shows no rows.
        return contents == null ? 0 : contents.size();
    }

    public interface UcOnClick {
        void onItemClick(int position);
    }

    public class UcAboveVH extends RecyclerView.ViewHolder {

        public UcAboveVH(View itemView) {
            super(itemView);
        }
    }

    public class UcBottomVH extends RecyclerView.ViewHolder {

        public IconFontView iconView;
        public TextView textView;
        public ImageView iconTag;
        /**
         * The background the layout was inflated with, kept so that a recycled row which once
         * showed the placeholder can be restored.
         */
        private final Drawable itemBackground;

        public UcBottomVH(View itemView) {
            super(itemView);
            itemBackground = itemView.getBackground();
            iconView = itemView.findViewById(R.id.uc_enter_icon);
            iconTag = itemView.findViewById(R.id.uc_enter_icon_tag);
            textView = itemView.findViewById(R.id.uc_enter_text);
        }

        void bind(UcEnterBean.UcContent content) {
            if (content != null) {
                // Restores the original background in case this holder last bound a null entry and
                // was given the default_img drawable.
                itemView.setBackground(itemBackground);
                // The tag is made visible first and hidden again below when it does not apply, so
                // every rebind starts from a known state.
                iconTag.setVisibility(View.VISIBLE);
                iconView.setText(content.getIconfont());
                if (content.getType() == 8) {
                    iconTag.setImageResource(R.drawable.hot_biaoshi);
                } else if (content.getType() == 13) {
                    // For type 13 the new tag shows until the boolean preference
                    // uc_taxes_new_tag_status is true; the default of false means it shows when
                    // the key was never written.
                    if (!SharedPreferencesHelper.getInstance(context).getBoolean("uc_taxes_new_tag_status", false)) {
                        iconTag.setImageResource(R.drawable.new_biaoshi);
                    } else {
                        iconTag.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iconTag.setVisibility(View.INVISIBLE);
                }
                textView.setText(content.getTitle());
            } else {
                // A null entry keeps the previous icon, title and tag and only gets the
                // default_img background.
                itemView.setBackground(context.getResources().getDrawable(R.drawable.default_img));
            }
        }
    }

}
