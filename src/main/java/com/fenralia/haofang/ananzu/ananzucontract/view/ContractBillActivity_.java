/*
 * Shows a contract's bill list through its parent screen, filling the contract id and building
 * name from the launching intent and binding the title and list views once a layout is set.
 * onCreate puts its own view-change notifier in place, registers itself, reads the extras and runs
 * the parent's onCreate, then puts the previous notifier back before setting the layout. Every
 * setContentView overload notifies that notifier, which calls onViewChanged to look up the views
 * and run init(). The display methods from showHouseLoadingProgress onward run the parent
 * implementation at once on the main thread and post it to the main thread from any other thread.
 * IntentBuilder_ starts this screen for a result from a support fragment, a platform fragment, an
 * activity or a plain context, in that order of preference.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillEntity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter registers this activity under this path, so navigation by the path string reaches this
 * subclass rather than the parent.
 */
@Route(path = "/rentHouse/contractBill")
public final class ContractBillActivity_
  extends ContractBillActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while onCreate has this notifier in place, and is notified
   * by every setContentView overload.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this instance's notifier the current one and returns the previous one,
    // so the registration in initFromIntent lands here; the previous one is restored two steps
    // later so later registrations elsewhere do not.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Runs before the parent's onCreate, so app, contractId and loupanName are already set when
    // the parent's code runs.
    initFromIntent(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout notifies the listeners, which binds the views and calls init(), so init()
    // always runs after the views exist.
    setContentView(R.layout.activity_contractbill);
  }
  
  private void initFromIntent(Bundle paramBundle)
  {
    // Registers with whichever notifier is current, which is viewChangedNotifier_ only because
    // onCreate has swapped it in around this call.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = App_.getInstance();
    checkFuncationControl();
  }
  
  /**
   * Each setContentView overload passes the layout to the parent and then notifies, so any later
   * setContentView call binds the views again and runs init() a second time.
   */
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }
  
  /**
   * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
   * result is assigned, not here.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

  /**
   * Looks both views up by id on the given holder and then calls init(); an id missing from the
   * layout leaves its field null before init() runs.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    recyclerView = ((PaSwipeRefreshRecyclerView)paramHasViews.internalFindViewById(R.id.pullrecyleview));
    init();
  }
  
  /**
   * Reads only the keys that are present, so a missing CONTRACTID or LOUPANNAME, or no extras at
   * all, leaves the field at its previous value; for example extras holding only CONTRACTID 42 set
   * contractId to 42 and leave loupanName unchanged.
   */
  private void checkFuncationControl()
  {
    Bundle localBundle = getIntent().getExtras();
    if (null != localBundle)
    {
      if (localBundle.containsKey("CONTRACTID")) {
        contractId = localBundle.getInt("CONTRACTID");
      }
      if (localBundle.containsKey("LOUPANNAME")) {
        loupanName = localBundle.getString("LOUPANNAME");
      }
    }
  }
  
  /**
   * Re-reads the extras after the new intent is stored, because checkFuncationControl reads
   * getIntent() and would otherwise still see the old extras.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    checkFuncationControl();
  }
  
  /**
   * On the main thread the parent method runs synchronously; from any other thread it is posted
   * with an empty id and zero delay, so the caller returns before it runs and the varargs array is
   * read only when it does.
   */
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          // The qualified super call reaches the parent implementation directly; calling the
          // method on the outer instance would re-enter this override.
          ContractBillActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(paramView, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.renderViewVisble(paramView, paramInt);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showLoadingHouseProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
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
          ContractBillActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  public void closeLoadingProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.closeLoadingProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showToast(paramString, paramInt);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      }, 0L);
    }
  }
  
  public void showWarningDialogHaj(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          ContractBillActivity_.super.closeWarningDialog();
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
          ContractBillActivity_.super.showPageErrorFragment();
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
          ContractBillActivity_.super.closePageErrorFragment();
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
          ContractBillActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Like the methods above, refresh is marshalled to the main thread, so a background caller sees
   * its effect only after the posted task runs.
   */
  public void refresh()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refresh();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.refresh();
        }
      }, 0L);
    }
  }
  
  /**
   * The bill entity and flag are captured and passed to the parent on the main thread unchanged;
   * package-private like the parent method it overrides.
   */
  void showBills(final ContractBillEntity paramContractBillEntity, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showBills(paramContractBillEntity, paramBoolean);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.showBills(paramContractBillEntity, paramBoolean);
        }
      }, 0L);
    }
  }
  
  void updateLoadMoreState()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateLoadMoreState();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        public void run()
        {
          ContractBillActivity_.super.updateLoadMoreState();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an intent whose target class is this subclass; the two fragment fields decide which
   * object starts it.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * When set, the support fragment is preferred over this platform fragment, and either is
     * preferred over the context.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    /**
     * The builder starts with the given context and this activity as target class.
     */
    protected IntentBuilder_(Context context)
    {
      super(context, ContractBillActivity_.class);
    }
    
    /**
     * Picks the starter by precedence: support fragment, platform fragment, then an Activity
     * context; a non-Activity context falls back to startActivity, which drops the request code,
     * so no result comes back in that case.
     */
    public PostActivityStarter startForResult(int paramInt)
    {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, paramInt);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, paramInt, lastOptions);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)context, intent, paramInt, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // A new PostActivityStarter around the context is returned whichever branch ran.
      return new PostActivityStarter(context);
    }
  }
}
