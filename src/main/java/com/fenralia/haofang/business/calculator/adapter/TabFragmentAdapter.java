/*
 * Supplies a tabbed pager with fragments from a list and page titles from a parallel array,
 * matched index for index.
 */
package com.fenralia.haofang.business.calculator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 房贷计算器中的标签
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments,
                              String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this throws for the later pages.
        return titles[position];
    }
}
