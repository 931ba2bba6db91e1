/*
 * Subclass of LandlordAccountUpdateActivity that binds its views and keeps its UI calls on the
 * main thread. During onCreate it registers itself with its own view-change notifier and then sets
 * the layout. Every setContentView call then fires onViewChanged, which looks up the title view,
 * the submit button and four text views, attaches the submit handler and finally calls initViews.
 * The progress, toast, dialog and error-page overrides run the base behaviour on the main thread,
 * posting it there when they are called from any other thread. IntentBuilder_ starts this class
 * from a support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business.zujindai;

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

/**
 * Implements HasViews so that onViewChanged can look views up through internalFindViewById, and
 * OnViewChangedListener so that the notifier can call back into this instance.
 */
public final class LandlordAccountUpdateActivity_
        extends LandlordAccountUpdateActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds only the listeners registered while it was the current
     * static notifier, which is during init_. It is fired after every content-view change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one for the span of init_ and
        // super.onCreate, so the registration in init_ lands on it. The previous notifier is put
        // back straight after, so the static state is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so onViewChanged, and with it
        // initViews, runs after the base class's own creation work. The fields that onViewChanged
        // binds are still null before this point.
        setContentView(R.layout.activity_landlord_account_update);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just made
        // viewChangedNotifier_. Calling init_ from anywhere else would register with a different
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited app field before super.onCreate runs, so the base class's creation
        // code can already read it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload fires the notifier once the new view tree is in place. A
        // later call therefore rebinds every field and runs initViews again.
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
        // Unchecked cast to the type the caller expects. An id with no matching view returns null,
        // and a view of the wrong type fails with ClassCastException at the assignment in
        // onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds inherited fields by id. Any of them stays null if the current layout lacks that
        // id.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.submit));
        zkIcon = ((TextView) hasViews.internalFindViewById(R.id.zk_icon));
        zkName = ((TextView) hasViews.internalFindViewById(R.id.zk_name));
        zkPhone = ((TextView) hasViews.internalFindViewById(R.id.zk_phone));
        zkAddress = ((TextView) hasViews.internalFindViewById(R.id.zk_address));

        // The listener is attached only when the button exists, so a layout without the submit id
        // has no submit action and does not fail here.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The trace calls bracket onSubmitClicked with no try/finally, so if
                    // onSubmitClicked throws, the exit call is not reached.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LandlordAccountUpdateActivity_.this.onSubmitClicked();
                    NBSEventTraceEngine.onClickEventExit();                }
            });
        }
        // initViews runs last, after every field above is assigned and the listener is set, so it
        // can rely on them being bound.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int titleResId, final String ... message) {
        // On the main thread the base method runs at once and synchronously. From any other thread
        // it is queued through UiThreadExecutor with an empty id and no delay, so the call returns
        // before the progress view appears. Every UI override below follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleResId, message);
        } else {
            // The qualified LandlordAccountUpdateActivity_.super reaches the base implementation
            // from inside the Runnable; an unqualified call would enter this override again.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showHouseLoadingProgress(titleResId, message);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int iVisble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, iVisble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.renderViewVisble(view, iVisble);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int titleResId, final String ... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleResId, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showLoadingProgress(titleResId, message);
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
                    LandlordAccountUpdateActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int textRes, final String ... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, textRes, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showLoadingProgress(activity, textRes, message);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A caller off the main thread cannot assume the progress is closed when this returns,
        // because the close only runs once the queued task executes on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.closeLoadingProgress();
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
                    LandlordAccountUpdateActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showToast(msg, length);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener) {
        // The title, message and listener are captured unchanged and handed to the base dialog
        // later; a null listener is passed through as is.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showWarningDialog(title, msg, positiveListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LandlordAccountUpdateActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                }
            }, 0L);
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
                    LandlordAccountUpdateActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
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
                    LandlordAccountUpdateActivity_.super.closeWarningDialog();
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
                    LandlordAccountUpdateActivity_.super.showPageErrorFragment();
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
                    LandlordAccountUpdateActivity_.super.closePageErrorFragment();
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
                    LandlordAccountUpdateActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds intents that target this subclass. The intent, context and lastOptions it uses are
     * inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<LandlordAccountUpdateActivity_.IntentBuilder_> {

        /**
         * Optional launchers. When one is set, the result of the started activity is delivered to
         * that fragment rather than to the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only one launcher is used, in this order: support fragment, then framework fragment,
            // then an Activity context. For example, with fragment_ set and fragmentSupport_ null,
            // the framework fragment starts the intent with requestCode and lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and the intent is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, whichever of the paths above launched the
            // intent.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Fixes the target class to this subclass, so the launched activity goes through the
            // view binding above.
            super(context, LandlordAccountUpdateActivity_.class);
        }

    }

}
