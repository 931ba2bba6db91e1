/*
 * Subclass of FillInMainActivity that sets up the screen, binds its views and moves a set of UI
 * methods onto the main thread. onCreate installs this activity's own view-change notifier while
 * super.onCreate runs, then sets the layout. Every setContentView fires that notifier, which calls
 * onViewChanged to look up the views, attach the progress-text click handler and run initViews.
 * Each overridden UI method runs the superclass version at once when called on the main thread;
 * from any other thread it posts the call to the main thread and returns before it runs.
 * IntentBuilder_ starts this activity from a fragment, an activity or a plain context.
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

public final class FillInMainActivity_
  extends FillInMainActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance only. onCreate makes it the current notifier so that this activity's
   * registration lands here, and each setContentView overload fires it so the view fields are
   * bound again.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was installed before, which is kept so it can be
    // put back after super.onCreate. initApp must run between the two swaps, or its registration
    // would reach some other notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the earlier notifier back so that registrations made later elsewhere do not attach to
    // this activity.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // The overload below fires viewChangedNotifier_ directly, so onViewChanged and initViews run
    // here, after super.onCreate has finished.
    setContentView(R.layout.activity_fillinmain);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, and at this point that is
    // viewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The app field is set before super.onCreate runs, so the superclass can already read it
    // there.
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means lookups happen once the new content is
    // attached. All three overloads do this, so replacing the content binds every view field
    // again.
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
    // Unchecked cast: if the view's type does not match the caller's target, a ClassCastException
    // is thrown at the assignment; an id that is not found gives null.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Fields are reassigned on every notification, and an id missing from the current layout
    // leaves its field null.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.progressBar = ((ProgressBar)hasViews.internalFindViewById(R.id.pb_progress));
    this.progressText = ((TextView)hasViews.internalFindViewById(R.id.tv_progress));
    this.tabIcon1 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon1));
    this.tabIcon2 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon2));
    this.tabIcon3 = ((TextView)hasViews.internalFindViewById(R.id.tv_tabicon3));
    this.tab1 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab1));
    this.tab2 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab2));
    this.tab3 = ((LinearLayout)hasViews.internalFindViewById(R.id.tv_tab3));
    this.arrow1 = ((TextView)hasViews.internalFindViewById(R.id.jiantou1));
    this.arrow2 = ((TextView)hasViews.internalFindViewById(R.id.jiantou2));
    this.arrow3 = ((TextView)hasViews.internalFindViewById(R.id.jiantou3));
    // Only progressText is null-checked here; the click handler is attached only when that view
    // exists.
    if (this.progressText != null) {
      this.progressText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The enter and exit calls bracket onProgressTextClick so the trace engine records the
          // whole click.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FillInMainActivity_.this.onProgressTextClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last, so initViews sees every field bound above.
    initViews();
  }
  
  @Override
  public void showHouseLoadingProgress(final int msgId, final String... paramVarArgs)
  {
    // On the main thread the superclass runs synchronously. From any other thread the call is
    // queued through UiThreadExecutor with an empty id and a 0 ms delay, and this method returns
    // before it runs. Every UI override below follows the same pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(msgId, paramVarArgs);
      return;
    }
    // The varargs array is captured by reference, so it should not be changed by the caller before
    // the queued task runs.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillInMainActivity_.super.showHouseLoadingProgress(msgId, paramVarArgs);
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
        FillInMainActivity_.super.renderViewVisble(view, visibility);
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
        FillInMainActivity_.super.showLoadingProgress(msgId, paramVarArgs);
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
        FillInMainActivity_.super.showLoadingHouseProgress(activity);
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
        FillInMainActivity_.super.showLoadingProgress(activity, msgId, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // Off the main thread, the close takes effect only when the queued task runs, so the progress
    // may still show right after this returns.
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
        FillInMainActivity_.super.closeLoadingProgress();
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
        FillInMainActivity_.super.closeLoadingProgress(activity);
      }
    }, 0L);
  }
  
  @Override
  public void showToast(final String msg, final int length)
  {
    // Parameters are final so the anonymous Runnable can capture them and pass them on later.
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
        FillInMainActivity_.super.showToast(msg, length);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // With a single listener this forwards to the three-argument superclass version. The
      // dispatch is the same as for the four-argument overload below.
      super.showWarningDialog(title, msg, clickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillInMainActivity_.super.showWarningDialog(title, msg, clickListener);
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
        FillInMainActivity_.super.showWarningDialog(title, msg, clicklistener, negativeClickListener);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener negativeClickListener)
  {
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
        FillInMainActivity_.super.showWarningDialogHaj(title, msg, clickListener, negativeClickListener);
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
        FillInMainActivity_.super.closeWarningDialog();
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
        FillInMainActivity_.super.showPageErrorFragment();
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
        FillInMainActivity_.super.closePageErrorFragment();
      }
    }, 0L);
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
      public void run()
      {
        FillInMainActivity_.super.onUiFinish();
      }
    }, 0L);
  }
  
  /**
   * Package-private override that uses the same dispatch. A call from a worker thread reaches
   * super.showApplyResult only once the main thread runs the task.
   */
  @Override
  void showApplyResult(final HfdApplyMsgResult result)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showApplyResult(result);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillInMainActivity_.super.showApplyResult(result);
      }
    }, 0L);
  }
  
  @Override
  void refreshContent()
  {
    // When called off the main thread, the refresh happens after this method returns, not before.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshContent();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillInMainActivity_.super.refreshContent();
      }
    }, 0L);
  }
  
  @Override
  void showApplyMessage(final HfdApplyMsgResult msgResult)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showApplyMessage(msgResult);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillInMainActivity_.super.showApplyMessage(msgResult);
      }
    }, 0L);
  }
  
  /**
   * Builds an Intent that targets FillInMainActivity_ and chooses how to start it for a result.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      // Context and target class start as the given context and this activity. The last two
      // branches of startForResult dereference this.context.
      super(context, FillInMainActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Tried in this order: support fragment, then platform fragment, then an Activity context,
      // then a plain context. The support-fragment branch does not pass lastOptions.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so requestCode is not passed
        // on and the activity is simply started.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Whichever branch started the activity, the returned starter wraps the same context.
      return new PostActivityStarter(this.context);
    }
  }
}
