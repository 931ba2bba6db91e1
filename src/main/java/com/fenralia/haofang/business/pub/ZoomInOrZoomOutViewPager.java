package com.fenralia.haofang.business.pub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 支持缩放的ViewPager(大图浏览使用)
 */
public class ZoomInOrZoomOutViewPager extends ViewPager {

    private ArrayList<String> urls;
    private int defaultImgId;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private PhotoViewAttacher.OnMatrixChangedListener matrixChangeListener;
    private TextView counterView;
    private int imag_width = -1;
    private int imag_height = -1;

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (counterView != null) {
                counterView.setText((position + 1) + "/" + urls.size());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ZoomInOrZoomOutViewPager(Context context) {
        super(context);
    }

    public ZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setImag_width(int imag_width) {
        this.imag_width = imag_width;
    }

    public void setImag_height(int imag_height) {
        this.imag_height = imag_height;
    }

    public void setData(ArrayList<String> urls, int defaultImgId,
                        PhotoViewAttacher.OnPhotoTapListener photoTapListener, TextView counterView) {
        this.urls = urls;
        this.defaultImgId = defaultImgId;
        this.photoTapListener = photoTapListener;
        this.counterView = counterView;
        setAdapter(new ZoomPagerAdapter());
        setOffscreenPageLimit(2);
        removeOnPageChangeListener(pageChangeListener);
        addOnPageChangeListener(pageChangeListener);
        // 新数据从当前页显示, 计数随之更新(删除图片后同一页不会再收到选中回调)
        if (counterView != null && urls != null && !urls.isEmpty()) {
            counterView.setText((getCurrentItem() + 1) + "/" + urls.size());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 多点缩放时父类可能抛出IllegalArgumentException
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    class ZoomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView child = new ZoomImageView(container.getContext());
            child.attacher.setOnPhotoTapListener(photoTapListener);
            child.attacher.setOnMatrixChangedListener(matrixChangeListener);
            container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (imag_width > 0 && imag_height > 0) {
                ImageLoader.getInstance().displayResized(child, urls.get(position), defaultImgId, imag_width, imag_height);
            } else {
                ImageLoader.getInstance().displayWithPlaceholder(child, urls.get(position), defaultImgId);
            }
            return child;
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

    /**
     * 可缩放的图片,图片变化后重新计算缩放
     */
    static class ZoomImageView extends ImageView {
        final PhotoViewAttacher attacher;

        ZoomImageView(Context context) {
            super(context);
            attacher = new PhotoViewAttacher(this);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // 父类构造时attacher还未创建
            if (attacher != null) {
                attacher.update();
            }
        }
    }
}
