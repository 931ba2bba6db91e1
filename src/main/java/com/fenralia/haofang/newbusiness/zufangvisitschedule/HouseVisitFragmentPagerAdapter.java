/*
 * Supplies a pager with one page per title in tabTitles. Page 0 shows the rental visit schedule
 * and every other page shows a DaikanRecordFragment_.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenralia.haofang.business.usercenter.fragment.DaikanRecordFragment_;

public class HouseVisitFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * This array's length sets the page count, so an added title would get a DaikanRecordFragment_
     * from getItem.
     */
    public static final String[] tabTitles = {"租房", "二手房"};
    public HouseVisitFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a new DaikanRecordFragment_.
        return position==0? ZufangVisitScheduleFragment.newInstance():new DaikanRecordFragment_();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
