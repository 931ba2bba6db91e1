/*
 * Runs the bank selection list screen and routes its UI calls to the main thread. onCreate
 * registers the activity with its own view-changed notifier and sets the app field before the
 * superclass onCreate runs, then sets the layout. Each setContentView override fires the notifier,
 * so onViewChanged looks up the title view and list view and calls initViews. The UI helpers and
 * showBankList run the superclass method directly when already on the main thread, and otherwise
 * post it there with zero delay. IntentBuilder_ starts the activity for a result from a support
 * fragment, a framework fragment, an activity or any other context, in that order.
 */
package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look up views through this activity's findViewById.
 */
public final class SelectBankActivity_ extends SelectBankActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; notifying it binds only this activity's views.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier only while initialize and super.onCreate run, so
        // registration targets it, then restores the caller's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate returns, and the override below fires
        // onViewChanged, so view binding and initViews come after the superclass setup.
        setContentView(R.layout.activity_hfb_select_list_common);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate so the superclass's onCreate can already use app.
        app = App_.getInstance();
    }

    /**
     * All three setContentView overrides notify after the content is in place; calling any of them
     * again re-runs the lookups and initViews.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch only surfaces as ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        listView = (ListView) hasViews.internalFindViewById(R.id.hfb_select_list_view);
        // Runs after both fields are assigned; either may be null if the layout lacks its id.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... titles) {
        // On the main thread the call is synchronous, so its effect is in place when this method
        // returns. From any other thread it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, titles);
        } else {
            // The runnable keeps the same varargs array, so a caller that changes the array before
            // the posted run can change what is shown.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showHouseLoadingProgress(type, titles);
                }
            }, 0);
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
            }, 0);
        }
    }

    /**
     * Same dispatch as above; titleResId and args are captured as final so the posted runnable can
     * read them.
     */
    @Override
    public void showLoadingProgress(final int titleResId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleResId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showLoadingProgress(titleResId, args);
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
                    SelectBankActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int titleResId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, titleResId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showLoadingProgress(activity, titleResId, args);
                }
            }, 0);
        }
    }

    /**
     * Closing from a background thread is posted, so it runs after any show call that thread
     * posted earlier, since tasks on the main handler run in posting order.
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
                    SelectBankActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Toasts and dialogs need the main thread, so background callers take the posted branch.
     */
    @Override
    public void showToast(final String toastText, final int toastStyle) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(toastText, toastStyle);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showToast(toastText, toastStyle);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String text, final String title,
                                  final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(text, title, clickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialog(text, title, clickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String title,
                                  final DialogInterface.OnClickListener clickPositiveListener,
                                  final DialogInterface.OnClickListener clickCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(content, title, clickPositiveListener, clickCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialog(content, title, clickPositiveListener, clickCancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String text, final String title,
                                     final DialogInterface.OnClickListener clickListener,
                                     final DialogInterface.OnClickListener pClickListenr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(text, title, clickListener, pClickListenr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showWarningDialogHaj(text, title, clickListener, pClickListenr);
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
                    SelectBankActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * The error fragment is shown through the superclass; off the main thread the change waits for
     * the posted runnable.
     */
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
                    SelectBankActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * onUiFinish follows the same rule, so it runs synchronously only when called from the main
     * thread.
     */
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
            }, 0);
        }
    }

    /**
     * The list reference is passed on unchanged, so edits to it made before a posted run are
     * visible to the superclass.
     */
    @Override
    void showBankList(final List<PubBankInfo> bankList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankList(bankList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SelectBankActivity_.super.showBankList(bankList);
                }
            }, 0);
        }
    }

    /**
     * Builds the intent for this subclass, so the startup steps above run when the activity opens.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, SelectBankActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, so the result is delivered to that fragment. This
            // call passes no options bundle, so lastOptions is not applied on this path.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // A framework fragment receives the result and is passed lastOptions.
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Without a fragment, an Activity context starts the activity for a result through
                // ActivityCompat.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the activity without a result, so requestCode is
                    // ignored on this path.
                    context.startActivity(intent, lastOptions);
                }
            }
            // A new PostActivityStarter wraps the context for calls made after the start.
            return new PostActivityStarter(context);
        }
    }
}
