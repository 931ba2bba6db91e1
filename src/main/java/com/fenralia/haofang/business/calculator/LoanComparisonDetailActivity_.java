/*
 * Subclass of LoanComparisonDetailActivity that binds the comparison-detail layout to its view
 * fields and makes the inherited UI helpers callable from any thread. onCreate makes this
 * instance's notifier current, registers the activity as a listener, runs the parent onCreate,
 * restores the previous notifier and then inflates the layout. Each setContentView overload fires
 * the notifier, which calls onViewChanged to look up every view, attach the back and save click
 * handlers, and finish with initViews. The dialog, toast, progress and finish overrides run the
 * parent version directly on the main thread and post it to the UI thread otherwise.
 * IntentBuilder_ starts this screen from a support fragment, a framework fragment, an activity or
 * a plain context.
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

public final class LoanComparisonDetailActivity_
  extends LoanComparisonDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; listeners registered while it is the current notifier are called
   * whenever setContentView fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Registrations made between the two replaceNotifier calls, including the one in initApp, go
    // to this notifier; restoring the previous notifier afterwards leaves the outer one unchanged.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate returns, so the view fields are still null while
    // the parent onCreate runs and are bound by onViewChanged during this call.
    setContentView(R.layout.activity_loan_comparison_detail);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate so the parent onCreate can already read app.
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every overload notifies, so fields are rebound however the content view is replaced.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: if the view is not of the caller's type, the ClassCastException appears at
    // the caller's assignment, not here.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A lookup returns null when the current layout lacks that id; of these fields only backTv and
    // saveTv are null-checked before use here.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.labelTv = ((TextView)hasViews.internalFindViewById(R.id.loan_comparison_label_tv));
    this.saveTv = ((TextView)hasViews.internalFindViewById(R.id.loan_comparison_save));
    this.backTv = ((TextView)hasViews.internalFindViewById(R.id.loan_comparison_back));
    this.houseTotalPriceTv1 = ((TextView)hasViews.internalFindViewById(R.id.house_total_price1));
    this.houseTotalPriceTv2 = ((TextView)hasViews.internalFindViewById(R.id.house_total_price2));
    this.firstPayTv1 = ((TextView)hasViews.internalFindViewById(R.id.first_pay1));
    this.firstPayTv2 = ((TextView)hasViews.internalFindViewById(R.id.first_pay2));
    this.totalLoanTv1 = ((TextView)hasViews.internalFindViewById(R.id.taotal_loan1));
    this.totalLoanTv2 = ((TextView)hasViews.internalFindViewById(R.id.taotal_loan2));
    this.interestTv1 = ((TextView)hasViews.internalFindViewById(R.id.loan_comparison_interest1));
    this.interestTv2 = ((TextView)hasViews.internalFindViewById(R.id.loan_comparison_interest2));
    this.totalRepaymentTv1 = ((TextView)hasViews.internalFindViewById(R.id.taotal_repayment1));
    this.totalRepaymentTv2 = ((TextView)hasViews.internalFindViewById(R.id.taotal_repayment2));
    this.periodRepaymentTv1 = ((TextView)hasViews.internalFindViewById(R.id.period_repayment1));
    this.periodRepaymentTv2 = ((TextView)hasViews.internalFindViewById(R.id.period_repayment2));
    this.averageMonthPayTv1 = ((TextView)hasViews.internalFindViewById(R.id.average_month_pay1));
    this.averageMonthPayTv2 = ((TextView)hasViews.internalFindViewById(R.id.average_month_pay2));
    this.firstMonthPayTv1 = ((TextView)hasViews.internalFindViewById(R.id.first_month_pay1));
    this.firstMonthPayTv2 = ((TextView)hasViews.internalFindViewById(R.id.first_month_pay2));
    this.monthDeclineTv1 = ((TextView)hasViews.internalFindViewById(R.id.month_decline1));
    this.monthDeclineTv2 = ((TextView)hasViews.internalFindViewById(R.id.month_decline2));
    // Each handler is wrapped in the tracing engine's enter and exit calls, so the click is
    // recorded around the call to onBackClick or onSaveClick.
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoanComparisonDetailActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.saveTv != null) {
      this.saveTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoanComparisonDetailActivity_.this.onSaveClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews runs after all fields are bound and both listeners attached, and runs again every
    // time setContentView fires the notifier.
    initViews();
  }
  
  @Override
  public void showHouseLoadingProgress(final int mCount, final String... text)
  {
    // On the main thread the parent method runs at once; from any other thread the call is posted
    // with an empty id and zero delay, so this method returns before the work has happened.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(mCount, text);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // Qualified super call from the Runnable reaches the parent implementation directly
          // instead of going back through this override's thread check.
          LoanComparisonDetailActivity_.super.showHouseLoadingProgress(mCount, text);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View dstView, final int visible)
  {
    // Same dispatch as above: dstView and visible are captured as finals so the posted task uses
    // the values from the time of the call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(dstView, visible);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.renderViewVisble(dstView, visible);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int mCount, final String... text)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(mCount, text);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showLoadingProgress(mCount, text);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int mCount, final String... text)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, mCount, text);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showLoadingProgress(activity, mCount, text);
        }
      }, 0L);
    }
  }
  
  /**
   * From a background thread the close is only queued, so a progress indicator can stay visible
   * until the posted task runs on the UI thread.
   */
  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String text, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(text, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showToast(text, duration);
        }
      }, 0L);
    }
  }
  
  /**
   * Both warning-dialog overloads pass their listeners through unchanged; only the thread they run
   * on is decided here.
   */
  @Override
  public void showWarningDialog(final String head, final String msg, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(head, msg, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showWarningDialog(head, msg, listener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String head, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(head, msg, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showWarningDialog(head, msg, positive, negative);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String head, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(head, msg, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showWarningDialogHaj(head, msg, positive, negative);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * When called off the main thread, the finish step is deferred to the UI thread like the other
   * overrides.
   */
  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          LoanComparisonDetailActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Intent builder for this screen; the context and intent it uses come from
   * ActivityIntentBuilder.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<LoanComparisonDetailActivity_.IntentBuilder_>
  {
    /**
     * When set, startForResult launches through this fragment rather than through the context.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    protected IntentBuilder_(Context context)
    {
      // Built with the given context and this activity as target class. The context and intent
      // read by startForResult come from the base builder.
      super(context, LoanComparisonDetailActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Precedence is support fragment, then framework fragment, then an Activity context; the
      // support fragment path does not pass lastOptions.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // With a non-Activity context the launch uses plain startActivity, so requestCode is
        // dropped and no result comes back.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the builder's context, not the fragment that may have started
      // the activity.
      return new PostActivityStarter(this.context);
    }
  }
}
