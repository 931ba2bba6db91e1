/*
 * MessageListActivity subclass that re-binds the title view after each setContentView, sets app
 * from App_ before creation, and offers IntentBuilder_ to start the activity from a Context or
 * from either fragment type. Each UI helper override checks whether the caller is on the main
 * looper's thread. If it is, the superclass method runs directly. If not, the same superclass call
 * is posted through UiThreadExecutor with an empty id and no delay, so the override returns before
 * the work has run.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageListActivity_ extends MessageListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only onCreate: init_ registers this activity with its own
        // notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate, so app is already set during the superclass's creation
        // code.
        app = App_.getInstance();
    }

    /**
     * Each setContentView overload notifies after the content is installed, so mPaTitleView is
     * looked up again every time the content changes.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The three intent factories differ only in where the result of startForResult is delivered:
     * the context, a platform fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window, not a single fragment root.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the title view is bound; it is null if the current content has no layout_pa_title.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    }

    @Override
    public void showHouseLoadingProgress(final int warningId, final String... backgroundNames) {
        // The current thread is compared with the main looper's thread, so a call already on the
        // UI thread runs right away.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(warningId, backgroundNames);
        } else {
            // Queued with an empty id and zero delay; the caller does not wait for the task, and
            // any result or error appears later on the main thread.
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        // The qualified MessageListActivity_.super is needed inside the anonymous
                        // Runnable, where plain super would refer to Runnable's superclass,
                        // Object.
                        MessageListActivity_.super.showHouseLoadingProgress(warningId, backgroundNames);
                    }
                },
                0);
        }
    }

    /**
     * The view and visibility are final so the posted Runnable can capture them; the visibility
     * change lands only when the main thread runs it.
     */
    @Override
    public void renderViewVisble(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.renderViewVisble(v, visibility);
                    }
                },
                0);
        }
    }

    /**
     * Same dispatch rule; backgroundNames is captured as the varargs array and passed on as is.
     */
    @Override
    public void showLoadingProgress(final int warningId, final String... backgroundNames) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(warningId, backgroundNames);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showLoadingProgress(warningId, backgroundNames);
                    }
                },
                0);
        }
    }

    /**
     * Dispatch rule as above; the mContext parameter hides the activity and is the one passed to
     * the superclass.
     */
    @Override
    public void showLoadingHouseProgress(final android.app.Activity mContext) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(mContext);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showLoadingHouseProgress(mContext);
                    }
                },
                0);
        }
    }

    /**
     * Overload taking an explicit Activity; the same main-thread dispatch applies.
     */
    @Override
    public void showLoadingProgress(final android.app.Activity mContext, final int warningId, final String... backgroundNames) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mContext, warningId, backgroundNames);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showLoadingProgress(mContext, warningId, backgroundNames);
                    }
                },
                0);
        }
    }

    /**
     * Closing from a background thread is also queued, so a show and a close posted in that order
     * run on the main thread in that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.closeLoadingProgress();
                    }
                },
                0);
        }
    }

    /**
     * Closing for an explicit Activity follows the same rule.
     */
    @Override
    public void closeLoadingProgress(final Activity mContext) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(mContext);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.closeLoadingProgress(mContext);
                    }
                },
                0);
        }
    }

    /**
     * A toast requested off the main thread appears only once the posted task runs.
     */
    @Override
    public void showToast(final String toastMsg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(toastMsg, duration);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showToast(toastMsg, duration);
                    }
                },
                0);
        }
    }

    /**
     * The listeners are passed to the superclass unchanged and fire on the main thread when the
     * dialog's buttons are pressed.
     */
    @Override
    public void showWarningDialog(final String title, final String warningMsg, final android.content.DialogInterface.OnClickListener onOkBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
                    }
                },
                0);
        }
    }

    /**
     * Overload that also takes a cancel listener; same dispatch.
     */
    @Override
    public void showWarningDialog(final String title, final String warningMsg, final android.content.DialogInterface.OnClickListener onOkBtnClickListener, final android.content.DialogInterface.OnClickListener onCancleBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
                    }
                },
                0);
        }
    }

    /**
     * Same dispatch as showWarningDialog with both listeners.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String warningMsg, final android.content.DialogInterface.OnClickListener onOkBtnClickListener, final android.content.DialogInterface.OnClickListener onCancleBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
                    }
                },
                0);
        }
    }

    /**
     * Closing a dialog is queued like opening one, so the order of calls from one background
     * thread is kept.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.closeWarningDialog();
                    }
                },
                0);
        }
    }

    /**
     * Switching the error page is routed to the main thread in the same way.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.showPageErrorFragment();
                    }
                },
                0);
        }
    }

    /**
     * Removing the error page follows the same rule.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.closePageErrorFragment();
                    }
                },
                0);
        }
    }

    /**
     * When called off the main thread, the superclass's finish handling runs later, after this
     * method has returned.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        MessageListActivity_.super.onUiFinish();
                    }
                },
                0);
        }
    }

    /**
     * At most one of the two fragment fields is set, by the constructor used, and startForResult
     * checks the support fragment first.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MessageListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent's context is the fragment's current activity, while the fragment itself
            // is kept to receive the result.
            super(fragment.getActivity(), MessageListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routing order: support fragment, then platform fragment, then the context. Only an
         * Activity context can receive a result; any other context just starts the activity and
         * requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the context, not the fragment, in every branch.
            return new PostActivityStarter(context);
        }
    }

}
