/*
 * Opens the pay-password reset flow in a new HfbCommonActivity_ when the forget-password text is
 * tapped, passing the activity's HFBInfo under current_user_hfb and the
 * RESET_PAY_PASSWORD_GET_AUTHDCODE flag.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.haofangbao.HfbCommonActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_forget_password)
public class HfbForgetPswFragment extends BaseHfbFragment {

	@Click(R.id.hfb_forget_password_tv) void onForgetPasswordClicked() {
		Intent intent = new Intent(hfbActivity, HfbCommonActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("current_user_hfb", this.hfbActivity.hfbInfo);
		// The flag travels as its toString name, and putExtras then adds the bundle's entry to the
		// same extras.
		intent.putExtra("hfb_fragment_flag", BaseHfbActivity.FragmentFlag.RESET_PAY_PASSWORD_GET_AUTHDCODE.toString());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
