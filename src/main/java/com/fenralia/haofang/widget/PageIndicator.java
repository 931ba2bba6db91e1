package com.fenralia.haofang.widget;

import android.support.v4.view.ViewPager;

import com.bonree.agent.android.instrumentation.Instrumented;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
@Instrumented
public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
