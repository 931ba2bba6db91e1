/*
 * Places the rental visit schedule behind a login check. onCreate keeps the child fragment manager
 * and builds one ZufangVisitScheduleFragment. Each onStart reads the application's login state. If
 * logged in, it hides the login prompt and puts that fragment in fl_container; otherwise it shows
 * the prompt and removes the fragment. Tapping tv_login asks the hosting BaseActivity to open its
 * login screen, and the next onStart checks the state again.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;

@NBSInstrumented
public class VisitScheduleTabFragment extends BaseFragment implements
        View.OnClickListener {


    private ViewGroup layoutNoLogin;

    /**
     * Built once per tab fragment and reused by every onStart, so replace and remove always act on
     * the same child instance.
     */
    private ZufangVisitScheduleFragment scheduleFragment;

    private FragmentManager childFragmentManager;


    public static VisitScheduleTabFragment newInstance() {
        VisitScheduleTabFragment visitScheduleTabFragment = new VisitScheduleTabFragment();
        return visitScheduleTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        scheduleFragment = ZufangVisitScheduleFragment.newInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit_schedule_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onStart reads this field, and onViewCreated runs before onStart, so the view is always
        // bound by then.
        layoutNoLogin = (ViewGroup) view.findViewById(R.id.layout_no_login);
        TextView tvLogin = (TextView) view.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This cast requires the application object to be an App.
        if (((App) getActivity().getApplication()).isLoggedIn()) {
            layoutNoLogin.setVisibility(View.GONE);
            // Using replace rather than add means repeated onStart calls leave one fragment in
            // fl_container, not a stack of copies.
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, scheduleFragment).commit();

        } else {
            layoutNoLogin.setVisibility(View.VISIBLE);
            childFragmentManager.beginTransaction().remove(scheduleFragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the whole switch, so any new case belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        switch (view.getId()) {
            case R.id.tv_login:
                //弹出登录框
                ((BaseActivity)getActivity()).jumpToLoginActivity();
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
