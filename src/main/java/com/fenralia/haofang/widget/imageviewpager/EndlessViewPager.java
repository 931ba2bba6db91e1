/*
 * Shows a list of image URLs as a pager that wraps around: the adapter reports far more pages than
 * the list holds, and each page maps back to the list with a modulo. Callers pick one of the
 * setData or setDataZuFang calls, which store the list and install the matching adapter; tap and
 * touch handling then read that list. A gesture detector sees every touch first, so a finger down
 * pauses the optional banner handler and a single tap reports the current item to the click
 * callback.
 */
package com.fenralia.haofang.widget.imageviewpager;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenralia.haofang.R;

import java.util.List;

public class EndlessViewPager extends ViewPager implements GestureDetector.OnGestureListener {
	
	private GestureDetector gestureDetector;
	private ImageHandle imageHandle;
	private List<String> data;
	private ZuFangImageHandle zuFangImageHandle;
	private BannerHandler bannerHandler;
	
	public EndlessViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initGestureDetector();
	}
	
	public EndlessViewPager(Context context) {
		super(context);
		
		initGestureDetector();
	}
	
	private void initGestureDetector() {
		gestureDetector = new GestureDetector(getContext(), this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
         // Exceptions of this type from the base class are swallowed; returning false leaves the
         // event to the children.
         try {
             return super.onInterceptTouchEvent(ev);
         } catch (IllegalArgumentException e) {
             e.printStackTrace();
         }
         return false;
     }
	
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector runs before the early return below, so taps still reach onSingleTapUp when
		// paging is blocked.
		gestureDetector.onTouchEvent(ev);
		
		// With one item or none there is nothing to swipe to, so the event is consumed without
		// paging.
		if (data != null && data.size() <= 1)
			return true;
		
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		//如果banner自动轮播情况，则暂停
		pauseBanner();

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (imageHandle != null && data != null && data.size() != 0) {
			// Page numbers run past the list size; for 3 URLs page 7 maps to 7 % 3 = 1.
			int index = getCurrentItem() % data.size();
			imageHandle.onItemClick(data.get(index), index);
		}
		
		return false;
	}
	
	public void setData(FragmentActivity activity, List<String> data, ImageHandle imageHandle) {
		setData(activity, data, imageHandle, R.layout.lib_image_viewpager_item);
	}

	public void setDataZuFang(FragmentActivity activity, List<String> data, ZuFangImageHandle m) {
		setDataZuFang(activity, data, m, R.layout.lib_zufang_image_viewpager_item);
	}
	
	public void setData(FragmentActivity activity, List<String> data, ImageHandle imageHandle, int layoutId) {
		this.data = data;
		this.imageHandle = imageHandle;
		setAdapter(new EndlessFragmentPagerAdapter(activity, data, imageHandle, layoutId, this));
	}

	public void setDataZuFang(FragmentActivity activity, List<String> data, ZuFangImageHandle m, int layoutId) {
		this.data = data;
		this.zuFangImageHandle = m;
		setAdapter(new EndlessZuFangPagerAdapter(activity, data, m, layoutId, this));
	}
	
	public void setFixedCurrentItem(int position) {
		// Keeps the current lap and swaps only the offset: with 5 items, page 12 and position 2
		// gives 12 / 5 * 5 + 2 = 12. Needs a non-empty list already set, since it divides by its
		// size.
		setCurrentItem(getCurrentItem() / data.size() * data.size() + position, false);
	}

	/**
	 * 单击事件
	 * @param imageHandle
	 */
	public void setItemClick(ImageHandle imageHandle){
		this.imageHandle = imageHandle;
	}
	/**
	 * 获取mBannerScrollHandler
	 * @return
	 */
	public BannerHandler getmBannerScrollHandler() {
		return bannerHandler;
	}

	/**
	 * 设置mBannerScrollHandler
	 * @param bannerHandler
	 */
	public void setmBannerScrollHandler(BannerHandler bannerHandler) {
		this.bannerHandler = bannerHandler;
	}

	/**
	 * 手指触摸时自动关闭轮播
	 */
	public void pauseBanner(){
		if (bannerHandler != null){
			bannerHandler.pause();
		}
	}

	/**
	 * 设置自动轮播延迟时间
	 * @param time
	 */
	public void setScrollSwitchDelay(long time) {
		if (bannerHandler != null){
			bannerHandler.setSwitchDelay(time);
		}
	}
}
