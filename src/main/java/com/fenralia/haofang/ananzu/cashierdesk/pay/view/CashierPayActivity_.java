/*
 * Concrete subclass of CashierPayActivity that intentBuilder targets. In onCreate it sets the
 * layout, which fires a view-changed notifier that binds the title view and runs initViews; it
 * also supplies the app object. Most other overrides route BaseActivity UI calls to the main
 * thread: they call super directly when already on it and post otherwise. A nested builder
 * launches the screen for a result from a support fragment, fragment or activity.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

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

public final class CashierPayActivity_
  extends CashierPayActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier on which only this activity registers itself as listener.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  /**
   * The order matters. The notifier is swapped in so that init_ registers on it, then
   * super.onCreate runs and the previous notifier is restored. Only then does setContentView fire
   * onViewChanged, so initViews runs inside onCreate after the base setup.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_cashierdesk_pay);
  }
  
  /**
   * app is set before super.onCreate, so it is non-null when initViews passes it to the presenter.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  /**
   * Every setContentView overload notifies the listener, so each call rebinds the title view and
   * runs initViews again.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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
  
  /**
   * Entry point for launching this screen: add extras on the builder, then start it.
   */
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * Unchecked cast: the caller picks T, and a mismatched view type throws ClassCastException where
   * the result is used.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

  /**
   * Binds the title view field first and only then runs initViews.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    initViews();
  }
  
  /**
   * This thread check is shared by every wrapper below. On the main thread the parent method runs
   * at once. On any other thread a Runnable is posted through UiThreadExecutor with an empty id
   * and zero delay, so the caller returns before the call happens. CashierPayActivity_.super
   * targets the parent method, so the posted task does not loop back into this override.
   */
  public void showHouseLoadingProgress(final int titleRes, final String... hints)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(titleRes, hints);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showHouseLoadingProgress(titleRes, hints);
        }
      }, 0L);
    }
  }
  
  /**
   * The view and the visibility value are final so the posted task can capture them.
   */
  public void renderViewVisble(final View _view, final int visiblity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(_view, visiblity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.renderViewVisble(_view, visiblity);
        }
      }, 0L);
    }
  }
  
  /**
   * The varargs hints array is captured by reference, so changing it before a posted task runs
   * changes what is shown.
   */
  public void showLoadingProgress(final int titleRes, final String... hints)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(titleRes, hints);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showLoadingProgress(titleRes, hints);
        }
      }, 0L);
    }
  }
  
  /**
   * Overload taking an explicit activity, routed by the same thread rule.
   */
  public void showLoadingHouseProgress(final Activity entity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(entity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showLoadingHouseProgress(entity);
        }
      }, 0L);
    }
  }
  
  /**
   * Explicit-activity variant with a title and hints, routed the same way.
   */
  public void showLoadingProgress(final Activity entity, final int titleRes, final String... hints)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(entity, titleRes, hints);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showLoadingProgress(entity, titleRes, hints);
        }
      }, 0L);
    }
  }
  
  /**
   * hideLoading in CashierPayActivity lands here, so it can be called from any thread.
   */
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
        public void run()
        {
          CashierPayActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  /**
   * Closes the progress for a given activity, under the same rule.
   */
  public void closeLoadingProgress(final Activity entity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(entity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.closeLoadingProgress(entity);
        }
      }, 0L);
    }
  }
  
  /**
   * The toast text and length are captured for the posted task.
   */
  public void showToast(final String msg, final int length)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(msg, length);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showToast(msg, length);
        }
      }, 0L);
    }
  }
  
  /**
   * Off the main thread the dialog appears only after this method returns, so callers cannot
   * assume it is already shown.
   */
  public void showWarningDialog(final String title, final String messge, final DialogInterface.OnClickListener confrimLister)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, messge, confrimLister);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showWarningDialog(title, messge, confrimLister);
        }
      }, 0L);
    }
  }
  
  /**
   * Two-listener variant; both listeners are passed through unchanged.
   */
  public void showWarningDialog(final String title, final String messge, final DialogInterface.OnClickListener confrimLister, final DialogInterface.OnClickListener cancelLister)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, messge, confrimLister, cancelLister);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showWarningDialog(title, messge, confrimLister, cancelLister);
        }
      }, 0L);
    }
  }
  
  /**
   * Same routing for the alternative dialog with confirm and cancel listeners.
   */
  public void showWarningDialogHaj(final String title, final String messge, final DialogInterface.OnClickListener confrimLister, final DialogInterface.OnClickListener cancelLister)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, messge, confrimLister, cancelLister);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          CashierPayActivity_.super.showWarningDialogHaj(title, messge, confrimLister, cancelLister);
        }
      }, 0L);
    }
  }
  
  /**
   * Closing the warning dialog follows the same thread rule.
   */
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
        public void run()
        {
          CashierPayActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  /**
   * Showing and closing the error page both use the same thread rule.
   */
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
        public void run()
        {
          CashierPayActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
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
        public void run()
        {
          CashierPayActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  /**
   * onUiFinish is routed to the main thread as well.
   */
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
        public void run()
        {
          CashierPayActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds intents aimed at CashierPayActivity_ and starts them.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, CashierPayActivity_.class);
    }
    
    /**
     * Launch precedence is support fragment, then platform fragment, then an Activity context.
     * From any other context, plain startActivity is used and the request code is dropped, so no
     * result comes back.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context for calls made after the launch.
      return new PostActivityStarter(this.context);
    }
  }
}
