/*
 * Extends the login screen with view binding, a navigation route and main-thread dispatch for its
 * UI helpers. onCreate first makes this instance's notifier the current one. It then registers the
 * activity as a listener, sets app, runs the parent onCreate, restores the previous notifier and
 * inflates the login layout. Each setContentView call fires onViewChanged, which binds the title
 * view and calls initViews. The dialog, toast, progress, error-page and finish helpers run the
 * parent method at once on the main thread and post it to UiThreadExecutor from any other thread,
 * while IntentBuilder_ builds the launch intent and chooses what starts it.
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

import com.alibaba.android.arouter.facade.annotation.Route;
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
 * Registers this class with ARouter under /userCenter/login, so navigating by that path opens this
 * subclass and the view binding below runs for it.
 */
@Route(path = "/userCenter/login")
public final class LoginActivity_
        extends LoginActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose listener, this activity, is told each time a content view is
     * set; it is the static current notifier only during the setup at the start of onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before the listener is registered, because registration goes to
        // whichever notifier is current; registering first would attach this activity to the
        // previous notifier instead of its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAppAndListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so registrations made later elsewhere are not added to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated only after the parent onCreate, so mPaTitleView is not bound from
        // this layout while the parent onCreate runs; it and initViews are ready once this method
        // returns.
        setContentView(R.layout.activity_new_login);
    }

    private void initAppAndListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate, so the parent onCreate can already read it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the parent sets the view, so each later setContentView
        // call re-binds the fields and runs initViews again, not just the first one.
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

    /**
     * Static way to launch this screen; the builder targets LoginActivity_, so the binding in this
     * class runs on the new instance.
     */
    public static  LoginActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is not checked here, so a view of the wrong type fails with ClassCastException
        // at the assignment in onViewChanged rather than in this method.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // When the current layout has no view with this id, findViewById returns null and
        // initViews runs with mPaTitleView null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int text, final String... params) {
        // Pattern for every helper below: on the main thread the parent method runs before this
        // call returns; from any other thread it is posted with zero delay, so the caller returns
        // first. The params array is captured as passed, so changes the caller makes to it before
        // the task runs are seen.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showHouseLoadingProgress(text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showHouseLoadingProgress(text, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int text, final String... params) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingProgress(text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showLoadingProgress(text, params);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int text, final String... params) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingProgress(act, text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showLoadingProgress(act, text, params);
                }
            }, 0L);
        }
    }

    /**
     * A close made on the main thread runs at once, so it can run before a show that another
     * thread posted earlier and that is still waiting in the queue.
     */
    @Override
    public void closeLoadingProgress() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.closeLoadingProgress(act);
                }
            }, 0L);
        }
    }

    /**
     * When posted from a background thread, the toast appears only once the main thread reaches
     * the task, not when this method returns.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String message, final String confirmButtonText, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener confirmListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialogHaj(message, confirmButtonText, cancelListener, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showWarningDialogHaj(message, confirmButtonText, cancelListener, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Off the main thread the parent onUiFinish runs after this method returns, so code following
     * the call cannot assume it has already happened.
     */
    @Override
    public void onUiFinish() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoginActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        /**
         * At most one launch source is used; startForResult checks supportFragment first, then
         * fragment, and only then the context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // On this path the call passes no options, so lastOptions is not applied when a
                // support fragment launches the screen.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result; any other context falls back
                    // to a plain startActivity, and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever component actually
            // started the intent.
            return new PostActivityStarter(context);
        }

    }

}
