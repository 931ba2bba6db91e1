/*
 * Binds the house price screen's views once its layout is set, wires the back button, and makes a
 * set of dialog, toast, loading and error-page calls run on the main thread. onCreate installs
 * this instance's notifier, registers the activity on it and sets the app field before the parent
 * onCreate runs. setContentView then fires onViewChanged, which fills every view field and ends
 * with initViews. Each UI method runs the parent version at once when called on the main thread,
 * and otherwise posts it there. IntentBuilder_ builds intents aimed at this class and starts them
 * from a support fragment, a fragment or a context.
 */
package com.fenralia.haofang.business.house.oldf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.IncreaseTextView;
import com.fenralia.haofang.widget.QueryHousePriceChartView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Holds no screen logic of its own; behaviour lives in the parent and is reached after view
 * binding or after a hop to the main thread.
 */
public final class QueryHousePriceActivity_ extends QueryHousePriceActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so only listeners registered while it was current hear about this
     * activity's content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the static current one and returns the
        // old one, so the registration inside init_ attaches this activity to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while this notifier is current; the view fields are still null
        // here because no layout has been set yet.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps registrations made elsewhere
        // off this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged through the override below, so views are
        // bound only after inflation; if this ran before init_, no listener would be registered
        // and onViewChanged would never run.
        setContentView(R.layout.activity_query_house_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate so the parent's onCreate can already use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the layout rebinds all fields and
        // calls initViews again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the caller's assignment or cast, so a view of
        // another class fails with ClassCastException at the call site, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the current layout; the field then stays
        // null without error, and later code must allow for that.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        titleText = (TextView) hasViews.internalFindViewById(R.id.qhp_title_tv);
        regionText = (TextView) hasViews.internalFindViewById(R.id.qhp_region_tv);
        updateDateText = (TextView) hasViews.internalFindViewById(R.id.qhp_update_date_tv);
        avgPriceTipText = (TextView) hasViews.internalFindViewById(R.id.qhp_avg_price_tip_tv);
        priceText = (IncreaseTextView) hasViews.internalFindViewById(R.id.qhp_price_tv);
        rateIcon = (IconFontView) hasViews.internalFindViewById(R.id.qhp_rate_icon);
        rateInfoText = (IncreaseTextView) hasViews.internalFindViewById(R.id.qhp_rate_info_tv);
        volumeTipsText = (TextView) hasViews.internalFindViewById(R.id.qhp_volume_tips_tv);
        volumeText = (IncreaseTextView) hasViews.internalFindViewById(R.id.qhp_volume_tv);
        onsaleText = (IncreaseTextView) hasViews.internalFindViewById(R.id.qhp_onsale);
        onrentText = (IncreaseTextView) hasViews.internalFindViewById(R.id.qhp_onrent);
        chartView = (QueryHousePriceChartView) hasViews.internalFindViewById(R.id.qhp_chart_view);
        priceRankTitleText = (TextView) hasViews.internalFindViewById(R.id.qhp_price_rank_title_tv);
        // No cast here, so the generic type is inferred from the declared type of the field being
        // assigned.
        priceRankLayout = hasViews.internalFindViewById(R.id.qhp_price_rank_layout);
        priceRankList = (InScrollListView) hasViews.internalFindViewById(R.id.qhp_price_rank_lv);
        volumeRankLayout = hasViews.internalFindViewById(R.id.qhp_volume_rank_layout);
        volumeRankList = (InScrollListView) hasViews.internalFindViewById(R.id.qhp_volume_rank_lv);
        gainsRankLayout = hasViews.internalFindViewById(R.id.qhp_gains_rank_layout);
        gainsRankList = (InScrollListView) hasViews.internalFindViewById(R.id.qhp_gains_rank_lv);
        priceListMoreText = (TextView) hasViews.internalFindViewById(R.id.qhp_price_list_more_tv);
        priceListMoreIcon = (IconFontView) hasViews.internalFindViewById(R.id.qhp_price_list_more_icon);
        viewMoreButton = (Button) hasViews.internalFindViewById(R.id.qhp_view_more_btn);
        {
            // The back view is the only lookup that is null-checked; if the layout lacks it, back
            // handling is simply not wired rather than crashing.
            View view = hasViews.internalFindViewById(R.id.tv_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The qualified this is needed because a plain this inside the listener
                        // would be the anonymous listener itself.
                        QueryHousePriceActivity_.this.onBackClicked();
                        NBSEventTraceEngine.onClickEventExit();

                    }
                });
            }
        }
        // initViews runs last so it sees every field bound above.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int ltype, final String... strData) {
        // On the main thread the parent method runs synchronously. From any other thread the call
        // is posted to the main thread with zero delay, so the caller returns before the UI
        // changes and the work runs in queue order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(ltype, strData);
        } else {
            // The parameters are final so the Runnable can capture them; the varargs array is
            // captured by reference, not copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent's version directly, skipping the
                    // thread check in this override.
                    QueryHousePriceActivity_.super.showHouseLoadingProgress(ltype, strData);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int isVisble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same main-thread dispatch; the view and the visibility value are passed on
            // unchanged.
            super.renderViewVisble(view, isVisble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.renderViewVisble(view, isVisble);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int ltype, final String... strData) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch as above, for the overload without an Activity argument.
            super.showLoadingProgress(ltype, strData);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showLoadingProgress(ltype, strData);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The Activity passed in is captured as given, so it may be an activity other than
            // this one.
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int ltype, final String... strData) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch; the context, the type and the string array all travel into the posted
            // task.
            super.showLoadingProgress(context, ltype, strData);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showLoadingProgress(context, ltype, strData);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A close posted from a worker thread runs only after tasks already queued on the main
            // thread, so it follows a show that was posted earlier.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch as the no-argument close, with the given Activity passed through.
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.closeLoadingProgress(context);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String str, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The string and the length value reach the parent unchanged; only the thread is
            // switched.
            super.showToast(str, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showToast(str, length);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch; the click listener is stored with the task and handed to the parent
            // when it runs.
            super.showWarningDialog(title, message, clickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showWarningDialog(title, message, clickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch for the two-listener form; both listeners are captured unchanged.
            super.showWarningDialog(title, message, positiveClickListener, negativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showWarningDialog(title, message, positiveClickListener, negativeClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch and arguments as the two-listener dialog, routed to the parent's
            // showWarningDialogHaj.
            super.showWarningDialogHaj(title, message, positiveClickListener, negativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showWarningDialogHaj(title, message, positiveClickListener, negativeClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch for closing the warning dialog.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch for showing the error fragment.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch for closing the error fragment.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch for onUiFinish, so the parent handler always runs on the main thread.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    QueryHousePriceActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * startForResult consults this field only when supportFragment_ is null.
         */
        private Fragment fragment_;

        /**
         * Checked first in startForResult, so it wins when both fragment fields are set.
         */
        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence: support fragment, then framework fragment, then an Activity
            // context, then a plain start from any other context.
            if (supportFragment_!= null) {
                // This path passes no options bundle, so lastOptions is not used when starting
                // from a support fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    // ActivityCompat lets the options bundle go along with the request code on an
                    // Activity context.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity has no way to receive a result, so the
                    // intent is started plainly and requestCode is not used.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Context comes from the caller and the target class is this activity.
         */
        protected IntentBuilder_(Context context) {
            // The class literal targets this subclass, so a launch goes through the view binding
            // and thread dispatch above rather than the bare parent.
            super(context, QueryHousePriceActivity_.class);
        }
    }

}
