/*
 * Extends FillInMsgActivity to bind its views by id, attach the submit click handler and push its
 * UI methods onto the Android main thread. onCreate registers the activity as a view-change
 * listener on its own notifier. setContentView then fires that notifier, which runs onViewChanged
 * to fill the view fields, wire tvProgress and call initData. Each overridden UI method checks the
 * current thread: on the main thread it calls the parent at once, otherwise it posts the parent
 * call through UiThreadExecutor with no delay and returns before that call runs. IntentBuilder_
 * builds the intent that opens this activity and chooses who launches it.
 */
package com.fenralia.haofang.business.hfd.secured;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillInMsgActivity_
  extends FillInMsgActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; each setContentView overload fires it, so onViewChanged runs
   * once per content change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * The static register call attaches this activity to whichever notifier is current, so this must
   * run while onViewChangedNotifier_ is installed; app is also set here, before the parent's
   * onCreate runs.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void closeLoadingProgress()
  {
    // On the main thread the parent runs directly, so the caller sees the effect synchronously.
    // Any other thread only posts a task with zero delay and returns at once, so the progress may
    // still be showing when this call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        // Qualified super call: a plain super inside the anonymous Runnable would not compile,
        // since that class's own superclass is Object.
        FillInMsgActivity_.super.closeLoadingProgress();
      }
    }
    , 0L);
  }

  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    // The argument is final so the posted Runnable can capture it; the parent gets the same
    // activity reference whichever thread called.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.closeLoadingProgress(activity);
      }
    }
    , 0L);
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
      public void run() {
        FillInMsgActivity_.super.closePageErrorFragment();
      }
    }
    , 0L);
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
      public void run() {
        FillInMsgActivity_.super.closeWarningDialog();
      }
    }
    , 0L);
  }

  @Override
  void initViews()
  {
    // Same thread rule as the parent's package-private method, so views are set up on the main
    // thread even when a worker thread asks for it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.initViews();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.initViews();
      }
    }
    , 0L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swap in this activity's notifier while initialising, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Must come before super.onCreate and before the restore below, so that registration lands on
    // this activity's own notifier rather than the previous one.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is back; it fires onViewChangedNotifier_, which calls
    // onViewChanged and so initData, only after super.onCreate has finished.
    setContentView(R.layout.activity_fillinmsg);
  }

  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.onUiFinish();
      }
    }
    , 0L);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null if the inflated layout has no view with that id, and fails with
    // ClassCastException if the view has another type; all fields are reassigned on every content
    // change.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.pbProgress = ((ProgressBar)hasViews.internalFindViewById(R.id.pb_progress));
    this.tvProgress = ((TextView)hasViews.internalFindViewById(R.id.tv_progress));
    this.tvTabicon1 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon1));
    this.tvTabicon2 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon2));
    this.tvTabicon3 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon3));
    this.tvTabicon4 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon4));
    this.tvTab1 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab1));
    this.tvTab2 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab2));
    this.tvTab3 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab3));
    this.tvTab4 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab4));
    this.jiantou1 = ((TextView)hasViews.internalFindViewById(R.id.jiantou1));
    this.jiantou2 = ((TextView)hasViews.internalFindViewById(R.id.jiantou2));
    this.jiantou3 = ((TextView)hasViews.internalFindViewById(R.id.jiantou3));
    this.jiantou4 = ((TextView)hasViews.internalFindViewById(R.id.jiantou4));
    // Only tvProgress gets a listener here, so it is the only view null-checked; a click on it
    // calls onSubmitClick.
    if (this.tvProgress != null) {
      this.tvProgress.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          // The enter and exit tracing calls bracket onSubmitClick, so the click is recorded
          // around the handler.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          onSubmitClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs after every field above is assigned, so initData can use them; it runs again on each
    // later setContentView call.
    initData();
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
      public void run() {
        FillInMsgActivity_.super.renderViewVisble(view, visibility);
      }
    }
    , 0L);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    // The parent inflates first, so the notify call below finds the new views.
    super.setContentView(layoutResId);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    // Same order for a supplied view: attach it first, then rebind the fields and rerun initData.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the caller's type; a mismatch shows up as ClassCastException where the
    // result is assigned.
    return (T) findViewById(id);
  }

  @Override
  public void showHouseLoadingProgress(final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showHouseLoadingProgress(type, messages);
      }
    }
    , 0L);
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
      public void run() {
        FillInMsgActivity_.super.showLoadingHouseProgress(activity);
      }
    }
    , 0L);
  }

  @Override
  public void showLoadingProgress(final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showLoadingProgress(type, messages);
      }
    }
    , 0L);
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(activity, type, messages);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showLoadingProgress(activity, type, messages);
      }
    }
    , 0L);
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
      public void run() {
        FillInMsgActivity_.super.showPageErrorFragment();
      }
    }
    , 0L);
  }

  @Override
  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showToast(message, duration);
      }
    }
    , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, listener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showWarningDialog(title, message, listener);
      }
    }
    , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
      }
    }
    , 0L);
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
      }
    }
    , 0L);
  }

  @Override
  void onApplyResult(final HfdApplyMsgResult result)
  {
    // On a worker thread the result is posted, so the caller's next statements may run before the
    // parent handles it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onApplyResult(result);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        FillInMsgActivity_.super.onApplyResult(result);
      }
    }
    , 0L);
  }

  /**
   * Fluent builder for the intent that opens FillInMsgActivity_; fragment_ and supportFragment_,
   * when set, decide who receives the result.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Precedence is support fragment, then platform fragment, then an Activity context; the
      // support fragment path does not pass lastOptions.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if (this.context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      }
      else {
        // A non-Activity context cannot receive a result, so requestCode is dropped and the
        // activity is started plainly.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter is bound to the context, whichever branch launched the activity.
      return new PostActivityStarter(this.context);
    }

    protected IntentBuilder_(Context context)
    {
      // Sets FillInMsgActivity_ as the intent target, so the launched activity is the subclass
      // that has the bindings above.
      super(context, FillInMsgActivity_.class);
    }
  }
}
