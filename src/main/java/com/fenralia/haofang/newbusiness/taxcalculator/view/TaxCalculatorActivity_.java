/*
 * TaxCalculatorActivity_ extends TaxCalculatorActivity and binds its view fields from the tax
 * calculator layout, attaches the click handlers and makes its UI methods run on the main thread.
 * During onCreate it makes its own notifier current, registers itself as a listener and sets app,
 * and only then runs the parent onCreate. After that it restores the previous notifier and sets
 * the layout. Setting the layout fires onViewChanged, which looks up every view, wires the three
 * clickable views and calls setupViews. The remaining overrides run the parent method directly on
 * the main thread, or post it to the main thread from any other thread.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.taxcalculator.widget.TaxCalculatorResult;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaxCalculatorActivity_ extends TaxCalculatorActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Belongs to this activity alone; a listener reaches it only by registering while it is the
     * current notifier, which onCreate arranges.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the one it displaced,
        // so the registration in initApp and any made during the parent onCreate attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs before super.onCreate, so app and the listener registration are already in place
        // when the parent's onCreate body runs.
        this.initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the displaced notifier, so registrations made by other components after this
        // point do not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Every view field stays null until this call, because the override below is what triggers
        // onViewChanged; code in the parent onCreate must not touch the views.
        setContentView(R.layout.activity_tax_calculator);
    }

    /**
     * Must be called while viewChangedNotifier is current, between the two replaceNotifier calls
     * in onCreate; called elsewhere it would register on whatever notifier is current then.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so replacing the content rebinds every field,
        // attaches fresh click listeners and runs setupViews again.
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
        // The cast to T is unchecked. If the layout holds a view of another class under a given
        // id, the explicit casts in onViewChanged throw ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the current layout, and the field is then
        // set to null rather than keeping its old value.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        houseTypeGroup = (RadioGroup) hasViews.internalFindViewById(R.id.rg_house_type);
        newHouseButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_house_type_xf);
        secondHandButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_house_type_esf);
        firstBuyGroup = (RadioGroup) hasViews.internalFindViewById(R.id.rg_first_buy_house);
        firstBuyYesButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_first_buy_house_yes);
        firstBuyNoButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_first_buy_house_no);
        onlyHouseLine = hasViews.internalFindViewById(R.id.view_only_house_root_line);
        onlyHouseLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_only_house_root);
        onlyHouseGroup = (RadioGroup) hasViews.internalFindViewById(R.id.rg_only_house);
        onlyHouseYesButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_only_house_yes);
        onlyHouseNoButton = (RadioButton) hasViews.internalFindViewById(R.id.rb_only_house_no);
        residenceTypeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_residence_type);
        residenceTypeText = (TextView) hasViews.internalFindViewById(R.id.tv_residence_type);
        residenceTypeIcon = (TextView) hasViews.internalFindViewById(R.id.tv_icon_1);
        propertyTimeLine = hasViews.internalFindViewById(R.id.view_property_time_root_line);
        propertyTimeRootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_property_time_root);
        propertyTimeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_property_time);
        propertyTimeText = (TextView) hasViews.internalFindViewById(R.id.tv_property_time);
        propertyTimeIcon = (TextView) hasViews.internalFindViewById(R.id.tv_icon_2);
        houseAreaEdit = (EditText) hasViews.internalFindViewById(R.id.et_house_area);
        housePriceEdit = (EditText) hasViews.internalFindViewById(R.id.et_house_price);
        calculateButton = (TextView) hasViews.internalFindViewById(R.id.tv_start_calculation);
        taxResultView = (TaxCalculatorResult) hasViews.internalFindViewById(R.id.tax_calculator_result);

        // The null checks let a layout leave out any of the three clickable views, in which case
        // that handler is never attached.
        if (residenceTypeLayout != null) {
            residenceTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler is wrapped in an enter/exit pair, so the traced span covers
                    // only the call to the parent's handler method.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TaxCalculatorActivity_.this.showResidenceTypePicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (propertyTimeLayout != null) {
            propertyTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TaxCalculatorActivity_.this.showPropertyTimePicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (calculateButton != null) {
            calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TaxCalculatorActivity_.this.onCalculateClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field is assigned and the listeners are attached, so setupViews
        // can use any bound view.
        setupViews();
    }

    /**
     * Builds an intent aimed at TaxCalculatorActivity_, which carries the view binding and thread
     * routing, rather than at the parent class.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            super(context, TaxCalculatorActivity_.class);
        }

        /**
         * Picks a launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. The support fragment path passes no options. Only the last branch uses
         * plain startActivity, so there no result returns for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The starter is bound to the builder's context whichever branch launched the intent.
            return new PostActivityStarter(context);
        }
    }

    /**
     * Every override below follows one pattern: on the main thread the parent runs synchronously,
     * and on any other thread it is posted and the call returns before the UI changes.
     */
    @Override
    public void showHouseLoadingProgress(final int progress, final String... strings) {
        // The thread is compared with the main looper's thread, so a call from the main thread
        // never waits in the queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progress, strings);
        } else {
            // The task is queued with a zero delay, so it runs once the main looper reaches it.
            // The varargs array is captured by reference, and changes the caller makes to it
            // before then are what the parent sees.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation, not this
                    // override, so the posted task cannot post itself again.
                    TaxCalculatorActivity_.super.showHouseLoadingProgress(progress, strings);
                }
            }, 0L);
        }

    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // View and visibility are captured as given, and a posted call applies them to the
            // view later even if the caller's state has moved on.
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showLoadingProgress(messageId, args);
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
                    TaxCalculatorActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showLoadingProgress(activity, messageId, args);
                }
            }, 0L);
        }

    }

    /**
     * Calls from different threads can run out of order. For example, a show posted from a worker
     * thread followed by a close called on the main thread runs the close first, so the dialog
     * then stays open.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.closeLoadingProgress();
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
                    TaxCalculatorActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }

    }

    /**
     * Message and duration go to the parent unchanged; from a worker thread the toast appears only
     * after the main looper takes the task.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showWarningDialog(title, msg, onClickListener);
                }
            }, 0L);
        }

    }

    /**
     * The positive and negative listeners are passed to the parent in the same order they arrive.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener nagtive) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positive, nagtive);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showWarningDialog(title, msg, positive, nagtive);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener nagtive) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positive, nagtive);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showWarningDialogHaj(title, msg, positive, nagtive);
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
                    TaxCalculatorActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }

    }

    /**
     * The error fragment is shown from the main thread in both branches, and a posted show is
     * subject to the same ordering as closePageErrorFragment below.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.showPageErrorFragment();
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
                    TaxCalculatorActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }

    }

    /**
     * A finish requested off the main thread is deferred, so code after the call on the worker
     * thread still runs before the UI finishes.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.onUiFinish();
                }
            }, 0L);
        }

    }

    /**
     * Package-private like its parent method, and receives the five result strings as already
     * formatted text, with no parsing here.
     */
    @Override
    void renderResult(final String deedTax, final String valueAddedTax, final String incomeTax, final String comprehensivePrice, final String total) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderResult(deedTax, valueAddedTax, incomeTax, comprehensivePrice, total);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TaxCalculatorActivity_.super.renderResult(deedTax, valueAddedTax, incomeTax, comprehensivePrice, total);
                }
            }, 0L);
        }

    }

}
