/*
 * Generated subclass that binds SetLockPassWordActivity2 at runtime and registers it for the
 * "/apartment/setPassword2" route that the first step navigates to. onCreate registers this object
 * with its own view-change notifier; each setContentView call then fires onViewChanged, which
 * looks up every view field by id, attaches the help and eye click handlers, and runs setupViews.
 * The UI helper overrides let code on any thread call them: the parent method runs directly on the
 * main thread and is posted there otherwise. The nested builder starts the activity from a context
 * or fragment, for a result when it can.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview.GridPasswordView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/apartment/setPassword2")
public final class SetLockPassWordActivity2_
        extends SetLockPassWordActivity2
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it holds the listener registered in init_ and is the one the
     * setContentView overrides notify.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes the static register call in init_ land on it, and
        // restoring the previous one after super.onCreate leaves the global notifier as it was for
        // other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, and that call fires onViewChanged, so
        // setupViews runs once the views exist and are bound.
        setContentView(R.layout.activity_setlock_password2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app field is set before super.onCreate, so the parent's onCreate can already use it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all view fields and calls setupViews again, so a second
        // setContentView call repeats that whole setup.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a layout view of the wrong class fails at the explicit casts
        // in onViewChanged instead.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null for an id missing from the layout; only the help text and the
        // eye image are checked for null below before use.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        passwordInput = (GridPasswordView) hasViews.internalFindViewById(R.id.lock_paypwd_password_et);
        toggleEyeIcon = (ImageView) hasViews.internalFindViewById(R.id.Img_lock_change_pwd);
        helpText = (TextView) hasViews.internalFindViewById(R.id.act_lock_pay_help2);
        backButton = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_back);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_lock_tittle);
        nextButton = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_lock_next);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        if (helpText != null) {
            // Help text taps reach showHelp through this handler, wrapped in the click trace
            // calls; the handler is bound here by id, not in setupViews.
            helpText.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                                SetLockPassWordActivity2_.this.showHelp();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }

                                        }
            );
        }
        if (toggleEyeIcon != null) {
            // Eye image taps reach togglePasswordVisibility the same way.
            toggleEyeIcon.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View view) {
                                                     NBSEventTraceEngine.onClickEventEnter(view, this);
                                                     SetLockPassWordActivity2_.this.togglePasswordVisibility();
                                                     NBSEventTraceEngine.onClickEventExit();
                                                 }

                                             }
            );
        }
        // Called last so that every field above is assigned before setupViews reads them.
        setupViews();
    }

    /**
     * Every UI helper override below follows one pattern: on the main thread the parent method
     * runs at once; from any other thread it is posted to the main thread with zero delay, and the
     * call returns before it has run.
     */
    @Override
    public void showHouseLoadingProgress(final int id, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(id, text);
        } else {
            // The parameters are final so the posted runnable can capture them; the varargs array
            // is captured by reference, not copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showHouseLoadingProgress(id, text);
                }
            }, 0L);
        }
    }

    /**
     * A visibility change requested from a background thread is applied later, on the main thread.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the id-and-text loading overload, the form that callers passing only a
     * message id reach.
     */
    @Override
    public void showLoadingProgress(final int id, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(id, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showLoadingProgress(id, text);
                }
            }, 0L);
        }
    }

    /**
     * The target activity is captured and used only when the posted task runs.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showLoadingProgress(activity, messageId, text);
                }
            }, 0L);
        }
    }

    /**
     * Closing is dispatched like showing, so a show and a close sent from one background thread
     * are both posted and run in the order they were sent.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the overload that closes the progress on a given activity.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * This two-argument showToast is the only toast overload overridden in this class; it lets the
     * message be shown from a network or worker thread.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    /**
     * Dialog creation must be on the main thread, so a call from a background thread posts it
     * along with its listener.
     */
    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener positiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, title, positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showWarningDialog(message, title, positiveListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the overload that also takes a negative-button listener.
     */
    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, title, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showWarningDialog(message, title, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for the showWarningDialogHaj variant with both listeners.
     */
    @Override
    public void showWarningDialogHaj(final String message, final String title, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(message, title, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showWarningDialogHaj(message, title, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    /**
     * Closing the warning dialog is posted the same way when called off the main thread.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * The error fragment is shown on the main thread, whichever thread asks for it.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch for removing the error fragment.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * onUiFinish is called directly on the main thread and posted from any other.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetLockPassWordActivity2_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent that targets this generated class, so the injection and binding above run
     * when it is started.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<SetLockPassWordActivity2_.IntentBuilder_> {

        /**
         * Both fragment fields are read only in startForResult, and the support fragment is
         * checked first.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, SetLockPassWordActivity2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: a set support fragment wins, then a framework fragment, then an
            // activity context; for example, with neither fragment set and an activity context,
            // ActivityCompat starts it for a result on that activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and a plain start is used with the same options.
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the same context so the caller can chain a transition
            // animation after the start.
            return new PostActivityStarter(context);
        }

    }

}
