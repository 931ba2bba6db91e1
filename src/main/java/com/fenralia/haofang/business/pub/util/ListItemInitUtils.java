/*
 * Binds listing data onto reusable Android list-row views for the new-home, second-hand, rental,
 * brand-apartment, overseas, loan and order lists. Most public binders take an activity, a row
 * view that may be recycled, and a bean. They return null when the activity or bean is null, and
 * inflate a fresh row only when no view is passed. They then look up child views and overwrite
 * their text, images and visibility before returning the row to the adapter. Three rental binders
 * share inflateZfItem, which hides layout parts rentals do not use, and bindZfItem, which fills
 * the common fields, while tag chips go into FlowLayouts that are emptied first.
 */
package com.fenralia.haofang.business.pub.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.HFDCalculatePerBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanLoupanBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListTag;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.HouseZfTag;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBean;
import com.fenralia.haofang.api.entity.house.zf.HouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Every member is static, and the private constructor below keeps the class from being
 * instantiated.
 */
public class ListItemInitUtils {
    private ListItemInitUtils() {

    }

    /**
     * Fills a new-home row; root is used only at inflation, and needBottomDiver decides whether
     * the bottom divider is shown.
     */
    public static View bindNewHouseItem(BaseActivity activity, View view, NewHouseItem data, ViewGroup root, boolean needBottomDiver) {

        // With no activity there is nothing to inflate with, and with no data nothing to show, so
        // null goes back to the caller, who must handle it.
        if (activity == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating against root with attachToRoot false gives the row the parent's layout
        // parameters but leaves adding it to the adapter; a passed-in view is reused, and each
        // field below is rewritten for the new item.
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_new_house_list_small, root, false);
        }
        ImageView mIvIamage = (ImageView) view.findViewById(R.id.image);
        // If the image loader throws, the placeholder is set as the background instead, so the row
        // still renders.
        try {
            ImageLoader.getInstance().displayWithPlaceholder(mIvIamage, data.getPicUrl(), R.drawable.default_img);
        } catch (Exception e) {
            mIvIamage.setBackgroundResource(R.drawable.default_img);
        }

        // The label chip is hidden, not just emptied, when there is no label, so a recycled row
        // does not show the previous item's label.
        if (!TextUtils.isEmpty(data.getLabel())) {
            view.findViewById(R.id.tv_label).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_label)).setText(data.getLabel());
        } else {
            view.findViewById(R.id.tv_label).setVisibility(View.GONE);
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(data.getTitle());
        // Caps the title width at the screen width minus 210 dp; for example, on a 1080 px wide
        // screen where 210 dp converts to 630 px, the title may be at most 450 px wide.
        tvTitle.setMaxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtil.dip2px(activity, 210));

        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvStatus.setText(data.getSalesStateName());
        Drawable drawable = null;
        // Picks the status chip background from the numeric sales state: 3 and 6 have their own
        // shapes, while 1 and any other value share the wait-sale shape, so an unknown state still
        // gets a background.
        switch (data.getSalesState()) {
            case 1:
                drawable = activity.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
                break;

            case 3:
                drawable = activity.getResources().getDrawable(R.drawable.shape_on_sale_corner_solid_1dp);
                break;
            case 6:
                drawable = activity.getResources().getDrawable(R.drawable.shape_gray_corner_solid_1dp);
                break;
            default:
                drawable = activity.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
                break;
        }
        tvStatus.setBackground(drawable);

        TextView tvAddress = (TextView) view.findViewById(R.id.tv_region_layout);
        // Builds the address from up to three optional parts, adding a separator only when
        // something precedes it; region "A", section "B" and type "C" give "A-B · C", a missing
        // region gives "B · C", and all three empty leave the text blank.
        String addr = "";
        if (!TextUtils.isEmpty(data.getRegion())) {
            addr += data.getRegion();
        }
        if (!TextUtils.isEmpty(data.getSection())) {
            if (!TextUtils.isEmpty(addr)) {
                addr = addr + "-" + data.getSection();
            } else {
                addr = data.getSection();
            }
        }

        if (!TextUtils.isEmpty(data.getEstateType())) {
            if (!TextUtils.isEmpty(addr)) {
                addr = addr + " · " + data.getEstateType();
            } else {
                addr = data.getEstateType();
            }
        }
        tvAddress.setText(addr);

        FlowLayout mFlowLayout = (FlowLayout) view.findViewById(R.id.flowLayout_tag);
        mFlowLayout.setHorizontalSpacing(DensityUtil.dip2px(activity, 4));
        // The flow layout is emptied before tags are added because a recycled row still holds the
        // chips of its previous item.
        mFlowLayout.removeAllViews();
        if (data.getTags() != null && data.getTags().size() != 0) {
            for (String str : data.getTags()) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                // replaceAll treats the first string resource as a regular expression and swaps
                // each match for the second; a tag that is blank after this and after trimming
                // gets no chip.
                str = str.replaceAll(activity.getString(R.string.special_blank), activity.getString(R.string.blank_text));
                if (!TextUtils.isEmpty(str.trim())) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_tag_nb, mFlowLayout,
                            false);
                    tv.setText(str.trim());

                    mFlowLayout.addView(tv);
                }
            }
        }
        // An empty unit price shows the not-for-sale string rather than an empty field.
        if (TextUtils.isEmpty(data.getUnitPrice())) {
            ((TextView) view.findViewById(R.id.tv_price)).setText(activity.getResources().getString(R.string.nbs_no_sail));
        } else {
            ((TextView) view.findViewById(R.id.tv_price)).setText(data.getUnitPrice());
        }
        ((TextView) view.findViewById(R.id.tv_area)).setText(data.getArea());
        // The group area shows only when the bean carries a team text and is hidden otherwise, so
        // recycled rows do not keep a stale group.
        if (!TextUtils.isEmpty(data.getTeam())) {
            view.findViewById(R.id.layout_group).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tv_group)).setText(data.getTeam());
        } else {
            view.findViewById(R.id.layout_group).setVisibility(View.GONE);
        }


        view.findViewById(R.id.iv_video).setVisibility(data.getHasVideo() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video);
        // The single iv_video view shows one icon: video takes precedence, the panorama icon
        // appears only without video, and with neither the view is hidden; this branch decides the
        // final visibility, overriding the line above.
        if (data.getHasVideo() == 1) {
            ivVideo.setImageResource(R.drawable.tags_list_video);
            ivVideo.setVisibility(View.VISIBLE);
        } else if (data.getHasVideo() != 1 && data.getHasPano() == 1) {
            ivVideo.setImageResource(R.drawable.tags_list_vr);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        //分割线
        View divider = view.findViewById(R.id.bottom_divider);
        if (needBottomDiver) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 设置标签文字和颜色
     * @param tagOne      标签文字
     * @param tagOneColor 标签背景及边框颜色
     * @param tagTwo      标签文字颜色
     */
    public static void setTagStyle(final TextView textView, String tagOne, String tagOneColor, String tagTwo) {
        // Empty inputs fall back to defaults (no text, black fill and border, white text), so
        // callers may pass null for any of them, as bindEsfListItem does for the text color.
        if (TextUtils.isEmpty(tagOne)) {
            tagOne = "";
        }
        if (TextUtils.isEmpty(tagOneColor)) {
            tagOneColor = "#000000";
        }
        if (TextUtils.isEmpty(tagTwo)) {
            tagTwo = "#ffffff";
        }
        DevUtil.i("pcx", "二手房 标签 "+tagOne);
        // The background must already be a GradientDrawable or the cast throws; mutate gives this
        // view its own drawable state, so recoloring one label does not recolor other views whose
        // backgrounds came from the same resource.
        GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
        // Border and fill take the same color with a 1 px stroke, so the border blends into the
        // fill.
        myGrad.setStroke(1, CommonUtil.parseColor(tagOneColor));
        myGrad.setColor(CommonUtil.parseColor(tagOneColor));
        textView.setText(tagOne);
        textView.setTextColor(CommonUtil.parseColor(tagTwo));
    }


    /**
     * Fills a viewing-tour building row; the row is inflated with no parent, so the layout_
     * attributes on its root do not become layout parameters, and image-loader failures are not
     * caught here.
     */
    public static View bindKftSimpleLoupan(BaseActivity activity, View view, KftSimpleLoupanBean bean) {
        FlowLayout mFlowLayout;
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (view == null) {
            view = inflater.inflate(R.layout.item_kft_simpleloupan_list, null);
        }

        ImageView imageView = ViewHolder.get(view, R.id.kft_simple_loupan_img);
        ImageLoader.getInstance().displayWithPlaceholder(imageView, bean.getsImg(), R.drawable.default_img);

        TextView tv_title = ViewHolder.get(view, R.id.kft_simple_loupan_title_tv);
        tv_title.setText(bean.getsName());

        TextView tv_location = ViewHolder.get(view, R.id.kft_layout_location_tv_new);
        TextView tv_everyprice = ViewHolder.get(view, R.id.kft_area_everyprice_tv);
        TextView tv_priceunit = ViewHolder.get(view, R.id.kft_area_priceunit_tv);
        tv_location.setText(bean.getsRegion());
        // An empty price shows the to-be-confirmed string and hides the unit, so no unit stands
        // beside the placeholder.
        if (TextUtils.isEmpty(bean.getsPrice())) {//空价格情况特殊处理
            tv_everyprice.setText(activity.getResources().getString(R.string.hw_price_wait_for_sure));
            tv_priceunit.setVisibility(View.GONE);
        } else {
            tv_everyprice.setText(bean.getsPrice());
            tv_priceunit.setVisibility(View.VISIBLE);
        }

        TextView tv_signup =  ViewHolder.get(view, R.id.kft_person_signup_tv);
        // The sign-up line joins a prefix string, the signed count and a suffix string.
        String text = activity.getResources().getString(R.string.kanfangtuan_only) + bean.getSigned_num() + activity.getResources().getString(R.string.kanfangtuan_signup_peple);
        // The colored span runs from index 2 up to five characters before the end, set by position
        // rather than by the two resource strings' lengths; a 12-character text gets indexes 2
        // through 6 colored, and changing either resource's length shifts which characters are
        // colored.
        int lastIndex = text.length() - 5;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4400")), 2, lastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_signup.setText(style);


        TextView tv_newtotal_unit = (TextView) ViewHolder.get(view, R.id.kft_layout_total_price_tv_unit_new);
        TextView tv_newtotal = (TextView) ViewHolder.get(view, R.id.kft_layout_total_price_tv_new);
        // Total price and unit show only as a pair; if either is empty, the unit is hidden and the
        // undecided-price string takes the price slot.
        if (TextUtils.isEmpty(bean.getsNewTotalPrices()) || TextUtils.isEmpty(bean.getsNewTotalUnit())) {
            tv_newtotal_unit.setVisibility(View.GONE);
            tv_newtotal.setText(activity.getResources().getString(R.string.nbs_priceforall_notdecide));
        } else {
            tv_newtotal_unit.setVisibility(View.VISIBLE);
            tv_newtotal.setText(bean.getsNewTotalPrices());
            tv_newtotal_unit.setText(bean.getsNewTotalUnit());
        }

        // Feature chips are limited to one line, and the layout is emptied first so a recycled row
        // holds only this item's features; entries that are null or have an empty title are
        // skipped.
        mFlowLayout = ViewHolder.get(view, R.id.kft_layout_favor_msg_tv_new);
        mFlowLayout.setVisibility(View.VISIBLE);
        mFlowLayout.setMaxLines(1);
        mFlowLayout.setLastFull(false);
        mFlowLayout.removeAllViews();
        List<LouPanBean.FeatureEntity> favor = bean.getaFeatureTags();
        if (favor != null && favor.size() > 0) {
            for (LouPanBean.FeatureEntity mFavor : favor) {
                if (mFavor == null || TextUtils.isEmpty(mFavor.getTitle())) {
                    continue;
                }
                TextView l = LouPanUtils.createFeatureTagWithTextColor(activity, mFavor.getTitle(), "#99ff4400", "#ff4400", null, inflater);
                mFlowLayout.addView(l);
            }
        }

        TextView tv_allprice =  ViewHolder.get(view, R.id.kft_area_all_tv);
        // An empty main-door value is written as "" so a recycled row does not keep the previous
        // item's text.
        if(!TextUtils.isEmpty(bean.getaMainDoor())){
            tv_allprice.setText(bean.getaMainDoor());
        }else{
            tv_allprice.setText("");
        }

        return view;
    }

    /**
     * Fills a second-hand-house row; rootView_isTheme_background chooses the background only when
     * a new row is inflated, so a passed-in view keeps its existing background.
     */
    public static View bindEsfListItem(BaseActivity activity, View view, EsfListBean bean, boolean rootView_isTheme_background) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (view == null) {
            view = inflater.inflate(R.layout.esf_item_house_list_new, null);
            if (rootView_isTheme_background) {
                view.setBackgroundResource(R.color.hfstd_color_theme_background);
            } else {
                view.setBackgroundResource(R.drawable.list_item_background_nodivider);
            }
        }

        // The GPS distance and its label are hidden on every call in this list.
        ViewHolder.get(view, R.id.item_house_list_gps_distance_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);

        TextView tv_sold_out = ViewHolder.get(view, R.id.tv_sold_out);
        // When is_revocated is 1 the sold-out marker shows; any other value hides it.
        if (bean.getIs_revocated() == 1) {
            tv_sold_out.setVisibility(View.VISIBLE);
        } else {
            tv_sold_out.setVisibility(View.GONE);
        }

        // A trial_identifier of 1 shows the auth chip; other values hide it.
        if (bean.getTrial_identifier() == 1) {
            ViewHolder.get(view, R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(view, R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
        }

        //house_price_down == 1代表降价
        TextView tv_pricedown = ViewHolder.get(view, R.id.tv_house_price_down);
        // The price-down chip is drawn as an icon-font glyph colored through IconFontUtil; any
        // value other than 1 hides it.
        if (bean.getHouse_price_down() == 1) {
            tv_pricedown.setVisibility(View.VISIBLE);
            IconFontUtil.setIconTextColor(activity, "#66bd2b", tv_pricedown, new int[]{R.string.string_icon_price_down});
        } else {
            tv_pricedown.setVisibility(View.GONE);
        }


        RoundedImageView imageView = ViewHolder.get(view, R.id.item_house_list_iv);
        // A loader failure falls back to the placeholder background; the title set below has
        // newlines stripped, and replace needs a non-null title or it throws.
        try {
            ImageLoader.getInstance().displayWithPlaceholder(imageView, bean.getImage_url(), R.drawable.default_img);
        } catch (Exception e) {
            imageView.setBackgroundResource(R.drawable.default_img);
        }

        ((TextView) ViewHolder.get(view, R.id.item_house_list_title_tv)).setText(bean.getTitle().replace("\n", ""));
        ((TextView) ViewHolder.get(view, R.id.item_house_list_area_tv)).setText(bean.getDistrict_name());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_comm_tv)).setText(bean.getComm_name());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_zzhz_tv)).setText(bean.getRoom_info());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_house_type_tv)).setText(bean.getSpace());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_price_tv)).setText(Integer.toString(bean.getTotal_price()));
        ((TextView) ViewHolder.get(view, R.id.item_house_list_price_unit_tv)).setText(bean.getPrice_unit());

        // With an empty unit the average view becomes INVISIBLE and keeps its space; otherwise
        // number and unit are joined directly, so 25000 and "/m²" give "25000/m²".
        if (TextUtils.isEmpty(bean.getAverageprice_unit())) {
            ViewHolder.get(view, R.id.item_house_list_average_tv).setVisibility(View.INVISIBLE);
        } else {
            ViewHolder.get(view, R.id.item_house_list_average_tv).setVisibility(View.VISIBLE);
            ((TextView) ViewHolder.get(view, R.id.item_house_list_average_tv)).setText(bean.getAverage_price() + bean.getAverageprice_unit());
        }

        //房源tag
        FlowLayout fl_favor = ViewHolder.get(view, R.id.house_layout_favor_msg_tv_oldhouse);
        // At most one line of chips; the layout is emptied so a recycled row shows only this
        // item's tags, and null entries are skipped while empty names still get a chip.
        fl_favor.setVisibility(View.VISIBLE);
        fl_favor.setMaxLines(1);  //限制1行
        fl_favor.setLastFull(false);
        fl_favor.removeAllViews();
        List<EsfListTag> tag_new = bean.getTag_new();
        if (tag_new != null && tag_new.size() > 0) {
            for (EsfListTag tag : tag_new) {
                if (tag == null) {
                    continue;
                }
                TextView l = LouPanUtils.createFeatureTagWithTextColor(activity, tag.getName(), "#99ff4400", "#ff4400", null, inflater);
                fl_favor.addView(l);
            }
        }

        //房源标签   房源简介
        List<EsfSpecialtyTag> esfSpecialtyTagList = bean.getSpecialty_tags();

        TextView tv_label_specialty_1 = ViewHolder.get(view, R.id.item_house_list_label_specialty_1);
        TextView tv_label_speciality_tv1 = ViewHolder.get(view, R.id.item_house_list_label_specialty_tv1);
        TextView tv_label_specialty_2 = ViewHolder.get(view, R.id.item_house_list_label_specialty_2);
        TextView tv_label_speciality_tv2 = ViewHolder.get(view, R.id.item_house_list_label_specialty_tv2);
        View esf_specialty_line = ViewHolder.get(view, R.id.esf_specialty_line);

        LinearLayout lly_specialy_1 = ViewHolder.get(view, R.id.item_house_list_label_specialty_lly1);
        LinearLayout lly_specialy_2 = ViewHolder.get(view, R.id.item_house_list_label_specialty_lly2);

        // Both specialty texts and marks, both rows and the separator are reset first, so a
        // recycled row keeps none of the previous item's specialty tags when the new list is null,
        // empty or short.
        tv_label_specialty_1.setText("");
        tv_label_speciality_tv1.setText("");
        tv_label_specialty_2.setText("");
        tv_label_speciality_tv2.setText("");

        lly_specialy_1.setVisibility(View.GONE);
        lly_specialy_2.setVisibility(View.GONE);
        esf_specialty_line.setVisibility(View.GONE);

        // Only the first two specialty tags are shown and any later ones are ignored, with the
        // separator shown once at least one row is filled; three tags fill rows one and two, and
        // one tag leaves row two hidden.
        if (esfSpecialtyTagList != null) {
            int tagCount = esfSpecialtyTagList.size();
            if (tagCount > 0) {
                if (tagCount >= 1) {
                    // Passing null as the text color makes setTagStyle use white text; the mark's
                    // background comes from the tag's own color.
                    setTagStyle(tv_label_specialty_1, esfSpecialtyTagList.get(0).getMark(), esfSpecialtyTagList.get(0).getBg_color(), null);
                    tv_label_speciality_tv1.setText(esfSpecialtyTagList.get(0).getDesc());
                    lly_specialy_1.setVisibility(View.VISIBLE);
                    esf_specialty_line.setVisibility(View.VISIBLE);
                }
                if (tagCount >= 2) {
                    setTagStyle(tv_label_specialty_2, esfSpecialtyTagList.get(1).getMark(), esfSpecialtyTagList.get(1).getBg_color(), null);
                    tv_label_speciality_tv2.setText(esfSpecialtyTagList.get(1).getDesc());
                    lly_specialy_2.setVisibility(View.VISIBLE);
                    esf_specialty_line.setVisibility(View.VISIBLE);
                }
            }
        }


        return view;
    }


    /**
     * 设置标签：文字和边框用同一颜色，color 可带或不带 "#"，空时为黑色
     */
    public static void initLabel(TextView textView, String text, String color) {
        if (TextUtils.isEmpty(color)) {
            color = "#000000";
        }
        int labelColor = CommonUtil.parseColor(color);
        // A new GradientDrawable per call means the label never shares its background with another
        // view; it has a transparent fill, 1 dp rounded corners and a 1 px border in the label
        // color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(DensityUtil.dip2px(textView.getContext(), 1));
        drawable.setStroke(1, labelColor);
        textView.setBackground(drawable);
        textView.setTextColor(labelColor);
        // A null text becomes an empty string, so a recycled label is cleared instead of keeping
        // old text.
        textView.setText(text == null ? "" : text);
    }

    /**
     * 同 initLabel
     */
    public static void setLabel(TextView textView, String text, String color) {
        initLabel(textView, text, color);
    }

    /**
     * 填充新房楼盘条目，布局同 bindNewHouseItem
     */
    public static View initLouPanItemView(BaseActivity activity, View view, LouPanBean data, ViewGroup root, boolean needBottomDiver) {
        if (activity == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Uses the same layout resource and inflation against root as bindNewHouseItem, so both
        // binders fill identical row structures.
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_new_house_list_small, root, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.image);
        try {
            ImageLoader.getInstance().displayWithPlaceholder(image, data.getsImg(), R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        // This bean has no label or team, so the label chip here and the group area further down
        // are hidden on every call.
        view.findViewById(R.id.tv_label).setVisibility(View.GONE);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(data.getsName());
        tvTitle.setMaxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtil.dip2px(activity, 210));

        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvStatus.setText(data.getsSaleStatus());
        // Uses the same chip backgrounds as bindNewHouseItem: IDs 3 and 6 have their own shapes
        // and any other ID gets the wait-sale one; the chip is hidden when the status text is
        // empty.
        switch (data.getiSaleStatusID()) {
            case 3:
                tvStatus.setBackgroundResource(R.drawable.shape_on_sale_corner_solid_1dp);
                break;
            case 6:
                tvStatus.setBackgroundResource(R.drawable.shape_gray_corner_solid_1dp);
                break;
            default:
                tvStatus.setBackgroundResource(R.drawable.shape_wait_sale_corner_solid_1dp);
                break;
        }
        tvStatus.setVisibility(TextUtils.isEmpty(data.getsSaleStatus()) ? View.GONE : View.VISIBLE);

        ((TextView) view.findViewById(R.id.tv_region_layout)).setText(data.getsRegion());

        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flowLayout_tag);
        flowLayout.setHorizontalSpacing(DensityUtil.dip2px(activity, 4));
        flowLayout.removeAllViews();
        List<LouPanBean.FeatureEntity> features = data.getaFeatureTags();
        // Feature titles are trimmed but not run through the blank-character replacement that
        // bindNewHouseItem applies; null entries and empty titles are skipped.
        if (features != null) {
            for (LouPanBean.FeatureEntity feature : features) {
                if (feature == null || TextUtils.isEmpty(feature.getTitle())) {
                    continue;
                }
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag_nb, flowLayout, false);
                tv.setText(feature.getTitle().trim());
                flowLayout.addView(tv);
            }
        }

        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        // An empty price shows the not-for-sale string; otherwise price and unit are joined, with
        // a null unit read as empty, so "32000" and "/m²" give "32000/m²".
        if (TextUtils.isEmpty(data.getsPrice())) {
            tvPrice.setText(activity.getString(R.string.nbs_no_sail));
        } else {
            tvPrice.setText(data.getsPrice() + (data.getsListPriceUnit() == null ? "" : data.getsListPriceUnit()));
        }
        ((TextView) view.findViewById(R.id.tv_area)).setText(data.getaMainDoor());
        view.findViewById(R.id.layout_group).setVisibility(View.GONE);

        ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video);
        // Video takes precedence over panorama for the single icon, and with neither the icon is
        // hidden.
        if (data.getHas_video() == 1) {
            ivVideo.setImageResource(R.drawable.tags_list_video);
            ivVideo.setVisibility(View.VISIBLE);
        } else if (data.getHas_panorama() == 1) {
            ivVideo.setImageResource(R.drawable.tags_list_vr);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        view.findViewById(R.id.bottom_divider).setVisibility(needBottomDiver ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * 同 initLouPanItemView
     */
    public static View getLouPanItemView(BaseActivity activity, View view, LouPanBean data, ViewGroup root, boolean needBottomDiver) {
        return initLouPanItemView(activity, view, data, root, needBottomDiver);
    }

    /**
     * 填充户型条目：户型图、户型名、居室、面积、总价、销售状态和 VR 标记
     */
    public static View initLayoutItemView(BaseActivity activity, View view, LayoutBean data) {
        if (activity == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_onsell_house_type_layout, null);
        }
        ImageView image = ViewHolder.get(view, R.id.onsell_house_layout_img);
        // Prefers the big image and falls back to sImg; when both are empty, the placeholder
        // resource is set directly without going through the loader.
        String imgUrl = !TextUtils.isEmpty(data.getBig_img()) ? data.getBig_img() : data.getsImg();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayWithPlaceholder(image, imgUrl, R.drawable.default_img);
        } else {
            image.setImageResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.onsell_house_detail)).setText("【" + data.getsName() + "】");
        ((TextView) ViewHolder.get(view, R.id.onsell_house_num)).setText(data.getsShowName());
        ((TextView) ViewHolder.get(view, R.id.onsell_house_area)).setText(data.getsStructureArea());
        TextView totalPrice = ViewHolder.get(view, R.id.onsell_total_price);
        // An empty total price shows the undecided-price string instead of a blank.
        if (TextUtils.isEmpty(data.getsTotalPrice())) {
            totalPrice.setText(activity.getString(R.string.nbs_priceforall_notdecide));
        } else {
            totalPrice.setText(data.getsTotalPrice());
        }
        TextView status = ViewHolder.get(view, R.id.onsell_house_status);
        status.setText(data.getsSaleStatus());
        // The status text is hidden when empty, and the VR marker shows only when has_panorama is
        // 1.
        status.setVisibility(TextUtils.isEmpty(data.getsSaleStatus()) ? View.GONE : View.VISIBLE);
        ViewHolder.get(view, R.id.tv_vr).setVisibility(data.getHas_panorama() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * 填充租房条目（房源列表布局，隐藏租房用不到的项），showDistance 时显示距离
     */
    public static View initZfItemView(BaseActivity activity, View view, HouseZfBean bean, boolean showDistance) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // inflateZfItem reuses or inflates the row and hides the unused parts, distance views
        // included, on every call, so the distance code below only has to switch them on.
        view = inflateZfItem(activity, view);
        bindZfItem(activity, view, bean.getsImage(), bean.getsTitle(), bean.getsRegion(), bean.getsCommName(),
                bean.getsRoom(), bean.getsPrice(), bean.getsPriceUnit(), bean.getsRentType());
        TextView distance = ViewHolder.get(view, R.id.item_house_list_gps_distance_tv);
        // Distance appears only when requested and present, with a null unit read as empty; "1.2"
        // and "km" give "1.2km".
        if (showDistance && !TextUtils.isEmpty(bean.getsDistance())) {
            distance.setText(bean.getsDistance() + (bean.getsDistanceUnit() == null ? "" : bean.getsDistanceUnit()));
            distance.setVisibility(View.VISIBLE);
            ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.VISIBLE);
        }
        List<HouseZfTag> tags = bean.getaTag();
        // Up to three tags fill the three label views in order, and a missing or null entry hides
        // its label; two tags show labels one and two and hide the third, and a fourth tag is
        // never shown.
        int[] labelIds = {R.id.item_house_list_label_1_tv, R.id.item_house_list_label_2_tv, R.id.item_house_list_label_3_tv};
        for (int i = 0; i < labelIds.length; i++) {
            TextView label = ViewHolder.get(view, labelIds[i]);
            if (tags != null && i < tags.size() && tags.get(i) != null) {
                initLabel(label, tags.get(i).getsName(), tags.get(i).getsBgColor());
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * 填充租房条目（ZfHouseBean），showDistance 时显示距离；rootView_isTheme_background 只在新建条目时选择背景
     */
    public static View initItemView(BaseActivity activity, View view, ZfHouseBean bean, boolean showDistance, boolean rootView_isTheme_background) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // Here inflateZfItem runs only for a new row, so unused parts are hidden once at inflation
        // and a passed-in view is not re-hidden; the background is also chosen only at this point.
        if (view == null) {
            view = inflateZfItem(activity, null);
            view.setBackgroundResource(rootView_isTheme_background ? R.color.hfstd_color_theme_background : R.drawable.list_item_background_nodivider);
        }
        // Field mapping differs from the other rental binders: district fills the area slot,
        // community name the community slot, and area name the room slot. The int price becomes
        // text, so it is never empty and bindZfItem's placeholder never appears; 0 shows as "0".
        bindZfItem(activity, view, bean.getsImg(), bean.getsTitle(), bean.getsDistrictName(), bean.getsCoummnityName(),
                bean.getsAreaName(), String.valueOf(bean.getiPrice()), bean.getsPriceUnit(), bean.getsRentType());
        TextView distance = ViewHolder.get(view, R.id.item_house_list_gps_distance_tv);
        // Distance text is used as given with no unit appended; without it, both distance views
        // are hidden.
        if (showDistance && !TextUtils.isEmpty(bean.getsDistance())) {
            distance.setText(bean.getsDistance());
            distance.setVisibility(View.VISIBLE);
            ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
            ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 填充租房列表条目（NewHouseZfBean）；rootView_isTheme_background 只在新建条目时选择背景
     */
    public static View bindItemView(BaseActivity activity, View view, NewHouseZfBean bean, int position, boolean rootView_isTheme_background) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // A new row comes from the newer rental layout and gets its background chosen only at this
        // point; the GPS views below are hidden on every call.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.zf_new_item_house_list_new, null);
            view.setBackgroundResource(rootView_isTheme_background ? R.color.hfstd_color_theme_background : R.drawable.list_item_background_nodivider);
        }
        ViewHolder.get(view, R.id.item_house_list_gps_distance_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);
        // An is_revocated of 1 shows the sold-out marker, and other values hide it.
        ViewHolder.get(view, R.id.tv_sold_out).setVisibility(bean.getIs_revocated() == 1 ? View.VISIBLE : View.GONE);

        ImageView image = ViewHolder.get(view, R.id.item_house_list_iv);
        try {
            // The row picture comes from the bean's video default image, with the placeholder
            // background if the loader throws.
            ImageLoader.getInstance().displayWithPlaceholder(image, bean.getVideo_default_img(), R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.item_house_list_title_tv)).setText(bean.getTitle());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_area_tv)).setText(bean.getRegion_plate());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_comm_tv)).setText(bean.getLoupan_name());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_zzhz_tv)).setText(bean.getHouse_type());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_house_type_tv)).setText(bean.getSpace());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_price_tv)).setText(bean.getPrice());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_price_unit_tv)).setText(bean.getPrice_unit());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_average_tv)).setText(bean.getRental_type());

        TextView level = ViewHolder.get(view, R.id.item_house_list_level);
        level.setText(bean.getLevel_state());
        // The level chip is hidden when the level text is empty.
        level.setVisibility(TextUtils.isEmpty(bean.getLevel_state()) ? View.GONE : View.VISIBLE);

        // Situation chips are limited to one line and cleared first; empty strings are skipped,
        // and an inflater is created only when a list exists.
        FlowLayout situations = ViewHolder.get(view, R.id.house_layout_favor_msg_tv_oldhouse);
        situations.setMaxLines(1);
        situations.setLastFull(false);
        situations.removeAllViews();
        if (bean.getSituations() != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (String situation : bean.getSituations()) {
                if (TextUtils.isEmpty(situation)) {
                    continue;
                }
                situations.addView(LouPanUtils.createFeatureTagWithTextColor(activity, situation, "#99ff4400", "#ff4400", null, inflater));
            }
        }
        return view;
    }

    /**
     * 填充品牌公寓列表条目，view 为已有的房源列表布局
     */
    public static View initBrandHouseItem(BaseActivity activity, View view, BrandHouseBean bean, int position) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // Reuses the shared rental row and fields; the address goes into the community slot, so an
        // empty address hides that view.
        view = inflateZfItem(activity, view);
        bindZfItem(activity, view, bean.getCover_img_url(), bean.getTitle(), bean.getRegion(), bean.getAddress(),
                bean.getHouse_type(), bean.getPrice(), bean.getPrice_unit(), bean.getRent_type());
        List<String> tags = bean.getTag();
        int[] labelIds = {R.id.item_house_list_label_1_tv, R.id.item_house_list_label_2_tv, R.id.item_house_list_label_3_tv};
        for (int i = 0; i < labelIds.length; i++) {
            TextView label = ViewHolder.get(view, labelIds[i]);
            // Up to three tags become labels, all in one fixed color passed without a leading "#";
            // an empty or missing entry hides its label.
            if (tags != null && i < tags.size() && !TextUtils.isEmpty(tags.get(i))) {
                initLabel(label, tags.get(i), "ff4400");
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Returns the passed view unchanged when there is one, otherwise inflates the older house-list
     * layout; either way it hides distance, its label, the auth chip, both specialty rows, the
     * separator and item_house_list_1_tv on every call.
     */
    private static View inflateZfItem(Activity activity, View view) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.esf_item_house_list, null);
        }
        // 租房条目不用的项
        ViewHolder.get(view, R.id.item_house_list_gps_distance_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_label_specialty_lly1).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_label_specialty_lly2).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.esf_specialty_line).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_1_tv).setVisibility(View.GONE);
        return view;
    }

    /**
     * Fills the fields the rental binders share; the arguments are positional strings, so callers
     * must pass them in this exact order.
     */
    private static void bindZfItem(Activity activity, View view, String img, String title, String area, String community,
                                   String room, String price, String priceUnit, String rentType) {
        ImageView image = ViewHolder.get(view, R.id.item_house_list_iv);
        try {
            ImageLoader.getInstance().displayWithPlaceholder(image, img, R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.item_house_list_title_tv)).setText(title);
        ((TextView) ViewHolder.get(view, R.id.item_house_list_area_tv)).setText(area);
        TextView comm = ViewHolder.get(view, R.id.item_house_list_comm_tv);
        comm.setText(community);
        // An empty community hides its view completely (GONE), so the row closes up around it.
        comm.setVisibility(TextUtils.isEmpty(community) ? View.GONE : View.VISIBLE);
        ((TextView) ViewHolder.get(view, R.id.item_house_list_zzhz_tv)).setText(room);
        TextView priceTv = ViewHolder.get(view, R.id.item_house_list_price_tv);
        // An empty price shows the to-be-confirmed string instead of a blank.
        if (TextUtils.isEmpty(price)) {
            priceTv.setText(activity.getString(R.string.hw_price_wait_for_sure));
        } else {
            priceTv.setText(price);
        }
        ((TextView) ViewHolder.get(view, R.id.item_house_list_price_unit_tv)).setText(priceUnit);
        TextView rentTypeTv = ViewHolder.get(view, R.id.item_house_list_average_tv);
        rentTypeTv.setText(rentType);
        // An empty rent type only turns INVISIBLE, so the row keeps its space and alignment.
        rentTypeTv.setVisibility(TextUtils.isEmpty(rentType) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 填充海外房产条目；root 只用于取布局参数
     */
    public static View createLouPanItemView(BaseActivity activity, View view, ViewGroup root, HwLouPanBean bean, boolean rootView_isTheme_background) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // New rows are inflated against root without attaching, so they get its layout parameters,
        // and their background is chosen only at this point.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hwhouse_list, root, false);
            view.setBackgroundResource(rootView_isTheme_background ? R.color.hfstd_color_theme_background : R.drawable.list_item_background_nodivider);
        }
        TextView tag = ViewHolder.get(view, R.id.item_house_list_pa_auth_tv);
        tag.setText(bean.getsTagContent());
        // The tag chip shows only when the tag type is non-zero and the content is non-empty.
        tag.setVisibility(bean.getiTagType() != 0 && !TextUtils.isEmpty(bean.getsTagContent()) ? View.VISIBLE : View.GONE);

        ImageView image = ViewHolder.get(view, R.id.item_house_list_iv);
        try {
            ImageLoader.getInstance().displayWithPlaceholder(image, bean.getsImage(), R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.item_house_list_title_tv)).setText(bean.getsTitle());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_area_tv)).setText(bean.getsCountry());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_comm_tv)).setText(bean.getsCity());
        ((TextView) ViewHolder.get(view, R.id.item_house_list_house_type_tv)).setText(bean.getsRoomType());
        TextView price = ViewHolder.get(view, R.id.item_house_list_price_tv);
        TextView priceUnit = ViewHolder.get(view, R.id.item_house_list_price_unit_tv);
        // An empty RMB price shows the placeholder and clears the unit, so a recycled row keeps no
        // stale unit.
        if (TextUtils.isEmpty(bean.getsRmbPrice())) {
            price.setText(activity.getString(R.string.hw_price_wait_for_sure));
            priceUnit.setText("");
        } else {
            price.setText(bean.getsRmbPrice());
            priceUnit.setText(bean.getsRmbUnit());
        }
        // The distance, its label and the first specialty row are hidden on every call.
        ViewHolder.get(view, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_house_list_gps_distance_tv).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.item_hw_list_label_specialty_lly1).setVisibility(View.GONE);
        return view;
    }

    /**
     * 房抵贷试算的一期：期次和金额占比
     */
    public static View initHfdCalculateItemView(BaseActivity activity, View view, HFDCalculatePerBean bean) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        // The period index is passed as a format argument to a string resource, and the rate text
        // is shown as given.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hfd_calculate_per, null);
        }
        ((TextView) ViewHolder.get(view, R.id.hfd_calculate_pay_index_tv)).setText(activity.getString(R.string.hfd_calculate_pay_index, bean.getiPayIndex()));
        ((TextView) ViewHolder.get(view, R.id.hfd_calculate_rate_tv)).setText(bean.getsRate());
        return view;
    }

    /**
     * 好房贷申请记录：楼盘、申请金额、期限和办理进度，已取消的记录显示已取消
     */
    public static View initApplyRecordItem(Activity activity, View view, HfLoanApplyRecordBean bean) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hfloan_apply_record, null);
        }
        ImageView image = ViewHolder.get(view, R.id.apply_record_img);
        try {
            ImageLoader.getInstance().displayWithPlaceholder(image, bean.getsImg(), R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.apply_record_loupan_tv)).setText(bean.getsLoupanName());
        ((TextView) ViewHolder.get(view, R.id.apply_record_amount_tv)).setText(activity.getString(R.string.hfloan_apply_record_amount, bean.getiApplyAmount()));
        ((TextView) ViewHolder.get(view, R.id.apply_record_months_tv)).setText(activity.getString(R.string.hfloan_apply_record_months, bean.getiMonths()));
        TextView progress = ViewHolder.get(view, R.id.apply_record_progress_tv);
        // A cancel flag of 1 replaces the processing description with the canceled string; amount
        // and months above are formatted through string resources.
        if (bean.getiIsCancel() == 1) {
            progress.setText(R.string.hfloan_apply_record_canceled);
        } else {
            progress.setText(bean.getsProcessingDes());
        }
        return view;
    }

    /**
     * 可做好房贷的楼盘：图片、名称、区域、均价和利率说明
     */
    public static View initItemView(Activity activity, View view, HfLoanLoupanBean bean) {
        if (activity == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hfloan_loupan, null);
        }
        ImageView image = ViewHolder.get(view, R.id.hfloan_loupan_img);
        try {
            ImageLoader.getInstance().displayWithPlaceholder(image, bean.getsImg(), R.drawable.default_img);
        } catch (Exception e) {
            image.setBackgroundResource(R.drawable.default_img);
        }
        ((TextView) ViewHolder.get(view, R.id.hfloan_loupan_name_tv)).setText(bean.getsName());
        ((TextView) ViewHolder.get(view, R.id.hfloan_loupan_region_tv)).setText(bean.getsRegion());
        TextView price = ViewHolder.get(view, R.id.hfloan_loupan_price_tv);
        // An empty price shows the to-be-confirmed resource; otherwise price and unit are joined,
        // with a null unit read as empty.
        if (TextUtils.isEmpty(bean.getsPrice())) {
            price.setText(R.string.hw_price_wait_for_sure);
        } else {
            price.setText(bean.getsPrice() + (bean.getsPriceUnit() == null ? "" : bean.getsPriceUnit()));
        }
        TextView rate = ViewHolder.get(view, R.id.hfloan_loupan_rate_tv);
        rate.setText(bean.getsRateDes());
        // The rate description is hidden when empty, so a recycled row does not keep an old rate.
        rate.setVisibility(TextUtils.isEmpty(bean.getsRateDes()) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * 租金贷历史订单：房东、房屋地址、月租金和收款银行卡
     */
    public static View initOrderInfoItem(Activity activity, View view, OrderInfo order) {
        if (activity == null) {
            return null;
        }
        if (order == null) {
            return null;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_zjd_history_order, null);
        }
        ((TextView) ViewHolder.get(view, R.id.zjd_order_landlord_tv)).setText(order.getsLandlordName());
        ((TextView) ViewHolder.get(view, R.id.zjd_order_address_tv)).setText(order.getsAddress());
        ((TextView) ViewHolder.get(view, R.id.zjd_order_rent_tv)).setText(activity.getString(R.string.zjd_order_rent_amount, order.getiRentAmount()));
        // Bank name and card are joined with a space, nulls read as empty, then trimmed: bank "B"
        // with no card gives "B", card "C" with no bank gives "C", and both missing give "".
        String bank = (order.getsBankName() == null ? "" : order.getsBankName()) + " " + (order.getsLandlordCard() == null ? "" : order.getsLandlordCard());
        ((TextView) ViewHolder.get(view, R.id.zjd_order_bank_tv)).setText(bank.trim());
        return view;
    }

}
