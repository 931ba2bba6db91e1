/*
 * Plain holder that wraps the header view the adapter passes in, with no binding.
 */
package com.fenralia.haofang.business.house.oldf.publish.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OldfCityHeaderHolder extends RecyclerView.ViewHolder {

    public OldfCityHeaderHolder(View itemView) {
        super(itemView);
    }

}
