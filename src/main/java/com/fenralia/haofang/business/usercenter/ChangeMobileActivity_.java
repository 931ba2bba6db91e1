/*
 * Extends ChangeMobileActivity so its title view is bound from the layout and its UI helper
 * methods execute on the main thread. onCreate sets the layout, and the content-view change
 * notifies onViewChanged, which binds mPaTitleView and then calls setupViews to set the titles and
 * the first page. Each helper override runs the superclass body directly when called on the main
 * thread and otherwise posts it to UiThreadExecutor. IntentBuilder_ starts this subclass from a
 * fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;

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
 * Final; only this class, not ChangeMobileActivity, gets the title binding and the setupViews
 * call.
 */
public final class ChangeMobileActivity_
    extends ChangeMobileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; it notifies only the listener registered while it was the current
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers into it, keeping the old one to
        // restore once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below notifies onViewChanged, so setupViews and the first fragment happen
        // during this call.
        setContentView(R.layout.activity_change_mobile);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the app field from the App_ singleton.
        app = App_.getInstance();
    }

    /**
     * Each setContentView variant ends by notifying, so any new content view rebinds the title and
     * reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the assigned type decides it, so an id of another view class fails with
        // ClassCastException at the caller.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the title view is bound; a layout without this id leaves mPaTitleView null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Called after binding; its check on fl_content means a rerun does not stack a second page
        // 0 over a fragment that is already there.
        setupViews();
    }

    /**
     * On the main thread the superclass runs at once and is finished on return; from any other
     * thread it is posted with zero delay and runs later.
     */
    @Override
    public void showHouseLoadingProgress(final int textResId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(textResId, stringArgs);
        } else {
            // The Runnable captures the final arguments, so the varargs array is the same object
            // the caller passed.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showHouseLoadingProgress(textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * view and visibility pass through unchanged; a worker thread's change lands when the main
     * thread reaches the posted task.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.renderViewVisble(view, visibility);
                }

            }
            , 0);
        }
    }

    /**
     * Both showLoadingProgress overloads use the same rule, letting fragment pages show progress
     * from worker threads.
     */
    @Override
    public void showLoadingProgress(final int textResId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(textResId, stringArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showLoadingProgress(textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * The activity argument is captured as given and handed to the superclass untouched.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int textResId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, textResId, stringArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showLoadingProgress(activity, textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * Calls posted from one worker thread run in the order they were made, so a show then close
     * stays in that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    /**
     * Closing for a given activity is routed like the no-argument close.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    /**
     * A toast asked for on a worker thread is still shown on the main thread, with the same
     * message and duration.
     */
    @Override
    public void showToast(final String message, final int durationLong) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, durationLong);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showToast(message, durationLong);
                }

            }
            , 0);
        }
    }

    /**
     * Listeners are handed on as they are; when posted, they can fire only after the dialog
     * appears later on the main thread.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showWarningDialog(title, message, okListener);
                }

            }
            , 0);
        }
    }

    /**
     * Adds a cancel listener to the three-argument form; threading is unchanged.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showWarningDialog(title, message, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    /**
     * Same routing as showWarningDialog, for the Haj variant.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showWarningDialogHaj(title, message, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    /**
     * A close queued from a worker thread acts on whatever dialog is open when it runs.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.closeWarningDialog();
                }

            }
            , 0);
        }
    }

    /**
     * Page-error fragment changes are routed to the main thread, as fragment transactions must be.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.showPageErrorFragment();
                }

            }
            , 0);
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
                    ChangeMobileActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    /**
     * Lets background work signal completion while the superclass acts on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChangeMobileActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Starts this subclass; its setters come from ActivityIntentBuilder and return IntentBuilder_
     * through the self type parameter.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeMobileActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then an Activity
            // context; the support path omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nothing to deliver a result to, so
                        // requestCode is dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller make follow-up calls against the same context after the start.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Aims the intent at ChangeMobileActivity_, so the started screen gets the title
            // binding and the main-thread routing.
            super(context, ChangeMobileActivity_.class);
        }

    }

}
