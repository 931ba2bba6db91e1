/*
 * Shows a swipeable full-screen gallery in one of two modes. The first is a list of FullImageItem
 * entries, where items whose getPosition() is 8 become a thumbnail with a play button and all
 * others become zoomable PhotoViews. The second is a plain list of image URLs. setMultipleData or
 * setSingleData stores the list and the tap listener, builds an adapter of the matching listType
 * and attaches the matching page-change listener. The adapter reads the outer lists, tap listener
 * and image size directly. In multi mode each selected page's item type is compared with the
 * previous one and reported as a forward or backward change; in single mode only the index is
 * reported.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.photoview.FullImageItem;
import com.fenralia.haofang.widget.photoview.PhotoView;
import com.fenralia.haofang.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class NewZoomInOrZoomOutViewPager extends ViewPager {
    private MultipleZoomOutViewPagerListener multipleListener;
    private SingleZoomOutViewPagerListener singleListener;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    /**
     * Read directly by the adapter, which keeps no copy; only the list matching the adapter's
     * listType is used.
     */
    private ArrayList<FullImageItem> photoList;
    private ArrayList<String> singleUrlList;
    private View primaryView;

    private ZoomInOrZoomOutViewPagerAdapter adapter;
    /**
     * Type of the item on the last selected page in multi mode; -1 means nothing has been selected
     * yet, which is lower than any non-negative type.
     */
    private int lastItemType = -1;
    /**
     * Width and height bound, in pixels, passed to ImageLoader for every page image.
     */
    private int imageSize = 800;

    public void setZoomOutViewPagerListener(MultipleZoomOutViewPagerListener listener) {
        this.multipleListener = listener;
    }

    public void setSingleListener(SingleZoomOutViewPagerListener listener) {
        this.singleListener = listener;
    }

    public void setMultipleData(ArrayList<FullImageItem> list, PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        this.photoList = list;
        this.photoTapListener = photoTapListener;
        // The adapter is created after photoList is assigned because setAdapter reads getCount,
        // which reads photoList, right away.
        adapter = new ZoomInOrZoomOutViewPagerAdapter(1);
        setAdapter(adapter);
        // Keeps two pages on each side inflated, so up to five page views exist at once.
        setOffscreenPageLimit(2);
        addOnPageChangeListener(multiPageChangeListener);
        // ViewPager does not report the first page when an adapter is set, so page 0 is selected
        // by hand; the guard keeps photoList.get(0) from running on an empty list.
        if (!list.isEmpty()) {
            multiPageChangeListener.onPageSelected(0);
        }
    }

    public void setSingleData(ArrayList<String> urlList, PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        this.singleUrlList = urlList;
        this.photoTapListener = photoTapListener;
        adapter = new ZoomInOrZoomOutViewPagerAdapter(2);
        setAdapter(adapter);
        setOffscreenPageLimit(2);
        addOnPageChangeListener(singlePageChangeListener);
        singlePageChangeListener.onPageSelected(0);
    }

    public interface MultipleZoomOutViewPagerListener {
        void onForwardPageSelected(int index);

        void onVideoPlayClicked(FullImageItem item);

        void onBackwardPageSelected(int index);

        void onPageIndexChanged(int position);
    }

    public interface SingleZoomOutViewPagerListener {
        void onSinglePageSelected(int index);
    }


    public NewZoomInOrZoomOutViewPager(Context context) {
        super(context);
        initView();
    }

    public NewZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initView() {
    }

    class ZoomInOrZoomOutViewPagerAdapter extends PagerAdapter {
        /*  1代表多类型条目列表  2 代表图片地址列表*/
        private int listType;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return addItem(container, position);
        }

        public ZoomInOrZoomOutViewPagerAdapter(int listType) {
            this.listType = listType;
        }

        @Override
        public int getCount() {
            if (listType == 1)
                return photoList.size();
            else
                return singleUrlList.size();
        }

        public View addPhotoView(ViewGroup container, String url) {

            // Inflated without a parent, so the root layout's params are dropped; the addView call
            // below supplies MATCH_PARENT in both directions instead.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_album_pic_item, null);
            PhotoView albumImageView = (PhotoView) view.findViewById(R.id.photo_layout_album_item);
            ImageLoader.getInstance().displayResized(albumImageView, url, R.drawable.lib_default_img_big, imageSize, imageSize);
            albumImageView.setOnPhotoTapListener(photoTapListener);
            container.addView(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            return view;
        }

        public View addVideoView(ViewGroup container, final FullImageItem item) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_album_video_item, null);
            AppCompatImageView albumImageView = (AppCompatImageView) view.findViewById(R.id.photo_layout_album_item);
            AppCompatImageView albumImageViewPlay = (AppCompatImageView) view.findViewById(R.id.iv_play_layout_album_item);
            ImageLoader.getInstance().displayWithTransition(albumImageView, item.getThumbUrl(), R.drawable.lib_default_img_big, imageSize, imageSize, false);

            albumImageViewPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewZoomInOrZoomOutViewPager.class);
                    if (item != null && multipleListener != null)
                        multipleListener.onVideoPlayClicked(item);
                }
            });
            albumImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewZoomInOrZoomOutViewPager.class);
                    // Forwards a tap on the thumbnail to the shared tap listener, with fixed
                    // values 1.0f and 1.0f in place of a tap position.
                    photoTapListener.onPhotoTap(v, 1.0f, 1.0f);
                }
            });
            container.addView(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            return view;
        }

        public View addItem(ViewGroup container, int position) {
            if (listType == 1) {
                FullImageItem item = photoList.get(position);
                // A getPosition() of 8 gets the video layout; every other value gets a zoomable
                // photo.
                if (item.getPosition() == 8) {
                    return addVideoView(container, item);
                } else {
                    return addPhotoView(container, item.getThumbUrl());
                }
            } else {
                return addPhotoView(container, singleUrlList.get(position));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // ViewPager calls this for the page currently in front; that view is kept and tagged
            // with its item's URL, which is the thumb URL in multi mode.
            primaryView = (View) object;
            if (listType == 1) {
                primaryView.setTag(photoList.get(position).getThumbUrl());
            } else
                primaryView.setTag(singleUrlList.get(position));
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private ViewPager.OnPageChangeListener multiPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            CrashTrail.getInstance().onPageSelectedEnter(position, NewZoomInOrZoomOutViewPager.class);
            // getPosition() serves as the item's type here, the same value addItem checks against
            // 8.
            final int itemType = photoList.get(position).getPosition();
            if (multipleListener != null) multipleListener.onPageIndexChanged(position);
            if (itemType != lastItemType && multipleListener != null) {
                // This reads as (itemType > lastItemType && itemType != 8) || lastItemType == 8.
                // For example, last 3 and now 5 gives forward; last 5 and now 3 gives backward;
                // last 5 and now 8 gives backward; last 8 and now 1 gives forward. A page with the
                // same type as the last one reports nothing.
                if (itemType > lastItemType && itemType != 8 || lastItemType == 8) {
                    lastItemType = itemType;
                    multipleListener.onForwardPageSelected(itemType);
                } else {
                    lastItemType = itemType;
                    multipleListener.onBackwardPageSelected(itemType);
                }
            }
            // Takes effect only when the block above did not assign, for example when no listener
            // is set; the first selected type then becomes the baseline.
            if (lastItemType == -1) {
                lastItemType = itemType;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    private ViewPager.OnPageChangeListener singlePageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            CrashTrail.getInstance().onPageSelectedEnter(position, NewZoomInOrZoomOutViewPager.class);
            adapter.notifyDataSetChanged();
            if (singleListener != null) {
                singleListener.onSinglePageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
}
