/*
 * Shows a swipeable, auto-advancing image gallery with a position counter, an optional badge and a
 * row of feature tags. Callers set the image URLs, total count and click listener before
 * onViewCreated, since setupViewPager reads them once. setupViewPager then wires everything in a
 * fixed order: timer setup, feature tags, counter, badge, pager data and indicator, touch
 * handling, then timer start. A Timer posts message 1 through a Handler every scrollInterval
 * milliseconds, and the handler advances the page only while autoScrollEnabled is set and the
 * fragment is attached.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ViewPager显示多张图片
 */
public class CompositeViewPagerFragment extends BaseFragment {
    private EndlessViewPager viewPager;
    private EndlessCircleIndicator indicator;
    private FlowLayout flowLayout;
    private ArrayList<String> imageUrls;//所要显示的图片的URL列表
    /**
     * Starts false, so timer ticks do nothing until setAutoScrollEnabled(true) is called or a
     * finger is lifted from the pager.
     */
    private boolean autoScrollEnabled = false;//viewpager是否自动滚动(用户触摸时，停止滚动)
    private int scrollInterval = 2000;//自动滚动的时间间隔
    /**
     * Also the counter's first value, shown before any image has loaded.
     */
    private final int initialIndex = 1;//viewpager初始的index
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;//ViewPager里的view所使用的ScaleType
    private boolean showAuthIcon;
    /**
     * Badge text; setupViewPager shows it only when showAuthIcon is set.
     */
    private String authText = "\u793a\u4f8b\u72ec\u5bb6";
    private FragmentActivity activity;
    private OnImgItemClickListener itemClickListener;//图片项被点击的监听
    /**
     * Null until initAutoScroll runs. Each call replaces the Timer and TimerTask together, because
     * a TimerTask can be scheduled only once.
     */
    private Timer timer = null;
    private TimerTask timerTask;
    private Handler handler;
    private Button authIcon;

    private ViewGroup container;
    private List<LouPanBean.FeatureEntity> features;
    private TextView imgCountText;
    /**
     * Used as the counter's denominator; it comes from setTotalCount, not from imageUrls.size().
     */
    private int totalCount;

    /**
     * Guards renderFeatures so the tags are built once; it is cleared again when there were no
     * features to render.
     */
    private boolean featuresRendered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class supplies no view, the gallery layout is inflated without attaching
        // it, and the framework attaches the returned view.
        if (root == null) {
            root = inflater.inflate(R.layout.loupan_image_viewpager, container, false);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (EndlessViewPager) view.findViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) view.findViewById(R.id.fixed_indicator);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow);
        imgCountText = (TextView) view.findViewById(R.id.lpd_img_count_tv);
        authIcon = (Button) view.findViewById(R.id.auth_icon);

        // Must run after every widget lookup above, since setupViewPager dereferences each of
        // them.
        setupViewPager();
    }

    void setupViewPager() {
        activity = getActivity();
        ((CompositeDetailActivity) activity).setTargetView(viewPager);

        // The timer is prepared first but only scheduled at the end, after the pager has its data
        // and listeners.
        initAutoScroll();
        renderFeatures();
        // Example: with totalCount 12 the counter reads 1/12 before any image loads.
        updateCounter(initialIndex, totalCount);

        if (showAuthIcon) {
            //如果要显示独家图标
            authIcon.setVisibility(View.VISIBLE);
            // A null or empty text clears the button label.
            if (TextUtils.isEmpty(authText)) {
                authIcon.setText("");
            } else {
                authIcon.setText(authText);
            }
        }

        if (viewPager != null) {
            viewPager.setData(activity, imageUrls, new ImageHandle() {
                @Override
                public void onItemClick(String url, int index) {
                    // Clicks are dropped when no listener is set; note the arguments are passed on
                    // as (index, url).
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, url);
                    }
                }

                @Override
                public void loadImage(ImageView imageView, String url, int index) {
                    imageView.setScaleType(scaleType);
                    ImageLoader.getInstance().withFragment(CompositeViewPagerFragment.this).displayWithPlaceholder(imageView, url, R.drawable.lib_default_img_big);
                    // Each image load refreshes the counter from the current pager position. The
                    // modulo folds any position onto a 1-based image number: item 7 with 5 URLs
                    // gives 7 % 5 + 1 = 3.
                    updateCounter((viewPager.getCurrentItem() % imageUrls.size()) + 1, totalCount);
                }
            });
        }

        // Zero pages when no URLs were set, because setImageUrls ignores empty lists and the field
        // stays null.
        indicator.setCount(imageUrls != null ? imageUrls.size() : 0);
        indicator.setViewPager(viewPager);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down pauses auto-scroll, and up or cancel turns it on even if it was off before
                // the touch. Returning false leaves the event to the pager, so swiping still
                // works.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        autoScrollEnabled = false;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        autoScrollEnabled = true;
                        break;
                }
                return false;
            }
        });

        startAutoScroll();
    }

    /**
     * 渲染特征
     */
    private void renderFeatures() {

        // The flag is cleared again on a null or empty list, so a later call can still render once
        // features exist.
        if (!featuresRendered) {
            if (flowLayout != null) {
                featuresRendered = true;
                if (features == null) {
                    featuresRendered = false;
                    return;
                }

                if (features.size() == 0) {
                    featuresRendered = false;
                    return;
                }

                flowLayout.setLastFull(false);
                flowLayout.setMaxLines(1);
                // Any earlier tags are cleared before the new ones are added.
                flowLayout.removeAllViews();
                TextView view;
                for (LouPanBean.FeatureEntity feature : features) {
                    // Null entries are skipped. The colour string is built by prefixing # to the
                    // trimmed value, so " ff6600 " becomes "#ff6600".
                    if (feature != null) {
                        view = LouPanUtils.createFeatureTag(activity, feature.getTitle(),
                                "#" + feature.getBgcolor().trim(), container, LayoutInflater.from(getActivity()));
                        flowLayout.addView(view);
                    }
                }
            }
        }
    }

    /**
     * 初始化自动滚动
     */
    void initAutoScroll() {

        // Cancelling the old Timer ends its thread and pending ticks before the new one replaces
        // it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread; sending a message moves the
                // page change onto the Handler's thread.
                handler.sendEmptyMessage(1);
            }
        };

        // Handler() binds to the calling thread's Looper, which is the main thread here because
        // initAutoScroll runs from onViewCreated. The task reads this field only when it runs, so
        // creating the handler after the task works because scheduling comes later.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The timer is cancelled only on re-init or in onDestroy, so ticks can arrive after
                // detach. isAdded and the list checks drop them.
                if (msg.what == 1 && autoScrollEnabled && isAdded()
                        && imageUrls != null && imageUrls.size() != 0) {
                    int maxIndex = imageUrls.size() - 1;
                    int currentItem = viewPager.getCurrentItem();
                    // Wraps from the last index back to 0. Example: with 4 URLs, item 3 goes to 0
                    // and item 1 goes to 2.
                    int nextIndex = (currentItem == maxIndex ? 0 : (currentItem + 1));
                    viewPager.setCurrentItem(nextIndex, true);
                }
            }
        };
    }

    /**
     * 设置此ViewPager是否自动滚动
     */
    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
    }

    /**
     * 开始自动滚动
     */
    private void startAutoScroll() {
        // The first tick comes after 1000 ms and then every scrollInterval (2000 ms). Calling this
        // twice with the same task throws IllegalStateException, so it must follow a fresh
        // initAutoScroll.
        timer.schedule(timerTask, 1000, scrollInterval);
    }

    @Override
    public void onDestroy() {
        // Cancelling ends the Timer's background thread; without it the thread keeps posting ticks
        // for the life of the process.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void updateCounter(int currentIndex, int totalCount) {
        // Example: index 3 and total 12 render as "3/12".
        imgCountText.setText(String.format("%d/%d", currentIndex, totalCount));
    }

    public interface OnImgItemClickListener {
        public void onItemClick(int index, String imgUrl);
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // A null or empty list is only logged, and the previous list, possibly null, stays in
        // place.
        if (imageUrls == null || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Read when setupViewPager and loadImage run, so it must be set before the view is created.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
