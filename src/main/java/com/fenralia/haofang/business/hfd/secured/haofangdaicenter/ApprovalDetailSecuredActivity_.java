/*
 * Binds the approval-detail layout's views and click handlers to the parent activity, and forces a
 * set of the parent's UI methods onto the main thread. onCreate swaps in this instance's notifier,
 * runs init_ to register the activity as a listener and set app, calls super.onCreate, restores
 * the previous notifier, then sets the layout. Each setContentView override fires the notifier,
 * which calls onViewChanged; that method looks up the view fields, attaches click listeners and
 * finally calls initViews. Each UI-method override runs the parent method at once on the main
 * thread, or posts it there from any other thread. IntentBuilder_ launches this activity from a
 * support fragment, a platform fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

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
import android.widget.RadioButton;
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

public final class ApprovalDetailSecuredActivity_
  extends ApprovalDetailSecuredActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; listeners registered on it are told through onViewChanged whenever a
   * content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this instance's notifier the current one so the static
    // registerOnViewChangedListener call in init_ lands on it; the returned previous notifier is
    // put back after super.onCreate so later registrations elsewhere do not go to this activity.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Comes after the notifier is restored, but the override notifies onViewChangedNotifier_
    // directly, so onViewChanged still runs and the view fields are filled here.
    setContentView(R.layout.activity_hfd_approval_detail);
  }

  private void init_(Bundle paramBundle)
  {
    // Registers on whichever notifier is current, which is onViewChangedNotifier_ only because
    // onCreate swapped it in just before; calling init_ outside that window would register with a
    // different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, so app is available from the parent's onCreate onward.
    this.app = App_.getInstance();
  }

  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies, so replacing the layout again reruns onViewChanged:
    // fields are looked up anew, listeners reattached and initViews called again.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast chosen by the caller's target type; a view of another class fails with
    // ClassCastException at the assignment, and a missing id yields null.
    return (T) findViewById(id);
  }

  /**
   * Entry point for starting this activity; extras and options are set on the returned builder
   * before starting.
   */
  public static IntentBuilder_ newIntentBuilder(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }

  /**
   * Fills every view field from the current layout; any id not found leaves its field null, which
   * is why each listener below is attached only after a null check.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.titleBackView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_tittle_back));
    this.titleActionView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_title_action));
    this.projectNoView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_info_project_no));
    this.typeView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_info_type));
    this.submitTimeView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_info_submit_time));
    this.propertyView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_info_property));
    this.statusView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_status_show));
    this.loanAmountView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_loan_amount_content));
    this.loanInterestView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_loan_interest_content));
    this.loanInterestCaptionView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_loan_interest_caption));
    this.progressDetailView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_detail));
    this.loanPeriodView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_loan_period));
    this.repaymentActionView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_repayment_action));
    this.signActionView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_sign_action));
    this.applicationRadio = ((RadioButton)paramHasViews.internalFindViewById(R.id.rb_progress_application));
    this.auditRadio = ((RadioButton)paramHasViews.internalFindViewById(R.id.rb_progress_audit));
    this.paragraphRadio = ((RadioButton)paramHasViews.internalFindViewById(R.id.rb_progress_paragraph));
    this.signedRadio = ((RadioButton)paramHasViews.internalFindViewById(R.id.rb_progress_signed));

    this.loanRadio = ((RadioButton)paramHasViews.internalFindViewById(R.id.rb_progress_loan));
    this.applicationProgressView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_application));
    this.auditProgressView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_audit));
    this.paragraphProgressView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_paragraph));
    this.signedProgressView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_signed));
    this.loanProgressView = ((TextView)paramHasViews.internalFindViewById(R.id.tv_progress_loan));
    this.actionButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_action));
    // Both are kept as plain View with no cast, since only a click listener is needed on them.
    this.signInfoView = paramHasViews.internalFindViewById(R.id.rl_sign_info);
    this.repaymentRecordView = paramHasViews.internalFindViewById(R.id.rl_repayment_record);
    this.contentLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.ln_content));
    // Each listener wraps its handler between the tracing engine's enter and exit calls so the
    // click is recorded around the parent's handler method.
    if (this.titleBackView != null)
    {
        this.titleBackView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            ApprovalDetailSecuredActivity_.this.onBackClick();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
    }
    if (this.repaymentRecordView != null)
    {
        this.repaymentRecordView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            ApprovalDetailSecuredActivity_.this.onRepaymentRecordClick();
            NBSEventTraceEngine.onClickEventExit();
          }

        });
    }
    if (this.signInfoView != null)
    {
        this.signInfoView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            ApprovalDetailSecuredActivity_.this.onSignGuideClick();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
    }
    if (this.progressDetailView != null)
    {
        this.progressDetailView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            ApprovalDetailSecuredActivity_.this.onProcessDetailClick();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
    }
    if (this.actionButton != null)
    {
        this.actionButton.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            ApprovalDetailSecuredActivity_.this.onActionClick();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
    }
    if (this.titleActionView != null)
    {
      this.titleActionView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramView, this);
          ApprovalDetailSecuredActivity_.this.onMoreClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called last so the parent's initViews sees every field set and every listener attached.
    initViews();
  }

  /**
   * Same pattern in every override below: if the current thread is the main looper's thread, the
   * parent method runs immediately and the call returns; otherwise a Runnable is queued and the
   * caller returns before the parent method has run.
   */
  public void showHouseLoadingProgress(final int paramInt, final String... paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(paramInt, paramArrayOfString);
      return;
    }
    // Empty id and 0L delay: the task is posted to the main thread to run as soon as possible, not
    // tied to a named serial queue.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        // The qualified super call reaches the parent implementation; calling the method without
        // it would re-enter this override.
        ApprovalDetailSecuredActivity_.super.showHouseLoadingProgress(paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  /**
   * From a worker thread, a visibility change such as renderViewVisble(view, View.GONE) is applied
   * later on the main thread, not before this method returns.
   */
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(paramView, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.renderViewVisble(paramView, paramInt);
      }
    }
    , 0L);
  }

  /**
   * The varargs array captured by the Runnable is the same array object the caller passed.
   */
  public void showLoadingProgress(final int paramInt, final String... paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(paramInt, paramArrayOfString);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
         ApprovalDetailSecuredActivity_.super.showLoadingProgress(paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  /**
   * The activity argument is captured and passed unchanged to the parent method when the task
   * runs.
   */
  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(paramActivity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showLoadingHouseProgress(paramActivity);
      }
    }
    , 0L);
  }

  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showLoadingProgress(paramActivity, paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  /**
   * A close posted from a worker thread runs after any show already queued on the main thread,
   * since both go through the same main-thread queue.
   */
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.closeLoadingProgress();
      }
    }
    , 0L);
  }

  public void closeLoadingProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(paramActivity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.closeLoadingProgress(paramActivity);
      }
    }
    , 0L);
  }

  /**
   * From a worker thread the toast appears only once the posted task runs on the main thread.
   */
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showToast(paramString, paramInt);
      }
    }
    , 0L);
  }

  /**
   * The listener is captured and handed to the parent unchanged; it fires on the main thread as
   * part of the dialog.
   */
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      }
    }
    , 0L);
  }

  /**
   * Same as the three-argument form but passes a second listener through to the parent.
   */
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    }
    , 0L);
  }

  /**
   * Same dispatch as showWarningDialog with two listeners, routed to the parent's
   * showWarningDialogHaj.
   */
  public void showWarningDialogHaj(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    }
    , 0L);
  }

  /**
   * Closing from a worker thread is queued, so a dialog may still be showing when this call
   * returns.
   */
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeWarningDialog();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.closeWarningDialog();
      }
    }
    , 0L);
  }

  /**
   * Showing the error page is queued when called off the main thread, like the other overrides.
   */
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showPageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.showPageErrorFragment();
      }
    }
    , 0L);
  }

  /**
   * Queued off the main thread, so it runs after any showPageErrorFragment queued before it.
   */
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closePageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.closePageErrorFragment();
      }
    }
    , 0L);
  }

  /**
   * Off the main thread the parent's onUiFinish runs later on the main thread, not before this
   * call returns.
   */
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.onUiFinish();
      }
    }
    , 0L);
  }

  /**
   * Protected like the parent method; worker-thread callers get it posted to the main thread.
   */
  protected void fillDetails()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.fillDetails();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ApprovalDetailSecuredActivity_.super.fillDetails();
      }
    }
    , 0L);
  }

  /**
   * Intent builder bound to this activity class; startForResult chooses how to launch from
   * whatever sender is set.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Checked second in startForResult, after supportFragment_; when both are null the context is
     * used.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ApprovalDetailSecuredActivity_.class);
    }

    /**
     * Support fragment wins over platform fragment, which wins over the context; the
     * support-fragment branch passes no lastOptions.
     */
    public PostActivityStarter startForResult(int paramInt)
    {
      if (supportFragment_ != null)
      {
        supportFragment_.startActivityForResult(this.intent, paramInt);
      }
      else
      {
        if (fragment_ != null)
        {
          fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
        }
        else
        {
          // Only an Activity context can receive a result; for any other context the activity is
          // started plainly and the request code paramInt is not used.
          if ((this.context instanceof Activity))
          {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
          }
          else
            this.context.startActivity(this.intent, this.lastOptions);
        }
      }
      // Returned in every branch, wrapping the builder's context.
      return new PostActivityStarter(this.context);
    }
  }
}
