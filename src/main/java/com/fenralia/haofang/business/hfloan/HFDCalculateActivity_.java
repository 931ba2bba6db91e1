/*
 * Extends HFDCalculateActivity to bind its views, make its UI calls safe from any thread, and give
 * it a builder for launch intents. During onCreate a per-instance notifier is made current, so
 * registering this activity attaches it to that notifier. Every setContentView variant then fires
 * the notifier, which runs onViewChanged: it looks up six views by id and calls initViews. Each
 * overridden UI method runs the parent version at once on the main thread, and posts it to the
 * main thread from any other thread. IntentBuilder_ aims intents at this class and picks how to
 * start them for a result.
 */
package com.fenralia.haofang.business.hfloan;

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
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HFDCalculateActivity_
  extends HFDCalculateActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance only; listeners registered while it is the current notifier are
   * called back each time a content view is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Making this notifier current before super.onCreate means the registration in initApp, and
    // any made during the parent's onCreate, attach here. The previous notifier is restored
    // afterwards so later registrations elsewhere do not land on this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Runs before super.onCreate, so app is already assigned when the parent's onCreate executes.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the notifier is restored; the setContentView override below fires
    // viewChangedNotifier_, which reaches onViewChanged and binds the views.
    setContentView(R.layout.activity_hfd_calculate);
  }
  
  private void initApp(Bundle savedInstanceState)
  {
    // Attaches to whichever notifier is current, which during onCreate is viewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    // The parent inflates first so the views exist when listeners look them up by id.
    super.setContentView(layoutResId);
    viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong view type shows up as a ClassCastException at the caller's
    // explicit cast. An id missing from the layout yields null.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Any id not present in the current layout leaves its field null. All six fields are assigned
    // before initViews, so initViews can rely on them having been looked up.
    mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    mortgageView = ((TextView)hasViews.internalFindViewById(R.id.mortgage_value));
    loanAmountView = ((TextView)hasViews.internalFindViewById(R.id.loan_amount_value));
    loanTimeView = ((TextView)hasViews.internalFindViewById(R.id.loan_time_value));
    repaymentView = ((TextView)hasViews.internalFindViewById(R.id.repayment_value));
    repaymentLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.repayment_layout));
    // Runs again each time any setContentView variant is called, because each one notifies.
    initViews();
  }
  
  @Override
  public void showHouseLoadingProgress(final int type, final String... tags)
  {
    // On the main thread the parent method runs synchronously. From any other thread it is queued
    // and this call returns before the work happens. Every override below follows the same
    // pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(type, tags);
    } else {
      // Posted with zero delay, so it runs on a later turn of the main looper. The captured
      // arguments are the same references, so a varargs array changed by the caller before then is
      // seen changed.
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super is needed inside the anonymous class to reach the parent
          // implementation and skip this override's thread check.
          HFDCalculateActivity_.super.showHouseLoadingProgress(type, tags);
        }
      }, 0L);
    }
  }
  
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
          HFDCalculateActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int type, final String... tags)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(type, tags);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          HFDCalculateActivity_.super.showLoadingProgress(type, tags);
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
          HFDCalculateActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int type, final String... tags)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, type, tags);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          HFDCalculateActivity_.super.showLoadingProgress(activity, type, tags);
        }
      }, 0L);
    }
  }
  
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
          HFDCalculateActivity_.super.closeLoadingProgress();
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
          HFDCalculateActivity_.super.closeLoadingProgress(activity);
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
          HFDCalculateActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }
  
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
          HFDCalculateActivity_.super.showWarningDialog(title, message, listener);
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
          HFDCalculateActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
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
          HFDCalculateActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
          HFDCalculateActivity_.super.closeWarningDialog();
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
          HFDCalculateActivity_.super.showPageErrorFragment();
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
          HFDCalculateActivity_.super.closePageErrorFragment();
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
          HFDCalculateActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Package-private like the parent method, but dispatched to the main thread in the same way.
   */
  @Override
  void showResult()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showResult();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          HFDCalculateActivity_.super.showResult();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an intent that targets this subclass, so the view binding and thread dispatch above
   * take effect.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<HFDCalculateActivity_.IntentBuilder_>
  {
    /**
     * Checked before fragment_ in startForResult, so the support fragment wins if both are set.
     */
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, HFDCalculateActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Tries the support fragment, then the framework fragment, then an Activity context. Each of
      // these delivers the result back to that caller.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if ((context instanceof Activity)) {
        // ActivityCompat passes lastOptions through on all API levels.
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so requestCode is not used on
        // this path.
        context.startActivity(intent, lastOptions);
      }
      // Bound to the same context, so follow-up calls act on the component that started the
      // activity.
      return new PostActivityStarter(context);
    }
  }
}
