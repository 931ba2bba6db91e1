/*
 * Shows the home page's average-price block: relative price change, average unit price and trading
 * volume from a PricePortal. The constructors inflate the layout into this view and look up the
 * three number views and the direction icon. setData then chooses an icon, a number, a text or a
 * placeholder for each figure.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.price.PricePortal;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.IncreaseTextView;

/**
 * 首页小区均价估价
 */

public class QueryHousePriceView extends LinearLayout {

    protected Context context;
    private IncreaseTextView amountView;
    private IncreaseTextView unitPriceView;
    private IncreaseTextView volumeView;
    private IconFontView applyIcon;
    private PricePortal pricePortal;

    public QueryHousePriceView(Context context) {
        super(context);
        initView(context);
    }

    public QueryHousePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QueryHousePriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_query_house_price, this);
        applyIcon = (IconFontView) findViewById(R.id.tv_applies);
        amountView = (IncreaseTextView) findViewById(R.id.tv_increase_amount);
        unitPriceView = (IncreaseTextView) findViewById(R.id.tv_unit_price);
        volumeView = (IncreaseTextView) findViewById(R.id.tv_trading_volume);

        // The pattern puts a literal percent sign (%%) after the first argument.
        amountView.setFormat("%1$s%%");
    }

    public void setData(PricePortal pricePortal) {
        this.pricePortal = pricePortal;  //小区均价估价
        // A null pricePortal fails here. The relative value is narrowed to float before it is
        // compared.
        final float relativeAmount = (float) pricePortal.getRelative(); //环比比例
        final int unitPrice = pricePortal.getPrice(); //均价
        final int tradingVolume = pricePortal.getVolume(); //成交量

        // The icon is hidden when there is no change. A rise shows the up icon with the value; a
        // fall shows the down icon with its magnitude, so -2.5 appears as 2.5. With no change, the
        // text is empty when the price is 0 and shows the steady-price string otherwise.
        applyIcon.setVisibility(relativeAmount == 0 ? GONE : VISIBLE);
        if (relativeAmount > 0) {
            applyIcon.setIcon(HaofangIcon.ICON_RATIO);
            amountView.setFloatNumber(relativeAmount);
        } else if (relativeAmount < 0) {
            applyIcon.setIcon(HaofangIcon.ICON_PRICE_DOWN);
            amountView.setFloatNumber(Math.abs(relativeAmount));
        } else if (unitPrice == 0) {
            amountView.setText("");
        } else {
            amountView.setText(R.string.qhp_chain_fair);
        }
        // A zero price or volume is treated as missing and shown as "--".
        if (unitPrice == 0) {
            unitPriceView.setText("--");
        } else {
            unitPriceView.setIntNumber(pricePortal.getPrice());
        }
        if (tradingVolume == 0) {
            volumeView.setText("--");
        } else {
            volumeView.setIntNumber(pricePortal.getVolume());
        }
    }
}
