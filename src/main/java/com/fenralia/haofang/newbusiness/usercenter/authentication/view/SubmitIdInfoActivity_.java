/*
 * Sets up the identity-info submission screen on top of SubmitIdInfoActivity. Before the base
 * onCreate runs, it sets app and reads the integer "from" extra into source. After onCreate,
 * inflating the layout makes onViewChanged bind the title, list and submit button, wire submit,
 * and call initStaticPart. setIntent reads the extra again, so source follows the latest intent.
 * Inherited UI calls run directly on the main thread or are posted to it, while static start
 * helpers and IntentBuilder_ launch the screen for a result.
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
import android.widget.ListView;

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
 * Final subclass used in place of SubmitIdInfoActivity. It resolves view lookups itself and
 * receives the view-changed callback after content is set.
 */
public final class SubmitIdInfoActivity_
    extends SubmitIdInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overloads fire it, and init_ registers this
     * activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first is what lets the static registration in init_ reach
        // it rather than a notifier installed earlier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // source is read from the launch intent here, before the base onCreate, so the base code
        // already sees the caller's "from" value.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so later registrations elsewhere are not attached to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires onViewChanged, so listView and submitButton are null during
        // super.onCreate and are bound only after it.
        setContentView(R.layout.activity_authentication_submit_id_info);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the current notifier, which at this point is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Reading extras does not depend on the layout, so it runs before any view exists.
        readFromExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Listeners are notified only after inflation. A second setContentView call binds the
        // fields again and runs initStaticPart again.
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
        // Unchecked cast to the caller's type. It returns null for ids missing from the current
        // content.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null fields here. Only submitButton is guarded before use.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.lv));
        this.submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        // If the layout has no btn_submit, no click handler exists and submit is never reached
        // from the button.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket submit so the click is
                    // recorded around it.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    submit();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // This runs after all fields are assigned, so initStaticPart can use them.
        initStaticPart();
    }

    private void readFromExtras() {
        // getExtras is null when the intent carries no extras at all, so both checks below are
        // skipped.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With the key absent, source keeps its current value. For example, a launch with
            // from=2 sets 2, and a later intent without "from" leaves it at 2.
            if (extras_.containsKey("from")) {
                // Bundle.getInt returns 0 when "from" holds a value of another type.
                source = extras_.getInt("from");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The superclass stores the new intent first, so readFromExtras reads it through getIntent
        // rather than the old one.
        super.setIntent(newIntent);
        readFromExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int label, final String... msg) {
        // On the main thread the base method runs now. Elsewhere the call is posted with zero
        // delay and returns before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(label, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showHouseLoadingProgress(label, msg);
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
            // The view and visibility are captured as finals and applied by the posted Runnable.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.renderViewVisble(view, visible);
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
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showLoadingProgress(label, msg);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            // The activity argument is kept by the Runnable until the main thread runs the base
            // method.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showLoadingHouseProgress(activity);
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
                    SubmitIdInfoActivity_.super.showLoadingProgress(activity, label, msgs);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            // Off the main thread the close is deferred, so the progress is still up when this
            // returns.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.closeLoadingProgress();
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
                    SubmitIdInfoActivity_.super.closeLoadingProgress(activity);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Lets worker-thread code show a toast by moving the call onto the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showToast(msg, type);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String btnName, final String warning, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(btnName, warning, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showWarningDialog(btnName, warning, listener);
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
                    SubmitIdInfoActivity_.super.showWarningDialog(btnName, warning, listener, listener2);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String btnName, final String warning, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(btnName, warning, listener, listener2);
        } else {
            // Both listeners are carried into the posted Runnable when called off the main thread.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showWarningDialogHaj(btnName, warning, listener, listener2);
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
                    SubmitIdInfoActivity_.super.closeWarningDialog();
                }
            }
            , 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            // Error-page display requested off the main thread is moved onto the main thread by
            // the post.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.showPageErrorFragment();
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
                    SubmitIdInfoActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            // When posted, finishing runs only once the main thread reaches the queued Runnable.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SubmitIdInfoActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * 以 requestCode 打开本页，from 为来源页，结果回到 activity 的 onActivityResult
     */
    public static void start(Activity activity, int requestCode, int from) {
        // The "from" key matches the one readFromExtras reads into source. Android delivers no
        // result for a negative requestCode.
        Intent intent = new Intent(activity, SubmitIdInfoActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 以 requestCode 打开本页，from 为来源页，结果回到 activity 的 onActivityResult
     */
    public static void startForResult(Activity activity, int requestCode, int from) {
        // Builds the same intent with the "from" extra and launches it through the activity in the
        // same way as start.
        Intent intent = new Intent(activity, SubmitIdInfoActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builder for launching this subclass. The base builder provides intent, context and
     * lastOptions.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then the context. The
            // chosen fragment receives the result.
            if (supportFragment!= null) {
                ((android.support.v4.app.Fragment) supportFragment).startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    ((Fragment) fragment).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can get a result back. Any other context uses plain
                    // startActivity, and requestCode has no effect.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter holds the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * This passes the caller's context and this activity's class to the base builder.
         */
        protected IntentBuilder_(Context context) {
            super(context, SubmitIdInfoActivity_.class);
        }

    }

}
