/*
 * Wraps the find-password screen's parent activity with view binding, setup of the app reference
 * and UI-thread dispatch, leaving the screen logic to the parent. onCreate makes a private
 * notifier current while the parent's onCreate runs and registers this activity on it. It then
 * sets the find-password layout. Every setContentView overload then fires the notifier, which
 * calls onViewChanged to look up the title view and two labels and run setupViews. Most UI-facing
 * overrides call the parent directly on the main thread and otherwise post the call through
 * UiThreadExecutor, while onResetSuccess always posts. IntentBuilder_ chooses how to launch this
 * screen for a result.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this subclass with ARouter under the path, so navigating by that string opens this
 * class and so gets its view binding, not the bare parent.
 */
@Route(path = "/userCenter/findPassword")
public final class FindPassWordActivity_
        extends FindPassWordActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Belongs to this instance only; it learns of this activity as a listener because registration
     * happens while it is the current notifier in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is static and global, so the previous value is kept and restored
        // below; otherwise other screens' listeners would be attached to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already set when the parent's onCreate
        // executes.
        registerListenerAndApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the setContentView override then triggers
        // onViewChanged, so views are bound and setupViews runs only after the parent's onCreate
        // has finished.
        setContentView(R.layout.activity_find_pasd);
    }

    private void registerListenerAndApp(Bundle savedInstanceState) {
        // Attaches to whichever notifier is current, which onCreate has just made
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app field belongs to the parent class and receives the App_ singleton instance.
        app = App_.getInstance();
    }

    /**
     * Each overload notifies only after the parent has installed the content, so lookups see the
     * new hierarchy; calling any of them again rebinds the fields and reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked: the caller's target type decides T, so a mismatch surfaces as
     * ClassCastException at the caller's assignment, and an id missing from the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Receives this activity as hasViews, so the three lookups search the content just set;
     * setupViews runs last and sees the fields already assigned, or null if an id is absent.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        pageLabelTv = (TextView) hasViews.internalFindViewById(R.id.fpw_page_label_tv);
        backTv = (TextView) hasViews.internalFindViewById(R.id.fpw_back_tv);
        setupViews();
    }

    /**
     * The same check recurs in the overrides below: on the main thread the parent runs
     * synchronously before this returns; on any other thread the call is posted with zero delay
     * and this method returns before the work runs.
     */
    @Override
    public void showHouseLoadingProgress(final int iBackgroundRes, final String... s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(iBackgroundRes, s);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent from inside the Runnable;
                    // calling the method on this would re-enter the override instead.
                    FindPassWordActivity_.super.showHouseLoadingProgress(iBackgroundRes, s);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int iViewStatusVisible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, iViewStatusVisible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.renderViewVisble(view, iViewStatusVisible);
                }
            }, 0);
        }
    }

    /**
     * The two showLoadingProgress overloads and the two closeLoadingProgress overloads each
     * dispatch on their own, so each overload keeps its own thread handling.
     */
    @Override
    public void showLoadingProgress(final int iBackgroundRes, final String... s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(iBackgroundRes, s);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showLoadingProgress(iBackgroundRes, s);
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
                    FindPassWordActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int iBackgroundRes, final String... s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, iBackgroundRes, s);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showLoadingProgress(activity, iBackgroundRes, s);
                }
            }, 0);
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
                    FindPassWordActivity_.super.closeLoadingProgress();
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
                    FindPassWordActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Parameters are final so the posted Runnable can still read them after this method has
     * returned on a worker thread.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showToast(message, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String tips, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, tips, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showWarningDialog(title, tips, noListener);
                }
            }, 0);
        }
    }

    /**
     * The varargs and listener arguments are passed through unchanged; only the thread the parent
     * runs on is decided here.
     */
    @Override
    public void showWarningDialog(final String title, final String tips, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, tips, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showWarningDialog(title, tips, yesListener, noListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String tips, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, tips, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.showWarningDialogHaj(title, tips, yesListener, noListener);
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
                    FindPassWordActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    FindPassWordActivity_.super.showPageErrorFragment();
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
                    FindPassWordActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * On a worker thread the posted call runs later, so code following onUiFinish there cannot
     * assume the parent's finish logic has already happened.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FindPassWordActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Unlike the other overrides, this one always posts, even from the main thread, so the
     * parent's onResetSuccess never runs inside the caller's stack. It has no access modifier, so
     * only code in this package can override or call it.
     */
    @Override
    void onResetSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPassWordActivity_.super.onResetSuccess();
            }
        }, 0);
    }

    /**
     * Builds launch intents whose target is this subclass; intent, context and lastOptions come
     * from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindPassWordActivity_.IntentBuilder_> {
        /**
         * When set, these take precedence over context in startForResult, with the support
         * fragment checked first.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: the support fragment, then the framework fragment, then an Activity
            // context, each of which receives the result. A plain Context falls back to
            // startActivity, where requestCode is dropped and no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the context in every branch, including the fragment branches.
            return new PostActivityStarter(context);
        }

        /**
         * Fixes the intent's target class to this subclass.
         */
        protected IntentBuilder_(Context context) {
            super(context, FindPassWordActivity_.class);
        }
    }

}
