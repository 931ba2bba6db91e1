/*
 * Shows the user's stored mobile number, masked by the host ChangeMobileActivity, and on the
 * change button asks that activity to show fragment 1. initViews reads app's user info when the
 * view is bound, so that info must be present by then.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.usercenter.ChangeMobileActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_change_mobile_info)
public class ChangeMobileInfoFragment extends BaseFragment {

    @ViewById(R.id.tv_mobile)
    TextView mobileText;

    @Click(R.id.bt_change_mobile)
    void onChangeMobileClick() {
        ((ChangeMobileActivity) getActivity()).showFragment(1);
    }

    @AfterViews
    void initViews() {
        mobileText.setText(((ChangeMobileActivity) getActivity()).maskMobile(app.getUserInfo().getsMobile()));
    }
}
