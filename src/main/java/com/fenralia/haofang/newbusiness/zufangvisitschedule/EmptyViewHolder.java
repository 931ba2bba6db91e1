/*
 * Binds the placeholder row that the presenter adds when a visit list has no records. The row
 * shows its layout as inflated.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.view.View;

import com.fenralia.haofang.api.entity.zf.zfvisitschedule.EmptyBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.BaseViewHolder;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.CommonAdapter;

@PaNotProgeard
public class EmptyViewHolder extends BaseViewHolder<EmptyBean> {

    public EmptyViewHolder(View view) {
        super(view);
    }

    /**
     * Nothing from the EmptyBean is written into the row.
     */
    @Override
    public void onBindView(EmptyBean emptyBean, int id, CommonAdapter adapter) {

    }
}
