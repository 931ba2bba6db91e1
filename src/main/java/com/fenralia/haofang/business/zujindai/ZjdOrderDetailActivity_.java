/*
 * Extends ZjdOrderDetailActivity so that its view fields are bound and its UI-facing methods run
 * on the main thread. onCreate registers this activity with a per-instance OnViewChangedNotifier,
 * runs the parent's onCreate, then sets the layout. Each setContentView variant fires the
 * notifier, which calls onViewChanged to look up views, attach a click handler and call initViews.
 * Most overridden dialog, toast and progress methods run the parent's method inline when already
 * on the main thread and otherwise post it through UiThreadExecutor. showRefundDialog,
 * showOrderInfo and updateFooterByStatus always post. IntentBuilder_ builds an Intent for this
 * class and chooses how to launch it for a result.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdOrderDetailActivity_
    extends ZjdOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView override fires it, so onViewChanged runs again
     * on each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in init_ attaches here and
        // not to whatever notifier was current; the previous one is restored right after
        // super.onCreate so an outer registration is not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after super.onCreate means mPaTitleView and initViews are not
        // yet available while the parent's onCreate runs; this call is what triggers onViewChanged
        // and so initViews.
        setContentView(R.layout.activity_zjd_order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is why onCreate calls init_ only
        // after replaceNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate, so it is already set when the parent's onCreate
        // runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the content is attached, so lookups in onViewChanged find views of the new
        // layout; the two overloads below follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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
        // Unchecked cast: a view of another type fails with ClassCastException only where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        View view_zjd_agreement_tv = hasViews.internalFindViewById(R.id.view_zjd_agreement_tv);
        // The null check lets a layout without this view skip the listener instead of crashing; a
        // click calls onRetryClick between the NBS trace enter and exit calls.
        if (view_zjd_agreement_tv!= null) {
            view_zjd_agreement_tv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                	NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRetryClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // initViews runs last, after every field above is bound, and runs again if setContentView
        // is called again.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... message) {
        // On the main thread the parent's method runs inline and finishes before returning; from
        // any other thread it is posted with zero delay and this returns at once. The remaining
        // overrides down to onUiFinish use the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, message);
        } else {
            // Parameters are final so the Runnable can capture them; the call goes through
            // ZjdOrderDetailActivity_.super so it reaches the parent's method and not this
            // override, which would post again without end.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showHouseLoadingProgress(type, message);
                }

            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.renderViewVisble(view, visibility);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showLoadingProgress(type, message);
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
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showLoadingProgress(activity, type, message);
                }

            }
            , 0);
        }
    }

    /**
     * Posted tasks run in the order they were posted, so a show and then a close issued from one
     * background thread still end with the progress closed.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.closeLoadingProgress();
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
                    ZjdOrderDetailActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showToast(message, duration);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showWarningDialog(title, content, listener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, leftListener, rightListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showWarningDialog(title, content, leftListener, rightListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, leftListener, rightListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showWarningDialogHaj(title, message, leftListener, rightListener);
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
                    ZjdOrderDetailActivity_.super.closeWarningDialog();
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
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.showPageErrorFragment();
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
                    ZjdOrderDetailActivity_.super.closePageErrorFragment();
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
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ZjdOrderDetailActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Unlike the methods above, this posts even when already on the main thread, so the dialog
     * appears only after the current main-thread work returns and the caller continues before it
     * is shown.
     */
    @Override
    void showRefundDialog(final OrderInfo orderInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ZjdOrderDetailActivity_.super.showRefundDialog(orderInfo);
            }

        }
        , 0);
    }

    /**
     * Always posted; orderInfo is captured by reference, so changes made to that object before the
     * task runs are what gets rendered.
     */
    @Override
    void showOrderInfo(final OrderInfo orderInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ZjdOrderDetailActivity_.super.showOrderInfo(orderInfo);
            }

        }
        , 0);
    }

    /**
     * Also always posted; because posted tasks run in order, a footer update posted after
     * showOrderInfo runs after it.
     */
    @Override
    void updateFooterByStatus() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ZjdOrderDetailActivity_.super.updateFooterByStatus();
            }

        }
        , 0);
    }

    /**
     * Builder for an Intent aimed at this activity class; startForResult picks which component
     * launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ZjdOrderDetailActivity_.IntentBuilder_>
    {

        /**
         * When set, the launch goes through this support fragment, or through fragment_ for a
         * framework fragment, so the result returns to that fragment.
         */
        private android.support.v4.app.Fragment fragment1_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, ZjdOrderDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order: support fragment, then framework fragment, then an Activity
            // context, then any other Context. The support-fragment path does not pass
            // lastOptions. The last branch uses startActivity, so requestCode is dropped and no
            // result comes back.
            if (fragment1_!= null) {
                fragment1_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
