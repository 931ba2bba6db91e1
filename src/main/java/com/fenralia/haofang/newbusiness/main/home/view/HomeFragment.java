/*
 * Hosts the home screen: a horizontal bar of channel tabs built from a channel config, with one
 * child fragment per channel shown in a shared container. The presenter loads the config and hands
 * back an Observable, which subscribeChannelConfig observes on the main thread before showChannels
 * rebuilds the tabs. Checking a tab runs onCheckedChanged, which unchecks the others, swaps child
 * fragments through selectChannel, scrolls the bar, moves the indicator and logs a stat event.
 * City changes, from the city picker result or from setCityId, reload the config and refresh
 * visible children. The channels list, selectedChannelIndex and selectedChannelId are shared by
 * these paths and must stay in step with the tab views.
 */
package com.fenralia.haofang.newbusiness.main.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.SearchsNewActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.newbusiness.foreignhouse.list.View.ForeignHouseListFragment;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceRxModel;
import com.fenralia.haofang.newbusiness.main.discovery.view.DiscoveryFragment_;
import com.fenralia.haofang.newbusiness.main.home.HomeContract;
import com.fenralia.haofang.newbusiness.main.home.presenter.HomePresenter;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeChannelTab;
import com.fenralia.haofang.newbusiness.main.util.PABelvorixUtil;
import com.fenralia.haofang.newbusiness.main.widget.CustomTab;
import com.fenralia.haofang.newbusiness.newhouse.list.view.NewHouseListFragment;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListFragment;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.RentHouseListFragment;
import com.fenralia.haofang.newbusiness.webviewFragment.view.NewWebViewFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页Fragment
 */
@Deprecated
@EFragment(R.layout.fragment_home_nb)
public class HomeFragment extends BaseFragment implements HomeContract.IHomeView, MainActivity.IMainChild, CustomTab.OnCheckedChangeListener {


    /**
     * Request code matched in onActivityResult to tell a city-picker return apart from the login
     * return below.
     */
    private static int selectCityRequestCode = 1000;
    private static int loginRequestCode = 1001;


    @ViewById(R.id.channel_scroll_home_nb)
    HorizontalScrollView channelScroll;
    @ViewById(R.id.channel_group_home_nb)
    LinearLayout channelGroup;
    @ViewById(R.id.layout_channel_content_nb)
    FrameLayout contentLayout;
    @ViewById(R.id.channel_bar_home_nb)
    View channelBar;
    @ViewById(R.id.btn_city_nb)
    TextView cityButton;

    /**
     * Created in initData, so any presenter call made before views are bound would hit null.
     */
    private HomeContract.IHomePresenter presenter;
    private HousePreferenceRxModel preferenceModel;

    /**
     * Deduplicated by id in showChannels; tab tags are indexes into this list and channel ids are
     * the child fragment tags, so both depend on its order and uniqueness.
     */
    private final List<ChannelConfigBean.ChannelBean> channels = new ArrayList<>();

    private ValueAnimator indicatorAnimator;

    /**
     * Index into channels of the shown channel; reset to 0 on every reload, then set again by
     * selectChannel.
     */
    private int selectedChannelIndex;

    /**
     * Kept across config reloads so showChannels can re-check the same channel when it is still in
     * the new list.
     */
    private String selectedChannelId;

    /**
     * Holds the current city id, not a page index; it is read by getCityId and compared in
     * setCityId.
     */
    private int pageIndex = 0;


    /**
     * Runs once the views are bound; it shows the city name, starts the config load and the
     * location-city check, and takes the stored city id as the baseline for later setCityId
     * comparisons.
     */
    @AfterViews
    void initData() {
        String cityName = SpProxy.getCityName(getActivity());
        cityButton.setText(cityName);

        presenter = new HomePresenter(app, this);
        preferenceModel = new HousePreferenceRxModel(app);
        showLoading();
        presenter.loadChannelConfig();

        loadChannelConfig();

        pageIndex = SpProxy.getCityId(getActivity());
    }


    /**
     * 选择城市
     */
    @Click(R.id.btn_city_nb)
    void onCitySelectClick() {
        ARouter.getInstance().build("/common/selectCity")
                .navigation(getActivity(), selectCityRequestCode);
    }

    /**
     * 搜索点击
     */
    @Click(R.id.btn_search_nb)
    void onSearchClick() {
        // Maps the selected channel id to the search type: for example a selected "rentHouse"
        // channel gives 2 and opens search for a result, while "discovery" or an empty list keeps
        // -1 and opens the plain search.
        int channelType = -1;
        if (channels != null && channels.size() > 0) {
            // 当前选中的频道
            String channelCode = channels.get(selectedChannelIndex).id;
            if (channelCode.equals("newHouse")) {
                // 新房
                channelType = 0;
            } else if (channelCode.equals("oldHouse")) {
                // 二手房
                channelType = 1;
            } else if (channelCode.equals("rentHouse")) {
                // 出租
                channelType = 2;
            } else if (channelCode.equals("foreignHouse")) {
                // 海外
                channelType = 3;
            }
        }
        if (channelType != -1) {
            SearchsNewActivity.launchForResult(getActivity(), channelType, null, 0, false);
        } else {
            SearchsNewActivity.launch(getActivity());
        }
    }

    /**
     * Rebuilds every tab from a fresh config; a null config only closes the loading state and
     * leaves the old tabs in place.
     */
    private void showChannels(ChannelConfigBean channelConfig) {
        closeLoading();
        if (channelConfig != null) {
            HomeChannelTab homeChannelTab,defaultChannelTab = null,firstTab = null;
            selectedChannelIndex = 0;
            channels.clear();
            channels.addAll(channelConfig.channels);

            // 移除重复的channel
            Iterator<ChannelConfigBean.ChannelBean> iter = channels.iterator();
            // Keeps the first channel for each id and drops later repeats, e.g. ids [discovery,
            // newHouse, discovery] become [discovery, newHouse], so the ids stay usable as unique
            // fragment tags.
            Set<String> channelIdSet = new TreeSet<>();
            while (iter.hasNext()) {
                ChannelConfigBean.ChannelBean channelBean = iter.next();
                if (channelIdSet.contains(channelBean.id)) {
                    iter.remove();
                } else {
                    channelIdSet.add(channelBean.id);
                }
            }

            channelGroup.removeAllViews();
            int tabIndex = 0;
            for (ChannelConfigBean.ChannelBean channel : channels) {
                homeChannelTab = new HomeChannelTab(getActivity());
                homeChannelTab.setText(channel.name);
                // The tag is the channel's position after dedup, read back in onCheckedChanged to
                // pick the entry in channels.
                homeChannelTab.setTag(tabIndex++);
                homeChannelTab.setOnCheckedChangeListener(this);
                channelGroup.addView(homeChannelTab);

                // 默认选中第一个Tab
                if (firstTab == null) {
                    // Both start at the first tab, so with no earlier selection or no match the
                    // first channel is chosen.
                    defaultChannelTab = firstTab = homeChannelTab;
                }

                // 选中上次的页面
                if(!TextUtils.isEmpty(selectedChannelId) && selectedChannelId.equals(channel.id)){
                    defaultChannelTab = homeChannelTab;
                }
            }

            // This tab was given this fragment as its check listener just above, so checking it is
            // how the channel gets selected on a reload.
            if(defaultChannelTab != null)
                defaultChannelTab.setChecked(true);
            else if (firstTab != null) {
                // 默认选中第一个
                firstTab.setChecked(true);
            }

            // A single channel needs no tab bar, so the group is hidden for zero or one channel.
            if (channels.size() <= 1) {
                channelGroup.setVisibility(View.GONE);
            } else {
                channelGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the page for a channel id; financial and news both load the channel's navigationUrl
     * in a web view, and any unknown id falls back to the discovery page, so the result is never
     * null.
     */
    private Fragment createChannelFragment(ChannelConfigBean.ChannelBean channel) {
        Fragment fragment = null;
        BaseFragment baseFragment = null;
        String channelCode = channel.id;
        // Channel 发现
        if (channelCode.equals("discovery")) {
            baseFragment = new DiscoveryFragment_();
        }
        // Channel 新房
        else if (channelCode.equals("newHouse")) {
            baseFragment = NewHouseListFragment.newInstance(true, null);
        }
        // Channel 二手房
        else if (channelCode.equals("oldHouse")) {
            baseFragment = OldHouseListFragment.newInstance(true, null);
        }
        // Channel 出租
        else if (channelCode.equals("rentHouse")) {
            baseFragment = RentHouseListFragment.newInstance(true, true, null, 1, "", false);
        }
        // Channel 海外
        else if (channelCode.equals("foreignHouse")) {
            baseFragment = ForeignHouseListFragment.newInstance(true, false);
        }
        // Channel 金融
        else if (channelCode.equals("financial")) {
            baseFragment = NewWebViewFragment.newInstance(channel.navigationUrl, 0, false);
        }
        //Channel　资讯
        else if (channelCode.equals("news")) {
            baseFragment = NewWebViewFragment.newInstance(channel.navigationUrl, 0, false);
        }

        if (baseFragment != null) {
            fragment = baseFragment;
        }

        return fragment != null ? fragment : new DiscoveryFragment_();
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;

        if (channels.size() > 0) {
            ChannelConfigBean.ChannelBean currentChannel = channels.get(selectedChannelIndex);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(currentChannel.id);
            if (fragment != null) {
                if (fragment instanceof NewWebViewFragment) {
                    handled = ((NewWebViewFragment) fragment).goBackIfPossible();
                }
            }

        }

        return handled;
    }

    @Override
    public void handleChildIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == selectCityRequestCode) {
            reloadPresenter();
        } else if (requestCode == loginRequestCode) {
            handleCityResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * Only RESULT_OK does anything: it shows the stored city name, reloads the channel config and
     * asks each visible child that implements IHomeChild to refresh; hidden children are not
     * refreshed here.
     */
    private void handleCityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String cityName = SpProxy.getCityName(getActivity());
            cityButton.setText(cityName);

            // 切换城市后重新加载频道配置
            presenter.loadChannelConfig();

            // 通知子页面数据更新
            FragmentManager fragmentManager = getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (!fragment.isHidden() && fragment instanceof IHomeChild) {
                        IHomeChild childFragment = (IHomeChild) fragment;
                        childFragment.refreshContent();
                    }
                }
            }
        }
    }

    /**
     * 选择城市返回后检查城市变化
     */
    private void reloadPresenter() {
        presenter.checkCityChange();
    }

    /**
     * 加载首页配置
     */
    private void loadChannelConfig() {
        // 查询城市是否正确
        presenter.checkLocationCity();
    }

    /**
     * 更新指示器位置
     */
    private void updateIndicator(final HomeChannelTab tab) {
        // A width of 0 means the tab has not been laid out yet, so its text bounds are not known
        // until the next global layout.
        if (tab.getWidth() == 0) {
            tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes the listener at once so the indicator is set only on the first
                    // layout; API levels below 16 only have the older method name.
                    if (Build.VERSION.SDK_INT < 16) {
                        tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelBar.getLayoutParams();
                    // The indicator spans the tab's text, e.g. text from 24 to 88 gives a left
                    // margin of 24 and a width of 64.
                    params.leftMargin = tab.getTextLeft();
                    params.width = tab.getTextRight() - tab.getTextLeft();
                    channelBar.setLayoutParams(params);
                }
            });
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelBar.getLayoutParams();
            params.leftMargin = tab.getTextLeft();
            params.width = tab.getTextRight() - tab.getTextLeft();
            channelBar.setLayoutParams(params);
        }
    }

    /**
     * 动画移动指示器
     */
    private void animateIndicator(final HomeChannelTab tab) {
        // Starts from the indicator's current laid-out edges, so a new animation picks up from
        // wherever the last one left it.
        final float startLeft = channelBar.getLeft();
        final float startRight = channelBar.getRight();
        final float endLeft = tab.getTextLeft();
        final float endRight = tab.getTextRight();
        // A running animation is cancelled first so two animators never write to the indicator at
        // once.
        if(indicatorAnimator != null && indicatorAnimator.isRunning()){
            indicatorAnimator.cancel();
        }
        indicatorAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float factor = (Float) animation.getAnimatedValue();
                // Linear blend of the edges: with start left 24, end left 120 and factor 0.5 the
                // left edge is at 72.
                int left = Math.round(startLeft + factor * (endLeft - startLeft));
                int right = Math.round(startRight + factor * (endRight - startRight));
                channelBar.setLeft(left);
                channelBar.setRight(right);
            }
        });
        indicatorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelBar.getLayoutParams();
                // setLeft and setRight do not survive the next layout pass, so the final position
                // is written into the layout params to keep it.
                params.leftMargin = channelBar.getLeft();
                params.width = channelBar.getWidth();
                channelBar.setLayoutParams(params);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        indicatorAnimator.start();
    }


    /**
     * Maps a channel id to its click stat event; ids missing here log nothing.
     */
    private static final Map<String, String> channelStatCodes = new HashMap<String, String>();

    static {
        channelStatCodes.put("discovery", "PA:CLICK_SYTB_TJ"); // 推荐
        channelStatCodes.put("newHouse", "PA:CLICK_SYTB_XF"); // 新房
        channelStatCodes.put("oldHouse", "PA:CLICK_SYTB_ESF"); // 二手房
        channelStatCodes.put("rentHouse", "PA:CLICK_SYTB_ZF"); // 租房
        channelStatCodes.put("foreignHouse", "PA:CLICK_SYTB_HW"); // 海外
        channelStatCodes.put("financial", "PA:CLICK_SYTB_JR"); // 金融
        channelStatCodes.put("news", "PA:CLICK_SYTB_ZX"); // 资讯
    }

    @Override
    public void onCheckedChanged(CustomTab tab, boolean isChecked) {
        // Only the check event acts; the unchecks this method sends to the other tabs come back
        // with isChecked false and are ignored.
        if (isChecked) {
            // 重置其它Tab状态
            for (int i = 0; i < channelGroup.getChildCount(); i++) {
                HomeChannelTab iTab = (HomeChannelTab) channelGroup.getChildAt(i);
                if (iTab != tab) {
                    iTab.setChecked(false);
                }
            }
            int index = (Integer) tab.getTag();
            selectChannel(index);

            // 滑动容器到可见区域
            int scrollAmount = tab.getLeft() - channelScroll.getScrollX();
            if (scrollAmount < 0) {
                channelScroll.smoothScrollTo(tab.getLeft(), 0);
            } else if (tab.getRight() - channelScroll.getScrollX() > channelScroll.getWidth()) {
                channelScroll.smoothScrollTo(tab.getRight() - channelScroll.getWidth(), 0);
            }
            // 更新导航栏指示器位置
            if (tab.getWidth() == 0) {
                // 第一次初始化时没有宽度，需要监听View宽度变化
                updateIndicator((HomeChannelTab) tab);
            } else {
                // 动画移动Indicator
                animateIndicator((HomeChannelTab) tab);
            }

            // Uses the tag index, which selectChannel has just checked against the list size.
            String channelCode = channels.get(index).id;
            // The belvorix with argument 1 is shown only on the discovery channel and hidden on all
            // others.
            if ("discovery".equals(channelCode)) {
                // 推荐频道
                PABelvorixUtil.enable(1);
            } else {
                // 其他频道
                PABelvorixUtil.disable(1);
            }

            // 频道切换统计
            String statCode = channelStatCodes.get(channelCode);
            if (!TextUtils.isEmpty(statCode)) {
                HaofangStatisProxy.onEvent(statCode, new String[0]);
            }
        }
    }


    @Override
    public Subscription subscribeChannelConfig(Observable<ChannelConfigBean> observable) {
        // Results are moved to the main thread because showChannels changes views; the returned
        // Subscription lets the caller stop delivery.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<ChannelConfigBean>() {
            @Override
            public void onNext(ChannelConfigBean channelConfigBean) {
                showChannels(channelConfigBean);
            }
        });
    }

    /**
     * Shares the completion and error handling; on error the stack trace is printed and the
     * message shown as a toast, and subclasses supply only onNext.
     */
    public abstract class MySubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }


    @Override
    public int getCityId() {
        return pageIndex;
    }

    @Override
    public void setCityId(int cityId) {
        // Acts only when the id differs, e.g. going from city 1 to city 2 reloads, while setting 2
        // again does nothing.
        if (pageIndex != cityId) {
            pageIndex = cityId;
            handleCityResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * An index past the end is ignored. Every visible child is hidden first, then the channel's
     * fragment is found by its id tag and shown, or created and added on first use, so each
     * channel's page is built once and keeps its state.
     */
    private void selectChannel(int index) {
        if (index < channels.size()) {
            ChannelConfigBean.ChannelBean channel = channels.get(index);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 隐藏上一次显示的页面
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (!f.isHidden()) {
                        transaction.hide(f);
                    }
                }
            }
            // 未创建过则创建新页面加入容器，否则直接显示
            Fragment targetFragment = fragmentManager.findFragmentByTag(channel.id);
            if(targetFragment == null) {
                targetFragment = createChannelFragment(channel);
                transaction.add(R.id.layout_channel_content_nb, targetFragment, channel.id);
            } else {
                transaction.show(targetFragment);
            }
            // Allowing state loss lets the switch commit even after the host has saved its state,
            // at the cost of the change not being restored.
            transaction.commitAllowingStateLoss();
            // 更新选中页面ID
            selectedChannelIndex = index;
            selectedChannelId = channel.id;
        }
    }


    @Override
    public Activity getActivity3() {
        return super.getActivity();
    }

    /**
     * Implemented by channel pages that need reloading after a city change.
     */
    public interface IHomeChild {
        void refreshContent();
    }

}
