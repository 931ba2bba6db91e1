/*
 * Subclass of RentPaymentDetailListActivity that binds its view fields and moves its UI calls onto
 * the main thread. onCreate installs its own OnViewChangedNotifier, registers this activity on it,
 * assigns app, runs super.onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView variant calls notifyViewChanged, which calls back onViewChanged to look up three
 * views and run setupViews(). Most UI overrides call super directly on the main thread and
 * otherwise post the call through UiThreadExecutor; updateList always posts. IntentBuilder_ starts
 * the activity from a support fragment, a framework fragment or a context.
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
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding and main-thread dispatch to RentPaymentDetailListActivity. The view fields and
 * setupViews() are filled in by onViewChanged() once a content view is set.
 */
public final class RentPaymentDetailListActivity_ extends RentPaymentDetailListActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate; calling notifyViewChanged on it reaches
     * onViewChanged below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one, so the registration
        // inside initApp lands on it, and it returns the notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already assigned when the parent's onCreate runs.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations outside this activity do not
        // reach this notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate(). The override below then notifies, binds the view fields and
        // runs setupViews().
        setContentView(R.layout.activity_rent_payment_details_list);
    }

    /**
     * Must run while this activity's notifier is current; called from anywhere else, the
     * registration goes to whatever notifier is current then.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies. So setupViews() runs again on each call, not only
        // the first.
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
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException only where
     * the caller assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, so a field can end
        // up null before setupViews() runs.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        commonListView = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.common_list_view);
        titleBackTextView = (TextView) hasViews.internalFindViewById(R.id.title_back_tv);
        // Called only after all three fields are assigned, so setupViews() can use them.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int titleId, final String... stringArgs) {
        // Comparing the current thread with the main looper's thread decides the path: on the main
        // thread the parent method runs before this returns, while from any other thread the call
        // is only queued and this returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleId, stringArgs);
        } else {
            // With a delay of 0 the task runs as soon as the main thread reaches it in its queue.
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super reaches the parent's method from inside the
                        // anonymous Runnable; calling showHouseLoadingProgress without it would go
                        // back through this override.
                        RentPaymentDetailListActivity_.super.showHouseLoadingProgress(titleId, stringArgs);
                    }
                }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibleMark) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibleMark);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        // view and visibleMark are captured as final, so the queued call uses the
                        // values passed at the time of the call.
                        RentPaymentDetailListActivity_.super.renderViewVisble(view, visibleMark);
                    }
                }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int titleId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleId, stringArgs);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        // The varargs array is captured by reference, so changes the caller makes
                        // to it before the task runs show up in the queued call.
                        RentPaymentDetailListActivity_.super.showLoadingProgress(titleId, stringArgs);
                    }
                }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showLoadingHouseProgress(activity);
                    }
                }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int titleId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, titleId, stringArgs);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showLoadingProgress(activity, titleId, stringArgs);
                    }
                }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close made on the main thread runs at once, so it can run before a show that another
        // thread queued earlier.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.closeLoadingProgress();
                    }
                }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Same main-thread routing as closeLoadingProgress(), for the overload that takes an
        // activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.closeLoadingProgress(activity);
                    }
                }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // From another thread the toast appears only after the queued task runs, not when this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showToast(msg, duration);
                    }
                }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        // The listener is passed through unchanged whichever thread makes the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showWarningDialog(title, msg, listener);
                    }
                }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, leftListener, rightListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showWarningDialog(title, msg, leftListener, rightListener);
                    }
                }, 0);
        }
    }

    /**
     * Same routing as the two showWarningDialog overloads, for the confirm and cancel listener
     * pair.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
                    }
                }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // From another thread, a dialog shown directly on the main thread afterwards can be closed
        // by this queued call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.closeWarningDialog();
                    }
                }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Same main-thread routing as the methods above, applied to showing the page error
        // fragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.showPageErrorFragment();
                    }
                }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Same main-thread routing, applied to closing the page error fragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.closePageErrorFragment();
                    }
                }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // From a background thread, onUiFinish runs later on the main thread rather than before
        // this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.onUiFinish();
                    }
                }, 0);
        }
    }

    @Override
    public void loadFirstPage() {
        // A background thread that calls this gets control back before the first page load starts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadFirstPage();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.loadFirstPage();
                    }
                }, 0);
        }
    }

    @Override
    void updateList() {
        // Unlike the other overrides, this one always queues, even on the main thread, so the list
        // update runs only after the current main-thread work finishes, and a main-thread caller
        // sees the old list right after the call.
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    RentPaymentDetailListActivity_.super.updateList();
                }
            }, 0);
    }

    @Override
    void finishRefresh() {
        // Same routing as the methods above: a direct call on the main thread, a queued call from
        // any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishRefresh();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {
                    @Override
                    public void run() {
                        RentPaymentDetailListActivity_.super.finishRefresh();
                    }
                }, 0);
        }
    }

    /**
     * Builds the intent that starts RentPaymentDetailListActivity_; intent, context and
     * lastOptions come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * When set, this takes priority over fragment and context in startForResult.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Context comes from the caller and the target class is this activity. startForResult()
         * below dereferences context when neither fragment is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, RentPaymentDetailListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses how to start: support fragment first, then framework fragment, then an
            // Activity context; only the first match is used.
            if (supportFragment!= null) {
                // This branch passes no options, so lastOptions is dropped when starting from a
                // support fragment.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive a result, so requestCode is ignored here
                        // and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps context in every branch, including when a fragment started the activity.
            return new PostActivityStarter(context);
        }

    }

}
