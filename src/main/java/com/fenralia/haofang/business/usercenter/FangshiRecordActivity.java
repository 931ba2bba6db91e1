/*
 * Shows two swipeable record pages in a ViewPager, with a fixed white tab strip above them that
 * follows the pager. After the views are bound, setupTabs sets the back icon and title, then
 * builds the two fragments and their tab titles. It hands both to one adapter, which the pager and
 * the tab strip share.
 */
package com.fenralia.haofang.business.usercenter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.ClickTabLayout;
import com.fenralia.haofang.business.calculator.adapter.TabFragmentAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.usercenter.fragment.ChengjiaoRecordFragment_;
import com.fenralia.haofang.business.usercenter.fragment.DaikanRecordFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 房市记录
 */
@EActivity(R.layout.activity_fangshi_record)
public class FangshiRecordActivity extends BaseActivity {

    @ViewById(R.id.fs_record_tab)
    ClickTabLayout tabLayout;

    @ViewById(R.id.fs_record_viewpager)
    ViewPager viewPager;

    /**
     * Runs once the layout views are bound. The adapter must be set on the pager before
     * setupWithViewPager, because the tab strip reads its pages and titles from that adapter.
     */
    @AfterViews
    void setupTabs() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.houseMsg_history, null, -1);

        tabLayout.setTabMode(1);//设置TablayoutMOde，固定
        tabLayout.setBackgroundColor(Color.WHITE);

        DaikanRecordFragment_ madaikanfragment= new DaikanRecordFragment_();
        ChengjiaoRecordFragment_ chengjiaofragment= new ChengjiaoRecordFragment_();
        // List order must match the titles array: page 0 is the 带看 record fragment titled "带看房事",
        // and page 1 is the 成交 record fragment titled "成交房事".
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(madaikanfragment);
        fragments.add(chengjiaofragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments,
                new String[]{"带看房事", "成交房事"});
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }
}
