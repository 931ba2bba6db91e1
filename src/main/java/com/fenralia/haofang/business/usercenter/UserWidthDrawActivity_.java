/*
 * Extends UserWidthDrawActivity so that it installs the withdraw layout, binds the title, label
 * and back views into the parent's fields, and runs the parent's progress, toast, dialog and
 * error-page methods on the main thread from any thread. onCreate swaps in this instance's
 * notifier, registers itself, runs the parent onCreate, restores the previous notifier and then
 * sets the layout. Each setContentView overload fires onViewChanged, which finds views through
 * internalFindViewById, wires the back click and ends with initViews. The nested IntentBuilder_
 * launches the activity, choosing the launcher from the fragment or context it holds.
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

public final class UserWidthDrawActivity_ extends UserWidthDrawActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that every setContentView overload calls directly. It reaches only the
     * listeners added while it was the installed notifier, such as this activity in init__.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init__ must run between the swap and the restore, because registerOnViewChangedListener adds
     * to whichever notifier is installed at that moment. Registering before the swap or after the
     * restore would mean the layout set below never binds these views. The explicit setContentView
     * runs after the parent onCreate has returned, so onViewChanged and initViews run after
     * whatever the parent set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init__(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_widthdraw);
    }

    /**
     * app is assigned before super.onCreate runs, so the parent's onCreate can already read it.
     */
    private void init__(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each overload notifies only after the super call, because views can be found only once the
     * content is installed. Calling any overload again rebinds every field and repeats initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Same install-then-notify order as the other overloads, for a view with explicit layout
     * params.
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
     * Unchecked generic cast: the view's class is not checked here, so a wrong type fails at the
     * caller's cast. An id absent from the layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * mPaTitleView and pageLabelTv are stored even when null. Only backTv is guarded, because it
     * is dereferenced to attach a listener. initViews runs last so that it can use the fields just
     * assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.rgister_page_label_tv));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.back_tv));
        if (backTv!=null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Enter is called before goBack and exit after it, with no try/finally, so
                    // exit is reached only when goBack returns normally.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UserWidthDrawActivity_.this.goBack();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    /**
     * Pattern shared by every override below: on the main looper's thread the parent method runs
     * at once. On any other thread it is posted through UiThreadExecutor with zero delay, and this
     * method returns before the parent has run, so a background caller cannot assume the progress
     * view is showing yet.
     */
    @Override
    public void showHouseLoadingProgress(final int messageResId, final String... smsType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageResId, smsType);
            return;
        }
        // The varargs array is captured by reference, not copied, so the posted task sees any
        // change the caller makes to that array before the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserWidthDrawActivity_.super.showHouseLoadingProgress(messageResId, smsType);
            }
        }, 0);
    }

    /**
     * The view is held by the task until it runs, so a deferred call still acts on the view that
     * was passed, even if the caller has dropped it.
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
                UserWidthDrawActivity_.super.renderViewVisble(view, show);
            }
        }, 0);
    }

    /**
     * Each overload gets its own dispatch, so the deferred path calls the matching parent overload
     * with the same arguments.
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
                UserWidthDrawActivity_.super.showLoadingProgress(messageResId, integers);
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
                UserWidthDrawActivity_.super.showLoadingHouseProgress(activity);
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
                UserWidthDrawActivity_.super.showLoadingProgress(activity, messageResId, smsType);
            }
        }, 0);
    }

    /**
     * A close requested from a background thread is also deferred, so it does not take effect
     * before this method returns. Either way, the parent close runs on the main thread.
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
                UserWidthDrawActivity_.super.closeLoadingProgress();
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
                UserWidthDrawActivity_.super.closeLoadingProgress(activity);
            }
        }, 0);
    }

    /**
     * Toasts are routed too, because Android views must be touched on the main thread. msg and
     * drawableId reach the parent unchanged.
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
                UserWidthDrawActivity_.super.showToast(msg, drawableId);
            }
        }, 0);
    }

    /**
     * Listeners are forwarded by reference. A null listener passes through unchanged for the
     * parent to handle.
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
                UserWidthDrawActivity_.super.showWarningDialog(title, msg, onClickListener);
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
                UserWidthDrawActivity_.super.showWarningDialog(title, message, positiveLinsenter, negativeLinsenter);
            }
        }, 0);
    }

    /**
     * Both listeners are captured together, so the deferred call cannot mix arguments from two
     * separate calls.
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
                UserWidthDrawActivity_.super.showWarningDialogHaj(title, msg, onClickListenerPositive, onClickListenerNegative);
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
                UserWidthDrawActivity_.super.closeWarningDialog();
            }
        }, 0);
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserWidthDrawActivity_.super.showPageErrorFragment();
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
                UserWidthDrawActivity_.super.closePageErrorFragment();
            }
        }, 0);
    }

    /**
     * onUiFinish is deferred like the rest, so a background caller gets control back before the
     * parent's finish logic runs.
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
                UserWidthDrawActivity_.super.onUiFinish();
            }
        }, 0);
    }

    /**
     * Builder bound to UserWidthDrawActivity_.class through the superclass constructor. The intent
     * and lastOptions it launches with are inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<UserWidthDrawActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        protected IntentBuilder_(Context context) {
            super(context, UserWidthDrawActivity_.class);
        }


        /**
         * Launcher precedence is support fragment, then platform fragment, then an Activity
         * context, then any other context. Example: with no fragment and an application Context,
         * the last branch calls startActivity, so requestCode is dropped and no result comes back.
         * The support-fragment branch is the only one that does not pass lastOptions.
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
            // The returned PostActivityStarter is built from the builder's context in every
            // branch, including the fragment branches.
            return new PostActivityStarter(context);
        }

    }

}
