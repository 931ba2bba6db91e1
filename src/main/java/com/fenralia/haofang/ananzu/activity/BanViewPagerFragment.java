/*
 * Shows a looping image pager with a page indicator, a current/total counter, an optional badge
 * button and one line of feature tags. The host sets the image URLs, the image count and auto-play
 * before the view is built. init then registers the pager with the activity, draws the tags and
 * counter, binds the images and starts a timer. The timer thread only posts a message to a Handler
 * built on the thread that ran init, and that handler advances the pager. onDestroy cancels the
 * timer.
 */
package com.fenralia.haofang.ananzu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.loupan_image_viewpager)
public class BanViewPagerFragment extends BaseFragment {
    @Nullable
    @ViewById(R.id.image_viewpager)
    public EndlessViewPager viewPager;
    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;
    @ViewById(R.id.flow)
    FlowLayout flowLayout;
    @ViewById(R.id.lpd_img_count_tv)
    TextView imageCountText;
    @ViewById(R.id.auth_icon)
    Button authButton;


    ImageLoader imageLoader;
    private FragmentActivity activity;
    private ArrayList<String> imageUrls;
    private boolean autoPlay = false;
    private TimerTask slideTask;
    /**
     * Milliseconds between automatic page turns. The first turn comes after a fixed one-second
     * delay.
     */
    private int slideInterval = 2000; // auto play interval
    private Handler handler;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP; // default scaleType
    private ViewGroup tagContainer;
    private List<LouPanBean.FeatureEntity> features;
    private int imageCount;
    private boolean showAuth;
    /**
     * Badge text used when showAuth is set. An empty value clears the button text instead.
     */
    private String authText = "示例独家";
    private OnImgItemClickListener itemClickListener;
    private boolean tagsLoaded; //标签是否装载完毕

    /**
     * The counter shows page 1 before any image has loaded.
     */
    private final int defaultPage = 1;
    private Timer timer = null;

    public interface OnImgItemClickListener {
        public void onItemClick2(int position, String url);
    }

    @AfterViews
    void init() {
        // The host must be a BanDetailsActivity; otherwise this cast throws ClassCastException.
        activity = getActivity();
        (((BanDetailsActivity) activity)).setTargetView(viewPager);
        // Creates the handler before anything can fire, because startAutoSlide at the end
        // schedules the task that uses it.
        initTimer();
        tagsLoaded = false;
        renderFeatureTags();
        // Uses imageCount, which is set separately, as the total rather than the size of
        // imageUrls, so the two can differ.
        updateCounter(defaultPage, imageCount);
        imageLoader = app.getImageLoader();
        if (showAuth) {
            authButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(authText)) {
                authButton.setText("");
            } else {
                authButton.setText(authText);
            }
        }

        if (viewPager != null) {
            viewPager.setData(activity, imageUrls, new ImageHandle() {
                @Override
                public void onItemClick(String string, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(position, string);
                    }
                }

                @Override
                public void loadImage(ImageView iv, String string, int position) {
                    iv.setScaleType(scaleType);
                    imageLoader.loadImage(iv, string, R.drawable.lib_default_img_big);
                    // The counter follows the pager's current item, not the image being loaded.
                    // For example, item 5 with 3 URLs gives index 2 and shows 3/imageCount.
                    int pageIndex = viewPager.getCurrentItem() % imageUrls.size();
                    updateCounter(pageIndex + 1, imageCount);
                }
            });
        }
        // With no URLs set, the indicator is given zero pages.
        indicator.setCount(imageUrls == null ? 0 : imageUrls.size());
        indicator.setViewPager(viewPager);

        startAutoSlide();
    }

    /**
     * Fills the tag row at most once per view. tagsLoaded is reset when there are no features, so a later
     * call can still fill it.
     */
    private void renderFeatureTags() {
        if (tagsLoaded || null == flowLayout) {
            return;
        }
        tagsLoaded = true;
        if (features == null) {
            tagsLoaded = false;
            return;
        } else if (0 == features.size()) {
            tagsLoaded = false;
            return;
        } else {
            flowLayout.setLastFull(false);
            flowLayout.setMaxLines(1);
            flowLayout.removeAllViews();

            for (LouPanBean.FeatureEntity featureEntity : features) {
                //标签内容
                if (null == featureEntity) {
                    continue;
                }
                TextView textView = LouPanUtils.createFeatureTag(activity,
                        featureEntity.getTitle(), "#" + featureEntity.getBgcolor().trim(), tagContainer, LayoutInflater.from(getActivity()));
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * Cancels any earlier timer so that running init again does not leave two schedules turning
     * pages.
     */
    void initTimer() {
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        slideTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only posts message 1 and leaves the page change
                // to the handler's thread.
                handler.sendEmptyMessage(1);//发消息执行图片滚动
            }
        };

        // A no-argument Handler binds to the looper of the thread that runs initTimer.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Skips the turn when auto-play is off or when the fragment or the pager
                        // is gone. The timer keeps firing either way.
                        if (autoPlay && isAdded() && imageUrls != null && viewPager != null) {
                            int count = imageUrls.size() - 1;
                            int index = viewPager.getCurrentItem();
                            // Wraps to the first page after the last. With 3 URLs, item 2 goes to
                            // 0 and item 1 goes to 2.
                            viewPager.setCurrentItem((index == count) ? 0 : index + 1, true);
                        }
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Null or empty lists are logged and ignored. The previous list is kept, and it is null if
     * none was set before.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
        } else {
            this.imageUrls = imageUrls;
        }
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Must come after initTimer. Scheduling on a cancelled Timer, or scheduling the same TimerTask
     * twice, throws IllegalStateException.
     */
    private void startAutoSlide() {
        timer.schedule(slideTask, 1000, slideInterval);
    }

    @Override
    public void onDestroy() {
        // Stops further posts. A message that is already queued is still handled, which is why the
        // handler checks isAdded and the pager.
        if(null!=timer){
            timer.cancel();
        }
        super.onDestroy();
    }

    private void updateCounter(int current, int total) {
        // Plain integer format; for example, current 2 and total 7 give 2/7.
        imageCountText.setText(String.format("%d/%d", current, total));
    }

}
