/*
 * A list item for the empty state: it reports view_my_draft_house_empty as its view type and holds
 * no data.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;

public class EmptyBean extends BaseBean implements Visitable {
    @Override
    public int type() {
        return R.layout.view_my_draft_house_empty;
    }
}
