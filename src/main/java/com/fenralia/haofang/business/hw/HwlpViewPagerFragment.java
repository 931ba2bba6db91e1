/*
 * Hosts an endless image pager for a property detail screen, with a circle indicator, an "n/total"
 * counter, a row of feature tags and an optional badge button. Callers set state through setters
 * before the view exists: image URLs, total count, badge, features, auto-scroll and the click
 * listener. onViewCreated then finds the views, and setupViews applies all the stored state in one
 * pass. Features can also arrive after the view exists, in which case setFeatures renders them at
 * once. Auto-scroll uses a Timer whose task posts message 1 to a Handler, so paging happens on the
 * main thread; onDestroy cancels the timer.
 */
package com.fenralia.haofang.business.hw;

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
 * 楼盘详情页图片展示View
 */
public class HwlpViewPagerFragment extends BaseFragment {

    /**
     * Run by the Timer to post ticks to the Handler; it is recreated each time initAutoScroll
     * runs.
     */
    private TimerTask timerTask;

    private EndlessViewPager viewPager;
    private EndlessCircleIndicator indicator;
    FlowLayout flowLayout;
    private TextView countText;
    private Button authButton;
    private Handler handler;

    private List<LouPanBean.FeatureEntity> features;
    /**
     * Guards renderFeatures so tags are added once per view; setupViews resets it so a new view
     * gets its tags.
     */
    private boolean featuresRendered;

    private boolean authVisible;

    /**
     * Off by default; the Handler ignores ticks unless a caller enables it, though the timer keeps
     * running.
     */
    private boolean autoScroll = false;
    private String authText = "示例独家";

    /**
     * Period between auto-scroll ticks; the first tick comes after 1000 ms (see
     * scheduleAutoScroll).
     */
    private int intervalMs = 2000;

    private OnImgItemClickListener itemClickListener;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private FragmentActivity activity;
    private ViewGroup container;

    private ArrayList<String> imageUrls;

    /**
     * The counter shows 1/total when the view is first set up.
     */
    private final int startPosition = 1;// 只处理起始位置
    private int totalCount;

    public interface OnImgItemClickListener {
        void onImgItemClick(int index, String url);
    }

    private Timer timer = null;

    void initAutoScroll() {
        // Cancels any earlier timer, so repeated setup does not leave two timers posting ticks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The isAdded check drops ticks that arrive after the fragment is detached.
                if (msg.what == 1 && autoScroll && isAdded()){
                    final int size = imageUrls.size() - 1;
                    int id = viewPager.getCurrentItem();
                    // Wraps from the last index back to 0; with 4 URLs, size is 3, so item 3 moves
                    // to 0 and item 1 moves to 2.
                    id = id == size ? 0 : id + 1;
                    viewPager.setCurrentItem(id, true);// 开启滚动动画
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to this fragment's own layout only when the base class returns no view.
        return view == null ? inflater.inflate(R.layout.fragment_hwlp_image_viewpager, container, false) : view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (EndlessViewPager) view.findViewById(R.id.image_viewpager);
        indicator = (EndlessCircleIndicator) view.findViewById(R.id.fixed_indicator);
        flowLayout = (FlowLayout)view.findViewById(R.id.flow);
        countText = (TextView)view.findViewById(R.id.lpd_img_count_tv);
        authButton = (Button)view.findViewById(R.id.auth_icon);
        setupViews();
    }

    void setupViews() {
        // The host must be a HwLouPanDetailActivity, or the cast below throws; the pager is
        // registered with it as the target view.
        activity = getActivity();
        ((HwLouPanDetailActivity)activity).setTargetView(viewPager);
        // Must run before scheduleAutoScroll, which uses the timer and task created here.
        initAutoScroll();

        // Reset so features stored before this view existed are drawn into the new flowLayout.
        featuresRendered = false;
        renderFeatures();

        // A zero or negative total hides the counter instead of showing something like "1/0".
        if(totalCount > 0) {
            updateCountText(startPosition, totalCount);
        } else {
            countText.setVisibility(View.GONE);
        }

        if(authVisible) {
            authButton.setVisibility(View.VISIBLE);
            // Empty badge text falls back to the R.string.empty resource.
            if (TextUtils.isEmpty(authText)) {
                authButton.setText(getString(R.string.empty));
            } else {
                authButton.setText(authText);
            }
        }

        if(viewPager!= null){
            viewPager.setData(activity, imageUrls, new ImageHandle() {
                @Override
                public void onItemClick(String url, int index) {
                    if (itemClickListener != null) {
                        itemClickListener.onImgItemClick(index, url);
                    }
                }

                @Override
                public void loadImage(ImageView imageView, String url, int wh) {
                    imageView.setScaleType(scaleType);
                    ImageLoader.getInstance().withFragment(HwlpViewPagerFragment.this).displayWithPlaceholder(imageView, url, R.drawable.lib_default_img_big);
                    // Each image load refreshes the counter from the pager position modulo the URL
                    // count; for example, item 5 with 4 URLs shows 2/total. The total comes from
                    // setTotalCount, not from the list size.
                    updateCountText(viewPager.getCurrentItem() % imageUrls.size() + 1, totalCount);
                }
            });
        }
        // The indicator is sized from the URL list, and gets 0 when setImageUrls has not accepted
        // a list.
        indicator.setCount(null != imageUrls ? imageUrls.size() : 0);
        indicator.setViewPager(viewPager);

        scheduleAutoScroll();
    }

    private void renderFeatures() {
        // Skipped when tags are already drawn or no view exists yet; in that case setFeatures only
        // stores the list and setupViews draws it later.
        if(featuresRendered || flowLayout==null) {
            return;
        }
        // 标记是否已渲染
        featuresRendered = true;
        // features尚未从界面传进来
        if (features == null) {
            // The flag is cleared for a missing or empty list, so a later call can still render.
            featuresRendered = false;
            return;
        }
        if(features.size() == 0)  {
            featuresRendered = false;
            return;
        }
        // Keeps the tags to one line, and removeAllViews clears earlier tags before refilling.
        flowLayout.setLastFull(false);
        flowLayout.setMaxLines(1);
        flowLayout.removeAllViews();
        TextView textView;
        for(LouPanBean.FeatureEntity bean: features) {
            if (null == bean) {
                continue;
            }
            // The colour string is "#" plus the trimmed bgcolor, so "ff6600" becomes "#ff6600".
            textView = LouPanUtils.createFeatureTag(activity, bean.getTitle(), "#" + bean.getBgcolor().trim(), container, LayoutInflater.from(getActivity()));
            flowLayout.addView(textView);
        }
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // Null or empty lists are logged and ignored, and any earlier list is kept.
        if(null == imageUrls || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setAuthVisible(boolean authVisible) {
        this.authVisible = authVisible;
    }

    public void setAuthText(String text) {
        this.authText = text;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.itemClickListener = onImgItemClickListener;
    }

    public void setFeatures(List<LouPanBean.FeatureEntity> list) {
        // Null or empty lists are ignored, so earlier features stay in place.
        if(list == null) {
            return;
        }
        if(list.size() == 0) {
            return;
        }
        this.features = list;
        renderFeatures();
    }

    public void setTotalCount(int t) {
        this.totalCount = t;
    }

    /**
     * Read only by the Handler at each tick, so it can be toggled while the timer runs.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread; any Handler messages already queued still go through the isAdded
        // check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    private void scheduleAutoScroll() {
        // The first tick comes after 1 s, then one every intervalMs. A TimerTask can be scheduled
        // only once, so this must follow a fresh initAutoScroll.
        timer.schedule(timerTask, 1000, intervalMs);
    }

    private void updateCountText(int current, int total) {
        // For example, 2 and 7 format as "2/7".
        countText.setText(String.format("%d/%d", current, total));
    }

}
