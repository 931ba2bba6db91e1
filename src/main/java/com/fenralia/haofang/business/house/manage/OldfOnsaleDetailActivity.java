/*
 * Displays one house listing handed over in the launching Intent. start() stores the entity under
 * the key "mHouseEntity", and the subclass OldfOnsaleDetailActivity_ reads it into houseEntity,
 * binds the annotated views and then calls setupViews. setupViews styles the empty-state view and
 * back label, then calls bindHouseData. When no entity arrived, bindHouseData shows the page error
 * view; otherwise it fills each text field and hands the image list to showHouseImages.
 * showHouseImages turns that list into trimmed URL strings and places a pager fragment in the
 * lpd_view_page_fl container, and tapping an item opens SingleAlbumActivity at the tapped index.
 */
package com.fenralia.haofang.business.house.manage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.manage.draft.fragment.EsfOnsaleDetailViewPagerFragment;
import com.fenralia.haofang.business.house.manage.draft.fragment.EsfOnsaleDetailViewPagerFragment_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.SingleAlbumActivity;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.NestedFixScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

/**
 * The annotations in this class are acted on by OldfOnsaleDetailActivity_, so that subclass is the
 * class to launch.
 */
@EActivity(R.layout.activity_oldf_onsale_detail)
public class OldfOnsaleDetailActivity extends BaseActivity {

    @ViewById(R.id.esf_house_back_tv)
    TextView backTextView;

    @Click(R.id.esf_house_back_tv)
    void onBackClick() {
        finish();
    }

    //滚动scrollview
    @ViewById(R.id.scroll_view)
    NestedFixScrollView scrollView;

    @ViewById(R.id.empt_fl)
    EmptyViewProxy emptyView;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.oldf_onsale_area_name)
    TextView areaNameText;

    @ViewById(R.id.oldf_onsale_building_text)
    TextView buildingText;

    @ViewById(R.id.oldf_onsale_unit_text)
    TextView unitText;

    @ViewById(R.id.oldf_onsale_room_text)
    TextView roomText;

    @ViewById(R.id.oldf_onsale_price_text)
    TextView priceText;

    @ViewById(R.id.oldf_onsale_space_text)
    TextView spaceText;

    @ViewById(R.id.oldf_onsale_floor_text)
    TextView floorText;

    @ViewById(R.id.oldf_onsale_layout_text)
    TextView layoutText;

    @ViewById(R.id.oldf_onsale_direction_text)
    TextView directionText;

    @ViewById(R.id.oldf_onsale_decoration_text)
    TextView decorationText;

    @ViewById(R.id.oldf_onsale_style_text)
    TextView styleText;

    @ViewById(R.id.oldf_onsale_detail_text)
    TextView detailText;

    /**
     * Filled from the Intent extra "mHouseEntity". When that extra is absent it stays null, and
     * bindHouseData shows the page error view instead of data.
     */
    @Extra("mHouseEntity")
    EsfPublishEntity houseEntity;

    @DimensionPixelOffsetRes(R.dimen.interval_tiny_little_dimen)
    int tinyIntervalDimen;

    public static void start(Context context, EsfPublishEntity entity) {
        Intent intent = new Intent();
        intent.setClass(context, OldfOnsaleDetailActivity_.class);
        intent.putExtra("mHouseEntity", entity);
        context.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        IconfontUtil.addIcon(this, backTextView, new Icon[]{HaofangIcon.IC_BACK});

        // 渲染数据
        bindHouseData();
    }

    /**
     * 房源照片
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void showHouseImages(List<EsfPublishEntity.Image> imgUrls, final String action_name) {
        if (!isFinishing() && imgUrls != null && imgUrls.size() != 0) {
            final ArrayList<String> urls = new ArrayList<>();
            for (EsfPublishEntity.Image image : imgUrls) {
                // Blank and null URLs are dropped and the rest are trimmed. For " a.jpg ", "" and
                // "b.jpg" the list becomes "a.jpg", "b.jpg" with a total count of 2, so a list of
                // only blank URLs still installs a pager with count 0.
                if (!TextUtils.isEmpty(image.getUrl())) {
                    urls.add(image.getUrl().trim());
                }
            }

            final EsfOnsaleDetailViewPagerFragment imagesFragment = new EsfOnsaleDetailViewPagerFragment_();
            imagesFragment.setSourceText(action_name);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The tap handler captures the same urls list that is given to the pager, so the
            // position it receives indexes correctly into the list passed on to
            // SingleAlbumActivity.
            imagesFragment.setItemClickListener(new EsfOnsaleDetailViewPagerFragment.OnImgItemClickListener() {
                @Override
                public void onItemClick(int position, String imgUrl) {
                    SingleAlbumActivity.start(mContext, 3, 0, urls.size(), urls, position);
                }
            });
            imagesFragment.setImageUrls(urls);
            imagesFragment.setTotalCount(urls.size());
            ft.replace(R.id.lpd_view_page_fl, imagesFragment);
            // Unlike commit, this does not throw once the activity state has been saved, but the
            // replacement may then be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Forwards to emptyView, so it may be called only after the views are bound; before that,
     * emptyView is still null.
     */
    public void setTargetView(View view) {
        emptyView.setTargetView(view);
    }


    /**
     * 给房源详情绑定数据
     */
    private void bindHouseData() {
        if (houseEntity != null) {
            String action_name = null;
            if (houseEntity.getHouse_status() != null)
                action_name = houseEntity.getHouse_status().getStatus_name();
            showHouseImages(houseEntity.getImages(), action_name);

            //房源信息　
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(houseEntity.getCity_name())) {
                sb.append(houseEntity.getCity_name().trim());
            }
            if (!TextUtils.isEmpty(houseEntity.getXq_name())) {
                sb.append(" " + houseEntity.getXq_name().trim());
            }
            areaNameText.setText(sb.toString());
            if (!TextUtils.isEmpty(houseEntity.getLoudong_number())) {
                buildingText.setText(houseEntity.getLoudong_number().trim() + getResources().getString(R.string.newstyle_rent_floor_number_footer));
            }
            if (!TextUtils.isEmpty(houseEntity.getDanyuan_number())) {
                unitText.setText(houseEntity.getDanyuan_number().trim() + getResources().getString(R.string.newstyle_rent_unit_number_footer));
            }
            if (!TextUtils.isEmpty(houseEntity.getRoom_numer())) {
                roomText.setText(houseEntity.getRoom_numer().trim() + getResources().getString(R.string.newstyle_rent_room_number_footer));
            }
            // The price text is written only when a unit exists. A price of 350 with unit "U"
            // shows "350U" (the number as Java prints it), and a price of zero or less shows
            // "--U". With no unit, even a positive price leaves the field untouched.
            if (!TextUtils.isEmpty(houseEntity.getTotal_price_unit())) {
                if (houseEntity.getTotal_price() > 0) {
                    String priceTxt = houseEntity.getTotal_price() + houseEntity.getTotal_price_unit();
                    priceText.setText(priceTxt);
                } else {
                    String priceTxt = "--" + houseEntity.getTotal_price_unit();
                    priceText.setText(priceTxt);
                }
            }
            // Same rule as the price: no unit means no text, and an area of zero or less shows
            // "--" followed by the unit.
            if (!TextUtils.isEmpty(houseEntity.getArea_unit())) {
                if (houseEntity.getArea() > 0) {
                    String spaceTxt = houseEntity.getArea() + houseEntity.getArea_unit();
                    spaceText.setText(spaceTxt);
                } else {
                    String spaceTxt = "--" + houseEntity.getArea_unit();
                    spaceText.setText(spaceTxt);
                }
            }

            // Unlike the other fields, this one is always set with no emptiness check. It joins
            // the location label, floor, floor word, a space, the total label, floor_max and the
            // floor word again.
            String floorTxt = getResources().getString(R.string.newstyle_rent_room_location) + houseEntity.getFloor()
                    + getResources().getString(R.string.newstyle_rent_room_floor_text) + " " + getResources().getString(R.string.newstyle_rent_room_sum)
                    + houseEntity.getFloor_max() + getResources().getString(R.string.newstyle_rent_room_floor_text);
            floorText.setText(floorTxt);

            if (!TextUtils.isEmpty(houseEntity.getHouse_layout())) {
                layoutText.setText(houseEntity.getHouse_layout().trim());
            }
            if (!TextUtils.isEmpty(houseEntity.getDirection())) {
                directionText.setText(houseEntity.getDirection().trim());
            }
            if (!TextUtils.isEmpty(houseEntity.getDecoration())) {
                decorationText.setText(houseEntity.getDecoration().trim());
            }
            if (!TextUtils.isEmpty(houseEntity.getHouse_type())) {
                styleText.setText(houseEntity.getHouse_type().trim());
            }

            // An empty description is replaced by the community_no_data string.
            if (!TextUtils.isEmpty(houseEntity.getDescription())) {
                detailText.setText(houseEntity.getDescription().trim());
            } else {
                detailText.setText(R.string.community_no_data);
            }
        } else {
            showPageErrorFragment();
        }
    }
}
