/*
 * Gives the pager two fixed pages, built once in the constructor and kept in a list. Positions 0
 * and 1 therefore keep returning the same two instances. refreshFragment lets the activity reload
 * whichever page is visible.
 */
package com.fenralia.haofang.business.house.manage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenralia.haofang.business.house.manage.view.esf.EsfPublishHouseFragment;
import com.fenralia.haofang.business.house.manage.view.esf.EsfPublishHouseFragment_;
import com.fenralia.haofang.business.house.manage.view.zf.ZfPublishHouseFragment;
import com.fenralia.haofang.business.house.manage.view.zf.ZfPublishHouseFragment_;

import java.util.ArrayList;

public class HouseManagerAdapter extends FragmentPagerAdapter {

    /**
     * The index in this list is the pager position, so the order of the adds sets the tab order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public HouseManagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new EsfPublishHouseFragment_());
        fragments.add(new ZfPublishHouseFragment_());
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Positions at or beyond the list size return without doing anything. Position 0 refreshes the
     * first page. Any other value that passes the size check, a negative one included, refreshes
     * the second. The instanceof test already rules out null.
     */
    public void refreshFragment(int position) {
        if (fragments == null || fragments.size() <= position) {
            return;
        }
        if (position == 0) {
            if (fragments.get(0) != null && fragments.get(0) instanceof EsfPublishHouseFragment) {
                ((EsfPublishHouseFragment) fragments.get(0)).refresh();
            }
        } else {
            if (fragments.get(1) != null && fragments.get(1) instanceof ZfPublishHouseFragment) {
                ((ZfPublishHouseFragment) fragments.get(1)).refresh();
            }
        }

    }
}
