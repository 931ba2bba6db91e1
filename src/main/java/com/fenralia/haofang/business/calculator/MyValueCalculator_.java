/*
 * Subclass, registered under the route path, that binds the views its parent declares, wires their
 * click listeners to the parent's handlers, and then calls initPage, so the parent's setup runs
 * only after its views are bound. onCreate makes this instance's view notifier current, and every
 * setContentView overload fires it; that firing is what triggers the binding. Many inherited UI
 * helpers are overridden so that they run on the main thread: called there, they run at once, and
 * called from any other thread, they are posted through UiThreadExecutor. IntentBuilder_ builds
 * and starts intents aimed at this subclass.
 */
package com.fenralia.haofang.business.calculator;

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
 * The parent alone never fills its view fields or calls initPage; both happen in onViewChanged
 * here, so the route points at this class.
 */
@Route(path = "/calculator/wealth")
public final class MyValueCalculator_
    extends MyValueCalculator
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Listeners registered while it is current are told when the
     * content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it, then restores the
        // previous one after super.onCreate so that later registrations go back to whichever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged through the override below, which runs
        // onViewChanged and therefore initPage; this is why initPage runs after super.onCreate.
        setContentView(R.layout.activity_caculator_my_value);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier made current in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field before super.onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies listeners after the base call, so views are looked
        // up only once the content is attached. A second call would bind the views and run
        // initPage again.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to the caller's type is not checked here; a wrong view type surfaces as a
        // ClassCastException at the caller's own cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the title view and every field the parent marks with ViewById. A view missing from
        // the layout leaves its field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        occupationView = ((TextView) hasViews.internalFindViewById(R.id.tv_occupation));
        incomeView = ((TextView) hasViews.internalFindViewById(R.id.tv_income_one_month));
        expenditureView = ((TextView) hasViews.internalFindViewById(R.id.tv_expenditure_one_month));
        houseView = ((TextView) hasViews.internalFindViewById(R.id.tv_my_house));
        stockSecurityView = ((TextView) hasViews.internalFindViewById(R.id.tv_my_stock_security));
        occupationIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_occupation_icon));
        incomeIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_income_one_month_icon));
        expenditureIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_expenditure_one_month_icon));
        houseIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_my_house_icon));
        stockSecurityIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_my_stock_security_icon));
        // The start button has no field in the parent, so it is held only locally to attach its
        // listener.
        View view_tv_start_calculation = hasViews.internalFindViewById(R.id.tv_start_calculation);
        // Each listener is attached only if its view was found. Every click wraps the parent's
        // handler between the trace engine's enter and exit calls, and the label and icon
        // listeners below repeat this pattern.
        if (occupationIconView!= null) {
            occupationIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onOccupationIconClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (occupationView!= null) {
            occupationView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onOccupationClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (incomeIconView!= null) {
            incomeIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onIncomeIconClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (incomeView!= null) {
            incomeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onIncomeClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (expenditureIconView!= null) {
            expenditureIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onExpenditureIconClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (expenditureView!= null) {
            expenditureView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onExpenditureClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (houseIconView!= null) {
            houseIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onHouseIconClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (houseView!= null) {
            houseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onHouseClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (stockSecurityIconView!= null) {
            stockSecurityIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onStockSecurityIconClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        if (stockSecurityView!= null) {
            stockSecurityView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onStockSecurityClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        // The start button drives onCalculateClick, which validates the input and then sends the
        // request.
        if (view_tv_start_calculation!= null) {
            view_tv_start_calculation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyValueCalculator_.this.onCalculateClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
        // Parent setup runs last, once every field and listener is in place. It needs the label
        // views for its text, and it builds the popups that the click handlers above open.
        initPage();
    }

    @Override
    public void showHouseLoadingProgress(final int desc, final String... args) {
        // Main-thread check shared by every UI helper override below. On the main thread the
        // parent method runs inline; otherwise it is posted with an empty id and zero delay, so it
        // runs later and the caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(desc, args);
        } else {
            // Arguments are final so that the posted Runnable can capture them.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showHouseLoadingProgress(desc, args);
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


                @Override
                public void run() {
                    MyValueCalculator_.super.renderViewVisble(view, visibility);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int desc, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(desc, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showLoadingProgress(desc, args);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity ctx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(ctx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showLoadingHouseProgress(ctx);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity ctx, final int desc, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(ctx, desc, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showLoadingProgress(ctx, desc, args);
                }

            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Reached from the request callback's onFinal; whichever thread that runs on, the
            // parent method ends up executing on the main thread.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity ctx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(ctx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.closeLoadingProgress(ctx);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Only this two-argument form is routed; the one-argument showToast used by the
            // failure callback has no override in this class.
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showToast(msg, duration);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clk) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Dialog helpers follow the same routing, and their click listeners are captured and
            // passed through unchanged.
            super.showWarningDialog(title, msg, clk);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showWarningDialog(title, msg, clk);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clk, final DialogInterface.OnClickListener noClk) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, clk, noClk);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showWarningDialog(title, msg, clk, noClk);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener clk, final DialogInterface.OnClickListener noClk) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, clk, noClk);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.showWarningDialogHaj(title, msg, clk, noClk);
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


                @Override
                public void run() {
                    MyValueCalculator_.super.closeWarningDialog();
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


                @Override
                public void run() {
                    MyValueCalculator_.super.showPageErrorFragment();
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


                @Override
                public void run() {
                    MyValueCalculator_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // Routed the same way as the others: called from a worker thread, it returns before the
        // parent method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyValueCalculator_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    @Override
    void showMessage(final String hint) {
        // Unlike the other overrides, this one always posts, even on the main thread, so the toast
        // from validateInput appears only after onCalculateClick has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyValueCalculator_.super.showMessage(hint);
            }

        }
        , 0);
    }

    /**
     * Builder for intents that target this subclass; the self-referencing type parameter lets
     * chained calls keep returning IntentBuilder_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyValueCalculator_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses where to start from: a support fragment first, then a framework fragment,
            // then the context if it is an Activity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is not used and the screen is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return (new PostActivityStarter(context));
        }

        /**
         * Protected, and hands the given context and this activity's class to
         * ActivityIntentBuilder.
         */
        protected IntentBuilder_(Context context) {
            // Targets this subclass rather than the parent, so the started screen gets its view
            // binding and initPage.
            super(context, MyValueCalculator_.class);
        }

    }

}
