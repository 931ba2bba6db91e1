/*
 * Extends DaikanRecordActivity to bind its views, attach the tab click handlers, run setupViews,
 * and push a set of inherited UI helpers onto the main thread. onCreate installs this instance's
 * notifier around super.onCreate, registers this instance as its listener, and then calls
 * setContentView. Each of the three setContentView overloads fires the notifier, so onViewChanged
 * looks up the views by id and then calls setupViews. Each helper override runs the inherited
 * method directly on the main thread, and from other threads posts it through UiThreadExecutor
 * with no delay. IntentBuilder_ starts this class from a support fragment, a fragment, an activity
 * or a plain context.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class DaikanRecordActivity_ extends DaikanRecordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that each setContentView overload fires. It reaches the listener
     * registered while this notifier was the current one.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in initApp attaches to
        // it. The previous notifier is restored after super.onCreate, so registrations made
        // elsewhere afterwards go to it and not here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap is undone. The notification goes through the instance
        // field, so onViewChanged still fires here, binding the views and then calling setupViews.
        setContentView(R.layout.activity_daikan_record);
    }

    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field before super.onCreate runs, so base-class setup can
        // already use it.
        this.app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the layout is attached. A later setContentView call
        // therefore rebinds every field and runs setupViews again.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. The caller's target type decides T, so a view of the wrong type fails
        // with a ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before any click handler is attached or setupViews runs. An id
        // missing from the layout leaves its field null, because findViewById returns null.
        this.mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        this.rentHouseTab = (TextView) hasViews.internalFindViewById(R.id.tv_rent_house);
        this.usedHouseTab = (TextView) hasViews.internalFindViewById(R.id.tv_used_house);
        this.indicatorView = hasViews.internalFindViewById(R.id.indicator);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        View view_rentHouseTab = hasViews.internalFindViewById(R.id.rl_rent_house);
        View view_usedHouseTab = hasViews.internalFindViewById(R.id.rl_used_house);
        // The tab rows are optional. A null lookup just leaves that row without a click handler.
        if(view_rentHouseTab != null) {
            view_rentHouseTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracing enter and exit wrap the delegation, the same pattern as the page
                    // listener in setupViews.
                    NBSEventTraceEngine.onClickEventEnter(view,this);
                    DaikanRecordActivity_.this.showRentPage();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if(view_usedHouseTab != null) {
            view_usedHouseTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view,this);
                    // Delegates to showUsedPage, which selects page 1.
                    DaikanRecordActivity_.this.showUsedPage();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Runs last so that the title bar, tab labels, indicator and ViewPager it uses are already
        // bound.
        this.setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        // On the main thread the inherited method runs synchronously. From any other thread it is
        // queued with an empty id and a 0 ms delay, so the call returns before the UI has changed.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            // The parameters are final so the queued Runnable sees them later. The varargs array
            // is captured by reference, not copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the inherited version and does not loop
                    // back into this override.
                    DaikanRecordActivity_.super.showHouseLoadingProgress(resId, args);
                }
            }, 0L);
        }

    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        // Same main-thread dispatch as above, applied to the view and visibility pair.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        // Same dispatch. Off the main thread the progress indicator appears only once the posted
        // task runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showLoadingProgress(resId, args);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // Same dispatch, with the activity argument captured for the deferred call.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... args) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showLoadingProgress(activity, resId, args);
                }
            }, 0L);
        }

    }

    @Override
    public void closeLoadingProgress() {
        // Same dispatch. A close requested from a background thread runs after any show already
        // queued ahead of it on the main thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }

    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }

    }

    @Override
    public void showToast(final String message, final int duration) {
        // Same dispatch. Toasts requested off the main thread are shown asynchronously.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener yesOnCliclListener) {
        // Same dispatch for the single-listener warning dialog overload.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, yesOnCliclListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showWarningDialog(title, message, yesOnCliclListener);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        // Same dispatch for the overload taking both positive and negative listeners.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showWarningDialog(title, message, positive, negative);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        // Same dispatch for the Haj variant of the warning dialog.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showWarningDialogHaj(title, message, positive, negative);
                }
            }, 0L);
        }

    }

    @Override
    public void closeWarningDialog() {
        // Same dispatch. A dialog close requested from a worker thread is deferred to the main
        // thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }

    }

    @Override
    public void showPageErrorFragment() {
        // Same dispatch. Error fragment changes are queued so that they happen on the main thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }

    }

    @Override
    public void closePageErrorFragment() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }

    }

    @Override
    public void onUiFinish() {
        // Same dispatch as the other helpers, applied to onUiFinish.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DaikanRecordActivity_.super.onUiFinish();
                }
            }, 0L);
        }

    }

    /**
     * Builds an Intent targeting DaikanRecordActivity_. The fragment fields, when set, decide
     * which component starts it for a result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DaikanRecordActivity_.IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is support fragment, then framework fragment, then an
            // Activity context. A non-Activity context falls back to startActivity, which takes no
            // requestCode, so no result comes back.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // Every branch returns a new PostActivityStarter built on the builder's context.
            return new PostActivityStarter(this.context);
        }

        protected IntentBuilder_(Context context) {
            // The caller's context and this activity as target class are passed here.
            super(context, DaikanRecordActivity_.class);
        }
    }
}
