/*
 * Subclass of ZfTradeRecordFragment that carries out what its annotations declare. onCreate
 * registers the fragment with a private OnViewChangedNotifier, and onCreateView inflates
 * activity_contractmanager when the parent gives no view. onViewCreated fires onViewChanged, which
 * binds the four view fields, routes the two button clicks to selectSignTab and selectContractTab,
 * and then calls initTabs. onDestroyView sets those fields back to null.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZfTradeRecordFragment_
  extends ZfTradeRecordFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Builds this subclass so that binding and initTabs happen; a plain parent instance would leave
   * its view fields unset.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder
  {


    @Override
    public Object build() {
      return buildFragment();
    }

    public ZfTradeRecordFragment buildFragment() {
      ZfTradeRecordFragment_ fragment_ = new ZfTradeRecordFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration must happen while onViewChangedNotifier_ is the current static notifier, so the
    // swap brackets super.onCreate and the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null before onCreateView and after onDestroyView, so any lookup outside that window yields
    // null.
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent wins; otherwise the annotated layout is inflated without
    // attaching it to container.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.activity_contractmanager, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view fields hold widgets only between onViewChanged and this call.
    rootView_ = null;
    signContractButton = null;
    contractButton = null;
    publishedIndicator = null;
    contractViewPager = null;
  }

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    signContractButton = ((Button) hasViews.internalFindViewById(R.id.sign_contract_bt));
    contractButton = ((Button) hasViews.internalFindViewById(R.id.contract_bt));
    // No cast is needed because publishedIndicator is a plain View, which the generic return type
    // matches.
    publishedIndicator = hasViews.internalFindViewById(R.id.published_indicator);
    contractViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.house_contract_viewpager));
    {
      // Each click listener is attached only if its button exists in the layout.
      if (signContractButton != null) {
        signContractButton.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) { NBSEventTraceEngine.onClickEventEnter(view, this); ZfTradeRecordFragment_ .this.selectSignTab(); NBSEventTraceEngine.onClickEventExit(); }

        }
        );
      }
    }
    {
      if (contractButton != null) {
        contractButton.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) { NBSEventTraceEngine.onClickEventEnter(view, this); ZfTradeRecordFragment_ .this.selectContractTab(); NBSEventTraceEngine.onClickEventExit(); }

        }
        );
      }
    }
    // initTabs runs only after all four fields and both click listeners are set, since it uses the
    // pager, the buttons and the indicator directly.
    initTabs();
  }

}
