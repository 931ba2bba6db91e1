/*
 * Subclass of PayResultActivity that binds its views and clicks and keeps UI calls on the main
 * thread. onCreate registers this instance with its own notifier and then sets activity_payresult.
 * The resulting onViewChanged looks up the result texts, the icon view, the failure block and the
 * buttons, connects both finish controls to onFinishClick and the continue control to
 * goToPayActivity, and then calls showResult. The progress, dialog, toast and error-page overrides
 * run the base behaviour directly on the main thread and post it there from other threads.
 * IntentBuilder_ launches this class from a fragment or a context.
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
import android.widget.LinearLayout;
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
 * HasViews supplies view lookup to the notifier, and OnViewChangedListener receives the callback
 * that binds views and calls showResult.
 */
public final class PayResultActivity_
        extends PayResultActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Its only listener is this activity, registered in init_,
     * and it is fired by each setContentView override.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers on it, then restores the
        // previous one after super.onCreate, leaving the static current notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still fires viewChangedNotifier_ directly. So
        // showResult runs inside onCreate and reads the extras that PayResultActivity.start put
        // into the intent.
        setContentView(R.layout.activity_payresult);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while viewChangedNotifier_ is the current notifier, which onCreate guarantees
        // by calling it between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited app field before super.onCreate, so the base class's creation code
        // sees it already assigned.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields. A second setContentView call would run
        // showResult again against the new views.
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
        // Unchecked cast. A missing id gives null, and a mismatched view type fails with
        // ClassCastException at the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // The fields are bound before showResult reads them. If the layout lacks one of these ids,
        // that field stays null and showResult throws NullPointerException when it uses it.
        payFailLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.pay_fail_linear));
        backToOrderListButton = ((Button) hasViews.internalFindViewById(R.id.back_to_order_list));
        noticeResult = ((TextView) hasViews.internalFindViewById(R.id.notice_result));
        payResultDesc = ((TextView) hasViews.internalFindViewById(R.id.payresult_desc));
        paySmile = ((TextView) hasViews.internalFindViewById(R.id.payresult_smile));
        registerPageLabel = ((TextView) hasViews.internalFindViewById(R.id.rgister_page_label_tv));
        // The back-to-list and continue views are kept only as locals, because the base class
        // needs their clicks and not the views themselves.
        View view_back_to_list = hasViews.internalFindViewById(R.id.back_to_list);
        View view_pay_continue = hasViews.internalFindViewById(R.id.pay_continue);

        // Each listener is attached only if its view exists, so a missing control just has no
        // handler.
        if (view_back_to_list != null) {
            view_back_to_list.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayResultActivity_.this.onFinishClick(view);
                    NBSEventTraceEngine.onClickEventExit();                }
            });
        }
        // The back-to-list view and the order-list button both route to onFinishClick, each
        // passing the view that was clicked.
        if (backToOrderListButton != null) {
            backToOrderListButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayResultActivity_.this.onFinishClick(view);
                    NBSEventTraceEngine.onClickEventExit();                }
            });
        }
        // The continue control closes this page and returns to payment through goToPayActivity.
        if (view_pay_continue != null) {
            view_pay_continue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayResultActivity_.this.goToPayActivity();
                    NBSEventTraceEngine.onClickEventExit();                }
            });
        }
        // showResult runs last, so its texts, icon and visibility changes apply to the views that
        // were just bound.
        showResult();
    }

    @Override
    public void showHouseLoadingProgress(final int titleResId, final String ... message) {
        // On the main thread the base method runs synchronously. From any other thread it is
        // queued via UiThreadExecutor with an empty id and zero delay, and this call returns
        // first. Every UI override below follows this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleResId, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified PayResultActivity_.super skips this override and reaches the
                    // base implementation from inside the Runnable.
                    PayResultActivity_.super.showHouseLoadingProgress(titleResId, message);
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
                    PayResultActivity_.super.renderViewVisble(view, iVisble);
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
                    PayResultActivity_.super.showLoadingProgress(titleResId, message);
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
                    PayResultActivity_.super.showLoadingHouseProgress(activity);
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
                    PayResultActivity_.super.showLoadingProgress(activity, textRes, message);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            // When called off the main thread, the progress is still showing when this returns and
            // closes only once the queued task runs.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayResultActivity_.super.closeLoadingProgress();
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
                    PayResultActivity_.super.closeLoadingProgress(activity);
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
                    PayResultActivity_.super.showToast(msg, length);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener);
        } else {
            // The dialog arguments are captured unchanged for the queued task; a null listener
            // reaches the base dialog as null.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayResultActivity_.super.showWarningDialog(title, msg, positiveListener);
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
                    PayResultActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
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
                    PayResultActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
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
                    PayResultActivity_.super.closeWarningDialog();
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
                    PayResultActivity_.super.showPageErrorFragment();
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
                    PayResultActivity_.super.closePageErrorFragment();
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
                    PayResultActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Intent builder for this subclass, using the context, intent and lastOptions inherited from
     * ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PayResultActivity_.IntentBuilder_> {

        /**
         * Optional launchers. When one is set, the result is delivered to that fragment instead of
         * to the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only one launcher is used: support fragment first, then framework fragment, then an
            // Activity context. For example, with both fragments null and an Activity context,
            // ActivityCompat starts the intent with requestCode and lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is ignored and the intent is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context in the returned starter, whichever branch did the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Targets this subclass. PayResultActivity.start builds its own intent to the same
            // class rather than using this builder.
            super(context, PayResultActivity_.class);
        }

    }

}
