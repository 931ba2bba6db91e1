/*
 * Displays a rental listing's photos in an endless pager with a page counter, dot indicator,
 * optional auto-advance, feature tags, a source label and an off-shelf icon. Callers pass its
 * inputs (urls, total, features, title, flags) through setters before the views are injected, and
 * initView reads them all once. Auto-advance runs on a Timer whose task posts message 1 to a
 * Handler, which turns the page on the main thread; the timer is cancelled in onDestroy. Taps on a
 * page go to an OnImgItemClickListener.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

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
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.ImageHandle;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.EsfEndlessViewPager;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 实现图片滚动显示的ViewPager
 */
@EFragment(R.layout.zufang_detail_image_viewpager)
public class ZuFangDetailViewPagerFragment extends BaseFragment {

    @ViewById(R.id.image_viewpager)
    EsfEndlessViewPager viewPager;
    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;
    @ViewById(R.id.lpd_img_count_tv)
    TextView countText;
    @ViewById(R.id.zfd_img_out)
    TextView outText;
    @ViewById(R.id.auth_icon) Button authButton;
    @ViewById(R.id.houseresouce_list_zf_source_label) TextView sourceLabel;
    @ViewById(R.id.flow)
    FlowLayout featureFlow;

    /**
     * True after fillFeatures runs on a non-empty list, false when it finds a null or empty one;
     * unchanged when the flow view is not yet injected.
     */
    private boolean featuresShown;

    ImageLoader imageLoader;
    private FragmentActivity activity;
    private ArrayList<String> imageUrls;
    private OnImgItemClickListener itemClickListener;

    private boolean authVisible;    //是否显示委托按钮

    /**
     * Checked on every tick rather than when scheduling, so setAutoPlay can pause or resume paging
     * without touching the timer.
     */
    private boolean autoPlay = false;
    /**
     * Period between ticks in milliseconds; the first tick comes after 1000 ms.
     */
    private int intervalMs = 2000;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private String authText = "示例独家";
    private final int initialPage = 1;
    private TimerTask slideTask;
    private Handler slideHandler;
    private Timer timer = null;

    /**
     * The off-shelf icon shows only when pageMode is not 1 and outFlag is 0: pageMode 2 with
     * outFlag 0 shows it, while pageMode 1 hides it whatever outFlag is.
     */
    private int outFlag = 1;    //判断左上角下架是否显示
    private int pageMode = 1;   // 为 1 时不显示左上角下架
    /**
     * One-based index used only for the first counter text; later counts come from the pager's
     * current item.
     */
    private int currentIndex = 1;   //当前图片索引, 左上带角显示

    /**
     * Passed as the parent when tag views are created; it is not assigned here, so it stays null.
     */
    private ViewGroup parentGroup; //需要insert的容器
    private List<LouPanBean.FeatureEntity> features;

    /**
     * Total shown after the slash in the counter; it is set separately from the url list and can
     * differ from its size.
     */
    private int imageTotal;
    private String title = "";

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    @AfterViews
    void initView() {
        activity = getActivity();
        ((ZuFangHouseDetailActivity)activity).setTargetView(viewPager);

        // setupTimer must run before startAutoPlay, since it creates the timer and the task
        // scheduled there.
        setupTimer();
        // Called here because features set before view injection were only stored: fillFeatures
        // returned early while featureFlow was still null.
        fillFeatures();
        imageLoader = app.getImageLoader();
        // The auth button is touched only when authVisible is true; otherwise it keeps the
        // visibility from the layout.
        if(authVisible) {
            authButton.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(authText)) {
                authButton.setText("");
            } else {
                authButton.setText(authText);
            }
        }
        if(imageTotal > 0) {
            // With currentIndex 1 and imageTotal 8 the counter reads 1/8; a total of 0 or less
            // hides it.
            countText.setText(String.format("%d/%d", currentIndex, imageTotal));
        } else {
            countText.setVisibility(View.GONE);
        }

        viewPager.setData(activity, imageUrls, new ImageHandle() {
            @Override
            public void onItemClick(String url, int currentIndex) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick4(currentIndex, url);
            }

            @Override
            public void loadImage(ImageView iv, String imageUrl, int defaultImageRes) {
                iv.setScaleType(scaleType);
                // The counter is recomputed each time a page image loads: pager item 10 with 4
                // urls gives 10 % 4 + 1 = 3, shown as 3/8 when the total is 8.
                countText.setText(String.format("%d/%d", viewPager.getCurrentItem() % imageUrls.size() + 1, imageTotal));
                imageLoader.loadImage(iv, imageUrl, R.drawable.lib_default_img_big);
            }
        });

        // The indicator gets one dot per url, or none when no list was set.
        indicator.setCount(imageUrls == null ? 0 : imageUrls.size() );
        indicator.setViewPager(viewPager);
        showTitle();
        // Ticks start whether or not autoPlay is on; each tick does nothing until it is.
        startAutoPlay();
        IconfontUtil.addIcon(activity, outText, "#FFFFFF", 125, new Icon[]{HaofangIcon.ICON_XIAJIA});

        // A pageMode of 1 hides the icon, leaving outFlag unread.
        if(pageMode == 1) {// 为 1 时不显示
            outText.setVisibility(View.GONE);
        }else {
            if(outFlag == 0) {
                outText.setVisibility(View.VISIBLE);
            } else {
                outText.setVisibility(View.GONE);
            }
        }
    }

    void setupTimer () {
        // A cancelled Timer cannot schedule again, so any earlier one is stopped and a fresh Timer
        // and task are made.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        slideTask=new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message and the
                // Handler turns the page on the thread that created it.
                slideHandler.sendEmptyMessage(1);
            }
        };
        slideHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Pages turn only while auto play is on, the fragment is still added and a
                        // url list exists.
                        if (autoPlay && isAdded() && imageUrls != null) {
                            int lastPage = imageUrls.size() - 1;
                            int currentPage = viewPager.getCurrentItem();
                            // With 5 urls the last page is 4: page 2 moves to 3 and page 4 wraps
                            // to 0.
                            int nextPage = currentPage == lastPage ? 0 : currentPage + 1;
                            viewPager.setCurrentItem(nextPage, true);
                        }
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returning the parent's view lets the layout bound to this fragment be used unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // A null or empty list is ignored and any earlier list kept, so the pager never gets an
        // empty list from here.
        if(imageUrls == null || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnImgItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setFeatures(List<LouPanBean.FeatureEntity> features) {
        // A null or empty list leaves earlier features in place; before the views exist the call
        // only stores the list.
        if(features == null || features.size() == 0) {
            return;
        }
        this.features = features;
        fillFeatures();
    }

    private void fillFeatures() {
        if(featureFlow == null ) {
            return;
        }
        // The flag is set here and cleared on the two early returns, so it ends true only when a
        // non-null list of one or more entries is laid out.
        featuresShown = true;
        if(features == null) {
            featuresShown = false;
            return;
        }
        if(features.size() == 0) {
            featuresShown = false;
            return;
        }
        featureFlow.setLastFull(false);
        // Tags are laid out on a single line.
        featureFlow.setMaxLines(1);

        // Old tags are removed first so repeated calls replace the tags instead of adding copies.
        featureFlow.removeAllViews();

        for(LouPanBean.FeatureEntity feature : features) {
            if(feature == null) {
                continue;
            }
            String title = feature.getTitle();
            // The feature's bgcolor is used as the tag's text color after trimming and adding a
            // leading #: " ff6600 " becomes "#ff6600".
            String textColor = feature.getBgcolor();
            TextView textView = LouPanUtils.createFeatureTag(activity, title,
                    "#" + textColor.trim(), parentGroup, LayoutInflater.from(getActivity()));
            featureFlow.addView(textView);
        }
    }

    public void setImageTotal(int imageTotal) {
        this.imageTotal = imageTotal;
    }

    public void setOutFlag(int outFlag) {
        this.outFlag = outFlag;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void startAutoPlay () {
        // The task first runs after 1000 ms and then every intervalMs; a TimerTask can be
        // scheduled only once, which is why setupTimer makes a new one each time.
        timer.schedule(slideTask,1000,intervalMs);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks so the Handler gets no page turns after the fragment is
        // destroyed.
        if(timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Callback for page taps, given the pager's index and the url of the tapped image.
     */
    public interface OnImgItemClickListener {
        void onItemClick4(int currentIndex, String imgUrl);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void showTitle() {
        // The label is shown only for a non-empty title; otherwise it keeps the visibility from
        // the layout.
        if(!TextUtils.isEmpty(title)) {
            sourceLabel.setVisibility(View.VISIBLE);
            sourceLabel.setText(title);
        }
    }
}
