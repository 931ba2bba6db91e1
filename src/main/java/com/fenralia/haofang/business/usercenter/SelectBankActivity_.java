/*
 * Subclass of SelectBankActivity that binds its three views, sets the app field and moves UI work
 * onto the main thread. In onCreate it swaps in a private notifier, registers on it, runs
 * super.onCreate and restores the old notifier. setContentView then triggers onViewChanged, which
 * assigns the title view, root layout and title label before calling initData. The inherited
 * progress, toast, dialog and error-page methods call straight through on the main looper and are
 * posted via UiThreadExecutor otherwise, while renderBankCards is always posted. IntentBuilder_
 * launches this class for a result.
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
import android.widget.LinearLayout;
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

public final class SelectBankActivity_ extends SelectBankActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Private notifier that receives this activity's registration and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before registration: registering first would attach the listener to
        // whatever notifier was current, and initData would never be reached.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectViewsAndApp(savedInstanceState);
        // app is assigned just before this, so the parent's setup and later renderBankCards
        // inflation can use it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // initData runs from here, through notifyViewChanged and onViewChanged, so the views it
        // touches are bound by then.
        setContentView(R.layout.activity_select_bank);
    }

    private void injectViewsAndApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * All three overloads notify after the layout is installed; calling any of them again rebinds
     * the views and re-runs initData, which reads the intent and renders the rows again.
     */
    @Override
    public void setContentView(int layoutResID) {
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
        // The cast to T is unchecked; a view of the wrong type only throws at the caller's own
        // cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_root));
        titleLabel = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        // initData is called last, after all three fields are assigned, because it uses titleLabel
        // at once and rootLayout through renderBankCards.
        initData();
    }

    @Override
    public void showHouseLoadingProgress(final int msgId, final String... args) {
        // A direct call when already on the main looper; otherwise the call is queued on the main
        // thread with zero delay and this method returns at once. The same applies to the
        // overrides that follow.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msgId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the parent from inside the Runnable; an
                    // unqualified call would loop back into this override.
                    SelectBankActivity_.super.showHouseLoadingProgress(msgId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int msgId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showLoadingProgress(msgId, args);
                }
            }, 0L);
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
                    SelectBankActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msgId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msgId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showLoadingProgress(activity, msgId, args);
                }
            }, 0L);
        }
    }

    /**
     * The parent's renderBankCards calls this at its end on the main thread, because that method
     * is always posted, so this path takes the direct branch there.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.closeLoadingProgress();
                }
            }, 0L);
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
                    SelectBankActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showToast(msg, length);
                }
            }, 0L);
        }
    }

    /**
     * Listeners go to the parent unchanged; when posted, the dialog is only built once the task
     * runs.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialog(title, message, confirmClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialog(title, message, confirmClickListener, cancelClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialogHaj(title, message, confirmClickListener, cancelClickListener);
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

                @Override
                public void run() {
                    SelectBankActivity_.super.closeWarningDialog();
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

                @Override
                public void run() {
                    SelectBankActivity_.super.showPageErrorFragment();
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

                @Override
                public void run() {
                    SelectBankActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SelectBankActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * There is no thread check: even when initData calls this on the main thread, the rows are
     * built on a later main-loop turn after initData has returned, so the progress shown in
     * initData stays up until then.
     */
    @Override
    void renderBankCards() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SelectBankActivity_.super.renderBankCards();
            }
        }, 0L);
    }

    /**
     * Builds an Intent for SelectBankActivity_; the protected constructor limits who can create
     * it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, and only then the
            // context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity context can receive the result code 111 reply; any other
                // context gets a plain startActivity and requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Targets the concrete subclass, so the launched screen gets the bindings and
            // main-thread routing above.
            super(context, SelectBankActivity_.class);
        }

    }

}
