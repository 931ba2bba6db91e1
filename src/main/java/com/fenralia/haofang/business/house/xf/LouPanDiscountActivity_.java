/*
 * Subclass of LouPanDiscountActivity that supplies view binding, the app reference and main-thread
 * dispatch. During onCreate it makes its own notifier the current one, so registering itself as a
 * view-changed listener lands there. Each setContentView overload then notifies it, and that binds
 * the title view. The base's UI methods are overridden to run directly when called on the main
 * thread or to be posted there otherwise, while setEmptyViewVisible is posted in every case. The
 * nested IntentBuilder_ starts this activity from a support fragment, a framework fragment, an
 * activity or a plain context.
 */
package com.fenralia.haofang.business.house.xf;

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
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look views up through this activity, and
 * OnViewChangedListener so it is called back once content is set.
 */
public final class LouPanDiscountActivity_ extends LouPanDiscountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; listeners registered while it is the current notifier are the ones
     * told about setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one for the length of onCreate, so the
        // registration in init_ lands on it. The previous notifier is put back after
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app is assigned and the listener is registered before the
        // base onCreate executes. A setContentView call inside the base onCreate would then
        // already bind mPaTitleView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Goes to whichever notifier is current, which at this point is viewChangedNotifier_
        // because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned from the App_ singleton; loadData later reaches the HTTP API through this
        // field.
        app = App_.getInstance();
    }

    /**
     * Every setContentView overload notifies only after the super call has installed the layout,
     * so onViewChanged can find views in it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Cast without a check, so requesting the wrong view type fails with ClassCastException at the
     * caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds only the title view. If the layout has no view with this id, findViewById returns
        // null and the field stays null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
    }

    /**
     * On the main thread the super method runs at once, before this call returns. From any other
     * thread it is posted with id "" and zero delay, so the call returns before the UI work
     * happens. The overrides down to updateListView all follow this pattern.
     */
    @Override
    public void showHouseLoadingProgress(final int rentOrSale, final String... channel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(rentOrSale, channel);
        } else {
            // The parameters are final so the Runnable can capture them; the posted task reads
            // them when it runs on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showHouseLoadingProgress(rentOrSale, channel);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.renderViewVisble(v, status);
                }
            }, 0L);
        }
    }


    @Override
    public void showLoadingProgress(final int rentOrSale, final String... channel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(rentOrSale, channel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showLoadingProgress(rentOrSale, channel);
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
                    LouPanDiscountActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int rentOrSale,
                                    final String... channel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, rentOrSale, channel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showLoadingProgress(activity, rentOrSale, channel);
                }
            }, 0L);
        }
    }

    /**
     * Closing a progress view from a background thread is only queued. A show that was posted
     * earlier and is still pending therefore runs first, because tasks posted to the main thread
     * run in order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.closeLoadingProgress();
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
                    LouPanDiscountActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showToast(msg, type);
                }
            }, 0L);
        }
    }

    /**
     * The confirm and cancel listeners are passed through unchanged; when posted, the dialog opens
     * later, and its listeners then run on the main thread.
     */
    @Override
    public void showWarningDialog(final String title, final String message,
                                  final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showWarningDialog(title, message, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message,
                                  final DialogInterface.OnClickListener confirmListener,
                                  final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message,
                                     final DialogInterface.OnClickListener confirmListener,
                                     final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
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
                    LouPanDiscountActivity_.super.closeWarningDialog();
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
                    LouPanDiscountActivity_.super.showPageErrorFragment();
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
                    LouPanDiscountActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch as the others. Callers off the main thread cannot rely on the finish work
     * being done when this returns.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch as the others; SuppressLint("NewApi") only silences lint's API-level check for
     * this method.
     */
    @SuppressLint("NewApi")
    @Override
    protected void updateList(final ArrayList<LouPanBean> louPanBeens,
                              final ArrayList<LouPanBean> object) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateList(louPanBeens, object);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.updateList(louPanBeens, object);
                }
            }, 0L);
        }
    }

    @Override
    protected void updateListView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LouPanDiscountActivity_.super.updateListView();
                }
            }, 0L);
        }
    }

    /**
     * Unlike the other overrides, this one posts even when called on the main thread. For example,
     * handleLoadResult calls it and then onDataLoaded, so on the main thread the empty view
     * changes only after onDataLoaded's direct work has finished.
     */
    @Override
    void setEmptyViewVisible(final boolean isShow) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LouPanDiscountActivity_.super.setEmptyViewVisible(isShow);
            }
        }, 0L);
    }

    /**
     * Builds intents aimed at LouPanDiscountActivity_. The fragment fields decide which component
     * starts the activity, and the context decides when both are null.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Both fragment fields are null unless assigned elsewhere; in that case startForResult
         * falls back to the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Checks in a fixed order: support fragment, then framework fragment, then an Activity
         * context, then any other context. Only the first match starts the activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // The support-fragment path passes no options, so lastOptions is not applied on
                // this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // With an Activity context the result is delivered to that activity under
                // requestCode, and the options are applied.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                        lastOptions);
            } else {
                // With any other context requestCode is dropped and a plain start is made, so no
                // result comes back.
                context.startActivity(intent, lastOptions);
            }
            // The returned starter always wraps the context, even when a fragment started the
            // activity.
            return new PostActivityStarter(context);
        }

        /**
         * Passes LouPanDiscountActivity_.class, so built intents open this subclass and its wiring
         * rather than the base activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, LouPanDiscountActivity_.class);
        }
    }
}
