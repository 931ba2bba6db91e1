/*
 * Extends ApplySuccessActivity to bind the views of the commit-success layout, attach click
 * handlers that call callPhone and goToMain, and move its dialog, toast and progress calls onto
 * the main thread. onCreate registers this instance with its own OnViewChangedNotifier, runs the
 * parent onCreate, then sets the layout. Setting the content view fires that notifier, whose
 * callback onViewChanged looks up the views, wires the two clicks and then calls setupViews. Each
 * UI override runs the parent method at once on the main thread and otherwise posts it through
 * UiThreadExecutor. The nested IntentBuilder_ starts this activity for a result from whichever
 * fragment or context it holds.
 */
package com.fenralia.haofang.business.mortgageloans;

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

/**
 * Implements HasViews so the notifier can query views through internalFindViewById, and
 * OnViewChangedListener so it gets a callback after each content view is set.
 */
public final class ApplySuccessActivity_
    extends ApplySuccessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; only this activity registers on it, so notifyViewChanged
     * reaches only this activity's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // that was current before, so the registration made in init_ lands on
        // viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // Runs between the swap and the restore, so any listener registered while the parent
        // onCreate executes also goes to this activity's notifier.
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before the layout is set; viewChangedNotifier_ is
        // still held in a field, so it fires afterwards regardless.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate, so views are bound once the parent has finished creating;
        // this call runs onViewChanged, and with it setupViews, before it returns.
        setContentView(R.layout.activity_commit_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so app already holds the application instance for
        // anything that runs during the parent onCreate.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so replacing the content later binds the view
        // fields again and calls setupViews a second time.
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
        // Unchecked cast: T is inferred from the caller's assignment, so an ID whose view has
        // another class throws ClassCastException at that assignment, and an ID absent from the
        // layout gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups can yield null if the layout lacks the ID; the fields are assigned
        // regardless, and only the two clickable views are null-checked before use.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        successIcon = ((TextView) hasViews.internalFindViewById(R.id.id_apply_success_correct));
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.commit_phone));
        returnText = ((TextView) hasViews.internalFindViewById(R.id.commit_return));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        if (phoneText != null) {
            phoneText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler for the tracing agent; with no
                    // finally block, exit is not reached if the handler throws.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The qualified this is needed because plain this inside the listener refers
                    // to the anonymous listener, not the activity.
                    ApplySuccessActivity_.this.callPhone();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (returnText!= null) {
            returnText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplySuccessActivity_.this.goToMain();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Called last, so setupViews sees every field above already bound and both click listeners
        // in place.
        setupViews();
    }

    // The UI methods below run directly on the main thread and are posted to it otherwise
    @Override
    public void showHouseLoadingProgress(final int message, final String... msgExtra) {
        // Compares thread identity with the main looper's thread; when they match, the parent
        // method runs synchronously and the UI has changed by the time this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(message, msgExtra);
        } else {
            // Off the main thread the work is posted with an empty ID and zero delay, so this call
            // returns before anything is shown; the final parameters let the Runnable capture
            // them, and the varargs array is captured by reference.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The ApplySuccessActivity_.super form reaches the parent implementation from
                    // inside the Runnable, which has no such method of its own.
                    ApplySuccessActivity_.super.showHouseLoadingProgress(message, msgExtra);
                }
            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.renderViewVisble(view, visibility);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int message, final String... msgExtra) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(message, msgExtra);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showLoadingProgress(message, msgExtra);
                }
            }
            , 0);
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
                    ApplySuccessActivity_.super.showLoadingHouseProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int message, final String... msgExtra) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, message, msgExtra);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showLoadingProgress(activity, message, msgExtra);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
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
                    ApplySuccessActivity_.super.closeLoadingProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showToast(msg, duration);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showWarningDialog(title, content, listener);
                }
            }
            , 0);
        }
    }

    /**
     * onOk and onCancel are handed to the parent unchanged, whether the call runs now or is
     * posted.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onOk, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onOk, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showWarningDialog(title, content, onOk, onCancel);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onOk, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, onOk, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.showWarningDialogHaj(title, content, onOk, onCancel);
                }
            }
            , 0);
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
                    ApplySuccessActivity_.super.closeWarningDialog();
                }
            }
            , 0);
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
                    ApplySuccessActivity_.super.showPageErrorFragment();
                }
            }
            , 0);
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
                    ApplySuccessActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // When posted, onUiFinish runs only after the calling thread has moved on, so code after
        // this call cannot assume the finish work has happened.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ApplySuccessActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * Builder around an Intent that targets this class; its protected constructor limits creation
     * to this package or subclasses.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ApplySuccessActivity_.IntentBuilder_>
    {

        /**
         * The two fragment fields pick where startForResult launches from; with both null the
         * builder's context is used.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, ApplySuccessActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is support fragment, then framework fragment, then context, so the result goes
            // back to the first one that is set.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context starts through ActivityCompat, so the result is
                    // delivered to that activity's onActivityResult.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Any other context cannot receive a result, so the activity is started
                        // plainly and requestCode goes unused on this branch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter on the builder's context, whichever branch launched
            // the activity.
            return new PostActivityStarter(context);
        }

    }

}
