/*
 * Injects ZjdOrderStatusActivity's state and moves its UI calls onto the main thread, using
 * AndroidAnnotations. During onCreate it registers as view listener, sets app from App_ and copies
 * key_order_id from the intent. Every setContentView variant then notifies the listener, which
 * binds the title view and the list and runs initViews. The loading, toast, dialog, error-page and
 * refresh overrides all follow one pattern: they run directly on the main thread and are otherwise
 * posted to it with zero delay, so callbacks on other threads can call them. IntentBuilder_ starts
 * the activity from a support fragment, a framework fragment, an activity or a plain context, in
 * that order.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdOrderStatusActivity_
  extends ZjdOrderStatusActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects this activity's view listeners and fires them whenever content is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this notifier current while super.onCreate runs, so registrations made
    // then attach here; the previous notifier is restored before any views exist.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Runs last, so by the time the notifier fires app and orderId are set and initViews sees both
    // bound views and the injected extra.
    setContentView(R.layout.activity_zjd_order_status_layout);
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so app is already set while the base class's onCreate runs.
    this.app = App_.getInstance();
    // orderId is read from the intent before any view code or onResume can use it.
    injectExtras();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each of the three setContentView forms notifies, so any content change rebinds the views and
    // runs initViews again.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a type mismatch shows up as ClassCastException where the result is
    // assigned.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Both fields are bound before initViews runs, since it sets up the title and the list
    // adapter.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.statusListView = ((ListView)paramHasViews.internalFindViewById(R.id.zjd_order_status_listview));
    initViews();
  }
  
  private void injectExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // Missing extras or a missing key leave orderId unchanged, which is 0 on first creation.
    if ((localBundle != null) && (localBundle.containsKey("key_order_id"))) {
      this.orderId = localBundle.getInt("key_order_id");
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    // Injecting again makes orderId follow the replacement intent, so a later loadOrderStatus
    // requests the new order.
    super.setIntent(paramIntent);
    injectExtras();
  }
  
  @Override
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    // The current thread is compared with the main looper's thread. On the main thread the call
    // runs at once; otherwise it is queued through UiThreadExecutor with zero delay, and the
    // arguments are captured as finals for the runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ZjdOrderStatusActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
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
        ZjdOrderStatusActivity_.super.renderViewVisble(paramView, paramInt);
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
        ZjdOrderStatusActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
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
        ZjdOrderStatusActivity_.super.showLoadingHouseProgress(paramActivity);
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
        ZjdOrderStatusActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
      }
    }, 0L);
  }
  
  /**
   * The list request's onFinal calls this, and this check lets it close the dialog whichever
   * thread the callback runs on.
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
        ZjdOrderStatusActivity_.super.closeLoadingProgress();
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
        ZjdOrderStatusActivity_.super.closeLoadingProgress(paramActivity);
      }
    }, 0L);
  }
  
  /**
   * The list request's failure path reaches this form through the one-argument showToast, so a
   * toast raised off the main thread is posted instead of run directly.
   */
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
        ZjdOrderStatusActivity_.super.showToast(paramString, paramInt);
      }
    }, 0L);
  }
  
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
        ZjdOrderStatusActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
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
        ZjdOrderStatusActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        ZjdOrderStatusActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        ZjdOrderStatusActivity_.super.closeWarningDialog();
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
        ZjdOrderStatusActivity_.super.showPageErrorFragment();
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
        ZjdOrderStatusActivity_.super.closePageErrorFragment();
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
        ZjdOrderStatusActivity_.super.onUiFinish();
      }
    }, 0L);
  }
  
  /**
   * This check supplies the REUSE behaviour declared on the base method: inline on the main
   * thread, posted from any other.
   */
  @Override
  void refreshOrderStatus()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshOrderStatus();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ZjdOrderStatusActivity_.super.refreshOrderStatus();
      }
    }, 0L);
  }
  
  /**
   * Builds an intent that targets ZjdOrderStatusActivity_ and picks how to start it from what it
   * was given.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // A support fragment wins first and a framework fragment next, so the result goes to that
      // fragment. A plain non-Activity context cannot receive a result, so it only starts the
      // activity and the request code is dropped.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if (this.context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) this.context, this.intent, paramInt, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    /**
     * Fixes the target class to the underscore subclass, so started screens get their extras and
     * views injected.
     */
    protected IntentBuilder_(Context context)
    {
      super(context, ZjdOrderStatusActivity_.class);
    }
  }
}
