/*
 * Shows a horizontally scrolling strip of adverts. On every bind it looks up the RecyclerView and
 * gives it a new horizontal LinearLayoutManager and a new RentHouseAdvViewAdapter over the bean's
 * list. recycle does nothing.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseAdvBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.main.adapter.RentHouseAdvViewAdapter;

@PaNotProgeard
public class RentHouseAdvViewHolder extends GeneralViewHolder {

	RecyclerView recyclerView;

	public RentHouseAdvViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(BaseItemBean item, int position, int subPosition) {
		RentHouseAdvBean rentHouseAdvBean = (RentHouseAdvBean) item;
		// The lookup, layout manager and adapter are all redone on each bind, so no state carries
		// over between items.
		recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
		LinearLayoutManager llm = new LinearLayoutManager(getContext());
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(llm);
		RentHouseAdvViewAdapter adapter = new RentHouseAdvViewAdapter(rentHouseAdvBean.getList());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void recycle() {

	}

}
