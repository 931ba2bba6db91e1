/*
 * Extends the approval result activity so it binds its views when the layout is set and forces a
 * set of UI helpers onto the main thread. onCreate registers this activity with its own view
 * notifier, sets the application reference and then sets the layout. Each setContentView overload
 * fires the notifier. Its callback looks up the title view and content frame and then calls
 * loadResult. The remaining overrides check the current thread and either call the parent directly
 * or post the call to the main looper. IntentBuilder_ starts the activity for a result from a
 * fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalResultActivity_ extends ApprovalResultActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its only registered listener, and every setContentView overload
     * notifies it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this notifier is current, and the previous one is restored
        // before setContentView. That call notifies this instance's own notifier directly, so it
        // still reaches onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the parent's onCreate runs before any
        // views exist. View binding and loadResult both happen inside this call.
        setContentView(R.layout.activity_approval_result);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the parent's onCreate can already use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies. Setting any content view again therefore repeats the lookups
        // and calls loadResult once more, which replaces the content fragment with a new instance.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked. A mismatched view type fails with ClassCastException where
        // the caller assigns the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        contentFrame = (FrameLayout) hasViews.internalFindViewById(R.id.fl_hfd_content);
        // loadResult runs after both fields are set, so showContentFragment's error branch has
        // contentFrame available.
        loadResult();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... args) {
        // Every override below uses this routing. On the main looper's thread the parent runs
        // inline. Otherwise the call is posted with zero delay and this method returns before it
        // runs. Arguments are captured as final, so the varargs array itself reaches the parent,
        // and any change to its contents before the task runs is seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showHouseLoadingProgress(messageId, args);
                }
            }, 0);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ApprovalResultActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            super(context, ApprovalResultActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment with the stored options,
            // then an activity context. The result goes back to whichever of these started the
            // activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // request code is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for any calls the caller makes after the start.
            return new PostActivityStarter(context);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visibility) {
        // The view's visibility changes only when the posted task runs, not at the moment of an
        // off-thread call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.renderViewVisble(v, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showLoadingProgress(messageId, args);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is held by the posted task until the main looper runs it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showLoadingProgress(activity, messageId, args);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Two zero-delay calls posted from background threads run in posting order. A close posted
        // after a show therefore runs after it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.closeLoadingProgress();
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
                    ApprovalResultActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showToast(message, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onConfirmListener) {
        // The three- and four-argument dialog overloads differ only in whether a cancel listener
        // is forwarded. Each is routed separately, so either can be called from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onConfirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showWarningDialog(title, message, onConfirmListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onConfirmListener, final DialogInterface.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onConfirmListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showWarningDialog(title, message, onConfirmListener, onCancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onConfirmListener, final DialogInterface.OnClickListener onCancelListener) {
        // The listeners are passed to the parent as given, whichever thread made the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, onConfirmListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showWarningDialogHaj(title, message, onConfirmListener, onCancelListener);
                }
            }, 0);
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
                    ApprovalResultActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // loadResult runs on the main thread during onCreate, so showContentFragment's default
        // branch reaches this inline rather than posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.showPageErrorFragment();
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
                    ApprovalResultActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // From a background thread, onUiFinish completes only after the main looper reaches the
        // posted task, and the caller has already returned by then.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalResultActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

}
