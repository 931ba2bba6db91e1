/*
 * Sets up the sale and zf section of a community detail screen inside the given activity. The
 * constructor finds the section's views and calls setupTabs, which builds at most two fragments
 * from the community's house resource: one when the sale list is non-empty and one when the rent
 * list is non-empty. Both fragments receive the same house resource under "key.bean". The
 * fragments and titles lists are index-aligned and back the pager adapter. Fragments get this
 * manager through setManager to report clicks, and openRentingList opens the renting search for
 * this community.
 */
package com.fenralia.haofang.business.house.community;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.widget.CustomTabLayout;

import java.util.ArrayList;

public class HouseDetailSaleZfManager {

    // sale zf tabs
    LinearLayout tabContainer;
    CustomTabLayout tabLayout;
    ViewPager viewPager;
    TextView titleView;
    View divider;
    Resources resources;
    private FragmentPagerAdapter pagerAdapter;

    ArrayList<Fragment> fragments;
    /**
     * Runs parallel to fragments: the title at index i names the fragment at index i, and
     * getPageTitle relies on that.
     */
    ArrayList<String> titles = new ArrayList<>();

    // activity
    private FragmentActivity activity;

    // data
    CommunityBean community = null;
    int defaultTab = 256;

    /* 构造管理器 */
    public HouseDetailSaleZfManager(FragmentActivity activity, CommunityBean communityBean, int defaultTab) {
        // Stops here because every view lookup and the fragment manager come from the activity.
        if (activity == null) {
            throw new RuntimeException("[HouseDetailSaleZfManager]activity can not be null!!!");
        }

        this.activity = activity;
        this.community = communityBean;
        this.defaultTab = defaultTab;
        this.resources = activity.getResources();

        tabContainer = (LinearLayout) activity.findViewById(R.id.ll_sale_zf_tab);
        tabLayout = (CustomTabLayout) activity.findViewById(R.id.layout_types_title);
        viewPager = (ViewPager) activity.findViewById(R.id.layout_list);

        titleView = (TextView) activity.findViewById(R.id.tv_single_title);
        divider = activity.findViewById(R.id.divider_line);

        // Must come last, because setupTabs uses the views and community assigned above.
        setupTabs();
    }


    /**
     * With no fragments the whole section is hidden. With one, its title shows as a single heading
     * between em dashes, and the tab strip and divider are hidden. With two, tabs show and the
     * pager starts on the second tab only when defaultTab is 1, otherwise on the first.
     */
    private void setupTabs() {
        loadFragments();
        // The adapter is created after loadFragments, because getCount reads fragments.size().
        pagerAdapter = new MyPagerFragmentAdapter(activity.getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        if (fragments.size() == 0) {
            tabContainer.setVisibility(View.GONE);
        } else if (fragments.size() == 1) {
            titleView.setText("\u2014 " + titles.get(0) + " \u2014"); // 标题
            titleView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            tabContainer.setVisibility(View.VISIBLE);
        } else {

            if (defaultTab == 1) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }

            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When sale_houses is null, no fragment is added, even if rent listings exist. When both lists
     * exist, sale is added first, so index 1 is the rent tab that defaultTab 1 selects.
     */
    private void loadFragments() {
        fragments = new ArrayList<>(2); // sale and zf
        fragments.clear();

        if (community.getHouse_resource().getSale_houses() == null) {
            return;
        }

        if (community.getHouse_resource().getSale_houses().getList() != null
                && community.getHouse_resource().getSale_houses().getList().size() > 0) {

            HouseDetailSaleZf_Sale_Fragment sale_fragment = new HouseDetailSaleZf_Sale_Fragment();
            sale_fragment.setManager(this);
            Bundle bundle = new Bundle();
            // Each fragment receives the whole house resource under the same key, not only its own
            // list.
            bundle.putParcelable("key.bean", community.getHouse_resource());
            sale_fragment.setArguments(bundle);

            fragments.add(sale_fragment);
            titles.add("在售房源");
        }


        if (community.getHouse_resource().getRent_houses() != null
                && community.getHouse_resource().getRent_houses().getList() != null
                && community.getHouse_resource().getRent_houses().getList().size() > 0) {

            HouseDetailSaleZf_Zf_Fragment zf_fragment = new HouseDetailSaleZf_Zf_Fragment();
            zf_fragment.setManager(this);

            Bundle bundle = new Bundle();
            bundle.putParcelable("key.bean", community.getHouse_resource());
            zf_fragment.setArguments(bundle);

            fragments.add(zf_fragment);
            titles.add("在租房源");
        }
    }


    /* --------------------------------------------------------------------------------------------
     * page adapter
     * -------------------------------------------------------------------------------------------- */
    class MyPagerFragmentAdapter extends FragmentPagerAdapter {

        public MyPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instances rather than creating one per position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /* --------------------------------------------------------------------------------------------
     * 构建出租房源搜索路由
     * -------------------------------------------------------------------------------------------- */
    public void openRentingList() {
        // Does nothing without a community. The search is preset with the community's name as
        // keyword and its ID, and the current intent is passed along as back_intent.
        if (null != community) {
            RentHouseListParamBuilder paramBuilder = new RentHouseListParamBuilder();
            paramBuilder.setKeyword(community.getsCommunityName());
            paramBuilder.setCommunity(community.getiCommunityID());

            ARouter.getInstance().build("/view/rentingList")
                    .withParcelable("back_intent", activity.getIntent())
                    .withSerializable("search_param", paramBuilder)
                    .withInt("_rentStyle", 1)
                    .navigation(activity);
        }
    }


    // -------------- call back -------------------
    // 回调
    public void onMoreClick() {

    }

    public void onHouseClick(int id) {

    }

    /*  tab change*/
    public void onTabChanged(int position) {

    }

}
