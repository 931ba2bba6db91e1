/*
 * Subclass that LoanProgressActivity.start launches: it binds the base class's view fields, wires
 * the click handlers and calls initPage once the layout exists. onCreate makes its own
 * OnViewChangedNotifier current while init_ registers this activity, then restores the previous
 * one and sets the layout. The notification from setContentView runs onViewChanged. Base-class UI
 * methods are overridden to run on the main thread: they call straight through when already there
 * and otherwise post the super call through UiThreadExecutor. IntentBuilder_ starts the activity
 * for a result from whichever caller it holds.
 */
package com.fenralia.haofang.business.hfloan.progress;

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
import com.fenralia.haofang.api.entity.hfloan.LoanProgressData;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanProgressActivity_ extends LoanProgressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listener; onViewChanged runs whenever one of the setContentView
     * overloads fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this one is swapped
        // in first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below then notifies this activity,
        // so every view field is bound before initPage runs.
        setContentView(R.layout.activity_loan_progress);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as a listener on the notifier made current just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before super.onCreate, so it is present when initPage and loadProgress read it.
        app = App_.getInstance();
    }

    /**
     * Each content change passes through here or one of the two overloads, and each notifies only
     * after the base class has attached the content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Because each overload notifies, replacing the content rebinds the fields, reattaches the
     * listeners and calls initPage again.
     */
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

    /**
     * Unchecked cast: the caller's expected type decides T, so a view of the wrong type fails with
     * ClassCastException where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs from notifyViewChanged with this activity as hasViews, so each lookup goes through
     * findViewById.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id; these fields are assigned
        // regardless, and only the click targets below are null-checked.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        contentLayout = hasViews.internalFindViewById(R.id.layout);
        houseImage = ((ImageView) hasViews.internalFindViewById(R.id.lp_image));
        loupanNameText = ((TextView) hasViews.internalFindViewById(R.id.lp_name));
        loanPriceText = ((TextView) hasViews.internalFindViewById(R.id.loan_pay_price));
        loanTimeText = ((TextView) hasViews.internalFindViewById(R.id.loan_pay_time));
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.loan_progress_phone));
        checkIcon = ((TextView) hasViews.internalFindViewById(R.id.loan_progress_check_ic));
        shopsIcon = ((TextView) hasViews.internalFindViewById(R.id.loan_progress_shops_ic));
        phoneIcon = ((TextView) hasViews.internalFindViewById(R.id.loan_progress_phone_ic));
        titleLeft = ((TextView) hasViews.internalFindViewById(R.id.title_left));
        titleRight = ((TextView) hasViews.internalFindViewById(R.id.title_right));
        // These three rows are kept only long enough to attach their click listeners.
        View view_loan_progress_check = hasViews.internalFindViewById(R.id.loan_progress_check);
        View view_loan_progress_shops = hasViews.internalFindViewById(R.id.loan_progress_shops);
        View view_loan_progress_phone_layout = hasViews.internalFindViewById(R.id.loan_progress_phone_layout);
        // Listeners are attached only when the view exists, so a layout without one of these ids
        // still loads.
        if (titleLeft!= null) {
            titleLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // The handler call is bracketed by the trace engine's enter and exit calls;
                    // every listener below follows the same pattern.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanProgressActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (titleRight!= null) {
            titleRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanProgressActivity_.this.onCancelClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_loan_progress_check!= null) {
            view_loan_progress_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanProgressActivity_.this.onCheckInfoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_loan_progress_shops!= null) {
            view_loan_progress_shops.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanProgressActivity_.this.onShopsClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_loan_progress_phone_layout!= null) {
            view_loan_progress_phone_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanProgressActivity_.this.onPhoneClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last, after all fields and listeners are set, because initPage reads the intent
        // and uses these views.
        initPage();
    }

    /**
     * Every override from here through onUiFinish follows one rule: on the main thread the base
     * method runs at once; elsewhere it is posted with an empty id and no delay.
     */
    @Override
    public void showHouseLoadingProgress(final int dialogType, final String... message) {
        // Comparing the current thread with the main looper's thread decides whether the view work
        // may run immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(dialogType, message);
        } else {
            // The parameters are final so this Runnable can capture them.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // LoanProgressActivity_.super bypasses this override, so the posted task does
                    // not check the thread and post itself again.
                    LoanProgressActivity_.super.showHouseLoadingProgress(dialogType, message);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int VISIBLE) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, VISIBLE);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.renderViewVisble(view, VISIBLE);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int dialogType, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(dialogType, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showLoadingProgress(dialogType, message);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int dialogType, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, dialogType, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showLoadingProgress(activity, dialogType, message);
                }
            }, 0);
        }
    }

    /**
     * The request callbacks in LoanProgressActivity call this, and the thread check keeps the
     * dialog work on the main thread.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.closeLoadingProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showToast(message, resId);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String buttonText, final DialogInterface.OnClickListener l) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, buttonText, l);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showWarningDialog(message, buttonText, l);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String buttonText, final DialogInterface.OnClickListener l, final DialogInterface.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, buttonText, l, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showWarningDialog(message, buttonText, l, onCancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String message, final String leftText, final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(message, leftText, leftListener, rightListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanProgressActivity_.super.showWarningDialogHaj(message, leftText, leftListener, rightListener);
                }
            }, 0);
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
                    LoanProgressActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    LoanProgressActivity_.super.showPageErrorFragment();
                }
            }, 0);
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
                    LoanProgressActivity_.super.closePageErrorFragment();
                }
            }, 0);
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
                    LoanProgressActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Unlike the overrides above, this always posts, even on the main thread, so the base body
     * runs in a later main-thread task and never inside the caller.
     */
    @Override
    void onProgressLoaded(final LoanProgressData data) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Reaches LoanProgressActivity.onProgressLoaded, which binds the loan info, phone
                // and fragment steps.
                LoanProgressActivity_.super.onProgressLoaded(data);
            }
        }, 0);
    }

    /**
     * Builds the launch intent for this activity; its fragment fields decide which caller receives
     * the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoanProgressActivity_.IntentBuilder_>
    {

        /**
         * If both fragment fields are set, the support fragment is used and this one is ignored.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Protected, so only this package or subclasses can create it.
         */
        protected IntentBuilder_(Context context) {
            super(context, LoanProgressActivity_.class);
        }

        /**
         * A support fragment takes precedence, then a framework fragment, then an Activity
         * context; any other context can only start the activity and gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // ActivityCompat delivers the result to the Activity's onActivityResult and
                    // passes the saved options along.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // The context is not an Activity, so the request code is dropped and no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path, wrapping the same context.
            return new PostActivityStarter(context);
        }

    }

}
