/*
 * Supplies the list row for the commute view of rent listings. The multi-type adapter calls
 * onCreateHolder, which inflates the commute row layout, and each holder's onConvert casts the
 * item to RentHouseItemBean and fills in the picture, brand, title, layout text, price, badges and
 * an optional traffic strip. The holder keeps the bound bean and the coordinates parsed from it,
 * so later clicks can pass them to the listener supplied at construction. A click on the whole row
 * and a click on the traffic strip are reported with different event codes, and the strip's click
 * handler is attached only when a traffic block is bound.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.Locale;

public class RentHouseCommuteItemProvider extends MultiTypeAdapter.ItemViewProvider {
    /**
     * Activity handed to ImageLoader.withActivity for both the main picture load and the brand
     * logo load.
     */
    private BaseActivity activity;

    public RentHouseCommuteItemProvider(BaseActivity activity, MultiTypeAdapter.OnViewEventListener listener) {
        this.activity = activity;
        viewEventListener = listener;
    }

    @Override
    public MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * The row is inflated with attachToRoot false, so parent only supplies layout params and the
     * adapter attaches the view itself.
     */
    public RentHouseCommuteItemHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_commute_list_item, parent, false);
        return new RentHouseCommuteItemHolder(rootView);
    }

    @Instrumented
    class RentHouseCommuteItemHolder extends MultiTypeAdapter.ItemHolder implements View.OnClickListener {
        private Context context;
        /**
         * Last bound bean; onClick does nothing until one has been bound.
         */
        private RentHouseItemBean houseBean;
        /**
         * Parsed from the bean's lat string in bindData, and only when a traffic block exists; it
         * is 0 when the value is missing or not numeric.
         */
        private double latitude;
        private double longitude;

        public RentHouseCommuteItemHolder(View itemView) {
            super(itemView);
            // A tap anywhere on the row reaches onClick, which routes it by the clicked view's id.
            itemView.setOnClickListener(this);
            context = itemView.getContext();
        }

        @Override
        public void onConvert(Object object) {
            bindData((RentHouseItemBean) object);
        }

        public void bindData(final RentHouseItemBean houseBean) {
            this.houseBean = houseBean;
            ImageView img = (ImageView) getView(R.id.commute_item_iv);
            ImageView logo = (ImageView) getView(R.id.commute_item_logo);
            TextView brandName = (TextView) getView(R.id.rent_house_item_brand_name);

            // The first picture URL is used only when the list is non-null, non-empty and its
            // first entry is non-empty; otherwise the placeholder drawable is set directly.
            boolean hasUrl = houseBean.getPicUrls() != null &&
                    houseBean.getPicUrls().size() > 0
                    && !TextUtils.isEmpty(houseBean.getPicUrls().get(0));
            if (hasUrl) {
                ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(img,
                        houseBean.getPicUrls().get(0), R.drawable.default_img);
            } else {
                img.setImageResource(R.drawable.default_img);
            }
            itemView.findViewById(R.id.decoration_lable).setVisibility(
                    houseBean.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE
            );
            // Logo and brand name are reset first because holders are reused across items;
            // bindLogo then decides which of them, if either, becomes visible.
            logo.setVisibility(ImageView.INVISIBLE);
            brandName.setVisibility(View.GONE);
            brandName.setText("");
            bindLogo(logo,
                    brandName,
                    houseBean.getLogoUrl(),
                    houseBean.getBrandName());
            if (!TextUtils.isEmpty(houseBean.getTitle())) {
                ((TextView) getView(R.id.commute_item_title)).setText(houseBean.getTitle().trim());
            } else {
                ((TextView) getView(R.id.commute_item_title)).setText("");
            }
            ((TextView) getView(R.id.commute_item_style)).setText(
                    TextUtils.isEmpty(houseBean.getsRLAUnion()) ? "" : houseBean.getsRLAUnion().trim() + " ");
            ((TextView) getView(R.id.commute_item_price)).setText(
                    TextUtils.isEmpty(houseBean.getPrice()) ? "" : houseBean.getPrice());
            // With a traffic block, the bottom strip shows a mode icon, the duration and the
            // distance; without one, the whole strip is hidden.
            if (houseBean.getTraffic() != null) {
                getView(R.id.commute_item_bottom_rl).setVisibility(View.VISIBLE);
                View lineSplit = getView(R.id.commute_item_line);
                ViewGroup moreContainer = (ViewGroup) getView(R.id.commute_item_location_more_ll);
                moreContainer.setVisibility(View.VISIBLE);
                TextView labelView = (TextView) moreContainer
                        .findViewById(R.id.rent_house_item_location_label);
                TextView distanceTv = (TextView) moreContainer
                        .findViewById(R.id.rent_house_item_location);
                lineSplit.setVisibility(View.VISIBLE);
                // Types 2, 3 and 4 map to the ride, walk and car icons; 1 and any other value fall
                // back to the bus icon.
                switch (houseBean.getTraffic().getTrafficType()) {
                    case 2:
                        labelView.setText(R.string.string_icon_ride);
                        break;
                    case 3:
                        labelView.setText(R.string.string_icon_walk);
                        break;
                    case 4:
                        labelView.setText(R.string.string_icon_car);
                        break;
                    case 1:
                    default:
                        labelView.setText(R.string.string_icon_bus);
                        break;
                }
                distanceTv.setTextColor(Color.parseColor("#333333"));
                String distance = houseBean.getTraffic().getDistance();
                String duration = houseBean.getTraffic().getTrafficTime();
                // Duration comes before distance, each led by two spaces; e.g. duration "30min"
                // and distance "5km" produce "  30min  5km".
                distanceTv.setText(String.format(Locale.CHINA, "  %1$s  %2$s",
                        duration,
                        distance));
                // Set on each bind that has traffic, so taps on the strip reach onClick and send
                // the location event.
                getView(R.id.commute_item_location_more).setOnClickListener(this);
                try {
                    // A null or non-numeric lat string gives 0 instead of failing the whole bind;
                    // the same holds for lng below.
                    this.latitude = Double.parseDouble(houseBean.getLat());
                } catch (NumberFormatException | NullPointerException e) {
                    this.latitude = 0;
                }
                try {
                    this.longitude = Double.parseDouble(houseBean.getLng());
                } catch (NumberFormatException | NullPointerException e) {
                    this.longitude = 0;
                }
            } else {
                getView(R.id.commute_item_bottom_rl).setVisibility(View.GONE);
            }
            getView(R.id.commute_tv_label).setVisibility(houseBean.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);
            getView(R.id.commute_house_item_month_pay).setVisibility(houseBean.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Reports the click to the Bonree crash-trail agent before the event is dispatched.
            CrashTrail.getInstance().onClickEventEnter(v, RentHouseCommuteItemProvider.class);
            // Nothing is dispatched without a listener or before any bean has been bound.
            if (mOnViewEventListener != null && houseBean != null) {
                switch (v.getId()) {
                    case R.id.commute_item_location_more://附近
                        // Sends event code 8 with a Location built from the coordinates parsed
                        // during the last bind, together with the bean.
                        mOnViewEventListener.onViewEvent(v,
                                (short) 8,
                                new Location(latitude, longitude),
                                houseBean);
                        break;
                    case R.id.item:
                        // A click on the view with id item sends event code 3 with the bean only.
                        mOnViewEventListener.onViewEvent(v,
                                (short) 3,
                                houseBean);
                        break;
                    default:
                        break;
                }
            }
        }

        // 获取logo
        private void bindLogo(final ImageView logoView, final TextView brandNameView,
                              final String logoUrl, final String brandName) {
            // With a logo URL, the logo stays invisible until the load succeeds, and it is set
            // invisible again on failure, so its space is kept; the brand name stays hidden.
            // Without a URL, a non-empty brand name is shown and the logo is removed from the
            // layout; if both are empty, the logo simply stays invisible.
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader
                        .getInstance()
                        .withActivity(activity)
                        .displayWithLoaderCallback(logoView, logoUrl
                                , new ImageLoader.LoaderCallback() {
                                    @Override
                                    public void onSuccess(String imageUrl, String
                                            uriString, Bitmap
                                                                        bitmap) {
                                        logoView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFailed() {
                                        logoView.setVisibility(View.INVISIBLE);
                                    }
                                });
            } else {
                if (!TextUtils.isEmpty(brandName)) {
                    brandNameView.setVisibility(View.VISIBLE);
                    brandNameView.setText(brandName);
                    logoView.setVisibility(View.GONE);
                } else {
                    logoView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
