/*
 * Subclass of AuthenticationActivity, registered with ARouter under /userCenter/authenticate, that
 * injects dependencies, binds views and sends work to the right thread. onCreate installs its own
 * view-change notifier, runs init_ to set app, scanUtil and fromSource, calls the parent onCreate,
 * restores the previous notifier and then sets the layout. That setContentView fires
 * onViewChanged, which looks up the views, attaches click handlers and calls updateViews. The
 * overrides fall into three groups: some run directly on the main thread and are posted from other
 * threads, some are always posted to the main thread, and three run on BackgroundExecutor.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.AuthenticationResultBean;
import com.fenralia.haofang.newbusiness.usercenter.authentication.presenter.ScanUtil_;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The route string lets ARouter resolve this class, so navigation by that path reaches this
 * subclass with its injection and binding rather than the bare parent.
 */
@Route(path = "/userCenter/authenticate")
public final class AuthenticationActivity_
        extends AuthenticationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during init_ and notifies them each time a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must wrap both init_ and the parent onCreate. registerOnViewChangedListener
        // attaches to whichever notifier is current, so registering after the restore would reach
        // the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        // init_ runs first so app, scanUtil and fromSource are already set when the parent
        // onCreate runs; the view fields are still unbound at this point.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the override below, which binds
        // the views and calls updateViews.
        setContentView(R.layout.activity_personal_authentication);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Receives the shared ScanUtil_ singleton, which keeps only the application context, so
        // passing this activity does not tie the singleton to it.
        scanUtil = ScanUtil_.getInstance_(this);
        // Reads fromSource from the launching Intent before the parent onCreate sees it.
        loadFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload ends with this notification, so replacing the layout later
        // rebinds all view fields and click handlers.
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
        // The cast is unchecked. A view of another type than expected fails at the cast in
        // onViewChanged, and an id not in the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null. Only commitButton and the dash
        // view are null-checked before use here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        nameEditText = ((EditText) hasViews.internalFindViewById(R.id.et_authenticate_name));
        idNumEditText = ((EditText) hasViews.internalFindViewById(R.id.et_authenticate_id_num));
        identificationPhoto = ((ImageView) hasViews.internalFindViewById(R.id.image_identification_photo));
        takeIdPicIcon = ((TextView) hasViews.internalFindViewById(R.id.take_id_pic_icon));
        takeIdPicDesc = ((TextView) hasViews.internalFindViewById(R.id.take_id_pic_desc));
        commitButton = ((Button) hasViews.internalFindViewById(R.id.commit_authentication));
        View takePhotoDashView = hasViews.internalFindViewById(R.id.take_photo_dash_kuang);
        {
            if (commitButton != null) {
                // A click on the commit button calls submitAuthentication, bracketed by the trace
                // engine's enter and exit calls.
                commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        submitAuthentication();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        if (takePhotoDashView != null) {
            // A click on the dashed photo area calls takeIdPhoto, traced the same way.
            takePhotoDashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    takeIdPhoto();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after every field above has been assigned, so updateViews can read all the
        // bound views.
        updateViews();
    }

    private void loadFromIntent() {
        // If there are no extras or no "from" key, fromSource keeps its current value rather than
        // being reset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("from")) {
                // Bundle.getInt returns 0 when the key holds a value that is not an int.
                this.fromSource = extras.getInt("from");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps fromSource in step with an Intent that replaces the
        // launching one.
        super.setIntent(newIntent);
        loadFromIntent();
    }

    @Override
    public void showHouseLoadingProgress(final int methodType, final String... args) {
        // In this group, a main-thread call runs the parent method synchronously. From any other
        // thread the call is posted to the main thread with no delay and returns immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(methodType, args);
        } else {
            // A delay of 0 still goes through the main-thread message queue, so the task runs
            // after any work already queued there.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showHouseLoadingProgress(methodType, args);
                }

            }, 0L);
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
                    AuthenticationActivity_.super.renderViewVisble(view, visible);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int methodType, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(methodType, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showLoadingProgress(methodType, args);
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
                    AuthenticationActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int methodType, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, methodType, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showLoadingProgress(activity, methodType, args);
                }

            }, 0L);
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
                    AuthenticationActivity_.super.closeLoadingProgress();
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
                    AuthenticationActivity_.super.closeLoadingProgress(activity);
                }

            }, 0L);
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
                    AuthenticationActivity_.super.showToast(msg, duration);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String tip, final DialogInterface.OnClickListener comfirmClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, tip, comfirmClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showWarningDialog(msg, tip, comfirmClickListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener comfirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, comfirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showWarningDialog(title, msg, comfirmListener, cancelListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String msg, final String tip, final DialogInterface.OnClickListener comfirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, tip, comfirmClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showWarningDialogHaj(msg, tip, comfirmClickListener, cancelClickListener);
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
                    AuthenticationActivity_.super.closeWarningDialog();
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
                    AuthenticationActivity_.super.showPageErrorFragment();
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
                    AuthenticationActivity_.super.closePageErrorFragment();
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
                    AuthenticationActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    @Override
    void resetState() {
        // Unlike the methods above, this one and the next four are posted even when called on the
        // main thread. Their effect appears only after the current main-thread work returns, so a
        // caller cannot observe it right after the call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AuthenticationActivity_.super.resetState();
            }

        }, 0L);
    }

    @Override
    void showAuthenticationResult(final AuthenticationResultBean resultBean) {
        // The bean reference is captured, so any change made to it before the posted task runs is
        // what the parent method sees.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AuthenticationActivity_.super.showAuthenticationResult(resultBean);
            }

        }, 0L);
    }

    @Override
    void showErrorMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AuthenticationActivity_.super.showErrorMessage(msg);
            }

        }, 0L);
    }

    @Override
    void dismissDialogs() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AuthenticationActivity_.super.dismissDialogs();
            }

        }, 0L);
    }

    @Override
    void showImage(final String url) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AuthenticationActivity_.super.showImage(url);
            }

        }, 0L);
    }

    @Override
    void onAuthenticationSuccess() {
        // Returns to the run-directly-on-the-main-thread rule of the first group.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAuthenticationSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.onAuthenticationSuccess();
                }

            }, 0L);
        }
    }

    @Override
    void showConfirmDialog(final Context context, final String title, final String msg, final View.OnClickListener listener) {
        // Overrides the parent's package-private method, not the ScanUtil_ one of the same name,
        // and follows the same main-thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(context, title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.showConfirmDialog(context, title, msg, listener);
                }

            }, 0L);
        }
    }

    @Override
    void checkPermissions() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AuthenticationActivity_.super.checkPermissions();
                }

            }, 0L);
        }
    }

    @Override
    void loadAuthenticationInfo() {
        // Runs the parent body on a BackgroundExecutor thread and returns at once. Any Throwable
        // is handed to the thread's default uncaught-exception handler instead of being lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AuthenticationActivity_.super.loadAuthenticationInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void uploadInBackground() {
        // Same background dispatch as loadAuthenticationInfo. Work in the parent body that touches
        // views has to go through the main-thread methods above, because Android views may only be
        // changed on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AuthenticationActivity_.super.uploadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void refreshStatus() {
        // Each call submits a separate background task, so two quick calls run the parent body
        // twice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AuthenticationActivity_.super.refreshStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Fluent builder whose Intent targets AuthenticationActivity_ rather than the parent, so
     * activities started through it get the injection and view binding above.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Picks who receives the result: the support fragment if set, else the framework fragment,
         * else the context if it is an Activity. The returned starter wraps the builder's context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the last branch falls
                    // back to startActivity, and the request code is dropped.
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passes the caller's context and this activity's class.
            super(context, AuthenticationActivity_.class);
        }

    }

}
