/*
 * Binds the trade record screen's views once its layout is set, and moves the base class's UI
 * methods onto the Android main thread. During onCreate this instance's own OnViewChangedNotifier
 * is made the current one, so init_ can register the activity on it. Setting the content view then
 * fires onViewChanged, which looks up the title view, the two radio buttons and the frame layout,
 * wires the back click and calls initView. Each UI override calls its super method at once on the
 * main thread and posts it there from any other thread. IntentBuilder_ builds and launches intents
 * whose target is this subclass.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;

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

public final class TradeRecordActivity_
        extends TradeRecordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. It reaches onViewChanged only because init_ registers this activity
     * on it while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current means static registrations made in init_ and
        // super.onCreate land on it, not on whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already set when the base onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so registrations made later elsewhere are not attached
        // to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so view binding and initView run only once the base class
        // has finished its own setup.
        setContentView(R.layout.activity_trade_record);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at call time. Calling init_ outside the swap
        // in onCreate would attach the listener to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be attached before notifying, or onViewChanged would find no views and
        // bind nulls.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Every overload notifies. Replacing the content view in any form therefore rebinds every
        // field and calls initView again.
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
        // Unchecked cast. A view of the wrong type fails with ClassCastException only where the
        // caller assigns or casts the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id returns null, and casting null succeeds. The field is then left null rather
        // than failing here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        zfTitleButton = ((RadioButton) hasViews.internalFindViewById(R.id.btn_zf_title));
        esfTitleButton = ((RadioButton) hasViews.internalFindViewById(R.id.btn_esf_title));
        frameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.frame_activity_trade_record));
        View view_title_back_tv = hasViews.internalFindViewById(R.id.title_back_tv);
        // With no back view in the layout, no listener is set and binding still completes.
        if (view_title_back_tv != null) {
            view_title_back_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket onBackClick so the tracing engine records
                    // the click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, so initView can rely on every field above having been looked up.
        initView();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... params) {
        // Compares the calling thread with the main looper's thread. On the main thread super runs
        // before this method returns. From a worker thread the call is only queued, so the caller
        // continues before the progress view appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, params);
        } else {
            // Posts with an empty id and zero delay. The final parameters are captured by the
            // runnable, so they are still available when it runs on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showHouseLoadingProgress(type, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View renderview, final int type) {
        // Same thread dispatch, applied to making the render view visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(renderview, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.renderViewVisble(renderview, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showLoadingProgress(type, params);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int type, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, type, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showLoadingProgress(act, type, params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close requested from a worker thread after a show from that same thread is posted
        // after it, so the main thread's queue runs the show first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.closeLoadingProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // A toast requested from a background thread appears only when the main thread reaches the
        // posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showToast(msg, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String info, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, info, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showWarningDialog(title, info, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String info, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        // Both dialog overloads, showWarningDialogHaj and closeWarningDialog use this same
        // dispatch, so worker callbacks can call any of them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, info, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showWarningDialog(title, info, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String info, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, info, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showWarningDialogHaj(title, info, confirmListener, cancelListener);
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
                    TradeRecordActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing and closing the error fragment follow the same rule, so from a worker thread
        // neither has taken effect when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.showPageErrorFragment();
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
                    TradeRecordActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Off the main thread onUiFinish is queued, and it completes after the caller has moved
        // on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TradeRecordActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Launches this subclass rather than TradeRecordActivity itself. That is what puts the view
     * binding and thread dispatch above into effect.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<TradeRecordActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        /**
         * Picks the launcher in a fixed order: support fragment, then framework fragment, then an
         * Activity context. The result goes back to whichever of them started the request.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                // This path does not pass lastOptions, so options set on the builder are not
                // applied when launching from a support fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for whatever the caller chains after
            // launching.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passing the subclass to the base builder makes this class the intent's component.
            super(context, TradeRecordActivity_.class);
        }

    }

}
