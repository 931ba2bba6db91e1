/*
 * Extends the account-name editing screen with view binding and main-thread dispatch for its UI
 * helpers. onCreate makes this instance's notifier current, registers the activity and sets app,
 * runs the parent onCreate, restores the previous notifier and inflates the edit layout. Inflating
 * fires onViewChanged, which binds the title, label, back, save and name views before initViews.
 * The dialog, toast, progress, error-page and finish helpers run the parent method at once on the
 * main thread and post it otherwise, whereas setAccountName always posts. IntentBuilder_ builds
 * the intent and picks what starts it for a result.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyAccountNameActivity_
        extends ModifyAccountNameActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose listener, this activity, is told on each setContentView call; it
     * is the static current notifier only during the setup in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes before registration because registration goes to the current notifier;
        // the other order would attach this activity to the previous notifier and leave its own
        // without a listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAppAndListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The edit layout is set only after the parent onCreate, so the five view fields are not
        // bound from it while the parent onCreate runs.
        setContentView(R.layout.activity_modify_account_name);
    }

    private void initAppAndListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate so the parent onCreate can read app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the parent sets the view, so any later setContentView call
        // re-binds all five fields and runs initViews again.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here; a view of the wrong type surfaces as ClassCastException at
        // the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five lookups finish before initViews, so initViews sees each field bound; an id
        // missing from the current layout leaves that field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageLabelTextView = ((TextView) hasViews.internalFindViewById(R.id.uif_page_label_tv));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.uif_back_tv));
        saveTextView = ((TextView) hasViews.internalFindViewById(R.id.uif_save));
        accountNameEditText = ((EditText) hasViews.internalFindViewById(R.id.uif_edit_account_name));
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int text, final String... params) {
        // Shared pattern for the helpers below: on the main thread the parent method runs before
        // this returns; from any other thread it is posted with zero delay and the caller returns
        // first. The varargs array is captured as passed, so changes made to it before the task
        // runs are visible.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showHouseLoadingProgress(text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showHouseLoadingProgress(text, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int text, final String... params) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingProgress(text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showLoadingProgress(text, params);
                }
            }, 0L);
        }
    }

    /**
     * The posted task keeps a reference to act, so that Activity stays reachable until the task
     * has run.
     */
    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int text, final String... params) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showLoadingProgress(act, text, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showLoadingProgress(act, text, params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * A close made on the main thread runs at once and can therefore run ahead of a show another
     * thread posted earlier that is still queued.
     */
    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.closeLoadingProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    /**
     * Listeners come cancel first, then confirm, the reverse of showWarningDialog; both paths
     * forward them in that same order.
     */
    @Override
    public void showWarningDialogHaj(final String message, final String confirmButtonText, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener confirmListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showWarningDialogHaj(message, confirmButtonText, cancelListener, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showWarningDialogHaj(message, confirmButtonText, cancelListener, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Off the main thread the parent onUiFinish runs only after this returns, so following code
     * cannot rely on it having happened.
     */
    @Override
    public void onUiFinish() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ModifyAccountNameActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void setAccountName(final String accountName) {
        // Unlike the helpers above there is no thread check; the call is always handed to
        // UiThreadExecutor with zero delay, so even on the main thread the parent setAccountName
        // runs after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ModifyAccountNameActivity_.super.setAccountName(accountName);
            }
        }, 0L);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ModifyAccountNameActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Launch source priority is supportFragment, then fragment, then the builder's context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This call passes no options, so lastOptions is not applied when a support
                // fragment starts the screen.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can deliver a result; any other context gets a plain
                    // startActivity, and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context regardless of which component started the
            // intent.
            return new PostActivityStarter(context);
        }

        /**
         * Protected and takes the caller's context. The superclass receives that context and this
         * activity as the target class.
         */
        protected IntentBuilder_(Context context) {
            super(context, ModifyAccountNameActivity_.class);
        }
    }

}
