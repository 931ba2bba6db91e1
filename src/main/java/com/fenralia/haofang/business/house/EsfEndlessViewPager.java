/*
 * ViewPager for the looping photo strip: setData installs an EsfEndlessFragmentPagerAdapter over
 * the URLs. A GestureDetector watches touches and reports single taps to the ImageHandle, together
 * with the photo index under the current page. When the list holds at most one photo, touches are
 * consumed without paging.
 */
package com.fenralia.haofang.business.house;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.List;

public class EsfEndlessViewPager extends ViewPager implements GestureDetector.OnGestureListener {
    private List<String> photoUrls;
    private ImageHandle imageHandle;
    private GestureDetector gestureDetector;

    public EsfEndlessViewPager(Context context) {
        super(context);
        initGestureDetector();
    }

    public EsfEndlessViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), this);
    }

    /**
     * Uses the library's default item layout.
     */
    public void setData(FragmentActivity activity, List<String> photoUrls, ImageHandle imageHandle) {
        setData(activity, photoUrls, imageHandle, R.layout.lib_image_viewpager_item);
    }

    /**
     * Keeps the list and handle for tap handling; the adapter gets the same references, plus this
     * pager so it can read the current page.
     */
    public void setData(FragmentActivity activity, List<String> photoUrls, ImageHandle imageHandle, int itemLayoutId) {
        this.photoUrls = photoUrls;
        this.imageHandle = imageHandle;
        this.setAdapter(new EsfEndlessFragmentPagerAdapter(activity, photoUrls, imageHandle, itemLayoutId, this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the base class is printed and swallowed, and the pager
        // then does not intercept that event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 0) {
            // The detector sees the event first, so taps register even when paging is blocked.
            gestureDetector.onTouchEvent(ev);
            // Returning true for a list of at most one photo claims the gesture without letting
            // the base class scroll.
            return photoUrls != null && photoUrls.size() <= 1 ? true : super.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (imageHandle != null && photoUrls != null && photoUrls.size() != 0) {
            int pos = getCurrentItem();
            // Maps the virtual page back to a photo: page 2503 with 5 photos gives index 3.
            int valid = pos % photoUrls.size();
            imageHandle.onItemClick(photoUrls.get(valid), valid);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
