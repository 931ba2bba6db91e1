/*
 * Lists privilege offers in a BaseAdapter, one row per PrivilegeBean showing a fixed offer icon
 * and the offer's name.
 */
package com.fenralia.haofang.newbusiness.loupan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

/**
 * 好房优惠
 */

public class HfYouHuiAdapter extends BaseAdapter {

    private Context context;

    private List<PrivilegeBean> privileges;

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView requests no views.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Reuses the recycled row when one is passed in, inflating a new one only when view is
        // null.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_loupan_haofang_youhui, parent, false);
        }
        PrivilegeBean privilege = (PrivilegeBean) getItem(position);
        final TextView imHui = (TextView) ViewHolder.get(view, R.id.im_hui);

        // Draws the icon at size 20 into the TextView on every bind.
        IconfontUtil.setIcon(parent.getContext(), imHui, 20, new Icon[]{HaofangIcon.ICON_YOUHUI_YOU});
        final TextView tvContent = (TextView) ViewHolder.get(view, R.id.tv_content);
        // Appending "" converts the name to a String, so a null name shows as the text "null".
        tvContent.setText(privilege.getsName()+ "");

        return view;
    }
}
