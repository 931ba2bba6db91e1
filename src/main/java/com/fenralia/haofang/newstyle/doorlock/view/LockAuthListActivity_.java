/*
 * Binds and injects for LockAuthListActivity and moves its UI helper calls onto the main thread.
 * onCreate installs this instance's notifier, injects the app object, runs the parent onCreate,
 * restores the notifier, and then sets the layout. Each setContentView variant fires
 * onViewChanged, which assigns the view fields and calls setupViews. The helper overrides run
 * directly on the main thread and otherwise post the same call through UiThreadExecutor.
 * IntentBuilder_ starts this activity for a result from a fragment or a context.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Extends the activity so its view fields and the app object are filled in before any of its setup
 * code runs.
 */
public final class LockAuthListActivity_ extends LockAuthListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * A notifier per instance, so listeners registered during this activity's onCreate do not leak
     * into another activity's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call in injectFields land on this
        // instance's notifier. The notifier that was installed before is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and before setContentView, so app is set by the time
        // setupViews uses app.getUserId() and app.getToken().
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the intent extras are already read when onViewChanged
        // triggers setupViews.
        setContentView(R.layout.activity_lock_auth_list_scroll);
    }

    /**
     * Registers this activity for view-change callbacks and assigns the shared app instance to the
     * inherited app field.
     */
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every setContentView variant notifies, so any later call rebinds the view fields and runs
     * setupViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same rebinding as the int variant, for a view with layout params.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same rebinding as the other variants, for a plain view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked. A view of the wrong type fails with ClassCastException at the field
     * assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns every view field, including the inherited mPaTitleView, before setupViews, so setup
     * code sees bound views. A field stays null if its id is absent from the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        this.helpLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_lock_auth_list_help_ll));
        this.helpText = ((TextView) hasViews.internalFindViewById(R.id.activity_lock_auth_list_help_text));
        this.authButton = ((TextView) hasViews.internalFindViewById(R.id.activity_lock_auth_list_button));
        this.authRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.activity_lock_auth_recyclerview));
        this.emptyLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.activity_lock_auth_list_empty_rl));
        this.listLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_lock_auth_list_ll));
        this.toolbarView = ((RelativeLayout) hasViews.internalFindViewById(R.id.toolbar_define_view));
        setupViews();
    }

    /**
     * This pattern repeats in every helper below. On the main thread the parent method runs at
     * once; otherwise it is posted through UiThreadExecutor.runTask with an empty id and zero
     * delay. In the posted case the call returns before the work runs.
     */
    @Override
    public void showHouseLoadingProgress(final int _resId, final String... _resTimeId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(_resId, _resTimeId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showHouseLoadingProgress(_resId, _resTimeId);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread dispatch for showing a view with a resource id.
     */
    @Override
    public void renderViewVisble(final View _view, final int _resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(_view, _resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.renderViewVisble(_view, _resId);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch; the varargs array is captured as is for the posted call.
     */
    @Override
    public void showLoadingProgress(final int _resId, final String... _resTimeId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(_resId, _resTimeId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showLoadingProgress(_resId, _resTimeId);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the house-loading progress tied to the given activity.
     */
    @Override
    public void showLoadingHouseProgress(final Activity _activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(_activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showLoadingHouseProgress(_activity);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the overload that takes an activity, a resource id and varargs.
     */
    @Override
    public void showLoadingProgress(final Activity _activity, final int _resId, final String... _resTimeId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(_activity, _resId, _resTimeId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showLoadingProgress(_activity, _resId, _resTimeId);
                }
            }, 0L);
        }
    }

    /**
     * The onFinal callback in loadLockAuthList calls this override. The progress closes on the
     * main thread from whichever thread the callback uses.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for closing the progress of the given activity.
     */
    @Override
    public void closeLoadingProgress(final Activity _activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(_activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.closeLoadingProgress(_activity);
                }
            }, 0L);
        }
    }

    /**
     * Message and duration are final so the posted runnable shows the same toast later.
     */
    @Override
    public void showToast(final String _msg, final int _duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(_msg, _duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showToast(_msg, _duration);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for a warning dialog with a confirm listener only.
     */
    @Override
    public void showWarningDialog(final String _title, final String _msg, final DialogInterface.OnClickListener _confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(_title, _msg, _confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showWarningDialog(_title, _msg, _confirmListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for a warning dialog with both confirm and cancel listeners.
     */
    @Override
    public void showWarningDialog(final String _title, final String _msg, final DialogInterface.OnClickListener _confirmListener, final DialogInterface.OnClickListener _cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(_title, _msg, _confirmListener, _cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showWarningDialog(_title, _msg, _confirmListener, _cancelListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the showWarningDialogHaj variant with both listeners.
     */
    @Override
    public void showWarningDialogHaj(final String _title, final String _msg, final DialogInterface.OnClickListener _confirmListener, final DialogInterface.OnClickListener _cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(_title, _msg, _confirmListener, _cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showWarningDialogHaj(_title, _msg, _confirmListener, _cancelListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for closing the warning dialog.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for showing the page error fragment.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for closing the page error fragment.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for onUiFinish.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthListActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent that targets LockAuthListActivity_ and starts it for a result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<LockAuthListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The target class is fixed here; the context is used when neither fragment field is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, LockAuthListActivity_.class);
        }

        /**
         * Precedence is the support fragment first, then the framework fragment, then the context.
         * Only the framework fragment path and the Activity path pass lastOptions along with the
         * request.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive results, so the request
                    // code is dropped and a plain start is made.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned in every branch, wrapping the same context.
            return new PostActivityStarter(context);
        }

    }

}
