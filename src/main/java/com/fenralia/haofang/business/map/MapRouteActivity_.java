/*
 * Binds the route-map screen's views and click handlers for MapRouteActivity, and makes its UI
 * helper calls safe from any thread. onCreate swaps in this instance's notifier, registers the
 * activity on it, runs the parent onCreate, then restores the old notifier and sets the layout.
 * Each setContentView overload fires the notifier, which calls onViewChanged to look up the views,
 * attach the click listeners and finish with initFromIntent. Each UI helper runs the parent method
 * at once on the main thread and otherwise posts it to the UI thread. IntentBuilder_ builds the
 * intent that starts this class and picks how to launch it.
 */
package com.fenralia.haofang.business.map;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The view fields of MapRouteActivity are filled and its click handlers attached here, in
 * onViewChanged, so callers that start this class get a bound layout.
 */
public final class MapRouteActivity_ extends MapRouteActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Per-instance notifier that holds the listener registered in initApp; every setContentView
     * overload fires it, so the views are bound again each time the content view is replaced.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the one it displaced, so
        // the static register call in initApp lands on this instance's notifier and not on another
        // activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initApp(savedInstanceState);
        // The listener is registered and app is set before the parent onCreate runs, so code in
        // the parent onCreate already sees app.
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier so later registrations elsewhere do not attach to this
        // activity; the listener added in initApp stays on this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because the overridden
        // setContentView fires this instance's own notifier field, not whichever notifier is
        // current.
        setContentView(R.layout.activity_map_route);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing only after the parent has installed the layout means the lookups in onViewChanged
        // find the new views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same rule as the layout-id overload: the views are bound again after the content is set.
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong declared type only fails at the caller's explicit cast, and an
        // id missing from the layout returns null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each view by id into fields inherited from MapRouteActivity; any id absent from
        // the current layout leaves its field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.map_route_back_tv));
        changeRouteTv = ((TextView) hasViews.internalFindViewById(R.id.map_route_change_route_tv));
        busBtn = ((TextView) hasViews.internalFindViewById(R.id.map_route_bus_btn));
        taxiBtn = ((TextView) hasViews.internalFindViewById(R.id.map_route_taxi_btn));
        walkBtn = ((TextView) hasViews.internalFindViewById(R.id.map_route_walk_btn));
        schemeTv = ((TextView) hasViews.internalFindViewById(R.id.map_route_scheme_tv));
        mapView = ((MapView) hasViews.internalFindViewById(R.id.map_route_map_view));
        // A null view gets no listener, so a layout without one of these ids still binds without
        // failing.
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler so the NBS event trace engine
                    // records the click; every listener below follows the same pattern.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Qualified with MapRouteActivity_.this because inside the anonymous listener
                    // a plain this is the listener, which is what is passed to the trace engine.
                    MapRouteActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (busBtn != null) {
            busBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapRouteActivity_.this.onBusClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (taxiBtn != null) {
            taxiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapRouteActivity_.this.onTaxiClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (walkBtn != null) {
            walkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapRouteActivity_.this.onWalkClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (schemeTv != null) {
            schemeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapRouteActivity_.this.openRouteDetail();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (changeRouteTv != null) {
            changeRouteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapRouteActivity_.this.openTransitList();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initFromIntent runs last, after every view field is assigned and every listener
        // attached, so it can read and fill the views; it runs again whenever setContentView is
        // called again.
        initFromIntent();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... message) {
        // The same main-thread test guards every UI helper below: on the main looper thread the
        // parent method runs now, synchronously; from any other thread it is posted to the UI
        // thread with no delay, so the call returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, message);
        } else {
            // The arguments are final so the posted Runnable can capture them, and it calls the
            // parent through MapRouteActivity_.super so it does not re-enter this override.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showHouseLoadingProgress(resId, message);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.renderViewVisble(view, flag);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showLoadingProgress(resId, message);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showLoadingProgress(activity, resId, message);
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
                    MapRouteActivity_.super.closeLoadingProgress();
                }
            }, 0L);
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
                    MapRouteActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showWarningDialog(title, msg, onClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveClick, final DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveClick, negativeClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showWarningDialog(title, msg, positiveClick, negativeClick);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveClick, final DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveClick, negativeClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showWarningDialogHaj(title, msg, positiveClick, negativeClick);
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
                    MapRouteActivity_.super.closeWarningDialog();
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
                    MapRouteActivity_.super.showPageErrorFragment();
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
                    MapRouteActivity_.super.closePageErrorFragment();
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
                    MapRouteActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Keeps the package access of the parent declaration, so callers in this package get the same
     * thread handling as the public helpers.
     */
    @Override
    void showGpsFailureDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showGpsFailureDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapRouteActivity_.super.showGpsFailureDialog();
                }
            }, 0L);
        }
    }

    /**
     * Builds intents whose target is this class; startForResult then chooses a launcher in a fixed
     * order.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Launch sources checked by startForResult before the context; when neither is set, the
         * builder's context starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context, so
            // the result goes back to the most specific caller that was set.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // Only an Activity can receive a result, so the context is cast and
                        // launched through ActivityCompat with the request code and options.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only start the screen, so requestCode is
                        // dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Takes the caller's context and targets this activity, and only subclasses can call it.
         */
        protected IntentBuilder_(Context context) {
            // Passes this class, not MapRouteActivity, as the target, so the started screen is the
            // one that binds its views.
            super(context, MapRouteActivity_.class);
        }

    }

}
