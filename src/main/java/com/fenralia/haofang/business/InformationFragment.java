/*
 * Shows a tabbed set of information pages whose tabs come from the server. Once views are bound,
 * loadTabs requests the tab list; on a non-empty answer it stores tabList, then setupViewPager
 * builds one list fragment per tab and sets the adapter, and setupTabStrip styles the strip and
 * binds it to that pager. Both setup steps are UI-thread methods that first check for a null view,
 * because the answer may arrive after the view is torn down. tabList and fragments are shared
 * between the setup methods and the adapter.
 */
package com.fenralia.haofang.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.InformationTabEntity;
import com.fenralia.haofang.base.BasePageFragment;
import com.fenralia.haofang.business.information.InformationFragmentList_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation ties the fragment to its layout; both view fields are filled from those ids when
 * the view is created and may be null outside that time.
 */
@EFragment(R.layout.fragment_information_home)
public class InformationFragment extends BasePageFragment {

    @ViewById(R.id.info_tab_sliding_information)
    PagerSlidingTabStrip tabStrip;
    @ViewById(R.id.info_view_pager_information)
    CustomViewPager viewPager;

    /**
     * Filled only by a successful, non-empty tab load and null before it; getPageTitle reads it by
     * the same index as fragments.
     */
    private List<InformationTabEntity.InformationTabData.SHouseTabListEntity> tabList;
    private InforViewPagerAdapter pagerAdapter;
    /**
     * One list fragment per tab, in the same order as tabList; null until setupViewPager runs,
     * which getCount reports as zero pages.
     */
    private List<Fragment> fragments;
    /**
     * Index of the last page selected in the strip; stays 0, the first tab, until the user changes
     * page.
     */
    private int currentPage = 0;

    @Override
    protected void loadPageData() {
        // Only sets the page tag here; the tabs themselves load through onViewsReady.
        pageTag = "资讯";
    }

    @AfterViews
    void onViewsReady() {
        loadTabs();
    }

    //加载标签列表
    void loadTabs() {
        HaofangApi.getInstance().getInformationTab(new PaJsonResponseCallback<InformationTabEntity.InformationTabData>() {
            @Override
            public void onSuccess(int statusCode, String url, InformationTabEntity.InformationTabData responseDatas, PaHttpResponse response) {
                // An empty tab list is treated like no answer: nothing is built and the pager
                // stays without an adapter. setupViewPager is called before setupTabStrip so the
                // pager has its adapter by the time the strip is bound to it.
                if (responseDatas != null && responseDatas.getSHouseTabList().size() != 0) {
                    tabList = responseDatas.getSHouseTabList();
                    setupViewPager();
                    setupTabStrip();
                }
            }

            // Failures are ignored: the screen stays without tabs, shows no message and makes no
            // retry.
            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {

            }
        });
    }

    @UiThread
    void setupTabStrip() {
        if (tabStrip == null) {
            return;
        }
        tabStrip.setBackgroundResource(R.drawable.background_shape_block);
        // getDimension returns pixels as a float, which is truncated to an int before it reaches
        // the strip.
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_size_larger_dimen));
        tabStrip.setTextColorResource(R.color.default_text_color);
        tabStrip.setIndicatorColorResource(R.color.color_orange_title);
        tabStrip.setIndicatorHeight(12);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tracing enter and exit calls wrap the only real work, storing the selected
                // position.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                currentPage = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @UiThread
    void setupViewPager() {
        // The answer may come after the view is gone; its pager is null then.
        if (viewPager == null) {
            return;
        }

        // A fresh list is built on each call, so a repeated load replaces all pages; each list
        // fragment receives its tab's id under key_infor_title_id.
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            Fragment fragment = new InformationFragmentList_();
            Bundle data = new Bundle();
            data.putInt("key_infor_title_id", tabList.get(i).getITabID());
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        // Uses the activity's fragment manager rather than this fragment's child manager, so the
        // pages are held at activity level.
        pagerAdapter = new InforViewPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive: with 4 tabs the limit is 3, so whichever page is selected, the
        // other three stay loaded.
        viewPager.setOffscreenPageLimit(tabList.size() - 1);
    }

    public class InforViewPagerAdapter extends FragmentPagerAdapter {
        public InforViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt fragment for that index instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getSTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            //该方法的作用是获取位置。一般不需要管他。其实也可以返回一个常量，例如POSITION_UNCHANGED，这样默认就没有变化。
            //getItemPosition这个函数默认是返回POSITION_UNCHANGED 就不去返回新的位置刷新界面.
            //但是问题来了，现在要刷新界面，就应该告诉adapter我当前的item 需要刷新该方法需要返回POSITION_NONE
            return POSITION_NONE;

        }
    }

}
