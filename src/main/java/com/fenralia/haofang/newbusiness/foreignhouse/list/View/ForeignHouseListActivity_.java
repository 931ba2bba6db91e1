/*
 * Extends the foreign-house list screen with view binding, click wiring and main-thread dispatch
 * of its UI calls, and registers it under the route /oversea/list. During onCreate this instance's
 * notifier is made current, so init can register the activity as a view-changed listener. After
 * that, every setContentView fires onViewChanged, which looks up the title, the search text and
 * two clickable views and finally calls initViews. Each overridden progress, toast, dialog,
 * error-page and finish method runs the parent's version at once on the main thread and otherwise
 * posts it there. The nested builder starts the screen for a result from a fragment, an activity
 * or a plain context.
 */
package com.fenralia.haofang.newbusiness.foreignhouse.list.View;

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

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/oversea/list")
public final class ForeignHouseListActivity_
  extends ForeignHouseListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. It only receives listeners while it is swapped in as the current one in
   * onCreate, and every setContentView override notifies it.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this instance's notifier the current one and keeps the previous one, so the
    // registration in init lands here rather than on whichever notifier was current before.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Runs before super.onCreate so the app field and the listener are already in place when the
    // parent's onCreate body executes.
    init(paramBundle);
    super.onCreate(paramBundle);
    // Restores the previous notifier so that registrations made elsewhere after this point do not
    // end up on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating the layout goes through the override below, which triggers onViewChanged. Fields
    // bound there stay null until this line has run.
    setContentView(R.layout.activity_foreign_house_list);
  }
  
  private void init(Bundle paramBundle)
  {
    // Registers on whichever notifier is current, which here is viewChangedNotifier because of the
    // swap in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after the super call means the lookups in onViewChanged see the views that were
    // just set.
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    // Same binding trigger as the layout-id overload, so any way of setting content rebinds the
    // fields and re-runs initViews.
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
      // The cast is unchecked, so a view of the wrong type surfaces as a ClassCastException where
      // the caller assigns it, not here. An absent id returns null.
      return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.searchText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_search));
    View localView1 = paramHasViews.internalFindViewById(R.id.ll_search);
    View localView2 = paramHasViews.internalFindViewById(R.id.ablwf_title_left_tv);
    // Both click targets are optional. If the layout lacks the id, no listener is attached and no
    // error is raised.
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          // The handler call is bracketed by trace enter and exit calls so the click is recorded
          // around onSearchClick.
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          ForeignHouseListActivity_.this.onSearchClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          ForeignHouseListActivity_.this.onTitleLeftClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called last so the parent's setup can rely on mPaTitleView and searchText already being
    // bound.
    initViews();
  }
  
  @Override
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    // Compares the calling thread with the main looper's thread. On the main thread the parent
    // runs synchronously; otherwise the call is queued and this method returns before it runs. The
    // same pattern repeats in every override down to onUiFinish.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
      return;
    }
    // Posted with an empty id and zero delay. The varargs array is captured by reference, so the
    // parent sees any change the caller makes to it before the task runs.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // The qualified super call reaches the parent implementation, not this override, so the
        // posted task never re-enters the thread check.
        ForeignHouseListActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(paramView, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.renderViewVisble(paramView, paramInt);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(paramInt, paramVarArgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(paramActivity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showLoadingHouseProgress(paramActivity);
      }
    }, 0L);
  }
  
  @Override
  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
      }
    }, 0L);
  }
  
  /**
   * Off the main thread this returns before the progress is closed, so callers must not assume the
   * indicator is gone when the call returns.
   */
  @Override
  public void closeLoadingProgress()
  {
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
        ForeignHouseListActivity_.super.closeLoadingProgress();
      }
    }, 0L);
  }
  
  @Override
  public void closeLoadingProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(paramActivity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.closeLoadingProgress(paramActivity);
      }
    }, 0L);
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showToast(paramString, paramInt);
      }
    }, 0L);
  }
  
  /**
   * The texts and listener pass to the parent unchanged. Which button the listener serves is
   * decided there.
   */
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    }, 0L);
  }
  
  @Override
  public void showWarningDialogHaj(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ForeignHouseListActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        ForeignHouseListActivity_.super.closeWarningDialog();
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
        ForeignHouseListActivity_.super.showPageErrorFragment();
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
        ForeignHouseListActivity_.super.closePageErrorFragment();
      }
    }, 0L);
  }
  
  /**
   * Even finishing the UI is deferred when requested off the main thread, so code after such a
   * call still runs while the screen is up.
   */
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
        ForeignHouseListActivity_.super.onUiFinish();
      }
    }, 0L);
  }
  
  /**
   * Builds the launch intent for this activity. Callers fill the intent through the base builder
   * and then start it.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, ForeignHouseListActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Launch precedence is support fragment, then platform fragment, then an Activity context.
      // Only these three paths deliver a result back.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, paramInt);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        // Fallback for a non-activity context. It starts the activity without a result, so
        // paramInt is dropped and no onActivityResult follows.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the builder's context, whichever branch launched the activity.
      return new PostActivityStarter(this.context);
    }
  }
}
