/*
 * Shows the collect empty-state layout through MyCollectNoDataFragment with no views bound.
 * onCreate still swaps in this instance's notifier around the base onCreate.
 * registerViewChangedListener is empty and the class does not implement OnViewChangedListener, so
 * the fragment registers nothing itself. onCreateView prefers the base view and falls back to
 * inflating the layout. FragmentBuilder_ attaches builder arguments to new instances.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectNoDataFragment_
  extends MyCollectNoDataFragment
  implements HasViews
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Registrations made during super.onCreate, if any, go to viewChangedNotifier_; the previous
    // notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Without a root view any lookup returns null.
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
      // Inflated with attachToRoot false, because the fragment manager attaches the returned view.
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_my_collect_nodata, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Only the root reference needs clearing, because no child views are held.
    this.rootView = null;
  }
  
  private void registerViewChangedListener(Bundle paramBundle) {}
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // This notifies only listeners registered during onCreate; the fragment itself adds none.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public MyCollectNoDataFragment build()
    {
      MyCollectNoDataFragment_ localMyCollectNoDataFragment_ = new MyCollectNoDataFragment_();
      // The argument bundle is passed on unchanged.
      localMyCollectNoDataFragment_.setArguments(this.args);
      return localMyCollectNoDataFragment_;
    }
  }
}
