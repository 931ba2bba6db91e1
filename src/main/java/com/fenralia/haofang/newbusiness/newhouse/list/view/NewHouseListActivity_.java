/*
 * Binds the new-house list screen's views, click handlers and app reference onto the fields and
 * methods of NewHouseListActivity, and is the class opened for the route path "/newHouse/list".
 * onCreate installs this instance's OnViewChangedNotifier while init_ registers the activity and
 * the base onCreate runs, then restores the previous notifier and sets the layout. Every
 * setContentView variant fires the notifier, which calls onViewChanged to look up views, attach
 * the search, map and title-left clicks, and finally run initViews. The UI helper overrides run
 * the base method at once on the main thread and post it there from any other thread.
 * IntentBuilder_ starts the screen for a result from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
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
 * Opening "/newHouse/list" through the routing library starts this subclass, so the view binding
 * below also runs for screens opened by path.
 */
@Route(path = "/newHouse/list")
public final class NewHouseListActivity_
    extends NewHouseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it only reaches listeners registered while it is the static current
     * notifier, which is the span between the two replaceNotifier calls in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; restoring the previous one afterward stops later registrations
        // elsewhere from landing in this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The base onCreate runs before any layout is set, so view fields such as searchText are
        // still null during it, and anything it registers with the static notifier is also
        // collected here.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires the notifier, so onViewChanged, and with it initViews,
        // runs only after the base onCreate has returned.
        setContentView(R.layout.activity_new_house_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the field is already set when the base class's
        // onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when they are looked up; a
        // second setContentView call rebinds the fields, adds fresh click listeners and runs
        // initViews again.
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
        // The cast is unchecked on an erased type, so a mismatch surfaces as a ClassCastException
        // at the caller's explicit cast, as in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These two fields are assigned without a null check, so a layout missing either id leaves
        // the field null rather than failing here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        searchText = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        // Views needed only for their click listeners stay local; each is checked for null below,
        // so a layout lacking the id simply gets no handler.
        View view = hasViews.internalFindViewById(R.id.ll_search);
        View view_ = hasViews.internalFindViewById(R.id.tv_icon_map_new_house_list);
        View view__ = hasViews.internalFindViewById(R.id.ablwf_title_left_tv);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The exit call is not in a finally block, so it runs only when the handler
                    // returns normally.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSearchClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view__ != null) {
            view__.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onTitleLeftClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last, after both fields and all three listeners are in place.
        initViews();
    }

    /**
     * A replacement for {@link Activity#runOnUiThread}.
     * 
     */
    @Override
    public void showHouseLoadingProgress(final int showType, final String... messId) {
        // Compares against the main looper's thread: on it the base method runs before this call
        // returns; from any other thread the call only queues the work and returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(showType, messId);
        } else {
            // A delay of 0 posts the task to the main thread's queue, so it runs on a later turn
            // of the loop, in the order posted.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The Outer.super form is required: inside the anonymous Runnable a plain
                    // super would refer to Object, and calling this override again would only
                    // repeat the thread check.
                    NewHouseListActivity_.super.showHouseLoadingProgress(showType, messId);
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
        // Both arguments are final so the Runnable can capture them; v stays referenced until the
        // posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, state);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.renderViewVisble(v, state);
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
        // The varargs array is captured by reference, so changes the caller makes to it before the
        // task runs are seen by the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(showType, messId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showLoadingProgress(showType, messId);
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
        // The activity is captured as passed; if it finishes before the posted task runs, the base
        // method still receives it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showLoadingHouseProgress(activity);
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
        // Each overload carries its own thread check, so a background call to this one is posted
        // separately from the shorter overload.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, showType, messId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showLoadingProgress(activity, showType, messId);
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
        // A close made on the main thread runs at once, even ahead of a show that a background
        // thread posted earlier and that is still queued, so the progress can appear after the
        // close.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.closeLoadingProgress();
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
        // As with the no-argument close, only calls that both go through the queue keep their
        // relative order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.closeLoadingProgress(activity);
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
        // From a background thread the toast appears only once the main thread reaches the task;
        // msg and duration are fixed at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showToast(msg, duration);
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
        // The listener is passed through unchanged to the base dialog method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showWarningDialog(title, msg, onClickListener);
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
        // Both listeners are captured together, so the positive and negative handlers always reach
        // the same dialog call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPositive, onNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showWarningDialog(title, msg, onPositive, onNegative);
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
        // Wrapped like the other dialog helpers, so callers on any thread may use it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, onPositive, onNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showWarningDialogHaj(title, msg, onPositive, onNegative);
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
        // A close from the main thread is not ordered against a dialog show still waiting in the
        // queue from another thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.closeWarningDialog();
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
        // From a worker thread the error fragment is shown later, not by the time this call
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.showPageErrorFragment();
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
        // Posted to the same queue as showPageErrorFragment, so background calls to both run in
        // call order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseListActivity_.super.closePageErrorFragment();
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
                    NewHouseListActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Builds the start Intent for this subclass; the inherited intent and lastOptions are handed
     * to whichever starter startForResult picks.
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
            super(context, NewHouseListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then framework fragment, then an Activity
            // context, then any other context; the support fragment path does not pass
            // lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this
                        // branch starts the screen plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for steps taken after the start.
            return new PostActivityStarter(context);
        }

    }

}
