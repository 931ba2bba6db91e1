/*
 * Binds a ZfVisitCategoryBean into a header row. The title goes into tv_category, and v_head is
 * shown only for a bean flagged as first.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.BaseViewHolder;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.CommonAdapter;

@PaNotProgeard
public class ZfVisitCategoryViewHolder extends BaseViewHolder<ZfVisitCategoryBean> {
    public ZfVisitCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(ZfVisitCategoryBean bean, int position, CommonAdapter adapter) {
        TextView tvCategory = (TextView) getView(R.id.tv_category);
        View vHead = getView(R.id.v_head);
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        // Setting only VISIBLE would leave v_head showing on later rows.
        if (bean.isFirst()) {
            vHead.setVisibility(View.VISIBLE);
        } else {
            vHead.setVisibility(View.GONE);
        }
        // A null title shows as empty text, because TextView.setText treats null as an empty
        // string.
        tvCategory.setText(bean.getTitle());
    }
}
