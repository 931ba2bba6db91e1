/*
 * Extends CreditAddAccountActivity with its view binding, click wiring and main-thread dispatch.
 * During onCreate it makes its own notifier current, registers itself and sets app. It then runs
 * the base onCreate, restores the previous notifier and sets the add-account layout. Each
 * setContentView overload notifies, so onViewChanged binds the title view, attaches the register
 * and login click handlers and then calls initTitleBar. Every overridden UI method runs directly
 * on the main thread and is otherwise queued to it. IntentBuilder_ builds the intent that starts
 * this activity.
 */
package com.fenralia.haofang.business.credit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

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

public final class CreditAddAccountActivity_ extends CreditAddAccountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is current and is notified from each setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers with it, remembering the previous
        // one for restoring after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Sets app before the base onCreate so base code can already use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so this activity does not receive other registrations.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation notifies listeners, which runs onViewChanged; the buttons have no handlers
        // before this line.
        setContentView(R.layout.activity_credit_add);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The click handlers read app to get the user info, so it must be set here.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged; without it the title view and click handlers would never be
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Binds views set with explicit layout params as well.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Third content path, notified the same way.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type decides the unchecked cast; an id not in the layout returns
        // null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Title view is bound before initTitleBar runs at the end of this method.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        View view_btn_first_credit = hasViews.internalFindViewById(R.id.btn_first_credit);
        View view_btn_login_credit = hasViews.internalFindViewById(R.id.btn_login_credit);
        // Each button is wired only when present, so a layout lacking one leaves that action
        // unreachable without failing.
        if (view_btn_first_credit != null) {
            view_btn_first_credit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracing calls enclose the register handler, recording each click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onFirstCreditClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Login button is handled separately, so either button can be missing on its own.
        if (view_btn_login_credit != null) {
            view_btn_login_credit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same tracing bracket around the login handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onLoginCreditClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs after binding, since initTitleBar configures the title view that was just found.
        initTitleBar();
    }

    /**
     * Intent builder targeting this activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, CreditAddAccountActivity_.class);
        }

        /**
         * Launches from the support fragment if set, else the framework fragment, else the
         * Activity context; a non-Activity context uses startActivity and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

    /**
     * On the main thread the base method runs immediately; otherwise it is queued with zero delay
     * and the call returns first. Direct main-thread calls can overtake calls queued earlier from
     * other threads.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The varargs array is handed over as is, and the queued Runnable keeps the same array
            // reference.
            super.showHouseLoadingProgress(resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showHouseLoadingProgress(resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * View and visibility are captured for the queued task.
     */
    @Override
    public void renderViewVisble(final View view, final int visiblity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visiblity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.renderViewVisble(view, visiblity);
                }
            }, 0L);
        }
    }


    /**
     * Resource-id loading indicator, dispatched the same way.
     */
    @Override
    public void showLoadingProgress(final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showLoadingProgress(resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * The activity reference stays held by the queued task until it runs.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }


    /**
     * All three arguments, including the message array, are captured when queued.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showLoadingProgress(activity, resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * A close queued from a background thread runs after any show queued before it.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }


    /**
     * Activity-specific close with the same dispatch.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }


    /**
     * Toast text and duration pass through unchanged.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }


    /**
     * Confirm listener is forwarded as given to the base dialog.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }


    /**
     * Four-argument dialog with a cancel listener, dispatched the same way.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }


    /**
     * Same arguments as the four-argument showWarningDialog, routed to showWarningDialogHaj.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }


    /**
     * Close follows the same queue ordering as the show calls from background threads.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }


    /**
     * Shows the base error fragment on the main thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }


    /**
     * Removes the error fragment with the same dispatch.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }


    /**
     * When called off the main thread, the finish happens on a later pass of the main loop, not
     * before this method returns.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditAddAccountActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }
}
