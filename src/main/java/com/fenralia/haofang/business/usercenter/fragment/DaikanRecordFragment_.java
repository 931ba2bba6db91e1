/*
 * Wraps DaikanRecordFragment so that its views are bound and one of its methods runs on the main
 * thread. onCreate installs this instance's OnViewChangedNotifier while the base onCreate runs,
 * and registers the fragment as a listener on it. onCreateView uses the base view or inflates the
 * list layout. onViewCreated then fires the notifier, which calls onViewChanged to bind the list
 * and empty views before initViews runs. showGroups is routed to the main thread, and
 * FragmentBuilder_ creates instances carrying its arguments.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.fangshi.DaikanRecoreBean;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DaikanRecordFragment_
  extends DaikanRecordFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this fragment's notifier the current one and returns the previous one,
    // so listeners registered during the base onCreate land on viewChangedNotifier_; restoring the
    // previous notifier afterwards keeps other components unaffected.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Before onCreateView or after onDestroyView there is no root, so lookups yield null instead
    // of throwing.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(paramInt);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // A view from the base class takes precedence; the layout is inflated only when it returns
    // null, with attachToRoot false because the fragment manager adds the view to the container
    // itself.
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_daikan_listview, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping view references after the view is destroyed keeps the fragment from holding a dead
    // hierarchy while it sits on the back stack.
    this.rootView = null;
    this.listView = null;
    this.emptyView = null;
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Triggers onViewChanged, so the view fields are bound only after the base onViewCreated has
    // finished.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.listView = ((ExpandableListView)paramHasViews.internalFindViewById(R.id.ex_listview));
    this.emptyView = ((ViewGroup)paramHasViews.internalFindViewById(R.id.rl_empty_view));
    // initViews runs after both fields are assigned; an id missing from the layout leaves its
    // field null.
    initViews();
  }
  
  @Override
  void showGroups(final ArrayList<DaikanRecoreBean> paramArrayList)
  {
    // On the main thread the base method runs immediately; from any other thread it is posted to
    // the UI thread with an empty id and zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showGroups(paramArrayList);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DaikanRecordFragment_.super.showGroups(paramArrayList);
      }
    }, 0L);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public DaikanRecordFragment build()
    {
      DaikanRecordFragment_ localDaikanRecordFragment_ = new DaikanRecordFragment_();
      // Arguments collected by the builder become the fragment's arguments, so they survive
      // re-creation by the fragment manager.
      localDaikanRecordFragment_.setArguments(this.args);
      return localDaikanRecordFragment_;
    }
  }
}
