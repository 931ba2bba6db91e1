/*
 * Extends ChooseLoanOptionsActivity to bind its RecyclerView and title from the choose-options
 * layout and to move its dialog, toast and progress calls onto the main thread. onCreate swaps in
 * this instance's OnViewChangedNotifier while init_ registers the activity and the parent onCreate
 * runs, then restores the old notifier and sets the layout. Setting the layout notifies, and
 * onViewChanged assigns the two views before calling setupViews, which reads the static bank list
 * stored by start(). Each UI override calls the parent immediately on the main thread and posts
 * the call otherwise. IntentBuilder_ launches this activity for a result from a fragment, an
 * activity or a plain context.
 */
package com.fenralia.haofang.business.mortgageloans;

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
 * HasViews supplies view lookup to the notifier, and OnViewChangedListener receives the callback
 * once a content view is in place.
 */
public final class ChooseLoanOptionsActivity_
    extends ChooseLoanOptionsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity as a listener, so a notification from it never reaches another
     * screen's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be restored; until then any listener
        // registration goes to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while this instance's notifier is current, and before any
        // content view exists, so the views are not yet bound during it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and setupViews before returning; the static bank list is read at
        // this moment, not when start() was called.
        setContentView(R.layout.activity_choose_loan_options);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before super.onCreate, so app is already set for anything that runs during the
        // parent onCreate and for setupViews later.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the parent sets the content, so setting content again
        // creates a new adapter through setupViews.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another class fails at the caller's assignment, and an
        // unknown ID returns null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Assigned without a null check, so setupViews needs the layout to contain this ID or it
        // fails when configuring the list.
        optionsListView = ((RecyclerView) hasViews.internalFindViewById(R.id.id_choose_options_listview));
        // Runs last, after both fields are bound, since setupViews uses optionsListView directly.
        setupViews();
    }

    // The UI methods below run directly on the main thread and are posted to it otherwise
    @Override
    public void showHouseLoadingProgress(final int message, final String... msgExtra) {
        // When the caller is already on the main looper's thread, the parent method runs
        // synchronously with no posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(message, msgExtra);
        } else {
            // Other threads post the call with an empty ID and no delay; this method returns at
            // once and the parent runs later on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // ChooseLoanOptionsActivity_.super reaches the parent implementation from
                    // inside the anonymous Runnable.
                    ChooseLoanOptionsActivity_.super.showHouseLoadingProgress(message, msgExtra);
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.renderViewVisble(view, visibility);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int message, final String... msgExtra) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(message, msgExtra);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showLoadingProgress(message, msgExtra);
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.showLoadingHouseProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int message, final String... msgExtra) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, message, msgExtra);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showLoadingProgress(activity, message, msgExtra);
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.closeLoadingProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A toast requested on the main thread appears during this call; from a background
            // thread it appears only when the posted task runs.
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showToast(msg, duration);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showWarningDialog(title, content, listener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onOk, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onOk, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showWarningDialog(title, content, onOk, onCancel);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onOk, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, onOk, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.showWarningDialogHaj(title, content, onOk, onCancel);
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.closeWarningDialog();
                }
            }
            , 0);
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
                    ChooseLoanOptionsActivity_.super.showPageErrorFragment();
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
                    ChooseLoanOptionsActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // Finish handling follows the same split, so a background caller must not assume it is
        // complete when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChooseLoanOptionsActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * Builder for an Intent aimed at this class; start() in the parent class builds its own Intent
     * and does not use this builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseLoanOptionsActivity_.IntentBuilder_>
    {

        /**
         * When neither fragment field is set, startForResult falls back to the builder's context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, ChooseLoanOptionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, and only after both
            // the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context goes through ActivityCompat, so the request code comes
                    // back with the result.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start, and the request
                        // code has no effect.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context regardless of which branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
