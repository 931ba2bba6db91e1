/*
 * Subclass that launches and binds FangshiRecordActivity and keeps its UI helpers on the main
 * thread. onCreate registers this activity with a private notifier, then inflates the layout. Each
 * setContentView call fires the notifier, and onViewChanged looks up the views by id and runs
 * setupTabs. Every BaseActivity UI helper is overridden: it runs at once on the main thread and is
 * posted there from any other thread. IntentBuilder_ builds the launch intent and picks who starts
 * it.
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

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.calculator.ClickTabLayout;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FangshiRecordActivity_
    extends FangshiRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers. It is fired after every setContentView variant, so
     * the views are bound again each time content is replaced.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one, so registerOnViewChangedListener in init_ attaches
        // to it. The earlier notifier is restored right after super.onCreate, so later
        // registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated only after super.onCreate returns, so the base class setup is done before
        // onViewChanged binds views and calls setupTabs.
        setContentView(R.layout.activity_fangshi_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so app is already non-null while the base onCreate and
        // setupTabs run.
        app = App_.getInstance();
    }

    /**
     * Each setContentView variant notifies after inflating. A second call binds the views again
     * and runs setupTabs again, which builds new fragments and a new adapter.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked cast: the caller's declared type must match the view's real class, or a
     * ClassCastException is thrown where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * All three fields must be assigned before setupTabs, which dereferences tabLayout and
     * viewPager. A missing id gives null for that field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        tabLayout = ((ClickTabLayout) hasViews.internalFindViewById(R.id.fs_record_tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.fs_record_viewpager));
        setupTabs();
    }

    /**
     * Same pattern as the helpers below. On the main thread the base method runs at once.
     * Otherwise a Runnable is queued through UiThreadExecutor with an empty id and 0 delay, so the
     * caller returns before the UI work happens. The tags array is captured by reference, so
     * changes made to it before the task runs are seen.
     */
    @Override
    public void showHouseLoadingProgress(final int messageResource, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageResource, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Outer.super reaches the base implementation directly, since run already
                    // executes on the main thread.
                    FangshiRecordActivity_.super.showHouseLoadingProgress(messageResource, tags);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageResource, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageResource, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showLoadingProgress(messageResource, tags);
                }
            }, 0);
        }
    }

    /**
     * The activity argument is captured and used on the main thread only when the queued task
     * runs, not when the call is made.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageResource, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageResource, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showLoadingProgress(activity, messageResource, tags);
                }
            }, 0);
        }
    }

    /**
     * A direct call on the main thread runs at once. It can run ahead of a show request that a
     * worker thread posted earlier and that is still queued.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.closeLoadingProgress();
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
                    FangshiRecordActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String messages, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(messages, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showToast(messages, duration);
                }
            }, 0);
        }
    }

    /**
     * The listener is captured unchanged. Which thread its callback runs on depends on the base
     * dialog, not on this wrapper.
     */
    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, title, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showWarningDialog(msg, title, listener);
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
                    FangshiRecordActivity_.super.showWarningDialog(msg, title, listener, listener2);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String msg, final String title, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, title, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.showWarningDialogHaj(msg, title, listener, listener2);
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
                    FangshiRecordActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    FangshiRecordActivity_.super.showPageErrorFragment();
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
                    FangshiRecordActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Posted from a worker thread, the base onUiFinish runs only once the main looper reaches the
     * queued task.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FangshiRecordActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent that targets this activity. startForResult picks the launcher in a fixed
     * order: support fragment, then framework fragment, then an Activity context, then a plain
     * startActivity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FangshiRecordActivity_.IntentBuilder_>
    {

        /**
         * When set, supportFragment wins over fragment, so the result comes back to that support
         * fragment.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Context comes from the caller and the target class is this activity. startForResult
         * reaches context whenever no fragment is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, FangshiRecordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This branch passes no options bundle, so lastOptions is not applied when a
                // support fragment launches.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and only lastOptions is passed.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the same context. Callers can chain a transition
            // animation after the launch.
            return new PostActivityStarter(context);
        }

    }

}
