/*
 * Runs the home screen: a channel tab strip, a search bar that collapses on scroll, a filter bar,
 * a pull-to-refresh list and child web fragments for web channels. initContent wires the views,
 * builds HomePresenter, MsgHandler and the list adapter, then starts the presenter. The IHomeView
 * show* callbacks rebuild the UI, while taps, filter picks and refreshes go back to the presenter.
 * Checking a tab triggers onCheckedChanged, which moves the underline, reloads navigation, header
 * and footer items, and switches page statistics. Shared state includes currentPageName for page
 * tracking, isAtBottom as the gate for showing the search bar, scrollOffsetY for the back-to-top
 * button, and houseType as the value returned by getCityId.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.SharedPreferenceUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.main.bean.AdvBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseListAdvBean;
import com.fenralia.haofang.api.entity.main.bean.NewHousePaIndexBean;
import com.fenralia.haofang.api.entity.main.bean.OldHousePAIndexBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSpecialBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseAdvBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.cityselect.view.CitySelectActivity;
import com.fenralia.haofang.newbusiness.common.ItemViewMapping;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.fenralia.haofang.newbusiness.main.adapter.DiscoveryAdvViewAdapter;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeView;
import com.fenralia.haofang.newbusiness.main.newhome.presenter.HomePresenter;
import com.fenralia.haofang.newbusiness.main.newhome.widget.FloatingButton;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeChannelScrollView;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeChannelTab;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeScrollWebView;
import com.fenralia.haofang.newbusiness.main.util.PABelvorixUtil;
import com.fenralia.haofang.newbusiness.main.view.DiscoveryAdvViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseAdvViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHousePaIndexViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHousePaIndexViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHouseSpecialViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentHouseAdvViewHolder;
import com.fenralia.haofang.newbusiness.main.widget.CustomTab;
import com.fenralia.haofang.newbusiness.webviewFragment.view.HomePage_NewWebViewFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.PullToRefresh;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.CompoundPriceContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.CountryContainer;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements click, tab-check, refresh and filter-bar callbacks, so these views report straight to
 * this fragment instead of to separate listener objects.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, CategoryId,
    StatEventKeyConfig.StatMainInterface,StatEventKeyConfig.StatSearchNewInterface, MainActivity.IMainChild,
    IHomeView, CustomTab.OnCheckedChangeListener,PullToRefresh.OnRefreshListener,
    CategoryBar.ControllerListener{

    public interface IHomeChild {

    }

    /**
     * Returns null when the fragment is not attached, because getActivity does.
     */
    @Override
    @Nullable
    public Activity currentActivity() {
        return super.getActivity();
    }

    /**
     * Page id of the channel currently tracked for statistics. It is null until switchPage first
     * runs, and reportPageEnter, reportPageLeave and reportDiscoveryStat do nothing while it is
     * null.
     */
    private String currentPageName;
    private TextView cityText;
    private RelativeLayout searchBar;
    private HomeChannelScrollView channelScrollView;
    private ViewGroup channelTabsLayout;
    private View channelUnderLine;
    private LinearLayout advBannerLayout;
    private AppBarLayout appBarLayout;
    private ViewGroup navigationLayout;
    CategoryBar categoryBar;
    private PullToRefresh pullToRefreshLayout;
    private RecyclerView recyclerList;
    private ViewGroup floatingButtonsLayout;
    private View fragmentContentView;
    private HomePresenter homePresenter;
    View emptyView;
    private View noNetworkTipView;
    private TextView networkConnectTryText;
    private ListAdapter listAdapter;
    private MsgHandler msgHandler;
    /**
     * Derived in showList from total, page and pageSize. It turns the load-more footer on or off
     * and decides whether the idle-at-bottom toast appears.
     */
    private boolean hasMoreData = false;
    /**
     * True only while showTitle was last called with "discovery".
     */
    private boolean isDiscoveryChannel = false;
    /**
     * Set by reloadChannel and cleared by showChannelConfig, which reselects the current channel
     * once while the flag is set, so its data loads again after the config reload.
     */
    private boolean pendingChannelReload = false;
    View dividerMiddle;
    private View dividerMiddleLine;
    View floatingButtonsBottom;
    // HomeFragment_ binds these once more after onViewCreated and clears them in onDestroyView
    TextView mCityTextView;
    View mSearchClickView;
    HorizontalScrollView mChannelBar;
    ViewGroup mChannelTabsContainer;
    View mChannelTabsUnderLine;
    AppBarLayout mAppBarLayout;
    ViewGroup navigationBar;
    com.fenralia.haofang.common.widget.PullToRefresh pullToRefresh;
    RecyclerView recyclerView;
    ViewGroup floatingButtons;
    View fragmentContent;
    View underSearchBarLine;
    /**
     * Recreated on every animated tab change. A running instance is cancelled first so two
     * animations never drive the underline at once.
     */
    private ValueAnimator tabUnderLineAnimator;
    private LinearLayout oldHouseSpecialLayout;
    private LinearLayout oldHousePaIndexLayout;
    private View discoveryAdvView;
    /**
     * Kept across calls so showAdvs and onPause can stop the old banner's auto-scroll and onResume
     * can restart it.
     */
    private DiscoveryAdvViewHolder discoveryAdvViewHolder;

    /**
     * Edge fades over the channel strip. The strip's scroll listener hides them when the strip
     * sits at its left or right end.
     */
    private View leftFoggyView;
    private View rightFoggyView;
    /**
     * These four views are switched together: showNetworkError shows only noNetworkView, and
     * hideLoading reverses that.
     */
    private View noNetworkView;
    private RelativeLayout channelLayout;
    private RelativeLayout refreshHostLayout;
    private LinearLayout floatButtonView;

    // 列表累计滚动距离
    private int scrollOffsetY = 0;
    /**
     * Scroll distance summed since the search bar was last toggled by list scrolling. It resets to
     * 0 once it passes 20 px in either direction.
     */
    private int scrollDelta = 0;

    // 列表已到底部或筛选条打开时，不再显示搜索栏
    private boolean isAtBottom = false;
    private float lastY = 0.0F;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a view; the home layout is inflated only when it
        // returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view == null ? inflater.inflate(R.layout.fragment_home_nb_new, container, false) : view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view field must be assigned before initContent runs, because it registers
        // listeners on these views and the presenter may call back into them.
        super.onViewCreated(view, savedInstanceState);

        // 顶部searchbar
        cityText = (TextView) view.findViewById(R.id.btn_city_nb);
        searchBar = (RelativeLayout) view.findViewById(R.id.search_bar);
        channelScrollView = (HomeChannelScrollView) view.findViewById(R.id.channel_bar);
        channelTabsLayout = (ViewGroup) view.findViewById(R.id.channel_tabs);
        channelUnderLine = view.findViewById(R.id.channel_under_line);

        advBannerLayout = (LinearLayout)view.findViewById(R.id.ll_adv_banner);

        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        // 下面navigation栏
        navigationLayout = (ViewGroup) view.findViewById(R.id.navigation_bar);
        // 筛选条
        categoryBar = (CategoryBar) view.findViewById(R.id.category_bar);
        // 添加Recyclerview
        pullToRefreshLayout = (PullToRefresh) view.findViewById(R.id.pull_to_refresh);
        recyclerList = (RecyclerView) view.findViewById(R.id.list);
        // 右下角地图和返回顶部
        floatingButtonsLayout = (ViewGroup) view.findViewById(R.id.layout_floating_buttons);
        // 频道页面可以选择fragment或者recyclerview
        fragmentContentView = view.findViewById(R.id.fragment_content);
        emptyView = view.findViewById(R.id.empty);
        noNetworkTipView = view.findViewById(R.id.no_network);
        networkConnectTryText = (TextView) view.findViewById(R.id.network_connect_try);

        dividerMiddle = view.findViewById(R.id.divider_middle);
        dividerMiddleLine = view.findViewById(R.id.divider_middle_line);

        floatingButtonsBottom = view.findViewById(R.id.layout_floating_buttons_bottom);

        oldHouseSpecialLayout = (LinearLayout)view.findViewById(R.id.ll_home_old_house_special);
        oldHousePaIndexLayout = (LinearLayout)view.findViewById(R.id.ll_home_old_house_pa_index);

        leftFoggyView = view.findViewById(R.id.v_left_foggy);
        rightFoggyView = view.findViewById(R.id.v_right_foggy);

        noNetworkView = view.findViewById(R.id.no_network_view);
        channelLayout = (RelativeLayout)view.findViewById(R.id.rl_channel);
        refreshHostLayout = (RelativeLayout)view.findViewById(R.id.refresh_host);
        floatButtonView = (LinearLayout)view.findViewById(R.id.float_button_view);

        view.findViewById(R.id.btn_city_nb).setOnClickListener(this);
        networkConnectTryText.setOnClickListener(this);
        view.findViewById(R.id.btn_search_nb).setOnClickListener(this);
        // Runs after all lookups and listeners, since it reads cityText, recyclerList,
        // appBarLayout and the other views found above.
        initContent();
    }

    /**
     * Wires scroll, refresh and filter listeners, creates the presenter, message handler and
     * adapter in that order, then starts the first load. The presenter must exist first because
     * both MsgHandler and the click handlers use it.
     */
    void initContent() {
        String cityName = SpProxy.getCityName(getActivity());
        cityText.setText(cityName);
        // houseType is the value returned by getCityId until showPage replaces it.
        houseType = SpProxy.getCityCodeId(getActivity());
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerList.addOnScrollListener(recyclerScrollListener);
        // lastOffset moves only when the change passes 6 px, so small moves add up until they
        // cross it. Example: offsets 0, -3, -7 leave lastOffset at 0 until -7, where -7 - 0 < -6
        // hides the bar and stores -7.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset = 0;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (verticalOffset - lastOffset > 6) {
                    // 向下拉
                    showSearchBar();
                    lastOffset = verticalOffset;
                } else if (verticalOffset - lastOffset < -6) {
                    // 上拉
                    hideSearchBar(false);
                    lastOffset = verticalOffset;
                }
            }
        });
        pullToRefreshLayout.setOnRefreshListener(this);
        categoryBar.setOnControllerListener(this);
        // The right fade hides when the strip's child right edge equals width plus scroll x, which
        // means scrolled to the end. The left fade hides at x == 0. isShown keeps setVisibility
        // from being called again while a fade is already visible.
        channelScrollView.setScrollViewListener(new HomeChannelScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(HomeChannelScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                if(scrollView.getChildAt(0).getRight() == scrollView.getWidth()+x) {
                    rightFoggyView.setVisibility(View.GONE);
                }else if (!rightFoggyView.isShown()){
                    rightFoggyView.setVisibility(View.VISIBLE);
                }
                if (x == 0) {
                    leftFoggyView.setVisibility(View.GONE);
                } else if (!leftFoggyView.isShown()){
                    leftFoggyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // HomePresenter receives app and this view; MsgHandler and the adapter below both depend
        // on it.
        homePresenter = new HomePresenter(app, this);
        msgHandler = new MsgHandler(getActivity(), this, homePresenter, new HousePreferenceModelImpl());
        listAdapter = new ListAdapter((BaseActivity) getActivity(), ItemViewMapping.viewHolderClasses,
            ItemViewMapping.layoutIds, msgHandler);
        recyclerList.setAdapter(listAdapter);
        // The decoration keeps the list returned by getItems now. showList and clearListItems
        // change that returned list in place, so the dividers follow the same items the adapter
        // shows.
        recyclerList.addItemDecoration(new DividerDecoration(getActivity(), listAdapter.getItems()));

        // The load-more footer stays off until showList finds more pages; then the presenter loads
        // data and checks the located city.
        showLoading();
        pullToRefreshLayout.setFooterEnabled(false);
        homePresenter.initialize();
        homePresenter.checkLocationCity();
    }

    /**
     * Tracks total list scroll to drive the search bar, the back-to-top button and the Belvorix
     * entry, and shows the no-more-data toast when scrolling stops at the end.
     */
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The floating Belvorix entry is hidden while scrolling down and shown on any upward or
            // zero move.
            if(dy>0){
                PABelvorixUtil.setEnabledDelayed(false);
            }else{
                PABelvorixUtil.setEnabledDelayed(true);
            }
            // Hides the search bar as soon as the list leaves the very top, that is, offset 0
            // moving to a positive value.
            if (scrollOffsetY == 0 && scrollOffsetY + dy > 0) {
                hideSearchBar(false);
            }
            // Crossing 1000 dp going down expands the back-to-top button (tag 2), and crossing
            // back up collapses it. Example at density 2: threshold 2000 px, offset 1990 with dy
            // 20 reaches 2010, so the button is enabled once.
            int threshold = DensityUtil.dip2px(getActivity(), 1000);
            if (scrollOffsetY + dy >= threshold && scrollOffsetY < threshold) {
                enableFloatingButton(2);
            } else if (scrollOffsetY >= threshold && scrollOffsetY + dy < threshold) {
                disableFloatingButton(2);
            }
            // Example: three moves of dy 8 sum to 24, which is more than 20, so the bar hides and
            // the sum resets. Upward moves totalling more than 20 show it again.
            scrollDelta += dy;
            if (scrollDelta > 20) {
                hideSearchBar(false);
                scrollDelta = 0;
            } else if (scrollDelta < -20) {
                showSearchBar();
                scrollDelta = 0;
            }
            // Updated last so the checks above compare the previous offset with the new one.
            scrollOffsetY += dy;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Recomputed on every state change. While it is true, showSearchBar does nothing, so
            // the bar stays hidden at the end of the list.
            isAtBottom = !recyclerView.canScrollVertically(1);
            boolean isAtTop = !recyclerView.canScrollVertically(-1);

            // Only the settled state is acted on, not dragging or flinging.
            if (newState == recyclerView.SCROLL_STATE_IDLE) {
                // Reset scroll offset if scrolled to top.
                if (isAtTop) {
                    scrollOffsetY = 0;
                    if (pullToRefreshLayout.isPullingDown()) {
                        return;
                    }
                }
                // The toast needs both the real end of the list and the last page reported with
                // nothing more to load.
                if (!recyclerView.canScrollVertically(1) && !hasMoreData) {
                    showToast(getString(R.string.warning_no_more_data));
                }
            }
        }
    };

    /**
     * The two animators are created lazily and reused. searchBarShown holds the target state, and
     * lastSearchBarAnimTime limits animated toggles to one per 300 ms.
     */
    private ValueAnimator searchBarShowAnimator;
    private ValueAnimator searchBarHideAnimator;
    private long lastSearchBarAnimTime = 0;
    private boolean searchBarShown = true;
    /**
     * Animates the search bar open unless the list is at its bottom, the bar is already shown, or
     * a toggle ran less than 300 ms ago. A running hide is cancelled so the two animators never
     * fight over the height.
     */
    private void showSearchBar() {
        if (isAtBottom) return;
        if (!searchBarShown && System.currentTimeMillis() - lastSearchBarAnimTime > 300) {
            lastSearchBarAnimTime = System.currentTimeMillis();
            searchBarShown = true;
            if (searchBarHideAnimator != null) {
                searchBarHideAnimator.cancel();
            }
            if (searchBarShowAnimator != null) {
                searchBarShowAnimator.cancel();
            } else {
                // Each frame sets height to value × 44 dp and alpha to value. Example at density
                // 2: value 0.5 gives round(0.5 × 88) = 44 px with alpha 0.5.
                searchBarShowAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
                searchBarShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float anim = (Float) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = searchBar.getLayoutParams();
                        params.height = Math.round(anim * DensityUtil.dip2px(getContext(), 44));
                        searchBar.setLayoutParams(params);
                        searchBar.setAlpha(anim);
                    }
                });
            }
            searchBarShowAnimator.start();
        }
    }

    /**
     * With immediately set, the bar collapses to height 0 and alpha 0 at once, skipping the 300 ms
     * throttle and cancelling both animators; onCategoryShown uses this. Otherwise it animates
     * from 1 to 0 under the same throttle as showSearchBar.
     */
    private void hideSearchBar(boolean immediately) {
        if (immediately) {
            searchBarShown = false;
            if (searchBarShowAnimator != null) {
                searchBarShowAnimator.cancel();
            }
            if (searchBarHideAnimator != null) {
                searchBarHideAnimator.cancel();
            }
            ViewGroup.LayoutParams params = searchBar.getLayoutParams();
            params.height = 0;
            searchBar.setLayoutParams(params);
            searchBar.setAlpha(0);
        } else {
            // Unlike showSearchBar, this path does not check isAtBottom, so hiding is allowed even
            // at the list's end.
            if (searchBarShown && System.currentTimeMillis() - lastSearchBarAnimTime > 300) {
                searchBarShown = false;
                lastSearchBarAnimTime = System.currentTimeMillis();
                if (searchBarShowAnimator != null) {
                    searchBarShowAnimator.cancel();
                }
                if (searchBarHideAnimator != null) {
                    searchBarHideAnimator.cancel();
                }
                if (searchBarHideAnimator == null) {
                    searchBarHideAnimator = ValueAnimator.ofFloat(1, 0).setDuration(300);
                    searchBarHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float anim = (Float) animation.getAnimatedValue();
                            ViewGroup.LayoutParams params = searchBar.getLayoutParams();
                            params.height = Math.round(anim * DensityUtil.dip2px(getContext(), 44));
                            searchBar.setLayoutParams(params);
                            searchBar.setAlpha(anim);
                        }
                    });
                }
                searchBarHideAnimator.start();
            }
        }
    }

    /**
     * Guards onFragmentShow and onFragmentHide so each reports only on a real change between
     * hidden and shown.
     */
    private boolean isFragmentHidden = false;

    /**
     * 显示标题
     */
    @Override
    public void showTitle(String category) {
        if (TextUtils.isEmpty(category)) return;
        isDiscoveryChannel = category.equals("discovery");
        switch (category) {
            case "discovery":
                showDiscoveryChannel();
                break;
            case "newHouse":
                showNewHouseChannel();
                break;
            case "oldHouse":
                showOldHouseChannel();
                break;
            case "rentHouse":
                showRentHouseChannel();
                break;
            case "community":
                showCommunityChannel();
                break;
            case "foreignHouse":
                showForeignHouseChannel();
                break;
            case "financial":
            case "news":
            case "housingAgent":
            case "qAndAChannel":
                showWebChannel(category);
                break;
        }
    }

    /**
     * Statistics are sent before super.onPause. Stopping the banner's auto-scroll pairs with
     * onResume, which restarts it when a banner is present.
     */
    @Override
    public void onPause() {
        // The discovery stat is skipped when MainActivity sets exitRequested. mapPageId still runs
        // for the current page name.
        if (getActivity() != null && getActivity() instanceof MainActivity
                && !((MainActivity) getActivity()).exitRequested) {
            reportDiscoveryStat();
        }
        HaofangStatisProxy.mapPageId(currentPageName);
        super.onPause();
        if (discoveryAdvViewHolder != null) {
            discoveryAdvViewHolder.stopAutoScroll();
        }
    }

    /**
     * The list channel without filters: it removes any child fragment in fragment_content, hides
     * the filter bar and leaves only the back-to-top floating button.
     */
    private void showDiscoveryChannel() {
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        fragmentContentView.setVisibility(View.GONE);
        appBarLayout.setEnabled(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_content);
        if (fragment != null) {
            // commitAllowingStateLoss lets this run even after the activity saved its state,
            // without throwing.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        categoryBar.clearItems();
        categoryBar.setVisibility(View.GONE);
        floatingButtonsLayout.removeAllViews();
        addBackTopButton();
    }

    /**
     * Adds the map button tagged 1. A tap opens the common map route with the caller's type, the
     * presenter's current list parameters and the activity's own intent.
     */
    private void addMapButton(final int type) {
        FloatingButton btn = (FloatingButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_floating_button, floatingButtonsLayout, false);
        btn.setIcon(R.drawable.fab_map);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/view/commonMap")
                        .withInt("type", type)
                        .withSerializable("search_param", homePresenter.getListParamBuilder())
                        .withParcelable("back_intent", getActivity().getIntent())
                        .withFlags(268566528)
                        .navigation(getActivity());
            }
        });
        // The Integer tag is what findViewWithTag matches in enable/disableFloatingButton; an
        // autoboxed int compares equal to it.
        btn.setTag(1);
        floatingButtonsLayout.addView(btn);
    }

    /**
     * Adds the back-to-top button, tagged 2. It starts collapsed and is expanded only when list
     * scrolling passes the 1000 dp threshold.
     */
    private void addBackTopButton() {
        FloatingButton btn = (FloatingButton) LayoutInflater.from(getActivity()).inflate(R.layout.layout_floating_button, floatingButtonsLayout, false);
        btn.setIcon(R.drawable.fab_backtop);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is sent only on the discovery channel.
                if (homePresenter.getCategory() != null
                        && homePresenter.getCategory().equals("discovery")) {
                    HaofangStatisProxy.onEvent(mContext, "PA:CLICK_SYFX_FHDB","");
                }
                // Expanding the app bar and calling showEmpty scrolls the list to the top, resets
                // scrollOffsetY and collapses this same button again.
                appBarLayout.setExpanded(true, true);
                showEmpty();
            }
        });
        btn.setTag(2);
        btn.collapse(false);
        floatingButtonsLayout.addView(btn);
    }

    /**
     * Setup shared by the filter channels: it shows the list, removes any web child fragment, and
     * points the category bar at the activity's filter container, then empties it so the caller
     * adds buttons fresh.
     */
    private void showFilterChannel() {
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        fragmentContentView.setVisibility(View.GONE);
        appBarLayout.setEnabled(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_content);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        categoryBar.setVisibility(View.VISIBLE);
        // The host activity must be a BaseActivity, because the cast fails otherwise.
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        categoryBar.clearItems();
    }

    /**
     * Four text filters and an icon sorter, plus a map button of type 2 and back-to-top.
     */
    private void showNewHouseChannel() {
        showFilterChannel();
        Context context = categoryBar.getContext();
        categoryBar.addButton("region", getString(R.string.empty), getString(R.string.category_region), 5,
            new RegionSubwayContainer(context));
        categoryBar.addButton("price", getString(R.string.empty), getString(R.string.category_price), 5,
            new CompoundPriceContainer(context));
        categoryBar.addButton("layout", getString(R.string.empty), getString(R.string.esf_publish_huxing), 5,
            new ListContainer(context));
        categoryBar.addButton("more", getString(R.string.empty), getString(R.string.esf_more), 5,
            new FilterContainer(context));
        categoryBar.addIconButton("sorter", getString(R.string.empty), 0xE74F, 3,
            new SorterContainer(context));
        floatingButtonsLayout.removeAllViews();
        addMapButton(2);
        addBackTopButton();
    }

    /**
     * Like the new-house channel, except that price uses a range picker with minimum, maximum and
     * unit labels, and the map button gets type 3.
     */
    private void showOldHouseChannel() {
        showFilterChannel();
        Context context = categoryBar.getContext();
        categoryBar.addButton("region", getString(R.string.empty), getString(R.string.category_region), 5,
            new RegionSubwayContainer(context));
        categoryBar.addButton("price", getString(R.string.empty), getString(R.string.category_price), 5,
            new RangeSorterContainer(context,
                getString(R.string.category_min_price),
                getString(R.string.category_max_price),
                getString(R.string.category_unit_million_yuan)));
        categoryBar.addButton("layout", getString(R.string.empty), getString(R.string.esf_publish_huxing), 5,
            new ListContainer(context));
        categoryBar.addButton("more", getString(R.string.empty), getString(R.string.esf_more), 5,
            new FilterContainer(mContext));
        categoryBar.addIconButton("sorter", getString(R.string.empty), 0xE74F, 3,
            new SorterContainer(context));
        floatingButtonsLayout.removeAllViews();
        addMapButton(3);
        addBackTopButton();
    }

    /**
     * Rent listings: price becomes a rent range, a renting-or-sharing picker replaces layout, and
     * the map button gets type 1.
     */
    private void showRentHouseChannel() {
        showFilterChannel();
        Context context = categoryBar.getContext();
        categoryBar.addButton("region", getString(R.string.empty), getString(R.string.category_region), 5,
            new RegionSubwayContainer(context));
        categoryBar.addButton("price", getString(R.string.empty), getString(R.string.category_rent), 5,
            new RangeSorterContainer(context,
                getString(R.string.category_min_rent),
                getString(R.string.category_max_rent),
                getString(R.string.category_unit_yuan)));
        categoryBar.addButton("rent", getString(R.string.empty), getString(R.string.category_renting_or_sharing), 5,
            new SorterContainer(context));
        categoryBar.addButton("more", getString(R.string.empty), getString(R.string.esf_more), 5,
            new FilterContainer(context));
        categoryBar.addIconButton("sorter", getString(R.string.empty), 0xE74F, 3,
            new SorterContainer(context));
        floatingButtonsLayout.removeAllViews();
        addMapButton(1);
        addBackTopButton();
    }

    /**
     * Community listings: region, average-price range, building age and the sorter. There is no
     * map button, only back-to-top.
     */
    private void showCommunityChannel() {
        showFilterChannel();
        Context context = categoryBar.getContext();
        categoryBar.addButton("region", getString(R.string.empty), getString(R.string.category_region), 5,
            new RegionSubwayContainer(context));
        categoryBar.addButton("xq_average_price", getString(R.string.empty), getString(R.string.average_price), 5,
            new RangeSorterContainer(context,
                getString(R.string.category_min_price),
                getString(R.string.category_max_price),
                getString(R.string.category_unit_yuan)));
        categoryBar.addButton("xq_houseage", getString(R.string.empty), getString(R.string.building_age), 5,
            new ListContainer(context, 222f));
        categoryBar.addIconButton("sorter", getString(R.string.empty), 0xE74F, 3,
            new SorterContainer(context));
        floatingButtonsLayout.removeAllViews();
        addBackTopButton();
    }

    /**
     * Three filters. All floating buttons are removed and none are added, so
     * enable/disableFloatingButton find nothing on this channel.
     */
    private void showForeignHouseChannel() {
        showFilterChannel();
        Context context = categoryBar.getContext();
        categoryBar.addButton("country", getString(R.string.empty), getString(R.string.category_country), 3, new CountryContainer(context));
        categoryBar.addButton("priceRange", getString(R.string.empty), getString(R.string.category_total_price), 3, new SorterContainer(context));
        categoryBar.addButton("type", getString(R.string.empty), getString(R.string.category_type), 3, new SorterContainer(context));

        floatingButtonsLayout.removeAllViews();
    }

    /**
     * Given to the web fragment created in showWebChannel, so scrolling inside a web channel also
     * toggles the search bar. Scrolling up clears isAtBottom first so the bar can show.
     */
    private HomeScrollWebView.OnScrollChangedCallback webScrollCallback
        = new HomeScrollWebView.OnScrollChangedCallback() {
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {

        }

        @Override
        public void onScrollUp() {
            isAtBottom = false;
            showSearchBar();
        }

        @Override
        public void onScrollDown() {
            hideSearchBar(false);
        }
    };

    /**
     * Tapping the current channel does nothing. Otherwise it clears the banner and list, shows
     * loading, passes the new channel to the presenter and checks only the tapped tab.
     */
    private View.OnClickListener channelTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the channel id string set in showChannelConfig.
            String tag = (String) view.getTag();
            if (!tag.equals(homePresenter.getCategory())) {
                advBannerLayout.removeAllViews();
                clearListItems();
                showLoading();
                homePresenter.setCurrentChannel(tag);
                homePresenter.onChannelSelected(tag);
                for (int i = 0; i < channelTabsLayout.getChildCount(); i++) {
                    HomeChannelTab tab = (HomeChannelTab) channelTabsLayout.getChildAt(i);
                    if (tab == view) {
                        tab.setChecked(true);
                    } else if (tab.isChecked()) {
                        tab.setChecked(false);
                    }
                }
            }
        }
    };

    /**
     * Swaps the list for a web page. The URL comes from the channel config entry whose id matches,
     * and with no URL nothing is put into fragment_content. channelConfig must already be set by
     * showChannelConfig.
     */
    private void showWebChannel(String category) {
        pullToRefreshLayout.setVisibility(View.GONE);
        fragmentContentView.setVisibility(View.VISIBLE);
        appBarLayout.setEnabled(false);
        categoryBar.clearItems();
        categoryBar.setVisibility(View.GONE);
        floatingButtonsLayout.removeAllViews();
        String navigationUrl = null;
        // The loop does not stop at a match, so if ids repeat, the last one wins.
        for (ChannelConfigBean.ChannelBean item : channelConfig.channels) {
            if (item.id.equals(category)) {
                navigationUrl = item.navigationUrl;
            }
        }
        if (!TextUtils.isEmpty(navigationUrl) &&
                (category.equals("financial")
                        || category.equals("news")
                        || category.equals("housingAgent")
                        || category.equals("qAndAChannel")
                )) {
            // A new fragment is created on each call; replace drops whatever fragment_content
            // held, including the ones added by addChannelWebFragments.
            HomePage_NewWebViewFragment fragment = HomePage_NewWebViewFragment.newInstance(navigationUrl, true);
            fragment.setScrollCallback(webScrollCallback);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSwitchChanged(String key, boolean checked, CategoryBar.SwitchChangedResponse response) {

    }

    private String firstChannelId;
    private ChannelConfigBean channelConfig;
    @Override
    public void showChannelConfig(ChannelConfigBean channelConfigBean) {
        // Rebuilds the tab strip from a new config. The presenter's current channel stays selected
        // if it is still listed; otherwise the first channel is selected and its navigation
        // loaded.
        if (!isActivityEffective()) return;
        // Web fragments are added before the tabs are rebuilt, so they exist in fragment_content
        // before any tab is checked.
        addChannelWebFragments(channelConfigBean);
        channelTabsLayout.removeAllViews();
        // Reset so it always names the first channel of this config, which
        // updateBelvorixVisibility compares against.
        firstChannelId = null;
        channelConfig = channelConfigBean;
        boolean initialChannelExists = false;
        String initialChannelId = homePresenter.getCategory();
        for (ChannelConfigBean.ChannelBean item : channelConfigBean.channels) {
            HomeChannelTab tab = new HomeChannelTab(getActivity());
            tab.setText(item.name);
            tab.setTag(item.id);
            tab.setOnClickListener(channelTabClickListener);
            tab.setOnCheckedChangeListener(this);
            channelTabsLayout.addView(tab);
            // firstChannelId is the first configured channel. updateBelvorixVisibility shows the
            // bottom floating area only on it.
            if(firstChannelId == null){
                firstChannelId = item.id;
            }
            if (item.id.equals(initialChannelId)) {
                tab.setChecked(true);
                initialChannelExists = true;
            }
        }
            rightFoggyView.setVisibility(View.VISIBLE);
        // Example: current channel "news" is missing from a config starting with "discovery", so
        // the first tab is checked and the presenter is switched to "discovery".
        if (!initialChannelExists) {
            // 如果没有checked，选中第一个频道
            if (channelTabsLayout.getChildCount() > 0
                    && channelConfigBean.channels != null
                    && channelConfigBean.channels.size() > 0){
                ((HomeChannelTab) channelTabsLayout.getChildAt(0)).setChecked(true);
                homePresenter.setCurrentChannel(channelConfigBean.channels.get(0).id);
                homePresenter.onChannelSelected(channelConfigBean.channels.get(0).id);
                homePresenter.loadChannelNavigation();
            }
        } else {
            // The current channel survived a reloadChannel call, so it is selected once more to
            // fetch data for the new city.
            if (pendingChannelReload) {
                pendingChannelReload = false;
                // 重新加载当前频道
                homePresenter.onChannelSelected(initialChannelId);
            }
        }
    }

    /**
     * In a single transaction, each web channel with an id and URL replaces any fragment tagged
     * with its id by a new one, added under that id as tag. A null or empty channel list leaves
     * the fragments untouched.
     */
    private void addChannelWebFragments(ChannelConfigBean channelConfigBean) {
        List<ChannelConfigBean.ChannelBean> channelsBeen = channelConfigBean.channels;
        if(channelsBeen == null || channelsBeen.size()<=0)
            return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (ChannelConfigBean.ChannelBean channelBean :channelsBeen) {
            if(TextUtils.isEmpty(channelBean.id) || TextUtils.isEmpty(channelBean.navigationUrl))
                continue;
            String channelId = channelBean.id;
            if (channelId.equals("financial")
                    || channelId.equals("news")
                    || channelId.equals("qAndAChannel")
                    || channelId.equals("housingAgent")
                    ) {
                Fragment oldFragment = getChildFragmentManager().findFragmentByTag(channelId);
                if (oldFragment != null) {
                    fragmentTransaction.remove(oldFragment);
                }
                HomePage_NewWebViewFragment fragment = HomePage_NewWebViewFragment.newInstance(channelBean.navigationUrl, false);
                fragmentTransaction.add(R.id.fragment_content, fragment,channelId);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showFilters(Map<String, ConditionItem> conditionItemMap) {
        if (!isActivityEffective()) return;
        if (conditionItemMap == null) return;
        CRConverter crConverter = homePresenter.getCrConverter();
        ListParamBuilder builder = homePresenter.getListParamBuilder();
        for (String category : homePresenter.getSortOptions()) {
            if (conditionItemMap.get(category) == null) {
                continue;
            }
            // The parameters are applied before the label, so the builder matches what the bar
            // shows.
            crConverter.fromParam.applyParam(category, builder, conditionItemMap.get(category));
            String title = crConverter.fromRoot.getRootValue(category, conditionItemMap.get(category));
            categoryBar.setItemText(category, title);
            categoryBar.setItemHighlight(category, title != null);
        }
    }

    @Override
    public void showList(ListBean<BaseItemBean> list) {
        if (list == null) {
            // 已没数据，取消加载
            finishRefresh();
            return;
        }
        if (isActivityEffective()) {
            hasMoreData = list.total > list.page * list.pageSize;
            pullToRefreshLayout.setFooterEnabled(hasMoreData);
            pullToRefreshLayout.dismissHeader();
            pullToRefreshLayout.dismissFooter();
            // Page 1 replaces every item; later pages are appended and announced as a range so
            // rows already shown are not rebound.
            if (list.page == 1) {
                listAdapter.getItems().clear();
                listAdapter.getItems().addAll(list.list);
                listAdapter.notifyDataSetChanged();
            } else {
                int size = listAdapter.getItems().size();
                listAdapter.getItems().addAll(list.list);
                listAdapter.notifyItemRangeInserted(size, list.list.size());
            }
            closeLoading();
        }
        // Cleared even when the activity is gone, so the search bar can show again after new data.
        isAtBottom = false;
    }

    @Override
    public void showEmpty() {
        recyclerList.scrollToPosition(0);
        scrollOffsetY = 0;
        disableFloatingButton(2);
    }

    /**
     * Returns early if called before initContent has built the adapter.
     */
    private void clearListItems() {
        if (listAdapter == null) return;
        listAdapter.getItems().clear();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFooter(BaseItemBean item) {
        oldHouseSpecialLayout.removeAllViews();
        String category = homePresenter.getCategory();
        if (TextUtils.isEmpty(category)) return;
        if (item == null) return;
        if (category.equals("oldHouse")) {
            if (item instanceof OldHouseSpecialBean) {
                addOldHouseSpecial((OldHouseSpecialBean)item);
            }
        }else if (category.equals("newHouse")){
            if (item instanceof NewHouseListAdvBean) {
                addNewHouseAdv((NewHouseListAdvBean)item);
            }
        }else if (category.equals("rentHouse")){
            if (item instanceof RentHouseAdvBean) {
                addRentHouseAdv((RentHouseAdvBean)item);
            }
        }
    }

    private void addNewHouseAdv(NewHouseListAdvBean newHouseListAdvBean) {
        // Needs at least two entries; the layout comes from ItemViewMapping.layoutIds and is bound
        // as position 0.
        if (newHouseListAdvBean == null || newHouseListAdvBean.getList() == null || newHouseListAdvBean.getList().size() < 2)return;
        View specialView = LayoutInflater.from(mContext)
                .inflate(ItemViewMapping.layoutIds.get(16), null);
        new NewHouseAdvViewHolder(specialView).bind(newHouseListAdvBean,0,0);
        oldHouseSpecialLayout.addView(specialView);
    }

    private void addOldHouseSpecial(OldHouseSpecialBean oldHouseSpecialBean) {
        if (oldHouseSpecialBean == null)return;
        // Shown only when the show flag is 1 and there are at least two entries.
        if (oldHouseSpecialBean.getShow() != 1)return;
        if (oldHouseSpecialBean.getList() == null)return;
        if (oldHouseSpecialBean.getList().size() <= 1)return;
        View specialView = LayoutInflater.from(mContext)
                .inflate(ItemViewMapping.layoutIds.get(15), null);
        new OldHouseSpecialViewHolder(specialView).bind(oldHouseSpecialBean,0,0);
        oldHouseSpecialLayout.addView(specialView);
    }

    private void addRentHouseAdv(RentHouseAdvBean rentHouseAdvBean) {
        if (rentHouseAdvBean == null || rentHouseAdvBean.getList() == null)return;
        // Like the other footers, a list of one entry or none shows nothing.
        if (rentHouseAdvBean.getList().size() <= 1)return;
        View rentHouseAdvView = LayoutInflater.from(mContext)
                .inflate(ItemViewMapping.layoutIds.get(17), null);
        new RentHouseAdvViewHolder(rentHouseAdvView).bind(rentHouseAdvBean,0,0);
        oldHouseSpecialLayout.addView(rentHouseAdvView);
    }

    @Override
    public void showHeaderItem(BaseItemBean item){
        oldHousePaIndexLayout.removeAllViews();
        String category = homePresenter.getCategory();
        if (TextUtils.isEmpty(category)) return;
        if (item == null) return;
        if (category.equals("oldHouse")) {
            if (item instanceof OldHousePAIndexBean) {
                addOldHousePaIndex((OldHousePAIndexBean) item);
            }
        }else if (category.equals("newHouse")){
            if (item instanceof NewHousePaIndexBean) {
                addNewHousePaIndex((NewHousePaIndexBean)item);
            }
        }

    }

    private void addNewHousePaIndex(NewHousePaIndexBean newHousePaIndexBean) {
        if (newHousePaIndexBean == null)return;
        // An empty average price means nothing is shown.
        if (TextUtils.isEmpty(newHousePaIndexBean.averagePrice))return;
        View paIndexView = LayoutInflater.from(mContext)
                .inflate(ItemViewMapping.layoutIds.get(14), null);
        new NewHousePaIndexViewHolder(paIndexView).bind(newHousePaIndexBean,0,0);
        oldHousePaIndexLayout.addView(paIndexView);
    }

    private void addOldHousePaIndex(OldHousePAIndexBean oldHousePAIndexBean) {
        if (oldHousePAIndexBean == null)return;
        // The show flag must be 1.
        if (oldHousePAIndexBean.getShow() != 1)return;
        View paIndexView = LayoutInflater.from(mContext)
                .inflate(ItemViewMapping.layoutIds.get(13), null);
        new OldHousePaIndexViewHolder(paIndexView).bind(oldHousePAIndexBean,0,0);
        oldHousePaIndexLayout.addView(paIndexView);
    }

    @Override
    public void showCity(final NewCitySelectEntity.CityEntity city) {
        if (city == null) return;

        // 弹出popup，讯问是否要切换定位获得的城市
        new AlertDialog.Builder(getActivity())
            .setMessage(getString(R.string.dialog_city_location) + city.getName())
            .setPositiveButton(R.string.dialog_positive_switch_to, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    homePresenter.saveSelectedCity(city.getCode_id());
                    homePresenter.checkPreferenceChange();
                    dialogInterface.dismiss();
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            })
            .create().show();
    }

    @Override
    public void showMessage(final int businessId, String businessName) {
        final BasicDialog dialog =  new BasicDialog(getActivity(), 2);
        dialog.setMessage(getResources().getString(R.string.choose_buy_rent));
        dialog.setCancelable(false);
        dialog.setPositiveButton(getResources().getString(R.string.prefer_buy_house), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.updatePreference(businessId, 1);
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.prefer_rent_house), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.updatePreference(businessId, 2);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void showStatus(final int businessId, String businessName) {
        final BasicDialog basicDialog = new BasicDialog(getActivity(), 2);
        basicDialog.setMessage(String.format(Locale.CHINA, getString(R.string.dialog_go_to_a_house_business), businessName));
        basicDialog.setCancelable(false);
        basicDialog.setPositiveButton(getString(R.string.hft_del_dialog_positive), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.updatePreference(businessId, 1);
                basicDialog.dismiss();
            }
        });
        basicDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.saveSelectedCity(getCityId());
                basicDialog.dismiss();
            }
        });
        basicDialog.show();
    }

    @Override
    public void showAdvs(final ArrayList<AdvBean> advList) {
        if (discoveryAdvViewHolder != null) {
            discoveryAdvViewHolder.stopAutoScroll();
        }
        advBannerLayout.removeAllViews();
        if(homePresenter!=null && homePresenter.getCategory().equals("discovery")) {
            if(advList!=null && advList.size()>0) {
                discoveryAdvView = LayoutInflater.from(mContext)
                        .inflate(R.layout.view_discovery_adv_layout, null);
                discoveryAdvViewHolder = new DiscoveryAdvViewHolder(mContext, discoveryAdvView);
                discoveryAdvViewHolder.setOnItemClick(new DiscoveryAdvViewAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {

                        // Positions are reported 1-based. The click event carries "mf" when
                        // getCityId is 1 and "zf" when it is 2; other values send nothing.
                        AdvBean advBean = advList.get(position);
                        if(advBean == null){
                            return;
                        }

                        if (homePresenter.getCityId() == 1) {
                            String[] kvs = new String[]{
                                    "position", String.valueOf(position + 1), "picUrl", advBean.getPicUrl(),
                                    "url", advBean.getUrl(), "autoAdID", advBean.getAutoAdID(), "YMSX", "mf"
                            };
                            HaofangStatisProxy.onEvent("PA:CLICK_SYFX_AD", kvs);
                        }else if (homePresenter.getCityId() == 2){
                            String[] kvs = new String[]{
                                    "position", String.valueOf(position + 1), "picUrl", advBean.getPicUrl(),
                                    "url", advBean.getUrl(), "autoAdID", advBean.getAutoAdID(), "YMSX", "zf"
                            };
                            HaofangStatisProxy.onEvent("PA:CLICK_SYFX_AD", kvs);
                        }

                    }
                });
                discoveryAdvViewHolder.bindAdvList(advList);
                advBannerLayout.addView(discoveryAdvView);
            }
        }
    }

    @Override
    public void showNetworkError() {
        noNetworkView.setVisibility(View.VISIBLE);
        channelLayout.setVisibility(View.GONE);
        refreshHostLayout.setVisibility(View.GONE);
        floatButtonView.setVisibility(View.GONE);
        noNetworkView.findViewById(R.id.no_network_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.initialize();
            }
        });
        noNetworkView.findViewById(R.id.no_network_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }

    @Override
    public void hideLoading() {
        noNetworkView.setVisibility(View.GONE);
        channelLayout.setVisibility(View.VISIBLE);
        floatButtonView.setVisibility(View.VISIBLE);
        refreshHostLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Set from SpProxy.getCityCodeId in initContent and replaced by showPage; getCityId returns
     * it.
     */
    private int houseType;

    @Override
    public int getCityId() {
        return houseType;
    }

    @Override
    public void showPage(int page) {
        houseType = page;
        reloadChannel();
    }

    @Override
    public void showBanner(BaseItemBean banner) {
        int pos = listAdapter.getItems().indexOf(banner);
        if (pos >= 0 && pos < listAdapter.getItems().size()) {
            listAdapter.getItems().remove(pos);
            listAdapter.notifyItemRemoved(pos);
        }
    }

    /**
     * Finds the floating button by its Integer tag (1 map, 2 back-to-top). Channels that lack that
     * button are skipped without error.
     */
    public void enableFloatingButton(int type) {
        FloatingButton btn = (FloatingButton) floatingButtonsLayout.findViewWithTag(type);
        if (btn == null) return;
        btn.setEnabled(true);
        btn.expand(true);
    }

    public void disableFloatingButton(int type) {
        FloatingButton btn = (FloatingButton) floatingButtonsLayout.findViewWithTag(type);
        if (btn == null) return;
        btn.setEnabled(false);
        btn.collapse(true);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        noNetworkTipView.setVisibility(View.GONE);
    }

    @Override
    public void showCityName(String cityName) {
        showToast(cityName);
        closeLoading();
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void finishRefresh() {
        closeLoading();
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void showCount(int count) {
        String category = homePresenter.getCategory();
        if (category.equals("newHouse")) {
            showToast(String.format(getString(R.string.toast_found_new_house), count));
        } else if (category.equals("oldHouse") || category.equals("rentHouse")) {
            showToast(String.format(getString(R.string.toast_found_house), count));
        } else if (category.equals("community")) {
            showToast(String.format(getString(R.string.toast_found_community), count));
        }
        else if (category.equals("discovery")) {
            if (SharedPreferencesHelper.getInstance(mContext).getBoolean("show_recommend_count", false)) {
                SharedPreferencesHelper.getInstance(mContext).putBoolean("show_recommend_count", false);
                showToast(String.format(getString(R.string.toast_recommending_updates_house), count));
            }
        }
    }

    // ==============重写back事件=======================================
    @Override
    public boolean onBackPressed() {
        // 添加web页的点击回退事件
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_content);
        if (null != fragment && fragment instanceof HomePage_NewWebViewFragment) {
            return ((HomePage_NewWebViewFragment) fragment).handleBack();
        }
        return false;
    }

    @Override
    public void handleChildIntent(Intent intent) {
        if (intent != null) {
            int index = intent.getIntExtra("channel_index", -1);
            if (index >= 0 && channelTabsLayout != null && channelTabsLayout.getChildCount() > 0) {
                for (int i = 0; i < channelTabsLayout.getChildCount(); i++) {
                    HomeChannelTab tab = (HomeChannelTab) channelTabsLayout.getChildAt(i);
                    tab.setChecked(i == index);
                }
                if(homePresenter!=null && channelConfig!=null && channelConfig.channels!=null){

                    homePresenter.setCurrentChannel(channelConfig.channels.get(index).id);
                    homePresenter.onChannelSelected(channelConfig.channels.get(index).id);
                }
            } else if(homePresenter!=null){
                homePresenter.initialize();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadRecommendIfNeeded();
        if (!isHidden()) {
            reportPageEnter();
        }
        if (advBannerLayout != null && advBannerLayout.getChildCount() > 0
            && discoveryAdvViewHolder != null) {
            discoveryAdvViewHolder.startAutoScroll();
        }
    }

    private void reportPageEnter() {
        if (currentPageName != null) {
            HaofangStatisProxy.trackPageStart((BaseActivity) getActivity(), currentPageName);
        }
    }

    /**
     * 发现页按买房/租房上报 ymsx
     */
    public void reportDiscoveryStat(){
        if(currentPageName != null && currentPageName.equals("HomePage_DiscoveryFragment")){
            if (homePresenter.getCityId() == 1){
                HaofangStatisProxy.trackPaEventPairs("PA:ymsx", "mf");
            }else if (homePresenter.getCityId() == 2) {
                HaofangStatisProxy.trackPaEventPairs("PA:ymsx", "zf");
            }
        }
    }
    /**
     * Ends tracking of the current page; with no page yet it does nothing.
     */
    private void reportPageLeave() {
        if (currentPageName != null) {
            reportDiscoveryStat();
            HaofangStatisProxy.mapPageId(currentPageName);
        }
    }

    @Override
    public boolean onFragmentShow() {
        if (isFragmentHidden) {
            isFragmentHidden = false;
            if (super.onFragmentShow()) {
                reportPageEnter();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFragmentHide() {
        if (!isFragmentHidden) {
            isFragmentHidden = true;
            reportPageLeave();
            return super.onFragmentHide();
        }
        return false;
    }

    /**
     *  需要重新加载此页
     */
    private boolean reloadRecommendIfNeeded() {
        String category = homePresenter.getCategory();
        if (category != null && category.equals("discovery") && !isHidden()
                && SharedPreferencesHelper.getInstance(getContext()).getBoolean("isNeedReloadRecommendData", false)) {
            SharedPreferencesHelper.getInstance(getContext()).putBoolean("isNeedReloadRecommendData", false);
            reloadChannel();
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // web频道时，把隐藏状态转给当前的web Fragment
        String category = homePresenter.getCategory();
        if (category.equals("financial")
                || category.equals("news")
                || category.equals("housingAgent")
                || category.equals("qAndAChannel")
                )
            getChildFragmentManager().findFragmentById(R.id.fragment_content).onHiddenChanged(isHidden);

        super.onHiddenChanged(isHidden);
        if (!isHidden) {
            reloadRecommendIfNeeded();
        }
    }

    @Override
    public void onCheckedChanged(CustomTab tab, boolean checked) {
        isAtBottom = true;
        categoryBar.setPopWindowDismiss();
        if (!checked) {
            return;
        }

        // 如果没有成功重新加载频道数据，再继续
        if (reloadRecommendIfNeeded()) {
            return;
        }

        // The steps scroll to the top, move the underline, reload navigation, set the Belvorix and
        // adapter mode, switch page statistics, then clear the footer and header areas and ask the
        // presenter to fill them again.
        showEmpty();
        String category = (String) tab.getTag();
        moveTabIndicator(tab);
        clearNavigation();
        updateBelvorixVisibility(category);
        updateAdapterType(category);
        switchPage(category);
        clearOldHouseSpecial();
        clearPaIndex();
    }

    /**
     * Clears at once and asks the presenter for this channel's navigation, which arrives in
     * showChannelNavigation.
     */
    private void clearNavigation() {
        navigationLayout.removeAllViews();
        homePresenter.loadChannelNavigation();
    }

    private void clearOldHouseSpecial() {
        oldHouseSpecialLayout.removeAllViews();
        homePresenter.showDetailItem();
    }

    private void clearPaIndex() {
        oldHousePaIndexLayout.removeAllViews();
        homePresenter.showExtraItem();
    }

    /**
     * Scrolls the strip so the tab is fully visible. Example: scrollX 100, tab left 80, scroll to
     * 80; or scrollX 0, strip width 400, tab right 500, scroll to 100. A tab with width 0 is not
     * laid out yet, so the underline is placed after layout instead of animated.
     */
    private void moveTabIndicator(CustomTab tab) {
        int scrollX = channelScrollView.getScrollX();
        if (tab.getLeft() - scrollX < 0) {
            channelScrollView.smoothScrollTo(tab.getLeft(), 0);
        } else if (tab.getRight() - scrollX > channelScrollView.getWidth()) {
            channelScrollView.smoothScrollTo(tab.getRight() - channelScrollView.getWidth(), 0);
        }
        if (tab.getWidth() == 0) {
            layoutUnderLine((HomeChannelTab)tab);
        } else {
            animateUnderLine((HomeChannelTab)tab);
        }
    }

    @Override
    public void showChannelNavigation(ChannelNavigationBean channelNavigation) {
        navigationLayout.removeAllViews();
        if (channelNavigation.navigation == null || channelNavigation.navigation.size() <= 0) {
            dividerMiddle.setVisibility(View.GONE);
            dividerMiddleLine.setVisibility(View.GONE);
        } else {
            dividerMiddle.setVisibility(View.VISIBLE);
            dividerMiddleLine.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            int layoutId;
            String category = homePresenter.getCategory();
            switch (category) {
                case "discovery":
                    layoutId = R.layout.item_discovery_item_navigation_nb;
                    dividerMiddleLine.setVisibility(View.VISIBLE);
                    dividerMiddle.setVisibility(View.GONE);
					break;
				case "rentHouse":
					layoutId = R.layout.item_rent_navigation_nb;
                    dividerMiddle.setVisibility(View.GONE);
					break;
				default:
					layoutId = R.layout.item_general_item_navigation_nb;
                    dividerMiddleLine.setVisibility(View.GONE);
                    dividerMiddle.setVisibility(View.GONE);
					break;
			}
            // 1-based position of each item. It is the suffix of the click event id and arg1 of
            // the handler message; for example, the third item sends "PA:CLICK_SYZWF3".
            int sideId = 1;
            for (final ChannelNavigationBean.NavigationBean navigationBean
                    : channelNavigation.navigation) {
                View itemView = inflater.inflate(layoutId, navigationLayout, false);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_navigation);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_navigation);
                textView.setText(navigationBean.name);
                if(category.equals("rentHouse")){
                    // Rent navigation uses a different placeholder image; the URL and target view
                    // are the same.
                    ImageLoader.getInstance().withFragment(this).displayWithPlaceholder(imageView, navigationBean.picUrl, R.drawable.img_placeholder);
                } else {
                    ImageLoader.getInstance().withFragment(this).displayWithPlaceholder(imageView, navigationBean.picUrl, R.drawable.default_img);
                }

                // A final copy for the click listener, because sideId keeps changing in the loop.
                final int finalSideId = sideId;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePresenter.getCityId() == 1) {
                            String eventId = "PA:CLICK_SYZWF" + finalSideId;
                            String[] kvs = new String[]{"YMSX", "MF"};
                            HaofangStatisProxy.onEvent(eventId, kvs);
                        } else if (homePresenter.getCityId() == 2) {
                            String eventId = "PA:CLICK_SYZWF" + finalSideId;
                            String[] kvs = new String[]{"YMSX", "ZF"};
                            HaofangStatisProxy.onEvent(eventId, kvs);
                        } else {
                            String eventId = "PA:CLICK_SYZWF" + finalSideId;
                            String[] kvs = new String[]{};
                            HaofangStatisProxy.onEvent(eventId, kvs);
                        }
                        if (category.equals("rentHouse")) {
                            String[] kvs = new String[]{"URL", navigationBean.url};
                            HaofangStatisProxy.onEvent("PA:ZF_CLICK_SYZWF", kvs);
                        }
                        // Message what 9, with the item position in arg1, goes to msgHandler
                        // before the URL is opened.
                        Message sendMessageToactivity = Message.obtain();
                        sendMessageToactivity.arg1 = finalSideId;
                        sendMessageToactivity.what = 9;
                        msgHandler.sendMessage(sendMessageToactivity);
                        // Items without a URL still send statistics and the message but open
                        // nothing.
                        if (!TextUtils.isEmpty(navigationBean.url)) {
                            ActivityJumpProxy.openUrl(null, navigationBean.url, 1);
                        }
                    }
                });
                // 将导航栏view添加到导航栏中
                navigationLayout.addView(itemView);
                sideId += 1;
            }
        }

    }


    /**
     * Click event id per channel. qAndAChannel has no entry, so switchPage sends no tab click
     * event for it.
     */
    private static final Map<String, String> CHANNEL_STAT_EVENTS = new HashMap<>();

    static {
        CHANNEL_STAT_EVENTS.put("discovery", "PA:CLICK_SYTB_TJ");
        CHANNEL_STAT_EVENTS.put("newHouse", "PA:CLICK_SYTB_XF");
        CHANNEL_STAT_EVENTS.put("oldHouse", "PA:CLICK_SYTB_ESF");
        CHANNEL_STAT_EVENTS.put("rentHouse", "PA:CLICK_SYTB_ZF");
        CHANNEL_STAT_EVENTS.put("community", "PA:CLICK_SYTB_XQ");
        CHANNEL_STAT_EVENTS.put("foreignHouse", "PA:CLICK_SYTB_HW");
        CHANNEL_STAT_EVENTS.put("financial", "PA:CLICK_SYTB_JR");
        CHANNEL_STAT_EVENTS.put("news", "PA:CLICK_SYTB_ZX");
        CHANNEL_STAT_EVENTS.put("housingAgent", "PA:CLICK_SYTB_JJR");
    }

    /**
     * Maps the category to a page id in two steps, through pageTag. Unknown categories keep -1,
     * and tracking stays on the old page. Otherwise the previous page is closed (discovery stat,
     * then mapPageId) before the new one starts.
     */
    private void switchPage(String category) {
        int pageTag = -1;
        String[] kvs;
        String statEventId = CHANNEL_STAT_EVENTS.get(category);
        if (!TextUtils.isEmpty(statEventId)) {
            kvs = new String[]{};
            HaofangStatisProxy.onEvent(statEventId, kvs);
        }
        switch (category) {
            case "discovery":
                pageTag = 0;
                break;
            case "newHouse":
                pageTag = 1;
                break;
            case "oldHouse":
                pageTag = 2;
                break;
            case "rentHouse":
                pageTag = 3;
                break;
            case "community":
                pageTag = 4;
                break;
            case "foreignHouse":
                pageTag = 5;
                break;
            case "financial":
                pageTag = 6;
                break;
            case "news":
                pageTag = 7;
                break;
            case "housingAgent":
                pageTag = 8;
                break;
            case "qAndAChannel":
                pageTag = 9;
                break;
        }
        // 停留逻辑
        String pageId = null;
        switch (pageTag) {
            case 0:
                pageId = "HomePage_DiscoveryFragment";
                break;
            case 1:
                pageId = "HomePage_NewHouseFragment";
                break;
            case 2:
                pageId = "HomePage_OldHouseFragment";
                break;
            case 3:
                pageId = "HomePage_RentHouseFragment";
                break;
            case 4:
                pageId = "HomePage_CommunityFragment";
                break;
            case 5:
                pageId = "HomePage_ForeignHouseFragment";
                break;
            case 6:
                pageId = "HomePage_NewWebViewFinanceFragment";
                break;
            case 7:
                pageId = "HomePage_NewWebViewNewsFragment";
                break;
            case 8:
                pageId = "HomePage_NewWebViewHouseAgentFragment";
                break;
            case 9:
                pageId = "HomePage_NewWebViewMyQAFragment";
                break;
        }
        if (pageId != null) {

            // 将上一个页面地址断开
            if(currentPageName != null){
                reportDiscoveryStat();
                HaofangStatisProxy.mapPageId(currentPageName);
            }

            currentPageName = pageId;
            HaofangStatisProxy.trackPageStart((BaseActivity) getActivity(), currentPageName);
        }

    }

    /**
     * TextUtils.equals is null-safe: while firstChannelId is null, only a null category matches.
     */
    private void updateBelvorixVisibility(String category) {
        // The Belvorix entry and the bottom floating area appear only on the first configured
        // channel.
        if(TextUtils.equals(category,firstChannelId)) {
            PABelvorixUtil.enable(1);
            floatingButtonsBottom.setVisibility(View.VISIBLE);
        }else{
            PABelvorixUtil.disable(1);
            floatingButtonsBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Only newHouse uses adapter mode 1; every other channel uses mode 0.
     */
    private void updateAdapterType(String category) {
        switch (category) {
            case "discovery":
                listAdapter.setMode(0);
                break;
            case "newHouse":
                listAdapter.setMode(1);
                break;
            default:
                listAdapter.setMode(0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        isAtBottom = false;
        showSearchBar();
        homePresenter.reload();
        if(msgHandler!= null){
            msgHandler.clearAppearedIds();
        }
        homePresenter.loadExtraItem();
        homePresenter.loadDetailItem();
        homePresenter.loadChannelNavigation();

    }

    @Override
    public void onLoadMore() {
        String[] kvs = new String[]{"CURRENT_PAGE", "" + homePresenter.getCurrentPage()};
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", kvs);
        homePresenter.refresh();
    }

    /**
     * Sets the underline's left margin and width to the tab's text bounds. If the tab has no width
     * yet, this waits for one global layout and removes the listener right away so it runs only
     * once. The older removal method is used below Jelly Bean.
     */
    private void layoutUnderLine(final HomeChannelTab tab) {
        if (tab.getWidth() == 0) {
            tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelUnderLine.getLayoutParams();
                    params.leftMargin = tab.getTextLeft();
                    params.width = tab.getTextRight() - tab.getTextLeft();
                    channelUnderLine.setLayoutParams(params);
                }
            });
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelUnderLine.getLayoutParams();
            params.leftMargin = tab.getTextLeft();
            params.width = tab.getTextRight() - tab.getTextLeft();
            channelUnderLine.setLayoutParams(params);
        }
    }

    /**
     * Moves the underline's left and right edges from where they are now to the tab's text edges
     * over 300 ms. Example: from 0–40 to 100–160, ratio 0.5 gives 50–100.
     */
    private void animateUnderLine(final HomeChannelTab tab) {
        final float startLeft = channelUnderLine.getLeft();
        final float startRight = channelUnderLine.getRight();
        final float endLeft = tab.getTextLeft();
        final float endRight = tab.getTextRight();

        // Cancelling still delivers onAnimationEnd, which commits the half-way position to the
        // layout params before the new animation starts.
        if (tabUnderLineAnimator != null && tabUnderLineAnimator.isRunning()) {
            tabUnderLineAnimator.cancel();
        }
        tabUnderLineAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        tabUnderLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (Float) animation.getAnimatedValue();
                int curLeft = Math.round(startLeft + (endLeft - startLeft) * ratio);
                int curRight = Math.round((startRight + (endRight - startRight) * ratio));
                // setLeft and setRight move the view without a layout pass, so a later layout
                // would undo them; onAnimationEnd therefore writes the result into the layout
                // params.
                channelUnderLine.setLeft(curLeft);
                channelUnderLine.setRight(curRight);
            }
        });
        tabUnderLineAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) channelUnderLine.getLayoutParams();
                params.leftMargin = channelUnderLine.getLeft();
                params.width = channelUnderLine.getWidth();
                channelUnderLine.setLayoutParams(params);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        tabUnderLineAnimator.start();
    }

    @Override
    public void onCategorySelected(String key, ConditionContainer container) {
        // A null condition leaves everything unchanged. Otherwise the label is updated, the item
        // is stored under its key, and it is converted into request params before reload()
        // reloads.
        ConditionItem conditionItem = container.getConditionItem();
        if (conditionItem == null) return;
        String title = homePresenter.getCrConverter().fromRoot.getRootValue(key, conditionItem);
        categoryBar.setItemText(key, title);
        categoryBar.setItemHighlight(key, title != null);
        homePresenter.getConditionItems().put(key, conditionItem);
        homePresenter.getCrConverter().fromRoot.applyRoot(key, conditionItem, homePresenter.getListParamBuilder());
        homePresenter.reload();
        // For rent, every non-empty parameter pair is flattened into the filter event. Example:
        // {region: "a", price: ""} gives ["region", "a"], and with no non-empty pairs no event is
        // sent.
        if (homePresenter.getCategory().equals("rentHouse")) {
            Map params = homePresenter.getListParamBuilder().build();
            ArrayList list = new ArrayList<>();
            for (String paramKey : (Set<String>) params.keySet()) {
                if (!TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty((CharSequence) params.get(paramKey))) {
                    list.add(paramKey);
                    list.add(params.get(paramKey));
                }
            }
            if (list.size() > 0) {
                String[] kvs = (String[]) list.toArray(new String[list.size()]);
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_FILTER", kvs);
            }
        }
    }

    @Override
    public void onCategoryShown(String key, ConditionContainer container) {
        recyclerList.stopScroll();
        isAtBottom = true;
        hideSearchBar(true);
        appBarLayout.setExpanded(false, false);
        categoryBar.setItemHighlight(key, true);
        if (categoryBar.getContainer(key) != null && homePresenter.getConditionItems() != null
                && homePresenter.getConditionItems().get(key) != null) {
            categoryBar.getContainer(key).setConditionItem(homePresenter.getConditionItems().get(key).copy());
        }
    }

    @Override
    public void onCategoryHidden(String key, ConditionContainer container) {
        if (homePresenter.getConditionItems() == null) return;
        ConditionItem item = homePresenter.getConditionItems().get(key);
        if (item == null) return;
        String title = homePresenter.getCrConverter().fromRoot.getRootValue(key, item);
        categoryBar.setItemText(key, title);
        categoryBar.setItemHighlight(key, title != null);
        ((BaseActivity) getActivity()).hideInputMethod();
        isAtBottom = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 城市选择返回
        if (requestCode == 1000) {
            if (categoryBar != null) {
                categoryBar.setAnimEnabled(true);
            }
            homePresenter.checkPreferenceChange();
        }
    }

    /**
     * Shows the current city name, scrolls to the top, resets presenter state and sets
     * pendingChannelReload before the config request, so showChannelConfig can reselect the
     * current channel.
     */
    private void reloadChannel() {
        cityText.setText(SpProxy.getCityName(getActivity()));
        showEmpty();
        homePresenter.resetStates();
        pendingChannelReload = true;
        showLoading();
        homePresenter.loadChannelConfig();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_city_nb) {
            if (categoryBar != null) {
                categoryBar.setAnimEnabled(false);
                categoryBar.dismissContainer();
            }
            startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), 1000);
        } else if (id == R.id.btn_search_nb) {
            openSearch();
        } else if (id == R.id.network_connect_try) {
            homePresenter.onChannelSelected(homePresenter.getCategory());
        }
    }

    // HomeFragment_ puts these on the city and search buttons in place of onClick
    void onCityClick() {
        onClick(mCityTextView);
    }

    void onSearchClick() {
        openSearch();
    }

    /**
     * Called by HomeFragment_ after it has bound its fields. The views are already found and the
     * presenter started by onViewCreated (initContent), so nothing is left to set up here.
     */
    void initViews() {
    }

    /**
     * Picks the search type from the channel: newHouse 2, oldHouse 3, rentHouse 1, community 4,
     * foreignHouse 5, qAndAChannel 7. Web channels and discovery use the saved tab value, except
     * that 100 means choosing by getCityId: 1 gives 2, 2 keeps 1, anything else gives -1. With -1
     * the route opens with no type and no activity context.
     */
    void openSearch() {
        int mainPageSearchTab = SharedPreferenceUtil.getMainPageSearchTab(mContext);
        String category = homePresenter.getCategory();
        int searchType = 1;
        if (!TextUtils.isEmpty(category)) {
            String[] kvs = new String[]{"TYPE", category};
            HaofangStatisProxy.onEvent("PA:CLICK_COMMONNAV_SEARCH", kvs);
            switch (category) {
                case "newHouse":
                    searchType = 2;
                    break;
                case "oldHouse":
                    searchType = 3;
                    break;
                case "rentHouse":
                    break;
                case "community":
                    searchType = 4;
                    break;
                case "foreignHouse":
                    searchType = 5;
                    break;
                case "qAndAChannel":
                    HaofangStatisProxy.onEvent(mContext, "PA:CLICK_SYTB_WD", "");
                    searchType = 7;
                    break;
                case "financial":
                case "news":
                case "housingAgent":
                case "discovery":
                    // 100 表示按买房/租房偏好选择搜索类型
                    if (mainPageSearchTab == 100) {
                        if (homePresenter.getCityId() == 1) {
                            searchType = 2;
                        } else if (homePresenter.getCityId() != 2) {
                            searchType = -1;
                        }
                    } else {
                        searchType = mainPageSearchTab;
                    }
                    break;
                default:
                    searchType = -1;
                    break;
            }
        } else {
            searchType = -1;
        }
        if (searchType != -1) {
            ARouter.getInstance()
                    .build("/view/commonNewSearch")
                    .withString("key_word", (String) null)
                    .withInt("type", searchType)
                    .withString("one_level_search_new_page_jumplocation", "one_level_home_page_to_search_page")
                    .navigation(getActivity());
        } else {
            ARouter.getInstance()
                    .build("/view/commonNewSearch")
                    .withString("one_level_search_new_page_jumplocation", "one_level_home_page_to_search_page")
                    .navigation();
        }
    }

    /**
     * Draws a 0.5 dp divider from 16 dp to the right edge under each visible row that has a
     * following row. Rows of type 10 or 12 and rows followed by type 12 get none. It reads the
     * same list the adapter holds.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {

        private final Paint dividerPaint;
        private final Context context;
        private final List<BaseItemBean> items;

        public DividerDecoration(Context context, List<BaseItemBean> items) {
            this.context = context;
            dividerPaint = new Paint();
            dividerPaint.setColor(this.context.getResources().getColor(R.color.hfstd_color_divider));
            dividerPaint.setStrokeWidth(DensityUtil.dip2px(this.context, 0.5f));
            this.items = items;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int paddingLeft = DensityUtil.dip2px(context, 16);
            int end = parent.getWidth();
            // Stops one short of the child count because each divider needs the next child; the
            // last visible row never gets one.
            for (int i = 0, size = parent.getChildCount(); i < size - 1; i++) {
                View child = parent.getChildAt(i);
                View next = parent.getChildAt(i + 1);
                int pos = parent.getChildAdapterPosition(child);
                int npos = parent.getChildAdapterPosition(next);

                BaseItemBean item = null;
                BaseItemBean nextItem = null;
                // A child that is animating out has no adapter position; it is treated as null and
                // skipped.
                if (pos != RecyclerView.NO_POSITION) {
                    item = items.get(pos);
                }
                if (npos != RecyclerView.NO_POSITION) {
                    nextItem = items.get(npos);
                }

                if (item == null) continue;
                if (item.type == 10 || item.type == 12) continue;
                if (nextItem != null && nextItem.type == 12) continue;

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                float y = child.getBottom() + params.bottomMargin;
                c.drawLine(paddingLeft, y, end, y, dividerPaint);
            }
        }
    }

}
