/*
 * Hooks an image pager screen's view fields up to its layout once the view exists. onCreate
 * installs this instance's notifier while registering itself as the listener, then restores the
 * previous one. onCreateView keeps the parent's view or inflates fragment_hwlp_image_viewpager.
 * onViewCreated fires the notifier, whose onViewChanged looks up five views through rootView
 * before running initViews. onDestroyView drops those references, and the nested builder makes
 * instances that carry its arguments.
 */
package com.fenralia.haofang.business.hw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HwlpViewPagerFragment_
  extends HwlpViewPagerFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView or after onDestroyView there is no root, so every lookup yields null.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Listeners registered during creation go to this fragment's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Registering while this fragment's notifier is installed is what lets notifyViewChanged in
    // onViewCreated reach onViewChanged.
    registerViewChangedListener(bundle);
    super.onCreate(bundle);
    // Puts back whichever notifier was current before, so later registrations elsewhere do not
    // attach here.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    this.rootView = super.onCreateView(inflater, container, bundle);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_hwlp_image_viewpager, container, false);
    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // With the root cleared, internalFindViewById returns null rather than searching a destroyed
    // hierarchy.
    this.rootView = null;
    this.imageViewPager = null;
    this.fixedIndicator = null;
    this.flowLayout = null;
    this.imgCountTv = null;
    this.authIcon = null;
  }

  @Override
  public void onViewChanged(HasViews views)
  {
    this.imageViewPager = ((EndlessViewPager)views.findViewById(R.id.image_viewpager));
    this.fixedIndicator = ((EndlessCircleIndicator)views.findViewById(R.id.fixed_indicator));
    this.flowLayout = ((FlowLayout)views.findViewById(R.id.flow));
    this.imgCountTv = ((TextView)views.findViewById(R.id.lpd_img_count_tv));
    this.authIcon = ((Button)views.findViewById(R.id.auth_icon));
    // initViews runs only after all five fields are assigned; an id absent from the layout leaves
    // its field null.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // rootView was set in onCreateView, so the lookups triggered here can find the views.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  private void registerViewChangedListener(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    @Override
    public Object build()
    {
      return create();
    }

    public HwlpViewPagerFragment create()
    {
      HwlpViewPagerFragment_ fragment = new HwlpViewPagerFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
