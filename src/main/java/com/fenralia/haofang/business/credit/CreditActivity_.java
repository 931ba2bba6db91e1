/*
 * Extends CreditActivity with its view binding, click wiring and main-thread dispatch. In onCreate
 * it makes its own notifier current, registers itself, sets app and runs the base onCreate. It
 * then restores the previous notifier and sets the credit layout. Each setContentView overload
 * notifies, so onViewChanged binds the title, the list and the existing-credit container, attaches
 * the add-account click handler and calls initViews. Every overridden UI method except removeItem
 * runs directly on the main thread and is otherwise queued to it; removeItem is always queued.
 * IntentBuilder_ builds the intent that starts this activity.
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
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.credit.CreditEntity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditActivity_ extends CreditActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered while it is the current notifier, and is told of every
     * content-view change made through the setContentView overloads below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ lands on it; the
        // previous one is kept so it can be put back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so app is already set when base code uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations elsewhere do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers the notify in the overload below, which runs
        // onViewChanged; views and click handlers exist only after this line.
        setContentView(R.layout.activity_credit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the shared application instance for the base class's app field.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notify, onViewChanged would not run, and the view fields would stay unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notify as the layout-id overload, so a view set directly is bound too.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Third entry point that also notifies, so every way of setting content binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast chosen by the caller's target type; a mismatch surfaces as a
        // ClassCastException where the result is assigned, and a missing id gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the new content; if an id is absent from the layout the
        // field becomes null rather than failing here.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        recyclerView = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pull_credit_list);
        existCreditList = (LinearLayout) hasViews.internalFindViewById(R.id.ll_exist_credit_list);
        View view_btn_add_credit_account = hasViews.internalFindViewById(R.id.btn_add_credit_account);
        // With no add-account button in the layout, no listener is attached and the click path is
        // simply absent.
        if (view_btn_add_credit_account != null) {
            view_btn_add_credit_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracing enter and exit calls bracket onAddAccountClick, so every click
                    // is recorded around the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onAddAccountClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field and listener is in place, so initViews can rely on them.
        initViews();
    }

    /**
     * Intent builder targeting this activity; startForResult picks the launcher from whatever
     * context or fragment it holds.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, CreditActivity_.class);
        }

        /**
         * Launch priority is support fragment, then framework fragment, then an Activity context;
         * any other context falls back to startActivity, where no result is returned to the
         * caller.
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
     * Called on the main thread, the base method runs at once; from any other thread it is queued
     * with zero delay and runs later, so the caller returns before the UI changes. A direct
     * main-thread call can run before calls queued earlier from background threads.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The varargs array is passed as is; when queued, the Runnable holds that same array,
            // so changes to it made before the task runs are seen.
            super.showHouseLoadingProgress(resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showHouseLoadingProgress(resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * Same dispatch; view and visibility are captured as final values for the queued task.
     */
    @Override
    public void renderViewVisble(final View view, final int visiblity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visiblity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.renderViewVisble(view, visiblity);
                }
            }, 0L);
        }
    }


    /**
     * Main-thread dispatch for the resource-id loading indicator; the message array is captured as
     * in showHouseLoadingProgress.
     */
    @Override
    public void showLoadingProgress(final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showLoadingProgress(resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * The given activity is held by the queued task until it runs on the main thread.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }


    /**
     * Combines the activity and resource-id forms; all three arguments are captured for the queued
     * call.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... errorMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, errorMessage);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showLoadingProgress(activity, resId, errorMessage);
                }
            }, 0L);
        }
    }


    /**
     * Closing is dispatched the same way, so a close queued from a background thread runs after
     * any show already queued ahead of it.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }


    /**
     * Activity-specific close, queued the same way off the main thread.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }


    /**
     * The message and duration reach the base showToast unchanged, either directly or from the
     * queued task.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }


    /**
     * Both listener arguments are passed unchanged; their callbacks run wherever the base dialog
     * invokes them.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }


    /**
     * Four-argument form with a cancel listener, dispatched the same way.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }


    /**
     * Dispatches showWarningDialogHaj with the same four arguments as showWarningDialog.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }


    /**
     * Dialog close is dispatched like the show calls, keeping the queue order for calls made off
     * the main thread.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.closeWarningDialog();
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
                    CreditActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }


    /**
     * Counterpart of showPageErrorFragment with the same dispatch.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }


    /**
     * onUiFinish runs on the main thread; from a background thread it finishes later, not on
     * return.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }


    /**
     * List refresh is forced onto the main thread, where the list view can be touched.
     */
    @Override
    public void refreshList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.refreshList();
                }
            }, 0L);
        }
    }


    /**
     * Stops the refresh indicator on the main thread, directly or queued.
     */
    @Override
    public void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }


    /**
     * The list reference is captured, not copied, so edits to it before a queued call runs show up
     * in what is displayed.
     */
    @Override
    public void showCredits(final List<CreditEntity.CreditData.CreditBean> creditBeen) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCredits(creditBeen);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CreditActivity_.super.showCredits(creditBeen);
                }
            }, 0L);
        }
    }


    /**
     * Unlike the methods above, this is always queued, even on the main thread, so the item is
     * still present when the call returns and is removed on a later pass of the main loop.
     */
    @Override
    void removeItem(final int index) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreditActivity_.super.removeItem(index);
            }
        }, 0L);
    }
}
