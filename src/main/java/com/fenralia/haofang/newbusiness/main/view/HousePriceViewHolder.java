/*
 * Shows a price card. bind copies the bean's title, price, unit and ratio into text views, and
 * picks an arrow icon by comparing the trend with the localized up and down strings. bean and
 * position are kept so that attaching reports an impression and a click reports a click, both as
 * URL messages through the base Handler.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.HousePriceItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.widget.IconFontView;

@PaNotProgeard
public class HousePriceViewHolder extends GeneralViewHolder {
    /**
     * Looked up once in the constructor; any view that is missing or of another type is null.
     */
    TextView tvTitle;
    TextView tvPriceTitle;
    TextView tvPrice;
    TextView tvPriceUnit;
    TextView tvRatioTitle;
    TextView tvRatio;
    IconFontView icRatioTrend;
    HousePriceItemBean bean;
    int position;

    public HousePriceViewHolder(View itemView) {
        super(itemView);

        tvTitle = find(R.id.tv_title_nb, TextView.class);
        tvPriceTitle = find(R.id.tv_price_title_nb, TextView.class);
        tvPrice = find(R.id.tv_price_nb, TextView.class);
        tvPriceUnit = find(R.id.tv_price_unit_nb, TextView.class);
        tvRatioTitle = find(R.id.tv_ratio_title_nb, TextView.class);
        tvRatio = find(R.id.tv_ratio_nb, TextView.class);
        icRatioTrend = find(R.id.icon_ratio_trend_nb, IconFontView.class);

    }

    /**
     * Reports only after bind has stored a bean.
     */
    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null)
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", INT_ATTACH);
    }

    @Override
    public void bind(BaseItemBean item, int position, int flags) {
        bean = (HousePriceItemBean) item;
        this.position = position;
        setText(tvTitle, this.bean.title);
        setText(tvPriceTitle, this.bean.priceHeader);
        setText(tvRatioTitle, itemView.getResources().getString(R.string.qhp_mom));
        setText(tvPrice, this.bean.price);
        setText(tvPriceUnit, this.bean.priceUnit);
        setText(tvRatio, this.bean.mmRatio);
        // Any trend other than up or down, including null, shows the right arrow.
        if (itemView.getResources().getString(R.string.qhp_up).equals(bean.mmRatioTrend)) {
            icRatioTrend.setText(R.string.string_icon_arrow_rise);
        } else if (itemView.getResources().getString(R.string.qhp_down).equals(bean.mmRatioTrend)) {
            icRatioTrend.setText(R.string.string_icon_arrow_fall);
        } else {
            icRatioTrend.setText(R.string.string_icon_right_arrow);
        }
        // The listener is cleared when there is no url, so a reused holder does not keep the
        // previous item's click.
        if (valid(this.bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads bean and position at click time, so it reports the item bound last;
                    // the bean's type goes as the interCutType string.
                    sendCBUrlMsg(bean.url, bean.autoAdID, bean.type + "", bean.orderID, HousePriceViewHolder.this.position, "", INT_CLICK);

                }
            });
        } else itemView.setOnClickListener(null);
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }
}
