/*
 * Holds one city cell's name label; it shows the city name and marks the label selected when the
 * name starts with the adapter's filter.
 */
package com.fenralia.haofang.business.house.oldf.publish.city;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;

public class OldfCityItemHolder extends RecyclerView.ViewHolder {
    private TextView cityNameView;

    public OldfCityItemHolder(View itemView) {
        super(itemView);
        this.cityNameView = (TextView) itemView.findViewById(R.id.city_name);
    }

    public void bindCity(EsfCityData.EsfCityBean cityBean, String filter) {
        cityNameView.setText(cityBean.getsName());
        // A null or empty filter leaves the label's selected state as it was.
        if (!TextUtils.isEmpty(filter)) {
            cityNameView.setSelected(cityBean.getsName().startsWith(filter));
        }
    }
}
