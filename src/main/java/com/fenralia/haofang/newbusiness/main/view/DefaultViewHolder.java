/*
 * Placeholder holder that binds no data and has nothing to release on recycle, so its row shows
 * only the inflated layout.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class DefaultViewHolder extends GeneralViewHolder {
    public DefaultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean bean, int position, int tag) {

    }

    @Override
    public void recycle() {

    }
}
