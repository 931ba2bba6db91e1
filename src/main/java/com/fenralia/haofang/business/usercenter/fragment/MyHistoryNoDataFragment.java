/*
 * Shows the same no-data layout as the collection placeholder, but replaces its text with the
 * no-browsing-record string. The layout is inflated only when the base fragment supplies no view
 * of its own.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;

public class MyHistoryNoDataFragment extends BaseFragment {
    private TextView contentTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_collect_nodata, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tv_content1 must exist in fragment_my_collect_nodata, because the text is set on it
        // straight after lookup.
        contentTv = (TextView) view.findViewById(R.id.tv_content1);
        contentTv.setText(getString(R.string.no_browsing_record));
    }
}
