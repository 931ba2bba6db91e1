/*
 * Extends PaWebViewBaseActivity to bind its views and application object and to run its UI methods
 * on the main thread. During onCreate this instance's notifier is made current while init
 * registers the activity as a listener. Any setContentView call inside super.onCreate therefore
 * triggers onViewChanged, which looks up the title bar, progress bar, WebView and browser back,
 * forward and refresh views by id and stores them in inherited fields. Each UI method override
 * runs the parent version at once when called on the main thread, and otherwise posts it to
 * UiThreadExecutor with no delay. IntentBuilder_ builds intents that target this class and starts
 * them from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.pawebview;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaWebViewBaseActivity_
  extends PaWebViewBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this activity instance; the setContentView overrides fire it after the parent has
   * inflated the layout, so onViewChanged re-reads every view field from the new content.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes ours current and returns the notifier that was current before, which
    // is kept so it can be put back once creation finishes.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // init runs before super.onCreate so the listener is registered and app is set by the time the
    // parent's onCreate sets a layout or uses app; run afterwards, the first setContentView would
    // notify no listener.
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  private void init(Bundle paramBundle)
  {
    // Registers on whatever notifier is current, which is viewChangedNotifier only because
    // onCreate swapped it in just before this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked, so an id bound to the wrong view class fails with ClassCastException
    // at the assignment in onViewChanged, not here.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Runs after each setContentView; an id absent from the current layout leaves its field null,
    // and each later layout change overwrites all nine fields again.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.titleBackTv = ((TextView)paramHasViews.internalFindViewById(R.id.title_back_tv));
    this.titleLabelTv = ((TextView)paramHasViews.internalFindViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramHasViews.internalFindViewById(R.id.right_tv));
    this.progressBar = ((ProgressBar)paramHasViews.internalFindViewById(R.id.browser_page_loading_progress_bar));
    this.webView = ((WebView)paramHasViews.internalFindViewById(R.id.browse_page_wb));
    this.browserBackTv = ((TextView)paramHasViews.internalFindViewById(R.id.browser_back));
    this.browserForwardTv = ((TextView)paramHasViews.internalFindViewById(R.id.browser_forward));
    this.browserRefreshTv = ((TextView)paramHasViews.internalFindViewById(R.id.browser_refresh));
  }
  
  @Override
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    // Comparing the current thread with the main looper's thread picks the path: on the main
    // thread the parent method runs synchronously; otherwise it is posted, and this call returns
    // before any UI change happens.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
    } else {
      // The empty id and 0L delay post the task to run as soon as the main thread is free; the
      // varargs array is captured by reference, so changes the caller makes to it before the task
      // runs are what the parent sees.
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call reaches PaWebViewBaseActivity's version directly; a plain
          // call would re-enter this override and repeat the thread check.
          PaWebViewBaseActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(paramView, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.renderViewVisble(paramView, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showLoadingHouseProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramVarArgs)
  {
    // The passed Activity, not this one, is what the parent receives, whichever thread the call
    // comes from.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // A close made on the main thread runs at once, so it can run before a show that a
      // background thread posted earlier and that is still queued; the progress would then appear
      // after the close.
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.closeLoadingProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showToast(paramString, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The strings and listener are captured for the posted Runnable; the listener is handed to
      // the parent, not invoked here.
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          PaWebViewBaseActivity_.super.closeWarningDialog();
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
          PaWebViewBaseActivity_.super.showPageErrorFragment();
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
          PaWebViewBaseActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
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
          PaWebViewBaseActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  @Override
  protected void updateHfbInfo(final HFBInfo paramHFBInfo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The HFBInfo reference is captured, not copied; when the call is posted, the parent reads
      // the object only when the task runs.
      super.updateHfbInfo(paramHFBInfo);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.updateHfbInfo(paramHFBInfo);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showOpenAccountDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showOpenAccountDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showOpenAccountDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showHelpInfo(final HfbHelpInfo paramHfbHelpInfo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHelpInfo(paramHfbHelpInfo);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          PaWebViewBaseActivity_.super.showHelpInfo(paramHfbHelpInfo);
        }
      }, 0L);
    }
  }
  
  /**
   * Builds intents that target PaWebViewBaseActivity_, so the started activity gets the view
   * binding and main-thread dispatch above.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    protected IntentBuilder_(Context context)
    {
      super(context, PaWebViewBaseActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // The order is support fragment, then framework fragment, then an Activity context, then any
      // other context; the first that applies starts the intent, so a set fragment gets the result
      // in its own onActivityResult.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so the request code is dropped and the
        // intent is started plainly.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned PostActivityStarter wraps the same context for follow-up calls after the
      // start.
      return new PostActivityStarter(this.context);
    }
  }
}
