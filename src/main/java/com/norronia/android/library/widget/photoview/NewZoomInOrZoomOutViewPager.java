package com.norronia.android.library.widget.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.widget.photoview.PhotoView;
import com.norronia.android.library.helper.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * 可缩放的大图浏览：每页一张可缩放的图片，counterView 显示“当前/总数”
 */
public class NewZoomInOrZoomOutViewPager extends ViewPager {

    private ArrayList<ImageItem> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private int placeholderResId;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private TextView counterView;

    public NewZoomInOrZoomOutViewPager(Context context) {
        super(context);
    }

    public NewZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<ImageItem> items, ImageLoader imageLoader, int placeholderResId,
                        PhotoViewAttacher.OnPhotoTapListener photoTapListener, TextView counterView) {
        this.items = items;
        this.imageLoader = imageLoader;
        this.placeholderResId = placeholderResId;
        this.photoTapListener = photoTapListener;
        this.counterView = counterView;
        setAdapter(new ZoomPagerAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });
        updateCounter();
    }

    private void updateCounter() {
        if (counterView != null && !items.isEmpty()) {
            counterView.setText((getCurrentItem() + 1) + "/" + items.size());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 缩放手势中多指抬起时 ViewPager 可能找不到指针而抛出 IllegalArgumentException，此时不拦截
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private class ZoomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            imageLoader.loadImage(photoView, items.get(position).getsUrl(), placeholderResId);
            photoView.setOnPhotoTapListener(photoTapListener);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
