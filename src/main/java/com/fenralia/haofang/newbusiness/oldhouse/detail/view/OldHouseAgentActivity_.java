/*
 * Binds OldHouseAgentActivity's views and back click, and is the class that
 * OldHouseAgentActivity.start launches. onCreate installs this instance's OnViewChangedNotifier
 * while init_ registers the activity and the base onCreate runs, then restores the previous
 * notifier and sets the agent layout. Each setContentView variant fires onViewChanged, which binds
 * recyclerView and the back button and then calls setupRecycler. The UI helper overrides run the
 * base method directly on the main thread and post it there from any other thread. IntentBuilder_
 * starts the screen for a result from whichever caller it holds.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

public final class OldHouseAgentActivity_
    extends OldHouseAgentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only the registration made in init_, plus any made during the base
     * onCreate, reaches it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_, since registration targets the current static notifier; the
        // restore afterward stops later registrations elsewhere from reaching this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate returns, so recyclerView is still null during
        // it, and setupRecycler runs only from this point.
        setContentView(R.layout.activity_old_house_agent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the base class already sees it when its onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place; calling any setContentView again reruns the
        // lookups, adds a new back listener and reruns setupRecycler, which adds another
        // DivideDecoration and a new adapter.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type fails at the explicit cast in onViewChanged,
        // not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Not null-checked, and setupRecycler dereferences it at once, so the layout must contain
        // agentRecycler.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.agentRecycler));
        // The back view is optional: without it no listener is set.
        View view = hasViews.internalFindViewById(R.id.back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The tracing calls bracket finish(); the exit call is reached only if the
                    // handler returns normally.
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs after recyclerView is bound, so the AgentDelegate list is read only at this point.
        setupRecycler();
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showHouseLoadingProgress(final int showType, final String... messId) {
        // On the main thread the base method finishes before this returns; elsewhere the call
        // returns immediately and the work waits in the main queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(showType, messId);
        } else {
            // With zero delay the task joins the main thread's message queue behind anything
            // already posted.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Outer.super reaches the base implementation; a bare super inside the
                    // Runnable would mean Object.
                    OldHouseAgentActivity_.super.showHouseLoadingProgress(showType, messId);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void renderViewVisble(final View v, final int state) {
        // v and state are final so the posted task can capture them; v stays referenced until the
        // task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, state);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.renderViewVisble(v, state);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showLoadingProgress(final int showType, final String... messId) {
        // The caller's varargs array is shared with the task by reference, so edits made before it
        // runs are visible to the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(showType, messId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showLoadingProgress(showType, messId);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // A posted call may run after the passed activity has finished; the base method receives
        // it as captured.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int showType, final String... messId) {
        // Each overload has its own check, so a background call to this one is posted
        // independently of the shorter overload.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, showType, messId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showLoadingProgress(activity, showType, messId);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void closeLoadingProgress() {
        // From the main thread the close runs at once, possibly before a show that another thread
        // posted and that is still queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Background calls to close and show keep their relative order only because both travel
        // through the same queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showToast(final String msg, final int duration) {
        // msg and duration are fixed when called; the toast appears when the main thread reaches
        // the task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showToast(msg, duration);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onClickListener) {
        // The listener passes through unchanged to the base dialog method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showWarningDialog(title, msg, onClickListener);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onPositive, final DialogInterface.OnClickListener onNegative) {
        // Both handlers are captured together and reach the same base call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPositive, onNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showWarningDialog(title, msg, onPositive, onNegative);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener onPositive, final DialogInterface.OnClickListener onNegative) {
        // Wrapped the same way as the other dialog helpers, so any thread may call it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, onPositive, onNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showWarningDialogHaj(title, msg, onPositive, onNegative);
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void closeWarningDialog() {
        // A close issued on the main thread is not ordered against a dialog show still waiting in
        // the queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.closeWarningDialog();
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showPageErrorFragment() {
        // From a worker thread the fragment appears later, not by the time this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.showPageErrorFragment();
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void closePageErrorFragment() {
        // Background close and show calls for the error fragment run in the order they were
        // posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void onUiFinish() {
        // From a worker thread this returns before the base onUiFinish has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldHouseAgentActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Builds an Intent aimed at this subclass; startForResult hands it, with lastOptions where
     * passed, to the first available starter.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Takes the caller's context and targets this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, OldHouseAgentActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, framework fragment, Activity context, then
            // any other context; lastOptions is not passed on the support fragment path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot return a result, so requestCode is unused
                        // here and the screen is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter keeps the context for steps taken after the start.
            return new PostActivityStarter(context);
        }

    }

}
