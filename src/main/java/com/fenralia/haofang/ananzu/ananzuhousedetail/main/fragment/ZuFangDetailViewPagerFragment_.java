/*
 * Supplies the content view for ZuFangDetailViewPagerFragment and binds its child views through
 * the AndroidAnnotations view-changed notifier. onCreate registers this fragment with its own
 * notifier. onCreateView keeps the parent's view or inflates the image pager layout. onViewCreated
 * fires the notifier, which calls onViewChanged to look up the seven child views by id and then
 * run initView. onDestroyView clears those references, and FragmentBuilder_ creates instances with
 * their arguments attached.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.house.EsfEndlessViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZuFangDetailViewPagerFragment_
  extends ZuFangDetailViewPagerFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view returned by onCreateView; it is null before that call and again after onDestroyView.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups made before the view exists, or after it is destroyed, yield null instead of
    // throwing.
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier so that the registration on the next line attaches to it;
    // the previous notifier is put back afterwards so other notifier users are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A non-null view from the parent takes precedence; the layout is inflated only when the
    // parent returns null, with attachToRoot false because the fragment manager adds the view
    // itself.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.zufang_detail_image_viewpager, container, false);
    }
    return this.contentView_;
  }
  
  @Override
  public void onDestroyView()
  {
    // The parent's teardown runs first, while the bound views are still set, and the references
    // are dropped only after it.
    super.onDestroyView();
    this.contentView_ = null;
    this.viewPager = null;
    this.indicator = null;
    this.countText = null;
    this.outText = null;
    this.authButton = null;
    this.sourceLabel = null;
    this.featureFlow = null;
  }
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has set contentView_, so the lookups in onViewChanged resolve
    // against the inflated view.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // An id missing from the layout leaves its field null, while a view of a different type throws
    // ClassCastException at the cast.
    this.viewPager = ((EsfEndlessViewPager)hasViews.internalFindViewById(R.id.image_viewpager));
    this.indicator = ((EndlessCircleIndicator)hasViews.internalFindViewById(R.id.fixed_indicator));
    this.countText = ((TextView)hasViews.internalFindViewById(R.id.lpd_img_count_tv));
    this.outText = ((TextView)hasViews.internalFindViewById(R.id.zfd_img_out));
    this.authButton = ((Button)hasViews.internalFindViewById(R.id.auth_icon));
    this.sourceLabel = ((TextView)hasViews.internalFindViewById(R.id.houseresouce_list_zf_source_label));
    this.featureFlow = ((FlowLayout)hasViews.internalFindViewById(R.id.flow));
    // initView runs only after all seven fields are assigned, so it can use any of them.
    initView();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, ZuFangDetailViewPagerFragment>
  {
    @Override
    public ZuFangDetailViewPagerFragment build()
    {
      // Builds this subclass rather than the parent so that view inflation and binding take place,
      // and passes the builder's accumulated arguments along.
      ZuFangDetailViewPagerFragment_ fragment = new ZuFangDetailViewPagerFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
