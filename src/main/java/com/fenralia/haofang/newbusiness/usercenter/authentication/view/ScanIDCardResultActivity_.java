/*
 * Sets up the ID-card scan result screen on top of ScanIDCardResultActivity. Before the base
 * onCreate runs, it fills app and scanUtil. After onCreate it inflates the layout, which makes
 * onViewChanged bind the title, image and two text views, attach the submit click, and call
 * initViews. Inherited progress, toast, dialog and error-page calls either run at once on the main
 * thread or are posted to it from other threads. showTipDialog, refreshView, showResultView and
 * reloadPage are always posted, and loadDataInBackground moves to the background executor.
 * IntentBuilder_ launches the screen from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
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
 * Final subclass that takes the place of ScanIDCardResultActivity. As HasViews it answers view
 * lookups through findViewById, and as OnViewChangedListener it binds fields whenever content is
 * set.
 */
public final class ScanIDCardResultActivity_
    extends ScanIDCardResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. All three setContentView overloads fire it, and init_
     * registers this activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration inside init_ attaches to whichever notifier is current, so this
        // activity's notifier has to be installed first or the listener would land on the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app and scanUtil are already set when the base
        // onCreate runs. The view fields are still null at that point and stay null until
        // setContentView below.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps any later registrations by other objects out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This calls the overridden setContentView, which fires onViewChanged. View binding and
        // initViews therefore happen only after super.onCreate has returned.
        setContentView(R.layout.activity_scan_id_card_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // The scan helper is obtained with this activity passed as its context.
        scanUtil = ScanUtil_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass must inflate first so the views exist when onViewChanged looks them up.
        // Setting content again repeats the binding, the click wiring and initViews.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets each caller choose the view type. It returns null when the id is
        // not in the current content, and a wrong type only fails where the result is cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if its id is missing from the layout. Only bt_submit is
        // null-checked, so these fields may hold null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        this.idCardImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_id_card));
        this.realNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_real_name));
        this.idCardNumText = ((TextView) hasViews.internalFindViewById(R.id.tv_id_card_num));
        {
            View view = hasViews.internalFindViewById(R.id.bt_submit);
            // Without a bt_submit view no click handler is attached, and onSubmitClick cannot be
            // reached from the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        // The tracing engine's enter and exit calls wrap the handler so the click
                        // is recorded around onSubmitClick.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        onSubmitClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
                );
            }
        }
        // Called last, after every field above is assigned, so initViews can use them.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int label, final String... msg) {
        // On the main thread the base method runs synchronously and the progress is shown before
        // this returns. From any other thread the call is posted with zero delay and returns at
        // once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(label, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showHouseLoadingProgress(label, msg);
                }
            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            // view and visible are captured as finals so the posted Runnable can apply them after
            // this method has returned.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.renderViewVisble(view, visible);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int label, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(label, msg);
        } else {
            // Same routing for the label-and-messages overload. The varargs array is passed
            // through unchanged to the base method.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showLoadingProgress(label, msg);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the activity argument goes straight to the base method; otherwise
            // it is held by the Runnable until the main thread runs it.
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showLoadingHouseProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int label, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, label, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showLoadingProgress(activity, label, msgs);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // From a worker thread, closing is deferred like showing, so the dialog is still visible
        // when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.closeLoadingProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Lets a background loader show a toast. Off the main thread the message and type are
        // posted rather than shown from the worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showToast(msg, type);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String btnName, final String warning, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The listener is handed to the base method, which may run later on the main thread
            // when the call was posted.
            super.showWarningDialog(btnName, warning, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showWarningDialog(btnName, warning, listener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String btnName, final String warning, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(btnName, warning, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showWarningDialog(btnName, warning, listener, listener2);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String btnName, final String warning, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same routing as showWarningDialog with two listeners; both listeners travel inside
            // the posted Runnable.
            super.showWarningDialogHaj(btnName, warning, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showWarningDialogHaj(btnName, warning, listener, listener2);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.closeWarningDialog();
                }
            }
            , 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Error-page display from a worker thread is moved onto the main thread by the post.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.showPageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // When posted, the base finish handling runs only after the main thread reaches the
            // queued Runnable, not during this call.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ScanIDCardResultActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    @Override
    void showTipDialog(final Context context, final String title, final String content, final View.OnClickListener listener) {
        // This one has no thread check. Even on the main thread the dialog is queued and shown
        // after the current main-thread work finishes, not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ScanIDCardResultActivity_.super.showTipDialog(context, title, content, listener);
            }
        }
        , 0);
    }

    @Override
    void refreshView() {
        // Always deferred. Code right after a refreshView call, even on the main thread, still
        // sees the views as they were before the refresh.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ScanIDCardResultActivity_.super.refreshView();
            }
        }
        , 0);
    }

    @Override
    void showResultView() {
        // Queued on the main thread in every case, the same as refreshView.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ScanIDCardResultActivity_.super.showResultView();
            }
        }
        , 0);
    }

    @Override
    void reloadPage() {
        // The reload is queued and always starts after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ScanIDCardResultActivity_.super.reloadPage();
            }
        }
        , 0);
    }

    @Override
    void loadDataInBackground() {
        // Returns immediately, and the base loader runs on BackgroundExecutor. The base loader can
        // call the UI methods above from that thread because each of them is thread-checked or
        // always posted.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ScanIDCardResultActivity_.super.loadDataInBackground();
                } catch (final Throwable exception) {
                    // Any throwable from the loader is passed to the default uncaught-exception
                    // handler with the current thread, so it does not vanish inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
        );
    }

    /**
     * Builds and fires the intent for this subclass. The base builder supplies intent, context and
     * lastOptions.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher: a support fragment first, then a platform fragment, then the
            // context. The chosen fragment receives the result.
            if (supportFragment!= null) {
                ((android.support.v4.app.Fragment) supportFragment).startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    ((Fragment) fragment).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result. Any other context falls back
                    // to plain startActivity, and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * This passes the caller's context and this activity's class to the base builder.
         */
        protected IntentBuilder_(Context context) {
            super(context, ScanIDCardResultActivity_.class);
        }

    }

}
