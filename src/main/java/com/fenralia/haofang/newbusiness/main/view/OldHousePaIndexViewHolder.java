/*
 * Fills the price-index card: a title formatted with the stored city name, absolute average price
 * and unit, absolute listing count, and a signed percentage change. `bind` looks up every view and
 * sets the click listener on each call. The ratio string is parsed once and then drives both the
 * text colour and the text built by `adjustRatioStyle`. Clicking opens the detail url, or shows a
 * network-error toast when the url is empty.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHousePAIndexBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;

@PaNotProgeard
public class OldHousePaIndexViewHolder extends GeneralViewHolder {
    TextView mTvIndexPricePercent;
    TextView mTvIndexListingPercent;
    TextView mTvIndexPrice;
    TextView mTvIndexListing;
    TextView mTvIndexTitle;
    TextView mTvIndexPriceUnit;

    public OldHousePaIndexViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        // A null bean returns early, leaving the views with whatever the previous bind set.
        if (baseBean == null) return;
        final OldHousePAIndexBean paIndex = (OldHousePAIndexBean) baseBean;
        //取得所有的textView对象
        mTvIndexTitle = (TextView) itemView.findViewById(R.id.tv_pa_index_title);
        mTvIndexPriceUnit = (TextView) itemView.findViewById(R.id.tv_index_price_unit);
        mTvIndexPricePercent = (TextView) itemView.findViewById(R.id.tv_index_price_percent);
        mTvIndexListingPercent = (TextView) itemView.findViewById(R.id.tv_index_listing_percent);
        mTvIndexPrice = (TextView) itemView.findViewById(R.id.tv_index_price);
        mTvIndexListing = (TextView) itemView.findViewById(R.id.tv_index_listing);

        itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, OldHousePaIndexViewHolder.class);
                        // Checked at click time. With an empty url the user gets the net_error
                        // toast instead of a navigation.
                        if(TextUtils.isEmpty(paIndex.getDetailUrl())){
                            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ActivityJumpProxy.openUrl(itemView.getContext(), paIndex.getDetailUrl(), 1);
                    }
                }
        );
        mTvIndexTitle.setText(String.format(itemView.getContext().getString(R.string.esf_pa_index_title_new), SpProxy.getCityName(itemView.getContext())));
        // Math.abs drops any sign, so an average price of -8500 displays as "8500"; the listing
        // count is treated the same way.
        mTvIndexPrice.setText(String.valueOf(Math.abs(paIndex.getAveragePrice())));
        mTvIndexPriceUnit.setText(!TextUtils.isEmpty(paIndex.getPriceUnit()) ? paIndex.getPriceUnit() : "");
        mTvIndexListing.setText(String.valueOf(Math.abs(paIndex.getRegisteredCount())));

        // An empty ratio string counts as 0. A non-numeric string makes parseDouble throw
        // NumberFormatException out of bind.
        double ratio = 0;
        if(!TextUtils.isEmpty(paIndex.getRelativeRatio())){
            ratio = Double.parseDouble(paIndex.getRelativeRatio());
        }
        // Positive ratios use the esf_pa_index_drop colour, negative ones esf_pa_index_up, and
        // zero the major text colour.
        mTvIndexPricePercent.setTextColor(ratio>0 ? itemView.getContext().getResources().getColor(R.color.esf_pa_index_drop) : ratio<0 ? itemView.getContext().getResources().getColor(R.color.esf_pa_index_up) : itemView.getContext().getResources().getColor(R.color.hfstd_color_text_major));
        mTvIndexPricePercent.setText(adjustRatioStyle(ratio,paIndex.getRelativeRatio()));
    }

    /**
     * Uses the parsed number only to choose the case and keeps the original string. "1.5" gives
     * "+1.5%", "-2" gives "-2%" because the minus is already in the string, and any zero value
     * such as "0.00" gives "0%".
     */
    String adjustRatioStyle(double ratio,String value){
        if(ratio > 0){
            value = "+"+value+"%";
        }else if(ratio < 0 ){
            value = value +"%";
        }else{
            value = "0%";
        }
        return value;
    }

    /**
     * Nothing is released here; the click listener stays until the next bind replaces it.
     */
    @Override
    public void recycle() {

    }

}
