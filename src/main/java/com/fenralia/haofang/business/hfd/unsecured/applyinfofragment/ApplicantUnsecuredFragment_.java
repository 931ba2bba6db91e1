/*
 * Extends ApplicantUnsecuredFragment to inflate the applicant detail form, bind its inputs,
 * selectors, arrows and row layouts into the parent's fields, and send each selector or arrow
 * click to a parent handler. onCreate registers the fragment with its own OnViewChangedNotifier,
 * and onCreateView inflates and keeps the root view. onViewCreated then fires the notifier, which
 * calls onViewChanged to look up every view under that root, attach the click listeners and
 * finally call setUpViews. onDestroyView drops the root and every bound field, so they are rebuilt
 * the next time a view is created. FragmentBuilder_ creates instances that carry an argument
 * bundle.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class ApplicantUnsecuredFragment_
    extends ApplicantUnsecuredFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout that every internalFindViewById lookup searches under; it is
     * non-null only between onCreateView and onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that holds this fragment as its listener; calling notifyViewChanged on
     * it in onViewCreated is what starts view binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's, so the registration below,
        // and any made while super.onCreate runs, go to onViewChangedNotifier_. The previous
        // notifier is restored afterwards, so registrations outside this call are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null.
        // onViewChanged then stores null in the field and skips that view's listener.
        if (contentView_ == null) {
            return null;
        }
        // findViewById searches the root and its descendants and returns null when no view has the
        // id. The generic return type lets each caller cast at the call site.
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view. The fixed applicant layout is inflated only when
        // that returns null, with attachToRoot false because the fragment manager adds the view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_hfd_applicant_unsecured_detail, container, false);
        }
        // The same view goes back to the framework and is kept for lookups, so onViewCreated later
        // receives this root.
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent teardown runs first, while the fields still hold views. Then the root and
        // every bound reference are cleared, so the old hierarchy can be released while the
        // fragment instance lives on, for example on the back stack. Code that reads these fields
        // after this point sees null until onViewChanged runs again.
        super.onDestroyView();
        contentView_ = null;
        applicantName = null;
        applicantIdentification = null;
        marriageSelect = null;
        marriageArrow = null;
        wifeName = null;
        wifeIdentification = null;
        companyTypeSelect = null;
        companyTypeArrow = null;
        companyName = null;
        companyAddress = null;
        incomeBeforeTax = null;
        taxSelect = null;
        taxArrow = null;
        wifeCompanyTypeSelect = null;
        wifeCompanyTypeArrow = null;
        wifeCompanyName = null;
        wifeCompanyAddress = null;
        applicantPhone = null;
        wifePhone = null;
        liveAddress = null;
        educationSelect = null;
        educationArrow = null;
        workStateSelect = null;
        workStateArrow = null;
        wifeWorkStateSelect = null;
        wifeWorkStateArrow = null;
        accumulationOrSecurityText = null;
        accumulationOrSecurityArrow = null;
        companyAreaCode = null;
        companyTelephone = null;
        wifeCompanyAreaCode = null;
        wifeCompanyTelephone = null;
        wifeIncomeBeforeTax = null;
        payTaxOneMonth = null;
        wifeNameLayout = null;
        wifeIdentificationLayout = null;
        wifeCompanyTypeLayout = null;
        wifeCompanyNameLayout = null;
        wifeCompanyAddressLayout = null;
        wifeTaxSelectLayout = null;
        wifePhoneLayout = null;
        wifeWorkMsg = null;
        wifeWorkStateLayout = null;
        wifeCompanyPhoneLayout = null;
        wifeIncomeLayout = null;
        workStateItemView = null;
        marriageItemView = null;
        wifeWorkStateItemView = null;
        payTaxLayout = null;
    }

    /**
     * The Bundle is not read. The fragment is added to whichever notifier is current, which
     * onCreate has just set to onViewChangedNotifier_.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, when contentView_ already holds the root.
        // Notifying makes the notifier call onViewChanged with this fragment as the HasViews
        // source.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type of the parent field it fills. A view of another type
        // under that id throws ClassCastException, and a missing id leaves the field null.
        applicantName = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_name));
        applicantIdentification = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_identification));
        marriageSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_marrigage));
        marriageArrow = ((TextView) hasViews.internalFindViewById(R.id.marrigage_arrow_down_icon));
        wifeName = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_name));
        wifeIdentification = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_identification));
        companyTypeSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_company_type));
        companyTypeArrow = ((TextView) hasViews.internalFindViewById(R.id.company_type_arrow_down_icon));
        companyName = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_name));
        companyAddress = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_address));
        incomeBeforeTax = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_income_before_tax));
        taxSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_tax));
        taxArrow = ((TextView) hasViews.internalFindViewById(R.id.applicant_tax_arrow_down_icon));
        wifeCompanyTypeSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_wife_company_type));
        wifeCompanyTypeArrow = ((TextView) hasViews.internalFindViewById(R.id.wife_company_type_arrow_down_icon));
        wifeCompanyName = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_name));
        wifeCompanyAddress = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_address));
        applicantPhone = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_phone));
        wifePhone = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_phone));
        liveAddress = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_live_address));
        educationSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_education));
        educationArrow = ((TextView) hasViews.internalFindViewById(R.id.education_arrow_down_icon));
        workStateSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_work_state));
        workStateArrow = ((TextView) hasViews.internalFindViewById(R.id.work_state_arrow_down_icon));
        wifeWorkStateSelect = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_wife_work_state));
        wifeWorkStateArrow = ((TextView) hasViews.internalFindViewById(R.id.wife_work_state_arrow_down_icon));
        accumulationOrSecurityText = ((TextView) hasViews.internalFindViewById(R.id.select_applicant_or_wife_tax));
        accumulationOrSecurityArrow = ((TextView) hasViews.internalFindViewById(R.id.applicant_or_wife_tax_arrow_down_icon));
        companyAreaCode = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_area_id));
        companyTelephone = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_company_telephone));
        wifeCompanyAreaCode = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_area_id));
        wifeCompanyTelephone = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_company_telephone));
        wifeIncomeBeforeTax = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_wife_income_before_tax));
        payTaxOneMonth = ((EditText) hasViews.internalFindViewById(R.id.et_applicant_pay_tax_one_month));
        // Row containers and item groups are bound after the inputs and selectors; none of them
        // gets a click listener below.
        wifeNameLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_name));
        wifeIdentificationLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_identification));
        wifeCompanyTypeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_type));
        wifeCompanyNameLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_name));
        wifeCompanyAddressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_address));
        wifeTaxSelectLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_tax_select));
        wifePhoneLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_phone));
        wifeWorkMsg = ((TextView) hasViews.internalFindViewById(R.id.tv_wife_work_msg));
        wifeWorkStateLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_work_state));
        wifeCompanyPhoneLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_company_phone));
        wifeIncomeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_applicant_wife_income_before_tax));
        workStateItemView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_work_state_item_view));
        marriageItemView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_marrigage_item_view));
        wifeWorkStateItemView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_wife_work_state_item_view));
        payTaxLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_pay_tax));
        // Kept only as a local, not a field, because its one use is the click listener further
        // down, which calls onWifeCompanyTypeArrowClick.
        View viewCompanyArrown = hasViews.internalFindViewById(R.id.company_wife_type_arrow_down_icon);
        // A listener is attached only when its view was found, so a layout without an id does not
        // break binding. Each handler call is wrapped in NBSEventTraceEngine enter and exit calls,
        // so the click is traced around the parent's method.
        if (educationSelect != null) {
            educationSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onEducationSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        // A selector's text and its arrow are separate views with separate handlers. The same
        // pairing repeats for work state, spouse work state, accumulation, marriage, tax, company
        // type and spouse company type.
        if (educationArrow != null) {
            educationArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onEducationArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (workStateSelect != null) {
            workStateSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWorkStateSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (workStateArrow != null) {
            workStateArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWorkStateArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (wifeWorkStateSelect != null) {
            wifeWorkStateSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWifeWorkStateSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (wifeWorkStateArrow != null) {
            wifeWorkStateArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWifeWorkStateArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        // This text view was bound from the select_applicant_or_wife_tax id, so clicks on that
        // selector go to onAccumulationSelectClick.
        if (accumulationOrSecurityText != null) {
            accumulationOrSecurityText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onAccumulationSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (accumulationOrSecurityArrow != null) {
            accumulationOrSecurityArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onAccumulationArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (marriageSelect != null) {
            marriageSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onMarriageSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (marriageArrow != null) {
            marriageArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onMarriageArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (taxSelect != null) {
            taxSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onTaxSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (taxArrow != null) {
            taxArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onTaxArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (companyTypeSelect != null) {
            companyTypeSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onCompanyTypeSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (companyTypeArrow != null) {
            companyTypeArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onCompanyTypeArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        if (wifeCompanyTypeSelect != null) {
            wifeCompanyTypeSelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWifeCompanyTypeSelectClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        // Guarded like the others, since the lookup above returns null when the layout has no such
        // arrow.
        if (viewCompanyArrown != null) {
            viewCompanyArrown.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplicantUnsecuredFragment_.this.onWifeCompanyTypeArrowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }

        // Runs last, after every field is bound and every listener attached, so the parent's setup
        // can use them. If the root was missing, the fields it reads are null at this point.
        setUpViews();
    }

    /**
     * Builder whose inherited args bundle becomes the new fragment's arguments. build and
     * createFragment return the same instance type; build just types it as Object.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return createFragment();
        }

        public ApplicantUnsecuredFragment createFragment() {
            // Instantiates this subclass rather than the parent, so the binding and click wiring
            // above take effect.
            ApplicantUnsecuredFragment_ fragment_ = new ApplicantUnsecuredFragment_();
            // Fragment arguments must be set before the fragment is added, and a fresh instance
            // meets that rule.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
