/*
 * Extends BaseHouseDetailActivity so that its view fields are bound once a content view is set,
 * and so that each overridden superclass method runs on a suitable thread. During onCreate a
 * private OnViewChangedNotifier is installed and this activity is registered as its listener.
 * Every setContentView overload then fires that notifier, which calls onViewChanged to look up the
 * toolbar, album, address, map, traffic, feature and nearby views. Rendering, dialog, toast and
 * loading calls are moved to the main thread when they arrive from another thread, while the three
 * collect-related methods always go to a background executor. A nested builder creates intents
 * aimed at this class and launches them from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.house;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.AgentEntity;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.hw.HwLouPanAlbumBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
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
 * Acts as both the view source (HasViews) and the listener that binds fields from it, so
 * onViewChanged is handed this same activity.
 */
public final class BaseHouseDetailActivity_ extends BaseHouseDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only. It reaches a listener only if that listener was registered
     * while this notifier was the current one, which happens inside onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this activity's notifier while the superclass creates its views, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Must run after the notifier swap above: the static registration in initDependencies
        // attaches to whichever notifier is current, so calling it earlier would register this
        // activity on the previous notifier, and onViewChanged would never run.
        initDependencies(savedInstanceState);
        // If the superclass calls setContentView here, the overrides below fire the notifier at
        // once, so the view fields are already bound when the rest of the superclass onCreate
        // runs.
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations made elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initDependencies(Bundle savedInstanceState) {
        // The static call adds this activity to the notifier installed by onCreate, not to a
        // global list.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Set before super.onCreate, so superclass creation code already sees app assigned.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass inflates or attaches the content first; notifying before that would make
        // every lookup in onViewChanged return null.
        super.setContentView(layoutResID);
        // Each call to setContentView binds the fields again, so replacing the content view points
        // them at the new views.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same order as the layout-id overload: attach first, then rebind fields.
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        // Same order again; any of the three overloads leaves the fields bound to the current
        // content.
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If a view has a different class than the field it is assigned to
        // in onViewChanged, the ClassCastException is thrown at that assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, so any of these
        // fields can stay null. Superclass code that uses them before setContentView sees null
        // too.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_tittle);
        toolbarBack = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_back);
        toolbarCollect = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect);
        toolbarShare = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_share);
        houseImgCountTv = (TextView) hasViews.internalFindViewById(R.id.zf_house_img_count_tv);
        hwlpViewPage = (FrameLayout) hasViews.internalFindViewById(R.id.fl_hwlp_view_page);
        hwHouseTitleTv = (TextView) hasViews.internalFindViewById(R.id.hw_house_title_tv);
        houseAddressTv = (TextView) hasViews.internalFindViewById(R.id.zf_house_address_tv);
        houseBaiduMapSnap = (ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap);
        houseRecommendBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_recommend_block);
        houseTrafficInfoLl = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_traffic_info_ll);
        houseTv = (TextView) hasViews.internalFindViewById(R.id.zf_house_tv);
        featureLinear = (LinearLayout) hasViews.internalFindViewById(R.id.feature_linear);
        houseNearbyBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_nearby_block);
    }

    /**
     * Runs the superclass method directly when called on the main thread. From any other thread it
     * posts the call and returns at once, so the caller cannot assume the progress is visible on
     * return.
     */
    @Override
    public void showHouseLoadingProgress(final int houseType, final String... descStr) {
        Looper mainLooper_ = Looper.getMainLooper();
        // Compares thread identity. For example, a network callback thread fails this test and
        // takes the posting branch, while a click handler passes and runs the call synchronously.
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showHouseLoadingProgress(houseType, descStr);
        } else {
            // A delay of 0 only queues the Runnable on the main looper. It runs after the tasks
            // already queued there, not straight away.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super is required. Inside the anonymous Runnable a plain super
                    // would refer to Object, and calling this.showHouseLoadingProgress would
                    // re-enter this override.
                    BaseHouseDetailActivity_.super.showHouseLoadingProgress(houseType, descStr);
                }
            }, 0L);
        }
    }

    /**
     * Same thread check and posting as showHouseLoadingProgress; view and visible are captured as
     * finals for the posted Runnable.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    /**
     * Varargs arrive as an array that the posted Runnable captures and passes on unchanged to the
     * superclass overload.
     */
    @Override
    public void showLoadingProgress(final int houseType, final String... descStr) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showLoadingProgress(houseType, descStr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showLoadingProgress(houseType, descStr);
                }
            }, 0L);
        }
    }

    /**
     * Off the main thread, the activity argument is held by the Runnable until the main looper
     * runs it.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Has the same thread routing as the other loading overloads.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int houseType, final String... descStr) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showLoadingProgress(activity, houseType, descStr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showLoadingProgress(activity, houseType, descStr);
                }
            }, 0L);
        }
    }

    /**
     * Called from a worker thread, this only schedules the close. A showLoadingProgress posted
     * earlier from that same thread is queued ahead of it, so it runs first.
     */
    @Override
    public void closeLoadingProgress() {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Same routing as the no-argument closeLoadingProgress.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Calling from a background thread is supported by posting the call to the main thread.
     */
    @Override
    public void showToast(final String str, final int duration) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showToast(str, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showToast(str, duration);
                }
            }, 0L);
        }
    }

    /**
     * The dialog is shown on the main thread. The listener is called later by the dialog,
     * whichever thread asked for it.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showWarningDialog(title, content, listener);
                }
            }, 0L);
        }
    }

    /**
     * Same routing for the two-button variant.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveBtn, final DialogInterface.OnClickListener negativeBtn) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showWarningDialog(title, content, positiveBtn, negativeBtn);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showWarningDialog(title, content, positiveBtn, negativeBtn);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; the arguments are passed to the superclass variant unchanged.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveBtn, final DialogInterface.OnClickListener negativeBtn) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showWarningDialogHaj(title, content, positiveBtn, negativeBtn);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showWarningDialogHaj(title, content, positiveBtn, negativeBtn);
                }
            }, 0L);
        }
    }

    /**
     * Off the main thread, the close runs only after earlier posted tasks, including a pending
     * showWarningDialog, so the two stay in order.
     */
    @Override
    public void closeWarningDialog() {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Error fragment changes are moved to the main thread in the same way.
     */
    @Override
    public void showPageErrorFragment() {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same routing as showPageErrorFragment; when both are posted from one thread they run in call
     * order.
     */
    @Override
    public void closePageErrorFragment() {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Called on the main thread, it runs at once; called elsewhere, it is posted and the method
     * returns before onUiFinish has run.
     */
    @Override
    public void onUiFinish() {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Album rendering: data loaded on a worker thread can be passed straight in, because the view
     * work is moved to the main thread.
     */
    @Override
    protected void renderHousePics(final ListBaseBean<HousePicItemBean> house, final ArrayList<String> picCats, final int totialPic, final int houseType, final int utype) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderHousePics(house, picCats, totialPic, houseType, utype);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderHousePics(house, picCats, totialPic, houseType, utype);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; the lists are passed to the superclass as they are when the posted task runs.
     */
    @Override
    protected void renderLouPanInfo(final ListBaseBean<HousePicItemBean> house, final ArrayList<String> picCats, final ArrayList<LouPanBean.FeatureEntity> features, final int houseType, final int totialPic, final int utype, final String buildid) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderLouPanInfo(house, picCats, features, houseType, totialPic, utype, buildid);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderLouPanInfo(house, picCats, features, houseType, totialPic, utype, buildid);
                }
            }, 0L);
        }
    }

    /**
     * The album, features and identifiers reach the superclass unchanged; only the calling thread
     * changes.
     */
    @Override
    protected void renderHwLouPanAlbum(final HwLouPanAlbumBean album, final ArrayList<LouPanBean.FeatureEntity> features, final int houseId, final int houseType, final int cityId, final String tags) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderHwLouPanAlbum(album, features, houseId, houseType, cityId, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderHwLouPanAlbum(album, features, houseId, houseType, cityId, tags);
                }
            }, 0L);
        }
    }

    /**
     * Traffic rendering follows the same main-thread rule.
     */
    @Override
    protected void renderTraffic(final TrafficBean traffic) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderTraffic(traffic);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderTraffic(traffic);
                }
            }, 0L);
        }
    }

    /**
     * If a superclass background method such as checkCollected calls this, the flag update is
     * posted back to the main thread by this override.
     */
    @Override
    public void setFavoriteState(final boolean isFavored) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.setFavoriteState(isFavored);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.setFavoriteState(isFavored);
                }
            }, 0L);
        }
    }

    /**
     * Map rendering follows the same main-thread rule.
     */
    @Override
    protected void renderMap(final GeoBean geo) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderMap(geo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderMap(geo);
                }
            }, 0L);
        }
    }

    /**
     * The marker is drawn on the main thread after any earlier posted renderMap call from the same
     * thread.
     */
    @Override
    protected void renderMapMarker(final GeoBean geo, final int houseType) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderMapMarker(geo, houseType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderMapMarker(geo, houseType);
                }
            }, 0L);
        }
    }

    /**
     * Agent rendering follows the same main-thread rule.
     */
    @Override
    protected void renderAgent(final AgentEntity agent, final int houseType) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderAgent(agent, houseType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderAgent(agent, houseType);
                }
            }, 0L);
        }
    }

    /**
     * Same routing, with the extra flag passed through.
     */
    @Override
    protected void renderAgentWithFlag(final AgentEntity agent, final int houseType, final boolean isVipDistributed) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderAgentWithFlag(agent, houseType, isVipDistributed);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderAgentWithFlag(agent, houseType, isVipDistributed);
                }
            }, 0L);
        }
    }

    /**
     * Tag rendering follows the same main-thread rule.
     */
    @Override
    public void renderTags(final ArrayList<TagObject> tags) {
        Looper mainLooper_ = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper_.getThread()) {
            super.renderTags(tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHouseDetailActivity_.super.renderTags(tags);
                }
            }, 0L);
        }
    }

    /**
     * Always asynchronous, whatever the calling thread. The caller returns before the superclass
     * check runs, so any result has to come back through other calls, such as setFavoriteState.
     */
    @Override
    protected void checkCollected(final int houseId, final int houseType) {
        // The task id can be passed to BackgroundExecutor.cancelAll to cancel work that is still
        // pending. A delay of 0 queues it for immediate execution.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_check_collected", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super skips this override; a plain call would only queue
                    // another task.
                    BaseHouseDetailActivity_.super.checkCollected(houseId, houseType);
                } catch (Throwable e) {
                    // Throwables are sent to the process-wide default handler on the background
                    // thread, so a failure is not silently lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs on a background thread, like checkCollected, and returns immediately. Two rapid taps
     * can queue two collect tasks.
     */
    @Override
    public void collectHouse(final int houseId, final int houseType, final int cityId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_collect", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any UI update made by the superclass from here goes through the main-thread
                    // overrides above.
                    BaseHouseDetailActivity_.super.collectHouse(houseId, houseType, cityId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued on the same executor as collectHouse under its own task id, so the two can be
     * cancelled separately.
     */
    @Override
    public void cancelCollectHouse(final int houseId, final int houseType, final int cityId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_cancel_collect", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseHouseDetailActivity_.super.cancelCollectHouse(houseId, houseType, cityId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds an intent whose target is this class, so a launched activity gets the bindings and
     * thread routing above.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * If set, it takes priority over every other launch path in startForResult.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        private Fragment fragment_;

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context, then any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path does not pass lastOptions, unlike the other three.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat passes lastOptions along where the platform supports
                        // them, and the result comes back to this activity's onActivityResult with
                        // requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result. requestCode
                        // is dropped and the activity starts normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The same kind of starter is returned whichever path ran, wrapping the builder's
            // context rather than a fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Passes the given context and this activity as target class to the base builder.
         */
        protected IntentBuilder_(Context context) {
            // Fixes the intent's component to this class, so callers only provide the context.
            super(context, BaseHouseDetailActivity_.class);
        }

    }
}
