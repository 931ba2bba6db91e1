/*
 * Provides the concrete screen for the route "/commute/searchAddress" by extending
 * SearchAddressActivity with view binding, a launch helper and main-thread dispatch of UI calls.
 * onCreate installs this activity's notifier, registers the activity as a listener, runs the
 * superclass setup and then restores the previous notifier. It then sets the activity_empty
 * layout, and that call binds mPaTitleView through onViewChanged. IntentBuilder_ chooses how to
 * start the screen from the caller it holds. Each UI override runs the superclass method directly
 * on the main thread and otherwise posts it there with no delay.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/commute/searchAddress")
public final class SearchAddressActivity_
  extends SearchAddressActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered during onCreate; every setContentView overload fires it so
   * onViewChanged can bind views after a layout is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this activity's notifier the current one and returns the previous one,
    // so the registration in init lands here; restoring the previous notifier afterwards keeps
    // later registrations off this activity.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Runs before super.onCreate so app is set and the listener is registered before any
    // superclass creation code runs.
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Called after the notifier is restored; it still reaches this activity's own notifier through
    // the override below, so mPaTitleView is bound once the layout is set.
    setContentView(R.layout.activity_empty);
  }
  
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the superclass has set the layout, so lookups in onViewChanged can find
    // the new views.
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
  public <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
    // assignment rather than here; a missing id yields null.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Leaves mPaTitleView null if the current layout has no layout_pa_title view; it is bound
    // again on every setContentView call.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<SearchAddressActivity_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, SearchAddressActivity_.class);
    }
    
    /**
     * Picks a launcher in fixed order: support fragment first, then framework fragment, then an
     * Activity context, and finally a plain context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null) {
        // The support-fragment path does not pass lastOptions, so any launch options set on the
        // builder are not used on this branch.
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A plain Context cannot receive results, so requestCode is dropped here and the screen
        // starts as an ordinary activity.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Returned for chaining after the launch, whichever branch ran.
      return new PostActivityStarter(this.context);
    }
  }
  
  @Override
  public void showHouseLoadingProgress(final int realLoadingMaxProgress, final String... textResText)
  {
    // On the main thread the superclass call runs synchronously and is finished when this method
    // returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(realLoadingMaxProgress, textResText);
    } else {
      // Posts the call to the main thread with an empty id and zero delay; the caller returns at
      // once and the argument values captured here are the ones used later.
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showHouseLoadingProgress(realLoadingMaxProgress, textResText);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View pView, final int visble)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(pView, visble);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.renderViewVisble(pView, visble);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int realLoadingMaxProgress, final String... textResText)
  {
    // Same dispatch as the overloads above; calls from one background thread reach the main thread
    // in the order they were posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(realLoadingMaxProgress, textResText);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showLoadingProgress(realLoadingMaxProgress, textResText);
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
          SearchAddressActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int realLoadingMaxProgress, final String... textResText)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, realLoadingMaxProgress, textResText);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showLoadingProgress(activity, realLoadingMaxProgress, textResText);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // When a show call was made on the main thread and this close call comes from another thread,
    // the close runs only after the main thread takes the posted task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.closeLoadingProgress();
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
          SearchAddressActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String msg, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showToast(msg, duration);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String okLabel, final DialogInterface.OnClickListener okClick)
  {
    // The listeners are passed through unchanged and run on the main thread when the dialog
    // invokes them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, okLabel, okClick);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showWarningDialog(title, okLabel, okClick);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String okLabel, final DialogInterface.OnClickListener okClick, final DialogInterface.OnClickListener cancelClick)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, okLabel, okClick, cancelClick);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showWarningDialog(title, okLabel, okClick, cancelClick);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String okLabel, final DialogInterface.OnClickListener okClick, final DialogInterface.OnClickListener cancelClick)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, okLabel, okClick, cancelClick);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showWarningDialogHaj(title, okLabel, okClick, cancelClick);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Posted from a background thread, this close may run after a show that was called later on
      // the main thread.
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Same dispatch; the fragment change happens on the main thread in either branch.
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.showPageErrorFragment();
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
          SearchAddressActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onUiFinish()
  {
    // From a background thread the superclass call has not run yet when this method returns, so
    // callers cannot rely on its effects straight after the call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SearchAddressActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
}
