/*
 * Shows a house's photos in an endless pager with a dot indicator, an "n/total" counter and an
 * optional label button, and moves to the next page on a timer. The setters for the URL list, the
 * total, the auto-scroll flag and the click listener must be called before the view is set up,
 * because setupViews reads those values. A java.util.Timer fires on a background thread and only
 * posts a message. The Handler then moves the pager on the thread that created it. The timer is
 * cancelled in both onDestroyView and onDestroy.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描    述：楼盘详情ViewPager页面
 */
public class HouseViewPagerFragment extends BaseFragment {
    /**
     * Lets the host react to a tap on a page; it receives the position reported by the pager and
     * that page's image URL.
     */
    public interface OnImgItemClickListener {
        void onImgItemClick(int position, String img);
    }
    EndlessViewPager viewPager;
    private EndlessCircleIndicator indicator;
    private FragmentActivity activity;
    /**
     * Off by default; ticks that arrive while it is false are dropped by the Handler, but the
     * timer keeps running.
     */
    private boolean autoScrollEnabled = false;
    private Timer timer;
    /**
     * Period in milliseconds between auto-scroll ticks, after a first delay of 1000 ms.
     */
    private int scrollInterval = 2000;
    /**
     * Index shown in the counter before any image loads, so the first display reads "1/total".
     */
    private final int startIndex = 1;
    private Handler scrollHandler;
    private TimerTask scrollTask;
    private ArrayList<String> imageUrls;
    private OnImgItemClickListener itemClickListener;
    FlowLayout flowLayout;
    private List<LouPanBean.FeatureEntity> features;
    private boolean flowInitialized;
    // 显示图片个数的textview
    private TextView imageCountText;
    /**
     * Number shown after the slash; it is set separately and not derived from imageUrls, so it can
     * differ from the number of pages.
     */
    private int imageTotal;
    /*** 图片样式 */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    Button authIconButton;
    private boolean showAuthIcon;
    /**
     * Shown on the label button when showAuthIcon is true; an empty value falls back to the
     * R.string.empty resource.
     */
    private String defaultAuthText = "示例独家";

    // 由 HouseViewPagerFragment_ 绑定
    EndlessCircleIndicator circleIndicator;
    TextView imgCountTextView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the view from BaseFragment if it builds one, and inflates the pager layout only
        // when that returns null.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_house_image_viewpager,
                    container, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (EndlessViewPager) view.findViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) view.findViewById(R.id.fixed_indicator);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow);
        imageCountText = (TextView) view.findViewById(R.id.lpd_img_count_tv);
        authIconButton = (Button) view.findViewById(R.id.auth_icon);
        // The views above must be looked up first, because setupViews uses all of them.
        setupViews();
    }

    /**
     * Called by HouseViewPagerFragment_ once its fields are bound; sets up the pager as
     * onViewCreated does.
     */
    void initViews() {
        setupViews();
    }

    /**
     * 初始化view
     */
    void setupViews() {
        // The host must be a HouseDetailActivity, which is handed the pager; any other activity
        // makes the cast throw ClassCastException.
        this.activity = getActivity();
        ((HouseDetailActivity) activity).setTargetView(viewPager);
        // 设置定时器
        initScrollTimer();
        initFlowLayout();

        // Resets the counter to "1/total" before any page image has loaded.
        updateImageCount(startIndex, imageTotal);
        // The label button is only ever made visible here and never hidden, so its layout default
        // applies when showAuthIcon is false.
        if (showAuthIcon) {
            authIconButton.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(defaultAuthText)){
                authIconButton.setText(getString(R.string.empty));
            } else {
                authIconButton.setText(defaultAuthText);
            }
        }
        if (viewPager != null) {
            viewPager.setData(activity, imageUrls,
                    new ImageHandle() {
                        @Override
                        public void onItemClick(String imgUrl, int position) {
                            if (null != itemClickListener) {
                                itemClickListener.onImgItemClick(position,
                                        imgUrl);
                            }
                        }

                        @Override
                        public void loadImage(ImageView imageView, String url, int currentPosition) {
                            imageView.setScaleType(scaleType);
                            ImageLoader.getInstance().withFragment(HouseViewPagerFragment.this).displayWithPlaceholder(imageView, url, R.drawable.lib_default_img_big);
                            // The counter follows the pager's current item each time a page image
                            // loads, folded into 1..size with a modulo; with 3 URLs and current
                            // item 4 it shows 4 % 3 + 1 = 2.
                            updateImageCount(viewPager.getCurrentItem() % imageUrls.size() + 1, imageTotal);

                        }
                    });
        }
        // The indicator gets zero dots when no URL list was set.
        indicator.setCount(imageUrls != null ? imageUrls.size() : 0);
        indicator.setViewPager(viewPager);
        startAutoScroll();
    }

    private void initFlowLayout() {
        // Returns early on a repeat call once setup has run, or when the layout has no flow view.
        if (flowInitialized || flowLayout == null)
            return;
        flowInitialized = true;
        // The flag is set first and cleared again when there are no features, so a later call with
        // data can still run the setup.
        if (null == features) {
            flowInitialized = false;
            return;
        }
        if(features.size() == 0){
            flowInitialized = false;
            return;
        }
        // With features present, the flow is limited to one line and emptied before any tags are
        // added.
        flowLayout.setLastFull(false);
        flowLayout.setMaxLines(1);
        flowLayout.removeAllViews();
    }

    void initScrollTimer() {
        // Cancelling the old timer first keeps a repeated setup from leaving two timers ticking.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        scrollTask = new TimerTask() {
            public void run() {
                // Runs on the timer thread, so it only posts message 1; scrollHandler is read when
                // the task runs, which is after it has been assigned below.
                scrollHandler.sendEmptyMessage(1);
            }
        };
        // Created on the thread that runs setupViews, so handleMessage moves the pager on that
        // thread.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A tick is dropped unless auto scroll is on and the fragment is attached. The
                // timer keeps firing until the view is destroyed.
                if (msg.what == 1 && autoScrollEnabled && isAdded()) {
                    int maxCount = imageUrls.size() - 1;
                    int pos = viewPager.getCurrentItem();
                    // Wraps from the last page to the first: with 3 URLs maxCount is 2, so item 2
                    // goes to 0 and item 1 goes to 2.
                    pos = pos == maxCount ? 0 : pos + 1;
                    viewPager.setCurrentItem(pos, true);
                }
            }
        };
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // Null or empty lists are logged and ignored, so any previously set list stays in place.
        if (imageUrls == null || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.itemClickListener = onImgItemClickListener;

    }

    public void setImageTotal(int imageTotal) {
        this.imageTotal = imageTotal;
    }

    /**
     * 设置是否自动滚动
     *
     */
    public void setAutoScroll(boolean on) {
        autoScrollEnabled = on;
    }

    /**
     * 开始滚动
     */
    private void startAutoScroll() {
        // The first tick comes after 1000 ms, then one every scrollInterval ms; Timer throws
        // IllegalStateException for a cancelled timer or an already scheduled task, so
        // initScrollTimer must run before this.
        timer.schedule(scrollTask, 1000, scrollInterval);
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks once the views are gone; cancelling again in onDestroy has no further
        // effect.
        if (timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    /**
     * 销毁定时器
     */
    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * 刷新图片数量显示
     *
     * @param currentItem
     */
    private void updateImageCount(int currentItem, int total) {
        // Formats the counter as "current/total"; for example, 2 and 5 give "2/5".
        imageCountText.setText(String.format("%d/%d", currentItem, total));
    }
}
