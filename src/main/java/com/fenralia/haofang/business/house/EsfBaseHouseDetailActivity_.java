/*
 * Adds view binding and main-thread dispatch to EsfBaseHouseDetailActivity, built on the
 * AndroidAnnotations runtime. During onCreate this activity's own OnViewChangedNotifier is made
 * current, so registering this activity as a listener puts it into that notifier. After that, each
 * setContentView overload fires the notifier, and onViewChanged looks up the title bar, album, map
 * snapshot, traffic, feature and nearby views by id and stores them in inherited fields. Each UI
 * method override calls the inherited method directly when already on the main looper's thread,
 * and otherwise posts the same call there with no delay. The nested IntentBuilder_ builds an
 * intent aimed at this class and picks how to start it for a result.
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
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The binding and thread dispatch below apply only when this subclass is the activity actually
 * started, as it is through IntentBuilder_.
 */
public final class EsfBaseHouseDetailActivity_ extends EsfBaseHouseDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity alone; its notifyViewChanged reaches only the listeners that were
     * registered while it was the current notifier during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // it displaced, which may be null. That value is kept so it can be put back afterwards,
        // leaving any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // initApp runs before super.onCreate for two reasons: the app field is already assigned
        // when the inherited onCreate executes, and the listener registration lands in
        // viewChangedNotifier while it is current.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored only after super.onCreate returns, so any listener
        // registration made inside the inherited onCreate also goes to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initApp(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which is viewChangedNotifier at
        // this point, so onViewChanged will later be called with this activity as the HasViews
        // source.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Stores the shared application object from App_.getInstance() in the inherited app field.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content view has to be installed before notifying, because onViewChanged finds its
        // views with findViewById. All three overloads keep this order, so every fields is rebound
        // each time any content view is set.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Serves onViewChanged through HasViews. The cast to T is unchecked, so a view of the wrong
     * type fails with ClassCastException at the explicit cast in onViewChanged, and an id missing
     * from the layout simply yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup stores null if the current layout lacks that id, and none of these fields is
        // checked here, so code that reads them must allow for null. Another setContentView call
        // repeats every assignment against the new view hierarchy.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        labelView = (TextView) hasViews.internalFindViewById(R.id.esf_house_label_tv);
        backView = (TextView) hasViews.internalFindViewById(R.id.esf_house_back_tv);
        collectView = (TextView) hasViews.internalFindViewById(R.id.esf_house_collect_tv);
        shareView = (TextView) hasViews.internalFindViewById(R.id.esf_house_share_tv);
        imgCountView = (TextView) hasViews.internalFindViewById(R.id.zf_house_img_count_tv);
        albumLayout = (FrameLayout) hasViews.internalFindViewById(R.id.esf_house_album_fl);
        titleView = (TextView) hasViews.internalFindViewById(R.id.zf_house_title_tv);
        addressView = (TextView) hasViews.internalFindViewById(R.id.zf_house_address_tv);
        mapSnap = (ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap);
        mapSnap2 = (ImageView) hasViews.internalFindViewById(R.id.esf_house_baidu_map_snap2);
        mapSnap3 = (ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap3);
        recommendBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_recommend_block);
        trafficInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_traffic_info_ll);
        houseView = (TextView) hasViews.internalFindViewById(R.id.zf_house_tv);
        featureLayout = (LinearLayout) hasViews.internalFindViewById(R.id.feature_linear);
        nearbyBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_nearby_block);
    }

    @Override
    public void showHouseLoadingProgress(final int titleRes, final String... msg) {
        // Looper.getMainLooper().getThread() is the UI thread. A caller already on it runs the
        // inherited method synchronously and sees its effect before this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleRes, msg);
        } else {
            // From any other thread the call is queued on the main thread with zero delay and this
            // method returns at once, so the progress display can appear after the caller has
            // moved on. titleRes is captured by value, but the msg array is shared, not copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the inherited implementation; an
                    // unqualified call here would re-enter this override and repeat the thread
                    // check.
                    EsfBaseHouseDetailActivity_.super.showHouseLoadingProgress(titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int i) {
        // Same dispatch as above: a worker thread calling renderViewVisble returns before the
        // inherited method has run, because that method runs inside the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.renderViewVisble(view, i);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int titleRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showLoadingProgress(titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity lActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(lActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showLoadingHouseProgress(lActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity lActivity, final int titleRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(lActivity, titleRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showLoadingProgress(lActivity, titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity lActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(lActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.closeLoadingProgress(lActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String str, final int i) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(str, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showToast(str, i);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener lsnr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, lsnr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showWarningDialog(title, msg, lsnr);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener lsnr, final DialogInterface.OnClickListener lsnrConcrel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, lsnr, lsnrConcrel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showWarningDialog(title, msg, lsnr, lsnrConcrel);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener lsnr, final DialogInterface.OnClickListener lsnrConcrel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, lsnr, lsnrConcrel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showWarningDialogHaj(title, msg, lsnr, lsnrConcrel);
                }
            }, 0L);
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
                    EsfBaseHouseDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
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
                    EsfBaseHouseDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    protected void showAlbum(final ListBaseBean<HousePicItemBean> picBean, final ArrayList<String> shareImgUrls, final ArrayList<TagObject> tagList, final int housePk, final int cityId, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlbum(picBean, shareImgUrls, tagList, housePk, cityId, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showAlbum(picBean, shareImgUrls, tagList, housePk, cityId, type);
                }
            }, 0L);
        }
    }

    @Override
    protected void showTraffic(final TrafficBean map) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTraffic(map);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showTraffic(map);
                }
            }, 0L);
        }
    }

    @Override
    protected void showTrafficInfo(final EsfListItemData.Traffice map) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTrafficInfo(map);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showTrafficInfo(map);
                }
            }, 0L);
        }
    }

    @Override
    protected void loadMapSnaps(final GeoBean geo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadMapSnaps(geo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.loadMapSnaps(geo);
                }
            }, 0L);
        }
    }

    @Override
    protected void loadMapSnapsWithZoom(final GeoBean tarGeo, final int zoom) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadMapSnapsWithZoom(tarGeo, zoom);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.loadMapSnapsWithZoom(tarGeo, zoom);
                }
            }, 0L);
        }
    }

    @Override
    public void showTags(final ArrayList<TagObject> tagList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTags(tagList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfBaseHouseDetailActivity_.super.showTags(tagList);
                }
            }, 0L);
        }
    }

    /**
     * Fluent builder from the AndroidAnnotations runtime. Its intent always targets
     * EsfBaseHouseDetailActivity_, so an activity started through it gets the binding and dispatch
     * above.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: a support fragment first, then a framework fragment, then an Activity
            // context, then any other context. A fragment launch sends the result to that
            // fragment's onActivityResult. The support-fragment call passes no options, so
            // lastOptions is not used on that path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // The result comes back to this activity's onActivityResult, tagged with
                // requestCode.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is ignored and
                // this is a plain start. Since this path adds no flags, the caller must already
                // have set FLAG_ACTIVITY_NEW_TASK on the intent.
                context.startActivity(intent, lastOptions);
            }
            // The returned PostActivityStarter wraps the same context, so the caller can chain
            // follow-up calls after the launch, such as a transition animation.
            return new PostActivityStarter(context);
        }

        /**
         * Only subclasses can create it, and context and the target class start out as the given
         * context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, EsfBaseHouseDetailActivity_.class);
        }

    }

}
