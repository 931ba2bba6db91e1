/*
 * Subclass of CommunityProfileActivity that injects the application object, binds the community
 * profile's key and value text views, and moves UI calls onto the main thread. onCreate makes this
 * instance's notifier current while init_ registers the activity. It restores the previous
 * notifier after super.onCreate and only then sets the layout, whose setContentView override
 * notifies and so runs onViewChanged to fill the fields and call setUpViews. Every UI override
 * here checks the current thread: main-thread calls go straight to the parent, and other calls are
 * posted through UiThreadExecutor. IntentBuilder_ targets this subclass and picks a fragment,
 * activity or plain context to start it.
 */
package com.fenralia.haofang.business.house.community;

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

public final class CommunityProfileActivity_
  extends CommunityProfileActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during init_ and is fired by each setContentView override. It is
   * final and per instance, so bindings for one screen never go to another.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  /**
   * Called only inside the replaced-notifier window in onCreate, so registration lands in
   * onViewChangedNotifier_. app is assigned before super.onCreate, making it available to the
   * parent's setup.
   */
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // Thread check shared by every wrapper below. On the main thread the parent runs at once;
    // elsewhere the final arguments are captured in a Runnable posted with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call targets CommunityProfileActivity's method. A plain call would
          // resolve to this override instead.
          CommunityProfileActivity_.super.closeLoadingProgress();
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
          CommunityProfileActivity_.super.closeLoadingProgress(paramActivity);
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
          CommunityProfileActivity_.super.closePageErrorFragment();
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
          CommunityProfileActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swaps this instance's notifier in and keeps the previous one, which is put back right after
    // super.onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // The layout is set after super.onCreate returns, so none of the bound text views exist during
    // the parent's onCreate. Binding happens through the setContentView override's notification.
    setContentView(R.layout.activity_community_profile_layout);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Fields are filled in pairs, a key label and its value for each property row. None is
    // null-checked here, so a row missing from the layout leaves its fields null for setUpViews.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.tvPropTypeKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_prop_type_key));
    this.tvPropTypeValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_prop_type_value));
    this.tvPropCompanyKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_prop_company_key));
    this.tvPropCompanyValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_prop_company_value));
    this.tvDevKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_dev_key));
    this.tvDevValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_dev_value));
    this.tvTimeKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_time_key));
    this.tvTimeValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_time_value));
    this.tvAreaKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_area_key));
    this.tvAreaValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_area_value));
    this.tvGreenKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_green_key));
    this.tvGreenValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_green_value));
    this.tvPlotKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_plot_key));
    this.tvPlotValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_plot_value));
    this.tvParkKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_park_key));
    this.tvParkValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_park_value));
    this.tvLettingRateKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_letting_rate_key));
    this.tvLettingRateValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_letting_rate_value));
    this.tvFeeKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_fee_key));
    this.tvFeeValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_fee_value));
    this.tvSumKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_sum_key));
    this.tvSumValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_sum_value));
    this.tvPropertyKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_property_key));
    this.tvPropertyValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_property_value));
    this.tvFloorKey = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_floor_key));
    this.tvFloorValue = ((TextView)paramHasViews.internalFindViewById(R.id.tv_estate_floor_value));
    this.contextLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.layout_community_context));
    this.tvDescription = ((TextView)paramHasViews.internalFindViewById(R.id.community_description));
    // Called last so every key, value, container and description field is assigned first. No click
    // listener is attached in this class.
    setUpViews();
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
          CommunityProfileActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    // For example, a worker thread calling renderViewVisble(contextLayout, View.VISIBLE) fails the
    // check. The view and the constant are captured, and the parent changes visibility once the
    // main thread runs the task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(paramView, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          CommunityProfileActivity_.super.renderViewVisble(paramView, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Fires after every content change, so replacing the content rebinds all fields and runs
    // setUpViews again.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          CommunityProfileActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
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
          CommunityProfileActivity_.super.showLoadingHouseProgress(paramActivity);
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
          CommunityProfileActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          CommunityProfileActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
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
          CommunityProfileActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Example: a toast requested from a network thread with a message and a duration is not
      // shown from that thread. Both values are captured and the parent's showToast runs on the
      // main thread.
      super.showToast(paramString, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          CommunityProfileActivity_.super.showToast(paramString, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The dialog texts and listener are captured by reference, so the parent's showWarningDialog
      // receives exactly the objects the caller passed, whichever thread it came from.
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          CommunityProfileActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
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
          CommunityProfileActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          CommunityProfileActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      }, 0L);
    }
  }
  
  /**
   * Intent builder aimed at this subclass, so a screen started through it gets the binding and
   * thread routing defined here.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * startForResult checks these before the context, the support fragment first.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      // Passes this subclass's class object, so the built intent names CommunityProfileActivity_
      // and not the parent class.
      super(context, CommunityProfileActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Launch paths in priority order: support fragment, platform fragment, Activity context,
      // then any context. Only the last path ignores the request code. For example, a Service
      // context with no fragments leads to a plain startActivity, so requestCode 3 never comes
      // back as a result. The support-fragment call omits lastOptions.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, paramInt);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Returns a starter built on the same context regardless of which branch ran.
      return new PostActivityStarter(this.context);
    }
  }
}
