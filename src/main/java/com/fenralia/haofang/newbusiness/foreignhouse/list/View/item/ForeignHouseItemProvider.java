/*
 * Binds one overseas property listing, a HwLouPanBean, into a row of a MultiTypeAdapter list. The
 * provider inflates item_hwhouse_list into a holder, and the adapter's onConvert hands each bean
 * to bindHouse. bindHouse fills the tag badge, the image, title, country and city, the room and
 * property type, the RMB price, the local price and the first feature tag. Views that depend on
 * optional data are hidden or cleared when that data is absent, so a recycled row does not keep
 * the previous bean's values. A tap on the row passes the view and the bound bean to the adapter's
 * view-event listener with event code 4.
 */
package com.fenralia.haofang.newbusiness.foreignhouse.list.View.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class ForeignHouseItemProvider extends MultiTypeAdapter.ItemViewProvider<HwLouPanBean, ForeignHouseItemProvider.ForeignHouseItemHolder> {

    @Override
    protected ForeignHouseItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        // Delegates to inflateHolder, which is protected and so can be overridden in a subclass to
        // change the layout or holder type while this adapter hook stays the same.
        return inflateHolder(inflater, parent);
    }

    protected ForeignHouseItemHolder inflateHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the layout's root params resolve against
        // the list while the list itself adds the row.
        return new ForeignHouseItemHolder(inflater.inflate(R.layout.item_hwhouse_list, parent, false));
    }

    /**
     * Holds one row's views and binds a bean into them; it is also the click listener for the
     * whole row.
     */
    @Instrumented
    static class ForeignHouseItemHolder extends MultiTypeAdapter.ItemHolder<HwLouPanBean> implements View.OnClickListener {

        /**
         * Taken from the item view; it supplies string resources and is cast to Activity for image
         * loading.
         */
        private Context context;
        private LayoutInflater inflater;

        public ForeignHouseItemHolder(View itemView) {
            super(itemView);
            // Registered on the whole row, so a tap anywhere in the row reaches onClick.
            itemView.setOnClickListener(this);
            context = itemView.getContext();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onClick(View v) {
            // The click is recorded with CrashTrail before the listener runs, so it is logged even
            // if the listener throws.
            CrashTrail.getInstance().onClickEventEnter(v, ForeignHouseItemProvider.class);
            // 4 = item click event
            if (mOnViewEventListener != null) mOnViewEventListener.onViewEvent(v, (short) 4, mData);
        }

        @Override
        protected void onConvert(HwLouPanBean item) {
            bindHouse(item);
        }

        protected void bindHouse(HwLouPanBean houseBean) {
            // A null bean returns early and leaves every view as it was after the last bind.
            if (houseBean == null) {
                return;
            }

            // Any non-zero iTagType makes the badge visible up front; the default branch below
            // never sets visibility and relies on this, while cases 0 to 2 set it again.
            if (houseBean.getiTagType() != 0) {
                getView(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
            }
            // 标签
            int iTagType = houseBean.getiTagType();
            // Server text in sTagContent wins and a string resource is the fallback; for example
            // type 2 with empty content shows hw_house_tag_preferential on the orange shape, and
            // type 5 with content "X" shows "X" on the purple shape.
            switch (iTagType) {
                case 0:
                    getView(R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
                    break;
                case 1:
                    getView(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
                    if (!(TextUtils.isEmpty(houseBean.getsTagContent()))) {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(houseBean.getsTagContent());
                    } else {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(context.getResources().getString(R.string.hw_house_tag_recommend));
                    }
                    getView(R.id.item_house_list_pa_auth_tv).setBackgroundResource(R.drawable.shape_hw_orange_corner_solid_1dp);
                    break;
                case 2:
                    getView(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
                    if (!(TextUtils.isEmpty(houseBean.getsTagContent()))) {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(houseBean.getsTagContent());
                    } else {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(context.getResources().getString(R.string.hw_house_tag_preferential));
                    }
                    getView(R.id.item_house_list_pa_auth_tv).setBackgroundResource(R.drawable.shape_orange_corner_solid_1dp);
                    break;
                default:
                    if (!(TextUtils.isEmpty(houseBean.getsTagContent()))) {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(houseBean.getsTagContent());
                    } else {
                        ((TextView) getView(R.id.item_house_list_pa_auth_tv)).setText(context.getResources().getString(R.string.hw_house_tag_move));
                    }
                    getView(R.id.item_house_list_pa_auth_tv).setBackgroundResource(R.drawable.shape_purple_corner_solid_1dp);
                    break;
            }

            RoundedImageView iv = (RoundedImageView) getView(R.id.item_house_list_iv);

            // The cast needs the row's context to be an Activity; if it is not, or the loader
            // throws, the catch sets default_img as the background instead of loading the image.
            try {
                ImageLoader.getInstance().withActivity((Activity) context)
                        .displayWithPlaceholder(iv, houseBean.getsImage(), R.drawable.default_img);
            } catch (Exception e) {
                iv.setBackgroundResource(R.drawable.default_img);
            }
            ((TextView) getView(R.id.item_house_list_title_tv)).setText(houseBean.getsTitle());
            ((TextView) getView(R.id.item_house_list_area_tv)).setText(houseBean.getsCountry());
            ((TextView) getView(R.id.item_house_list_comm_tv)).setText(houseBean.getsCity());

            // With both values, hw_house_type_area is formatted with the property type as the
            // first argument and the room type as the second; with one, that value is shown alone;
            // with neither, the text is cleared so a recycled row shows nothing.
            if (!TextUtils.isEmpty(houseBean.getsRoomType()) && !TextUtils.isEmpty(houseBean.getsPropertyType())) {
                ((TextView) getView(R.id.item_house_list_house_type_tv)).setText(String.format(context.getResources().getString(R.string.hw_house_type_area), houseBean.getsPropertyType(), houseBean.getsRoomType()));
            } else if (!TextUtils.isEmpty(houseBean.getsRoomType())) {
                ((TextView) getView(R.id.item_house_list_house_type_tv)).setText(houseBean.getsRoomType());
            } else if (!TextUtils.isEmpty(houseBean.getsPropertyType())) {
                ((TextView) getView(R.id.item_house_list_house_type_tv)).setText(houseBean.getsPropertyType());
            } else {
                ((TextView) getView(R.id.item_house_list_house_type_tv)).setText("");
            }

            TextView tv_unit = (TextView) getView(R.id.item_house_list_price_unit_tv);
            TextView tv_yue = (TextView) getView(R.id.item_hw_yue);
            TextView tv_pirce = (TextView) getView(R.id.item_house_list_price_tv);

            // Only the exact string "0" marks a listing with no RMB price: the unit and the
            // item_hw_yue view are hidden and the no_sail text is shown. Any other value is shown
            // as it is, with the unit visible.
            if ("0".equals(houseBean.getsRmbPrice())) {
                tv_unit.setVisibility(View.GONE);
                tv_yue.setVisibility(View.GONE);
                tv_pirce.setText(context.getResources().getString(R.string.no_sail));
            } else {
                tv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(houseBean.getsRmbUnit());
                tv_yue.setVisibility(View.VISIBLE);
                tv_pirce.setText(houseBean.getsRmbPrice());
            }

            TextView tv_gps_label = (TextView) getView(R.id.item_house_list_gps_label_tv);
            TextView tv_gps_distance = (TextView) getView(R.id.item_house_list_gps_distance_tv);

            // The two views named for GPS carry the local price and its unit; both are hidden when
            // that price is empty or "0".
            if (TextUtils.isEmpty(houseBean.getNewSlocalPrice()) || "0".equals(houseBean.getNewSlocalPrice())) {
                tv_gps_label.setVisibility(View.GONE);
                tv_gps_distance.setVisibility(View.GONE);
            } else {
                tv_gps_label.setVisibility(View.VISIBLE);
                tv_gps_label.setText(houseBean.getNewSlocalPrice());
                tv_gps_distance.setVisibility(View.VISIBLE);
                tv_gps_distance.setText(houseBean.getNewSlocalPriceUnit());
            }


            List<EsfSpecialtyTag> specialtyList = houseBean.getSupplementList();
            // 特色
            TextView tvSpecial1E = (TextView) getView(R.id.item_hw_list_label_specialty_1);
            TextView tvSpecialName1 = (TextView) getView(R.id.item_hw_list_label_specialty_tv1);
            LinearLayout layoutName1 = (LinearLayout) getView(R.id.item_hw_list_label_specialty_lly1);

            // The feature row is reset before the check, so a recycled row whose new bean has no
            // feature tag does not show the old one.
            tvSpecial1E.setText("");
            tvSpecialName1.setText("");
            layoutName1.setVisibility(View.GONE);

            // Only the first supplement entry is ever shown. If its desc is empty, the row stays
            // hidden even when later entries have text.
            if (specialtyList != null && specialtyList.size() > 0 && !TextUtils.isEmpty(specialtyList.get(0).getDesc())) {
                IconFontUtil.setIconTextColorSize(context, "#fcb95c", 13, tvSpecial1E, R.string.string_icon_hw_feature);
                tvSpecialName1.setText(specialtyList.get(0).getDesc());

                layoutName1.setVisibility(View.VISIBLE);
            }

        }
    }

}
