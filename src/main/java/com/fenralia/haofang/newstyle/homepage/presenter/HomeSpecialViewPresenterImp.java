/*
 * Drives a three-tab view with sliding transitions. A tab click is mapped to tab number 1, 2 or 3
 * and compared with the current tab. The view is then told to animate its current content out and
 * to slide the chosen tab's views in from the opposite side. initAnimations must run before the
 * first real switch, because switchTab hands over animation fields that stay null until they are
 * built. Each animation exists in a max-width and a min-width variant, and the view receives both.
 */
package com.fenralia.haofang.newstyle.homepage.presenter;

import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.homepage.view.HomeSpecialView;

public class HomeSpecialViewPresenterImp implements HomeSpecialViewPresenter{

    private HomeSpecialView view;

    /**
     * Starts on the middle tab, so the first click on tab 2 is ignored.
     */
    private int currentTab = 2;// currently selected tab: 1, 2 or 3

    private TranslateAnimation leftInMax, leftOutMax, rightOutMax, rightInMax,
    leftInMin, leftOutMin, rightOutMin, rightInMin;

    public HomeSpecialViewPresenterImp(HomeSpecialView view){
        this.view = view;
    }

    /**
     * Every translation moves only along X. An "in" animation starts one width away and ends at 0,
     * and an "out" animation starts at 0 and ends one width away. For example, maxTabWidth 300
     * makes leftOutMax run from 0 to -300 and rightInMax from 300 to 0.
     */
    private void buildAnimations(int maxTabWidth, int minTabWidth, int animDuration) {
        DevUtil.i("pcx", "maxWidth ===>>> " + maxTabWidth + ",  minWidth ====>>>  " + minTabWidth);
        leftInMax = new TranslateAnimation(-maxTabWidth, 0, 0, 0);
        rightOutMax = new TranslateAnimation(0, maxTabWidth, 0, 0);
        leftOutMax = new TranslateAnimation(0, -maxTabWidth, 0, 0);
        rightInMax = new TranslateAnimation(maxTabWidth, 0, 0, 0);

        leftOutMax.setDuration(animDuration);
        rightInMax.setDuration(animDuration);
        leftInMax.setDuration(animDuration);
        rightOutMax.setDuration(animDuration);

        leftInMin = new TranslateAnimation(-minTabWidth, 0, 0, 0);
        rightOutMin = new TranslateAnimation(0, minTabWidth, 0, 0);
        leftOutMin = new TranslateAnimation(0, -minTabWidth, 0, 0);
        rightInMin = new TranslateAnimation(minTabWidth, 0, 0, 0);

        leftOutMin.setDuration(animDuration);
        rightInMin.setDuration(animDuration);
        leftInMin.setDuration(animDuration);
        rightOutMin.setDuration(animDuration);
    }

    @Override
    public void onTabClick(TextView view){
        // Views whose id matches none of the three tabs are ignored.
        switch (view.getId()) {
            case R.id.tv_tab1:
                switchTab(1);
                break;
            case R.id.tv_tab2:
                switchTab(2);
                break;
            case R.id.tv_tab3:
                switchTab(3);
                break;
        }
    }

    @Override
    public void initAnimations(int maxTabWidth, int minTabWidth, int animDuration){
        buildAnimations(maxTabWidth, minTabWidth, animDuration);
    }

    /**
     * A higher tab slides the old content out to the left and the new content in from the right; a
     * lower tab does the reverse. For example, from 2 to 3 the view gets leftOut with
     * getThirdViews and rightIn, and from 3 to 1 it gets rightOut with getFirstViews and leftIn.
     * Reaching tab 2 from either side shows getSecondViews.
     */
    private void switchTab(int tabId) {
        if (tabId > currentTab) {
            view.playAnimation(leftOutMax, leftOutMin);
            view.showViews(tabId == 3 ? view.getThirdViews() : view.getSecondViews(),
                    rightInMax, rightInMin);
        } else if (tabId < currentTab) {
            view.playAnimation(rightOutMax, rightOutMin);
            view.showViews(tabId == 1 ? view.getFirstViews() : view.getSecondViews(),
                    leftInMax, leftInMin);
        } else {
            return;
        }
        // Updated only after an actual switch; clicking the current tab returns before this line.
        currentTab = tabId;
    }
}
