/*
 * Shows a two-page screen where a ViewPager switches between a rent-house page and a used-house
 * page, both supplied by HouseVisitFragmentPagerAdapter. Tapping a tab row or swiping changes the
 * page, and onPageSelected then recolours the two tab labels and slides one shared indicator view
 * between two precomputed horizontal offsets. setupViews calls initIndicator before it attaches
 * the page listener, so both offsets are set before any animation reads them. The title's back
 * icon and the hardware back key both open the main route with position 3 and then close this
 * activity.
 */
package com.fenralia.haofang.business.usercenter;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.HouseVisitFragmentPagerAdapter;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_daikan_record)
public class DaikanRecordActivity extends BaseActivity {

    @ViewById(R.id.tv_rent_house)
    TextView rentHouseTab;

    @ViewById(R.id.tv_used_house)
    TextView usedHouseTab;

    @ViewById(R.id.indicator)
    View indicatorView;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Horizontal indicator offsets in pixels. The page-0 state uses usedIndicatorX and the page-1
     * state uses rentIndicatorX, as initIndicator and onPageSelected show.
     */
    private float rentIndicatorX;
    private float usedIndicatorX;

    /**
     * Runs once the views are bound. It sets up the title bar, computes the indicator offsets,
     * registers the page listener, and sets the adapter last.
     */
    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1f, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_fagnshi, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Opens the main route with position 3 before finishing, which is the same path
                // onKeyDown takes for the back key.
                ARouter.getInstance().build("/common/main").withInt("position", 3).navigation(DaikanRecordActivity.this);
                DaikanRecordActivity.this.finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        initIndicator();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only logs scroll progress. The indicator moves when a page is selected, not
                // while the finger drags.
                Log.i("dev", "position:" + position);
                Log.i("dev", "positionOffset:" + positionOffset);
                Log.i("dev", "positionOffsetPixels:" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Tracing enter and exit calls bracket the whole handler body.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (position == 0) {
                    rentHouseTab.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    usedHouseTab.setTextColor(getResources().getColor(R.color.default_text_focus_color));
                    // Page 0 slides the indicator from the right-half offset to the left-half
                    // offset. The animation always starts at that fixed value, not at the view's
                    // current translation.
                    animateIndicator(indicatorView, rentIndicatorX, usedIndicatorX, 300, null);
                } else {
                    usedHouseTab.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    rentHouseTab.setTextColor(getResources().getColor(R.color.default_text_focus_color));
                    animateIndicator(indicatorView, usedIndicatorX, rentIndicatorX, 300, null);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter supplies pages 0 and 1, which showRentPage and showUsedPage select by index.
        viewPager.setAdapter(new HouseVisitFragmentPagerAdapter(getSupportFragmentManager()));
    }

    private void initIndicator() {
        // Half the window is width/2. Subtracting 50dp and halving gives the inset that centres a
        // 50dp-wide view in one half. For example, a 1080px window at 3x density gives (540-150)/2
        // = 195 for usedIndicatorX, and 540+195 = 735 for this field.
        rentIndicatorX = UIUtil.getWindowWidth(this) / 2 + (UIUtil.getWindowWidth(this) / 2 - UIUtil.dip2px(this, 50)) / 2;
        usedIndicatorX = (UIUtil.getWindowWidth(this) / 2 - UIUtil.dip2px(this, 50)) / 2;

        rentHouseTab.setTextColor(getResources().getColor(R.color.authen_state_label_red));
        usedHouseTab.setTextColor(getResources().getColor(R.color.default_text_focus_color));

        // Starts at the left-half offset, which matches page 0 and the red rent tab set just
        // above.
        indicatorView.setTranslationX(usedIndicatorX);
    }

    /**
     * Animates translationX from startFloat to endFloat over durationMillis. A null listener is
     * simply not attached.
     */
    private void animateIndicator(View indicatorView, float startFloat, float endFloat, int durationMillis, AnimatorListenerAdapter listener) {
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(indicatorView, "translationX", startFloat, endFloat);
        translateXAnimator.setDuration(durationMillis);
        if (listener != null) {
            translateXAnimator.addListener(listener);
        }
        translateXAnimator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // extra work when press back button
        boolean result = true;
        // Back is consumed and returns true after routing to main. Every other key gets the
        // default handling from super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ARouter.getInstance().build("/common/main").withInt("position", 3).navigation(DaikanRecordActivity.this);
                finish();
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }


    @Click(R.id.rl_rent_house)
    void showRentPage() {
        // Index 0 is the rent page. When the page actually changes, onPageSelected recolours the
        // tabs and moves the indicator.
        viewPager.setCurrentItem(0);
    }

    @Click(R.id.rl_used_house)
    void showUsedPage() {
        // Index 1 is the used-house page, handled by the else branch of onPageSelected.
        viewPager.setCurrentItem(1);
    }


}
