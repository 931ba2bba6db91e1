/*
 * Extends CalculatorTabMainActivity so that its view fields and click handlers are bound whenever
 * a layout is set, and so that its dialog, toast, progress and error-page calls always run on the
 * main thread. onCreate registers this activity with its own OnViewChangedNotifier. Each
 * setContentView overload then fires that notifier, which calls onViewChanged to look up views and
 * attach listeners, and finally calls initViews. Each UI override calls the superclass directly
 * when already on the main looper's thread, and otherwise posts the call through UiThreadExecutor
 * with zero delay. IntentBuilder_ launches this activity, choosing a support fragment, a platform
 * fragment, an Activity, or a plain Context, in that order.
 */
package com.fenralia.haofang.business.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.CalculationResult;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter maps this path string to this class, so a navigation request for that path opens this
 * subclass rather than its superclass.
 */
@Route(path = "/calculator/houseingLoan")
public final class CalculatorTabMainActivity_
  extends CalculatorTabMainActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Each instance has its own notifier. Listeners registered while it is the current notifier are
   * called back from notifyViewChanged in the setContentView overloads.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // This notifier is made current so that the registration inside initApp attaches to it. The
    // previous one is restored afterwards so the shared notifier slot is left as it was found.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Runs before super.onCreate, so the app field is already set when the superclass onCreate
    // executes.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The view fields are only bound by this call, after the previous notifier is back in place.
    // Code in super.onCreate therefore sees them unbound unless it sets a content view itself.
    setContentView(R.layout.activity_calculatortabmain);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  /**
   * Every overload notifies after the superclass sets the view. Setting a content view again
   * rebinds all fields, attaches new click listeners and runs initViews once more.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * The cast is unchecked. A view of the wrong type only fails at the typed cast in onViewChanged,
   * with a ClassCastException.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
  
  /**
   * An id missing from the current layout leaves its field null. The three click listeners below
   * are only attached when their view exists. initViews runs last, so it sees every field already
   * assigned.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.tabLayout = ((ClickTabLayout)hasViews.internalFindViewById(R.id.act_calculatortabmain_tablayout));
    this.viewPager = ((ViewPager)hasViews.internalFindViewById(R.id.act_calculatortabmain_viewPager));
    this.rootLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_root_calculator));
    this.titleLabel = ((TextView)hasViews.internalFindViewById(R.id.title_pagelabel_tv1));
    this.backText = ((TextView)hasViews.internalFindViewById(R.id.title_back_tv1));
    this.helpText = ((TextView)hasViews.internalFindViewById(R.id.right_tv1));
    this.contrastText = ((TextView)hasViews.internalFindViewById(R.id.right_tv2));
    this.calculationResult = ((CalculationResult)hasViews.internalFindViewById(R.id.ll_root_calculator_result));
    this.pieChart = ((CalculatorCircleChart)hasViews.internalFindViewById(R.id.calculator_result_pie_chart));
    if (this.contrastText != null) {
      this.contrastText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // The handler call is bracketed by the NBS trace engine's enter and exit events, so each
          // tap is recorded around the work it triggers.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CalculatorTabMainActivity_.this.onCompareClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.backText != null) {
      this.backText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CalculatorTabMainActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.helpText != null) {
      this.helpText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CalculatorTabMainActivity_.this.onHelpClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    initViews();
  }
  
  /**
   * Off the main thread, the call is wrapped in a Runnable with an empty id and no delay and
   * handed to UiThreadExecutor. The caller returns before the progress view appears. resId and
   * args are captured as final values at call time. Every UI override below follows the same
   * pattern.
   */
  public void showHouseLoadingProgress(final int resId, final String... args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showHouseLoadingProgress(resId, args);
        }
      }, 0L);
    }
  }
  
  public void renderViewVisble(final View v, final int resId)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(v, resId);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.renderViewVisble(v, resId);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final int resId, final String... args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showLoadingProgress(resId, args);
        }
      }, 0L);
    }
  }
  
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final Activity activity, final int resId, final String... args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showLoadingProgress(activity, resId, args);
        }
      }, 0L);
    }
  }
  
  /**
   * When called from a background thread, the close is posted rather than run, so the progress
   * view may still be showing when this method returns.
   */
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  public void showToast(final String msg, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showToast(msg, duration);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String msg_title, final String msg_content, final DialogInterface.OnClickListener clickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(msg_title, msg_content, clickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showWarningDialog(msg_title, msg_content, clickListener);
        }
      }, 0L);
    }
  }
  
  /**
   * This overload carries separate positive and negative listeners. Both are captured and passed
   * through unchanged to the superclass.
   */
  public void showWarningDialog(final String msg_title, final String msg_content, final DialogInterface.OnClickListener clickListenerPositive, final DialogInterface.OnClickListener clickListenerNagetive)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(msg_title, msg_content, clickListenerPositive, clickListenerNagetive);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showWarningDialog(msg_title, msg_content, clickListenerPositive, clickListenerNagetive);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialogHaj(final String msg_title, final String msg_content, final DialogInterface.OnClickListener clickListenerOK, final DialogInterface.OnClickListener clickListenerCancel)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(msg_title, msg_content, clickListenerOK, clickListenerCancel);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showWarningDialogHaj(msg_title, msg_content, clickListenerOK, clickListenerCancel);
        }
      }, 0L);
    }
  }
  
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * On the main thread the superclass runs synchronously. Any other thread only schedules it.
   */
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CalculatorTabMainActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an Intent aimed at CalculatorTabMainActivity_ from the given context, so callers start
   * this subclass rather than the superclass.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    protected IntentBuilder_(Context context)
    {
      super(context, CalculatorTabMainActivity_.class);
    }
    
    /**
     * The launch source is chosen by precedence: support fragment, platform fragment, Activity
     * context, plain context. Only the first three deliver a result back. On a plain Context the
     * activity starts normally and requestCode is unused. The support-fragment path does not pass
     * lastOptions.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The PostActivityStarter is built from the builder's context whichever launch path was
      // taken.
      return new PostActivityStarter(this.context);
    }
  }
}
