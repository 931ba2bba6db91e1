/*
 * Shows a region selection screen and wires its layout, click handling and thread handling onto
 * ZFRegionSelectActivity. During onCreate, this activity registers itself with its own view-change
 * notifier, sets the app field, runs the parent's onCreate, and then sets the layout. Setting the
 * layout fires onViewChanged, which looks up every view field, attaches click listeners that
 * forward to the parent's handlers, and finally calls init(). The UI-facing methods check the
 * current thread and either call the parent implementation directly or post it to the main thread.
 * The nested IntentBuilder_ builds the intent that launches this activity.
 */
package com.fenralia.haofang.newstyle.dna;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
 * HasViews lets the notifier look up views through this activity, and OnViewChangedListener lets
 * the same instance receive the callback once a layout is in place.
 */
public final class ZFRegionSelectActivity_ extends ZFRegionSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance, so a layout set on this activity only triggers this activity's
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration through the static registerOnViewChangedListener goes to whichever notifier
        // is current, so this instance's notifier is swapped in first and the one it replaces is
        // kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back so that later static registrations elsewhere do not
        // land on this activity's notifier; the listener added in init_ stays on
        // onViewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the override below then fires
        // onViewChanged, so view binding and init() happen here, after the parent's onCreate.
        setContentView(R.layout.activity_zfregion_select_dna);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as a listener on onViewChangedNotifier_, which is current at this
        // point because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent must inflate the layout first, because the listener looks views up by id as
        // soon as it is notified.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each setContentView overload notifies in the same way, so a layout set through any of
        // them binds the fields again.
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
        // The cast is unchecked: if a layout id refers to a view of another type, the
        // ClassCastException surfaces at the assignment in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field receives whatever findViewById returns, so a field is null when the current
        // layout has no view with that id.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleBackText = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
        budgetLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_budget));
        houseTypeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_house_type));
        spaceLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_space));
        counterLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_conter));
        spaceText = ((TextView) hasViews.internalFindViewById(R.id.tv_space));
        spaceBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_space_bg));
        houseTypeText = ((TextView) hasViews.internalFindViewById(R.id.tv_house_type));
        houseTypeBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_house_type_bg));
        counterText = ((TextView) hasViews.internalFindViewById(R.id.tv_conter));
        counterBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_conter_bg));
        budgetText = ((TextView) hasViews.internalFindViewById(R.id.tv_budget));
        budgetBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_budget_bg));
        subwayGrid = ((GridView) hasViews.internalFindViewById(R.id.gv_select1));
        areaGrid = ((GridView) hasViews.internalFindViewById(R.id.gv_select2));
        metroTab = ((TextView) hasViews.internalFindViewById(R.id.tv_tab1));
        districtTab = ((TextView) hasViews.internalFindViewById(R.id.tv_tab2));
        tabLine = hasViews.internalFindViewById(R.id.line);
        messageText = ((TextView) hasViews.internalFindViewById(R.id.tv_msg));
        selectLayout = hasViews.internalFindViewById(R.id.ll_select);
        // These two views are needed only for their click listeners, so they are kept as locals
        // instead of fields.
        View tv_look = hasViews.internalFindViewById(R.id.tv_look);
        View tv_skip = hasViews.internalFindViewById(R.id.tv_skip);
        // A listener is attached only when its view exists, so a layout without a given id skips
        // that listener instead of throwing.
        if (metroTab!= null) {
            metroTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine gets the clicked view and this listener before the handler
                    // runs, and the exit call after it brackets the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Tapping metroTab calls showSubwayTab and tapping districtTab calls
                    // showAreaTab.
                    ZFRegionSelectActivity_.this.showSubwayTab();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (districtTab!= null) {
            districtTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZFRegionSelectActivity_.this.showAreaTab();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // rightText leads to goToMain, tv_look to onSaveClick, titleBackText to
                    // onBackClick and tv_skip to onNextClick.
                    ZFRegionSelectActivity_.this.goToMain();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (tv_look!= null) {
            tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZFRegionSelectActivity_.this.onSaveClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (titleBackText!= null) {
            titleBackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZFRegionSelectActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (tv_skip!= null) {
            tv_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZFRegionSelectActivity_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last, so init() can rely on every view field being bound and every click listener
        // being attached.
        init();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... messages) {
        // Compares the calling thread with the main looper's thread. On the main thread the
        // parent's method runs at once, in the caller's call stack.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, messages);
        } else {
            // On any other thread the call is queued on the main thread with zero delay and this
            // method returns without waiting. For example, a call made from a background thread
            // comes back immediately and the loading view appears later.
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showHouseLoadingProgress(type, messages);
                }

            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int Visble) {
        // The view and visibility value are captured as final, so the queued task applies exactly
        // the values passed in.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, Visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.renderViewVisble(view, Visble);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... messages) {
        // Only the reference to the messages array is captured when the call is queued, so changes
        // a caller makes to that array before the task runs are seen by the task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showLoadingProgress(type, messages);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // Works the same way as the other overrides: it runs directly on the main thread and is
        // queued from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showLoadingProgress(activity, type, messages);
                }

            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Because closing from a background thread is queued, a show queued earlier from that
        // thread runs before this close, since tasks are queued in the order they are posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.closeLoadingProgress();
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
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // Wrapping showToast this way lets background code show a toast without switching threads
        // itself.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showToast(msg, duration);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final android.content.DialogInterface.OnClickListener listener) {
        // The dialog listener is passed to the parent on the main thread, so its callbacks are set
        // up from that thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showWarningDialog(title, msg, listener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final android.content.DialogInterface.OnClickListener leftLick, final android.content.DialogInterface.OnClickListener rightLick) {
        // leftLick and rightLick are passed to the parent in the same order they were received.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, leftLick, rightLick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showWarningDialog(title, msg, leftLick, rightLick);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final android.content.DialogInterface.OnClickListener leftLick, final android.content.DialogInterface.OnClickListener rightLick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, leftLick, rightLick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showWarningDialogHaj(title, msg, leftLick, rightLick);
                }

            }
            , 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // A direct close happens at once, while a close from a background thread only takes effect
        // when the main thread reaches the queued task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.closeWarningDialog();
                }

            }
            , 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing and closing the error fragment from the main thread runs inline, which keeps the
        // call in step with the caller's other UI calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.showPageErrorFragment();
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
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish follows the same direct-or-queued rule, so code that calls it from a
        // background thread must not expect the work to be done when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    @Override
    void onSaveFinished(final boolean finished) {
        // This package-private override handles the save result. From a background thread, the
        // flag reaches the parent's onSaveFinished only later, on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSaveFinished(finished);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.onSaveFinished(finished);
                }

            }
            , 0);
        }
    }

    @Override
    void handleHouseCount(final int houseCount) {
        // The house count is delivered to the parent's handleHouseCount on the main thread. For
        // example, a value of 12 passed from a background thread is captured and handled when the
        // queued task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleHouseCount(houseCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ZFRegionSelectActivity_.super.handleHouseCount(houseCount);
                }

            }
            , 0);
        }
    }

    /**
     * Builds the launch intent for this activity, and the ActivityIntentBuilder base supplies the
     * intent, the context and the options used below.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ZFRegionSelectActivity_.IntentBuilder_>
    {

        /**
         * At most one of these fragments is used to start the activity; when both are null, the
         * context starts it.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // The caller's context and this activity's class are passed here.
            super(context, ZFRegionSelectActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority over the framework fragment, and the framework
            // fragment takes priority over the context.
            if (fragmentSupport_!= null) {
                // This path passes no options bundle, so any options in lastOptions are not
                // applied when a support fragment starts the activity.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context can start the activity for a result. ActivityCompat
                    // passes lastOptions along with the request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped here and only a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context, so the caller can chain follow-up calls
            // after the launch.
            return new PostActivityStarter(context);
        }

    }

}
