/*
 * Subclass of ZuFangHouseDetailActivity that wires views, intent extras, resources and threading
 * around the base activity. onCreate puts its own notifier in place while init_ reads a dimension,
 * the App_ instance, an NpsPresenter_ and the intent extras, then restores the earlier notifier
 * and sets the detail layout. Each setContentView override fires onViewChanged, which binds the
 * view fields, attaches the recommend-more click and finally calls initData. The UI overrides
 * re-post themselves to the main thread when called from another thread, and saveBrowseHistory
 * runs on a background executor. IntentBuilder_ starts this activity from a support fragment, a
 * platform fragment or a context.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangListBaseBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter_;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.GuiderLayout;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * OnViewChangedListener so this notifier can call it back.
 */
public final class ZuFangHouseDetailActivity_ extends ZuFangHouseDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier; the setContentView
     * overrides call notifyViewChanged on it so onViewChanged runs only after a layout exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registerOnViewChangedListener
        // call in init_ lands on this instance's notifier; the returned previous notifier is put
        // back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app, npsPresenter, zufangData and houseId already hold
        // values when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring only after super.onCreate means any listener the base onCreate registers also
        // lands on viewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay unset until this call, because the setContentView override is what
        // triggers onViewChanged.
        setContentView(R.layout.activity_zf_house_list_detail);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // Registers this activity with the notifier now in place, so notifyViewChanged ends up in
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // getDimensionPixelOffset turns the dimension resource into a whole pixel count for the
        // current screen density.
        intervalTinyLittleDimen = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        app = App_.getInstance();
        npsPresenter = NpsPresenter_.create(this);
        // Reads the zufang_data and id extras from the launching intent before super.onCreate.
        initTitleViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so each internalFindViewById in
        // onViewChanged can find its view.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The view-based overloads send the same notice, so views are bound whichever way the content
     * is set.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The result is cast to whatever type the caller expects; a view of another class under that
     * id throws ClassCastException at the caller's cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Binds every view field from the current layout; an id missing from it leaves that field
     * null. Calling setContentView again rebinds every field and runs initData again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        backText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_back);
        shareText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_share);
        reportText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_report);
        collectIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_collect);
        collectLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_toolbar_collect);
        collectText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect_text);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_tittle);
        scrollView = (FixTitleScrollView) hasViews.internalFindViewById(R.id.zfd_scroll_view);
        emptyView = (EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl);
        bottomView = hasViews.internalFindViewById(R.id.zfdetail_ll_buttom);
        bottomLayout = (LinearLayout) hasViews.internalFindViewById(R.id.zf_bottom_layout);
        soldOutText = (TextView) hasViews.internalFindViewById(R.id.zf_soldout_tv);
        titleNameTip = (TextView) hasViews.internalFindViewById(R.id.tv_title_name_tip);
        titleName = (TextView) hasViews.internalFindViewById(R.id.tv_title_name);
        titlePrice = (TextView) hasViews.internalFindViewById(R.id.tv_title_price);
        titlePriceTip = (TextView) hasViews.internalFindViewById(R.id.tv_title_price_tip);
        titleBaseInfo = (TextView) hasViews.internalFindViewById(R.id.tv_title_base_info);
        titleJoinTime = (TextView) hasViews.internalFindViewById(R.id.tv_title_join_time);
        titleJoinYear = (TextView) hasViews.internalFindViewById(R.id.tv_title_join_year);
        titleJoinYearTip = (TextView) hasViews.internalFindViewById(R.id.tv_title_join_year_tip);
        titleJoinAddress = (TextView) hasViews.internalFindViewById(R.id.tv_title_join_address);
        titleMoreInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tv_title_join_more_info_layout);
        viewPageLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_zfd_view_page);
        roomLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_room_layout);
        roomList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_room_list);
        roomRentButton = (Button) hasViews.internalFindViewById(R.id.bt_room_rent);
        labelGrid = (GridView) hasViews.internalFindViewById(R.id.act_zfdetail_gv_label);
        facilityLayout = (LinearLayout) hasViews.internalFindViewById(R.id.house_facility_ll);
        facilityGrid = (GridView) hasViews.internalFindViewById(R.id.act_zfdetail_gv_facility);
        facilityMoreButton = (Button) hasViews.internalFindViewById(R.id.bt_facility_more);
        mainTabGroup = (RadioGroup) hasViews.internalFindViewById(R.id.cl_main_tab);
        mainContent = (FrameLayout) hasViews.internalFindViewById(R.id.nvp_main_content);
        mainContentLine = hasViews.internalFindViewById(R.id.nvp_main_content_line);
        mapTab = (ImageView) hasViews.internalFindViewById(R.id.nvp_tab_map);
        mapImageText = (TextView) hasViews.internalFindViewById(R.id.tv_zfdetail_map_image_text);
        recommendLayout = (LinearLayout) hasViews.internalFindViewById(R.id.zf_recommend_ll);
        recommendRecycler = (ZuFangDetailRecyclerView) hasViews.internalFindViewById(R.id.rv_recommend_zufang);
        recommendTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title_item_zfdetail_recommend_house);
        recommendMoreButton = (Button) hasViews.internalFindViewById(R.id.bt_recommend_more);
        callIcon = (TextView) hasViews.internalFindViewById(R.id.tv_call_icon);
        callLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_call_zufang);
        signIcon = (TextView) hasViews.internalFindViewById(R.id.zf_sign_icon);
        signLayout = (LinearLayout) hasViews.internalFindViewById(R.id.zfd_ll_sign);
        guiderLayout = (GuiderLayout) hasViews.internalFindViewById(R.id.guider_zf_house);
        guiderRelLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.guider_rel_layout);
        interTitle = (TextView) hasViews.internalFindViewById(R.id.tv_inter_title);
        interName = (TextView) hasViews.internalFindViewById(R.id.tv_inter_name);
        interRegion = (TextView) hasViews.internalFindViewById(R.id.tv_inter_region);
        interRegionTop = (LinearLayout) hasViews.internalFindViewById(R.id.tv_inter_region_top);
        interLayout = hasViews.internalFindViewById(R.id.house_inter_ll);
        fakeMsgTitle = hasViews.internalFindViewById(R.id.fake_zufang_msg_title);
        toolbarBg = hasViews.internalFindViewById(R.id.zufang_toolbar_bg);
        orderLookHouse = (TextView) hasViews.internalFindViewById(R.id.tv_order_look_house);
        // Only a layout that contains bt_recommend_more gets the click handler, so a missing
        // button is skipped rather than dereferenced.
        if (recommendMoreButton != null) {
            recommendMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The enter and exit calls wrap openHouseList, so the network tracing agent
                    // records this click around the actual handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZuFangHouseDetailActivity_.this.openHouseList();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // Runs last, once every field above is bound, so initData can use any of them.
        initData();
    }

    /**
     * With no extras both fields keep their values; a missing key keeps only that field's earlier
     * value, so a new intent without "id" leaves the old houseId in place.
     */
    private void initTitleViews() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("zufang_data")) {
                // The Parcelable is cast to NewHouseZfBean; one of another type under this key
                // throws ClassCastException.
                zufangData = ((NewHouseZfBean) extras_.getParcelable("zufang_data"));
            }
            if (extras_.containsKey("id")) {
                houseId = extras_.getString("id");
            }
        }
    }

    /**
     * Re-reads the extras so zufangData and houseId follow the new intent; no view is refreshed
     * here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initTitleViews();
    }

    @Override
    public void showHouseLoadingProgress(final int mode, final String... title) {
        // The current thread is compared with the main looper's thread: on the main thread the
        // base method runs at once, on any other thread it is posted and this call returns before
        // the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(mode, title);
        } else {
            // Empty task id and zero delay: the runnable goes to the main thread as soon as it is
            // free; the same pattern recurs in the UI overrides below.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showHouseLoadingProgress(mode, title);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        // Visibility changes must happen on the main thread, so calls from worker threads are
        // deferred there with the same view and visibility values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int mode, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mode, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showLoadingProgress(mode, title);
                }
            }, 0);
        }
    }

    /**
     * The activity argument is captured as given, so a posted call acts on that activity, which
     * may differ from this one.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int mode, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, mode, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showLoadingProgress(activity, mode, title);
                }
            }, 0);
        }
    }

    /**
     * When called off the main thread, a close posted here runs after any show posted earlier from
     * that thread, because both go through the same main-thread queue in order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * delayaMills goes unchanged to the base showToast; it is not used as the posting delay, which
     * stays 0.
     */
    @Override
    public void showToast(final String msg, final int delayaMills) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, delayaMills);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showToast(msg, delayaMills);
                }
            }, 0);
        }
    }

    /**
     * The listeners are handed over by reference, so a posted dialog calls back the same listener
     * objects the caller passed.
     */
    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, title, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showWarningDialog(msg, title, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, title, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showWarningDialog(msg, title, listener, listener2);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing for the four-argument showWarningDialogHaj variant.
     */
    @Override
    public void showWarningDialogHaj(final String msg, final String title, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, title, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showWarningDialogHaj(msg, title, listener, listener2);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * The error fragment is shown on the main thread, whichever thread reported the failure.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * A call from a worker thread finishes the UI later, on the main thread, not before this
     * method returns.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Package-private; the list reference is captured, not copied, so changes to imageList before
     * a posted call runs are seen by the base showImageViewer.
     */
    @Override
    void showImageViewer(final ZuFangListBaseBean<String> imageBase, final int index, final ArrayList<String> imageList, final String title, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showImageViewer(imageBase, index, imageList, title, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showImageViewer(imageBase, index, imageList, title, status);
                }
            }, 0);
        }
    }

    /**
     * The favorite state reaches the base setFavorite on the main thread, whatever thread the
     * result came from.
     */
    @Override
    public void setFavorite(final boolean fav) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFavorite(fav);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.setFavorite(fav);
                }
            }, 0);
        }
    }

    /**
     * Routes the error display to the main thread like the other UI overrides.
     */
    @Override
    public void showError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZuFangHouseDetailActivity_.super.showError();
                }
            }, 0);
        }
    }

    /**
     * Unlike the overrides above, this always leaves the calling thread: the base
     * saveBrowseHistory runs as a background task with empty id and serial and no delay.
     */
    @Override
    public void saveBrowseHistory(final NewHouseZfBean bean) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ZuFangHouseDetailActivity_.super.saveBrowseHistory(bean);
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the default uncaught exception
                    // handler with the worker thread as its thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Builds an intent aimed at this activity; startForResult chooses the launcher from whichever
     * fragment or context is available.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        protected IntentBuilder_(Context context) {
            super(context, ZuFangHouseDetailActivity_.class);
        }

        /**
         * Order of choice: support fragment first (without lastOptions), then platform fragment,
         * then an Activity context via ActivityCompat.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain startActivity is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context the builder was created with.
            return new PostActivityStarter(context);
        }

    }

}
