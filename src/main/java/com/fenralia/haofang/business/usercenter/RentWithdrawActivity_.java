/*
 * Extends RentWithdrawActivity so that its views are bound, its app field is set and its UI calls
 * run on the main thread. onCreate installs a private view-change notifier and registers this
 * activity on it. It then runs super.onCreate and restores the previous notifier before
 * setContentView, so the later notifyViewChanged reaches onViewChanged, which looks up the title
 * view and then calls setupViews. The inherited dialog, toast, progress and error-page methods run
 * directly on the main looper and are posted through UiThreadExecutor from any other thread, while
 * onCardSelected and onVerifyTokenReceived are always posted. The nested IntentBuilder_ starts
 * this activity for a result from a fragment, an activity or a plain context.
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

public final class RentWithdrawActivity_ extends RentWithdrawActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance: it holds the listener registered during onCreate and is fired
     * each time a content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the registration in injectViewsAndApp lands on
        // it; the notifier it replaces is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so the inherited app field is already assigned when the
        // parent's onCreate code runs.
        injectViewsAndApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so later registrations from other components do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged and so onViewChanged; the title view lookup
        // and setupViews therefore happen here, not during super.onCreate.
        setContentView(R.layout.activity_rent_withdraw);
    }

    private void injectViewsAndApp(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is viewChangedNotifier only because
        // onCreate swapped it in first; moving this after the restore would mean onViewChanged
        // never runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each setContentView overload notifies only after the parent has installed the view, so
     * calling any of them again repeats the view lookup and re-runs setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Because of erasure the cast to T is unchecked here; a view of the wrong type only fails
        // at the caller's explicit cast, as in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null if the current layout has no R.id.layout_pa_title, and
        // mPaTitleView is then null when setupViews runs.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Runs after the lookup so setupViews can rely on mPaTitleView being assigned.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int msgId, final String... args) {
        // On the main looper the parent runs synchronously. From any other thread the work is
        // posted with an empty id and zero delay, so the caller returns before anything is shown.
        // The overrides below repeat this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msgId, args);
        } else {
            // args is the same array object the caller passed, and the posted task reads it later,
            // so changes made to that array before the task runs are seen.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the parent from inside the anonymous
                    // Runnable; a plain call would re-enter this override.
                    RentWithdrawActivity_.super.showHouseLoadingProgress(msgId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int msgId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showLoadingProgress(msgId, args);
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
                    RentWithdrawActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msgId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msgId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showLoadingProgress(activity, msgId, args);
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread the close happens later, so code that checks the progress
     * state right after this call may still find it open.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.closeLoadingProgress();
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
                    RentWithdrawActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showToast(msg, length);
                }
            }, 0L);
        }
    }

    /**
     * Both listeners are handed to the parent unchanged; in the posted case the dialog and its
     * listeners only exist once the task has run on the main thread.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showWarningDialog(title, message, confirmClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showWarningDialog(title, message, confirmClickListener, cancelClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentWithdrawActivity_.super.showWarningDialogHaj(title, message, confirmClickListener, cancelClickListener);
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
                    RentWithdrawActivity_.super.closeWarningDialog();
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
                    RentWithdrawActivity_.super.showPageErrorFragment();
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
                    RentWithdrawActivity_.super.closePageErrorFragment();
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
                    RentWithdrawActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Unlike the methods above, there is no thread check: the parent's onCardSelected always runs
     * on a later main-loop turn, even when called from the main thread, and never inside the
     * caller's stack.
     */
    @Override
    void onCardSelected(final int position, final long id) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RentWithdrawActivity_.super.onCardSelected(position, id);
            }
        }, 0L);
    }

    @Override
    void onVerifyTokenReceived(final String sToken) {
        // Always posted as well; sToken is captured and reaches the parent handler later, on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RentWithdrawActivity_.super.onVerifyTokenReceived(sToken);
            }
        }, 0L);
    }

    /**
     * Builds an Intent that targets RentWithdrawActivity_; the constructor is protected, so
     * instances are created from this class or its package.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Both fragment fields are only read in startForResult; when one is set, that fragment
         * becomes the starter and receives the result.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, then platform fragment, then the context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity context can receive a result, so any other context falls
                // through to a plain startActivity and requestCode is not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned whichever branch ran, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Binds the builder to the concrete RentWithdrawActivity_ class, so the launched
            // screen gets the view binding and main-thread routing above.
            super(context, RentWithdrawActivity_.class);
        }

    }

}
