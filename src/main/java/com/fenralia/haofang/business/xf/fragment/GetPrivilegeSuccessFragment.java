/*
 * Success screen shown after a discount claim. It displays the tips1 and tips2 strings from its
 * arguments, and both its confirm and back buttons close the hosting activity. initData runs at
 * the end of onViewCreated, after both text views are bound, and it reads the arguments, so they
 * must be set before the view is created.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseHfbFragment;

/**
 * @功能：获取优惠成功Fragment
 */
public class GetPrivilegeSuccessFragment extends BaseHfbFragment {
    TextView tips1Text;
    TextView tips2Text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one, and otherwise inflates the success
        // layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_get_privilege_success, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tips1Text = (TextView) view.findViewById(R.id.tv_tips1);
        tips2Text = (TextView) view.findViewById(R.id.tv_tips2);
        view.findViewById(R.id.get_privilege_success_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, GetPrivilegeSuccessFragment.class);
                        onConfirmClicked();
                    }
                });
        view.findViewById(R.id.title_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, GetPrivilegeSuccessFragment.class);
                onBackClicked();
            }
        });
        initData();
    }

    /**
     * Finishing the activity, not popping the fragment, takes the user out of the claim flow
     * entirely.
     */
    void onConfirmClicked() {
        activity.finish();
    }

    void onBackClicked() {
        activity.finish();
    }

    void initData() {
        Bundle args = getArguments();
        // A missing key gives null, which the TextView shows as empty text.
        String tips1 = args.getString("tips1");
        String tips2 = args.getString("tips2");
        tips1Text.setText(tips1);
        tips2Text.setText(tips2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the shared title bar shows this screen's title again after the
        // fragment returns to the front.
        commonTitleListener.setTitle2(getString(R.string.get_privilege_success));
        commonTitleListener.setRightClickListener(null, this);
    }
}
