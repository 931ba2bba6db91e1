/*
 * Subclass of LockListActivity that wires up its startup, view binding and thread handling. During
 * onCreate it installs its own OnViewChangedNotifier while init_ registers the activity as a
 * listener and fetches the App_ instance, then inflates activity_lock_list. Each setContentView
 * overload fires the notifier, which runs onViewChanged to look up the title, toolbar, header,
 * indicator and pager views into inherited fields and then call initViews. Most UI-facing
 * overrides run the superclass method directly when on the main thread and post it there
 * otherwise, while showLockStatus and setupPager are always posted. IntentBuilder_ builds and
 * launches intents that target this class.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.PullRefreshHeaderView;
import com.fenralia.haofang.widget.RectPageIndicator;
import com.fenralia.haofang.widget.ScrollAbleViewPager;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this class with ARouter under this path, so it can be opened by route string instead
 * of by class reference.
 */
@Route(path = "/apartment/lockList")
public final class LockListActivity_ extends LockListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: it collects the listener registered during init_ and is fired from
     * every setContentView overload to bind views.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current before init_ runs, so the registerOnViewChangedListener
        // call inside init_ attaches to this instance's notifier and not to whichever one was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        init_(savedInstanceState);
        // init_ runs first, so the app field is already set when the base onCreate executes.
        super.onCreate(savedInstanceState);
        // Restores the previously current notifier, so registrations made elsewhere later do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating goes through the overridden setContentView, which triggers onViewChanged, so
        // the view fields stay null until this line completes.
        setContentView(R.layout.activity_lock_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every overload notifies only after the base call, so lookups see the new hierarchy; calling
     * any overload again re-binds the fields and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Unchecked generic cast; the real type check happens where the caller assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Called by the notifier; each cast throws ClassCastException if the layout's view type
     * differs, and an id absent from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        headerView = (PullRefreshHeaderView) hasViews.internalFindViewById(R.id.header);
        indicator = (RectPageIndicator) hasViews.internalFindViewById(R.id.indicator);
        viewPager = (ScrollAbleViewPager) hasViews.internalFindViewById(R.id.vp);
        // initViews runs only after all five fields above are assigned, so it can rely on them.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int loadingResId, final String... str) {
        // Compares the current thread with the main Looper's thread. On the main thread the
        // superclass method runs synchronously; otherwise it is queued with zero delay, so the
        // caller returns before anything is shown. The overrides that follow repeat this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(loadingResId, str);
        } else {
            // The varargs array str is captured by reference, not copied, so it is read when the
            // task runs, not when it is queued.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super is required because inside the anonymous Runnable an
                    // unqualified super would refer to Runnable's own supertype, Object.
                    LockListActivity_.super.showHouseLoadingProgress(loadingResId, str);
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
                    LockListActivity_.super.renderViewVisble(view, flag);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int message, final String... str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(message, str);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showLoadingProgress(message, str);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int message, final String... str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, message, str);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showLoadingProgress(context, message, str);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing from a background thread is deferred the same way; a show and a close posted
        // from one worker thread with equal zero delay run on the main thread in the order they
        // were issued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity ctx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(ctx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.closeLoadingProgress(ctx);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message,
                                  final android.content.DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message,
                                  final android.content.DialogInterface.OnClickListener confirmListener,
                                  final android.content.DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message,
                                     final android.content.DialogInterface.OnClickListener confirmListener,
                                     final android.content.DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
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
                    LockListActivity_.super.closeWarningDialog();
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
                    LockListActivity_.super.showPageErrorFragment();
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
                    LockListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // From a background thread this returns before the superclass finish logic has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LockListActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void showLockStatus(final String status) {
        // Unlike the overrides above, this always posts, even from the main thread, so the status
        // appears on a later pass of the main message loop, after the current task ends.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LockListActivity_.super.showLockStatus(status);
            }
        }, 0L);
    }

    @Override
    void setupPager() {
        // Also always posted: if called from main-thread code such as initViews, the pager is set
        // up only after that code returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LockListActivity_.super.setupPager();
            }
        }, 0L);
    }

    /**
     * Fluent builder whose intent targets LockListActivity_; startForResult chooses its launcher
     * by which of fragment and supportFragment is non-null.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Prefers the support fragment, then the platform fragment, so the result goes to that
         * fragment's onActivityResult; the support-fragment path passes no options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Falls back to the builder's context, which must be an Activity for a result to
                // come back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so this is a plain start and
                    // requestCode is dropped.
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the same context so callers can chain follow-up calls
            // such as transition animations.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            super(context, LockListActivity_.class);
        }

    }

}
