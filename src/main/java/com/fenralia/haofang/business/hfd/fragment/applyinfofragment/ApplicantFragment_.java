/*
 * Binds the applicant-detail form's views onto fields inherited from ApplicantFragment and routes
 * clicks on its select and arrow views to that class's handlers. During onCreate the fragment
 * installs its own OnViewChangedNotifier and registers itself with it. onCreateView keeps the root
 * in contentView_, and onViewCreated fires the notifier. onViewChanged then looks up every view
 * through internalFindViewById, attaches listeners and finally calls initViews. onDestroyView
 * clears the root and every bound field, so they stay null until the next view is created, and
 * FragmentBuilder_ creates instances of this subclass carrying an arguments Bundle.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts both as the view source (HasViews) and as the receiver of view-change notifications
 * (OnViewChangedListener), so notifyViewChanged(this) hands the fragment back to its own
 * onViewChanged.
 */
public final class ApplicantFragment_
  extends ApplicantFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Root view returned from onCreateView; internalFindViewById searches only inside it, and it is
   * null before onCreateView and after onDestroyView.
   */
  private View contentView_;
  /**
   * Per-instance notifier, so the listener registered while this fragment is created is called
   * only when this fragment's own view is created.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current before registerListener is what routes the registration into
    // onViewChangedNotifier_; the previously current notifier is kept so it can be restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    // super.onCreate also runs while this notifier is current, so any listener registered during
    // it lands here as well.
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier afterwards stops this fragment's notifier from collecting
    // registrations made later by other components.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups before the view exists or after it was destroyed yield null instead of throwing,
    // which is why onViewChanged checks each clickable view for null.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // A non-null root from the superclass is kept as is; the default layout is inflated only when
    // the superclass supplies none.
    if (contentView_ == null) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      contentView_ = inflater.inflate(R.layout.fragment_hfd_applicant_detail, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root and every bound view lets the destroyed hierarchy be released while the
    // fragment instance lives on; code that touches these fields between onDestroyView and the
    // next onViewChanged sees null.
    contentView_ = null;
    nameInput = null;
    identificationInput = null;
    marriageSelect = null;
    marriageArrowIcon = null;
    wifeNameInput = null;
    wifeIdentificationInput = null;
    companyTypeSelect = null;
    companyTypeArrowIcon = null;
    companyNameInput = null;
    companyAddressInput = null;
    incomeBeforeTaxInput = null;
    taxSelect = null;
    taxArrowIcon = null;
    wifeCompanyTypeSelect = null;
    wifeCompanyTypeArrowIcon = null;
    wifeCompanyNameInput = null;
    wifeCompanyAddressInput = null;
    wifeTaxSelect = null;
    wifeTaxArrowIcon = null;
    phoneInput = null;
    wifePhoneInput = null;
    liveAddressInput = null;
    wifeNameLayout = null;
    wifeIdentificationLayout = null;
    wifeCompanyTypeLayout = null;
    wifeCompanyNameLayout = null;
    wifeCompanyAddressLayout = null;
    wifeTaxSelectLayout = null;
    wifePhoneLayout = null;
    maleWorkMsg = null;
    wifeItemView = null;
  }

  private void registerListener(final Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, when contentView_ is already set, so every lookup in
    // onViewChanged searches the new hierarchy.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup is cast to the field's declared type; an id missing from the layout leaves the
    // field null, and a view of a different type throws ClassCastException here.
    nameInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_name));
    identificationInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_identification));
    marriageSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_marrigage));
    marriageArrowIcon = ((TextView) hasViews.internalFindViewById(R.id.marrigage_arrow_down_icon));
    wifeNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_name));
    wifeIdentificationInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_identification));
    companyTypeSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_company_type));
    companyTypeArrowIcon = ((TextView) hasViews.internalFindViewById(R.id.company_type_arrow_down_icon));
    companyNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_name));
    companyAddressInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_address));
    incomeBeforeTaxInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_income_before_tax));
    taxSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_tax));
    taxArrowIcon = ((TextView) hasViews.internalFindViewById(R.id.applicant_tax_arrow_down_icon));
    wifeCompanyTypeSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_wife_company_type));
    wifeCompanyTypeArrowIcon = ((TextView) hasViews.internalFindViewById(R.id.company_wife_type_arrow_down_icon));
    wifeCompanyNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_name));
    wifeCompanyAddressInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_address));
    wifeTaxSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_wife_tax));
    wifeTaxArrowIcon = ((TextView) hasViews.internalFindViewById(R.id.applicant_wife_tax_arrow_down_icon));
    phoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_phone));
    wifePhoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_phone));
    liveAddressInput = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_live_address));
    wifeNameLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_name));
    wifeIdentificationLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_identification));
    wifeCompanyTypeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_type));
    wifeCompanyNameLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_name));
    wifeCompanyAddressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_address));
    wifeTaxSelectLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_tax_select));
    wifePhoneLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_phone));
    maleWorkMsg = ((TextView) hasViews.internalFindViewById(R.id.tv_applicant_male_work_msg));
    wifeItemView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_wife_item_view));
    // Listeners are attached only to views that were found; the select text and its arrow icon
    // each get their own listener calling a distinct handler.
    if (marriageSelect != null) {
      marriageSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Each click runs the handler between NBSEventTraceEngine.onClickEventEnter and
          // onClickEventExit, passing the clicked view and the listener; exit is reached only if
          // the handler returns normally.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onMarriageSelectClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (marriageArrowIcon != null) {
      marriageArrowIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onMarriageArrowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (companyTypeSelect != null) {
      companyTypeSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onCompanyTypeSelectClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (companyTypeArrowIcon != null) {
      companyTypeArrowIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onCompanyTypeArrowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (taxSelect != null) {
      taxSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onTaxSelectClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (taxArrowIcon != null) {
      taxArrowIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onTaxArrowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // The wife-side company-type and tax views are wired the same way as the applicant's own, each
    // to its own handler.
    if (wifeCompanyTypeSelect != null) {
      wifeCompanyTypeSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onWifeCompanyTypeSelectClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (wifeCompanyTypeArrowIcon != null) {
      wifeCompanyTypeArrowIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onWifeCompanyTypeArrowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (wifeTaxSelect != null) {
      wifeTaxSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onWifeTaxSelectClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (wifeTaxArrowIcon != null) {
      wifeTaxArrowIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ApplicantFragment_.this.onWifeTaxArrowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews runs last, so by then every field is bound and every listener attached.
    initViews();
  }

  /**
   * Builder whose buildFragment returns this subclass, so the view binding above takes place.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder {


    @Override
    public Object build() {
      // Delegates to buildFragment, so both entry points give the same kind of fragment.
      return buildFragment();
    }

    public ApplicantFragment buildFragment() {
      ApplicantFragment_ fragment = new ApplicantFragment_();
      // args is the arguments Bundle held by FragmentBuilder; it is set before the fragment is
      // returned, so it can be read from onCreate on.
      fragment.setArguments(args);
      return fragment;
    }
  }
}
