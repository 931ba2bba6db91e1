package com.fenralia.haofang.backdoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;

import java.util.ArrayList;

/**
 * 所有接口一起切换环境：生产、release、stage1、stage2，或自定义的host（UserDefineSwitchFragment 存下的）
 */
public class AllApiSwitchFragment extends Fragment {

    RadioButton productionRadio;
    RadioButton releaseRadio;
    RadioButton stageOneRadio;
    RadioButton stageTwoRadio;
    RadioButton customRadio1;
    RadioButton customRadio2;
    RadioButton customRadio3;
    RadioButton customRadio4;
    RadioButton customRadio5;
    RadioButton customRadio6;
    RadioButton customRadio7;
    RadioButton customRadio8;

    String customHost1;
    String customHost2;
    String customHost3;
    String customHost4;
    String customHost5;
    String customHost6;
    String customHost7;
    String customHost8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pub_bus_fragment_backdoor_all_api, container, false);
        productionRadio = (RadioButton) view.findViewById(R.id.backdoor_production);
        releaseRadio = (RadioButton) view.findViewById(R.id.backdoor_release);
        stageOneRadio = (RadioButton) view.findViewById(R.id.backdoor_stage_one);
        stageTwoRadio = (RadioButton) view.findViewById(R.id.backdoor_stage_two);
        customRadio1 = (RadioButton) view.findViewById(R.id.backdoor_custom_1);
        customRadio2 = (RadioButton) view.findViewById(R.id.backdoor_custom_2);
        customRadio3 = (RadioButton) view.findViewById(R.id.backdoor_custom_3);
        customRadio4 = (RadioButton) view.findViewById(R.id.backdoor_custom_4);
        customRadio5 = (RadioButton) view.findViewById(R.id.backdoor_custom_5);
        customRadio6 = (RadioButton) view.findViewById(R.id.backdoor_custom_6);
        customRadio7 = (RadioButton) view.findViewById(R.id.backdoor_custom_7);
        customRadio8 = (RadioButton) view.findViewById(R.id.backdoor_custom_8);

        ArrayList<String> hosts = SharedPreferencesHelper.getInstance(getActivity()).getStringList(UserDefineSwitchFragment.CUSTOM_HOSTS);
        customHost1 = showCustomHost(customRadio1, hosts, 0);
        customHost2 = showCustomHost(customRadio2, hosts, 1);
        customHost3 = showCustomHost(customRadio3, hosts, 2);
        customHost4 = showCustomHost(customRadio4, hosts, 3);
        customHost5 = showCustomHost(customRadio5, hosts, 4);
        customHost6 = showCustomHost(customRadio6, hosts, 5);
        customHost7 = showCustomHost(customRadio7, hosts, 6);
        customHost8 = showCustomHost(customRadio8, hosts, 7);

        view.findViewById(R.id.backdoor_all_api_confirm).setOnClickListener(new AllApiSwitchFragment$1(this));
        return view;
    }

    /**
     * 有第 index 个自定义host时显示在单选框上，没有时隐藏单选框
     */
    private String showCustomHost(RadioButton radio, ArrayList<String> hosts, int index) {
        String host = index < hosts.size() ? hosts.get(index) : null;
        radio.setText(host);
        radio.setVisibility(TextUtils.isEmpty(host) ? View.GONE : View.VISIBLE);
        return host;
    }
}
