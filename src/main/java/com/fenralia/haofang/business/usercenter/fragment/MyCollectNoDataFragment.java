/*
 * Shows a fixed no-data layout and loads no data. The layout is inflated only when the base
 * fragment returns no view, and onViewCreated adds nothing beyond the base call.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;

public class MyCollectNoDataFragment extends BaseFragment {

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


    }

}
