/*
 * Supplies the two pages of the house manager ViewPager: a published-house fragment at index 0 and
 * a draft-box fragment at index 1. Both are created once in the constructor and returned by every
 * getItem call; refreshPage lets the activity reload one page by its index.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AnanzuHouseManagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public AnanzuHouseManagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new PublishHouseFragment_());
        fragments.add(new DraftBoxHouseFragment_());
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
     * 刷新页面
     * @param position 页面索引
     */
    public void refreshPage(final int position) {
        // A position at or past the list size does nothing. Any other non-zero position, negative
        // values included, reloads index 1, and the cast happens only when the element is of the
        // expected fragment type.
        if(fragments == null || fragments.size() <= position) return;
        if(position == 0) {
            if(fragments.get(0) != null &&( fragments.get(0) instanceof PublishHouseFragment )) {
                ((PublishHouseFragment)fragments.get(0)).reload();
            }
        }
        else {
            if(fragments.get(1) != null &&( fragments.get(1) instanceof DraftBoxHouseFragment )) {
                ((DraftBoxHouseFragment)fragments.get(1)).reload();
            }
        }
    }
}
