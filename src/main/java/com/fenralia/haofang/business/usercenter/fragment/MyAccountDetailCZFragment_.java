/*
 * Adds view binding and thread routing around MyAccountDetailCZFragment. During onCreate this
 * instance's notifier is current, and the fragment registers itself on it. onCreateView takes the
 * base view or inflates the account list layout. onViewCreated fires the notifier, whose
 * onViewChanged binds the swipe-refresh list and then calls initViews. loadData and stopRefreshing
 * run inline on the main thread and otherwise are posted to it. refreshUi is posted every time,
 * even when called from the main thread, so it runs later than the call that requested it.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountDetailCZFragment_
  extends MyAccountDetailCZFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The notifier swap brackets super.onCreate, so registrations made there go to this fragment's
    // notifier; the previous one is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null when no view exists yet or it has been destroyed.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(paramInt);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    // The layout is inflated only if the base class supplied no view.
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(R.layout.layout_my_account_cz_list, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    // Only listView is cleared, because it is the single view this class binds.
    this.listView = null;
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Calling the notifier here runs onViewChanged once the view hierarchy exists.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.listView = ((PaSwipeRefreshRecyclerView)paramHasViews.internalFindViewById(R.id.common_list_view));
    // initViews can rely on listView being assigned, or null if the id is absent from the layout.
    initViews();
  }
  
  @Override
  public void loadData()
  {
    // Direct call on the main thread; otherwise posted with zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.loadData();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyAccountDetailCZFragment_.super.loadData();
      }
    }, 0L);
  }
  
  @Override
  void refreshUi()
  {
    // There is no thread check here, so even a main-thread caller returns before the base
    // refreshUi executes.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyAccountDetailCZFragment_.super.refreshUi();
      }
    }, 0L);
  }
  
  @Override
  void stopRefreshing()
  {
    // Same routing as loadData: inline on the main thread, queued otherwise.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.stopRefreshing();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyAccountDetailCZFragment_.super.stopRefreshing();
      }
    }, 0L);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public MyAccountDetailCZFragment build()
    {
      MyAccountDetailCZFragment_ localMyAccountDetailCZFragment_ = new MyAccountDetailCZFragment_();
      // The builder's argument bundle is attached before the fragment is handed out.
      localMyAccountDetailCZFragment_.setArguments(this.args);
      return localMyAccountDetailCZFragment_;
    }
  }
}
