/*
 * Binds a brand card: cover and logo images, name, description, a combined price and count line,
 * and a row of service icons drawn from icon-font code points. On click it logs a statistics event
 * and then routes to the brand detail page. Views come from the base class's cached lookup, and
 * empty fields hide their views through the base setters.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.FacilityBean;
import com.fenralia.haofang.api.entity.zf.coupon.BrandHouseBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;

import java.util.ArrayList;

@PaNotProgeard
public class CouponBrandViewHolder extends IBaseViewHolder {
    public CouponBrandViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(IBaseBean o, int position, CouponScopeAdapter adapter) {
        final BrandHouseBean brandHouseBean = (BrandHouseBean) o;


        ImageView mBackImg = (ImageView) getView(R.id.brand_list_img_back);
        RoundImageView mImg = (RoundImageView) getView(R.id.brand_img);

        TextView mTvTitle = (TextView) getView(R.id.brand_list_title);
        TextView mTvPrice = (TextView) getView(R.id.brand_list_price_and_num);
        TextView mTvDes = (TextView) getView(R.id.brand_des);


        IconFontView mIconServices = (IconFontView) getView(R.id.brand_icons_services);

        RelativeLayout showLayout = (RelativeLayout) getView(R.id.brand_list_rlshow);


        //图片
        setImage(mBackImg, brandHouseBean.getBrandCoverUrl());
        setImage(mImg, brandHouseBean.getBrandLogoUrl());
        // 标题
        setText(mTvTitle, brandHouseBean.getBrandName());

        // 品牌特色
        setText(mTvDes, brandHouseBean.getBrandDes());
        // 均价 + 套数
        String text = null;
        // Price and count are joined by three spaces when both are present, so "3000" and "12"
        // give "3000   12". With only the count, the count alone is shown; otherwise the price
        // alone is shown, and an empty result hides the view.
        if (!TextUtils.isEmpty(brandHouseBean.getBrandPrice()) && !TextUtils.isEmpty(brandHouseBean.getBrandMansionNumber())) {
            text = brandHouseBean.getBrandPrice() + "   " + brandHouseBean.getBrandMansionNumber();
        } else if (TextUtils.isEmpty(brandHouseBean.getBrandPrice()) && !TextUtils.isEmpty(brandHouseBean.getBrandMansionNumber())) {
            text = brandHouseBean.getBrandMansionNumber();
        } else {
            text = brandHouseBean.getBrandPrice();
        }
        setText(mTvPrice, text);

        // 权益
        ArrayList<FacilityBean> services = brandHouseBean.getaServiceInfo();

        StringBuilder sb = new StringBuilder();
        if (services != null && services.size() > 0) {

            // At most nine icons are added in the loop; null entries and entries without an icon
            // code are skipped.
            int length = services.size() > 9 ? 9 : services.size();

            for (int i = 0; i < length; i++) {

                FacilityBean serviceBean = services.get(i);

                if(serviceBean != null) {

                    if(!TextUtils.isEmpty(serviceBean.getIconFont())) {
                        // The icon code is parsed as hexadecimal and turned into its characters,
                        // so "e601" becomes code point 0xE601. A code that is not hexadecimal
                        // throws NumberFormatException.
                        sb.append(Character.toChars(Integer.parseInt(serviceBean.getIconFont(),16)));
                        sb.append(" ");
                    }

                }


            }
            // With exactly ten services the tenth icon is added as well, so all ten show. With
            // eleven or more, an expand-more glyph stands in for the rest.
            if (services.size() > 9) {

                if(services.size() == 10){
                    //显示第10个
                    if(services != null && services.get(9) != null) {

                        FacilityBean serviceBean = services.get(9);

                        if(serviceBean != null) {

                            if(!TextUtils.isEmpty(serviceBean.getIconFont())) {
                                sb.append(Character.toChars(Integer.parseInt(serviceBean.getIconFont(),16)));
                            }


                        }
                    }
                }else{

                    sb.append(itemView.getContext().getResources().getString(R.string.string_icon_expand_more));
                }

            }
        }
        // If no icon was appended the builder is empty, so setText hides the service row.
        setText(mIconServices, sb.toString());

        // 点击事件

        showLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The brand id is sent as the FYID value of the event and also passed as _id to
                // the routed detail page.
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_BRAND", new String[]{"FYID", brandHouseBean.getBrandId() + ""});

                ARouter.getInstance()
                        .build("/view/aazBrandDetail")
                        .withInt("_id", brandHouseBean.getBrandId())
                        .navigation();

            }
        });


    }
}
