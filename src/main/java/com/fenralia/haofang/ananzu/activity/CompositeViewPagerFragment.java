/*
 * Shows a looping image carousel with a "current/total" counter, a one-row strip of feature tags
 * and an optional badge button, and advances the pager on a timer. Callers set the image list,
 * total count, listener and interval before the views are bound, and initViews then reads those
 * fields once to fill the pager, indicator, tags and counter and to start the timer. A Timer
 * thread posts message 1 to a main-thread Handler at each tick, and the Handler moves the pager
 * only while scrollEnabled is true. Touches clear that flag and releases set it, and onDestroy
 * cancels the timer.
 */
package com.fenralia.haofang.ananzu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.norronia.android.library.widget.imageviewpager.ImageHandle;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view.CompositeDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 图片滚动
 *
 */
@EFragment(R.layout.loupan_image_viewpager)
public class CompositeViewPagerFragment extends BaseFragment {

    @Nullable @ViewById(R.id.image_viewpager)
    public EndlessViewPager viewPager;
    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;
    @ViewById(R.id.flow)
    FlowLayout flowLayout;
    @ViewById(R.id.lpd_img_count_tv)
    TextView imgCountView;
    @ViewById(R.id.auth_icon)
    Button authIconButton;

    private FragmentActivity activity;
    /**
     * Shared by the pager, the indicator count, the page counter and the auto-advance Handler; it
     * stays null until setImageUrls receives a non-empty list.
     */
    private ArrayList<String> imageUrls;
    private OnImgItemClickListener itemClickListener;
    private ViewGroup tagContainer;
    private List<LouPanBean.FeatureEntity> features;
    private boolean featuresAdded;
    private int totalCount;
    /**
     * Read by the Handler on the main thread. It starts false, so ticks do nothing until
     * setScrollEnabled(true) is called or a touch on the pager ends.
     */
    private boolean scrollEnabled = false;
    /**
     * Read only when startAutoScroll schedules the task, so changing it after initViews does not
     * alter the running timer.
     */
    private int scrollIntervalMs = 2000;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
    private boolean showAuthIcon;
    private String authIconText="示例独家";

    ImageLoader imageLoader;

    private Handler uiHandler;
    private final int startPage = 1;
    private Timer autoScrollTimer = null;
    private TimerTask autoScrollTask;


    @AfterViews
    void initViews() {
        // The cast below throws ClassCastException unless the host is a CompositeDetailActivity.
        activity = getActivity();
        ((CompositeDetailActivity)activity).setTargetView(viewPager);
        // Creates the timer, task and Handler that startAutoScroll uses at the end of this method,
        // so this call must come first.
        initTimerHandler();

        featuresAdded = false;
        addFeatureTags();


        updateCountText(startPage, totalCount);

        imageLoader = app.getImageLoader();

        if (showAuthIcon){
            authIconButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(authIconText)){
                authIconButton.setText("");
            } else{
                authIconButton.setText(authIconText);
            }
        }

        if (viewPager != null) {
            viewPager.setData(activity, imageUrls, new ImageHandle(){
                @Override
                public void onItemClick(String s, int i) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick3(i, s);
                    }
                }

                @Override
                public void loadImage(ImageView imageView, String s, int i) {
                    imageView.setScaleType(imageScaleType);
                    imageLoader.loadImage(imageView, s, R.drawable.lib_default_img_big);
                    // Maps the pager's current item to a one-based image position. With 3 images
                    // and current item 7, 7 % 3 + 1 gives 2, so the counter reads "2/totalCount".
                    updateCountText(viewPager.getCurrentItem() % imageUrls.size() + 1, totalCount);
                }
            });
        }
        indicator.setCount(imageUrls == null ? 0 : imageUrls.size());
        indicator.setViewPager(viewPager);
        // Pauses auto-advance while a finger is down and resumes it on release or cancel, so a
        // tick cannot move the pager during a drag.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        scrollEnabled = false;
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        scrollEnabled = true;
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe.
                return false;
            }
        });
        startAutoScroll();
    }
    private void addFeatureTags() {
        // Tags are added at most once per view. The flag is reset below when there is nothing to
        // add, so a later call can still add them.
        if (featuresAdded || flowLayout == null) { return; }
        featuresAdded = true;
        if (features == null){ featuresAdded = false;return;}
        if (features.size() == 0) { featuresAdded = false;return; }

        flowLayout.setLastFull(false);
        flowLayout.setMaxLines(1);
        flowLayout.removeAllViews();
        for (LouPanBean.FeatureEntity f : features) {
            if (f == null) { continue; }
            // The background colour is "#" plus the trimmed bgcolor value, and null entries are
            // skipped by the check above.
            TextView myTv = LouPanUtils.createFeatureTag(activity,f.getTitle(),"#"+ f.getBgcolor().trim(), tagContainer,LayoutInflater.from(getActivity()));
            flowLayout.addView(myTv);
        }

    }
    void initTimerHandler() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        autoScrollTimer = new Timer();

        // The task reads uiHandler when it runs rather than when it is created, so assigning the
        // Handler further down works because that happens before scheduling.
        autoScrollTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. It only posts a message, so the pager is changed
                // on the main thread.
                uiHandler.sendEmptyMessage(1);
            }
        };

        uiHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case 1:
                        if(scrollEnabled) {
                            // These checks make ticks that arrive after the fragment is detached
                            // or its views are cleared do nothing.
                            if (isAdded() && imageUrls != null && viewPager != null) {
                                int lastIndex = imageUrls.size() - 1;
                                int index = viewPager.getCurrentItem();
                                // Wraps from the last image back to the first. With 4 images, item
                                // 3 goes to 0 and item 1 goes to 2.
                                if (index == lastIndex) {
                                    index = 0;
                                } else {
                                    index++;
                                }
                                viewPager.setCurrentItem(index, true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public CompositeViewPagerFragment(){
    }

    public void setImageUrls(ArrayList<String> imageUrlList) {
        // A null or empty list is logged and ignored, and any earlier list stays in place.
        if (null == imageUrlList || imageUrlList.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrlList;
    }

    public void setItemClickListener(OnImgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 外部调用设置滚动控制变量
     * @param scrollEnabled 是否可以滚动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     *
     * @param ms  设置滚动时间间隔
     */
    public void setScrollInterval(int ms) {
        this.scrollIntervalMs = ms;
    }

    /**
     * 开始轮播
     */
    private void startAutoScroll() {
        // The first tick comes after one second and then one every scrollIntervalMs.
        // Timer.schedule throws if that period is not positive.
        autoScrollTimer.schedule(autoScrollTask, 1000, scrollIntervalMs);
    }

    @Override
    public void onDestroy() {
        // Stops further ticks. A message that is already queued is still delivered, and the
        // isAdded check in the Handler covers that case.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        super.onDestroy();
    }



    public interface OnImgItemClickListener {
        void onItemClick3(int position, String imageUrl);
    }

    private void updateCountText(int index, int totalCount) {
        imgCountView.setText(String.format("%d/%d",index,totalCount));
    }
}
