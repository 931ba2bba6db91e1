/*
 * Subclass of CopyHistoryOrderActivity that supplies runtime wiring. Before the parent's onCreate,
 * onCreate makes its own OnViewChangedNotifier current, registers itself as the listener and
 * assigns app; afterwards it restores the previous notifier. Unlike
 * CanModifyAllOrderInfoActivity_, it sets no layout itself, so onViewChanged fires whenever a
 * setContentView overload is called. That method binds the title view and calls registerEventBus.
 * The UI helpers, updateList and refreshData are forced onto the main thread, running inline there
 * and posted otherwise, and IntentBuilder_ starts intents aimed at this class.
 */
package com.fenralia.haofang.business.zujindai;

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

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CopyHistoryOrderActivity_
    extends CopyHistoryOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that all setContentView overloads report to; init_ registers this
     * activity on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewNotifier current means the listener registered in init_ lands on it.
        // Restoring the previous notifier after the parent's onCreate puts the process-wide
        // current notifier back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before the parent's onCreate, so app is already assigned when the parent's onCreate
        // body runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * No intent extras are read here; only the listener registration and the app assignment
     * happen.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each overload lets the parent install the content first, then notifies, so onViewChanged
     * sees the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked cast: the type is fixed by the caller, so a wrong view class fails at the caller's
     * cast, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Binds the title view, then calls registerEventBus. This is where the parent's after-views
     * step actually runs, so the activity joins EventBus only after a setContentView call has
     * happened.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        this.registerEventBus();
    }

    /**
     * Pattern for each method below. On the main thread the parent runs inline and synchronously.
     * On any other thread a Runnable with delay 0 is posted through UiThreadExecutor, so the
     * caller returns before the parent method has run and must not assume its effect is visible
     * yet.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showHouseLoadingProgress(resId, args);
                }

            }
            , 0);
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
                    CopyHistoryOrderActivity_.super.renderViewVisble(view, visible);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showLoadingProgress(resId, args);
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
                    CopyHistoryOrderActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showLoadingProgress(activity, resId, args);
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
                    CopyHistoryOrderActivity_.super.closeLoadingProgress();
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
                    CopyHistoryOrderActivity_.super.closeLoadingProgress(activity);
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
                    CopyHistoryOrderActivity_.super.showToast(msg, duration);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showWarningDialog(title, msg, okListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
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
                    CopyHistoryOrderActivity_.super.closeWarningDialog();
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
                    CopyHistoryOrderActivity_.super.showPageErrorFragment();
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
                    CopyHistoryOrderActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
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
                    CopyHistoryOrderActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * List updates follow the same rule, so callers on any thread can hand in new lists and the
     * parent applies them on the main thread. The SuppressLint annotation only silences lint's
     * API-level check.
     */
    @Override
    @SuppressLint("NewApi")
    protected void updateList(final ArrayList<OrderInfo> orderList, final ArrayList<OrderInfo> lst) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateList(orderList, lst);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.updateList(orderList, lst);
                }

            }
            , 0);
        }
    }

    /**
     * refreshData is sent to the main thread the same way. When called from a background thread,
     * the refresh starts later rather than before the call returns.
     */
    @Override
    protected void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CopyHistoryOrderActivity_.super.refreshData();
                }

            }
            , 0);
        }
    }

    /**
     * Builds intents aimed at this subclass, so the started activity gets the wiring above.
     * CopyHistoryOrderActivity.start names the class directly instead of using this builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CopyHistoryOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Launch order: the support fragment without options, then the platform fragment with
         * lastOptions, then an Activity context through ActivityCompat. Any other context falls
         * back to startActivity, where requestCode is ignored and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent , requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter always wraps the builder's context, even when a fragment did the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Binding the builder to CopyHistoryOrderActivity_.class sets the intent's target
         * component to this subclass.
         */
        protected IntentBuilder_(Context context) {
            super(context, CopyHistoryOrderActivity_.class);
        }

    }

}
