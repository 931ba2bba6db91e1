/*
 * Runs the set-lock-password screen as a subclass of SetLockPassWordActivity that binds its views,
 * wires click handlers and forces a set of UI methods onto the main thread. onCreate makes this
 * instance's OnViewChangedNotifier the current one, registers this activity with it and fetches
 * the App_ instance, then restores the previous notifier and sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up the views, attach listeners
 * and finally call setupViews. The nested IntentBuilder_ builds intents for this activity and
 * picks how to launch it for a result.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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
 * Registers this activity with ARouter under this path, so it can be opened by route string as
 * well as by class.
 */
@Route(path = "/apartment/setPassword")
public final class SetLockPassWordActivity_
    extends SetLockPassWordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is the current notifier are called each
     * time setContentView runs on this activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that the registration in init_ lands
        // here rather than on whatever notifier was current; the old one is kept so it can be
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so the app field is already set when the superclass's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations made elsewhere after this point do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after registration, so the overridden setContentView below triggers onViewChanged
        // once the layout is inflated; calling it before init_ would find no listener registered
        // and leave every view field unbound.
        setContentView(R.layout.activity_setlock_password1);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as a listener on the notifier that is current at this moment, which
        // onCreate has set to viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView, so the lookups in onViewChanged see the new
        // view hierarchy; the other two overloads keep the same order.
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
        // Unchecked cast to the caller's type; a missing id gives null from findViewById, and a
        // view of the wrong type fails with ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each view field by id from the current layout; these casts throw if the layout
        // holds a view of another type under that id.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        passwordEditText = (LockEyeIconEditText) hasViews.internalFindViewById(R.id.act_lock_edit_pay_password);
        backButton = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_back);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_lock_tittle);
        nextButton = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_lock_next);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        {
            // The help and reset views are optional: a null lookup just skips attaching the
            // listener instead of failing.
            View view = hasViews.internalFindViewById(R.id.act_lock_pay_help);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The trace engine's enter and exit calls bracket the handler so the click
                        // is recorded around showHelp.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        {
                            SetLockPassWordActivity_.this.showHelp();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.back_pay_pwd);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        {
                            // Clicking the view with id back_pay_pwd calls onResetPasswordClick,
                            // traced the same way as the help click.
                            SetLockPassWordActivity_.this.onResetPasswordClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        // Runs last so every field above is bound and both listeners are attached before
        // setupViews uses them.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int progressCode, final String... param_array_var) {
        // On the main thread the superclass method runs at once and synchronously; on any other
        // thread it is queued to the UI thread with zero delay and this call returns before it
        // runs. The parameters are final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progressCode, param_array_var);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Calls the superclass implementation directly; calling the overriding method
                    // here would only repeat the thread check.
                    SetLockPassWordActivity_.super.showHouseLoadingProgress(progressCode, param_array_var);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        // Same main-thread dispatch for visibility changes, since views may only be touched on the
        // UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.renderViewVisble(view, visibility);
                }

            }, 0);
        }
    }

    /**
     * This override and each one below up to startResetPayPasswordActivity use the same check: a
     * direct call on the main thread, otherwise a zero-delay post to it.
     */
    @Override
    public void showLoadingProgress(final int progressCode, final String... param_array_var) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progressCode, param_array_var);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showLoadingProgress(progressCode, param_array_var);
                }

            }, 0);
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
                    SetLockPassWordActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int progressCode, final String... param_array_var) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, progressCode, param_array_var);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showLoadingProgress(activity, progressCode, param_array_var);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close requested from a background thread has not happened when this returns; code that
        // checks the progress state right afterwards may still see it showing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.closeLoadingProgress();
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
                    SetLockPassWordActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showToast(text, duration);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener onClickListener) {
        // The click listener is handed through unchanged; only the call that builds and shows the
        // dialog is moved to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showWarningDialog(title, text, onClickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener onPostiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, onPostiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showWarningDialog(title, text, onPostiveClickListener, onNegativeClickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String text, final DialogInterface.OnClickListener onPostiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, text, onPostiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.showWarningDialogHaj(title, text, onPostiveClickListener, onNegativeClickListener);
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
                    SetLockPassWordActivity_.super.closeWarningDialog();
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
                    SetLockPassWordActivity_.super.showPageErrorFragment();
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
                    SetLockPassWordActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // May be called from a worker thread; the superclass's finish handling still runs on the
        // UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    protected void startResetPayPasswordActivity() {
        // Starting the reset activity is routed through the main thread as well, so a background
        // caller does not launch it directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startResetPayPasswordActivity();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SetLockPassWordActivity_.super.startResetPayPasswordActivity();
                }

            }, 0);
        }
    }

    /**
     * Fluent builder for intents that open this activity; ActivityIntentBuilder supplies the
     * intent, context and options used below.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetLockPassWordActivity_.IntentBuilder_>
    {

        /**
         * When non-null, the launch goes through this fragment so its onActivityResult receives
         * the result; it takes precedence over fragment_.
         */
        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        protected IntentBuilder_(Context context) {
            // Takes the context from whatever creates the builder and targets this activity.
            super(context, SetLockPassWordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context,
            // else a plain startActivity.
            if (supportFragment_!= null) {
                // This branch passes only the intent and request code; lastOptions is not used
                // here.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context gets the result in its own onActivityResult;
                        // ActivityCompat handles passing the options bundle across API levels.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context whichever branch did the launch.
            return new PostActivityStarter(context);
        }

    }

}
