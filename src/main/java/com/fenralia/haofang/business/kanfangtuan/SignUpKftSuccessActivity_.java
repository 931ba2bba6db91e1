/*
 * Subclass of SignUpKftSuccessActivity that binds views and the finish-button click once a layout
 * is set, and makes the superclass's UI methods callable from any thread. In onCreate it swaps
 * this instance's notifier in as the current one so initApp can register for view changes, then
 * restores the previous one. Each setContentView overload then fires that notifier, which calls
 * onViewChanged to bind mPaTitleView, hook the button and run initViews. Every overridden dialog,
 * toast, progress and error-page method runs the superclass version at once on the main thread and
 * otherwise posts it there. IntentBuilder_ launches the screen from whichever fragment or context
 * it holds.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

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

public final class SignUpKftSuccessActivity_
  extends SignUpKftSuccessActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be put back after
    // super.onCreate; while ours is current, the registration in initApp lands on this instance's
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // initApp runs before super.onCreate, so app is already assigned when the superclass's
    // onCreate uses it.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so the view fields and initViews are only
    // ready after super.onCreate has returned.
    setContentView(R.layout.activity_sign_up_success);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    // Registers on whatever notifier is current, which onCreate has just made this instance's own
    // notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }
  
  /**
   * Each setContentView overload fires the notifier after the content is in place, so
   * onViewChanged finds the new views; a later call rebinds them against that layout.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
      // The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
      // the caller's assignment, not here.
      return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // If the layout has no layout_pa_title, findViewById gives null and mPaTitleView stays null.
    mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    View finishButton = hasViews.internalFindViewById(R.id.btn_finish);
    // The listener is attached only when btn_finish exists, so a layout without it simply has no
    // finish action.
    if (finishButton != null) {
      finishButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // Trace calls bracket the handler so the click is recorded around onFinishClick.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          SignUpKftSuccessActivity_.this.onFinishClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last, after mPaTitleView and the button are bound, so initViews can use them.
    initViews();
  }
  
  @Override
  public void showHouseLoadingProgress(final int mode, final String... texts)
  {
    // On the main thread the call runs synchronously; from any other thread it is posted with an
    // empty id and zero delay, so it runs later on the main thread and this method returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(mode, texts);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showHouseLoadingProgress(mode, texts);
        }
      }, 0L);
    }
  }
  
  /**
   * Same thread rule as above: view visibility changes are applied on the main thread, either
   * directly or posted.
   */
  @Override
  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int mode, final String... texts)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(mode, texts);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showLoadingProgress(mode, texts);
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
          SignUpKftSuccessActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int mode, final String... texts)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, mode, texts);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showLoadingProgress(activity, mode, texts);
        }
      }, 0L);
    }
  }
  
  /**
   * Closing is posted the same way, so a close from a background thread runs after any show
   * already posted from that thread.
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
          SignUpKftSuccessActivity_.super.closeLoadingProgress();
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
          SignUpKftSuccessActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }
  
  /**
   * The listener runs later on the main thread when called off it, so the caller cannot count on
   * the dialog being shown when this returns.
   */
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showWarningDialog(title, message, listener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          SignUpKftSuccessActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
          SignUpKftSuccessActivity_.super.closeWarningDialog();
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
          SignUpKftSuccessActivity_.super.showPageErrorFragment();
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
          SignUpKftSuccessActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * Same dispatch as the other UI methods, so onUiFinish can be called from a worker thread.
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
          SignUpKftSuccessActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds the Intent for this screen and picks how to start it; fragment and supportFragment
   * choose the starter.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    protected IntentBuilder_(Context context)
    {
      super(context, SignUpKftSuccessActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Checks the support fragment first, then the platform fragment, then an Activity context; a
      // plain context falls back to startActivity, which takes no request code, so no result comes
      // back.
      if (supportFragment != null) {
        // This path passes no lastOptions, unlike the other three.
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // Returned whichever path ran, bound to the builder's context.
      return new PostActivityStarter(context);
    }
  }
}
