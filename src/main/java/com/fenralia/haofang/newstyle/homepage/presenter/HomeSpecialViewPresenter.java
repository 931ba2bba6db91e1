/*
 * Presenter contract: handle tab view clicks, and build slide animations from two widths and a
 * duration.
 */
package com.fenralia.haofang.newstyle.homepage.presenter;

import android.widget.TextView;

public interface HomeSpecialViewPresenter {

    void onTabClick(TextView view);

    void initAnimations(int maxWidth, int minWidth, int duration);
}
