/*
 * Extends the house application form fragment with its view lifecycle. It inflates the house
 * layout when the superclass supplies no view, binds seventeen view fields by id once the view
 * exists, and attaches click listeners that open the superclass's pickers. Binding is driven by a
 * per-fragment notifier: onCreate registers this fragment with it, onViewCreated fires it, and
 * onViewChanged does the lookups and ends by calling initDefaults. onDestroyView clears every
 * bound field, so the fields are valid only between onViewCreated and onDestroyView. Two
 * visibility updates are redirected to the UI thread.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyHouseFromFragment_ extends ApplyHouseFromFragment implements HasViews, OnViewChangedListener
{
  /**
   * Root returned by onCreateView and read by every lookup, so it is null before the view is made
   * and after onDestroyView.
   */
  private View rootView;
  /**
   * Holds the listener registered during onCreate; only onViewCreated fires it.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier as the current one so the registration below lands in it,
    // then restores the previous notifier so an enclosing component's notifier is not left
    // replaced. Registering before the swap would put the listener in whatever notifier was
    // current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null rather than failing when no view exists, which is why every binding in
    // onViewChanged is null-checked.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view supplied by the superclass wins; the layout is inflated only when it returns null.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      this.rootView = inflater.inflate(R.layout.fragment_apply_house, container, false);

    }

    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // instance lives on; a later onViewCreated binds them again.
    super.onDestroyView();
    this.rootView = null;
    this.hukouText = null;
    this.maritalText = null;
    this.spouseHukouText = null;
    this.existingHouseText = null;
    this.unsettledLoanHouseText = null;
    this.areaText = null;
    this.buildYearText = null;
    this.loanTypeText = null;
    this.ageText = null;
    this.spouseHukouWrap = null;
    this.fundWrap = null;
    this.housePriceEdit = null;
    this.floorSpaceEdit = null;
    this.businessLoanEdit = null;
    this.fundLoanEdit = null;
    this.unsettledLoanLocationWrap = null;
    this.unsettledLoanLocationText = null;
  }

  /**
   * The bundle is not used; registration goes to whichever notifier onCreate has installed.
   */
  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged with this fragment as the view source, after the superclass has
    // handled the new view.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null when the layout has no view with that id, and each cast assumes the
    // found view has the listed type.
    this.hukouText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_hj));
    this.maritalText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_hy));
    this.spouseHukouText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_po));
    this.existingHouseText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_zf));
    this.unsettledLoanHouseText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_loan_ing));
    this.areaText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_area));
    this.buildYearText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_year));
    this.loanTypeText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_loan));
    this.ageText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_age));
    this.spouseHukouWrap = ((RelativeLayout)hasViews.internalFindViewById(R.id.id_wrap_po));
    this.fundWrap = ((RelativeLayout)hasViews.internalFindViewById(R.id.id_wrap_gjj));
    this.housePriceEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_house_price));
    this.floorSpaceEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_floor_space));
    this.businessLoanEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_loan_business));
    this.fundLoanEdit = ((EditText)hasViews.internalFindViewById(R.id.id_mortgage_loan_gjj));
    this.unsettledLoanLocationWrap = ((RelativeLayout)hasViews.internalFindViewById(R.id.id_rel_loan__place_ing));
    this.unsettledLoanLocationText = ((TextView)hasViews.internalFindViewById(R.id.id_click_text_loan__place_ing));
    // Listeners are attached only to views that were found, and each handler brackets its picker
    // call with enter and exit calls on the trace engine so the click is recorded around the
    // handler.
    if (this.hukouText != null) {
      this.hukouText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showHukouDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.maritalText != null) {
      this.maritalText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showMaritalDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.spouseHukouText != null) {
      this.spouseHukouText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showSpouseHukouDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.existingHouseText != null) {
      this.existingHouseText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showExistingHouseDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.unsettledLoanHouseText != null) {
      this.unsettledLoanHouseText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showUnsettledLoanHouseDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.unsettledLoanLocationText != null) {
      this.unsettledLoanLocationText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showUnsettledLoanLocationDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.areaText != null) {
      this.areaText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showAreaDialog();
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
          ApplyHouseFromFragment_.this.showBuildYearDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.loanTypeText != null) {
      this.loanTypeText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplyHouseFromFragment_.this.showLoanTypeDialog();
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
          ApplyHouseFromFragment_.this.showAgeDialog();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    // Runs only after all fields and listeners are set, so it can rely on the bound views.
    initDefaults();
  }

  // Runs the superclass implementation on the UI thread
  @Override
  void updateSpouseHukouVisibility()
  {
    // The task has an empty id and zero delay; the superclass method itself does the visibility
    // work once the executor runs it on the UI thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        ApplyHouseFromFragment_.super.updateSpouseHukouVisibility();
      }
    }
    , 0L);
  }

  @Override
  void updateUnsettledLoanLocationVisibility() {
    // Same UI-thread redirection as updateSpouseHukouVisibility, applied to the unsettled-loan
    // location visibility update.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        ApplyHouseFromFragment_.super.updateUnsettledLoanLocationVisibility();
      }
    }
    , 0L);
  }

  /**
   * Builds fragments as the subclass so the lifecycle hooks above are in place.
   */
  public static class FragmentBuilder_ extends FragmentBuilder
  {
    @Override
    public Object build()
    {
      return buildFragment();
    }

    public ApplyHouseFromFragment buildFragment() {
      ApplyHouseFromFragment_ fragment_ = new ApplyHouseFromFragment_();
      // Hands the builder's collected arguments to the fragment as its argument bundle.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
