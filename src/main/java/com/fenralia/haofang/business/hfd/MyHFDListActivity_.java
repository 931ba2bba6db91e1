/*
 * Adds view binding and main-thread dispatch on top of MyHFDListActivity. onCreate makes this
 * activity's own notifier current, registers the activity on it, runs the superclass onCreate and
 * then sets the layout, which fires onViewChanged. onViewChanged looks up the title, list, content
 * and empty views, wires the right-hand title text to openRepaymentDetail, and then calls
 * initTitle. Each overridden UI helper runs the superclass version at once when called on the main
 * thread, and otherwise posts it to UiThreadExecutor with no delay. IntentBuilder_ starts the
 * activity from a support fragment, a framework fragment, an Activity or any other Context.
 */
package com.fenralia.haofang.business.hfd;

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
import android.widget.ListView;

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

public final class MyHFDListActivity_
  extends MyHFDListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance; it receives the listener registered in init_ and is fired by every
   * setContentView overload.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap must come before init_, because registerOnViewChangedListener attaches to whichever
    // notifier is current. Restoring the previous notifier afterwards means later registrations
    // land elsewhere. The layout is set only after super.onCreate returns, so view lookup happens
    // after the superclass setup.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_hfd_list);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // This lands on onViewChangedNotifier_ only because onCreate made it current; called at any
    // other time it would attach to a different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // app is already assigned when super.onCreate runs.
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // All three overloads notify after the superclass has installed the view, so onViewChanged
    // always sees the new hierarchy. Setting content again repeats the lookups and initTitle.
    super.setContentView(layoutResID);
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

  /**
   * The cast is unchecked, so asking for the wrong T fails with ClassCastException at the caller's
   * assignment, not here.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A view id missing from the layout leaves its field null; only right_tv is null-checked
    // before use.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.listView = ((ListView)hasViews.internalFindViewById(R.id.lv_hfd_list));
    this.contentLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_hfd_list));
    this.emptyLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_hfd_list_null));
    View view_right_tv = hasViews.internalFindViewById(R.id.right_tv);
    if (view_right_tv != null) {
      view_right_tv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The trace enter and exit calls surround openRepaymentDetail, so the exit call still
          // follows even when the handler does nothing.
          NBSEventTraceEngine.onClickEventEnter(view, this);MyHFDListActivity_.this.openRepaymentDetail();NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs only after all four fields have been assigned from the current layout.
    initTitle();
  }
  
  @Override
  public void showHouseLoadingProgress(final int duration, final String... message)
  {
    // On a background thread the task is posted and the method returns before the superclass call
    // runs. The varargs array is captured as is, so changes the caller makes to it afterwards can
    // show up in the posted call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(duration, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showHouseLoadingProgress(duration, message);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View view, final int toWhere)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, toWhere);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.renderViewVisble(view, toWhere);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int duration, final String... message)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(duration, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showLoadingProgress(duration, message);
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
          MyHFDListActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int duration, final String... message)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, duration, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showLoadingProgress(activity, duration, message);
        }
      }, 0L);
    }
  }
  
  /**
   * Has the same dispatch as the show methods. Because a close from a background thread is queued,
   * it runs after any UI tasks already posted.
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
          MyHFDListActivity_.super.closeLoadingProgress();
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
          MyHFDListActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String s, final int time)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(s, time);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showToast(s, time);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positive)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, positive);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showWarningDialog(title, msg, positive);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showWarningDialog(title, msg, positive, negative);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, msg, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          MyHFDListActivity_.super.showWarningDialogHaj(title, msg, positive, negative);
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
          MyHFDListActivity_.super.closeWarningDialog();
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
          MyHFDListActivity_.super.showPageErrorFragment();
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
          MyHFDListActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * Has the same dispatch rule: a call made on the main thread finishes the UI synchronously.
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
          MyHFDListActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an intent aimed at MyHFDListActivity_. Which fragment field is set decides who receives
   * the result.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, MyHFDListActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The order of checks is: support fragment, then framework fragment, then an Activity
      // context, then a plain context. In the last branch, for example with an application
      // context, the request code is dropped because startActivity cannot return a result.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Wraps the same context that was used to build the intent.
      return new PostActivityStarter(this.context);
    }
  }
}
