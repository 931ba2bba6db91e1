/*
 * Binds the registration layout. onCreate installs this activity's own view-change notifier while
 * the base onCreate runs, then calls setContentView. That triggers onViewChanged, which looks up
 * the views, hooks the sign-in click and finally calls initViews. Each shown setContentView
 * overload notifies after the view is set, so views are bound whichever overload is used. The
 * overridden progress, dialog, toast, error-page and finish methods run the base method at once on
 * the main thread and post it to the UI thread from any other thread, so request callbacks can
 * call them directly. IntentBuilder_ builds an intent for this class and chooses who starts it.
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

public final class RegisterUserActivity_ extends RegisterUserActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance, so view changes here reach only listeners registered
     * during this activity's onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the base onCreate runs, static listener registrations go to this activity's
        // notifier. The previous notifier is put back before setContentView, so later
        // registrations from other screens are not mixed in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the base onCreate and after the notifier is restored. The override below then
        // fires onViewChanged, so views are bound and initViews runs only at this point.
        setContentView(R.layout.activity_register);
    }

    /**
     * Runs before super.onCreate, so this class is registered for view changes and app is set
     * before any base code runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content view is installed, so the lookups in onViewChanged can find
        // the views.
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
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout. Only the sign-in view is
        // null-checked before use; the others are assigned as they are.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageLabel = ((TextView) hasViews.internalFindViewById(R.id.rgister_page_label_tv));
        backButton = ((TextView) hasViews.internalFindViewById(R.id.rgister_back_tv));
        View view = hasViews.internalFindViewById(R.id.rgister_login);
        if (view != null) {
            // A tap on the sign-in view goes to onSignClick between the trace enter and exit
            // calls, in the same way onClick in the base class brackets the back button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSignClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after pageLabel and backButton are assigned, because initViews sets an icon
        // and a listener on backButton and text on pageLabel.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resid, final String... params) {
        // Compares the calling thread with the main looper's thread. On the main thread the base
        // method runs synchronously, so its effect is visible when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resid, params);
        } else {
            // From another thread the call is posted to the UI thread with no delay. This method
            // then returns before the base method has run, so callers must not depend on its
            // effect right away.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showHouseLoadingProgress(resid, params);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View layBottom, final int gone) {
        // The same main-thread check and posting as above; parameters are final so the posted task
        // can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(layBottom, gone);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.renderViewVisble(layBottom, gone);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resid, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // registerUser calls this before starting the request, so the loading dialog appears
            // even if it is called off the main thread.
            super.showLoadingProgress(resid, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showLoadingProgress(resid, params);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity aty) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(aty);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showLoadingHouseProgress(aty);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity aty, final int resId, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(aty, resId, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showLoadingProgress(aty, resId, tags);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // onFinal in registerUser calls this when the request ends. A call from a network thread
        // is posted, so the dialog closes on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity aty) {
        // Same pattern for the overload that takes an activity; the activity reference is captured
        // until the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(aty);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.closeLoadingProgress(aty);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        // Same pattern for the two-argument toast; the message and length are captured as given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showToast(msg, length);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        // Warning dialogs must be built on the UI thread; a call from elsewhere is deferred to it
        // with both arguments and the listener captured.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        // Same pattern with a second listener for cancel; the two listeners are passed through in
        // the same order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.showWarningDialog(title, msg, listener, cancelListener);
                }
            }, 0);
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
                    RegisterUserActivity_.super.showWarningDialogHaj(title, msg, listener, cancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing is deferred the same way, so a close posted from another thread runs after any
        // show already queued before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.closeWarningDialog();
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
                    RegisterUserActivity_.super.showPageErrorFragment();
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
                    RegisterUserActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // handleRegisterResult calls this after setting RESULT_OK. The main-thread check means the
        // base finish logic runs on the UI thread whichever thread delivers the response.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RegisterUserActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent whose target is this class. The intent, context and lastOptions come from
     * the base builder, and the two fragment fields pick who starts it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            super(context, RegisterUserActivity_.class);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * Whichever is chosen receives the result for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!=null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat passes lastOptions through to the activity start.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity starts the screen without a request
                        // code, so no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain calls that follow the start.
            return new PostActivityStarter(context);
        }

    }
}
