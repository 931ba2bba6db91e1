/*
 * Binds one hot-city cell. It shows the city name and marks it selected when the name begins with
 * the search keyword; a null or empty keyword leaves the selected state unchanged. A tap is
 * recorded with CrashTrail and then sent to the presenter as the chosen city. There is no letter
 * heading, unlike the full-list row.
 */
package com.fenralia.haofang.newbusiness.cityselect.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.cityselect.adapter.CitySelectAdapter;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenter;

public class HotCityHolder extends RecyclerView.ViewHolder {
    private TextView cityNameView;
    private CitySelectPresenter presenter;
    private String keyword;
    public HotCityHolder(View itemView,CitySelectPresenter presenter,String keyword) {
        super(itemView);
        cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        if (presenter != null) {
            this.presenter = presenter;
        }
        this.keyword = keyword;
    }

    public void bind(final CitySelectAdapter.Item item){
        cityNameView.setText(item.city.getName());
        if(!TextUtils.isEmpty(keyword)) {
            cityNameView.setSelected(item.city.getName().startsWith(keyword));
        }
        // The listener is replaced on each bind, so it captures the item currently shown.
        cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HotCityHolder.class);
                if (presenter != null) {
                    presenter.selectCity(item.city);
                }
            }
        });
    }
}
