/*
 * Subclass of ZjdQAActivity that hooks it into the AndroidAnnotations runtime: it injects the app
 * instance, binds the title and web views once a layout is set, and sends UI and background calls
 * to the right thread. During onCreate it installs its own view-change notifier, so registering
 * itself as a listener lands there. Each setContentView overload then fires that notifier, which
 * calls onViewChanged to look up views and run initViews. The public UI helpers run inline on the
 * main thread and otherwise post to it. loadUrlFromEntity and openUrl always post, and loadQAInfo
 * always runs on the background executor.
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
import android.webkit.WebView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ZjdQAEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdQAActivity_
  extends ZjdQAActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during init_; each setContentView overload notifies it, and it
   * is the only notifier this activity fires.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier current for init_ and super.onCreate, so listener
    // registration in that window attaches here rather than to the notifier that was current
    // before; that one is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // init_ runs before super.onCreate, so app is already assigned when the base class's onCreate
    // code executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored; the overridden setContentView fires
    // viewChangedNotifier_, so mPaTitleView and webView stay null until this call.
    setContentView(R.layout.activity_zjdinfo_qa);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which onCreate has just set to
    // viewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notification follows inflation in every overload, so calling setContentView again rebinds
    // both views and runs initViews again.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: if the caller expects the wrong view type, a ClassCastException appears
    // where the result is assigned.
    return (T) findViewById(id);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Either lookup yields null if the inflated layout lacks that id; initViews runs only after
    // both fields are assigned.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.webView = ((WebView)hasViews.internalFindViewById(R.id.web_info));
    initViews();
  }
  
  public void showHouseLoadingProgress(final int resId, final String... params)
  {
    // Same pattern in each helper below: on the main thread the base method runs synchronously,
    // and from any other thread it is posted to the UI thread with zero delay, so the call returns
    // before the UI change happens.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(resId, params);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showHouseLoadingProgress(resId, params);
        }
      }, 0L);
    }
  }
  
  public void renderViewVisble(final View view, final int status)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, status);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.renderViewVisble(view, status);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final int resId, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(resId, params);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showLoadingProgress(resId, params);
        }
      }, 0L);
    }
  }
  
  public void showLoadingHouseProgress(final Activity act)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showLoadingHouseProgress(act);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final Activity act, final int resId, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(act, resId, params);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showLoadingProgress(act, resId, params);
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress(final Activity act)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.closeLoadingProgress(act);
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
          ZjdQAActivity_.super.showToast(msg, duration);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String tip, final String actionName, final DialogInterface.OnClickListener l)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(tip, actionName, l);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showWarningDialog(tip, actionName, l);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String tip, final String subTips, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(tip, subTips, listener1, listener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showWarningDialog(tip, subTips, listener1, listener2);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialogHaj(final String tip, final String subTips, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(tip, subTips, listener1, listener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.showWarningDialogHaj(tip, subTips, listener1, listener2);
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
          ZjdQAActivity_.super.closeWarningDialog();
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
          ZjdQAActivity_.super.showPageErrorFragment();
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
          ZjdQAActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ZjdQAActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Unlike the helpers above, this always posts, even from the main thread, so the load runs after
   * the current call stack unwinds rather than inline.
   */
  void loadUrlFromEntity(final ZjdQAEntity entity)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ZjdQAActivity_.super.loadUrlFromEntity(entity);
      }
    }, 0L);
  }
  
  /**
   * Also always posted, so a main-thread caller sees openUrl take effect only after this method
   * returns.
   */
  void openUrl(final String url)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ZjdQAActivity_.super.openUrl(url);
      }
    }, 0L);
  }
  
  void loadQAInfo()
  {
    // Runs the base loadQAInfo on BackgroundExecutor's pool instead of the caller's thread; this
    // method returns at once.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ZjdQAActivity_.super.loadQAInfo();
        }
        catch (Throwable localThrowable)
        {
          // Without this, an exception would stay inside the executor; handing it to the default
          // uncaught exception handler reports it as if it were thrown on this worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * In startForResult, fragment targets take precedence over the context, and the support
     * fragment comes first.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    protected IntentBuilder_(Context context)
    {
      // Context comes from the caller and the target class is this activity; startForResult
      // dereferences context when no fragment is set.
      super(context, ZjdQAActivity_.class);
    }
    
    /**
     * Picks the launcher in a fixed order: support fragment (without lastOptions), then platform
     * fragment, then the context if it is an Activity. A non-Activity context falls back to
     * startActivity, which drops requestCode, so no result comes back; with an Application context
     * and requestCode 5 the screen opens but no result carrying 5 is delivered.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context, whichever launcher was used.
      return new PostActivityStarter(this.context);
    }
  }
}
