/*
 * Shows a tabbed pager of LoanOfficerListFragment_ pages, one for each ENUM_ORDER value other than
 * NONE, and passes each page its order status id through the fragment arguments. setUpPage runs
 * once the views are bound. It builds the fragment and title lists, hands them to ViewPagerAdapter
 * through the shared fields, and then binds the PagerSlidingTabStrip to the pager. The adapter
 * reads fragments and pageTitles by the same index, so the two lists must stay in step. Selecting
 * a page only records its index in currentPage.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.fragment.LoanOfficerListFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 专属顾问
 */
@EActivity(R.layout.activity_loan_officer_list)
public class LoanOfficerListActivity extends BaseActivity {
    @ViewById(R.id.zjd_pager_sliding_indicator)
    PagerSlidingTabStrip slidingIndicator;

    @ViewById(R.id.zjd_view_pager)
    CustomViewPager viewPager;

    @ViewById(R.id.zjd_no_data_layout)
    LinearLayout noDataLayout;

    @ViewById(R.id.zjd_list_view_layout)
    LinearLayout listViewLayout;

    @ViewById(R.id.msg_tip)
    TextView msgTip;

    /**
     * Index of the selected tab, written by the page-change listener; it starts on the first page.
     */
    private int currentPage = 0;

    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> pageTitles;

    private boolean initialized = false;

    /**
     * Order matters here: initPagerContent gives the pager its adapter before setUpTabStrip binds
     * the strip to that pager, so the strip meets a pager whose pages and titles are already in
     * place.
     */
    @AfterViews
    void setUpPage() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_haj_order, null, -1);
        initPagerContent();
        setUpTabStrip();
    }

    private void initPagerContent() {

        fragments = new ArrayList<>();
        fragments.addAll(createOrderFragments());

        // Titles come from ENUM_ORDER as a whole while fragments skip NONE, so getTitles must give
        // one title per non-NONE value in the same order. A shorter list makes getPageTitle throw
        // IndexOutOfBoundsException for the last pages.
        pageTitles = new ArrayList<>();
        pageTitles.addAll(ENUM_ORDER.getTitles());

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private List<Fragment> createOrderFragments() {
        ENUM_ORDER[] orders = ENUM_ORDER.values();
        List<Fragment> orderFragments = new ArrayList<>();
        for (ENUM_ORDER order : orders) {
            // NONE gets no page, so an enum of N values yields N-1 pages.
            if (order == ENUM_ORDER.NONE) {
                continue;
            }
            Fragment fragment = new LoanOfficerListFragment_();
            Bundle bundle = new Bundle();
            // The pages differ only in the status id stored under this key.
            bundle.putInt("key_loan_order_status_id", order.getStatusId());
            fragment.setArguments(bundle);
            orderFragments.add(fragment);
        }
        return orderFragments;
    }


    private void setUpTabStrip() {
        slidingIndicator.setBackgroundResource(R.drawable.background_shape_block);
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 16.5
        // becomes 16.
        slidingIndicator.setTextSize((int) getResources().getDimension(R.dimen.text_size_larger_dimen));
        slidingIndicator.setTextColorResource(R.color.default_text_color);
        slidingIndicator.setIndicatorColorResource(R.color.default_orange_color);
        slidingIndicator.setIndicatorHeight(12);
        slidingIndicator.setViewPager(viewPager);
        slidingIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The trace calls bracket the handler body; new work belongs between
                // onPageSelectedEnter and onPageSelectedExit so the pair stays matched.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                currentPage = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Serves pages straight from the activity's fragments and pageTitles fields, so it must not be
     * asked for items before initPagerContent has filled them.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages while fragments is still null, instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only casts whatever fragment the base class attaches or reuses; placement stays with
            // the base class.
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every item has moved, so notifyDataSetChanged
            // destroys and re-instantiates each page instead of keeping it in place.
            return POSITION_NONE;
        }
    }

}
