/*
 * Wires LandlordAccountActivity to its layout and keeps its UI helpers on the main thread. During
 * onCreate the activity registers itself with its own OnViewChangedNotifier. The setContentView
 * call that follows makes that notifier call onViewChanged, which looks up the title view and
 * submit button, sends submit clicks to onSubmitClicked and then runs initViews. Each UI helper
 * override either calls the base implementation at once or posts it to the main looper.
 * IntentBuilder_ aims an intent at this class and starts it from whichever fragment or context it
 * holds.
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

public final class LandlordAccountActivity_
  extends LandlordAccountActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered during onCreate. Every setContentView overload fires it, so
   * view binding and initViews run again after each content change.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Must run while viewChangedNotifier_ is the current notifier, because
   * registerOnViewChangedListener adds this activity to whichever notifier is current. The app
   * field is set here so it is already available when the base onCreate runs.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping the notifier in, and putting the previous one back afterwards, keeps registrations
    // made during init_ and the base onCreate in this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored and still reaches onViewChanged, because
    // setContentView notifies viewChangedNotifier_ directly. Views are therefore bound only after
    // the base onCreate has finished.
    setContentView(R.layout.activity_landlord_account);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // Either lookup yields null if the current content has no view with that id. The click
    // listener is attached only when the button exists.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.submitButton = ((Button)hasViews.internalFindViewById(R.id.submit));
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // The enter and exit trace calls bracket the submit handler, so the click is recorded
          // around its whole run.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LandlordAccountActivity_.this.onSubmitClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // Runs last, so initViews sees the title view and submit button already assigned.
    initViews();
  }

  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked. A view of the wrong type fails with ClassCastException where the
    // caller assigns the result, not here.
    return (T) findViewById(id);
  }

  // The UI overrides below run directly on the main thread, otherwise they are posted to it.
  public void showHouseLoadingProgress(final int type, final String... messages)
  {
    // Off the main thread this returns before the progress view appears. The type and the messages
    // array are captured and used only when the task runs, so changes the caller makes to the
    // array before then are seen.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        // The qualified super call reaches the base implementation rather than this override, so
        // the posted task does not check the thread and post itself again.
        LandlordAccountActivity_.super.showHouseLoadingProgress(type, messages);
      }
    }
    , 0L);
  }

  public void showLoadingHouseProgress(final Activity activity)
  {
    // On the main thread the activity argument is used at once. From any other thread the task
    // holds it until the main looper runs that task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showLoadingHouseProgress(activity);
      }
    }
    , 0L);
  }

  public void showLoadingProgress(final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showLoadingProgress(type, messages);
      }
    }
    , 0L);
  }

  public void showLoadingProgress(final Activity activity, final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(activity, type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showLoadingProgress(activity, type, messages);
      }
    }
    , 0L);
  }

  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(view, visibility);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.renderViewVisble(view, visibility);
      }
    }
    , 0L);
  }

  public void closeLoadingProgress()
  {
    // A close made on the main thread runs at once. It can therefore run before a show that a
    // background thread posted earlier and that is still waiting in the queue.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.closeLoadingProgress();
      }
    }
    , 0L);
  }

  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.closeLoadingProgress(activity);
      }
    }
    , 0L);
  }

  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showToast(message, duration);
      }
    }
    , 0L);
  }

  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    // The listener is passed through unchanged; only the call that builds the dialog is moved to
    // the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, listener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showWarningDialog(title, message, listener);
      }
    }
    , 0L);
  }

  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener firstListener, final DialogInterface.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, firstListener, secondListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showWarningDialog(title, message, firstListener, secondListener);
      }
    }
    , 0L);
  }

  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener firstListener, final DialogInterface.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, message, firstListener, secondListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.showWarningDialogHaj(title, message, firstListener, secondListener);
      }
    }
    , 0L);
  }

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
        LandlordAccountActivity_.super.closeWarningDialog();
      }
    }
    , 0L);
  }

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
        LandlordAccountActivity_.super.showPageErrorFragment();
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
        LandlordAccountActivity_.super.closePageErrorFragment();
      }
    }
    , 0L);
  }

  public void onUiFinish()
  {
    // When called off the main thread, this returns before the base onUiFinish has run, so code
    // after the call cannot rely on its effects.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LandlordAccountActivity_.super.onUiFinish();
      }
    }
    , 0L);
  }

  /**
   * Fluent builder whose intent targets this activity. The intent, context and lastOptions it
   * starts with come from the ActivityIntentBuilder base class.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<LandlordAccountActivity_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    protected IntentBuilder_(Context context)
    {
      // Fixes the intent's target class to LandlordAccountActivity_.
      super(context, LandlordAccountActivity_.class);
    }

    /**
     * Picks the launcher in a fixed order: first the support fragment, then the platform fragment,
     * then the context if it is an Activity. The support fragment path does not pass lastOptions.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
        return new PostActivityStarter(this.context);
      }
      if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
        return new PostActivityStarter(this.context);
      }
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return new PostActivityStarter(this.context);
      }
      // A context that is not an Activity cannot receive a result, so the request code is dropped
      // and the intent is started plainly.
      this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }
  }
}
