/*
 * Wraps LayoutDetailActivity so that its fields and views are set up at creation and its UI calls
 * always reach the main thread. onCreate makes this activity's own OnViewChangedNotifier the
 * current one while initDependencies and the parent's onCreate run, then restores the previous
 * notifier and inflates activity_layout_detail. Every setContentView overload then notifies this
 * notifier, which calls back onViewChanged to bind the title view and run initViews. Each
 * overridden progress, toast, dialog and error-page method calls the parent's version directly on
 * the main thread and posts it through UiThreadExecutor from any other thread. IntentBuilder_
 * decides how the activity is launched for a result.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutDetailActivity_
    extends LayoutDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this object is the current notifier are called when the
     * setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be put back once
        // super.onCreate returns; otherwise registrations made later by other objects would attach
        // to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate so that the listener is registered and app is already
        // assigned by the time the parent's code runs.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, which still works because the overloads
        // notify the onViewChangedNotifier_ field directly rather than the current static
        // notifier.
        setContentView(R.layout.activity_layout_detail);
    }

    private void initDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every call, so views are looked up again and initViews runs again each time
        // content is set, not just the first time.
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
        // The cast is unchecked here; a view of the wrong type fails with ClassCastException at
        // the caller's explicit cast, such as the PaTitleView cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the inflated layout has no view with this id, mPaTitleView becomes null; initViews is
        // called only after the field is assigned so it can use it.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initViews();
    }

    /**
     * Builds an Intent aimed at LayoutDetailActivity_ and decides how to start it, depending on
     * which of the two fragment fields or the context is present.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LayoutDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment first, then platform fragment, then an Activity
            // context; the result goes to whichever of these started the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no way to receive a result, so here the activity is
                        // only started and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Passes LayoutDetailActivity_.class to ActivityIntentBuilder so that the built intent
         * targets this subclass and not the plain parent.
         */
        protected IntentBuilder_(Context context) {
            super(context, LayoutDetailActivity_.class);
        }

    }

    /**
     * Same thread test as every UI override below: on the main thread the parent runs at once,
     * otherwise the call is posted and this method returns before the parent's code has run.
     */
    @Override
    public void showHouseLoadingProgress(final int message, final String... wait) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(message, wait);
        } else {
            {
                // The empty id and 0 delay post the task to run on the main thread as soon as
                // possible; the caller's varargs array is captured as the same object, so changes
                // made to it before the task runs are seen by the parent.
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        // The qualified LayoutDetailActivity_.super is needed inside the anonymous
                        // Runnable; it calls the parent's implementation directly, so the call is
                        // not sent back through this override.
                        LayoutDetailActivity_.super.showHouseLoadingProgress(message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * The view and visibility are captured as final so the posted task applies the same values
     * even when the calling thread moves on.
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
                        LayoutDetailActivity_.super.renderViewVisble(view, visible);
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
                        LayoutDetailActivity_.super.showLoadingProgress(message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * The Activity passed in is used as given, on the main thread, whether or not it is this
     * activity.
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
                        LayoutDetailActivity_.super.showLoadingHouseProgress(context);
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
                        LayoutDetailActivity_.super.showLoadingProgress(context, message, wait);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Closing also goes through the thread check, so a close posted from a background thread runs
     * after any show that was posted earlier through the same main-thread queue.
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
                        LayoutDetailActivity_.super.closeLoadingProgress();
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
                        LayoutDetailActivity_.super.closeLoadingProgress(context);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutDetailActivity_.super.showToast(text, duration);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Dialogs must be created on the main thread; a background caller gets the dialog later, and
     * its listener is called on the main thread as the dialog delivers clicks.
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
                        LayoutDetailActivity_.super.showWarningDialog(title, message, listener);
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
                        LayoutDetailActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                    }

                }
                , 0);
            }
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutDetailActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Posted from a background thread, this close runs only after any show posted before it.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        LayoutDetailActivity_.super.closeWarningDialog();
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Showing or closing the error page from a worker thread is deferred to the main thread in the
     * same way as the dialogs.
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
                        LayoutDetailActivity_.super.showPageErrorFragment();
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
                        LayoutDetailActivity_.super.closePageErrorFragment();
                    }

                }
                , 0);
            }
        }
    }

    /**
     * Even this completion hook is routed to the main thread, so the parent's code can touch views
     * whichever thread finishes the work.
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
                        LayoutDetailActivity_.super.onUiFinish();
                    }

                }
                , 0);
            }
        }
    }

}
