/*
 * Binds one row of the full city list. It shows the letter heading only on the first city of a
 * group, sets the city name, and marks the name selected when it begins with the search keyword. A
 * tap is recorded with CrashTrail and then sent to the presenter as the chosen city.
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

public class CityHolder extends RecyclerView.ViewHolder {
    private TextView cityNameView;
    private TextView firstLetterView;
    private CitySelectPresenter presenter;
    private String keyword;
    public CityHolder(View itemView,CitySelectPresenter presenter,String keyword) {
        super(itemView);
        cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        firstLetterView = ((TextView) itemView.findViewById(R.id.city_name_first));
        this.keyword = keyword;
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    public void bind(final CitySelectAdapter.Item item){
        // The heading view is hidden for rows whose showTitle is false, and those rows carry a
        // null title.
        firstLetterView.setVisibility(item.showTitle ? View.VISIBLE : View.GONE);
        firstLetterView.setText(item.title);
        cityNameView.setText(item.city.getName());
        // A null or empty keyword leaves the selected state unchanged.
        if(!TextUtils.isEmpty(keyword)) {
            cityNameView.setSelected(item.city.getName().startsWith(keyword));
        }
        // A new listener is set on every bind, so a recycled view reports the item it now shows.
        cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CityHolder.class);
                if (presenter != null) {
                    presenter.selectCity(item.city);
                }
            }
        });
    }
}
