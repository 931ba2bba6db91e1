/*
 * Binds the user information screen's views once its layout is set, moves UI work onto the Android
 * main thread, and runs user info loading on a background thread. onCreate makes this instance's
 * OnViewChangedNotifier the current one while init_ registers the activity on it. The
 * setContentView call that follows fires onViewChanged, which looks up the screen's rows, wires
 * the logout click and calls initView. Most UI overrides call super at once on the main thread and
 * post it there otherwise, but three always post. IntentBuilder_ builds and launches intents whose
 * target is this subclass.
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

import com.norronia.android.library.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.AuthenticationResultBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_
        extends UserInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity alone. onViewChanged is called through it only because init_
     * registers the activity while it is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made while this notifier is current, both in init_ and in super.onCreate,
        // are attached to this activity rather than to a notifier left by another screen.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first so the app field is set before the base onCreate can read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later static registrations do not reach this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means the rows are bound and initView runs only after the
        // base setup is complete.
        setContentView(R.layout.activity_user_information);
    }

    private void init_(Bundle savedInstanceState) {
        // Works only while the instance notifier is current, which is why init_ is called inside
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the layout is attached, so lookups in onViewChanged see the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each overload notifies, so any later content view change rebinds every field below and
        // calls initView again.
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
        // Unchecked generic cast. A mismatched view type shows up as ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout return null. Null casts succeed, so those fields stay null
        // without an error at this point.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // The wrap and row containers are assigned as plain View with no cast, so any view type at
        // those ids is accepted. Only the TextView and RoundImageView fields can fail on a type
        // mismatch.
        avatarWrapLayout = hasViews.internalFindViewById(R.id.uif_mdf_avatar_wrap);
        avatarImage = ((RoundImageView) hasViews.internalFindViewById(R.id.uif_avatar));
        avatarNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_avatar_next));
        accountWrapLayout = hasViews.internalFindViewById(R.id.uif_mdf_account_wrap);
        accountNameText = ((TextView) hasViews.internalFindViewById(R.id.uif_account_name));
        accountNameNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_account_name_next));
        phoneWrapLayout = hasViews.internalFindViewById(R.id.uif_mdf_phone_wrap);
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.uif_mdf_phone));
        phoneNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_mdf_phone_next));
        setPasswordWrapLayout = hasViews.internalFindViewById(R.id.uif_set_password_wrap);
        setPasswordNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_set_password_next));
        setPayPasswordWrapLayout = hasViews.internalFindViewById(R.id.set_pay_password_wrap);
        setPayPasswordNextText = ((TextView) hasViews.internalFindViewById(R.id.set_pay_password_next));
        modifyPasswordWrapLayout = hasViews.internalFindViewById(R.id.uif_mdf_password_wrap);
        modifyPasswordNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_mdf_password_next));
        payPasswordWrapLayout = hasViews.internalFindViewById(R.id.pay_password_wrap);
        payPasswordNextText = ((TextView) hasViews.internalFindViewById(R.id.pay_password_next));
        findPayPasswordWrapLayout = hasViews.internalFindViewById(R.id.uif_find_pay_password_wrap);
        findPayPasswordNextText = ((TextView) hasViews.internalFindViewById(R.id.uif_find_pay_password_next));
        realNameAuthLayout = hasViews.internalFindViewById(R.id.real_name_authentication_rlayout);
        realNameStateText = ((TextView) hasViews.internalFindViewById(R.id.real_name_authentication_state));
        realNameNextText = ((TextView) hasViews.internalFindViewById(R.id.real_name_authenticate_next));
        personalCreditLayout = hasViews.internalFindViewById(R.id.personal_credit_rlayout);
        personalCreditNextText = ((TextView) hasViews.internalFindViewById(R.id.personal_credit_report_next));
        friendRecommendLayout = hasViews.internalFindViewById(R.id.friend_recommend_rlayout);
        friendRecommendNextText = ((TextView) hasViews.internalFindViewById(R.id.friend_recommand_next));
        View view_user_info_logout = hasViews.internalFindViewById(R.id.user_info_logout);
        // If the layout has no logout view, no listener is attached and binding continues.
        if (view_user_info_logout != null) {
            view_user_info_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracing calls bracket logout so the click is recorded by the tracing
                    // engine.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    logout();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called after every lookup above, so initView can use all bound fields.
        initView();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... params) {
        // On the main thread super runs before this method returns. From any other thread the call
        // is posted with zero delay and returns first, so the caller must not assume the progress
        // view is already visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, params);
        } else {
            // The empty id and zero delay leave the task to run on the main thread's next pass.
            // The final arguments are captured for it.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showHouseLoadingProgress(type, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View renderview, final int type) {
        // Same dispatch applied to making the render view visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(renderview, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.renderViewVisble(renderview, type);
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
                    UserInfoActivity_.super.showLoadingProgress(type, params);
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
                    UserInfoActivity_.super.showLoadingHouseProgress(act);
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
                    UserInfoActivity_.super.showLoadingProgress(act, type, params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A worker thread that posts a show and then a close has them queued in that order, so the
        // close runs after the show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.closeLoadingProgress();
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
                    UserInfoActivity_.super.closeLoadingProgress(act);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Toasts from worker threads appear only when the main thread reaches the queued task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showToast(msg, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String info, final DialogInterface.OnClickListener confirmListener) {
        // Each dialog method below, including showWarningDialogHaj and closeWarningDialog, uses
        // this dispatch, so worker callbacks can call them directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, info, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showWarningDialog(title, info, confirmListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String info, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, info, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showWarningDialog(title, info, confirmListener, cancelListener);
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
                    UserInfoActivity_.super.showWarningDialogHaj(title, info, confirmListener, cancelListener);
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
                    UserInfoActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The error fragment methods follow the same rule. Off the main thread neither has taken
        // effect when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showPageErrorFragment();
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
                    UserInfoActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // A worker-thread call to onUiFinish is queued, and the caller continues before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    protected void showHfbInfo(final HFBInfo hfbInfo) {
        // The outer check decides whether to run now or to post. The inner check repeats the same
        // test, so on the main thread super is called at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.showHfbInfo(hfbInfo);
            } else {
                UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        UserInfoActivity_.super.showHfbInfo(hfbInfo);
                    }
                }, 0L);
            }
        } else {
            // Off the main thread the work is posted, and the thread test is made again inside the
            // task when it runs.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        UserInfoActivity_.super.showHfbInfo(hfbInfo);
                    } else {
                        // If the posted task is still not on the main thread, it posts a further
                        // task rather than calling super there.
                        UiThreadExecutor.runTask("", new Runnable() {
                            @Override
                            public void run() {
                                UserInfoActivity_.super.showHfbInfo(hfbInfo);
                            }
                        }, 0L);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void refreshUserInfo() {
        // A refresh requested from a worker thread is queued, and the caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUserInfo();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.refreshUserInfo();
                }
            }, 0L);
        }
    }

    @Override
    public void showHfbHelpInfo(final HfbHelpInfo info) {
        // Help info follows the same dispatch, so the call may come from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHfbHelpInfo(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.showHfbHelpInfo(info);
                }
            }
                    , 0L);
        }
    }

    @Override
    void hideLoadingState() {
        // Package-private override. It is possible only because this class shares
        // UserInfoActivity's package, so the method cannot be overridden from outside it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserInfoActivity_.super.hideLoadingState();
                }
            }, 0L);
        }
    }

    @Override
    void showAuthenticationResult(final AuthenticationResultBean authenticationResultBean) {
        // Posts unconditionally, even from the main thread. The caller always returns before the
        // result is shown, and code that inspects the screen right after this call sees it
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.showAuthenticationResult(authenticationResultBean);
            }
        }, 0L);
    }

    @Override
    void showAccountName(final String accountName) {
        // Also always posted. Two calls from the same thread are applied in call order, so the
        // later name is the one left showing.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.showAccountName(accountName);
            }
        }, 0L);
    }

    @Override
    void refreshPayPasswordState() {
        // Always deferred to a later pass of the main loop, so the pay password state does not
        // change before this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.refreshPayPasswordState();
            }
        }, 0L);
    }

    @Override
    void loadUserInfoInBackground() {
        // Returns at once while the base method runs on a BackgroundExecutor worker, with the id,
        // delay and serial given in the Task constructor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Any Throwable, errors included, is caught here rather than escaping the executor
                // task.
                try {
                    UserInfoActivity_.super.loadUserInfoInBackground();
                } catch (Throwable e) {
                    // Passes the failure to the process's default uncaught exception handler along
                    // with the worker thread it happened on.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Launching through this builder starts UserInfoActivity_ rather than its base class, so the
     * bindings and thread dispatch above apply.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<UserInfoActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        /**
         * Chooses the launcher in a fixed order: support fragment, framework fragment, Activity
         * context, then any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                // No lastOptions are passed on this path, so builder options are not applied for
                // support fragment launches.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is no caller to receive a result, so
                        // requestCode is ignored and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built on the same context for calls chained after launching.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Hands the subclass to the base builder, which makes it the intent's target
            // component.
            super(context, UserInfoActivity_.class);
        }

    }

}
