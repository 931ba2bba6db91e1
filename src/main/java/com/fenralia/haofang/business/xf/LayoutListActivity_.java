/*
 * Wraps LayoutListActivity: at creation it sets up its dependencies, binds the title bar, view
 * pager, tab strip and error layout from activity_layout_list, and forces UI calls onto the main
 * thread. onCreate makes this activity's own OnViewChangedNotifier current while initDependencies
 * and the parent's onCreate run, restores the previous one, then sets the content view. Each
 * setContentView overload notifies the listener, and onViewChanged binds the four views and then
 * calls initViews. The progress, toast, dialog, error-page, onUiFinish and initUiSafe overrides
 * call the parent directly on the main thread and post it through UiThreadExecutor otherwise.
 * IntentBuilder_ picks the component that launches the activity for a result.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutListActivity_
    extends LayoutListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this object is the current notifier receive the
     * notifications sent by the setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be restored after the parent's onCreate;
        // leaving this one installed would send unrelated later registrations to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first so that this listener is registered and app is assigned before any of the
        // parent's onCreate code runs.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; notification still reaches this activity because the overloads
        // call the onViewChangedNotifier_ field directly.
        setContentView(R.layout.activity_layout_list);
    }

    private void initDependencies(Bundle savedInstanceState) {
        // At this point the current notifier is onViewChangedNotifier_, installed by onCreate, so
        // this activity listens to its own content changes.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every call, so a second setContentView rebinds all four fields and runs
        // initViews again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked generic cast is checked only at the caller's explicit cast; a view of
        // another type throws ClassCastException in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Each lookup yields null if its id is missing from the inflated layout; initViews runs
        // only after all four fields are assigned.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.layout_list));
        tabStrip = ((PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.layout_types_psts));
        pageDataErrorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl));
        // Because initViews follows the bindings, it can rely on viewPager, tabStrip and
        // pageDataErrorLayout being looked up from the current content.
        initViews();
    }

    /**
     * Builds an Intent aimed at LayoutListActivity_ and chooses which component starts it for a
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LayoutListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then platform fragment, then an Activity
            // context, and the result is delivered to whichever one started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot get a result back, so it just
                        // starts the activity and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passing LayoutListActivity_.class makes the intent start this subclass, so the
            // notifier setup and thread checks take effect.
            super(context, LayoutListActivity_.class);
        }

    }

    /**
     * On the main thread the parent method runs immediately; from any other thread it is posted
     * and this method returns before the parent's code has run.
     */
    @Override
    public void showHouseLoadingProgress(final int message, final String... wait) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(message, wait);
        } else {
            {
                // The empty id and zero delay queue the task for the main thread without waiting;
                // the varargs array is captured as the same object the caller passed.
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        // The qualified super call reaches the parent's implementation from inside
                        // the anonymous Runnable, so the call does not loop back through this
                        // override.
                        LayoutListActivity_.super.showHouseLoadingProgress(message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * The view and visibility value are captured as final, so the posted task applies exactly what
     * the caller passed.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.renderViewVisble(view, visible);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void showLoadingProgress(final int message, final String... wait) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(message, wait);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showLoadingProgress(message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * The Activity argument is forwarded unchanged, so the parent may show progress on an Activity
     * other than this one.
     */
    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showLoadingHouseProgress(context);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int message, final String... wait) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, message, wait);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showLoadingProgress(context, message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * A close posted from a background thread runs after any show that was posted earlier, because
     * both go through the main thread's queue.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.closeLoadingProgress();
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.closeLoadingProgress(context);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * A toast requested from a worker thread shows only once the main thread reaches the posted
     * task.
     */
    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showToast(text, duration);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Dialog creation is moved to the main thread, so a background caller's listener is also
     * called on the main thread when the dialog delivers a click.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showWarningDialog(title, message, listener);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Same dispatch as showWarningDialog, with both click listeners captured for the posted task.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.closeWarningDialog();
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Showing the error page from a worker thread is deferred to the main thread, like
     * closePageErrorFragment below.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.showPageErrorFragment();
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.closePageErrorFragment();
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Completion handling is sent to the main thread, so the parent may update views whichever
     * thread finished the work.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.onUiFinish();
                    }

                }
                , 0);
            }
        }
    }

    /**
     * The override is package-private like the parent method it replaces, which is possible only
     * because both classes share a package; callers on any thread end up running the parent's
     * initUiSafe on the main thread.
     */
    @Override
    void initUiSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initUiSafe();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutListActivity_.super.initUiSafe();
                    }

                }
                , 0);
            }
        }
    }

}
