/*
 * Extends the my-assets activity with view binding, click wiring and main-thread dispatch for its
 * UI helpers. onCreate registers this object on a per-instance notifier, sets the app reference,
 * runs the parent and then sets the layout. Each setContentView override fires that notifier, so
 * onViewChanged binds the fields, attaches listeners that forward to the parent's open handlers
 * and calls afterViews. The progress, dialog, toast, error-page and finish overrides run the
 * parent's version at once on the main thread and queue it there from any other thread.
 * IntentBuilder_ builds the launch intent for this subclass and chooses what starts it for a
 * result.
 */
package com.fenralia.haofang.newbusiness.usercenter.myassets.view;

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

/**
 * Being both HasViews and the listener lets each setContentView hand this activity to its own
 * onViewChanged.
 */
public final class MyAssetsActivity_ extends MyAssetsActivity
        implements HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Collects the listeners registered while it is current in onCreate; setContentView fires it
     * directly, so notifications still arrive after the static notifier has been restored.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this instance's notifier while the superclass initialises
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must sit between the two replaceNotifier calls so that this activity registers with
        // viewChangedNotifier; it also sets app before super.onCreate, so the parent's onCreate
        // can already read it.
        initAppAndListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent is initialised and the notifier restored, so
        // binding, listeners and afterViews all run after the parent's onCreate; binding still
        // fires because setContentView notifies viewChangedNotifier directly.
        setContentView(R.layout.activity_individual_my_assets_new);
    }

    private void initAppAndListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant notifies only after the content is in place, so any later
        // call to any of them binds every field again, reattaches the listeners and runs
        // afterViews again.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the window content with findViewById; the unchecked cast lets callers assign
        // the result to any View subtype, and a wrong type fails at that assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and any listener for it is skipped below.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        hfbIconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon_hfb);
        crowdFundingIconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon_crowd_funding);
        redPacketIconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon_redpacket);
        integralIconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon_integral);
        myMoneyView = (TextView) hasViews.internalFindViewById(R.id.tv_my_money);
        integralSubcontentView = (TextView) hasViews.internalFindViewById(R.id.tv_integral_subcontent);
        moneyNameView = (TextView) hasViews.internalFindViewById(R.id.tv_money_name);
        moneyEnterView = (TextView) hasViews.internalFindViewById(R.id.tv_money_enter);
        redPacketSubcontentView = (TextView) hasViews.internalFindViewById(R.id.tv_redpacket_subcontent);
        titleBackView = (TextView) hasViews.internalFindViewById(R.id.title_back_tv);
        // These row containers are kept only as locals, because they are needed just to attach the
        // click listeners below.
        View view_hfb = hasViews.internalFindViewById(R.id.rl_my_hfb);
        View view_crowdFunding = hasViews.internalFindViewById(R.id.rl_my_crowd_funding);
        View view_redPacket = hasViews.internalFindViewById(R.id.rl_my_redpacket);
        View view_integral = hasViews.internalFindViewById(R.id.rl_my_integral);
        View view_ananzu = hasViews.internalFindViewById(R.id.rl_my_ananzu);
        View view_bankCard = hasViews.internalFindViewById(R.id.rl_my_bankcard);

        // Each row that was found gets a listener that brackets its handler with
        // NBSEventTraceEngine enter and exit calls.
        if (view_hfb != null) {
            view_hfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openHfb();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_crowdFunding != null) {
            view_crowdFunding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openCrowdFunding();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_redPacket != null) {
            view_redPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openRedPacket();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_integral != null) {
            view_integral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openIntegral();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_ananzu != null) {
            view_ananzu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openAnanzu();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_bankCard != null) {
            view_bankCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openBankCard();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The entry text, the name text and the amount text all open the same money handler, so
        // tapping any of the three does the same thing.
        if (moneyEnterView != null) {
            moneyEnterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMoney();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (moneyNameView != null) {
            moneyNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMoney();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (myMoneyView != null) {
            myMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMoney();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // afterViews runs last, after every field is bound and every found view has its listener.
        afterViews();
    }

    // The overrides below run directly on the main thread and are posted to it otherwise
    @Override
    public void showHouseLoadingProgress(final int messageResId, final String... lpstrMessageParams) {
        // Compares the calling thread with the main looper's thread; on the main thread the parent
        // method finishes before this one returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageResId, lpstrMessageParams);
        } else {
            // From another thread the call is queued on the main looper with zero delay, so this
            // returns before the progress appears; the task captures the same varargs array, so
            // changing its contents before the task runs changes the parameters used.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent's implementation; a plain super
                    // inside the Runnable would refer to Object, and a call without super would
                    // re-enter this override.
                    MyAssetsActivity_.super.showHouseLoadingProgress(messageResId, lpstrMessageParams);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibleId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibleId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.renderViewVisble(view, visibleId);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int messageResId, final String... lpstrMessageParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageResId, lpstrMessageParams);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showLoadingProgress(messageResId, lpstrMessageParams);
                }
            }, 0L);
        }
    }

    /**
     * The queued task keeps the activity reference until it runs on the main thread.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageResId, final String... lpstrMessageParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageResId, lpstrMessageParams);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showLoadingProgress(activity, messageResId, lpstrMessageParams);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Direct and queued calls can reorder: if a worker thread queues showLoadingProgress and
        // the main thread calls this before that task runs, the close happens first and the
        // progress then stays on screen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.closeLoadingProgress();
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
                    MyAssetsActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showToast(message, requestCode);
                }
            }, 0L);
        }
    }

    /**
     * Both listeners are captured as given and passed to the parent unchanged, on the direct path
     * and on the queued path alike.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showWarningDialog(title, message, okListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showWarningDialog(title, message, okListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.showWarningDialogHaj(title, message, okListener, cancelListener);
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
                    MyAssetsActivity_.super.closeWarningDialog();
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
                    MyAssetsActivity_.super.showPageErrorFragment();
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
                    MyAssetsActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // From a worker thread this returns before the parent's finish logic has run, so code
        // after the call on that thread can't assume it is done.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAssetsActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Intent builder whose target is this subclass, so the started activity gets the binding and
     * thread dispatch above.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Takes the caller's context and targets this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, MyAssetsActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in order: support fragment, then platform fragment, then the
            // context. Starting from a fragment sends the result to that fragment's
            // onActivityResult rather than to its activity's.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    // ActivityCompat passes the options bundle where the platform supports it and
                    // starts for a result either way.
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                            lastOptions);
                } else {
                    // A context that is not an activity can't receive results, so requestCode is
                    // dropped and this is a plain start.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so the caller can chain a transition on the same context after the start.
            return new PostActivityStarter(context);
        }


    }

}
