package com.fenralia.haofang.backdoor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;

import java.util.ArrayList;

/**
 * 自定义host：所有接口切到输入的host，并记下来供 AllApiSwitchFragment 再选（最多8个，最近的在前）
 */
public class UserDefineSwitchFragment extends Fragment {

    static final String CUSTOM_HOSTS = "backdoor_custom_hosts";

    private EditText hostEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pub_bus_fragment_backdoor_user_define, container, false);
        hostEdit = (EditText) view.findViewById(R.id.backdoor_custom_host_edit);
        view.findViewById(R.id.backdoor_user_define_confirm).setOnClickListener(new UserDefineSwitchFragment$1(this));
        return view;
    }

    void applyHosts() {
        String host = hostEdit.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        CommonApi.hostUrl = host;
        HaofangApi.hostUrl = host;
        HaofangbaoApi.hostUrl = host;
        LoanApi.hostUrl = host.replace("api", "gold");

        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity());
        ArrayList<String> hosts = helper.getStringList(CUSTOM_HOSTS);
        hosts.remove(host);
        hosts.add(0, host);
        while (hosts.size() > 8) {
            hosts.remove(hosts.size() - 1);
        }
        helper.putStringList(CUSTOM_HOSTS, hosts);
    }
}
