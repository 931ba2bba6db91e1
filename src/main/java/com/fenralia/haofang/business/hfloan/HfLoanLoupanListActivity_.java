/*
 * Extends the loupan list activity, binds its title view, injects the application singleton and
 * pushes UI calls onto the main thread. In onCreate, init_ registers this activity with its own
 * notifier, so each setContentView ends in onViewChanged, which looks up mPaTitleView. The UI
 * overrides below all share one rule: a caller on the main looper thread runs the base method at
 * once, and any other thread posts it through UiThreadExecutor with zero delay. A filter arrives
 * in onFilterChanged, passes through applyFilter and reaches the base onFilterChanged on the main
 * thread. IntentBuilder_ builds and fires the intent that opens this class.
 */
package com.fenralia.haofang.business.hfloan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfloan.HfLoanFilterBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanLoupanBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter maps this path string to this subclass, so navigation by the path opens the wired-up
 * activity rather than the bare base class.
 */
@Route(path = "/hfd/list")
public final class HfLoanLoupanListActivity_
extends HfLoanLoupanListActivity
implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it only gathers listeners while it is the current notifier during
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The cast throws ClassCastException for any non-null filter that is not a HfLoanFilterBean;
     * null passes through to applyFilter unchanged.
     */
    @Override
    public void onFilterChanged(Object filter) {
        applyFilter((HfLoanFilterBean) filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // displaced, so the registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that app is set and the listener is registered before the
        // base onCreate, which may call setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the displaced notifier so registrations from other instances do not reach this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has inflated the layout, so findViewById in
        // onViewChanged can see the new views; the two overloads below follow the same order.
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
     * Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
     * assigns the result, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the current layout has no view with this id, mPaTitleView becomes null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
    }

    @Override
    public void showHouseLoadingProgress(final int style, final String... msg) {
        // On the main thread the base method finishes before this returns; from any other thread
        // this returns at once and the dialog appears later. Callers off the main thread must not
        // assume the UI has changed on return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(style, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the base implementation; a plain call would
                    // re-enter this override.
                    HfLoanLoupanListActivity_.super.showHouseLoadingProgress(style, msg);
                }
            }, 0);
        }
    }

    /**
     * The view and visibility are captured when the call is made, so a queued call applies the
     * value passed then, not a later one.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showLoadingProgress(type, title);
                }
            }, 0);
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
                    HfLoanLoupanListActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Overload of showLoadingProgress that takes an explicit Activity; it dispatches the same way
     * as the one above.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showLoadingProgress(activity, type, title);
                }
            }, 0);
        }
    }

    /**
     * A close posted from a background thread runs after any show posted earlier from that thread,
     * because the tasks are queued in order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.closeLoadingProgress();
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
                    HfLoanLoupanListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * The message and length are captured in the Runnable, so a toast requested from a worker
     * thread still appears once the main thread reaches the task.
     */
    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showToast(msg, length);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String cancelTxt,
                                  final DialogInterface.OnClickListener cancelEvent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, cancelTxt, cancelEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showWarningDialog(msg, cancelTxt, cancelEvent);
                }
            }, 0);
        }
    }

    /**
     * Confirm-and-cancel overload; both listeners are handed on untouched, and null listeners
     * reach the base method as null.
     */
    @Override
    public void showWarningDialog(final String msg, final String conFirmTxt,
                                  final DialogInterface.OnClickListener conFirmEvent, final DialogInterface.OnClickListener cancelEvent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, conFirmTxt, conFirmEvent, cancelEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showWarningDialog(msg, conFirmTxt, conFirmEvent, cancelEvent);
                }
            }, 0);
        }
    }

    /**
     * Same dispatch as showWarningDialog with two listeners, but it calls the base
     * showWarningDialogHaj.
     */
    @Override
    public void showWarningDialogHaj(final String msg, final String conFirmTxt,
                                     final DialogInterface.OnClickListener conFirmEvent, final DialogInterface.OnClickListener cancelEvent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, conFirmTxt, conFirmEvent, cancelEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showWarningDialogHaj(msg, conFirmTxt, conFirmEvent, cancelEvent);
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
                    HfLoanLoupanListActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * The error fragment is only shown and closed on the main thread, whatever thread reports the
     * failure.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.showPageErrorFragment();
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
                    HfLoanLoupanListActivity_.super.closePageErrorFragment();
                }
            }, 0);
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
                    HfLoanLoupanListActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Both lists are passed by reference, so changes made to them after the call but before a
     * queued task runs are seen by the render.
     */
    @SuppressLint("NewApi")
    @Override
    protected void renderLoupanList(final ArrayList<HfLoanLoupanBean> loupans, final ArrayList<HfLoanLoupanBean> moreLoupans) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderLoupanList(loupans, moreLoupans);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.renderLoupanList(loupans, moreLoupans);
                }
            }, 0);
        }

    }

    /**
     * From a background thread the refresh is only queued, so code right after a refreshData call
     * may still see the old data.
     */
    @Override
    protected void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.refreshData();
                }
            }, 0);
        }
    }

    /**
     * Calls the base onFilterChanged directly, skipping this class's override and its cast, so
     * there is no loop through onFilterChanged. A call from a worker thread is replayed on the
     * main thread.
     */
    public void applyFilter(final HfLoanFilterBean filter) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFilterChanged((Object) filter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HfLoanLoupanListActivity_.super.onFilterChanged((Object) filter);
                }
            }, 0);
        }
    }

    /**
     * Builds the Intent for this activity and starts it from whichever host is set.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Picks the host in this order: support fragment, framework fragment, Activity context,
         * then any other context. The result is delivered to whichever one starts the activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // The support-fragment path passes no options bundle, so lastOptions is ignored
                // here.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and the activity is started plainly.
                context.startActivity(intent, lastOptions);
            }
            // Wraps the same context so the caller can chain steps that run after the start.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Gives the base builder the target class, which its Intent is built to open.
            super(context, HfLoanLoupanListActivity_.class);
        }
    }
}
