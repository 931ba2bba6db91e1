/*
 * Pages through a list of ready-made views. Each page's key object is the view itself: it is added
 * to the pager when created and removed when destroyed. A null list gives zero pages.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class EmotionsPagerAdapter extends PagerAdapter  {
	
	private List<View> views;
	
	public EmotionsPagerAdapter(List<View> views){
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object arg1) {
		// Comparing identity works because instantiateItem returns the page view itself.
		return v == arg1;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager pViewPager = ((ViewPager) container);
		pViewPager.addView(views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(views.get(arg1));
	}


}
