/*
 * Shows a house's photos in an auto-advancing pager, with a "current/total" counter, a page
 * indicator, one row of feature tags and an optional badge. The host calls the setters (images,
 * count, tags, badge flag, auto-play, click listener) before the view exists. setUpViews then
 * reads that state, binds the pager and starts a timer. The timer ticks on a background thread and
 * posts message 1 to a main-thread Handler, which moves to the next page; onDestroy cancels the
 * timer. The host activity must be a SecondHandHouseDetailActivity, because setUpViews casts to
 * it.
 */
package com.fenralia.haofang.business.house;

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
import com.norronia.android.library.widget.imageviewpager.ImageHandle;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 房源详情页的图片轮播Fragment
 *
 */
@EFragment(R.layout.fragment_esf_image_viewpager)
public class EsfViewPagerFragment extends BaseFragment {
    /**
     * Receives the position and the URL that the pager reports for a tapped image.
     */
    public interface OnImgItemClickListener {
        void onImgItemClick(int position, String img);
    }

    @ViewById(R.id.image_viewpager)
    EsfEndlessViewPager viewPager;
    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;
    @ViewById(R.id.flow)
    FlowLayout flowLayout;
    @ViewById(R.id.lpd_img_count_tv)
    TextView countText;
    @ViewById(R.id.auth_icon)
    Button authButton;
    ImageLoader imageLoader;
    private ArrayList<String> imgUrls;
    private FragmentActivity activity;
    private boolean autoPlay = false;
    /**
     * Period of the auto-play timer. The first tick comes 1000 ms after startAutoPlay.
     */
    private int interval = 2000; //ms
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private OnImgItemClickListener itemClickListener;
    private ArrayList<TagObject> tags;
    private ViewGroup tagParent;
    private boolean showAuth;
    private String authText = "示例独家";
    private Handler handler;
    private TimerTask timerTask;
    /**
     * Denominator of the counter. It comes from setImgCount, not from the size of imgUrls.
     */
    private int imgCount;
    /**
     * First counter value, so a five-image gallery starts at "1/5".
     */
    private final int startIndex = 1;
    private int pageIndex = 1;

    /**
     * Runs each time the fragment's view is created and its views are bound. initTimer must run
     * before startAutoPlay, because startAutoPlay schedules on the timer that initTimer creates.
     */
    @AfterViews
    void setUpViews() {
        activity = getActivity();
        ((SecondHandHouseDetailActivity) activity).setTargetView(viewPager);
        renderTags();
        initTimer();
        // With no count set, the counter is hidden instead of showing "1/0".
        if (imgCount > 0) {
            updateCounter(startIndex, imgCount);
        } else {
            countText.setVisibility(View.GONE);
        }
        imageLoader = app.getImageLoader();
        // The badge is only ever made visible here. When showAuth is false, it keeps whatever
        // visibility the layout gives it.
        if (showAuth) {
            authButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(authText)) {
                authButton.setText("");
            } else {
                authButton.setText(authText);
            }
        }
        viewPager.setData(activity, imgUrls, new ImageHandle() {
            @Override
            public void loadImage(ImageView imgView, String imgUrl, int position) {
                imgView.setScaleType(scaleType);
                imageLoader.loadImage(imgView, imgUrl, R.drawable.lib_default_img_big);
                // Uses the pager's current item, not the position being loaded. With current item
                // 7 and 5 URLs this gives 7 % 5 + 1 = 3, shown as "3/imgCount".
                updateCounter(viewPager.getCurrentItem() % imgUrls.size() + 1, imgCount);
            }

            @Override
            public void onItemClick(String img, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onImgItemClick(position, img);
                }
            }
        });

        // With no images set, imgUrls is still null, so the indicator gets a count of 0.
        indicator.setCount(imgUrls == null ? 0 : imgUrls.size());
        indicator.setViewPager(viewPager);
        startAutoPlay();
    }

    private void renderTags() {
        // Tags are laid out on a single line. The row is cleared first so a second call does not
        // duplicate tags, and null entries are skipped.
        if (tags == null || tags.size() == 0) return;
        flowLayout.setLastFull(false);
        flowLayout.setMaxLines(1);
        flowLayout.removeAllViews();
        for (TagObject object : tags) {
            if (object == null) continue;
            TextView textView = LouPanUtils.createFeatureTag(activity, object.getName(), "#ffffff", tagParent, LayoutInflater.from(getActivity()));
            flowLayout.addView(textView);
        }
    }

    void initTimer() {
        // setUpViews runs again whenever the view is recreated, so any earlier timer is cancelled
        // before a new one replaces it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs off the main thread, so it only posts a message. The Handler,
                // created on the thread that ran initTimer, is what changes the page.
                handler.sendEmptyMessage(1);
            }
        };
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The timer keeps ticking when autoPlay is false and simply ignores the
                        // tick. It also ignores ticks once the fragment is detached or when it has
                        // no images.
                        if (autoPlay && isAdded() && imgUrls != null) {
                            int last = imgUrls.size() - 1;
                            int index = viewPager.getCurrentItem();
                            // Wraps around after the last image. With 3 images, item 2 goes to 0
                            // and item 1 goes to 2.
                            int nextIndex = index == last ? 0 : index + 1;
                            viewPager.setCurrentItem(nextIndex, true);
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


    public void setImgUrls(ArrayList<String> urls) {
        // A null or empty list is logged and ignored, and any earlier list stays in place.
        if (urls == null || urls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imgUrls = urls;
    }

    public void setShowAuth(boolean showAuth) {
        this.showAuth = showAuth;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener i) {
        this.itemClickListener = i;
    }

    public void setTags(ArrayList<TagObject> tags) {
        // A null or empty tag list is ignored, so an earlier list is kept.
        if (tags == null || tags.size() == 0) return;
        this.tags = tags;
    }

    public void setImgCount(int count) {
        this.imgCount = count;
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void startAutoPlay() {
        // Fires first after 1000 ms and then every interval ms. timer must be non-null here, so
        // initTimer has to have run first.
        timer.schedule(timerTask, 1000, interval);
    }

    /**
     * Created by initTimer. It is cancelled there before being replaced, and in onDestroy so that
     * no ticks reach the handler after destruction.
     */
    private Timer timer = null;
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void updateCounter(int position, int imgsLen) {
        // Renders, for example, position 2 of 6 as "2/6".
        countText.setText(String.format("%d/%d", position, imgsLen));
    }
}
