/*
 * Holds the two pages of the draft box pager, created once in the constructor and handed back by
 * position: index 0 is an EsfDraftHouseFragment_ and index 1 a DraftBoxHouseFragment_. refreshPage
 * and getEsfFragment both reach into the same list by fixed index, so the two pages must stay in
 * this order.
 */
package com.fenralia.haofang.business.house.manage.draft.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenralia.haofang.ananzu.ananzuhousemanager.view.DraftBoxHouseFragment;
import com.fenralia.haofang.ananzu.ananzuhousemanager.view.DraftBoxHouseFragment_;
import com.fenralia.haofang.business.house.manage.draft.fragment.EsfDraftHouseFragment;
import com.fenralia.haofang.business.house.manage.draft.fragment.EsfDraftHouseFragment_;

import java.util.ArrayList;

/**
 * 草稿箱适配器
 */

public class DraftHouseManagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled only in the constructor; getItem returns these same instances rather than building
     * new ones.
     */
    private ArrayList<Fragment> fragments;

    public DraftHouseManagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<Fragment>();
        this.fragments.add(new EsfDraftHouseFragment_());
        this.fragments.add(new DraftBoxHouseFragment_());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // 通知页面更新
    public void refreshPage(int currentItem) {
        // A position at or past the list size, such as 2 with two pages, does nothing.
        if (fragments == null || fragments.size() <= currentItem) {
            return;
        }
        // Position 0 calls refreshData, which goes back to page 1 and reloads; any other accepted
        // position reloads the fragment at index 1.
        if (currentItem == 0) {
            if (fragments.get(0) != null && fragments.get(0) instanceof EsfDraftHouseFragment) {
                ((EsfDraftHouseFragment) fragments.get(0)).refreshData();
            }
        } else {
            if (fragments.get(1) != null && fragments.get(1) instanceof DraftBoxHouseFragment) {
                ((DraftBoxHouseFragment) fragments.get(1)).reload();
            }
        }
    }

    public EsfDraftHouseFragment getEsfFragment() {
        // Returns null when the first slot is empty or holds another type, so callers must check
        // before use.
        if (fragments != null
                && fragments.size() > 0
                && fragments.get(0) != null
                && fragments.get(0) instanceof EsfDraftHouseFragment) {
            return (EsfDraftHouseFragment) fragments.get(0);
        }
        return null;
    }
}
