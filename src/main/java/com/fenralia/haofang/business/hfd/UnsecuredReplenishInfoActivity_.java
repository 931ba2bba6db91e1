/*
 * Extends UnsecuredReplenishInfoActivity with view binding, field injection and main-thread
 * dispatch for the annotation library's runtime. onCreate does its steps in a fixed order: it
 * installs this instance's notifier, injects app and runs the parent's onCreate. It then restores
 * the previous notifier and sets the layout. Any setContentView overload fires the notifier, which
 * calls onViewChanged to look up the views and then run checkCredit. Each overridden UI helper
 * runs the parent version at once on the main thread and posts it there from any other thread.
 * IntentBuilder_ builds and launches intents aimed at this class.
 */
package com.fenralia.haofang.business.hfd;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.NoScrollViewPager;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnsecuredReplenishInfoActivity_ extends UnsecuredReplenishInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is installed during onCreate get
     * the view-changed callback when a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so the static registration in init_ lands on it rather
        // than on whatever notifier was active before; the old one is kept so it can be restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs before any layout is set, so the view fields bound in
        // onViewChanged are still null throughout it.
        super.onCreate(savedInstanceState);
        // Put the previous notifier back so registrations made later by other code don't attach to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers notifyViewChanged, and with it the view binding
        // and the checkCredit call.
        setContentView(R.layout.activity_hfd_unsecured_replenish_info);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier currently installed, which onCreate has just made this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app comes from the application singleton and is assigned before the parent's onCreate,
        // so the parent can already use it there.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the parent has inflated the layout so findViewById can reach the new
        // views; the other two overloads do the same, so calling any of them again rebinds every
        // field and reruns checkCredit.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a view of another type fails with
        // ClassCastException at the caller's cast, and an id missing from the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup goes through the current content view; an id absent from the layout leaves
        // its field null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        backTextView = (TextView) hasViews.internalFindViewById(R.id.tv_tittle_back);
        saveTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title_save);
        contentPager = (NoScrollViewPager) hasViews.internalFindViewById(R.id.no_scroll_vp);
        roleRadioGroup = (RadioGroup) hasViews.internalFindViewById(R.id.rg_group);
        commitButton = (Button) hasViews.internalFindViewById(R.id.bt_commit);
        arrowTextView = (TextView) hasViews.internalFindViewById(R.id.tv_arrow);
        // checkCredit runs only after all seven fields above have been assigned, so it can use
        // them.
        checkCredit();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... params) {
        // On the main thread the parent method runs at once; from any other thread it is posted to
        // the main thread with zero delay, so this call returns before the work runs and the
        // caller cannot assume the progress is showing yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent's method from inside the
                    // anonymous Runnable; an unqualified call would re-enter this override
                    // instead.
                    UnsecuredReplenishInfoActivity_.super.showHouseLoadingProgress(messageId, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View targetView, final int visible) {
        // Same dispatch rule; targetView and visible are final so the posted Runnable can capture
        // them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(targetView, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.renderViewVisble(targetView, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... params) {
        // The params array is captured by reference, so if a caller changes its elements before
        // the posted task runs, the task sees the changed values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showLoadingProgress(messageId, params);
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
                    UnsecuredReplenishInfoActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showLoadingProgress(activity, messageId, params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close requested from a background thread takes effect only when the posted task runs,
        // not when this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.closeLoadingProgress();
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
                    UnsecuredReplenishInfoActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int showTime) {
        // Toasts requested off the main thread are deferred in the same way, so they appear only
        // once the main thread handles the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showToast(msg, showTime);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirmListener) {
        // Both listeners are passed through unchanged; only the call that shows the dialog moves
        // to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showWarningDialog(title, content, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showWarningDialog(title, content, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showWarningDialogHaj(title, content, confirmListener, cancelListener);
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
                    UnsecuredReplenishInfoActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The error page is shown directly on the main thread and through a posted task from
        // anywhere else.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.showPageErrorFragment();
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
                    UnsecuredReplenishInfoActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish goes through the same thread check as every other helper here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnsecuredReplenishInfoActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Collects intent extras through the base builder and launches this activity by the route
     * chosen in startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<UnsecuredReplenishInfoActivity_.IntentBuilder_> {

        /**
         * When set, this fragment receives the result instead of the activity.
         */
        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence over the other two routes, and this route does
            // not pass lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result; any other context starts the
                    // activity with the request code dropped, so no result comes back.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }

            return new PostActivityStarter(context);
        }

        /**
         * Only subclasses can create this builder. The base builder is given the caller's context
         * and this activity's class here.
         */
        protected IntentBuilder_(Context context) {
            super(context, UnsecuredReplenishInfoActivity_.class);
        }
    }

}
