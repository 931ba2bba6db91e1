/*
 * Binds the city's new-house price index card: a title with the current city name, the average
 * price and its unit, a month-on-month change, and the count of units on sale. The monthly state
 * picks the colour and sign of the change text. State -2 also enlarges that text. Tapping the card
 * records a statistics event and then opens the new-house index screen through ARouter.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NewHousePaIndexBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;

@PaNotProgeard
public class NewHousePaIndexViewHolder extends GeneralViewHolder implements StatEventKeyConfig.StatMainInterface {

    TextView mTvIndexTitle, mTvIndexPrice, mTvIndexPriceUnit, mTvIndexRatio, mTvIndexNewbornCount;

    /**
     * The ratio view's text size in pixels, captured on the first bind; 0 means not yet captured.
     */
    private float mRatioDefaultTextSize;

    public NewHousePaIndexViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean bean, int position, int innerPosition) {
        NewHousePaIndexBean baseBean = (NewHousePaIndexBean) bean;

        // Views are looked up again on every bind rather than once in the constructor.
        mTvIndexTitle = (TextView) itemView.findViewById(R.id.tv_pa_index_title);
        mTvIndexPrice = (TextView) itemView.findViewById(R.id.tv_pa_index_price);
        mTvIndexPriceUnit = (TextView) itemView.findViewById(R.id.tv_pa_index_price_unit);
        mTvIndexRatio = (TextView) itemView.findViewById(R.id.tv_pa_index_ratio) ;
        mTvIndexNewbornCount = (TextView) itemView.findViewById(R.id.tv_pa_index_first);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before navigation, so it is recorded even if the route fails
                // to open.
                HaofangStatisProxy.onEvent(itemView.getContext(), "PA:CLICK_NEWHOUSELIST_PRICE", "");
                ARouter.getInstance().build("/view/newHouseIndex").navigation(itemView.getContext());
            }
        });

        // The formatted title string takes the city name saved in SpProxy.
        mTvIndexTitle.setText(String.format(itemView.getContext().getString(R.string.esf_pa_index_title_new), SpProxy.getCityName(itemView.getContext())));
        if (mRatioDefaultTextSize == 0) {
            mRatioDefaultTextSize = mTvIndexRatio.getTextSize();
        }
        // Restores the original size on every bind, so the enlarged size from a -2 bind does not
        // carry over to a reused holder.
        mTvIndexRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRatioDefaultTextSize);
        // States outside 1, -1, 0 and -2 leave this at 0, which as an ARGB colour int is fully
        // transparent.
        int color = 0;
        if (baseBean.monthlyIncreasingState == 1) {
            color = Color.parseColor("#FFF82B37");
        } else if (baseBean.monthlyIncreasingState == -1) {
            color = Color.parseColor("#FF4CAF50");
        } else if (baseBean.monthlyIncreasingState == 0) {
            color = Color.parseColor("#FF333333");
        } else if (baseBean.monthlyIncreasingState == -2) {
            color = Color.parseColor("#FF333333");
            // setTextSize(float) uses sp units, unlike the pixel size restored above.
            mTvIndexRatio.setTextSize(28);
        }

        mTvIndexPrice.setText( baseBean.averagePrice);
        mTvIndexPriceUnit.setText(baseBean.averagePriceUnit);
        mTvIndexRatio.setTextColor(color);
        mTvIndexRatio.setText(adjustRatioStyle(baseBean.monthlyIncreasingState, baseBean.monthlyIncreasingRate));
        // Adding to an empty string turns the value into text, so it is never passed to
        // setText(int), which reads its argument as a resource id.
        mTvIndexNewbornCount.setText("" + baseBean.currentSellingNewHouseUnits);
    }

    /**
     * Any positive state gives "+rate%" and any negative state, including -2, gives "-rate%". Zero
     * gives "0%" whatever the rate says. Example: state -1 with rate "2.5" gives "-2.5%".
     */
    String adjustRatioStyle(int monthlyIncreasingState, String monthlyIncreasingRate) {
        if (monthlyIncreasingState  > 0) {
            return "+" + monthlyIncreasingRate + "%";
        } else if (monthlyIncreasingState < 0) {
            return "-" + monthlyIncreasingRate + "%";
        }

        return "0%";
    }

    /**
     * Holds no listeners or requests that need releasing.
     */
    @Override
    public void recycle() {

    }
}
