/*
 * A section header row for the rental visit list. It holds the heading text and whether it is the
 * first header, and it reports item_zf_visit_category as its view type.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;

public class ZfVisitCategoryBean extends BaseBean implements Visitable {
    private String title;
    /**
     * Stays false when the one-argument constructor is used. ZfVisitCategoryViewHolder shows
     * v_head only when this is true.
     */
    private boolean isFirst;

    public ZfVisitCategoryBean(String title){
        this.title = title;
    }
    public ZfVisitCategoryBean(String title, boolean isFirst){
        this.title = title;
        this.isFirst = isFirst;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int type() {
        return R.layout.item_zf_visit_category;
    }
}
