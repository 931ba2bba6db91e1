/*
 * Supplies the view binding and click wiring for the accumulation-fund loan calculator screen
 * defined in AccumulationFundLoanFragment. During onCreate it registers itself with its own
 * OnViewChangedNotifier. onCreateView keeps the root view, and onViewCreated then fires that
 * notifier, which calls onViewChanged. That method looks up each widget through
 * internalFindViewById, attaches click handlers that call the parent's methods, and finally calls
 * initViews. onDestroyView clears every bound reference, so the fields are only usable between
 * onViewChanged and onDestroyView.
 */
package com.fenralia.haofang.business.calculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.calculator.CalculatorProgressSeekBar;
import com.fenralia.haofang.business.calculator.InputStateScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccumulationFundLoanFragment_ extends AccumulationFundLoanFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root of the inflated layout; internalFindViewById searches only here, so it is null before
   * onCreateView and after onDestroyView.
   */
  private View rootView;

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps the static current notifier, so the registration below and any made
    // inside super.onCreate attach to this fragment's own notifier. Restoring the previous one
    // afterwards leaves any outer component's registrations untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when no view exists yet, which is why onViewChanged null-checks each view
    // before adding a listener.
    return (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the parent takes priority; the fragment_accumulationfund layout is
    // inflated only as a fallback. attachToRoot is false because the fragment framework adds the
    // returned view to the container itself.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_accumulationfund, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references lets the old view hierarchy be released while the fragment
    // instance lives on, for example on the back stack. Any code touching the fields after this
    // point sees null until the next onViewChanged.
    rootView = null;
    totalPriceEdit = null;
    downPaymentText = null;
    loanAmountText = null;
    rateValueText = null;
    loanAmountEdit = null;
    yearsText = null;
    yearsSeekBar = null;
    startCalculationButton = null;
    firstPayNameText = null;
    rootScrollView = null;
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated and after rootView was set in onCreateView, so every lookup
    // in onViewChanged can resolve.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    totalPriceEdit = (EditText) hasViews.internalFindViewById(R.id.fg_totalprice_et);
    downPaymentText = (TextView) hasViews.internalFindViewById(R.id.fg_fitstprice_tv);
    loanAmountText = (TextView) hasViews.internalFindViewById(R.id.fg_accumulationfund_lioan_tv);
    rateValueText = (TextView) hasViews.internalFindViewById(R.id.fg_commercial_accumulationfund_rate_value);
    loanAmountEdit = (EditText) hasViews.internalFindViewById(R.id.fg_accumulationfund_value);
    yearsText = (TextView) hasViews.internalFindViewById(R.id.fg_accumulationfund_years_value);
    yearsSeekBar = (CalculatorProgressSeekBar) hasViews.internalFindViewById(R.id.accumulation_progress_seekbar);
    startCalculationButton = (TextView) hasViews.internalFindViewById(R.id.tv_start_calculation);
    firstPayNameText = (TextView) hasViews.internalFindViewById(R.id.fg_comerlionan_fitstprice_name_tv);
    rootScrollView = (InputStateScrollView) hasViews.internalFindViewById(R.id.ll_root);
    // The two banner views are kept only as locals because they are needed just to attach
    // listeners.
    View imageView_hfb = hasViews.internalFindViewById(R.id.iv_banner_hfb);
    View imageView_hfd = hasViews.internalFindViewById(R.id.iv_banner_hfd);
    if (downPaymentText != null) {
      downPaymentText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Each handler is wrapped in NBSEventTraceEngine enter and exit calls around the
          // parent's handler, so the click is recorded as one traced event.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccumulationFundLoanFragment_.this.onDownPaymentClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (rateValueText != null) {
      rateValueText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccumulationFundLoanFragment_.this.onRateClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (startCalculationButton != null) {
      startCalculationButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccumulationFundLoanFragment_.this.onCalculateClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (imageView_hfb != null) {
      imageView_hfb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccumulationFundLoanFragment_.this.onPreviousClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (imageView_hfd != null) {
      imageView_hfd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccumulationFundLoanFragment_.this.onNextClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called last so initViews can rely on every field above being bound and every listener
    // attached.
    initViews();
  }

  public static class FragmentBuilder_ extends FragmentBuilder {

    @Override
    public Object build() {
      return createFragment();
    }

    /**
     * The subclass is returned, because only it performs the view binding. The builder's args
     * bundle becomes the fragment arguments.
     */
    public AccumulationFundLoanFragment createFragment() {
      AccumulationFundLoanFragment_ fragment_ = new AccumulationFundLoanFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
