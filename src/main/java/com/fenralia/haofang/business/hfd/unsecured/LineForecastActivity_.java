/*
 * A LineForecastActivity subclass that binds the forecast screen's views and click handlers,
 * injects the app singleton, and makes a set of UI methods run on the main thread. onCreate swaps
 * this instance's notifier in around super.onCreate, then sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to bind fields, attach click listeners
 * and run initViews. The thread-bound overrides call super directly when already on the main
 * thread and otherwise post the call with no delay. IntentBuilder_ targets this class and starts
 * it from a support fragment, framework fragment, activity or plain context.
 */
package com.fenralia.haofang.business.hfd.unsecured;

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

public final class LineForecastActivity_
  extends LineForecastActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance alone; listeners registered while it is the current notifier are
   * called each time notifyViewChanged runs on it.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this instance's notifier the current one and returns the previous
    // notifier, so the listener registered during injection lands here rather than on a notifier
    // shared with other objects.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Injection runs before super.onCreate, so app is already set if the parent's onCreate reads
    // it; view fields are still null at that point because no layout exists yet.
    initInjections(paramBundle);
    super.onCreate(paramBundle);
    // Restoring the previous notifier keeps later registrations elsewhere from attaching to this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout goes through the overridden setContentView, so view binding and initViews
    // happen here, after super.onCreate has returned.
    setContentView(R.layout.activity_line_forecast);
  }

  private void initInjections(Bundle paramBundle)
  {
    // The current notifier at this moment is viewChangedNotifier because of the swap in onCreate,
    // so this activity is notified only by its own layout changes.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every call to any setContentView overload notifies, so a second call rebinds all fields,
    // adds fresh click listeners and runs initViews again.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: a caller expecting the wrong view type gets a ClassCastException at
    // its assignment, not here.
    return (T) findViewById(id);
  }

  public void onViewChanged(HasViews paramHasViews)
  {
    // Each cast assumes the layout's view with that id has the matching type; a mismatch throws
    // ClassCastException, and an id absent from the layout leaves the field null.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.cityText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_forecast_city));
    this.loupanText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_forecast_loupan));
    this.houseTotalInput = ((EditText)paramHasViews.internalFindViewById(R.id.et_forecast_house_total));
    this.loanDeadlineText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_forecast_loan_deadline));
    this.jobNatureText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_forecast_job_nature));
    this.maritalStatusText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_forecast_marital_status));
    this.pretaxIncomeInput = ((EditText)paramHasViews.internalFindViewById(R.id.et_forecast_pretax_income));
    this.spousePretaxIncomeInput = ((EditText)paramHasViews.internalFindViewById(R.id.et_forecast_spouse_pretax_income));
    this.spouseIncomeLayout = ((RelativeLayout)paramHasViews.internalFindViewById(R.id.rl_forecast_spouse_pretax_income));
    // These six views are needed only to attach click handlers, so they stay local; each is
    // null-checked so a layout lacking one of the ids simply skips that handler.
    View localView1 = paramHasViews.internalFindViewById(R.id.right_tv);
    View localView2 = paramHasViews.internalFindViewById(R.id.rl_forecast_loupan);
    View localView3 = paramHasViews.internalFindViewById(R.id.rl_forecast_loan);
    View localView4 = paramHasViews.internalFindViewById(R.id.rl_forecast_job);
    View localView5 = paramHasViews.internalFindViewById(R.id.rl_forecast_marital);
    View localView6 = paramHasViews.internalFindViewById(R.id.btn_forecast_limit);
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          // Enter and exit bracket the handler call for event tracing; if the handler throws, the
          // exit call is not reached.
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.goToFillInForm();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.openLoupanList();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.showLoanDeadlineDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.showJobNatureDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (localView5 != null)
      localView5.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.showMaritalStatusDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (localView6 != null)
      localView6.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          LineForecastActivity_.this.onCalculateClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // initViews runs last, so it can rely on every field above being bound and every click handler
    // already attached.
    initViews();
  }

  public void showHouseLoadingProgress(final int paramInt, final String... paramArrayOfString)
  {
    // On the main thread the parent method runs at once and synchronously; this check is repeated
    // by every thread-bound override below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(paramInt, paramArrayOfString);
      return;
    }
    // Off the main thread the call is posted with an empty id and zero delay, so the caller
    // returns before the dialog appears; the varargs array is captured by reference, so changing
    // it before the task runs changes what is shown.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showHouseLoadingProgress(paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  public void renderViewVisble(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // Same dispatch rule: the visibility change is applied immediately on the main thread and
      // queued otherwise, so a background caller cannot assume the view has changed yet.
      super.renderViewVisble(paramView, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.renderViewVisble(paramView, paramInt);
      }
    }
    , 0L);
  }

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
        LineForecastActivity_.super.showLoadingProgress(paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // The activity argument is captured and passed unchanged once the task runs on the main
      // thread.
      super.showLoadingHouseProgress(paramActivity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showLoadingHouseProgress(paramActivity);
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
        LineForecastActivity_.super.showLoadingProgress(paramActivity, paramInt, paramArrayOfString);
      }
    }
    , 0L);
  }

  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // When called from a background thread, closing is queued behind any show calls already
      // posted, so a show followed by a close keeps that order on the main thread.
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.closeLoadingProgress();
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
        LineForecastActivity_.super.closeLoadingProgress(paramActivity);
      }
    }
    , 0L);
  }

  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // Toasts requested from worker threads are marshalled here, so callers need not switch
      // threads themselves.
      super.showToast(paramString, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showToast(paramString, paramInt);
      }
    }
    , 0L);
  }

  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // Both strings and the listener are captured as final so the queued task sees the values
      // passed at call time.
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      }
    }
    , 0L);
  }

  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // Same as the three-argument form, with a second listener carried through unchanged.
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    }
    , 0L);
  }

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
        LineForecastActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    }
    , 0L);
  }

  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // A close posted from a background thread runs after any earlier queued show of the warning
      // dialog.
      super.closeWarningDialog();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.closeWarningDialog();
      }
    }
    , 0L);
  }

  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // The error fragment is only shown on the main thread, directly or through the queued task.
      super.showPageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.showPageErrorFragment();
      }
    }
    , 0L);
  }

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
        LineForecastActivity_.super.closePageErrorFragment();
      }
    }
    , 0L);
  }

  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // When called from a background thread, the finish work is deferred until the queued task
      // runs, so the caller continues before it happens.
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LineForecastActivity_.super.onUiFinish();
      }
    }
    , 0L);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<LineForecastActivity_.IntentBuilder_>
  {
    /**
     * When set, these take precedence over the context in startForResult, support fragment first.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public PostActivityStarter startForResult(int paramInt)
    {
      // The branches are checked in order: support fragment, framework fragment, activity, then
      // any other context. In the last case startActivity is used and the request code is dropped,
      // so no result comes back; the support fragment branch also does not pass lastOptions.
      if (this.supportFragment_ != null)
        this.supportFragment_.startActivityForResult(this.intent, paramInt);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
      else if (this.context instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      // The returned starter is always built from the context, even when a fragment started the
      // activity.
      return new PostActivityStarter(this.context);
    }

    /**
     * The builder starts with the given context and this activity as target class.
     */
    protected IntentBuilder_(Context context)
    {
      super(context, LineForecastActivity_.class);
    }
  }
}
