/*
 * Binds an HwLouPanBean into an overseas house list row and offers a static helper that builds
 * bordered feature tags. The constructor looks up every child view once. bind casts the item and
 * fills the image, a colored tag, title, country, city, house type, RMB price, local price and at
 * most one specialty line. Each view is reset first or in an else branch because rows are reused.
 * A row click opens HwLouPanDetailActivity for the house and records a tracking event, and recycle
 * cancels the image request and removes that listener.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.hw.HwLouPanDetailActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

@PaNotProgeard
public class ForeignHouseViewHolder extends GeneralViewHolder implements StatEventKeyConfig.HouseListInterface {

    RoundedImageView ivImage;
    TextView tvTag;
    TextView tvTitle;
    TextView tvCountry;
    TextView tvCity;
    TextView tvHouseType;
    TextView tvPriceUnit;
    TextView tvPrice;
    TextView tvYuYue;

    TextView tvGpsLabel;
    TextView tvGpsDistance;

    TextView tvSpecial01;
    TextView tvSpecial02;
    LinearLayout llSpecial;

    public ForeignHouseViewHolder(View itemView) {
        super(itemView);
        ivImage = find(R.id.item_house_list_iv, RoundedImageView.class);
        tvTag = find(R.id.item_house_list_pa_auth_tv, TextView.class);
        tvTitle = find(R.id.item_house_list_title_tv, TextView.class);
        tvCountry = find(R.id.item_house_list_area_tv, TextView.class);
        tvCity = find(R.id.item_house_list_comm_tv, TextView.class);
        tvHouseType = find(R.id.item_house_list_house_type_tv, TextView.class);
        tvPriceUnit = find(R.id.item_house_list_price_unit_tv, TextView.class);
        tvPrice = find(R.id.item_house_list_price_tv, TextView.class);
        tvYuYue = find(R.id.item_hw_yue, TextView.class);
        tvGpsLabel = find(R.id.item_house_list_gps_label_tv, TextView.class);
        tvGpsDistance = find(R.id.item_house_list_gps_distance_tv, TextView.class);

        tvSpecial01 = find(R.id.item_hw_list_label_specialty_1, TextView.class);
        tvSpecial02 = find(R.id.item_hw_list_label_specialty_tv1, TextView.class);
        llSpecial = find(R.id.item_hw_list_label_specialty_lly1,LinearLayout.class);
    }

    @Override
    public void bind(BaseItemBean bean, final int position, int onShowState) {
        // The bean is final so the click listener created at the end of bind can read it.
        final HwLouPanBean houseItemBean = (HwLouPanBean) bean;
        setImage(ivImage, houseItemBean.getsImage());
        // Tag type 0 hides the tag. Types 1, 2 and any other value show the server's tag text when
        // it is non-empty, else a default string. Their backgrounds are orange, a second orange
        // and purple respectively.
        int tagType = houseItemBean.getiTagType();
        if (tagType == 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            if (tagType == 1) {
                if (!TextUtils.isEmpty(houseItemBean.getsTagContent())) {
                    setText(tvTag, houseItemBean.getsTagContent());
                } else {
                    setText(tvTag, getContext().getResources().getString(R.string.hw_house_tag_recommend));
                }
                tvTag.setBackgroundResource(R.drawable.shape_hw_orange_corner_solid_1dp);
            } else if (tagType == 2) {
                if (!TextUtils.isEmpty(houseItemBean.getsTagContent())) {
                    setText(tvTag, houseItemBean.getsTagContent());
                } else {
                    setText(tvTag, getContext().getResources().getString(R.string.hw_house_tag_preferential));
                }
                tvTag.setBackgroundResource(R.drawable.shape_orange_corner_solid_1dp);
            } else {
                if (!TextUtils.isEmpty(houseItemBean.getsTagContent())) {
                    setText(tvTag, houseItemBean.getsTagContent());
                } else {
                    setText(tvTag, getContext().getResources().getString(R.string.hw_house_tag_move));
                }
                tvTag.setBackgroundResource(R.drawable.shape_purple_corner_solid_1dp);
            }
        }
        setText(tvTitle, houseItemBean.getsTitle());
        setText(tvCountry, houseItemBean.getsCountry());
        setText(tvCity, houseItemBean.getsCity());
        // The format takes property type first, then room type. If only one is present it is shown
        // alone; if both are empty the view is cleared.
        String houseType = getContext().getResources().getString(R.string.hw_house_type_area);
        if (!TextUtils.isEmpty(houseItemBean.getsRoomType()) && !TextUtils.isEmpty(houseItemBean.getsPropertyType())) {
            setText(tvHouseType, String.format(houseType, houseItemBean.getsPropertyType(), houseItemBean.getsRoomType()));
        } else if (!TextUtils.isEmpty(houseItemBean.getsRoomType())) {
            setText(tvHouseType, houseItemBean.getsRoomType());
        } else if (!TextUtils.isEmpty(houseItemBean.getsPropertyType())) {
            setText(tvHouseType, houseItemBean.getsPropertyType());
        } else {
            tvHouseType.setText("");
        }

        // The no-sale check is an exact string comparison, so only "0" hides the unit and tvYuYue
        // and shows the no-sale text. A null price, for instance, takes the else branch.
        if ("0".equals(houseItemBean.getsRmbPrice())) {
            tvPriceUnit.setVisibility(View.GONE);
            tvYuYue.setVisibility(View.GONE);
            setText(tvPrice, itemView.getResources().getString(R.string.no_sail));
        } else {
            tvPriceUnit.setVisibility(View.VISIBLE);
            setText(tvPriceUnit, houseItemBean.getsRmbUnit());
            tvYuYue.setVisibility(View.VISIBLE);
            setText(tvPrice, houseItemBean.getsRmbPrice());
        }

        // The local price and its unit show only when the price is non-empty and not "0", so null,
        // "" and "0" all hide both views.
        if (!TextUtils.isEmpty(houseItemBean.getNewSlocalPrice()) && !"0".equals(houseItemBean.getNewSlocalPrice())) {
            tvGpsLabel.setVisibility(View.VISIBLE);
            tvGpsLabel.setText(houseItemBean.getNewSlocalPrice());
            tvGpsDistance.setVisibility(View.VISIBLE);
            tvGpsDistance.setText(houseItemBean.getNewSlocalPriceUnit());
        } else {
            tvGpsLabel.setVisibility(View.GONE);
            tvGpsDistance.setVisibility(View.GONE);
        }

        //特色
        List<EsfSpecialtyTag> mlist = houseItemBean.getSupplementList();

        // These are cleared and hidden before the list is read, so a row recycled from an item
        // with a specialty does not keep it when this item has none.
        tvSpecial01.setText("");
        tvSpecial02.setText("");
        llSpecial.setVisibility(View.GONE);

        // Only the first supplement entry is used, and only when its description is non-empty. It
        // gets a feature icon in #fcb95c at size 13, followed by the description.
        if (mlist != null && mlist.size() > 0){
            if (!TextUtils.isEmpty(mlist.get(0).getDesc())){
                IconFontUtil.setIconTextColorSize(getContext(),"#fcb95c", 13, tvSpecial01, R.string.string_icon_hw_feature);
                tvSpecial02.setText(mlist.get(0).getDesc());
                tvSpecial01.setVisibility(View.VISIBLE);
                llSpecial.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind, replacing the one from the row's previous item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ForeignHouseViewHolder.class);
                Intent intent = new Intent(itemView.getContext(), HwLouPanDetailActivity.class);
                intent.putExtra("id", houseItemBean.getiHouseID());
                // The whole bean goes in as the "name" extra, next to its house id under "id".
                intent.putExtra("name", houseItemBean);
                itemView.getContext().startActivity(intent);
                // The click is tracked with the house id converted to a string.
                HaofangStatisProxy.trackPaEventPairs("PA:CLICK_HWFSYLB_DETAIL", "FYID", String.valueOf(houseItemBean.getiHouseID()));
            }
        });
    }

    @Override
    public void recycle() {
        cancelRequestImage(ivImage);
        itemView.setOnClickListener(null);
    }

    /**
     * Inflating with attachToRoot false means tabParent only supplies layout params, so the caller
     * must add the returned view itself.
     */
    public static TextView createFeatureLoupan(Activity activity, String str, String borderColor, String textColor, ViewGroup tabParent, LayoutInflater inflater) {
        // The corner radius is 1dp converted to pixels, while the stroke below is 1 raw pixel.
        int radius = DensityUtil.dip2px(activity, 1);

        TextView tagView = (TextView) inflater.inflate(R.layout.layout_loupan_list_feature, tabParent, false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.transparent));
        gradientDrawable.setCornerRadius(radius);//设置圆角半径
        // If borderColor cannot be parsed, the stack trace is printed and color stays 0, a fully
        // transparent stroke.
        int color = 0;
        try {
            color = Color.parseColor(borderColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
        gradientDrawable.setStroke(1, color);
        tagView.setText(str);
        // textColor must be a string Color.parseColor accepts, such as "#333333"; unlike
        // borderColor, a parse failure here is not caught.
        tagView.setTextColor(Color.parseColor(textColor));
        // setBackground exists from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(gradientDrawable);
        } else {
            tagView.setBackgroundDrawable(gradientDrawable);
        }
        return tagView;
    }

}
