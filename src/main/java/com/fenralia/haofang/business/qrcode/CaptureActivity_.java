/*
 * Wraps CaptureActivity so that onCreate injects the application instance, sets the
 * activity_capture layout and fills the parent's view fields before initViews runs. Any
 * setContentView overload fires this activity's own notifier, which calls back onViewChanged to
 * look up the views and wire the back button. A set of the parent's UI methods is overridden so
 * they can be called from any thread: they run in place on the main thread and are queued onto it
 * from other threads. The nested IntentBuilder_ builds an intent aimed at this class and starts it
 * for a result from whichever host it holds.
 */
package com.fenralia.haofang.business.qrcode;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class CaptureActivity_
  extends CaptureActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while onCreate has it installed as the current notifier; every
   * setContentView call notifies them, which here means this activity's own onViewChanged.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  /**
   * The order matters: the notifier swap must come before initialize so the registration lands
   * here, and app is set so it is already available during the parent's onCreate; setting the
   * layout last triggers view binding.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered during initialization go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the notifier that was current before, so registrations made later by other
    // components do not attach to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout goes through the override below, so onViewChanged runs here, binds the
    // views and calls initViews.
    setContentView(R.layout.activity_capture);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which during onCreate is this activity's own.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Stores the application singleton in the inherited field before the parent's onCreate runs.
    this.app = App_.getInstance();
  }
  
  /**
   * Each overload lets the platform attach the content first and then notifies listeners, so
   * lookups in onViewChanged see the new hierarchy; a later call binds every field again.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  /**
   * The cast follows whatever type the caller assigns to: a mismatch surfaces as a
   * ClassCastException in the caller, and an id absent from the hierarchy yields null.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

  /**
   * Fields for ids missing from the layout end up null. A view whose id matches but whose class
   * differs throws at its cast.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.previewView = ((FrameLayout)hasViews.internalFindViewById(R.id.capture_preview));
    this.containerView = ((RelativeLayout)hasViews.internalFindViewById(R.id.capture_container));
    this.cropView = ((RelativeLayout)hasViews.internalFindViewById(R.id.capture_crop_view));
    this.scanLineView = ((ImageView)hasViews.internalFindViewById(R.id.capture_scan_line));
    this.backView = ((TextView)hasViews.internalFindViewById(R.id.qrcode_back));
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.qrcode_title));
    // The click handler is set only when the back view exists, so a layout without it still binds.
    if (this.backView != null) {
      this.backView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // onBackClicked sits between the tracing engine's enter and exit calls, so any work
          // added to the click belongs between them.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CaptureActivity_.this.onBackClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews runs only after every field above has been assigned, so it can use them.
    initViews();
  }
  
  // The UI methods below run directly on the main thread and are posted to it otherwise
  public void showHouseLoadingProgress(final int loadingType, final String... messages)
  {
    // From a worker thread, for example a network callback, this returns at once and the parent
    // method runs on a later pass of the main loop. On the main thread it runs before this method
    // returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(loadingType, messages);
    } else {
      // With a 0L delay the task is queued for the main loop without waiting. Tasks posted this
      // way run in the order they were posted.
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          // CaptureActivity_.super is needed inside the Runnable to reach the parent's version; a
          // plain call would run this override again.
          CaptureActivity_.super.showHouseLoadingProgress(loadingType, messages);
        }
      }, 0L);
    }
  }
  
  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0L);
    }
  }
  
  /**
   * The messages array is captured by reference, so if the caller changes it before a posted task
   * runs, the task sees the change.
   */
  public void showLoadingProgress(final int loadingType, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(loadingType, messages);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showLoadingProgress(loadingType, messages);
        }
      }, 0L);
    }
  }
  
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final Activity activity, final int loadingType, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, loadingType, messages);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showLoadingProgress(activity, loadingType, messages);
        }
      }, 0L);
    }
  }
  
  /**
   * A close requested off the main thread takes effect after any show calls already queued from
   * other threads. A show made directly on the main thread in the meantime runs first.
   */
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showWarningDialog(title, message, listener);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
          CaptureActivity_.super.closeWarningDialog();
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
          CaptureActivity_.super.showPageErrorFragment();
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
          CaptureActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * From a background thread this returns before the parent's onUiFinish has run, so callers
   * cannot rely on its effects right after the call.
   */
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CaptureActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an intent targeting CaptureActivity_ from the given context. Extras and options set on
   * the builder are held in the inherited intent and lastOptions.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment;
    private    Fragment fragment;
    
    protected IntentBuilder_(Context context)
    {
      super(context, CaptureActivity_.class);
    }
    
    /**
     * Picks the starter in a fixed order: support fragment, then platform fragment, then an
     * Activity context, then any other context. Only the last path drops requestCode, so no result
     * is delivered back there.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context for follow-up calls after the launch.
      return new PostActivityStarter(this.context);
    }
  }
}
