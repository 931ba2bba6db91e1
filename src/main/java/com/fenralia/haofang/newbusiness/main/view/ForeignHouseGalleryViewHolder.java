/*
 * Shows an HwLouPanBean's image and title through the base class's setImage and setText. The
 * protected constructor passes null to the superclass as its item view, and recycle only clears
 * the row click listener.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;

public class ForeignHouseGalleryViewHolder extends GeneralViewHolder {

    ImageView image;
    TextView title;

    @Override
    public void bind(BaseItemBean bean, final int position, int onShowState) {
        HwLouPanBean houseItemBean = (HwLouPanBean) bean;
        setImage(image, houseItemBean.getsImage());
        setText(title, houseItemBean.getsTitle());
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }

    protected ForeignHouseGalleryViewHolder() {
        super(null);
    }
}
