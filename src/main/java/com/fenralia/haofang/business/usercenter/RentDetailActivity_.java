/*
 * Adds view binding and main-thread dispatch to RentDetailActivity through the AndroidAnnotations
 * runtime. onCreate makes this activity's notifier the current one, registers the activity as a
 * listener and sets app, runs the parent onCreate, restores the old notifier, then inflates
 * activity_rent_detail. Each setContentView overload then fires the notifier, so onViewChanged
 * binds mPaTitleView. The UI helpers run the parent method at once on the main thread, and from
 * other threads post it to UiThreadExecutor with no delay. IntentBuilder_ starts this activity for
 * a result from a support fragment, a framework fragment, an Activity or a plain Context.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentDetailActivity_
  extends RentDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; setContentView fires it directly, so view binding does not depend on
   * which notifier is current.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this notifier the target of registerOnViewChangedListener and returns
    // the prior one, which is put back once super.onCreate returns so later registrations
    // elsewhere are not collected here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Runs before super.onCreate, so the listener and app are already set when the parent's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is inflated only after the parent's onCreate has finished, so mPaTitleView is
    // bound from this point on.
    setContentView(R.layout.activity_rent_detail);
  }
  
  private void init_(Bundle savedInstanceState) {
    // Adds this activity to the notifier made current in onCreate, so onViewChanged runs on every
    // notifyViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the parent has installed the new hierarchy, so lookups in onViewChanged
    // find the new views.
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
     * Unchecked cast: the type the caller expects decides T, and a mismatch surfaces as
     * ClassCastException at the call site, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null when the current layout has no layout_pa_title, so mPaTitleView
    // may be null after a layout switch.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
  }
  
  public void showHouseLoadingProgress(final int from_source, final String... content)
  {
    // Compares the calling thread with the main looper's thread: on the main thread the parent
    // runs synchronously, otherwise the call only queues work and returns before anything is
    // shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(from_source, content);
    } else {
      // Empty task id and 0 ms delay; the qualified super call reaches RentDetailActivity's
      // implementation, and the varargs array is captured as passed, so changes to it before the
      // task runs are seen.
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showHouseLoadingProgress(from_source, content);
        }
      }, 0L);
    }
  }
  
  public void renderViewVisble(final View pView, final int nState)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(pView, nState);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.renderViewVisble(pView, nState);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final int from_source, final String... content)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(from_source, content);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showLoadingProgress(from_source, content);
        }
      }, 0L);
    }
  }
  
  public void showLoadingHouseProgress(final Activity pActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(pActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showLoadingHouseProgress(pActivity);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final Activity pActivity, final int from_source, final String... content)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(pActivity, from_source, content);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showLoadingProgress(pActivity, from_source, content);
        }
      }, 0L);
    }
  }
  
  /**
   * Same dispatch as the show methods: a close issued off the main thread takes effect only once
   * the posted task runs.
   */
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress(final Activity pActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(pActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.closeLoadingProgress(pActivity);
        }
      }, 0L);
    }
  }
  
  public void showToast(final String content_text, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(content_text, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showToast(content_text, duration);
        }
      }, 0L);
    }
  }
  
  /**
   * The listeners are passed on unchanged, so they are invoked by whatever dialog the parent
   * builds, on the main thread.
   */
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onPositiveClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, onPositiveClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showWarningDialog(title, content, onPositiveClickListener);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onPositiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, onPositiveClickListener, onNegativeClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showWarningDialog(title, content, onPositiveClickListener, onNegativeClickListener);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onPositiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, content, onPositiveClickListener, onNegativeClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.showWarningDialogHaj(title, content, onPositiveClickListener, onNegativeClickListener);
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
        public void run() {
          RentDetailActivity_.super.closeWarningDialog();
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
        public void run() {
          RentDetailActivity_.super.showPageErrorFragment();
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
        public void run() {
          RentDetailActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * Off the main thread the finish is deferred, so code after this call still runs while the
   * activity is open.
   */
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run() {
          RentDetailActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds the Intent for RentDetailActivity_; startForResult picks who launches it, so the result
   * returns to that launcher.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    /**
     * Set only for fragment-based launches; when both are null the context decides how the
     * activity starts.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    protected IntentBuilder_(Context context) {
      // Passes the caller's context and this activity as target class.
      super(context, RentDetailActivity_.class);
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // Precedence: support fragment, then framework fragment, then an Activity context, then any
      // other Context.
      if (this.supportFragment != null) {
        // The support-fragment path passes no options, so lastOptions is dropped here.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult(
          (Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A non-Activity context cannot receive results, so requestCode is ignored and no result
        // is delivered.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Wraps the launching context so callers can chain follow-up steps after the start.
      return new PostActivityStarter(this.context);
    }
  }
}
