/*
 * Extends MainActivity to bind its views and run selected methods on the right thread, and lets
 * ARouter open it by path. onCreate installs this activity's own OnViewChangedNotifier while init_
 * registers the activity as its listener, and then sets the layout. Each setContentView overload
 * notifies that listener, so onViewChanged looks up the title view, the tab container and the four
 * BottomTab views, then calls initViews. The UI methods call the superclass version directly on
 * the main thread and otherwise post it there. oneBillLogin and unOneBillLogin always hand the
 * superclass version to BackgroundExecutor.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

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
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.main.main.widget.BottomTab;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers the activity with ARouter under this path, so callers can open it by path rather than
 * by class.
 */
@Route(path = "/common/main")
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the installed notifier during onCreate;
     * setContentView notifies it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // put back after super.onCreate. While this one is installed, the registration made in
        // init_ goes to this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate, so the app field is already set when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView then triggers onViewChanged, which binds the views and
        // calls initViews.
        setContentView(R.layout.activity_main_nb);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the new content is in place when onViewChanged
        // looks up views. Every setContentView call rebinds all the view fields and runs initViews
        // again.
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
        // Unchecked cast: the caller's assignment decides T. findViewById returns null for an id
        // it cannot find, so a missing id gives null here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids missing from the layout leaves that field null. initViews is called
        // only after all six fields have been assigned.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        tabsContainer = (ViewGroup) hasViews.internalFindViewById(R.id.tabs_activity_main_nb);
        tab1 = (BottomTab) hasViews.internalFindViewById(R.id.tab_1_nb);
        tab2 = (BottomTab) hasViews.internalFindViewById(R.id.tab_2_nb);
        tab3 = (BottomTab) hasViews.internalFindViewById(R.id.tab_3_nb);
        tab4 = (BottomTab) hasViews.internalFindViewById(R.id.tab_4_nb);
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int stringId, final String... pageNames) {
        // On the main looper's thread the superclass method runs at once. From any other thread it
        // is posted to the main thread with no delay, so the call returns before the UI changes.
        // The arguments reach the task as captured final locals.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(stringId, pageNames);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // MainActivity_.super is needed because inside the anonymous Runnable a plain
                    // super would refer to the Runnable's own superclass.
                    MainActivity_.super.showHouseLoadingProgress(stringId, pageNames);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        // When the call is posted, the view changes only once the main thread runs the task. A
        // caller that reads the visibility right after a background call may still see the old
        // value.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int stringId, final String... pageNames) {
        // The pageNames varargs array is captured by reference. Changes the caller makes to that
        // array after a background call are seen when the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(stringId, pageNames);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showLoadingProgress(stringId, pageNames);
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
                    MainActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int stringId,
                                    final String... pageNames) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, stringId, pageNames);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showLoadingProgress(activity, stringId, pageNames);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A call made on the main thread runs at once, so it can take effect before a show that a
        // background thread posted earlier and that is still waiting in the queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.closeLoadingProgress();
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
                    MainActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String mes, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(mes, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showToast(mes, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showWarningDialog(title, msg, listener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.showWarningDialogHaj(title, msg, listener, cancelListener);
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
                    MainActivity_.super.closeWarningDialog();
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
                    MainActivity_.super.showPageErrorFragment();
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
                    MainActivity_.super.closePageErrorFragment();
                }
            }, 0L);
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
                    MainActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void applyUserInfo(final UserInfo userInfo) {
        // Package-private like the superclass method, so only callers in this package reach this
        // thread switch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyUserInfo(userInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainActivity_.super.applyUserInfo(userInfo);
                }
            }, 0L);
        }
    }

    @Override
    void unOneBillLogin() {
        // Always hands the work to BackgroundExecutor, even when called on the main thread. The
        // call returns at once, so callers cannot rely on its effects when it returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("unOneBillLogin", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivity_.super.unOneBillLogin();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is passed with the worker thread to the
                    // default uncaught-exception handler, so a failure is reported like an
                    // uncaught one instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void oneBillLogin(final UserInfo userInfo) {
        // userInfo is captured as a reference when the task is made. Changes to that object before
        // the background task runs are visible to the superclass method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("oneBillLogin", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainActivity_.super.oneBillLogin(userInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the Intent for MainActivity_ through ActivityIntentBuilder, which supplies the
     * context, intent and lastOptions fields read in startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then framework fragment, then
            // an Activity context. The result goes back to whichever of these started the
            // activity, and the support fragment path passes no lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped and
                // the activity is started normally with lastOptions.
                context.startActivity(intent, lastOptions);
            }
            // Every path reads context, which the constructor sets.
            return new PostActivityStarter(context);
        }

        /**
         * Takes the caller's context and targets this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }
    }
}
