/*
 * Extends WidthDrawNoticeActivity to bind the notice page's title, description and smile text
 * views and its back-to-wallet control, and to run the parent's progress, toast, dialog and
 * error-page methods on the main thread whichever thread calls them. onCreate installs this
 * instance's notifier, registers the activity, runs the parent onCreate and restores the previous
 * notifier. It sets no layout itself, so binding happens whenever some setContentView overload
 * fires. onViewChanged then assigns the fields, attaches the back click and calls initViews. The
 * nested IntentBuilder_ launches the activity from a fragment or a context.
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
import android.widget.TextView;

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

public final class WidthDrawNoticeActivity_ extends WidthDrawNoticeActivity implements HasViews, OnViewChangedListener {

    /**
     * The setContentView overloads call this field directly rather than the installed static
     * notifier, so this activity keeps receiving view changes after onCreate restores the previous
     * notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The swap has to surround init__: registration targets whichever notifier is installed, so
     * registering outside the swap would bind nothing when a layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init__(savedInstanceState);
        // The parent's onCreate sets the layout, whose setContentView below fires onViewChanged,
        // and then fills the description; setting the layout again here would drop that text.
        super.onCreate(savedInstanceState);
        // Restored so other instances created later do not register with this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs before the parent onCreate, so app is already set when the parent's onCreate reads it.
     */
    private void init__(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every overload installs the content first and notifies second, because lookups before
     * installation find nothing. A repeated call rebinds the fields and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Same order as the other overloads, for a view passed with layout params.
     */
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

    /**
     * The cast is unchecked: a view of another class under an id fails at the caller's cast, and a
     * missing id returns null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * widthDrawNoticeDescTv and successSmileTv are assigned even when null. The back-to-wallet
     * control is kept only in a local, uncast View, because it is used just to attach the click
     * listener. If the layout lacks it, no listener is attached, but initViews still runs.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        widthDrawNoticeDescTv = ((TextView) hasViews.internalFindViewById(R.id.widthdraw_notice_desc));
        successSmileTv = ((TextView) hasViews.internalFindViewById(R.id.success_smile));
        View view_backToWallet = hasViews.internalFindViewById(R.id.back_to_wallet);
        if (view_backToWallet != null) {
            view_backToWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // goBack sits between the trace engine's enter and exit calls without
                    // try/finally, so exit runs only when goBack returns normally.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    WidthDrawNoticeActivity_.this.goBack();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    /**
     * Dispatch used by all the overrides below: on the main looper's thread the parent runs
     * immediately. Elsewhere the call is posted with zero delay and this method returns at once,
     * before the parent method has run.
     */
    @Override
    public void showHouseLoadingProgress(final int messageResId, final String... smsType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageResId, smsType);
            return;
        }
        // smsType is the caller's own array, captured without copying, so edits to it made before
        // the task runs are visible to the parent.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showHouseLoadingProgress(messageResId, smsType);
            }
        }, 0);
    }

    /**
     * view and show are fixed at call time, and the view stays referenced by the posted task until
     * it runs.
     */
    @Override
    public void renderViewVisble(final View view, final int show) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, show);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.renderViewVisble(view, show);
            }
        }, 0);
    }

    /**
     * Overloads are dispatched separately, so the deferred path reaches the same parent overload
     * the caller chose.
     */
    @Override
    public void showLoadingProgress(final int messageResId, final String... integers) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageResId, integers);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showLoadingProgress(messageResId, integers);
            }
        }, 0);
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showLoadingHouseProgress(activity);
            }
        }, 0);
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageResId, final String... smsType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageResId, smsType);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showLoadingProgress(activity, messageResId, smsType);
            }
        }, 0);
    }

    /**
     * Closing from a background thread is deferred as well, so the progress may still be visible
     * when this method returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.closeLoadingProgress();
            }
        }, 0);
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.closeLoadingProgress(activity);
            }
        }, 0);
    }

    /**
     * Even a toast goes through the dispatch, since Android views may only be touched on the main
     * thread.
     */
    @Override
    public void showToast(final String msg, final int drawableId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, drawableId);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showToast(msg, drawableId);
            }
        }, 0);
    }

    /**
     * Listeners are passed by reference, and null ones go to the parent untouched.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onClickListener);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showWarningDialog(title, msg, onClickListener);
            }
        }, 0);
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveLinsenter, final DialogInterface.OnClickListener negativeLinsenter) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveLinsenter, negativeLinsenter);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showWarningDialog(title, message, positiveLinsenter, negativeLinsenter);
            }
        }, 0);
    }

    /**
     * Both listeners are captured by the same task, so a deferred call keeps the pair from one
     * call together.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener onClickListenerPositive, final DialogInterface.OnClickListener onClickListenerNegative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, onClickListenerPositive, onClickListenerNegative);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showWarningDialogHaj(title, msg, onClickListenerPositive, onClickListenerNegative);
            }
        }, 0);
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.closeWarningDialog();
            }
        }, 0);
    }

    /**
     * Showing and closing the error page follow the same rule: immediate on the main thread,
     * posted otherwise.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showPageErrorFragment();
            }
        }, 0);
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.closePageErrorFragment();
            }
        }, 0);
    }

    /**
     * A background caller returns before the parent's onUiFinish has run.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.onUiFinish();
            }
        }, 0);
    }

    /**
     * Builder tied to WidthDrawNoticeActivity_.class through its superclass constructor. intent,
     * lastOptions and context are inherited fields.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<WidthDrawNoticeActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        protected IntentBuilder_(Context context) {
            super(context, WidthDrawNoticeActivity_.class);
        }


        /**
         * Launcher order is support fragment, platform fragment, Activity context, then plain
         * context. Example: a Service context reaches the last branch, where startActivity ignores
         * requestCode and no result is delivered. Only the support-fragment branch omits
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The PostActivityStarter is built from the builder's context whichever branch
            // launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
