/*
 * Subclass that performs the injection declared by annotations in CommitCreditToExamine. onCreate
 * sets app, registers this activity with its own notifier, runs super.onCreate and then calls
 * setContentView. Each setContentView overload notifies the listener, so onViewChanged binds the
 * title view and the two button listeners and then calls setupViews. The overrides from
 * showHouseLoadingProgress to onUiFinish share one rule: on the main thread they run directly, and
 * from any other thread they are posted to it. IntentBuilder_ starts this class, with or without a
 * request code.
 */
package com.fenralia.haofang.business.hfd.secured;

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

public final class CommitCreditToExamine_
        extends CommitCreditToExamine
        implements HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier that this activity registers with in registerViewListener and fires
     * from every setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this activity's own so the registration below lands
        // on viewChangedNotifier_. It is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored. setContentView notifies
        // viewChangedNotifier_ directly, so onViewChanged and setupViews run here, after
        // super.onCreate has returned.
        setContentView(R.layout.activity_submit_apply_report);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate, so it is already set when setupViews reads
        // this.app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views. A second
        // setContentView call would bind the listeners and run setupViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; an id absent from the content view gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The inherited title field is bound here, before setupViews runs below.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        View view_queryOrCommitReport = hasViews.internalFindViewById(R.id.btn_query_or_commit_report);
        View view_backToHomePage = hasViews.internalFindViewById(R.id.btn_back_to_home_page);
        // Listeners are attached only to buttons present in the layout, and each click is
        // bracketed by the trace engine's enter and exit calls.
        if (view_queryOrCommitReport != null) {
            view_queryOrCommitReport.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommitCreditToExamine_.this.openCreditPage();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_backToHomePage != null) {
            view_backToHomePage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommitCreditToExamine_.this.backToHome();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after the title view and both click listeners are bound; this placement gives
        // setupViews its after-views timing.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int layoutId, final String... tip) {
        // On the main thread this is a direct call. From other threads it is posted with zero
        // delay through UiThreadExecutor, so the call returns before the base method runs. Every
        // override down to onUiFinish follows this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(layoutId, tip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the base method instead of this override,
                    // which would otherwise check the thread and dispatch again.
                    CommitCreditToExamine_.super.showHouseLoadingProgress(layoutId, tip);
                }
            }, 0);
        }
    }


    @Override
    public void renderViewVisble(final View view, final int type) {
        // view and type are final so the posted runnable can capture them, and the view is touched
        // only once the call reaches the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.renderViewVisble(view, type);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int layoutId, final String... tip) {
        // The varargs tip array is captured as a reference, so the posted call receives the same
        // array instance the caller passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(layoutId, tip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showLoadingProgress(layoutId, tip);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is forwarded unchanged and may differ from this activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int layoutId, final String... tip) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, layoutId, tip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showLoadingProgress(activity, layoutId, tip);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A call from a worker thread returns before the progress is actually closed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.closeLoadingProgress();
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
                    CommitCreditToExamine_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String str, final int length) {
        // Callable from any thread; only the base toast call is moved to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(str, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showToast(str, length);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The click listener is passed through unchanged to the base dialog method.
            super.showWarningDialog(title, content, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showWarningDialog(title, content, onClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onOkClick, final DialogInterface.OnClickListener onCancelClick) {
        // Both listeners are captured and forwarded in the same order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onOkClick, onCancelClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showWarningDialog(title, content, onOkClick, onCancelClick);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onOkClick, final DialogInterface.OnClickListener onCancelClick) {
        // Same dispatch as the other dialog methods, for the base method's variant of the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, onOkClick, onCancelClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showWarningDialogHaj(title, content, onOkClick, onCancelClick);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing from a worker thread is queued on the main thread like the show calls above.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // From a worker thread the error fragment appears only when the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.showPageErrorFragment();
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
                    CommitCreditToExamine_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // Like the methods above, posted when called off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommitCreditToExamine_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Intent builder whose target is this subclass, so activities started through it go through
     * the injection above.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Starts with the given context and this activity as target class.
         */
        protected IntentBuilder_(Context context) {
            // Passes the subclass as target class, not CommitCreditToExamine.
            super(context, CommitCreditToExamine_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is used if set, then the platform fragment, then the context,
            // so only one source starts the activity.
            if (fragmentSupport_!= null) {
                // This path passes no options, so lastOptions is not used here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context goes through ActivityCompat, which passes both the
                        // request code and the options.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the activity without a request code, so no
                        // result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for any calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
