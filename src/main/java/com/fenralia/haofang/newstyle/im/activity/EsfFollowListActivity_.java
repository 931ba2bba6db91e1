/*
 * Binds the views of the follow-list activity and makes its UI methods safe to call from any
 * thread. In onCreate, this instance's notifier is made current while initApp registers the
 * activity as a listener and stores the App_ singleton, and the previous notifier is restored
 * afterwards. Each setContentView overload then fires the notifier, which calls onViewChanged to
 * look up four views, attach the send click handler and run initViews. Most overridden UI methods
 * run at once on the main thread and are otherwise posted to it through UiThreadExecutor, but
 * showHouses and stopLoading are always posted. IntentBuilder_ launches the activity from a
 * support fragment, a framework fragment, an Activity or a plain Context.
 */
package com.fenralia.haofang.newstyle.im.activity;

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
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfFollowListActivity_
  extends EsfFollowListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current notifier during onCreate; the
   * setContentView overrides fire it so that binding happens only once a layout exists.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this notifier the static current one and returns the previous one;
    // registerOnViewChangedListener in initApp adds to whichever notifier is current, so the swap
    // must wrap initApp, and the restore on the next lines stops later registrations elsewhere
    // from landing here.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Runs before super.onCreate, so app is already assigned when superclass creation code runs.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating the layout through the overridden setContentView is what triggers onViewChanged,
    // so the view fields stay unset until this call.
    setContentView(R.layout.activity_esf_follow_list);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // All three overloads notify, so binding happens whichever form is used; a second
    // setContentView call reruns onViewChanged, reassigning the fields, attaching a new click
    // listener and calling initViews again.
    this.viewChangedNotifier.notifyViewChanged((HasViews)this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged((HasViews)this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged((HasViews)this);
  }
  
  @Override
  
  public <T extends View> T internalFindViewById(int id) {
  
      // The cast is unchecked here, so a view of the wrong type fails with ClassCastException at
      // the caller's explicit cast in onViewChanged.
      return (T) findViewById(id);
  
  }

  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // An id absent from the inflated layout leaves its field null, and of the four fields only
    // sendTv is checked for null before use.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.pullRefreshList = ((PaSwipeRefreshRecyclerView)hasViews.internalFindViewById(R.id.pull_esf_follow_listview));
    this.checkedNumTv = ((TextView)hasViews.internalFindViewById(R.id.esf_follow_checked_num_tv));
    this.sendTv = ((TextView)hasViews.internalFindViewById(R.id.esf_follow_send_tv));
    if (this.sendTv != null) {
      this.sendTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The trace calls bracket the handler, so sendSelected runs between the enter and exit
          // events that record the click.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          EsfFollowListActivity_.this.sendSelected();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called last, after all four fields have been assigned, so initViews can reach the title
    // view, the list and both text views.
    initViews();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, EsfFollowListActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Launch precedence is support fragment, then framework fragment, then an Activity context;
      // only the final plain-Context branch uses startActivity, which drops requestCode, so no
      // result comes back in that case.
      if (this.supportFragment_ != null)
      {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Returns a starter wrapping the same context so the caller can chain follow-up calls after
      // the launch.
      return new PostActivityStarter(this.context);
    }
  }
  
  @Override
  public void showHouseLoadingProgress(final int progressRes, final String... params)
  {
    // Compares the calling thread with the main looper's thread: on the main thread the superclass
    // method runs synchronously, otherwise the call is posted and the caller returns before the UI
    // changes. The same pattern repeats in each override below except showHouses and stopLoading.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(progressRes, params);
    }
    else
    {
      // A delay of 0L queues the task to run as soon as the main looper reaches it, behind any
      // work already posted.
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // Qualified super reaches the superclass implementation directly, so the posted task
          // does not re-enter this override and repeat the thread check.
          EsfFollowListActivity_.super.showHouseLoadingProgress(progressRes, params);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View view, final int visible)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(view, visible);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.renderViewVisble(view, visible);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int progressRes, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(progressRes, params);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showLoadingProgress(progressRes, params);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(activity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int progressRes, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(activity, progressRes, params);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showLoadingProgress(activity, progressRes, params);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(activity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String text, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(text, duration);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showToast(text, duration);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, confirmListener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showWarningDialog(title, message, confirmListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, confirmListener, cancelListener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeWarningDialog();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showPageErrorFragment();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closePageErrorFragment();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  @Override
  public void refresh()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      // When refresh is called from a worker thread, it returns before the refresh starts, so
      // nothing on that thread can rely on the refreshed state right after the call.
      super.refresh();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.refresh();
        }
      }, 0L);
    }
  }
  
  // Always queued on the UI thread, even when already called from it.
  @Override
  void showHouses(final List<HouseOldfBean> oldfs, final boolean clearOld)
  {
    // Even on the main thread the list update happens after the caller returns, so code that reads
    // the list straight after calling showHouses still sees the old contents; posted tasks run in
    // posting order, so a showHouses posted before stopLoading runs first.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EsfFollowListActivity_.super.showHouses(oldfs, clearOld);
      }
    }, 0L);
  }
  
  @Override
  void showError(final String errMsg)
  {
    // Unlike showHouses, this runs synchronously on the main thread, so if showHouses and then
    // showError are called from the main thread, the error is shown first and the posted list
    // update follows.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showError(errMsg);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          EsfFollowListActivity_.super.showError(errMsg);
        }
      }, 0L);
    }
  }
  
  // Always queued on the UI thread, even when already called from it.
  @Override
  void stopLoading()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // Posted like showHouses, so loading stops only after any list update queued earlier by
        // showHouses has run.
        EsfFollowListActivity_.super.stopLoading();
      }
    }, 0L);
  }
}
