/*
 * Wraps SettingAboutUsActivity so its views, click handlers and UI helper calls are wired up
 * around the base class. onCreate registers this activity with a private OnViewChangedNotifier,
 * sets the app field, then inflates the about-us layout. Every setContentView call fires the
 * notifier, which runs onViewChanged to bind the view fields, attach four row click handlers and
 * call initViews. The overridden dialog, toast, progress and fragment helpers run the inherited
 * method at once on the main thread and otherwise post it to the main thread. IntentBuilder_
 * starts this activity for a result from a support fragment, a fragment or a context.
 */
package com.fenralia.haofang.business.setting;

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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingAboutUsActivity_
    extends SettingAboutUsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it current while registering this activity,
     * and each setContentView override fires it so onViewChanged runs after the content view
     * exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registerOnViewChangedListener call
        // inside initApp attach this activity to viewChangedNotifier_ rather than to whichever
        // notifier was current; the previous one is restored right after super.onCreate so other
        // registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // initApp runs before super.onCreate, so app is already set while the base class's
        // onCreate runs.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means onViewChanged, and with it initViews, runs only
        // once the base class has finished its own creation.
        setContentView(R.layout.activity_setting_aboutus);
    }

    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is taken from App_.getInstance(), the shared application instance, not created here.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the base call, so calling any of them again
        // rebinds every view field, reattaches the click listeners and runs initViews again.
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
        // Unchecked cast: the caller's target type decides T, so a view of the wrong class fails
        // with ClassCastException at the caller's assignment, while an id not in the layout yields
        // null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These six fields are assigned from whatever the current content view holds; an id absent
        // from the layout leaves its field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        tvVersion = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
        tvSelfIntroduceIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_self_introduce_icon));
        tvNewModuleIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_new_module_icon));
        tvNewVersionIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_new_version_icon));
        tvDisclaimerIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_disclaimer_icon));
        View rlSelfIntroduce = hasViews.internalFindViewById(R.id.rl_self_introduce);
        View rlNewVersion = hasViews.internalFindViewById(R.id.rl_setting_new_version);
        View rlNewModuleIntroduce = hasViews.internalFindViewById(R.id.rl_new_module_introduce);
        View rlDisclaimer = hasViews.internalFindViewById(R.id.rl_disclaimer);
        // The four clickable rows are only looked up locally; a row missing from the layout simply
        // gets no listener instead of failing.
        if (rlSelfIntroduce != null) {
            rlSelfIntroduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler brackets its call into the base class, here openSelfIntroduce,
                    // with NBSEventTraceEngine enter and exit calls so the click is traced.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SettingAboutUsActivity_.this.openSelfIntroduce();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rlNewVersion != null) {
            rlNewVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SettingAboutUsActivity_.this.checkNewVersion();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rlNewModuleIntroduce != null) {
            rlNewModuleIntroduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SettingAboutUsActivity_.this.openNewModuleIntroduce();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rlDisclaimer != null) {
            rlDisclaimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SettingAboutUsActivity_.this.openDisclaimer();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews runs last so it can use every field bound above.
        initViews();
    }

    /**
     * Builder for the intent that opens this activity; the protected constructor fixes
     * SettingAboutUsActivity_ as the target class.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingAboutUsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        protected IntentBuilder_(Context context) {
            super(context, SettingAboutUsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is picked in priority order: support fragment, then framework fragment,
            // then the context. Only the last two pass lastOptions. When the context is not an
            // Activity, plain startActivity is used, so requestCode is dropped and no result comes
            // back.
            if (supportFragment_!= null) {
                ((android.support.v4.app.Fragment) supportFragment_).startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    ((Fragment) fragment_).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String ... msg) {
        // The current thread is compared with the main looper's thread. On the main thread the
        // inherited method runs immediately and has finished when this returns; from any other
        // thread it is posted through UiThreadExecutor with zero delay, so the caller returns
        // before the UI changes. Each helper below repeats this check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showHouseLoadingProgress(resId, msg);
        } else {
            // resId and msg are final so the Runnable can capture them; the msg varargs array is
            // captured by reference.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showHouseLoadingProgress(resId,msg);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int operation) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.renderViewVisble(view, operation);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.renderViewVisble(view, operation);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String ... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showLoadingProgress(resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showLoadingProgress(resId, msg);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity mActivity) {
        // mActivity is passed through as given; the check is about the calling thread, not about
        // which activity is passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showLoadingHouseProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showLoadingHouseProgress(mActivity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity mActivity, final int resId, final String ... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showLoadingProgress(mActivity, resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showLoadingProgress(mActivity, resId, msg);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Called from a worker thread, this only queues the close, so the progress can still be
        // showing when the method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity mActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.closeLoadingProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.closeLoadingProgress(mActivity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener ok) {
        // msg, title and the ok listener are captured as given and handed to the inherited dialog
        // method unchanged, null included.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showWarningDialog(msg, title, ok);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showWarningDialog(msg, title, ok);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showWarningDialog(msg, title, ok, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showWarningDialog(msg, title, ok, cancel);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String positiveLabel, final String msg, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showWarningDialogHaj(positiveLabel, msg, ok, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showWarningDialogHaj(positiveLabel, msg, ok, cancel);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish uses the same dispatch, so from a worker thread the inherited finishing work
        // happens later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            SettingAboutUsActivity_.super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingAboutUsActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

}
