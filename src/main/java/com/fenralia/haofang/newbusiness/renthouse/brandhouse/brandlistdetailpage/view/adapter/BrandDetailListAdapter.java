/*
 * Adapter for the list of brand houses on the brand detail page, backed by an internal list filled
 * through setItems and addItems. Each item's source picks the holder: source 1 uses CollectVH with
 * the composite layout, source 2 uses ScatterVH with the individual layout, and onCreateViewHolder
 * returns null for any other type. listType is fixed at construction and decides whether CollectVH
 * shows tags. Every bound row reports its position to OnClickLisener.onItemClick when clicked.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<BrandHouseBeanPage> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private BrandHouseBeanPage currentItem;
    /**
     * Compared with TYPE_COLLECT in CollectVH.bind. Any other value hides the tag row.
     */
    private int listType;
    /**
     * Values meant for listType. They are static but not final, so reassigning one changes the
     * comparison for every adapter.
     */
    public static int TYPE_COLLECT = 1;
    public static int TYPE_SCATTER = 2;
    public  OnClickLisener clickListener;

    public void setClickListener(OnClickLisener clickListener) {
        this.clickListener = clickListener;
    }

    public BrandDetailListAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // Requires the context's application to be App. Any other application class fails this
        // cast with ClassCastException.
        imageLoader = ((App) context.getApplicationContext()).getImageLoader();
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the argument are not
     * seen. A null or empty argument clears the adapter and still notifies.
     */
    public void setItems(List<BrandHouseBeanPage> items) {
        this.items.clear();
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<BrandHouseBeanPage> items) {
        // Null or empty input changes nothing and skips notifyDataSetChanged.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list. Changes made through it are not reported to the RecyclerView
     * until a notify call.
     */
    public ArrayList<BrandHouseBeanPage> getItems() {
        return items;
    }

    /**
     * The argument is ignored, and the whole list is cleared.
     */
    public void clearItems(List<BrandHouseBeanPage> items) {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the item in currentItem as a side effect. onBindViewHolder looks up the item at its
     * own position instead. Source 1 maps to type 1, source 2 to type 2, and any other source to
     * type 0.
     */
    @Override
    public int getItemViewType(int position) {
        currentItem = getItem(position);
        switch (currentItem.getSource()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, which comes from any source other than 1 or 2, gets no holder from this method.
        if (viewType == 1) {
            return new CollectVH(inflater.inflate(R.layout.brand_list_detail_item_composite, parent, false));
        } else if (viewType == 2) {
            return new ScatterVH(inflater.inflate(R.layout.brand_list_detail_item_individual, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class decides which bind runs, and both binds look up the item at this
        // position.
        if (holder instanceof CollectVH) {
            ((CollectVH) holder).bind(getItem(position));
        } else if (holder instanceof ScatterVH) {
            ((ScatterVH) holder).bind(getItem(position));
        }

        // A new listener is attached on each bind and reports the position at bind time.
        // clickListener must be set before a click, or the click throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clickListener.onItemClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public BrandHouseBeanPage getItem(int position) {
        return items.get(position);
    }

    class CollectVH extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView nameView, priceView, addressIconView, addressView,
                layoutNumView;
        FlowLayout tagsLayout;

        public CollectVH(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.zf_brand_house_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_name);
            priceView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_money);
            addressIconView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address_iconfont);
            addressView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address);
            layoutNumView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_layoutnum);
            tagsLayout = (FlowLayout) itemView.findViewById(R.id.zf_brand_house_item_tags);
        }

        void bind(BrandHouseBeanPage house) {
            imageLoader.loadImage(coverImage, house.getCoverImgUrl(), R.drawable.default_img);
            IconfontUtil.setIcon(context, addressIconView, "#999999", 14, new Icon[]{HaofangIcon.ICON_LOCATION});
            nameView.setText(house.getName());
            priceView.setText(house.getPrice());
            // A missing location leaves the address empty instead of failing.
            addressView.setText(house.getLocation() != null ? house.getLocation().getDescription() : "");
            // A layout number of 0 hides the view. Otherwise the number is followed by the
            // ananzu_house_type string, so 3 shows as 3 plus that text.
            if (house.getLayoutNumber()!=0){
                layoutNumView.setVisibility(View.VISIBLE);
                layoutNumView.setText(house.getLayoutNumber() + context.getResources().getString(R.string.ananzu_house_type));
            }else {
                layoutNumView.setVisibility(View.GONE);
            }
            if (listType == TYPE_COLLECT) {
                // Limits tags to one line. removeAllViews clears tags left from the holder's
                // previous item before the new ones are added.
                tagsLayout.setMaxLines(1);
                tagsLayout.setLastFull(false);
                tagsLayout.removeAllViews();
                List<String> tagList = house.getTags();
                if (tagList != null && tagList.size() > 0) {
                    tagsLayout.setVisibility(View.VISIBLE);
                    for (String name : tagList) {
                        if (name != null ) {
                            // The context is cast to BaseActivity here, so collect rows with tags
                            // need an activity of that type. Null tag names are skipped.
                            TextView tagTV =  LouPanUtils.createSmallTagWithTextColor((BaseActivity)context, name, "#000000", "#333333", null, inflater);
                            tagsLayout.addView(tagTV);
                        }
                    }
                } else {
                    tagsLayout.setVisibility(View.GONE);
                }
            } else {
                tagsLayout.setVisibility(View.GONE);
            }
        }
    }

    class ScatterVH extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView nameView, priceView, addressIconView, addressView,
                areaView, layoutView,logoText,rentTypeView;
        ImageView logoImage;

        public ScatterVH(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.zf_brand_house_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_name);
            rentTypeView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_rentType);
            layoutView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_layout);
            areaView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_area);
            priceView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_money);
            addressIconView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address_iconfont);
            addressView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address);
            logoImage = (ImageView) itemView.findViewById(R.id.zf_brand_house_item_logoUrl);
            logoText = (TextView) itemView.findViewById(R.id.zf_brand_house_item_logotex);
        }

        void bind(BrandHouseBeanPage house) {
            imageLoader.loadImage(coverImage, house.getCoverImgUrl(), R.drawable.default_img);
            nameView.setText(house.getName());
            priceView.setText(house.getPrice());
            layoutView.setText(house.getLayout());
            areaView.setText(house.getArea());
            areaView.setText(house.getArea());
            IconfontUtil.setIcon(context, addressIconView, "#999999", 14, new Icon[]{HaofangIcon.ICON_LOCATION});
            // The address is written only when a location with a non-empty description exists.
            // Otherwise the address is cleared.
            if (house.getLocation() != null && !TextUtils.isEmpty(house.getLocation().getDescription())) {
                addressView.setText(house.getLocation().getDescription());
            } else {
                addressView.setText("");
            }

            // Logo choice: an image when a logo URL is present, otherwise the brand name as text,
            // otherwise neither view is shown.
            if (!TextUtils.isEmpty(house.getLogoUrl())) {
                logoImage.setVisibility(View.VISIBLE);
                logoText.setVisibility(View.GONE);
                imageLoader.loadImage(logoImage,house.getLogoUrl());
            } else {
                if (!TextUtils.isEmpty(house.getBrandName())){
                    logoText.setVisibility(View.VISIBLE);
                    logoImage.setVisibility(View.GONE);
                    logoText.setText(house.getBrandName());
                }else {
                    logoText.setVisibility(View.GONE);
                    logoImage.setVisibility(View.GONE);
                }
            }
            // Rent type 1 selects newstyle_rent_whole_price. Every other value, including 0,
            // selects newstyle_rent_together_price.
            if (house.getRentType() == 1){
                rentTypeView.setText(context.getResources().getString(R.string.newstyle_rent_whole_price));
            }else {
                rentTypeView.setText(context.getResources().getString(R.string.newstyle_rent_together_price));
            }
        }
    }
    /**
     * Implemented by the page to receive the adapter position of a clicked row.
     */
    public interface  OnClickLisener {
        void onItemClick(int position);
    }
}
