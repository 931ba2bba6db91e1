/*
 * Supplies the pager's two pages in fixed order: the sign-contract fragment at position 0 and the
 * contract fragment at 1, matching the tab indexes the activity uses.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ContractManagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ContractManagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        // A null or finishing context leaves the list empty, so getCount returns 0. The cast
        // requires an Activity context.
        if (context == null || ((Activity) context).isFinishing()) return;
        ContractFragment_ contractFragment_ = new ContractFragment_();
        fragments.add(new SignContractFragment_());
        fragments.add(contractFragment_);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
