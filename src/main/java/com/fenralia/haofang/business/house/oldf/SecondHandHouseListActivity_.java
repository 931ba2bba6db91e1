/*
 * Adds view wiring and main-thread routing to SecondHandHouseListActivity for the
 * AndroidAnnotations runtime. During onCreate it installs its own OnViewChangedNotifier, registers
 * itself, sets app, and then restores the previous notifier. Each setContentView variant then
 * fires that notifier, so onViewChanged finds the title view and attaches the map-icon click
 * handler only once a layout exists. Every other override runs the parent method directly on the
 * main thread, or posts it there through UiThreadExecutor when called from another thread.
 * IntentBuilder_ builds the launch intent and starts it through whichever host it holds.
 */
package com.fenralia.haofang.business.house.oldf;

import android.annotation.SuppressLint;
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
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated//已作废
@Route(path = "/oldHouse/listDeprecated")
public final class SecondHandHouseListActivity_ extends SecondHandHouseListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance: listeners registered during init_ land here, and
     * notifyViewChanged delivers this activity to them as the view holder whenever a content view
     * is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the shared current one and returns the
        // old one. registerOnViewChangedListener in init_ adds to whatever is current, so this
        // swap has to happen before init_ runs or the listener would be added to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // init_ runs before super.onCreate, so app is already assigned if the parent's onCreate
        // reads it or calls setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps this activity's registration from leaking into
        // notifiers used by other objects afterwards.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration only adds the listener; onViewChanged runs later, from a setContentView
        // override below.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the layout is inflated before lookups run. If
        // no setContentView variant is ever called, onViewChanged never runs and mPaTitleView
        // stays unassigned.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong target type shows up as a ClassCastException at
        // the caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There is no null check here, unlike the map icon below, so mPaTitleView is null when the
        // layout lacks layout_pa_title.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.layout_pa_title);
        View view_tv_icon_map_sh = hasViews.internalFindViewById(com.fenralia.haofang.R.id.tv_icon_map_second_hand_house_list);
        // Layouts without the map icon simply get no click handler, and onMapIconClick is never
        // reached from the view.
        if (view_tv_icon_map_sh != null) {
            view_tv_icon_map_sh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler so the tracing agent can
                    // attribute work done in onMapIconClick to this click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SecondHandHouseListActivity_.this.onMapIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void showHouseLoadingProgress(final int gravity, final String... messages) {
        // The caller's thread is compared with the main looper's thread. On the main thread the
        // parent method runs at once, so its effects are visible when this returns. From any other
        // thread it is posted with zero delay and runs later, after the caller has already
        // returned. For example, a worker callback calling this with a gravity and two messages
        // gets no waiting.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The messages varargs array is captured by reference, so changes a caller makes to it
            // before a posted call runs are seen by that call.
            super.showHouseLoadingProgress(gravity, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed inside the Runnable. There, plain super would
                    // mean Runnable's superclass, and calling the unqualified method would
                    // re-enter this override instead of the parent.
                    SecondHandHouseListActivity_.super.showHouseLoadingProgress(gravity, messages);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same routing as above; the view and visibility are captured as final, so the posted
            // call uses the values passed at call time.
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int gravity, final String... messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Uses the same routing for the gravity-and-messages overload of the general loading
            // indicator.
            super.showLoadingProgress(gravity, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showLoadingProgress(gravity, messages);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity mActivity) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The Activity argument is held by the posted Runnable until the main thread runs it.
            super.showLoadingHouseProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showLoadingHouseProgress(mActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity mActivity, final int gravity, final String... messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The activity, gravity and messages are all captured; messages is shared by reference
            // as in showHouseLoadingProgress.
            super.showLoadingProgress(mActivity, gravity, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showLoadingProgress(mActivity, gravity, messages);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A direct main-thread call runs before any posted call still waiting in the queue. A show
        // posted from a worker followed by a close made on the main thread therefore executes
        // close first; ordering is only kept among calls posted from other threads.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity mActivity) {
        // Same routing as the no-argument close, applied to the given activity.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.closeLoadingProgress(mActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A toast requested from a worker thread shows only once the main thread reaches the
            // posted task.
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The click listener is captured and passed on unchanged, so it runs when the user
            // acts on the dialog, not when this method returns.
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener OnClickListener, final DialogInterface.OnClickListener DisimissListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both listeners are forwarded in the same order to the parent, click listener first
            // and dismiss listener second.
            super.showWarningDialog(title, msg, OnClickListener, DisimissListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showWarningDialog(title, msg, OnClickListener, DisimissListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener OnClickListener, final DialogInterface.OnClickListener DisimissListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Routed like showWarningDialog, with the same two listeners in the same order.
            super.showWarningDialogHaj(title, msg, OnClickListener, DisimissListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showWarningDialogHaj(title, msg, OnClickListener, DisimissListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Obeys the same cross-thread ordering rule as closeLoadingProgress with respect to a
            // pending posted show.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Routed to the main thread so the parent's error-page display always executes there.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Pairs with showPageErrorFragment and follows the same main-thread routing and
            // ordering rule.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread, the parent's onUiFinish runs only after any earlier-posted UI
            // tasks.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * The lint suppression only hides API-level warnings. Both lists are captured by reference, so
     * a posted call sees their contents as they are when it runs, not when it was requested.
     */
    @SuppressLint("NewApi")
    @Override
    protected void showHouseList(final ArrayList<EsfListBean> list, final ArrayList<EsfListBean> value, final int page) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseList(list, value, page);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.showHouseList(list, value, page);
                }
            }, 0L);
        }
    }

    @Override
    public void updateCount(final int count) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The int is copied into the Runnable, so a later change to the caller's counter does
            // not alter the posted value.
            super.updateCount(count);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.updateCount(count);
                }
            }, 0L);
        }
    }

    @Override
    protected void updateListUi() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Every refresh of the list runs on the main thread, whichever thread requests it.
            super.updateListUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.updateListUi();
                }
            }, 0L);
        }
    }

    @Override
    public void setCountText(final TextView textView, final int count) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both the target TextView and the count are captured for the posted call.
            super.setCountText(textView, count);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.setCountText(textView, count);
                }
            }, 0L);
        }
    }

    @Override
    public void applyFilter(final ListFilterBean typeBean) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The filter bean is captured by reference, so changes made to it before a posted call
            // runs reach the parent's applyFilter.
            super.applyFilter(typeBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseListActivity_.super.applyFilter(typeBean);
                }
            }, 0L);
        }
    }

    /**
     * Reuses intent, context and lastOptions from ActivityIntentBuilder. The two fragment fields
     * decide which host starts the activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder< IntentBuilder_ > {

        private Fragment appFragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, requestCode is dropped and
                        // startActivity is used, so no result comes back to anyone.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context so callers can chain follow-up calls
            // after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Passing this subclass as the target makes the launched activity the one that carries the
         * view wiring and thread routing above.
         */
        protected IntentBuilder_(Context context) {
            super(context, SecondHandHouseListActivity_.class);
        }
    }
}
