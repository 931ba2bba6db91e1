/*
 * Wraps MyHistoryNoDataFragment to show an empty-state screen whose single text view is bound at
 * runtime. It inflates the same layout as the collect empty state, fragment_my_collect_nodata.
 * onCreate makes this instance's notifier current and registers the fragment on it. onCreateView
 * uses the base view or inflates the layout, and onViewCreated fires the notifier. The resulting
 * onViewChanged assigns contentText and then calls initViews. onDestroyView clears both
 * references.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyHistoryNoDataFragment_
  extends MyHistoryNoDataFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous notifier is saved and restored, so only registrations made during
    // super.onCreate attach to this fragment's notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Null is returned until a view exists and again after it is destroyed.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(paramInt);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.rootView == null) {
      // The layout is shared with the collect empty state; only the binding below differs.
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_my_collect_nodata, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    // Clearing contentText keeps a destroyed view from being retained.
    this.contentText = null;
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Runs onViewChanged after the base onViewCreated completes.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.contentText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_content1));
    // contentText is assigned before initViews, so initViews can set its text; it is null if
    // tv_content1 is missing.
    initViews();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public MyHistoryNoDataFragment build()
    {
      MyHistoryNoDataFragment_ localMyHistoryNoDataFragment_ = new MyHistoryNoDataFragment_();
      // Builder arguments are attached to the new fragment.
      localMyHistoryNoDataFragment_.setArguments(this.args);
      return localMyHistoryNoDataFragment_;
    }
  }
}
