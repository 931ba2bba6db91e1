/*
 * Subclass of GuideActivity, registered under the route "/common/guide". Once a layout is set, it
 * binds the title view, the pager and the page indicator, then runs initViews. During creation it
 * swaps in this instance's view-change notifier so the listener registration lands there, and each
 * setContentView variant fires that notifier. Inherited UI methods are re-dispatched so their
 * bodies run on the main thread, while runInBackground moves its body to a background executor.
 * The nested IntentBuilder_ starts this activity from a fragment, an activity or another context.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.CirclePageIndicator;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/common/guide")
public final class GuideActivity_ extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this instance's view-change listeners: onViewChanged is registered into it during
     * onCreate, and it fires each time a content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back after
        // super.onCreate; between the two calls, listener registrations go to
        // viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so the app field is assigned and the listener registered by
        // the time the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; the notify still reaches
        // onViewChanged because the listener stays registered in viewChangedNotifier_.
        setContentView(R.layout.activity_guide);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Stores the App_ instance returned by getInstance in the inherited app field.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the base call has installed the layout, because onViewChanged looks the
        // views up by id in it.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong view type surfaces as a ClassCastException at the
        // caller's cast, as in onViewChanged; an id absent from the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the three fields from activity_guide; initViews is called last, so it can use
        // mPaTitleView, viewPager and indicator.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        indicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.indicator));
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int milliseconds, final String... title) {
        // Each UI method below follows this pattern: on the main thread it runs the base body at
        // once; from any other thread it posts that call to the main thread with zero delay and
        // returns before it runs, so a background caller cannot assume the effect is visible yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    // The qualified super call is needed inside the Runnable; calling the method
                    // plainly would re-enter this override instead of the base body.
                    GuideActivity_.super.showHouseLoadingProgress(milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Visibility changes touch views, so they are kept on the main thread; view and
            // visible are final so the posted task can capture them.
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.renderViewVisble(view, visible);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int milliseconds, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The varargs title array is captured by reference, so if a background caller changes
            // its elements before the posted task runs, the base method sees the changed values.
            super.showLoadingProgress(milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showLoadingProgress(milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The activity argument is passed to the base method unchanged; nothing checks that it
            // is this instance.
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int milliseconds, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showLoadingProgress(activity, milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Called off the main thread, this returns at once and the progress stays shown until
            // the posted task runs.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.closeLoadingProgress();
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


                public void run() {
                    GuideActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int showTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // msg and showTime reach the base showToast unchanged; how showTime is applied is left
            // to the base method.
            super.showToast(msg, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showToast(msg, showTime);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The click listener reaches the base method only when the posted task runs, so a
            // background caller's dialog and listener appear together later.
            super.showWarningDialog(title, msg, clickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showWarningDialog(title, msg, clickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // okListener and cancelListener are forwarded in that order, matching the base
            // method's parameters.
            super.showWarningDialog(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same arguments and dispatch as the two-listener showWarningDialog, but routed to the
            // base showWarningDialogHaj.
            super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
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


                public void run() {
                    GuideActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Showing and closing the error fragment are dispatched alike, so the base methods'
            // view work happens on the main thread whichever thread asks.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.showPageErrorFragment();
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


                public void run() {
                    GuideActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Finishing the UI is also forced onto the main thread; from a background caller it
            // happens only after the posted task runs.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    void runInBackground() {
        // The reverse of the methods above: the base runInBackground body is queued as a
        // BackgroundExecutor task with zero delay, so the calling thread, even the main thread, is
        // not blocked by it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    GuideActivity_.super.runInBackground();
                } catch (Throwable exception) {
                    // Any Throwable from the base body is passed, with the worker thread, to the
                    // default uncaught-exception handler, so failures surface there.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Builds an Intent aimed at GuideActivity_; when supportFragment or fragment is set, that
     * component starts it, otherwise the context does.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            // Passes the caller's context and this activity's class.
            super(context, GuideActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter order: support fragment, then platform fragment, then an Activity context,
            // then any other context. The support-fragment call passes no lastOptions, and a
            // non-Activity context uses startActivity, which has no request code, so no result
            // comes back on that path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so the caller can chain a follow-up step after starting.
            return new PostActivityStarter(context);
        }

    }

}
