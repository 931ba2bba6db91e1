/*
 * Extends HouseDetailActivity to fill its fields from resources, intent extras and the layout, and
 * to force its display methods onto the main thread. onCreate installs this instance's view
 * notifier, reads the dimension, the application and the extras, runs the parent's onCreate,
 * restores the previous notifier, and only then sets the layout. Setting the layout fires the
 * notifier, which calls onViewChanged to look up every view, attach the click handlers and finally
 * call afterViews. Each overridden display method calls the parent directly on the main thread and
 * otherwise posts that call through UiThreadExecutor. IntentBuilder_ starts the screen from a
 * support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business.house.community;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.SameSectionBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.PriceTrendView;
import com.fenralia.haofang.widget.TittleLayout;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this subclass, not HouseDetailActivity, with ARouter under this path, so a route to it
 * opens the class that binds views and switches threads.
 */
@Route(path = "/community/detailDeprecated")
public final class HouseDetailActivity_
        extends HouseDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier. notifyViewChanged on it
     * calls onViewChanged here once a content view has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one. While this
        // instance's notifier is installed, the registration in initFromBundle_ goes to it rather
        // than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the dimension, app reference and extras are already in
        // the fields when the parent's onCreate reads them.
        initFromBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent's onCreate, and the setContentView override below fires the
        // notifier. Views are therefore looked up and afterViews runs here, at the end of
        // onCreate, not before the parent's onCreate.
        setContentView(R.layout.activity_estate);
    }

    private void initFromBundle_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // Adds this activity to the notifier installed in onCreate, which is what makes
        // notifyViewChanged reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelOffset converts the dimension to pixels and truncates it to an int, so
        // a value of 2.7 pixels on some density becomes 2.
        tinyInterval = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        app = App_.getInstance();
        // The callers that start this class hand the community as "id" and its origin as
        // "key.from"; the router's "_id"/"_from" are read after these in super.onCreate.
        Bundle extras_ = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; in that case both fields keep
        // their initial values.
        if (extras_ != null) {
            // The current field value is the default, so a missing key leaves the field unchanged
            // rather than resetting it to 0.
            communityId = extras_.getInt("id", communityId);
            sourceFrom = extras_.getInt("key.from", sourceFrom);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the parent has set the view, so views are
        // bound whichever overload is used, and every later call binds them again and reruns
        // afterViews.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // Binds the layout's views and click handlers, then runs the post-binding setup.
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked because of erasure. A view of the wrong type only fails at the
        // explicit casts in onViewChanged, as a ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup returns null when the id is absent from the current layout. Only the
        // click-handler targets below are null-checked, so other fields can stay null and are used
        // as such by afterViews.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        albumPageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.album_page_label_tv));
        albumBackTv = ((TextView) hasViews.internalFindViewById(R.id.album_back_tv));
        communityShareTv = ((TextView) hasViews.internalFindViewById(R.id.community_share_tv));
        addressMapLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_address_vi_gone_map));
        houseAddressTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_house_address));
        baiduMapSnapView = ((ImageView) hasViews.internalFindViewById(R.id.iv_estate_baidu_map_snap));
        priceTrendBlock = ((LinearLayout) hasViews.internalFindViewById(R.id.house_price_trend_block));
        historyInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_history_info));
        desNewTv = ((TextView) hasViews.internalFindViewById(R.id.tv_des_new));
        desMoreTv = ((TextView) hasViews.internalFindViewById(R.id.tv_des_more_neww));
        infoTotalPriceTv = ((TextView) hasViews.internalFindViewById(R.id.tv_info_total_price));
        infoUnitPriceTv = ((TextView) hasViews.internalFindViewById(R.id.tv_info_unit_price));
        infoAreaTv = ((TextView) hasViews.internalFindViewById(R.id.tv_info_area));
        infoTimeTv = ((TextView) hasViews.internalFindViewById(R.id.tv_info_time));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        scrollView = ((FixTitleScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        emptyViewProxy = ((EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl));
        houseNameTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_house_name));
        estateNameTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_name));
        estatePriceTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_price));
        estatePriceUnitTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_price_unit));
        mapImageTextTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_map_image_text));
        houseInfoTitle = ((TittleLayout) hasViews.internalFindViewById(R.id.title_estate_house_info));
        floorKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_floor_key));
        floorValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_floor_value));
        timeKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_time_key));
        timeValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_time_value));
        sumKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_sum_key));
        sumValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_sum_value));
        areaKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_area_key));
        areaValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_area_value));
        plotKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_plot_key));
        plotValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_plot_value));
        parkKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_park_key));
        parkValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_park_value));
        greenKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_green_key));
        greenValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_green_value));
        devKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_dev_key));
        devValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_dev_value));
        trafficLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llayout_estate_house_traffic));
        trafficKeyTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_house_traffice_key));
        trafficValueTv = ((TextView) hasViews.internalFindViewById(R.id.tv_estate_house_traffice_value));
        recommendLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_loupan_recommend));
        recommendRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_recommend_loupan));
        followLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.estate_house_follow));
        // These three views are stored as plain View with no cast, so any view type under these
        // ids is accepted.
        fakeMsgTitleView = hasViews.internalFindViewById(R.id.fake_estate_msg_title);
        toolbarBgView = hasViews.internalFindViewById(R.id.estate_toolbar_bg);
        tradeSortPlaceTv = (TextView) hasViews.internalFindViewById(R.id.tv_tradesort_place);
        tradeSortMoreLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tittle_tradesort_more_info);
        tradeSortListView = (InScrollListView) hasViews.internalFindViewById(R.id.lv_tradesort);
        tradeSortInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_tradesort_info);
        communityAvgPriceTv = (TextView) hasViews.internalFindViewById(R.id.xiaoqu_avg_price);
        relativeRatioContentTv = (TextView) hasViews.internalFindViewById(R.id.esf_relative_ratio_content);
        relativeRatioRightTv = (TextView) hasViews.internalFindViewById(R.id.esf_relative_ratio_right);
        communityAvgPriceUnitTv = (TextView) hasViews.internalFindViewById(R.id.xiaoqu_avg_price_unit);
        priceTrendView = (PriceTrendView) hasViews.internalFindViewById(R.id.price_trend_community_body);
        mainTabGroup = (RadioGroup) hasViews.internalFindViewById(R.id.cl_main_tab_new);
        mainContentLineView = hasViews.internalFindViewById(R.id.nvp_main_content_line_new);
        // Kept as a local because it is needed only to attach the traffic-title click handler
        // below.
        View trafficTitleView = hasViews.internalFindViewById(R.id.rlayout_estate_house_traffic_title);

        // Each listener is attached only when its view exists, so a layout without that view skips
        // the handler instead of throwing.
        if (albumBackTv != null) {
            albumBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tracing engine's enter and exit calls bracket the parent's handler, so
                    // the traced click covers exactly that handler call.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onAlbumBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (tradeSortMoreLayout != null) {
            tradeSortMoreLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onTradeSortMoreClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (trafficTitleView != null) {
            trafficTitleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onTrafficTitleClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (communityShareTv != null) {
            communityShareTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (houseAddressTv != null) {
            houseAddressTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onAddressClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (baiduMapSnapView != null) {
            baiduMapSnapView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseDetailActivity_.this.onMapSnapClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field and click handler above is set, so afterViews sees the
        // views bound for the layout just set.
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int msb, final String... msg) {
        // On the main thread the parent runs synchronously. From any other thread the call is
        // posted with a delay of 0, so it returns before the progress is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msb, msg);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            // Qualified super calls the parent's implementation, not this
                            // override, so the posted task does not check threads or post again.
                            HouseDetailActivity_.super.showHouseLoadingProgress(msb, msg);
                        }
                    }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visiable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visiable);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.renderViewVisble(view, visiable);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int msb, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The varargs array msg is captured by reference. A caller that changes its elements
            // before the posted task runs would change the shown text.
            super.showLoadingProgress(msb, msg);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showLoadingProgress(msb, msg);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Passes the given activity through unchanged, so the parent decides which activity
            // the progress belongs to; this wrapper only picks the thread.
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showLoadingHouseProgress(activity);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msb, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msb, msg);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showLoadingProgress(activity, msb, msg);
                        }
                    }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Posts with the same delay of 0 run in call order from one thread. A close posted after a
        // show from the same worker thread therefore runs after that show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.closeLoadingProgress();
                        }
                    }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.closeLoadingProgress(activity);
                        }
                    }, 0);
        }
    }

    @Override
    public void showToast(final String toast, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Toast text and duration are forwarded unchanged; a background caller gets no sign of
            // whether the toast was shown.
            super.showToast(toast, duration);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showToast(toast, duration);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener cb) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The click listener is captured and handed to the parent on the main thread; whatever
            // the parent does with it happens there, not on the caller's thread.
            super.showWarningDialog(title, msg, cb);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showWarningDialog(title, msg, cb);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener cb1, final DialogInterface.OnClickListener cb2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, cb1, cb2);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showWarningDialog(title, msg, cb1, cb2);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener cbRight, final DialogInterface.OnClickListener cbLeft) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same thread switch as the other dialog overloads; the right and left listeners keep
            // their order when passed to the parent.
            super.showWarningDialogHaj(title, msg, cbRight, cbLeft);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showWarningDialogHaj(title, msg, cbRight, cbLeft);
                        }
                    }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A close posted from a background thread runs only when the main thread reaches it,
            // so a dialog opened in between by a direct main-thread call can be the one closed.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.closeWarningDialog();
                        }
                    }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Showing and closing the error fragment both follow this switch, so a background show
            // followed by a background close run in that order.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showPageErrorFragment();
                        }
                    }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.closePageErrorFragment();
                        }
                    }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Runs the parent's finish step on the main thread; from a worker it happens after the
            // worker's earlier posted display calls.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.onUiFinish();
                        }
                    }, 0);
        }
    }

    @Override
    void showCommunity(final CommunityBean mDBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The bean reference is captured, not copied by this code, so changes made to it
            // before the posted task runs are what gets rendered.
            super.showCommunity(mDBean);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showCommunity(mDBean);
                        }
                    }, 0);
        }
    }

    @Override
    void showSameSection(final SameSectionBean bean, final int totalCount) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The count is captured as an int when called, while the bean is captured by
            // reference.
            super.showSameSection(bean, totalCount);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showSameSection(bean, totalCount);
                        }
                    }, 0);
        }
    }

    @Override
    void renderTab(final int index) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The tab index is forwarded unchanged; this wrapper does no range check on it.
            super.renderTab(index);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.renderTab(index);
                        }
                    }, 0);
        }
    }

    @Override
    protected void showHousePics(final ListBaseBean<HousePicItemBean> albums, final ArrayList<String> urls, final int houseNum, final int comunitNum, final int mapNum) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The albums, the url list and the three counts are captured at call time. The list is
            // held by reference, so adding to it before the post runs changes what is shown.
            super.showHousePics(albums, urls, houseNum, comunitNum, mapNum);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showHousePics(albums, urls, houseNum, comunitNum, mapNum);
                        }
                    }, 0);
        }
    }

    @Override
    protected void showMap(final GeoBean mGeoBean) {
        // The geo bean is passed through as given, including null; the wrapper only chooses the
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMap(mGeoBean);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            HouseDetailActivity_.super.showMap(mGeoBean);
                        }
                    }, 0);
        }
    }

    /**
     * The Intent, context and launch options come from ActivityIntentBuilder. startForResult picks
     * the launcher in a fixed order: support fragment, then framework fragment, then the context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of the two fragments is used; when both are set, the support fragment wins
         * because it is checked first.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This branch does not pass lastOptions, so launch options set on the builder are
                // not applied when starting from a support fragment.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With an Activity context ActivityCompat delivers the result to that
                    // activity, using requestCode and the options.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so here
                        // requestCode is ignored and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for every branch, wrapping the same context used above.
            return new PostActivityStarter(context);
        }

        /**
         * Built with the given context and this activity as target class.
         */
        protected IntentBuilder_(Context context) {
            super(context, HouseDetailActivity_.class);
        }

    }

}
