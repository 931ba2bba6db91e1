/*
 * Subclass of RentAccountActivity that is the class actually launched. It binds the annotated
 * views, wires the withdraw click, and routes methods to the right thread. onCreate installs its
 * own view notifier so that setContentView triggers onViewChanged, which looks up the views and
 * then calls setupViews. Base-class UI helpers run directly on the main thread and are posted to
 * it from any other thread. Methods marked to run on the UI thread are always posted, and
 * loadAuthentication is moved onto BackgroundExecutor.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.rent.RentAccountEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentAccountActivity_ extends RentAccountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects view-change listeners for this instance. onCreate makes it the current notifier so
     * that registrations made during creation land here.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds initApp and super.onCreate, so this instance's listener is registered
        // with viewNotifier. The previous notifier is then restored so that objects created later
        // do not register here. setContentView runs last, after app is set, so onViewChanged and
        // setupViews can use app.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_rent_account);
    }

    /**
     * Registers this activity with the current notifier and sets app from the App_ singleton
     * before super.onCreate runs.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each setContentView variant notifies after the content is set. So onViewChanged, and with it
     * setupViews and its network loads, runs again on every content change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view,
            ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Unchecked cast to whatever view type the caller expects, so a wrong type fails at the
     * caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fields are assigned from the current content view, and an id missing from the layout gives
     * null. The click listener is attached only when the withdraw row exists. setupViews is called
     * last, after every field is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        balanceTotalText = (TextView) hasViews.internalFindViewById(R.id.tv_activity_renting_balance_total);
        balanceTotalLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_activity_renting_balance_total);
        withdrawLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_activity_renting_balance_withdraw);
        if (withdrawLayout != null) {
            withdrawLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace-engine enter and exit calls surround onWithdrawClick, so the click
                    // is recorded around the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onWithdrawClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        setupViews();
    }

    /**
     * Same pattern as the other overridden helpers. On the main thread the base method runs at
     * once. From any other thread it is posted to the main thread with no delay, so the caller
     * returns before it runs.
     */
    @Override
    public void showHouseLoadingProgress(final int messageId, final String... objects) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showHouseLoadingProgress(messageId, objects);
                }
            }, 0);
        } else {
            super.showHouseLoadingProgress(messageId, objects);
        }
    }

    /**
     * renderViewVisble follows the same rule, capturing the view and resource id in final
     * parameters for the posted task.
     */
    @Override
    public void renderViewVisble(final android.view.View v, final int res) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.renderViewVisble(v, res);
                }
            }, 0);
        } else {
            super.renderViewVisble(v, res);
        }
    }

    /**
     * Reached from the load methods in RentAccountActivity. The thread check keeps the progress
     * view on the main thread whichever thread calls.
     */
    @Override
    public void showLoadingProgress(final int messageId, final String... objects) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showLoadingProgress(messageId, objects);
                }
            }, 0);
        } else {
            super.showLoadingProgress(messageId, objects);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        } else {
            super.showLoadingHouseProgress(activity);
        }
    }

    /**
     * This overload passes its explicit activity through to the base method unchanged on either
     * path.
     */
    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int messageId, final String... objects) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showLoadingProgress(activity, messageId, objects);
                }
            }, 0);
        } else {
            super.showLoadingProgress(activity, messageId, objects);
        }
    }

    /**
     * Called from each onFinal callback in RentAccountActivity. If that callback runs off the main
     * thread, the close is posted and happens after the callback returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.closeLoadingProgress();
                }
            }, 0);
        } else {
            super.closeLoadingProgress();
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        } else {
            super.closeLoadingProgress(activity);
        }
    }

    /**
     * A posted toast keeps its message and duration through the captured final parameters.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showToast(msg, duration);
                }
            }, 0);
        } else {
            super.showToast(msg, duration);
        }
    }

    /**
     * Both warning-dialog overloads pass their listeners unchanged to the base method on the main
     * thread.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0);
        } else {
            super.showWarningDialog(title, msg, listener);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                }
            }, 0);
        } else {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
                }
            }, 0);
        } else {
            super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.closeWarningDialog();
                }
            }, 0);
        } else {
            super.closeWarningDialog();
        }
    }

    /**
     * Showing and closing the page-error fragment follow the same thread rule, so either can be
     * called from a callback thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.showPageErrorFragment();
                }
            }, 0);
        } else {
            super.showPageErrorFragment();
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.closePageErrorFragment();
                }
            }, 0);
        } else {
            super.closePageErrorFragment();
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentAccountActivity_.super.onUiFinish();
                }
            }, 0);
        } else {
            super.onUiFinish();
        }
    }

    /**
     * Unlike the helpers above, this always posts, even from the main thread. So rentAccount
     * changes only when the posted task runs, and a withdraw click handled before then still sees
     * the previous value.
     */
    @Override
    void showBalance(final RentAccountEntity.DataEntity response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentAccountActivity_.super.showBalance(response);
            }
        }, 0);
    }

    /**
     * Always posted, so the dialog opens after the current main-thread work has finished, for
     * example after the failure callback returns.
     */
    @Override
    void showBindBankDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentAccountActivity_.super.showBindBankDialog();
            }
        }, 0);
    }

    /**
     * Always posted, so the intent extras reflect rentAccount and withdrawPro as they are when the
     * task runs, not when it was posted.
     */
    @Override
    void openWithdrawPage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentAccountActivity_.super.openWithdrawPage();
            }
        }, 0);
    }

    /**
     * Runs the blocking authentication call on BackgroundExecutor with no delay. Any Throwable is
     * passed to the default uncaught exception handler instead of being lost inside the executor.
     */
    @Override
    void loadAuthentication() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RentAccountActivity_.super.loadAuthentication();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds intents aimed at RentAccountActivity_, so the launched screen gets its views bound
     * and its threads routed.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Starts for a result from the support fragment first, then the platform fragment, then an
         * Activity context through ActivityCompat. A non-Activity context can only start the
         * activity, so requestCode is dropped on that path. Options are passed along on every path
         * except the support-fragment one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so instances come from this class or its subclasses. The target class is
         * fixed to RentAccountActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, RentAccountActivity_.class);
        }

    }

}
