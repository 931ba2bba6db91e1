/*
 * Adds the same setup pattern to HfbCommonActivity. A per-instance OnViewChangedNotifier is
 * installed around injection and super.onCreate, and the layout activity_hfb_common is set
 * afterwards. The resulting notification binds mPaTitleView and then calls initAfterViews. UI
 * methods are routed to the main thread: they run directly when already on it and are posted with
 * no delay otherwise. The @Route annotation registers this class with ARouter under a path, and
 * IntentBuilder_ offers the annotation library's own way to start it.
 */
package com.fenralia.haofang.business.haofangbao;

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
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter resolves this path to this subclass rather than to HfbCommonActivity, so screens opened
 * through the router get the injection and the initAfterViews call. Changing the path breaks any
 * caller that navigates by it.
 */
@Route(path = "/hfb/resetPayPassword")
public final class HfbCommonActivity_ extends HfbCommonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance; only listeners registered while onCreate has it installed are told about
     * content changes.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves whichever notifier was installed, so it can be restored once injection and
        // super.onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration must come before the restore below. Otherwise onViewChanged, and with it
        // initAfterViews, would never run.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after the restore still reaches this activity's notifier through the
        // override below, and that is what triggers initAfterViews. Without this line,
        // initAfterViews runs only if something else sets content.
        setContentView(R.layout.activity_hfb_common);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every overload notifies, so each content change reruns onViewChanged, initAfterViews
     * included, not only the first one.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked cast to the caller's inferred type, so a mismatch surfaces as ClassCastException
     * at the caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        // Runs after mPaTitleView is assigned, so initAfterViews can use it. Since it is called on
        // every notification, setting content again repeats the initialization.
        initAfterViews();
    }

    /**
     * On the main thread the parent call finishes before this returns. Elsewhere it is posted with
     * zero delay and runs later, with resId and the msg array as they are at that moment.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showHouseLoadingProgress(resId, msg);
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
                    HfbCommonActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showLoadingProgress(resId, msg);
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
                    HfbCommonActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showLoadingProgress(activity, resId, msg);
                }
            }, 0);
        }
    }

    /**
     * A close made on the main thread runs at once. A show posted earlier from a background thread
     * but not yet run will therefore execute after this close.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.closeLoadingProgress();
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
                    HfbCommonActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Off the main thread, msg and duration are captured and the toast appears only when the main
     * thread reaches the task.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String okbtn, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, okbtn, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showWarningDialog(msg, okbtn, listener);
                }
            }, 0);
        }
    }

    /**
     * Both listeners are passed through unchanged. A background caller gets control back before
     * the dialog exists.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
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
                    HfbCommonActivity_.super.closeWarningDialog();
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
                    HfbCommonActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Show and close route the same way, so a close from the main thread can overtake an earlier
     * show that a background thread posted.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * A background caller cannot assume the parent's finish work has happened when this returns.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HfbCommonActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Intents from this builder name HfbCommonActivity_, the same class the route path points at.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HfbCommonActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Precedence is a support fragment, then a platform fragment, then an Activity context;
         * each receives the result. The support-fragment branch omits lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context on every branch, not the fragment that may have
            // launched.
            return new PostActivityStarter(context);
        }

        /**
         * Binds the intent's target to HfbCommonActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, HfbCommonActivity_.class);
        }

    }

}
