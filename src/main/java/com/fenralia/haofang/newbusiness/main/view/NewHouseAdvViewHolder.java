/*
 * Shows a horizontally scrolling strip of new-house ads inside a single feed row. Each bind looks
 * up the nested RecyclerView and gives it a new horizontal LinearLayoutManager. It also gives it a
 * new NewHouseAdvViewAdapter built from the bean's list. Nothing is kept between binds apart from
 * the view reference.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseListAdvBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.main.adapter.NewHouseAdvViewAdapter;

@PaNotProgeard
public class NewHouseAdvViewHolder extends GeneralViewHolder {
    RecyclerView recyclerView;
    public NewHouseAdvViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean bean, int i, int i1) {
        NewHouseListAdvBean newHouseListAdvBean = (NewHouseListAdvBean) bean;
        // The lookup, layout manager and adapter are created on every bind, so a rebind replaces
        // the previous adapter entirely.
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        NewHouseAdvViewAdapter newHouseAdvViewAdapter = new NewHouseAdvViewAdapter(newHouseListAdvBean.getList());
        recyclerView.setAdapter(newHouseAdvViewAdapter);
    }

    /**
     * Nothing to release; the next bind replaces the adapter.
     */
    @Override
    public void recycle() {

    }
}
