package com.fenralia.haofang.backdoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.fenralia.haofang.R;

/**
 * 各接口分别切换生产或release环境
 */
public class SingleApiSwitchFragment extends Fragment {

    RadioButton haofangbaoProductionRadio;
    RadioButton haofangProductionRadio;
    RadioButton commonProductionRadio;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pub_bus_fragment_backdoor_single_api, container, false);
        haofangbaoProductionRadio = (RadioButton) view.findViewById(R.id.backdoor_haofangbao_production);
        haofangProductionRadio = (RadioButton) view.findViewById(R.id.backdoor_haofang_production);
        commonProductionRadio = (RadioButton) view.findViewById(R.id.backdoor_common_production);
        view.findViewById(R.id.backdoor_single_api_confirm).setOnClickListener(new SingleApiSwitchFragment$1(this));
        return view;
    }
}
