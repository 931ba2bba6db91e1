/*
 * Subclass of AgentDetailActivity that injects the application object, binds the agent-detail
 * screen's views and moves UI calls onto the main thread. onCreate installs this instance's
 * notifier while init_ registers the activity. It then sets the layout, and the setContentView
 * overrides fire that notifier, so onViewChanged fills the view fields, hooks the call button and
 * runs setUpViews. Most UI overrides check the current thread and either call the parent directly
 * or post the parent call through UiThreadExecutor, while setHotlineIcon, showAgentDetail and
 * showHouseList always post. IntentBuilder_ builds intents aimed at this subclass and chooses how
 * to start it for a result.
 */
package com.fenralia.haofang.business.house.agent;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.AgentDetailData;
import com.fenralia.haofang.api.entity.house.AgentDetailListBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgentDetailActivity_
  extends AgentDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier that holds the listener registered in init_. The setContentView
   * overrides use it to trigger view binding, so it is created with the instance, before onCreate
   * runs.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  /**
   * Runs while onViewChangedNotifier_ is the current static notifier, so
   * registerOnViewChangedListener adds this activity to this instance's notifier and not to
   * another one. The app field is set here, before super.onCreate, so the parent's onCreate can
   * already read it.
   */
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // A caller already on the main thread runs the parent method inline. A call from any other
    // thread is wrapped in a Runnable and posted with zero delay; the parameters are final so the
    // Runnable can capture them. Every checked wrapper below repeats this pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call reaches AgentDetailActivity's version. An unqualified call
          // would land back in this override and, since the check would pass on the main thread,
          // only work by accident of timing.
          AgentDetailActivity_.super.closeLoadingProgress();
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
          AgentDetailActivity_.super.closeLoadingProgress(paramActivity);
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
          AgentDetailActivity_.super.closePageErrorFragment();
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
          AgentDetailActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier that was current before. That notifier is restored
    // after super.onCreate, so views the parent inflates meanwhile are reported to this instance,
    // and later registrations elsewhere are not caught by it.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Runs after super.onCreate, so the view fields are still null while the parent's onCreate
    // executes. This call goes through the override below, which notifies and so triggers
    // onViewChanged.
    setContentView(R.layout.activity_agent_detail);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Each field is looked up by id in the current content view, and one missing from the layout
    // stays null. Of these, only callLayout is null-checked before use here.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.listView = ((ListView)paramHasViews.internalFindViewById(R.id.agent_detail_lv));
    this.hotlineIcon = ((TextView)paramHasViews.internalFindViewById(R.id.hotline_call_ic));
    this.callText = ((TextView)paramHasViews.internalFindViewById(R.id.call_tv));
    this.callTitle = ((TextView)paramHasViews.internalFindViewById(R.id.call_title));
    this.hotlineLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.hotline_ll));
    this.emptyLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.layout_null_ll));
    this.callLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.agent_detail_call_layout));
    this.avatarImage = ((RoundImageView)paramHasViews.internalFindViewById(R.id.view_agent_detail_info_riv));
    this.nameText = ((TextView)paramHasViews.internalFindViewById(R.id.view_agent_detail_name_tv));
    this.authIcon = ((TextView)paramHasViews.internalFindViewById(R.id.view_agent_detail_rz_icon));
    this.authText = ((TextView)paramHasViews.internalFindViewById(R.id.view_agent_detail_rz_tv));
    this.companyText = ((TextView)paramHasViews.internalFindViewById(R.id.view_agent_detail_company_tv));
    this.levelText = ((TextView)paramHasViews.internalFindViewById(R.id.view_agent_detail_level_tv));
    this.commentLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.comment_ll));
    this.edgeImage = ((ImageView)paramHasViews.internalFindViewById(R.id.commet_edge_iv));
    this.goodText = ((TextView)paramHasViews.internalFindViewById(R.id.comment_good_tv));
    this.middleText = ((TextView)paramHasViews.internalFindViewById(R.id.comment_mid_tv));
    this.badText = ((TextView)paramHasViews.internalFindViewById(R.id.comment_bad_tv));
    if (this.callLayout != null) {
      this.callLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          // The trace engine's enter and exit calls bracket onCallClick, so the click is recorded
          // around the activity's own handler.
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          AgentDetailActivity_.this.onCallClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // setUpViews runs only after every field above is assigned, so it can rely on them.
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
          AgentDetailActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    // For example, a background thread calling renderViewVisble(v, View.GONE) fails the thread
    // check. A Runnable holding v and View.GONE is posted, and the parent applies the visibility
    // later on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(paramView, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          AgentDetailActivity_.super.renderViewVisble(paramView, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after every content change rebinds all fields to the new hierarchy. Setting the
    // content twice therefore runs onViewChanged, the click listener setup and setUpViews twice.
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
          AgentDetailActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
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
          AgentDetailActivity_.super.showLoadingHouseProgress(paramActivity);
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
          AgentDetailActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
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
          AgentDetailActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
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
          AgentDetailActivity_.super.showPageErrorFragment();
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
          AgentDetailActivity_.super.showToast(paramString, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          AgentDetailActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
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
          AgentDetailActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          AgentDetailActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      }, 0L);
    }
  }
  
  @Override
  void setHotlineIcon()
  {
    // There is no thread check here: even a main-thread caller only queues the parent call through
    // UiThreadExecutor. This differs from the checked wrappers above, where a main-thread call
    // runs before the method returns.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        AgentDetailActivity_.super.setHotlineIcon();
      }
    }, 0L);
  }
  
  @Override
  void showAgentDetail(final AgentDetailData paramAgentDetailData)
  {
    // Posts unconditionally, like setHotlineIcon. The same data reference the caller passed is
    // handed to the parent on the main thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        AgentDetailActivity_.super.showAgentDetail(paramAgentDetailData);
      }
    }, 0L);
  }
  
  @Override
  void showHouseList(final List<AgentDetailListBean> paramList)
  {
    // The list reference is captured, not its contents. If the caller changes the list before the
    // posted Runnable runs, the parent sees the changed list.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        AgentDetailActivity_.super.showHouseList(paramList);
      }
    }, 0L);
  }
  
  /**
   * Builder whose intent targets this subclass, so a screen started through it gets the view
   * binding and thread routing above.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Fragment sources consulted first by startForResult. When both are null, the builder's
     * context decides how the activity starts.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, AgentDetailActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // The order is support fragment, then platform fragment, then an Activity context, then any
      // other context; the support-fragment path does not pass lastOptions. For example, with no
      // fragment set and an Application context, startForResult(7) falls through to
      // context.startActivity, so request code 7 is dropped and no result returns.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, paramInt);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The starter wraps the builder's context, whichever branch actually started the activity.
      return new PostActivityStarter(this.context);
    }
  }
}
