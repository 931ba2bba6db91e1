/*
 * Shows a user's coupons in a RecyclerView as coupon cards, plus a bottom row that opens the
 * coupon center route. Each bean's state and takeStatus pick the row type, and takeStatus (0 not
 * taken, 1 taken) together with state pick the card's background, button colour and what a click
 * does. Clicks on the card and its button log a statistics event, then pass the coupon to the
 * OnClickButtonListener the host set; with no listener they do nothing. setCoupons copies the list
 * but does not notify, so the caller must refresh the adapter afterwards.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;

public class CouponsListAdapter extends RecyclerView.Adapter implements StatEventKeyConfig.StatNewIndividualInterface {

    /**
     * Owned by the adapter: setCoupons copies into it, so later changes to the caller's list do
     * not show here.
     */
    ArrayList<CouponBean> coupons = new ArrayList<>();
    OnClickButtonListener clickListener;
    /**
     * When true, getItemCount reports one row for a non-empty list; that row is coupons.get(0), so
     * it is a bottom row only if the first bean has state and takeStatus both -1.
     */
    private boolean bottomOnly;
    public void setBottomOnly(boolean bottomOnly){this.bottomOnly = bottomOnly;}

    /**
     * onBottomButtonClick is reached only from a card button whose takeStatus is neither 0 nor 1;
     * the bottom row navigates by itself. onTakeCouponClick also gets the row position.
     */
    public interface OnClickButtonListener{
        void onBottomButtonClick();
        void onCouponDetailClick(CouponBean couponBean);
        void onCouponScopeClick(String couponId);
        void onTakeCouponClick(String couponId, int position);
    }

    public void setClickListener(OnClickButtonListener listener){
        this.clickListener = listener;
    }

    /**
     * Clears before copying, so a null list makes addAll throw NullPointerException after the old
     * items are already gone.
     */
    public void setCoupons(ArrayList<CouponBean> list){
        coupons.clear();
        coupons.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Both fields -1 marks the bottom row: state -1 with takeStatus -1 gives 2, while state -1
        // with takeStatus 0 gives 1 and draws a card.
        if(coupons.get(position).state == -1 && coupons.get(position).takeStatus == -1){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the bottom layout; any other value gets a coupon card.
        if(viewType == 2){
            return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_coupons_list_item_bottom, parent, false));
        }else {
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_coupons_list_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bottom row opens the coupon center route directly and never calls clickListener.
        if(holder.getItemViewType() == 2){
            // bottom
            ((BottomViewHolder)holder).button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CouponsListAdapter.class);
                    ARouter.getInstance().build("/view/rentHouseCouponsCenter").navigation();
                }
            });
        }else {
            // coupon
            CouponViewHolder viewHolder = (CouponViewHolder)holder;
            final CouponBean coupon = coupons.get(position);
            // The takeStatus branches below set visibility again, so a not-taken coupon shows the
            // button even when linkTitle is empty.
            setTextOrHide(viewHolder.actionButton, coupon.linkTitle);

            if(coupon.takeStatus == 0){
                // 未领取
                viewHolder.background.setBackgroundResource(R.drawable.coupon_xq);
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.hfstd_color_misc_red));
            }else if(coupon.takeStatus == 1){
                // 已领取
                viewHolder.actionButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.housing_index_color));
                // Taken coupons: state 1 and unknown states look the same with the button shown;
                // used (2) and expired (3) hide the button.
                switch (coupon.state){
                    case 1:
                        // 已领未使用
                        viewHolder.background.setBackgroundResource(R.drawable.coupon_ylq);
                        viewHolder.actionButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // 已使用
                        viewHolder.background.setBackgroundResource(R.drawable.coupon_ysy);
                        viewHolder.actionButton.setVisibility(View.GONE);
                        break;
                    case 3:
                        // 过期未使用
                        viewHolder.background.setBackgroundResource(R.drawable.coupon_ygq);
                        viewHolder.actionButton.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.background.setBackgroundResource(R.drawable.coupon_ylq);
                        viewHolder.actionButton.setVisibility(View.VISIBLE);
                }
            }

            setTextOrHide(viewHolder.title, coupon.name);
            setTextOrHide(viewHolder.desc, coupon.desc);

            // Start "A" and end "B" give "A-B". An empty start gives just "B", and an empty end
            // gives just "A". If both are empty, the date view is hidden.
            String date = coupon.startTime;
            if(TextUtils.isEmpty(date)) date = coupon.endTime;
            else if(!TextUtils.isEmpty(coupon.endTime)) date = date + "-" + coupon.endTime;

            if(!TextUtils.isEmpty(date)) {
                setTextOrHide(viewHolder.date, viewHolder.itemView.getContext().getResources().getString(R.string.coupon_date) + date);
            }else{
                setTextOrHide(viewHolder.date, null);
            }

            // The whole value block is hidden when there is no amount, whatever the unit.
            if(TextUtils.isEmpty(coupon.value)){
                viewHolder.valueLayout.setVisibility(View.GONE);
            }else{
                viewHolder.valueLayout.setVisibility(View.VISIBLE);
            }

            // Only an exact "￥" goes before the amount. Any other unit text, such as "%", goes
            // after it. An empty unit hides both views.
            if(TextUtils.equals(coupon.frontValue, "￥")){
                //1.前面￥单位
                setTextOrHide(viewHolder.frontValue, coupon.frontValue);
                setTextOrHide(viewHolder.afterValue, null);

            }else{
                //2.后面%单位
                setTextOrHide(viewHolder.frontValue, null);
                setTextOrHide(viewHolder.afterValue, coupon.frontValue);
            }

            setTextOrHide(viewHolder.value, coupon.value);


            // takeStatus 0 logs a take event and calls onTakeCouponClick with the position. 1 logs
            // a scope event and calls onCouponScopeClick. Any other value calls
            // onBottomButtonClick with no event. Events are sent only when a listener is set.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CouponsListAdapter.class);
                    if(coupon.takeStatus == 0){
                        // 未领取我要领取
                        if(clickListener != null) {

                            // Key and value pairs for the event; string concatenation turns a null
                            // couponId into "null".
                            String[] extraKVs={"COUPONID",""+coupon.couponId};
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_TAKECOUPON", extraKVs);

                            clickListener.onTakeCouponClick(coupon.couponId, position);

                        }
                    }else if(coupon.takeStatus == 1){
                        // 已领取立即使用
                        if(clickListener != null) {

                            String[] extraKVs={"COUPONID",""+coupon.couponId};
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COUPONSCOPE", extraKVs);

                            clickListener.onCouponScopeClick(coupon.couponId);

                        }
                    }else{
                        // 底部按钮
                        if(clickListener != null) clickListener.onBottomButtonClick();
                    }
                }
            });

            // Opening the detail works only for state 0 or 1; used, expired and other states
            // ignore the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CouponsListAdapter.class);
                    // 点击详情
                    if(coupon.state == 0 || coupon.state == 1){
                        if(clickListener != null) {

                            String[] extraKVs={"COUPONID",""+coupon.couponId};
                            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COUPONDETAIL", extraKVs);

                            clickListener.onCouponDetailClick(coupon);

                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the text even when hiding, so a recycled view drops the previous coupon's text; null or
     * empty gives GONE.
     */
    private void setTextOrHide(TextView tv ,String text){
        tv.setText(text);
        if(TextUtils.isEmpty(text)){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows; otherwise bottomOnly gives 1, else one row for each coupon.
        return coupons == null || coupons.size()<=0 ? 0 : (bottomOnly ? 1 : coupons.size());
    }

    /**
     * Looks up each card view once by id; activity_coupons_list_item must contain all of these
     * ids.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout background;
        TextView title;
        TextView desc;
        TextView date;
        LinearLayout valueLayout;
        TextView frontValue;
        TextView afterValue;
        TextView value;
        TextView actionButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.rl_coupon_item_bg);
            title = (TextView) itemView.findViewById(R.id.tv_coupon_item_title);
            desc = (TextView) itemView.findViewById(R.id.tv_coupon_item_desc);
            date = (TextView) itemView.findViewById(R.id.tv_coupon_item_date);
            valueLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_item_value);
            frontValue = (TextView) itemView.findViewById(R.id.tv_coupon_item_front_value);
            afterValue = (TextView) itemView.findViewById(R.id.tv_coupon_item_after_value);
            value = (TextView) itemView.findViewById(R.id.tv_coupon_item_value);
            actionButton = (TextView) itemView.findViewById(R.id.tv_coupon_item_button);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder{
        TextView button;
        public BottomViewHolder(View itemView) {
            super(itemView);
            button = (TextView) itemView.findViewById(R.id.tv_activity_coupons_center_btn);
        }
    }
}
