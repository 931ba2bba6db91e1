/*
 * Holds the single text view of a section title row, such as the "all cities" heading, and sets
 * its text on bind.
 */
package com.fenralia.haofang.newbusiness.cityselect.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class TittleHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public TittleHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.tittle);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

}
