/*
 * Shows an OldHouseSpecialBean's list as a horizontal RecyclerView nested inside one row. Every
 * `bind` looks up the RecyclerView and installs a new LinearLayoutManager and a new
 * OldHouseSpecialViewAdapter over `getList()`, so nothing from the previous bind carries over.
 * `recycle` does nothing.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSpecialBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.main.adapter.OldHouseSpecialViewAdapter;

@PaNotProgeard
public class OldHouseSpecialViewHolder extends GeneralViewHolder {

    RecyclerView recyclerView;


    public OldHouseSpecialViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        // The cast requires an OldHouseSpecialBean; a null bean throws at getList below.
        final OldHouseSpecialBean oldHouseSpecialBean = (OldHouseSpecialBean) baseBean;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        OldHouseSpecialViewAdapter adapter = new OldHouseSpecialViewAdapter(oldHouseSpecialBean.getList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void recycle() {

    }
}
