/*
 * Supplies the view binding and click wiring for the combined commercial plus fund loan calculator
 * screen defined in CombinationFragment. In onCreate it registers itself with a private
 * OnViewChangedNotifier and swaps that notifier in around super.onCreate. onCreateView keeps the
 * root view, and onViewCreated fires the notifier, which calls onViewChanged. That method finds
 * each widget by id in rootView and attaches click handlers that call the parent's popup and
 * calculation methods. It then fills several fields that alias one shared widget and calls
 * initViews. onDestroyView nulls every bound field, so they are valid only between onViewChanged
 * and onDestroyView.
 */
package com.fenralia.haofang.business.calculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.business.calculator.CalculatorProgressSeekBar;
import com.fenralia.haofang.business.calculator.InputStateScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CombinationFragment_ extends CombinationFragment
    implements HasViews, OnViewChangedListener {

  private View rootView;

  /**
   * Private to this instance, so notifyViewChanged reaches only listeners registered while this
   * fragment's onCreate was running.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this notifier the static current one for the length of onCreate, then puts the earlier
    // one back so other components keep their own registrations.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Yields null before onCreateView or after onDestroyView. onViewChanged therefore skips a
    // listener for any view that is not found.
    return (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Used only when the parent's onCreateView returned null. attachToRoot is false because the
      // fragment framework adds the returned view to the container.
      rootView = inflater.inflate(com.fenralia.haofang.R.layout.fragment_combinationioan, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Every view reference, including the aliased fund and commercial fields, is cleared so a
    // destroyed hierarchy is not kept alive while the fragment instance remains.
    rootView = null;
    totalPriceInput = null;
    firstPayText = null;
    loanAmountText = null;
    commercialLoanInput = null;
    commercialRateText = null;
    commercialYearsText = null;
    commercialYearsSeekBar = null;
    fundAmountText = null;
    fundLoanInput = null;
    fundLoanText = null;
    fundRateText = null;
    fundYearsText = null;
    fundYearsSeekBar = null;
    commercialLoanText = null;
    startCalcButton = null;
    commercialFirstPayNameText = null;
    rootScrollView = null;
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after rootView is set and super.onViewCreated has run, so lookups in onViewChanged
    // search the finished hierarchy.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    totalPriceInput = (EditText) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_totalprice_et);
    firstPayText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_fitstprice_tv);
    loanAmountText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_comb_lioan_tv);
    commercialLoanInput = (EditText) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_commercial_loan_value);
    commercialRateText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_commercial_newest_rate_value);
    commercialYearsText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_commercial_years_value);
    commercialYearsSeekBar = (CalculatorProgressSeekBar) hasViews.internalFindViewById(com.fenralia.haofang.R.id.act_commercialioan_progressseekbar);
    // Only this one lookup fills the fund-amount field; fundLoanInput and fundLoanText are later
    // copied from it instead of being looked up separately.
    fundAmountText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_accumulationfund_value);
    fundRateText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_commercial_accumulationfund_rate_value);
    fundYearsText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_accumulationfund_years_value);
    fundYearsSeekBar = (CalculatorProgressSeekBar) hasViews.internalFindViewById(com.fenralia.haofang.R.id.accumulation_progress_seekbar);
    startCalcButton = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.tv_start_calculation);
    commercialFirstPayNameText = (TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.fg_comerlionan_fitstprice_name_tv);
    // Here the scroll container uses the sv_root id, while the accumulation-fund screen uses
    // ll_root.
    rootScrollView = (InputStateScrollView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.sv_root);
    View imageView_hfb = hasViews.internalFindViewById(com.fenralia.haofang.R.id.iv_banner_hfb);
    View imageView_hfd = hasViews.internalFindViewById(com.fenralia.haofang.R.id.iv_banner_hfd);
    if (firstPayText != null) {
      firstPayText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          // The enter and exit calls bracket the parent's handler, so each click is traced as one
          // event even when the handler opens a popup.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CombinationFragment_.this.showPriceOptions();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (commercialRateText != null) {
      commercialRateText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CombinationFragment_.this.showCommercialRatePopup();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (fundRateText != null) {
      fundRateText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CombinationFragment_.this.showFundRatePopup();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (startCalcButton != null) {
      startCalcButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CombinationFragment_.this.onStartCalculation();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (imageView_hfb != null) {
      imageView_hfb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          NBSEventTraceEngine.onClickEventEnter(view, this);
          // The two banner images route to the commercial and fund help handlers, unlike the
          // accumulation-fund screen, which sends them to previous and next.
          CombinationFragment_.this.onCommercialHelpClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (imageView_hfd != null) {
      imageView_hfd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) { 
          NBSEventTraceEngine.onClickEventEnter(view, this);
          CombinationFragment_.this.onFundHelpClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // fundLoanInput, fundLoanText and fundAmountText all point to the one widget, and
    // commercialLoanText points to commercialLoanInput. A change through one name is seen through
    // the others. The EditText cast succeeds only when that widget is an EditText; a null view
    // casts to null without error.
    fundLoanInput = (EditText) fundAmountText;
    fundLoanText = fundAmountText;
    commercialLoanText = commercialLoanInput;
    // Runs after the aliases are set, so initViews sees every field filled, or null where the
    // layout lacks that view.
    initViews();
  }

  public static class FragmentBuilder_ extends FragmentBuilder {

    @Override
    public Object build() {
      return createFragment();
    }

    public CombinationFragment createFragment() {
      // Builds the subclass so the lifecycle overrides above take effect, and hands it the
      // builder's args bundle as its arguments.
      CombinationFragment_ fragment_ = new CombinationFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
