/*
 * Subclass of LoanApplyInfoActivity that wires the loan application screen at runtime. onCreate
 * installs this instance's OnViewChangedNotifier while the parent's onCreate runs, then inflates
 * the layout, which fires onViewChanged. onViewChanged binds every view field, attaches click
 * handlers to five sections and finally calls initViews. Most of the other overrides move a parent
 * UI method onto the main thread: on that thread they call super directly, and from any other
 * thread they post the same super call through UiThreadExecutor with no delay. The nested
 * IntentBuilder_ starts this activity for a result from a support fragment, a platform fragment or
 * a context, in that order of preference.
 */
package com.fenralia.haofang.business.hfloan;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.HFDCommitEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can pass this activity to onViewChanged, and
 * OnViewChangedListener so it receives that callback itself.
 */
public final class LoanApplyInfoActivity_ extends LoanApplyInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is the current one only during onCreate, so only listeners registered in that
     * window attach to it; every setContentView override fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LoanApplyInfoActivity_()
    {
    }

    /**
     * Runs while viewChangedNotifier is the current notifier, so the static register call adds
     * this activity as its listener. It also fills the inherited app field before the parent
     * onCreate can read it.
     */
    private void initApp(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Saves whichever notifier was current and installs this instance's one. The swap must
        // come before initApp, because registration targets whichever notifier is current at that
        // moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initApp(bundle);
        super.onCreate(bundle);
        // Restores the earlier notifier after the parent onCreate, so listeners registered later
        // attach there and not to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged through the override below, which runs
        // onViewChanged. Every view field is therefore still null while the parent onCreate runs.
        setContentView(R.layout.activity_hfd_loan_apply);
    }

    /**
     * Runs after the content view is set. Each cast fails at runtime if the layout holds a
     * different widget type for that id.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        mPaTitleView = (PaTitleView)hasviews.internalFindViewById(R.id.layout_pa_title);
        pageLabelTv = (TextView)hasviews.internalFindViewById(R.id.loan_info_page_label_tv);
        backTv = (TextView)hasviews.internalFindViewById(R.id.loan_info_back_tv);
        submitBtn = (Button)hasviews.internalFindViewById(R.id.hfb_loan_submit);
        mortgageTypeSection = (RelativeLayout)hasviews.internalFindViewById(R.id.loan_info_section_mortgage_type);
        loupanNextTv = (TextView)hasviews.internalFindViewById(R.id.loupan_next);
        applyTypeNextTv = (TextView)hasviews.internalFindViewById(R.id.apply_type_next);
        mortgageTypeNextTv = (TextView)hasviews.internalFindViewById(R.id.mortgage_type_next);
        loanTimeNextTv = (TextView)hasviews.internalFindViewById(R.id.loan_time_next);
        calculateNextTv = (TextView)hasviews.internalFindViewById(R.id.calculate_next);
        loupanNameTv = (TextView)hasviews.internalFindViewById(R.id.loupan_name);
        applyTypeValueTv = (TextView)hasviews.internalFindViewById(R.id.apply_type_value);
        mortgageTypeValueTv = (TextView)hasviews.internalFindViewById(R.id.mortgage_type_value);
        loanAmountEt = (EditText)hasviews.internalFindViewById(R.id.loan_amount_value);
        loanTimeValueTv = (TextView)hasviews.internalFindViewById(R.id.loan_time_value);
        lenderNameEt = (EditText)hasviews.internalFindViewById(R.id.lender_name_value);
        lenderCardEt = (EditText)hasviews.internalFindViewById(R.id.lender_card_value);
        lenderPhoneEt = (EditText)hasviews.internalFindViewById(R.id.lender_phone_value);
        // These four sections are needed only to attach listeners, so they stay local variables.
        View view = hasviews.internalFindViewById(R.id.loan_info_section_selected_loupan);
        View view1 = hasviews.internalFindViewById(R.id.loan_info_section_apply_type);
        View view2 = hasviews.internalFindViewById(R.id.loan_info_section_loan_time);
        View view3 = hasviews.internalFindViewById(R.id.loan_info_section_calculate_details);
        // A listener is attached only when the id exists in the inflated layout. A missing id
        // returns null and that section simply gets no handler.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    // The enter and exit tracing calls bracket the handler, so the click is
                    // recorded around openLoupanDetail.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    openLoupanDetail();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    openApplyTypePicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Uses the field bound above, not a local lookup, but the same null guard applies.
        if (mortgageTypeSection != null)
        {
            mortgageTypeSection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    openMortgageTypePicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    openLoanTimePicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    openCalculate();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews runs last, so it sees every field and listener already in place.
        initViews();
    }

    @Override
    void refreshSelections()
    {
        // Compares the caller's thread with the main looper's thread. On the main thread the
        // parent runs at once. From any other thread the call is posted with id "" and delay 0, so
        // this method returns before the parent has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshSelections();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    // The qualified super call reaches the parent method from inside the anonymous
                    // Runnable; a plain call would re-enter this override.
                    LoanApplyInfoActivity_.super.refreshSelections();
                }
            }, 0L);
            return;
        }
    }

    /**
     * Same main-thread routing. The view and visibility flag are final so the posted Runnable can
     * capture them.
     */
    @Override
    public void renderViewVisble(final View view, final int visible)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.renderViewVisble(view, visible);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // Each setContentView overload notifies after the parent inflates, so onViewChanged runs
        // whichever overload a caller uses.
        super.setContentView(layoutResId);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup used by onViewChanged. The unchecked cast means a wrong target type only
        // fails where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void showHouseLoadingProgress(final int msgId, final String... strings)
    {
        // The message id and varargs strings are captured as final, so an off-thread caller's
        // values reach the parent unchanged once the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showHouseLoadingProgress(msgId, strings);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showHouseLoadingProgress(msgId, strings);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity)
    {
        // The activity argument is passed through untouched; only the thread that runs the parent
        // changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingHouseProgress(activity);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showLoadingProgress(final int msgId, final String... strings)
    {
        // Same routing as the overload with an activity. Showing progress from a worker thread
        // returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(msgId, strings);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showLoadingProgress(msgId, strings);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msgId, final String... strings)
    {
        // This three-argument overload follows the same path. The parent receives the caller's
        // activity, message id and strings on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(activity, msgId, strings);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showLoadingProgress(activity, msgId, strings);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void closeLoadingProgress()
    {
        // When called off the main thread, the close is queued behind any show already posted, so
        // a posted show runs before this close.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.closeLoadingProgress();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity)
    {
        // Same routing for closing progress on a given activity. The activity reference is held by
        // the Runnable until it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress(activity);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showToast(final String msg, final int duration)
    {
        // Lets a background task report a message. The toast appears only once the main thread
        // processes the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(msg, duration);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showToast(msg, duration);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener)
    {
        // The title, message and OK listener are captured. The listener later fires on the main
        // thread, because the dialog is built there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(title, message, okListener);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showWarningDialog(title, message, okListener);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener overrideListener)
    {
        // Like the three-argument form, but it also carries the second listener through to the
        // parent unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(title, message, okListener, overrideListener);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showWarningDialog(title, message, okListener, overrideListener);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener overrideListener)
    {
        // Same routing for the Haj variant. All four arguments are captured and passed to the
        // parent in their original order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialogHaj(title, message, okListener, overrideListener);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showWarningDialogHaj(title, message, okListener, overrideListener);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void closeWarningDialog()
    {
        // Closing from a worker thread is deferred, so code right after this call cannot assume
        // the dialog is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeWarningDialog();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.closeWarningDialog();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showPageErrorFragment()
    {
        // The error fragment is shown only on the main thread. A background caller gets control
        // back before it appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPageErrorFragment();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.showPageErrorFragment();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void closePageErrorFragment()
    {
        // The posted close runs after tasks already queued on the main looper, such as an earlier
        // posted show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closePageErrorFragment();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.closePageErrorFragment();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void onUiFinish()
    {
        // Routes the finish callback like the others, so the parent's UI teardown never runs on
        // the caller's worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onUiFinish();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.onUiFinish();
                }
            }, 0L);
            return;
        }
    }

    @Override
    void fillLoanType()
    {
        // fillLoanType, fillLoanTime and fillMortgageType are package-private, yet they are
        // rerouted the same way, so the parent can call them from its own background work.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.fillLoanType();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.fillLoanType();
                }
            }, 0L);
            return;
        }
    }

    @Override
    void fillLoanTime()
    {
        // Same routing. The parent fills the loan time on the main thread whichever thread asked.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.fillLoanTime();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.fillLoanTime();
                }
            }, 0L);
            return;
        }
    }

    @Override
    void fillMortgageType()
    {
        // Same routing for the mortgage type. With no arguments, the Runnable only needs the outer
        // instance.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.fillMortgageType();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.fillMortgageType();
                }
            }, 0L);
            return;
        }
    }

    @Override
    void handleCommitResult(final HFDCommitEntity entity)
    {
        // Lets a commit callback on any thread deliver its result. The entity is captured and
        // handled by the parent on the main thread, so callers cannot assume handling has finished
        // when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleCommitResult(entity);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LoanApplyInfoActivity_.super.handleCommitResult(entity);
                }
            }, 0L);
            return;
        }
    }

    /**
     * Builds intents that target this activity. The constructor is protected, so instances come
     * from this package or subclasses.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Picks a launcher in a fixed order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat. The result then comes back to whichever of
            // these started it.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A context that is not an Activity cannot receive a result, so the request code
                // is dropped and a plain start is made with the options.
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps only the context, whichever branch made the start.
            return new PostActivityStarter(context);
        }

        /**
         * Starts with the given context and this activity as target class. Both fragment fields
         * start null, so startForResult falls through to the context branches unless a fragment
         * is assigned.
         */
        protected IntentBuilder_(Context context)
        {
            super(context, LoanApplyInfoActivity_.class);
        }
    }

}
