/*
 * Extends the entrust form so that it wires itself up at runtime. onCreate registers the instance
 * for view-change notification, assigns app and sets the layout; each setContentView then fires
 * onViewChanged, which looks up the fields by id, attaches the confirm click listener and calls
 * setupTitleBar. The static notifier is swapped in only around super.onCreate, so registration
 * lands on this instance's own notifier. The UI helper overrides keep work on the main thread:
 * they call the base method directly there and post it through UiThreadExecutor otherwise.
 * IntentBuilder_ starts this class, for a result from a fragment or an activity when one is
 * available.
 */
package com.fenralia.haofang.newbusiness.usercenter.entrust.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public final class EntrustActivity_ extends EntrustActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it collects the listener added in init_ and is fired by every
     * setContentView overload, so onViewChanged reruns whenever the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so the
        // registerOnViewChangedListener call in init_ adds to it; the previous notifier is put
        // back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below inflates the layout and then
        // notifies, which runs onViewChanged.
        setContentView(R.layout.activity_usercenter_entrust);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs.
        app = App_.getInstance();
    }

    /**
     * Each overload lets the base set the content first, so the views exist when the notifier asks
     * onViewChanged to look them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked; a view of another type fails only where the caller assigns or casts
     * the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field becomes null if its id is not in the current layout; only confirmButton is
        // null-checked before use here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        contactEditText = ((EditText) hasViews.internalFindViewById(R.id.entrust_edit_contact));
        phoneEditText = ((EditText) hasViews.internalFindViewById(R.id.entrust_edit_phone));
        plotEditText = ((EditText) hasViews.internalFindViewById(R.id.entrust_edit_plot));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.entrust_btn_confirm));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The enter and exit calls around onConfirmClicked give the trace engine a
                    // start and an end for each click.
                    NBSEventTraceEngine.onClickEventEnter(view,this);
                    EntrustActivity_.this.onConfirmClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Runs after every field, mPaTitleView included, has been assigned.
        setupTitleBar();
    }

    /**
     * Every override below follows the same pattern. On the main thread the base method runs at
     * once and has taken effect when this returns. From another thread it is posted with zero
     * delay, so it runs later and the caller does not wait. The parameters are final so the
     * Runnable can capture them.
     */
    @Override
    public void showHouseLoadingProgress(final int title, final String... info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(title, info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    // Plain super inside the anonymous Runnable would name Object, so the
                    // qualified form is used to reach the base implementation rather than this
                    // override.
                    EntrustActivity_.super.showHouseLoadingProgress(title, info);
                }

            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int Visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, Visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.renderViewVisble(v, Visble);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int id, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(id, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showLoadingProgress(id, message);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showLoadingHouseProgress(context);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int id, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, id, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showLoadingProgress(context, id, message);
                }

            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.closeLoadingProgress();
                }

            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.closeLoadingProgress(context);
                }

            }, 0L);
        }
    }

    /**
     * Off the main thread, the message and length are captured and the toast appears only after
     * the posted task runs.
     */
    @Override
    public void showToast(final String message, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showToast(message, length);
                }

            }, 0L);
        }
    }

    /**
     * Off the main thread the dialog opens only when the posted task runs, so a caller cannot
     * assume it is showing on return.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showWarningDialog(title, message, listener);
                }

            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveButtonClickListener, negativeButtonClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showWarningDialog(title, message, positiveButtonClickListener, negativeButtonClickListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveButtonClickListener, negativeButtonClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showWarningDialogHaj(title, message, positiveButtonClickListener, negativeButtonClickListener);
                }

            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.closeWarningDialog();
                }

            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.showPageErrorFragment();
                }

            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.closePageErrorFragment();
                }

            }, 0L);
        }
    }

    /**
     * As with the rest, a call from a worker thread returns before the base onUiFinish has run.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    EntrustActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    /**
     * Builds an intent that targets this subclass, so the onCreate wiring above takes effect. The
     * two fragment fields, when set, decide which component starts the activity and receives the
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EntrustActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, EntrustActivity_.class);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context
         * through ActivityCompat, so the result goes to the first of these that is present.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned after the start so callers can chain further calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
