/*
 * Hosts the authentication result screen at the ARouter path "/userCenter/authenticateResult" and
 * wires up the base activity's fields, click handlers and threading. During onCreate it
 * temporarily installs its own notifier so that init_ can register this activity as a view
 * listener, inject the app instance and read the "from" extra before the base onCreate runs.
 * Inflating the layout fires onViewChanged, which binds views, attaches the two entry click
 * handlers and then calls initViews. The UI overrides run on the main thread: some run directly
 * when already there, while showResult and showPageContent always post, and loadInBackground
 * always runs on a worker. IntentBuilder_ builds the launch intent and picks who starts it.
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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.Result;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registering the path lets callers open this screen through ARouter by path string rather than by
 * class reference.
 */
@Route(path = "/userCenter/authenticateResult")
public final class AuthenticationResultActivity_
    extends AuthenticationResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it collects the listeners registered in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that the listener registration lands in this instance's
        // notifier; the returned notifier is restored afterwards so that any outer registration
        // scope is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate, so app and from are already set when the base class's
        // onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate triggers onViewChanged, so views are bound and initViews
        // runs only once the base setup is complete.
        setContentView(R.layout.activity_authentication_result);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is viewChangedNotifier_ only because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass has installed the view lets onViewChanged find the new
        // hierarchy; calling any overload again rebinds every field and reruns initViews.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller that expects the wrong view type gets a
        // ClassCastException at its assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id, and a cast fails if the id
        // belongs to a different view type.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        authorTips = ((TextView) hasViews.internalFindViewById(R.id.tv_author_tips));
        View viewSeniorEntry = hasViews.internalFindViewById(R.id.layout_auth_senior);
        View viewTipsEntry = hasViews.internalFindViewById(R.id.layout_tips);
        // A layout without the senior entry simply gets no handler; the tap then calls
        // openSeniorAuth between the trace enter and exit hooks.
        if (viewSeniorEntry!= null) {
            viewSeniorEntry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    AuthenticationResultActivity_.this.openSeniorAuth();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (viewTipsEntry!= null) {
            viewTipsEntry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    AuthenticationResultActivity_.this.openTips();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews comes last, after every field and listener above is set, so it can rely on
        // them.
        initViews();
    }

    /**
     * from keeps its earlier value when there are no extras or no "from" key; for example, an
     * intent carrying from=2 sets it to 2, while Bundle.getInt yields 0 if the key holds a non-int
     * value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("from")) {
                from = extras_.getInt("from");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras keeps from in step with a replacement intent, but views are not
        // rebound and initViews is not rerun.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    // The overrides below run the UI work directly on the main thread, otherwise post it there.
    @Override
    public void showHouseLoadingProgress(final int messageRes, final String... param) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageRes, param);
        } else {
            // A delay of 0 still queues the work, so a caller off the main thread returns before
            // the dialog or progress change has happened.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showHouseLoadingProgress(messageRes, param);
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
                    AuthenticationResultActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageRes, final String... param) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageRes, param);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showLoadingProgress(messageRes, param);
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
                    AuthenticationResultActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageRes, final String... param) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageRes, param);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showLoadingProgress(activity, messageRes, param);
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
                    AuthenticationResultActivity_.super.closeLoadingProgress();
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
                    AuthenticationResultActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String text, final int time) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, time);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showToast(text, time);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickLis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickLis);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showWarningDialog(title, message, onClickLis);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveRes, final DialogInterface.OnClickListener negativeOnClickLis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveRes, negativeOnClickLis);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showWarningDialog(title, message, positiveRes, negativeOnClickLis);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveRes, final DialogInterface.OnClickListener negativeOnClickLis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveRes, negativeOnClickLis);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AuthenticationResultActivity_.super.showWarningDialogHaj(title, message, positiveRes, negativeOnClickLis);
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
                    AuthenticationResultActivity_.super.closeWarningDialog();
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
                    AuthenticationResultActivity_.super.showPageErrorFragment();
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
                    AuthenticationResultActivity_.super.closePageErrorFragment();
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
                    AuthenticationResultActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void showResult(final Result realNameAuthResult) {
        // Unlike the overrides above, this always posts, even on the main thread, so code that
        // reads the views right after calling showResult in the same pass still sees the old
        // state.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthenticationResultActivity_.super.showResult(realNameAuthResult);
            }
        }, 0);
    }

    @Override
    void showPageContent() {
        // Also always posted, so the content appears only on a later main-loop pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthenticationResultActivity_.super.showPageContent();
            }
        }, 0);
    }

    @Override
    void loadInBackground() {
        // The superclass load runs on a worker thread with an empty id and serial and no delay; it
        // must not touch views directly and should use the posting overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AuthenticationResultActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    // Any Throwable is handed to the process's default uncaught-exception handler,
                    // so a failed load surfaces as an uncaught exception rather than ending only
                    // the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds an Intent aimed at this activity; startForResult prefers a support fragment, then a
     * framework fragment, then an Activity context, and finally falls back to a plain start.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AuthenticationResultActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            super(context, AuthenticationResultActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This branch passes no options bundle, unlike the other launch paths.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, whatever path was used to
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
