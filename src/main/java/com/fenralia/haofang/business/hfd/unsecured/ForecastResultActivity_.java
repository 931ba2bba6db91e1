/*
 * Subclass of ForecastResultActivity that sets up the screen, binds its views and moves a set of
 * UI methods onto the main thread. onCreate installs this activity's own view-change notifier
 * during super.onCreate and then sets the layout. Each setContentView fires that notifier, which
 * calls onViewChanged to bind resultText, attach the two button handlers and run initResultView.
 * Each UI override runs the superclass version at once on the main thread, and otherwise posts it
 * there and returns before it runs. IntentBuilder_ starts this activity from a fragment, an
 * activity or a plain context.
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

public final class ForecastResultActivity_
  extends ForecastResultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance. It is current only during super.onCreate, and every setContentView
   * overload fires it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Keeps the notifier returned by the swap so it can be restored. initApp has to fall between
    // the two swaps for its registration to reach viewChangedNotifier_.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps registrations made later elsewhere off this activity.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Fires viewChangedNotifier_ through the override below, so views are bound and initResultView
    // runs once super.onCreate has returned.
    setContentView(R.layout.activity_forecast_result);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    // Registers with the notifier that is current at this moment, which is viewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so the superclass can read app during creation.
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The lookup happens only after the new content is attached. Any later call to one of the
    // three overloads binds resultText again and runs initResultView again.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of another type fails with ClassCastException at the assignment, and
    // an id that is not found yields null.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    // An id missing from the current layout leaves its field null.
    this.resultText = ((TextView)hasViews.internalFindViewById(R.id.tv_forecast_result));
    // The two buttons are kept only as locals, because they are needed just to attach listeners.
    View view_btContinueApply = hasViews.internalFindViewById(R.id.btn_continue_apply);
    View view_btAnewForecast = hasViews.internalFindViewById(R.id.btn_anew_forecast);
    // Each button is null-checked, so a layout without it simply gets no handler.
    if (view_btContinueApply != null) {
      view_btContinueApply.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The trace engine's enter and exit calls wrap the handler, so the click is recorded
          // around onContinueApplyClick.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ForecastResultActivity_.this.onContinueApplyClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_btAnewForecast != null) {
      view_btAnewForecast.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ForecastResultActivity_.this.onAnewForecastClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs after resultText is bound and reads it without a null check, so the layout must contain
    // tv_forecast_result. Because it appends to the current text, each extra notification adds the
    // amount again.
    initResultView();
  }
  
  @Override
  public void showHouseLoadingProgress(final int msgId, final String... paramVarArgs)
  {
    // On the main thread the superclass runs synchronously. Otherwise a Runnable is queued with an
    // empty id and a 0 ms delay, and this method returns first. All the UI overrides below use
    // this same check.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(msgId, paramVarArgs);
      return;
    }
    // Parameters are final so the Runnable can capture them. The varargs array is shared, not
    // copied.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showHouseLoadingProgress(msgId, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(view, visibility);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.renderViewVisble(view, visibility);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingProgress(final int msgId, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(msgId, paramVarArgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showLoadingProgress(msgId, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showLoadingHouseProgress(activity);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int msgId, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(activity, msgId, paramVarArgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showLoadingProgress(activity, msgId, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // Off the main thread, the progress stays visible until the queued close runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.closeLoadingProgress();
      }
    }, 0L);
  }
  
  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.closeLoadingProgress(activity);
      }
    }, 0L);
  }
  
  @Override
  public void showToast(final String msg, final int length)
  {
    // Called off the main thread, the toast appears only after this method has returned.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(msg, length);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showToast(msg, length);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, msg, clickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showWarningDialog(title, msg, clickListener);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clicklistener, final DialogInterface.OnClickListener negativeClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, msg, clicklistener, negativeClickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showWarningDialog(title, msg, clicklistener, negativeClickListener);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener negativeClickListener)
  {
    // The dispatch is the same as for showWarningDialog; only the superclass method that is
    // forwarded to differs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, msg, clickListener, negativeClickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showWarningDialogHaj(title, msg, clickListener, negativeClickListener);
      }
    }, 0L);
  }
  
  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeWarningDialog();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.closeWarningDialog();
      }
    }, 0L);
  }
  
  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showPageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.showPageErrorFragment();
      }
    }, 0L);
  }
  
  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closePageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.closePageErrorFragment();
      }
    }, 0L);
  }
  
  @Override
  public void onUiFinish()
  {
    // A call from a worker thread reaches super.onUiFinish only when the main thread runs the
    // queued task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForecastResultActivity_.super.onUiFinish();
      }
    }, 0L);
  }
  
  /**
   * Builds an Intent that targets ForecastResultActivity_ and picks the caller used to start it
   * for a result.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      // Context and class start as the given context and this activity. The activity and
      // plain-context branches dereference this.context.
      super(context, ForecastResultActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Order of choice: support fragment, platform fragment, Activity context, plain context.
      // Only the support-fragment branch omits lastOptions.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A non-Activity context has no way to receive a result, so requestCode is dropped here.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The same context is wrapped whichever branch ran.
      return new PostActivityStarter(this.context);
    }
  }
}
