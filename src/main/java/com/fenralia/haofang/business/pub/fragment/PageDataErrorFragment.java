/*
 * Shows a full-page load-error message, either a network error or a server error, chosen by the
 * "type" argument. Tapping the page asks the hosting BaseActivity to reload. The type is captured
 * in setArguments and applied once the views are bound.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.IconFontView;

/**
 * 数据加载失败页面，数据错误或者服务错误
 */
public class PageDataErrorFragment extends BaseFragment {
    TextView errorText;
    TextView errorIcon;
    LinearLayout errorLayout;
    /**
     * Defaults to 0, so absent arguments show the network-error state. Values other than 0 and 1
     * leave the layout's own icon and text untouched.
     */
    private int errorType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_page_data_error, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorLayout = (LinearLayout) view.findViewById(R.id.page_data_error_ll);
        errorIcon = (IconFontView) view.findViewById(R.id.page_data_error_ic);
        errorText = (TextView) view.findViewById(R.id.page_data_error_text);
        onViewsBound();
    }

    void onViewsBound() {
        // 0：网络异常，1：服务器异常
        if (errorType == 0) {
            errorIcon.setText(R.string.string_ic_no_network);
            errorText.setText(getString(R.string.data_loading_failed));
        } else if (1 == errorType) {
            errorIcon.setText(R.string.string_ic_error_server);
            errorText.setText(getString(R.string.serve_suck));
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PageDataErrorFragment.class);
                FragmentActivity activity = getActivity();
                // Only a host that is not finishing and is a BaseActivity is asked to refresh; any
                // other host ignores the tap.
                if (!activity.isFinishing()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity)activity).uiRefreshFromErrorPage();
                    }
                }
            }
        });
    }

    @Override
    public void setArguments(Bundle args) {
        // Captured here rather than in onViewCreated, so the type is already known when
        // onViewsBound runs.
        super.setArguments(args);
        if (null != args) {
            // getInt returns 0 when "type" is missing, which selects the network-error message.
            errorType = args.getInt("type");
        }
    }
}
