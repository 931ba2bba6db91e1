/*
 * Extends the shop application fragment with its view lifecycle: it inflates the shop layout when
 * the superclass gives no view, binds six view fields by id, and routes clicks on four of them to
 * the pickers. Binding runs through a notifier that onCreate registers with and onViewCreated
 * fires. onViewChanged ends by calling initMortgageBean, so the bean is rebuilt with defaults each
 * time the view is made. onDestroyView clears the bound fields but leaves the bean.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyStoreFromFragment_ extends ApplyStoreFromFragment implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes the registration below go to this fragment's own notifier; the previous one
    // is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null before onCreateView and after onDestroyView, so lookups then find nothing.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      // Used only when the superclass returns no view; attachToRoot is false because the fragment
      // manager adds the view itself.
      this.rootView = inflater.inflate(R.layout.fragment_apply_store, container, false);

    }

    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // The bean is not cleared here, so getMortgageBean keeps returning the old bean until the view
    // is made again.
    super.onDestroyView();
    this.rootView = null;
    this.areaText = null;
    this.priceEdit = null;
    this.buildYearText = null;
    this.loanAmountEdit = null;
    this.loanYearText = null;
    this.ageText = null;
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The two edit fields get no listener; their text is read only in validateInput.
    this.areaText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_store_area));
    this.priceEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_store_price));
    this.buildYearText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_store_year));
    this.loanAmountEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_loan_store_money));
    this.loanYearText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_loan_year));
    this.ageText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_store_age));
    // Each picker is wired only if its view was found, and the trace engine calls bracket each
    // handler.
    if (this.areaText != null) {
      this.areaText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyStoreFromFragment_.this.showShopPicker();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.buildYearText != null) {
      this.buildYearText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyStoreFromFragment_.this.showBuildYearPicker();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.loanYearText != null) {
      this.loanYearText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyStoreFromFragment_.this.showLoanYearPicker();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.ageText != null) {
      this.ageText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyStoreFromFragment_.this.showAgePicker();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    // Runs after binding and replaces any earlier bean, with the selections in it, by a new
    // default bean; shops and shopNames are kept.
    initMortgageBean();
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    @Override
    public Object build()
    {
      return buildFragment();
    }

    public ApplyStoreFromFragment buildFragment() {
      // The subclass is built so that the hooks above run, with the builder's arguments set on it.
      ApplyStoreFromFragment_ fragment_ = new ApplyStoreFromFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
