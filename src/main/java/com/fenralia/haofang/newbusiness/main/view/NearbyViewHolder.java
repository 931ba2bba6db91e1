/*
 * Renders a "nearby" feed card as a Baidu static map image of the bean's coordinates, with an
 * address and house-count overlay that appears only after reverse geocoding returns. Each bind
 * hides the overlay and clears the click listeners first. It then loads the map image and
 * subscribes to LocationSource. The geocode result is delivered on the main thread and is applied
 * only if the holder still shows the same bean. Only then does the overlay become visible and
 * clickable.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NearbyItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;

@PaNotProgeard
public class NearbyViewHolder extends GeneralViewHolder {

    /**
     * Card container; the constructor sizes it once to screen width minus 32dp with a 16:9 height.
     */
    View layoutNearby ;
    ImageView ivImage;
    View addressWindow;
    View redPoint;
    TextView tvAddress;
    TextView tvHouseCount;
    TextView tvHouseCountSuffix;
    /**
     * Last bound bean, compared by reference in the geocode callback to drop results that arrive
     * after a rebind.
     */
    NearbyItemBean mBean;
    /**
     * Adapter position from the latest bind, reported by click and attach messages.
     */
    int position;

    public NearbyViewHolder(View itemView) {
        super(itemView);
        layoutNearby = find(R.id.layout_nearby_nb, View.class);
        ivImage = find(R.id.iv_image_nb, ImageView.class);
        addressWindow = find(R.id.address_window_nb, View.class);
        redPoint = find(R.id.red_point_nb, View.class);
        tvAddress = find(R.id.tv_map_location_address,TextView.class);
        tvHouseCount = find(R.id.tv_map_location_house_count,TextView.class);
        tvHouseCountSuffix = find(R.id.tv_map_location_house_count_suffix,TextView.class);
        // Example: a 1080px screen at density 3 gives 1080 - 96 = 984px width and height
        // Math.round(984 * 9f / 16) = 554px.
        ViewGroup.LayoutParams lp = layoutNearby.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 32);
        lp.height = Math.round(lp.width * 9f / 16);
        layoutNearby.setLayoutParams(lp);
    }

    @Override
    public void bind(BaseItemBean bean,int position, int innerPosition) {
        final NearbyItemBean nearbyBean = (NearbyItemBean) bean;
        mBean = nearbyBean;
        this.position = position;
        double lat;
        double lng;

        // Resets any state left from a previous bean, so a card whose geocode never succeeds stays
        // hidden and cannot be clicked.
        addressWindow.setVisibility(View.INVISIBLE);
        redPoint.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(null);
        addressWindow.setOnClickListener(null);

        //显示图片
        try{
            // A null or non-numeric coordinate throws here; the card then keeps an empty image and
            // no overlay or listeners.
            lat = Double.parseDouble(nearbyBean.lat);
            lng = Double.parseDouble(nearbyBean.lng);
        }catch (Exception e){
            e.printStackTrace();
            ivImage.setImageDrawable(null);
            return;
        }
        // 640x360 keeps the same 16:9 ratio as the card.
        int width = 640;
        int height = 360;
        float zoom = 18;
        // The center parameter takes longitude first, so lng is formatted before lat.
        String imageUrl = String.format(Locale.US, "http://api.map.baidu.com/staticimage?center=%.6f,%.6f&width=%d&height=%d&zoom=%.6f", lng, lat, width, height, zoom);

        setImage(ivImage, imageUrl);

        LocationSource.getInstance(App.getAppContext()).reverseGeocode(new LatLng(lat, lng))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) address -> {
                    //防止地址位置变化，地址显示到其他item
                    if (mBean != nearbyBean) {
                        // Identity check, not equals: a later bind replaces mBean, so the stale
                        // address is discarded.
                        return;
                    }
                    tvAddress.setText(address);
                    // If buyOrRent matches neither the buy nor the rent string, both count views
                    // keep whatever text they had before.
                    if(nearbyBean.buyOrRent.equals(itemView.getResources().getString(R.string.buy))){
                        tvHouseCount.setText(nearbyBean.houseCount);
                        tvHouseCountSuffix.setText(itemView.getResources().getString(R.string.several_new_house));
                    }else if(nearbyBean.buyOrRent.equals(itemView.getResources().getString(R.string.rent))){
                        tvHouseCount.setText(nearbyBean.houseCount);
                        tvHouseCountSuffix.setText(itemView.getResources().getString(R.string.several_rent_house));
                    }
                    addressWindow.setVisibility(View.VISIBLE);
                    redPoint.setVisibility(View.VISIBLE);
                    //给图片添加点击监听
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                double lat = Double.parseDouble(nearbyBean.lat);
                                double lng = Double.parseDouble(nearbyBean.lng);
                                // Search radius 1500 around the card's coordinates; the rent
                                // string maps to 1 and any other value to 2.
                                sendMapNearbyMsg(lat, lng, 1500,nearbyBean.buyOrRent.equals(itemView.getResources().getString(R.string.rent)) ? 1 : 2);
                                // The last argument 1 marks a click, where onAttachWindow sends 2.
                                sendCBUrlMsg("", mBean.autoAdID, mBean.type + "", nearbyBean.orderID, NearbyViewHolder.this.position, "",1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Tapping the address window sends the same two messages as tapping the whole
                    // card.
                    addressWindow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                double lat = Double.parseDouble(nearbyBean.lat);
                                double lng = Double.parseDouble(nearbyBean.lng);
                                sendMapNearbyMsg(lat, lng, 1500,nearbyBean.buyOrRent.equals(itemView.getResources().getString(R.string.rent)) ? 1 : 2);
                                sendCBUrlMsg("", mBean.autoAdID, mBean.type + "", nearbyBean.orderID, NearbyViewHolder.this.position, "", 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }, new Consumer<Throwable>() {
                    // Errors are consumed here so the subscription does not fail unhandled.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // geocoding failures are ignored; the address window stays hidden
                    }
                });
    }

    @Override
    public void recycle() {
        // Stops a pending map load so it cannot land in a reused holder.
        cancelRequestImage(ivImage);
        addressWindow.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (mBean != null) {
            // Fires each time the card attaches, with final flag 2 and an empty URL, only after at
            // least one bind.
            sendUrlMsg("",mBean.autoAdID, position, mBean.orderID, "", 2);
        }
    }
}
