/*
 * Binds one rental visit record to an item row: the date, an alert when the date changed, a
 * coloured status, the house title, layout, price, address and image. The item, location, delete
 * and evaluate views are registered for clicks through BaseViewHolder, and the item also for long
 * clicks. Rows are reused, so the views that depend on the record are set on each bind. This
 * includes hiding the evaluate button before the status switch.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitDataBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.BaseViewHolder;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.CommonAdapter;

@PaNotProgeard
public class ZfVisitViewHolder extends BaseViewHolder<ZfVisitDataBean> {

    public ZfVisitViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBindView(ZfVisitDataBean bean, int id, CommonAdapter adapter) {
        //日期
        TextView tvVisitDate = (TextView) getView(R.id.tv_time);
        //状态
        TextView tvSchedeleStatus = (TextView) getView(R.id.tv_status);
        TextView tvLocation = (TextView) getView(R.id.tv_location);
        LinearLayout llItemZF = (LinearLayout) getView(R.id.ll_item);
        ImageView ivHousePic = (ImageView) getView(R.id.iv_img);
        TextView tvHouseName = (TextView) getView(R.id.tv_title);
        TextView tvHouseTypeInfo = (TextView) getView(R.id.tv_house_type);
        TextView tvHousePrice = (TextView) getView(R.id.tv_price);
        TextView tvDelVisit = (TextView) getView(R.id.tv_del);
        TextView tvEvaluateVisit = (TextView) getView(R.id.tv_evaluate);
        TextView tvVisitAlert = (TextView) getView(R.id.tv_visit_schedule_alert);

        // Listeners are registered again on each bind through BaseViewHolder's setClick and
        // setLongClick.
        setClick(llItemZF);
        setLongClick(llItemZF);
        setClick(tvLocation);
        setClick(tvDelVisit);
        setClick(tvEvaluateVisit);

        tvVisitDate.setText(bean.getDate());

        // Only date_modified 1 shows the alert. Any other value hides it, so a reused row does not
        // keep an earlier alert.
        if (bean.getDate_modified() == 1) {
            tvVisitAlert.setVisibility(View.VISIBLE);
        } else {
            tvVisitAlert.setVisibility(View.GONE);
        }

        Context context = App.getAppContext();
        // Hidden first, so that only states 3 and 4 with isEvaluate 0 can show it.
        tvEvaluateVisit.setVisibility(View.GONE);
        // States 1 and 2 use fixed hex colours, and states 3 and 4 use the middle-grey resource.
        // Any other state changes neither the status text nor its colour.
        switch (bean.getState()) {
            case 1:
                tvSchedeleStatus.setTextColor(Color.parseColor("#fd9b14"));
                tvSchedeleStatus.setText(R.string.zf_visit_wait_for_ensure);
                break;
            case 2:
                tvSchedeleStatus.setTextColor(Color.parseColor("#33ba72"));
                tvSchedeleStatus.setText(R.string.zf_visit_wait_for_show);
                break;
            case 3:
                tvSchedeleStatus.setTextColor(context.getResources().getColor(R.color.hfstd_color_text_middle_grey));
                tvSchedeleStatus.setText(R.string.zf_visit_showed);
                if (bean.getIsEvaluate() == 0) {
                    tvEvaluateVisit.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                tvSchedeleStatus.setTextColor(context.getResources().getColor(R.color.hfstd_color_text_middle_grey));
                tvSchedeleStatus.setText(R.string.zf_visit_over);
                if (bean.getIsEvaluate() == 0) {
                    tvEvaluateVisit.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // A non-empty room id is combined with the title through the zf_visit_house_title format;
        // otherwise the title is shown alone.
        if (!TextUtils.isEmpty(bean.getRoom_id())) {
            tvHouseName.setText(context.getResources().getString(R.string.zf_visit_house_title, bean.getRoom_id(), bean.getTitle()));
        } else {
            tvHouseName.setText(bean.getTitle());
        }
        tvHouseTypeInfo.setText(bean.getsRLAUnion());
        // Fills the price and its unit into the zf_visit_house_price format.
        tvHousePrice.setText(context.getString(R.string.zf_visit_house_price, bean.getPrice(), bean.getPrice_unit()));
        tvLocation.setText(bean.getAddress());

        String imgUrl = bean.getImg();
        // With no URL, no load is started, a load still running for the row's earlier visit is
        // cancelled, and ivHousePic shows the default image.
        if (!TextUtils.isEmpty(imgUrl)) {
            // mActivity comes from BaseViewHolder, and default_img is shown while the image loads.
            ImageLoader.getInstance().withActivity(mActivity).displayWithPlaceholder(ivHousePic, imgUrl, R.drawable.default_img);
        } else {
            ImageLoader.getInstance().clearImage(ivHousePic);
            ivHousePic.setImageResource(R.drawable.default_img);
        }
    }
}
