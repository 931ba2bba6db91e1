/*
 * Holds the views of one row in the collected-listings list, for one of four house types. The
 * constructor always looks up the swipe menu, root layout and cancel button. It then fills only
 * the field group that matches houseType, through one of four bind methods, and fields of the
 * other groups stay null. Code that reads this holder must use only the group for the type it was
 * built with. The item layout must contain the ids that group looks up.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycollect.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.swipemenu.SwipeMenuLayout;

public class MyCollectViewHolder extends RecyclerView.ViewHolder {
    public SwipeMenuLayout swipeMenu;
    public View rootView;
    /**
     * swipeMenu, rootView and cancelButton are shared by all four types and are bound before the
     * type switch.
     */
    public Button cancelButton;

    // 新房
    public ImageView imageView;
    /**
     * New-house group, with imageView declared just above; filled only by bindNewHouse when
     * houseType is xf, null otherwise.
     */
    public TextView label;
    public TextView title;
    public TextView statusText;
    public TextView regionText;
    public FlowLayout tagFlow;// 房源标签
    public TextView price;
    public TextView area;
    public LinearLayout groupLayout;
    public TextView groupText;
    public ImageView videoIcon;

    // 二手房
    public PuzzleView oldHouseCover;
    /**
     * Old-house group, with oldHouseCover declared just above; filled only for esf.
     */
    public TextView oldHouseTitle;
    public TextView oldHouseInfo;
    public TextView oldHousePrice;
    public TextView oldHouseCommon;
    public TextView oldHouseLabel;
    public TextView oldHouseAddress;

    // 租房
    public PuzzleView rentImages;
    /**
     * Rent group, with rentImages declared just above; filled only for zf.
     */
    public ImageView rentLogo;
    public TextView rentAgentNumber;
    public ViewGroup rentLocationLayout;
    public TextView rentBrandName;
    public ViewGroup couponLayout;
    public TextView couponText1;
    public TextView couponText2;
    public RelativeLayout sourceLayout;
    public TextView locationText;
    public TextView decorationLabel;
    public TextView rentLabel;
    public TextView rentTitle;
    public TextView rentStyle;
    public ViewGroup priceLayout;
    public TextView rentPrice;
    public TextView rentMonthPay;
    public TextView locationLabel;

    // 小区
    public PuzzleView xqCover;
    /**
     * Community group, with xqCover declared just above; filled only for xq.
     */
    public TextView xqName;
    public TextView xqLocation;
    public TextView xqDesc;
    public TextView xqPrice;

    private String houseType;

    public MyCollectViewHolder(View itemView, String houseType) {
        super(itemView);
        // A null itemView returns here, leaving every field, including houseType, unset.
        if (itemView == null) return;
        swipeMenu = itemView.findViewById(R.id.swipe);
        rootView = itemView.findViewById(R.id.root_layout);
        cancelButton = itemView.findViewById(R.id.cancel_btn);
        this.houseType = houseType;
        // There is no default branch: an unknown type binds only the three shared views, and a
        // null houseType throws NullPointerException here.
        switch (houseType) {
            case "xf":
                bindNewHouse(this, itemView);
                break;
            case "esf":
                bindOldHouse(this, itemView);
                break;
            case "zf":
                bindRentHouse(this, itemView);
                break;
            case "xq":
                bindCommunity(this, itemView);
                break;
        }
    }

    /**
     * Looks up the new-house row views. An id missing from the inflated layout leaves its field
     * null rather than failing here.
     */
    private void bindNewHouse(MyCollectViewHolder holder, View view) {
        holder.imageView = view.findViewById(R.id.image);
        holder.label = view.findViewById(R.id.tv_label);
        holder.title = view.findViewById(R.id.tv_title);
        holder.statusText = view.findViewById(R.id.tv_status);
        holder.regionText = view.findViewById(R.id.tv_region_layout);
        holder.tagFlow = view.findViewById(R.id.flowLayout_tag);
        holder.price = view.findViewById(R.id.tv_price);
        holder.area = view.findViewById(R.id.tv_area);
        holder.groupLayout = view.findViewById(R.id.layout_group);
        holder.groupText = view.findViewById(R.id.tv_group);
        holder.videoIcon = view.findViewById(R.id.iv_video);
    }

    /**
     * oldHouseLabel uses the same tv_label id as the new-house label and rentLabel, so each type's
     * layout supplies its own view with that id.
     */
    private void bindOldHouse(MyCollectViewHolder holder, View view) {
        holder.oldHouseCover = view.findViewById(R.id.oldHouseCover);
        holder.oldHouseTitle = view.findViewById(R.id.oldHouseTitle);
        holder.oldHouseInfo = view.findViewById(R.id.oldHouseInfoText);
        holder.oldHousePrice = view.findViewById(R.id.oldHousePriceText);
        holder.oldHouseCommon = view.findViewById(R.id.oldHouseCommonText);
        holder.oldHouseLabel = view.findViewById(R.id.tv_label);
        holder.oldHouseAddress = view.findViewById(R.id.oldHouseInfoAddressText);
    }

    /**
     * The location label and text are searched inside rentLocationLayout rather than the whole
     * row. That container must therefore be looked up first, and if it is missing those two
     * lookups throw NullPointerException.
     */
    private void bindRentHouse(MyCollectViewHolder holder, View view) {
        holder.rentImages = view.findViewById(R.id.rent_house_item_img_ll);
        holder.rentLogo = view.findViewById(R.id.rent_house_item_logo);
        holder.rentAgentNumber = view.findViewById(R.id.rent_house_item_agent_number);
        holder.rentLocationLayout = view.findViewById(R.id.rent_house_item_location_ll);
        holder.rentBrandName = view.findViewById(R.id.rent_house_item_brand_name);
        holder.couponLayout = view.findViewById(R.id.rent_house_item_coupon_ly);
        holder.couponText1 = view.findViewById(R.id.rent_house_item_coupon_tv1);
        holder.couponText2 = view.findViewById(R.id.rent_house_item_coupon_tv2);
        holder.sourceLayout = view.findViewById(R.id.rent_house_item_source_rl);
        holder.locationLabel = holder.rentLocationLayout.findViewById(R.id.rent_house_item_location_label);
        holder.locationText = holder.rentLocationLayout.findViewById(R.id.rent_house_item_location);
        holder.decorationLabel = view.findViewById(R.id.decoration_lable);
        holder.rentLabel = view.findViewById(R.id.tv_label);
        holder.rentTitle = view.findViewById(R.id.rent_house_item_title);
        holder.rentStyle = view.findViewById(R.id.rent_house_item_style);
        holder.priceLayout = view.findViewById(R.id.rent_house_item_price_ll);
        holder.rentPrice = view.findViewById(R.id.rent_house_item_price);
        holder.rentMonthPay = view.findViewById(R.id.rent_house_item_month_pay);
    }

    /**
     * Binds the five community views. Like the other bind methods it writes through the holder
     * parameter, which the constructor always passes as this.
     */
    private void bindCommunity(MyCollectViewHolder holder, View view) {
        holder.xqCover = view.findViewById(R.id.xqHouseCover);
        holder.xqName = view.findViewById(R.id.xqName);
        holder.xqLocation = view.findViewById(R.id.xqLocation);
        holder.xqDesc = view.findViewById(R.id.xqDec);
        holder.xqPrice = view.findViewById(R.id.xqPrice);
    }
}
