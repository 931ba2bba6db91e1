/*
 * Shows the renter's orders in tabbed pages, one list page for each ORDER_STATUS value other than
 * NONE. On resume, a logged-in user gets the visible page refreshed, and a logged-out user is sent
 * to login once and the screen is closed on the next resume. OrderInfo events from EventBus and
 * applied refunds refresh the same page. currentPage follows the selected tab, and the fragments
 * list tracks the page instances that are actually attached.
 */
package com.fenralia.haofang.business.zujindai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_zjd_main)
public class ZjdMainActivity extends BaseZjdOrderActivity {
    @ViewById(R.id.zjd_pager_sliding_indicator)
    PagerSlidingTabStrip tabStrip;
    @ViewById(R.id.zjd_view_pager)
    CustomViewPager viewPager;
    @ViewById(R.id.zjd_no_data_layout)
    LinearLayout noDataLayout;
    @ViewById(R.id.zjd_list_view_layout)
    LinearLayout listViewLayout;
    @ViewById(R.id.msg_tip)
    TextView msgTip;

    private int listState;
    /**
     * Starts as fresh instances and is overwritten in instantiateItem with whatever instance the
     * FragmentManager returns, so refreshes reach the attached page.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private ViewPagerAdapter adapter;


    /**
     * Changed only by onPageSelected, so it stays 0 until the user selects another tab.
     */
    private int currentPage = 0;
    /**
     * Separates the first logged-out resume, which opens login, from a return without logging in,
     * which closes the screen.
     */
    private boolean loginPrompted = false;


    @Click(R.id.zjd_menu)
    void onRenterMsgClick() {
        HaofangStatisProxy.trackEvent(this, "Personal_home_trans", "Personal_home_zjd_pay");
        RenterMsgActivity.startForNew(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered only between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The posted OrderInfo itself is ignored; any event of this type only refreshes the current
     * page.
     */
    public void onEvent(OrderInfo orderInfo) {
        renderOrderInfo(orderInfo);
    }

    /**
     * 事件可能来自后台线程，刷新放到主线程
     */
    @UiThread
    void renderOrderInfo(OrderInfo orderInfo) {
        refreshCurrentFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (app.isLoggedIn()) {
            refreshCurrentFragment();
        } else {
            if (!loginPrompted) {
                loginPrompted = true;
                jumpToLoginActivity();
            } else {
                finish();
            }
        }
    }

    @AfterViews
    void initRentView() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zjd_label, null, -1);
        setupViewPager();
        setupTabStrip();
    }

    /**
     * 更新列表的空状态
     */
    @UiThread
    public void updateEmptyState(int status) {
        this.listState = status;
        // For example, updateEmptyState(0) hides the list and shows the no-data text, while any
        // other value, including a negative one, shows the list.
        if (status == 0) {
            listViewLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            msgTip.setText(getString(R.string.zjd_order_no_data));
        } else {
            listViewLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private List<Fragment> createFragments() {
        ORDER_STATUS[] orderStatuses = ORDER_STATUS.values();
        List<Fragment> fragments = new ArrayList<>();
        for (ORDER_STATUS status : orderStatuses) {
            // NONE gets no page, so the page count is the number of statuses minus one, and each
            // page learns its status from the id argument.
            if (status != ORDER_STATUS.NONE) {
                Fragment fragment = new ZjdOrderListFragment_();
                Bundle bundle = new Bundle();
                bundle.putInt("key_zjd_order_status_id", status.getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.addAll(createFragments());

        titles = new ArrayList<>();
        // getPageTitle uses the same index as getItem, so titles must follow the fragments' order
        // and count.
        titles.addAll(ORDER_STATUS.toArray());

        // Created after both lists are filled, because getCount and getPageTitle read them.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void setupTabStrip() {
        tabStrip.setBackgroundResource(R.drawable.background_shape_block);
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_size_larger_dimen));
        tabStrip.setTextColorResource(R.color.default_text_color);
        tabStrip.setIndicatorColorResource(R.color.default_orange_color);
        tabStrip.setIndicatorHeight(12);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Only the selected position is stored; scroll callbacks are ignored.
                currentPage = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @UiThread
    void refreshCurrentFragment() {
        // Refreshes the list entry at currentPage, the instance held in fragments. An entry whose
        // views are not made yet is skipped: it loads its orders itself once they are.
        ZjdOrderListFragment fragment = (ZjdOrderListFragment) adapter.getItem(currentPage);
        if (fragment != null && fragment.getView() != null) {
            fragment.refreshOrders();
        }
    }

    @Override
    protected void onRefundApplied() {
        super.onRefundApplied();
        refreshCurrentFragment();
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is still null, before setupViewPager has run.
            return null == fragments ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            Fragment fragment = (Fragment) super.instantiateItem(arg0, arg1);
            // Storing the returned instance keeps getItem and the refresh pointed at the fragment
            // that is really shown, including one restored by the FragmentManager.
            fragments.set(arg1, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            //needs to return this, in order that ViewPager updates the data we want
            return PagerAdapter.POSITION_NONE;
        }
    }
}
