/*
 * Shows a list of FullImageItem images as zoomable PhotoView pages, with a page counter and
 * callbacks when the item group changes. setData must run first. It stores the items, loader, tap
 * listener and counter view, installs the inner adapter and registers the page listener. The
 * adapter builds one PhotoView per page and records the current page view in primaryView, tagging
 * it with its thumbnail URL. On each selection, the listener reloads that view, resets its zoom,
 * updates the "n/total" counter, and compares the item's group number with lastSelected to call
 * onPageForward or onPageBackward.
 */
package com.fenralia.haofang.widget.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.ArrayList;

/**
 * 支持缩放的ViewPager(相册里使用)
 */
public class NewZoomInOrZoomOutViewPager extends ViewPager {

	private ArrayList<FullImageItem> items;
	private ImageLoader imageLoader;
	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
	private ZoomInOrZoomOutViewPagerAdapter pagerAdapter;

	private TextView counterView;

	private PhotoView primaryView;
	
	/**
	 * Starts at -1, so on the first selection any group of 0 or more counts as forward.
	 */
	private int lastSelected=-1;//记录 前一次 相册移动的组id
	/**
	 * Used as both the width and the height for every displayResized call.
	 */
	private int imageSize = 800;
	private onAlbumIcatChangeListener albumChangeListener;

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			CrashTrail.getInstance().onPageSelectedEnter(position, NewZoomInOrZoomOutViewPager.class);
			// primaryView is only assigned in setPrimaryItem, which sets its tag right after, so a
			// non-null pv has a thumbnail URL tag.
			PhotoView pv = primaryView;
			// update ui for item of selected position.
			int groupId = items.get(position).getPosition();
			if (pv != null) {
				imageLoader.displayResized(pv, pv.getTag().toString(), R.drawable.lib_default_img_big,
						imageSize, imageSize);
				// 注意viewpage滚动到下一页时scale还原
				pv.setScale(1f, 20f, 20f);
			}
			// The counter is 1-based: position 0 of 5 items shows "1/5".
			counterView.setText((position + 1) + "/" + NewZoomInOrZoomOutViewPager.this.items.size());
			// Example: lastSelected -1, group 0 gives onPageForward(0), then group 2 gives
			// onPageForward(2), then group 1 gives onPageBackward(1). With no listener set,
			// lastSelected is not updated.
			if(groupId!=lastSelected&&albumChangeListener!=null){
				if(groupId>lastSelected){
					lastSelected=groupId;
					albumChangeListener.onPageForward(groupId);
					DevUtil.v("start","正");
				}else{
					lastSelected=groupId;
					albumChangeListener.onPageBackward(groupId);
					DevUtil.v("start","反");
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	private void initView() {
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return pageChangeListener;
	}

	public void setOnAlbumIcatChangeListener(onAlbumIcatChangeListener a){
		albumChangeListener = a;
	}
	public NewZoomInOrZoomOutViewPager(Context context) {
		super(context);
		initView();
	}

	public NewZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setData(ArrayList<FullImageItem> items, ImageLoader imageLoader,
						int imageSize, PhotoViewAttacher.OnPhotoTapListener photoTapListener,
						TextView albumCounterView) {
		this.items = items;
		this.imageLoader = imageLoader;
		this.photoTapListener = photoTapListener;
		this.counterView = albumCounterView;
		pagerAdapter = new ZoomInOrZoomOutViewPagerAdapter();
		setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive, so createPageView does not run
		// again for near neighbours.
		setOffscreenPageLimit(2);
		// An empty list shows a fixed no-image message instead of a counter.
		if(items.size()>0){
			counterView.setText((this.getCurrentItem()+1) + "/" + items.size());
		}else {
			counterView.setText("当前无图片");
		}

		// Selection handling begins only here; getOnPageChangeListener returns this same instance.
		this.addOnPageChangeListener(pageChangeListener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException from the superclass is treated as "not intercepted", so the
		// child PhotoView keeps getting the gesture.
		try{
			return super.onInterceptTouchEvent(ev);
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	class  ZoomInOrZoomOutViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return NewZoomInOrZoomOutViewPager.this.items.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPageView(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The page object is always the PhotoView returned by createPageView, so this cast
			// holds for pages from this adapter.
			primaryView = (PhotoView)object;
			primaryView.setTag(items.get(position).getThumbUrl());
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		/**
		 * Each page is a new PhotoView added straight to the container at wrap-content size. The
		 * shared tap listener is attached to it, and the view itself is returned as the page key
		 * that isViewFromObject compares.
		 */
		public View createPageView(ViewGroup parentView, int position) {
			Context context = parentView.getContext();
			PhotoView child = new PhotoView(context);
			imageLoader.displayResized(child, items.get(position).getThumbUrl(), R.drawable.lib_default_img_big,
					imageSize, imageSize);
			parentView.addView(child, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			child.setOnPhotoTapListener(photoTapListener);
			return child;
		}
	}


	public interface onAlbumIcatChangeListener{
		void onPageForward(int position);
		void onPageBackward(int position);
	}

}
