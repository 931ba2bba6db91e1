/*
 * Runs the change-mobile flow as three fragment pages swapped in one container under a title with
 * a back icon. setupViews sets the titles and shows page 0 only when the container is empty;
 * showFragmentWithArgs builds or reuses the fragment for a page, optionally gives it arguments and
 * replaces the container. maskMobile hides the middle digits of a number.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.usercenter.fragment.ChangeMobileConfirmFragment_;
import com.fenralia.haofang.business.usercenter.fragment.ChangeMobileGetAuthcodeFragment_;
import com.fenralia.haofang.business.usercenter.fragment.ChangeMobileInfoFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_change_mobile)
public class ChangeMobileActivity extends BaseActivity {
    /**
     * Keyed by page index so each page's fragment is built once and reused on later visits.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1f, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zf_change_mobile, null, -1);

        // After recreation the fragment manager restores the last page itself, so page 0 is added
        // only on a first start.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            showFragment(0);
        }
    }

    public void showFragment(int page) {
        showFragmentWithArgs(page, null);
    }

    public void showFragmentWithArgs(int page, Bundle args) {
        Fragment fragment = fragments.get(page);
        if (fragment == null) {
            switch (page) {
                case 0:
                    fragment = new ChangeMobileInfoFragment_();
                    break;
                case 1:
                    fragment = new ChangeMobileGetAuthcodeFragment_();
                    break;
                case 2:
                    fragment = new ChangeMobileConfirmFragment_();
                    break;
            }

            fragments.put(page, fragment);
        }

        // Arguments go onto the cached fragment, so a later visit with new args replaces the old
        // ones, and null args keeps whatever was set before.
        if (args != null && fragment != null) {
            fragment.setArguments(args);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the swap go through even after state is saved, at the cost
        // of the swap being lost on restore.
        ft.commitAllowingStateLoss();
    }

    public String maskMobile(String mobile) {
        // Keeps the first three characters and everything from index 7, so 12345678901 becomes
        // 123****8901; input shorter than seven characters makes substring throw.
        return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
    }
}
