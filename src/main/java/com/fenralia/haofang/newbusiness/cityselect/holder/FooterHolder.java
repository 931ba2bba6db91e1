/*
 * Shows the fixed more-cities text on a transparent background. The constructor casts the root
 * view itself to TextView, so the layout's root must be one.
 */
package com.fenralia.haofang.newbusiness.cityselect.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class FooterHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public FooterHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView;
    }

    public void bind(){
        textView.setText(textView.getContext().getString(R.string.more_city_list));
        textView.setBackgroundResource(R.color.transparent);

    }

}
