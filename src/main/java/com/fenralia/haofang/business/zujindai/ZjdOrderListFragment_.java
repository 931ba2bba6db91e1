/*
 * Binds ZjdOrderListFragment's views and moves some of its calls onto the main thread, using
 * AndroidAnnotations. onCreate installs this fragment's notifier while registering, so the
 * listener is attached to it. onCreateView inflates fragment_zjd_order_list when the parent
 * returns no view, and onViewCreated fires the notifier. That fires onViewChanged, which binds the
 * three views and runs initViews. onDestroyView clears those references, so lookups between
 * destroy and the next create return null. FragmentBuilder_ creates instances that carry the
 * builder's arguments.
 */
package com.fenralia.haofang.business.zujindai;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdOrderListFragment_
  extends ZjdOrderListFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this fragment: it collects listeners during onCreate and fires them once the view
   * exists.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  private View rootView;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this notifier the current one and returns the previous one, so
    // registration lands here; restoring it afterwards keeps other components' registrations
    // apart.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Before onCreateView or after onDestroyView there is no hierarchy to search, so lookups
    // return null instead of throwing.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(paramInt);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The parent class gets the first chance; attachToRoot is false because the fragment manager
    // attaches the returned view itself.
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_zjd_order_list, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping these references lets the old view hierarchy be released while the fragment
    // instance lives on; onViewChanged rebinds them for the next view.
    this.rootView = null;
    this.orderListView = null;
    this.noDataLayout = null;
    this.msgTipView = null;
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // A view of another type at one of these ids throws ClassCastException here; initViews runs
    // only after all three are assigned.
    this.orderListView = ((PaSwipeRefreshRecyclerView)paramHasViews.internalFindViewById(R.id.zjd_order_list_view));
    this.noDataLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.zjd_no_data_layout));
    this.msgTipView = ((TextView)paramHasViews.internalFindViewById(R.id.msg_tip));
    initViews();
  }
  
  @Override
  public void refreshOrders()
  {
    // On the main thread the refresh runs at once; from any other thread it is posted with zero
    // delay, so the caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshOrders();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ZjdOrderListFragment_.super.refreshOrders();
      }
    }, 0L);
  }
  
  @Override
  void updateViews()
  {
    // Unlike refreshOrders, this is always posted, even from the main thread, so the update runs
    // after the current main-thread work ends.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ZjdOrderListFragment_.super.updateViews();
      }
    }, 0L);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public Object build()
    {
      return createFragment();
    }

    /**
     * Returns the subclass typed as its parent, with the arguments collected by the builder.
     */
    public ZjdOrderListFragment createFragment()
    {
      ZjdOrderListFragment_ localZjdOrderListFragment_ = new ZjdOrderListFragment_();
      localZjdOrderListFragment_.setArguments(this.args);
      return localZjdOrderListFragment_;
    }
  }
}
