/*
 * Fragment that shows a looping image pager with a circle indicator, an optional badge button and
 * a play icon on the first image. After its views are injected, initViews creates the handler and
 * timer, sets the badge, gives imageUrls to the pager with a loading callback, sizes the indicator
 * and starts the timer. Each timer tick sends message 1 to the handler, which moves the pager one
 * page on the thread that ran initViews. onDestroy cancels the timer.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.norronia.android.library.widget.imageviewpager.ZuFangImageHandle;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated for this fragment and the ViewById fields are injected before the
 * AfterViews method runs.
 */
@EFragment(R.layout.lib_zufang_image_viewpager_item)

public class ZuFangViewPagerFragment extends BaseFragment {

    @ViewById(R.id.image_viewpager)
    EndlessViewPager viewPager;

    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;

    @ViewById(R.id.auth_icon)
    Button authButton;

    @ViewById(R.id.img_player_icon)
    ImageView playerIcon;

    ImageLoader imageLoader;

    private FragmentActivity activity;
    private ArrayList<String> imageUrls;

    // 点击事件回调接口
    public interface OnImgItemClickListener {
        void onItemClick(int index, String imgName);
    }

    /**
     * Receives the index first and the URL second, the reverse of the order
     * ZuFangImageHandle.onItemClick uses.
     */
    private OnImgItemClickListener itemClickListener;

    // 是否显示认证图标
    private boolean showAuthButton;

    /* 是否自动播放 */
    private boolean autoPlay = false;

    private TimerTask autoPlayTask;

    // Timer 的 Handler
    private Handler handler;

    // 两次自动播放的间隔(毫秒)
    private int intervalMillis = 2000;

    // 显示的类型
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    // 首图是否显示播放图标，默认 false
    private boolean showDefaultFirstImage = false;

    // 认证图标文字
    private String authText = "示例独家";

    private final int pageMode = 1;

    // 自动播放使用
    private Timer timer = null;

    /**
     * initAutoPlay must come before startAutoPlay, since it creates the timer and the one task
     * that timer may schedule.
     */
    @AfterViews
    void initViews() {
        activity = getActivity();
        initAutoPlay();

        // The badge is shown only when showAuthButton is true; a null or empty authText gives it
        // blank text.
        if (showAuthButton) {
            authButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(authText)) {
                authButton.setText("");
            } else {
                authButton.setText(authText);
            }
        }

        viewPager.setDataZuFang(activity, imageUrls, new ZuFangImageHandle() {
            @Override
            public void loadImage(ImageView imageView, String url, int index,
                                  ImageView playImageView) {
                imageView.setScaleType(scaleType);
                // Only index 0, and only with showDefaultFirstImage set, gets the house
                // placeholder and a visible play icon; every other index hides the icon.
                if (index == 0 && showDefaultFirstImage) {
                    imageLoader.loadImage(imageView, url,
                            R.drawable.default_house_img);
                    playImageView.setVisibility(View.VISIBLE);
                } else {
                    imageLoader.loadImage(imageView, url,
                            R.drawable.lib_default_img_big);
                    playImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemClick(String imageUrl, int index) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, imageUrl);
                }
            }
        });

        // A null imageUrls gives the indicator a count of 0 pages.
        indicator.setCount(imageUrls != null ? imageUrls.size() : 0);
        indicator.setViewPager(viewPager);

        startAutoPlay();
    }

    void initAutoPlay() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A tick moves the pager only when autoPlay is true and the fragment is
                        // still added, so ticks that arrive after detachment do nothing.
                        if (autoPlay && isAdded()) {
                            int maxIndex = imageUrls.size() - 1;
                            int curIndex = viewPager.getCurrentItem();
                            // Wraps to the start: with 3 images maxIndex is 2, so page 2 goes to 0
                            // and page 0 goes to 1.
                            curIndex = curIndex == maxIndex ? 0 : curIndex + 1;
                            viewPager.setCurrentItem(curIndex, true);
                        }
                        break;
                }
            }
        };
        // Cancels any earlier timer, so a second initAutoPlay does not leave an old one ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        autoPlayTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only sends a message and leaves
                // the page change to the handler's thread.
                handler.sendEmptyMessage(1);
            }
        };
    }

    // 开始自动轮播
    private void startAutoPlay() {
        // schedule uses fixed delay: ticks at 1000, 3000, 5000 ms and so on with the 2000 ms
        // interval; a TimerTask can be scheduled only once, so a second call throws
        // IllegalStateException.
        timer.schedule(autoPlayTask, 1000, intervalMillis);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks; a message already queued still reaches the handler,
        // where the isAdded check applies.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
