/*
 * Subclass of OneBillPassActivity that binds its views and routes its calls to the right thread.
 * onCreate swaps in this instance's notifier so initState can register the activity as a listener,
 * restores the previous notifier, and then sets the layout. Each setContentView override fires the
 * notifier, which calls onViewChanged to fill the seven view fields and then initViews. Most UI
 * overrides call the parent directly on the main thread and post otherwise, but onBindPageHide,
 * onBindPageReset and onEvent always post. bindHfAccount and onBindDataLoad run on
 * BackgroundExecutor, and IntentBuilder_ decides which component starts the screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.OneBillPassBind;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter maps this path to the subclass rather than the parent, so routed launches get the view
 * binding and thread routing defined here.
 */
@Route(path = "/common/universalAccount")
public final class OneBillPassActivity_
        extends OneBillPassActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; only listeners registered while it was the current notifier, which
     * includes this activity, are told when the content view changes.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current; registration in initState goes
        // to the current one, so it must happen between this swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initState(savedInstanceState);
        // The parent's onCreate also runs while this notifier is current, and app is already set
        // by then.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps components created later from registering on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this call the view fields are null; the overridden setContentView fires
        // onViewChanged, which binds them and runs initViews.
        setContentView(R.layout.activity_onebill_login);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate so the parent can use app during its own onCreate.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so findViewById already sees the new layout.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type surfaces as a ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and initViews still runs
        // with that null field.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.bind_page_label_tv));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.bind_back_tv));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.bind_phone_content));
        verificationCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.bind_verification_code));
        timerTv = ((TextView) hasViews.internalFindViewById(R.id.bind_timer_tv));
        bindBtn = ((Button) hasViews.internalFindViewById(R.id.bind_btn));
        // initViews runs only after all seven fields are assigned, so it can use any of them.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int stringId, final String... args) {
        // Comparing against the main looper's thread decides the path: on the main thread the
        // parent runs at once, and from a worker thread it is queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(stringId, args);
        } else {
            // A delay of 0 queues the task to run on the main thread as soon as possible, so the
            // caller returns before the dialog or progress view appears.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the parent's body directly instead of
                    // re-entering this override and its thread check.
                    OneBillPassActivity_.super.showHouseLoadingProgress(stringId, args);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, value);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.renderViewVisble(view, value);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int stringId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(stringId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showLoadingProgress(stringId, args);
                }
            }, 0);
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
                    OneBillPassActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int stringId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, stringId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showLoadingProgress(act, stringId, args);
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
                    OneBillPassActivity_.super.closeLoadingProgress();
                }
            }, 0);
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
                    OneBillPassActivity_.super.closeLoadingProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int delay) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, delay);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showToast(msg, delay);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showWarningDialog(title, content, onClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onClickListenerSure, final DialogInterface.OnClickListener onClickListenerCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onClickListenerSure, onClickListenerCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showWarningDialog(title, content, onClickListenerSure, onClickListenerCancel);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onClickListenerSure, final DialogInterface.OnClickListener onClickListenerCancle) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, onClickListenerSure, onClickListenerCancle);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.showWarningDialogHaj(title, content, onClickListenerSure, onClickListenerCancle);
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
                    OneBillPassActivity_.super.closeWarningDialog();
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
                    OneBillPassActivity_.super.showPageErrorFragment();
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
                    OneBillPassActivity_.super.closePageErrorFragment();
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
                    OneBillPassActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void onBindPageShow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBindPageShow();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.onBindPageShow();
                }
            }, 0);
        }
    }

    @Override
    void onBindPageHide() {
        // Unlike the checked overrides, this always posts, so even a main-thread caller sees the
        // parent body run later rather than inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OneBillPassActivity_.super.onBindPageHide();
            }
        }, 0);
    }

    @Override
    void onBindPageReset() {
        // Posted regardless of thread, like onBindPageHide, so resets are ordered behind work
        // already queued on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OneBillPassActivity_.super.onBindPageReset();
            }
        }, 0);
    }

    @Override
    public void onEvent(final OneBillPassBind oneBillPassBind) {
        // The event handler always runs on the main thread and after the delivering call returns,
        // whatever thread delivers oneBillPassBind.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OneBillPassActivity_.super.onEvent(oneBillPassBind);
            }
        }, 0);
    }

    @Override
    void onBindPageRefresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBindPageRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.onBindPageRefresh();
                }
            }, 0);
        }
    }

    @Override
    void onUserInfoLoaded(final UserInfo userInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUserInfoLoaded(userInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OneBillPassActivity_.super.onUserInfoLoaded(userInfo);
                }
            }, 0);
        }
    }

    @Override
    void bindHfAccount() {
        // The task id lets pending work be cancelled by id through BackgroundExecutor; a delay of
        // 0 starts it as soon as a worker is free.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bindhfAccount", 0L, "") {

            @Override
            public void execute() {
                try {
                    OneBillPassActivity_.super.bindHfAccount();
                } catch (Throwable e) {
                    // A failure on the worker thread is passed to the process-wide default handler
                    // instead of being lost with the thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void onBindDataLoad() {
        // The parent's data load runs off the main thread; its results reach the UI through the
        // posting overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    OneBillPassActivity_.super.onBindDataLoad();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Intent builder for this activity; the inherited builder fills intent and lastOptions, and
     * this class chooses which component launches it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then the context; the
            // support-fragment path passes no options bundle.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the request code is
                    // dropped and the screen is started plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the same context for follow-up calls after launch.
            return new PostActivityStarter(context);
        }

        /**
         * Binds the builder to this subclass, so intents target the version with view binding and
         * thread routing.
         */
        protected IntentBuilder_(Context context) {
            super(context, OneBillPassActivity_.class);
        }

    }

}
