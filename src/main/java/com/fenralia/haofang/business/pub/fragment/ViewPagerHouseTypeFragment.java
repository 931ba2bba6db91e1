/*
 * Shows house-type images in an endless pager with a dot indicator, a "current/total" counter and
 * an optional label button, and can advance the pages on a timer. After the views are bound,
 * onViewsBound hands the URL list to the pager, wires image clicks to the listener, starts the
 * timer and keeps the counter in step with page changes. Each tick of a Timer thread posts to a
 * Handler made on the main thread. That Handler moves the pager only while autoPlay is set and the
 * fragment is added, and onDestroy cancels the timer.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerHouseTypeFragment extends BaseFragment {

    EndlessViewPager pager;
    EndlessCircleIndicator indicator;
    Button authIcon;
    TextView indicateTv;
    private OnImgItemClickListener clickListener;
    private ArrayList<String> imgUrls;
    private FragmentActivity activity;
    private boolean showAuth;
    private boolean autoPlay = false;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private String authText = "示例独家";

    private TimerTask timerTask;
    private final int what = 1;
    private Handler handler;
    private int interval = 2000;
    private Timer timer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret == null) {
            ret = inflater.inflate(R.layout.image_viewpager_house_type, container, false);
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (EndlessViewPager) view.findViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) view.findViewById(R.id.fixed_indicator);
        authIcon = (Button) view.findViewById(R.id.auth_icon);
        indicateTv = (TextView) view.findViewById(R.id.tv_indicate);
        onViewsBound();
    }

    void onViewsBound() {
        // Reads the activity through the parent fragment, so this fragment has to be hosted as a
        // child of another fragment.
        activity = getParentFragment().getActivity();
        initTimer();
        if (showAuth) {
            authIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(authText)) {
                authIcon.setText(getString(R.string.empty));
            } else {
                authIcon.setText(authText);
            }
        }
        pager.setData(activity, imgUrls, new ImageHandle() {

            @Override
            public void onItemClick(String url, int position) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, url);
                }
            }

            @Override
            public void loadImage(ImageView img, String url, int height) {
                img.setScaleType(scaleType);
                ImageLoader.getInstance().withFragment(ViewPagerHouseTypeFragment.this).displayWithPlaceholder(img, url, R.drawable.lib_default_img_big);
            }
        });
        // A null list gives the indicator zero dots.
        indicator.setCount(imgUrls == null ? 0 : imgUrls.size());
        indicator.setViewPager(pager);
        startAutoScroll();
        // The counter shows only for two or more images and starts at 1: four URLs give "1/4".
        if (imgUrls != null && imgUrls.size() > 1) {
            indicateTv.setVisibility(View.VISIBLE);
            indicateTv.setText(1 + "/" + imgUrls.size());
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                CrashTrail.getInstance().onPageSelectedEnter(i, ViewPagerHouseTypeFragment.class);
                // The position is taken modulo the list size and made one-based: with four URLs,
                // position 5 shows "2/4".
                indicateTv.setText(i % imgUrls.size() + 1 + "/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Any earlier timer is cancelled first so that two never tick together; the TimerTask is
        // new each time because one can be scheduled only once.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(what);
            }

        };
        // Bound to the main thread's looper, so pager changes happen there even though the posts
        // come from the Timer thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == what && autoPlay && isAdded()) {
                    final int count = imgUrls.size() - 1;
                    int current = pager.getCurrentItem();
                    // After the last index (size minus one) it returns to 0; otherwise it advances
                    // by one page with animation.
                    pager.setCurrentItem(current == count ? 0 : current + 1, true);
                }
            }

        };
    }

    public void setImgUrls(ArrayList<String> imgUrls) {
        // A null or empty list is logged and ignored, keeping any earlier list. onViewsBound reads
        // this field when the view is created, so the pager and indicator get whatever list was
        // set before then.
        if (imgUrls == null || imgUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imgUrls = imgUrls;
    }
    public interface OnImgItemClickListener {
        public void onItemClick(int position, String url);
    }

    public void setOnImgItemClickListener(OnImgItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read by the handler on each tick, so it can be switched at any time and takes effect at the
     * next tick.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void startAutoScroll() {
        // The first tick comes after 1000 ms, then one every interval (2000 ms by default).
        timer.schedule(timerTask, 1000, interval);
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so that no more messages are posted after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
