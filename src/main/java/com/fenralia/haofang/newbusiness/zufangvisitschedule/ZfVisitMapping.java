/*
 * Picks the view-holder class for a row layout id: the visit item layout gets ZfVisitViewHolder
 * and the empty-draft layout gets EmptyViewHolder.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.BaseViewHolder;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.IMapping;

public class ZfVisitMapping implements IMapping {
    @Override
    public Class<? extends BaseViewHolder> getViewHolderClass(int layoutId) {
        Class<? extends BaseViewHolder> clazz = null;
        if (layoutId == R.layout.item_zf_visit_schedule) {
            clazz = ZfVisitViewHolder.class;
        } else if (layoutId == R.layout.view_my_draft_house_empty) {
            clazz = EmptyViewHolder.class;
        }
        // Any other layout id yields null.
        return clazz;
    }
}
