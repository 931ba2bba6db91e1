/*
 * Lists coupons in a RecyclerView, one CouponViewHolder per row, each bound from a CouponBean.
 * takeStatus and state choose the row background, the button colour and whether the button shows,
 * and they also choose which OnClickButtonListener callback a click reaches. Button and row clicks
 * first log a statistics event keyed by the coupon id, then call the listener. setCoupons replaces
 * the adapter's own list, and bind reads that list by position.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;

public class RentHouseCouponsListAdapter extends RecyclerView.Adapter implements StatEventKeyConfig.StatNewIndividualInterface {
    OnClickButtonListener listener;
    /**
     * Always non-null; setCoupons refills it in place rather than swapping the reference.
     */
    ArrayList<CouponBean> coupons = new ArrayList<>();

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's list but does not notify the RecyclerView, so the
     * caller must trigger a refresh afterwards; a null argument makes addAll throw.
     */
    public void setCoupons(ArrayList<CouponBean> list) {
        coupons.clear();
        coupons.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_rent_coupons_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CouponViewHolder) holder).bind(position);
    }

    /**
     * Empty or null text hides the view entirely (GONE) instead of showing a blank line.
     */
    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // Equivalent to coupons.size(), since the list is never null and an empty list yields 0
        // either way.
        return coupons != null && coupons.size() > 0 ? coupons.size() : 0;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView frontValueView;
        TextView afterValueView;
        TextView valueView;
        TextView titleView;
        TextView descView;
        TextView dateView;
        TextView buttonView;
        RelativeLayout backgroundLayout;
        LinearLayout valueContainer;

        public CouponViewHolder(View itemView) {
            super(itemView);
            backgroundLayout = itemView.findViewById(R.id.rl_coupon_item_bg);
            titleView = itemView.findViewById(R.id.tv_coupon_item_title);
            descView = itemView.findViewById(R.id.tv_coupon_item_desc);
            dateView = itemView.findViewById(R.id.tv_coupon_item_date);
            valueContainer = itemView.findViewById(R.id.ll_coupon_item_value);
            frontValueView = itemView.findViewById(R.id.tv_coupon_item_front_value);
            afterValueView = itemView.findViewById(R.id.tv_coupon_item_after_value);
            valueView = itemView.findViewById(R.id.tv_coupon_item_value);
            buttonView = itemView.findViewById(R.id.tv_coupon_item_button);
        }

        public void bind(final int position) {
            final CouponBean coupon = coupons.get(position);
            // This sets the button's visibility from linkTitle, but the takeStatus branches below
            // override it; when takeStatus is neither 0 nor 1 this setting stands, and the
            // background is left as the recycled row had it.
            setTextOrHide(buttonView, coupon.linkTitle);
            if (coupon.takeStatus == 0) {
                backgroundLayout.setBackgroundResource(R.drawable.rent_coupon_default);
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setTextColor(itemView.getContext().getResources().getColor(R.color.hfstd_color_misc_red));
            } else if (coupon.takeStatus == 1) {

                buttonView.setTextColor(itemView
                        .getContext()
                        .getResources()
                        .getColor(R.color.housing_index_color));

                // For taken coupons, state 2 shows the "got" background and hides the button,
                // while every other state keeps the default background and a visible button.
                switch (coupon.state) {
                    case 1:
                        backgroundLayout.setBackgroundResource(R.drawable.rent_coupon_default);
                        buttonView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        backgroundLayout.setBackgroundResource(R.drawable.rent_coupon_got);
                        buttonView.setVisibility(View.GONE);
                        break;
                    default:
                        backgroundLayout.setBackgroundResource(R.drawable.rent_coupon_default);
                        buttonView.setVisibility(View.VISIBLE);
                        break;
                }
            }
            setTextOrHide(titleView, coupon.name);
            setTextOrHide(descView, coupon.desc);

            // Builds the date range from whichever ends exist: start "A" with end "B" gives "A-B",
            // start alone gives "A", end alone gives "B", and neither hides the date.
            String startTime = coupon.startTime;
            if (TextUtils.isEmpty(startTime)) {
                startTime = coupon.endTime;
            } else if (!TextUtils.isEmpty(coupon.endTime)) {
                startTime = startTime + "-" + coupon.endTime;
            }

            if (!TextUtils.isEmpty(startTime)) {
                // The date text is prefixed with the coupon_date string resource.
                setTextOrHide(dateView, itemView.getContext().getResources().getString(R.string.coupon_date) + startTime);
            } else {
                setTextOrHide(dateView, null);
            }
            if (TextUtils.isEmpty(coupon.value)) {
                valueContainer.setVisibility(View.GONE);
            } else {
                valueContainer.setVisibility(View.VISIBLE);
            }
            // Only an exact "￥" goes in front of the value; any other non-empty frontValue is
            // shown after it, and an empty one hides both views.
            if (TextUtils.equals(coupon.frontValue, "￥")) {
                setTextOrHide(frontValueView, coupon.frontValue);
                setTextOrHide(afterValueView, null);
            } else {
                setTextOrHide(frontValueView, null);
                setTextOrHide(afterValueView, coupon.frontValue);
            }
            setTextOrHide(valueView, coupon.value);

            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseCouponsListAdapter.class);
                    // takeStatus picks the action: 0 takes the coupon and passes the position so
                    // the caller can update that row, 1 opens the coupon scope, and anything else
                    // opens the rules.
                    if (coupon.takeStatus == 0) {
                        if (listener != null) {
                            // The event is logged only when a listener is set, and couponId + ""
                            // turns a null id into "null".
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_TAKECOUPON", "COUPONID", coupon.couponId + "");
                            listener.onTakeCouponClick(coupon.couponId, position);
                        }
                    } else if (coupon.takeStatus == 1) {
                        if (listener != null) {
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COUPONSCOPE", "COUPONID", coupon.couponId + "");
                            listener.onCouponScopeClick(coupon.couponId);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRuleClick();
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseCouponsListAdapter.class);
                    // Rows in state 2 or any other state outside 0 and 1 do not open the detail
                    // view.
                    if (coupon.state == 0 || coupon.state == 1) {
                        if (listener != null) {
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COUPONDETAIL", "COUPONID", coupon.couponId + "");
                            listener.onCouponDetailClick(coupon);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks for coupon actions; every call site checks for null, so setting a listener is
     * optional.
     */
    public interface OnClickButtonListener {
        void onRuleClick();

        void onCouponScopeClick(String couponId);

        void onTakeCouponClick(String couponId, int position);

        void onCouponDetailClick(CouponBean coupon);
    }
}
