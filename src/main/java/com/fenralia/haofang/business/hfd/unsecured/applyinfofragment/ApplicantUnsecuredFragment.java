/*
 * Runs one applicant-details form. It binds the input views, fills them from the request bean that
 * the hosting FillInMainActivity supplies, and writes what the user enters back into that bean.
 * Each dropdown opens a CustomDialog list whose callback stores a numeric code in the bean at once
 * and shows or hides the sections that depend on it: the salaried company fields, the spouse
 * fields and the tax-payment fields. Free-text fields reach the bean only through checkData or
 * saveData. checkData validates in a fixed order and stops at the first incomplete or invalid
 * field, while saveData copies any non-blank text without validating it.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.BaseHfdFragment;
import com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity;
import com.fenralia.haofang.business.hfd.utils.HfdInputCheckUtil;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.CustomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfd_applicant_unsecured_detail)
public class ApplicantUnsecuredFragment extends BaseHfdFragment {

    /**
     * Most views map to a bean property with a different name: applicantName goes to wifeName,
     * liveAddress to companyAddress, companyName to livingAddress, and so on. fillForm, checkData
     * and saveData each repeat these mappings, so all three must change together.
     */
    @ViewById(R.id.et_applicant_name)
    EditText applicantName;
    @ViewById(R.id.et_applicant_identification)
    EditText applicantIdentification;
    /**
     * The text of this label is only checked against 请选择. Whether spouse fields are validated
     * depends on the bean's taxType code instead.
     */
    @ViewById(R.id.select_applicant_marrigage)
    TextView marriageSelect;
    @ViewById(R.id.marrigage_arrow_down_icon)
    TextView marriageArrow;
    @ViewById(R.id.et_applicant_wife_name)
    EditText wifeName;
    @ViewById(R.id.et_applicant_wife_identification)
    EditText wifeIdentification;
    @ViewById(R.id.select_applicant_company_type)
    TextView companyTypeSelect;
    @ViewById(R.id.company_type_arrow_down_icon)
    TextView companyTypeArrow;
    @ViewById(R.id.et_applicant_company_name)
    EditText companyName;
    @ViewById(R.id.et_applicant_company_address)
    EditText companyAddress;
    @ViewById(R.id.et_applicant_income_before_tax)
    EditText incomeBeforeTax;
    @ViewById(R.id.select_applicant_tax)
    TextView taxSelect;
    @ViewById(R.id.applicant_tax_arrow_down_icon)
    TextView taxArrow;
    @ViewById(R.id.select_applicant_wife_company_type)
    TextView wifeCompanyTypeSelect;
    @ViewById(R.id.wife_company_type_arrow_down_icon)
    TextView wifeCompanyTypeArrow;
    @ViewById(R.id.et_applicant_wife_company_name)
    EditText wifeCompanyName;
    @ViewById(R.id.et_applicant_wife_company_address)
    EditText wifeCompanyAddress;
    /**
     * onResume overwrites this field with the logged-in user's mobile number each time it runs.
     * For that reason fillForm never sets it, and anything typed here is replaced on the next
     * resume.
     */
    @ViewById(R.id.et_applicant_phone)
    EditText applicantPhone;
    @ViewById(R.id.et_applicant_wife_phone)
    EditText wifePhone;
    @ViewById(R.id.et_applicant_live_address)
    EditText liveAddress;
    @ViewById(R.id.select_applicant_education)
    TextView educationSelect;
    @ViewById(R.id.education_arrow_down_icon)
    TextView educationArrow;
    @ViewById(R.id.select_applicant_work_state)
    TextView workStateSelect;
    @ViewById(R.id.work_state_arrow_down_icon)
    TextView workStateArrow;
    @ViewById(R.id.select_applicant_wife_work_state)
    TextView wifeWorkStateSelect;
    @ViewById(R.id.wife_work_state_arrow_down_icon)
    TextView wifeWorkStateArrow;
    @ViewById(R.id.et_applicant_company_area_id)
    EditText companyAreaCode;
    @ViewById(R.id.et_applicant_company_telephone)
    EditText companyTelephone;
    @ViewById(R.id.et_applicant_wife_company_area_id)
    EditText wifeCompanyAreaCode;
    @ViewById(R.id.et_applicant_wife_company_telephone)
    EditText wifeCompanyTelephone;
    @ViewById(R.id.et_applicant_wife_income_before_tax)
    EditText wifeIncomeBeforeTax;
    @ViewById(R.id.et_applicant_pay_tax_one_month)
    EditText payTaxOneMonth;
    /**
     * Shows the 公积金/社保 choice. Its code is kept in the bean's payTaxType, where 3 hides
     * payTaxLayout and lets checkData skip the monthly amount.
     */
    @ViewById(R.id.select_applicant_wife_tax)
    TextView accumulationOrSecurityText;
    @ViewById(R.id.applicant_wife_tax_arrow_down_icon)
    TextView accumulationOrSecurityArrow;
    @ViewById(R.id.layout_applicant_wife_name)
    RelativeLayout wifeNameLayout;
    @ViewById(R.id.layout_applicant_wife_identification)
    RelativeLayout wifeIdentificationLayout;
    @ViewById(R.id.layout_applicant_wife_company_type)
    RelativeLayout wifeCompanyTypeLayout;
    @ViewById(R.id.layout_applicant_wife_company_name)
    RelativeLayout wifeCompanyNameLayout;
    @ViewById(R.id.layout_applicant_wife_company_address)
    RelativeLayout wifeCompanyAddressLayout;
    @ViewById(R.id.layout_applicant_wife_tax_select)
    RelativeLayout wifeTaxSelectLayout;
    @ViewById(R.id.layout_applicant_wife_phone)
    RelativeLayout wifePhoneLayout;
    @ViewById(R.id.tv_wife_work_msg)
    TextView wifeWorkMsg;
    @ViewById(R.id.layout_applicant_wife_work_state)
    RelativeLayout wifeWorkStateLayout;
    @ViewById(R.id.layout_applicant_wife_company_phone)
    RelativeLayout wifeCompanyPhoneLayout;
    @ViewById(R.id.layout_applicant_wife_income_before_tax)
    RelativeLayout wifeIncomeLayout;
    /**
     * Holds the salaried-only company fields. The int toggle shows it for work-state code 0 or 1,
     * and the string toggle shows it only for the label 受薪.
     */
    @ViewById(R.id.ll_work_state_item_view)
    LinearLayout workStateItemView;
    /**
     * Holds the spouse fields. It is visible for marriage code 0 or 1 and hidden for any higher
     * code.
     */
    @ViewById(R.id.ll_marrigage_item_view)
    LinearLayout marriageItemView;
    /**
     * Holds the spouse's salaried-only company fields and follows the same visibility rules as
     * workStateItemView.
     */
    @ViewById(R.id.ll_wife_work_state_item_view)
    LinearLayout wifeWorkStateItemView;
    /**
     * Holds the monthly amount and the yes/no tax choice. It is hidden only when the payment code
     * is 3.
     */
    @ViewById(R.id.layout_pay_tax)
    LinearLayout payTaxLayout;

    /**
     * Set in setUpViews from the host activity. Every dialog callback, checkData and saveData
     * write into it, so none of them may run before setUpViews.
     */
    private UnSecureRequestBean unSecureRequest;

    /**
     * Arrow icons are set first. The bean is then fetched through a cast that requires the host to
     * be FillInMainActivity. The form is filled only when the host's isFirstApply flag is false,
     * so a first application starts from the layout's defaults.
     */
    @AfterViews
    void setUpViews() {
        setArrowIcons();
        unSecureRequest = ((FillInMainActivity) getActivity()).getRequestBean();
        if (!((FillInMainActivity) getActivity()).isFirstApply) {
            fillForm(unSecureRequest);
        }
    }

    /**
     * Runs after setUpViews on first display and again on every return to the fragment. An empty
     * or null mobile number from the App user info clears the phone field to an empty string
     * rather than keeping earlier text.
     */
    @Override
    public void onResume() {
        super.onResume();
        String hfMobile = ((App)getActivity().getApplication()).getUserInfo().getsMobile();
        applicantPhone.setText(TextUtils.isEmpty(hfMobile)? "" : hfMobile);
    }

    /**
     * Turns the bean's numeric codes back into labels, colours and section visibility, the reverse
     * of the dialog callbacks and checkData. A null bean leaves the form untouched. Code 0 shows
     * 请选择 in dark grey. Codes outside a chain also show 请选择 but keep the default colour; for
     * example, education code 6 shows 请选择 in the normal text colour.
     */
    public void fillForm(UnSecureRequestBean u){
        if(u != null) {
            applicantName.setText(u.getWifeName());// 申请人姓名
            applicantIdentification.setText(u.getWifeIdentification());// 申请人身份证号
            liveAddress.setText(u.getCompanyAddress());// 现居地
            // Education is read from wifeWorkState. For example, 2 shows 本科 in the default colour,
            // which matches showEducationDialog storing list position 1 as 2.
            int education = u.getWifeWorkState();
            educationSelect.setText(education == 1? "大专" : (education == 2? "本科" : (education == 3? "硕士" : (education == 4? "博士" : (education == 5? "其他" : "请选择")))));
            educationSelect.setTextColor(getResources().getColor(education == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // 工作状态
            int workState = u.getWifeTaxType();
            workStateSelect.setText(workState == 1? "受薪" : (workState == 2? "自雇" : (workState == 3? "退休" : (workState == 4? "其他" : "请选择"))));
            workStateSelect.setTextColor(getResources().getColor(workState == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // The int overload shows the company section for 0 as well as 1, so an unset work
            // state leaves the salaried fields visible but empty. The values below are filled only
            // when the code is exactly 1.
            toggleWorkStateItems(workState);
            if(u.getWifeTaxType() == 1) {
                int companyType = u.getTaxBase();
                // Code 9 is 其它, matching the dialogs that store list position 4 as 9. Codes 5 to 8
                // fall through to 请选择.
                companyTypeSelect.setText(companyType == 1? "上市公司(国内主板)" : (companyType == 2? "公务员" : (companyType == 3? "事业单位" : (companyType == 4? "全球五百强企业" : (companyType == 9? "其它": "请选择")))));
                companyTypeSelect.setTextColor(getResources().getColor(companyType == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                companyName.setText(u.getLivingAddress());// 单位名称
                //  单位电话
                try {
                    if(u.getWifePhone() != null){
                        String telephones[] = u.getWifePhone().split("-");
                        companyAreaCode.setText(telephones[0]);
                        companyTelephone.setText(telephones[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                companyAddress.setText(u.getCompanyAreaCode());// 单位地址
                // An income of 0 counts as absent and leaves the field blank. checkData stores 1
                // here for non-salaried states, but this line runs only when the work-state code
                // is 1.
                if(u.getWifeWorkStateType() != 0) incomeBeforeTax.setText(u.getWifeWorkStateType() + "");
            }
            // 婚姻状况
            int marrigage = u.getTaxType();
            marriageSelect.setText(marrigage == 1? "已婚" : (marrigage == 2? "未婚" : (marrigage == 3? "丧偶" : (marrigage == 4? "离异" : "请选择"))));
            marriageSelect.setTextColor(getResources().getColor(marrigage == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // Code 0 or 1 shows the spouse section, but the spouse values below are filled only
            // for code 1, which the chain above labels 已婚.
            toggleMarriageItems(u.getTaxType());
            if(u.getTaxType() == 1) {
                wifeName.setText(u.getWifeCompanyName());// 配偶姓名
                wifeIdentification.setText(u.getWifeCompanyAddress());// 配偶身份证
                wifePhone.setText(u.getApplicantPhone());// 配偶手机号
                // 配偶工作状态 1受薪 2自雇 3退休 4其他
                int wifeWorkState = u.getTaxSelect();
                wifeWorkStateSelect.setText(wifeWorkState == 1? "受薪" : (wifeWorkState == 2? "自雇" : (wifeWorkState == 3? "退休" : (wifeWorkState == 4? "其他" : "请选择"))));
                toggleWifeWorkStateItems(wifeWorkState);
                wifeWorkStateSelect.setTextColor(getResources().getColor(wifeWorkState == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                if(u.getTaxSelect() == 1) {
                    int wifeCompanyType = u.getWifeTaxSelect();
                    wifeCompanyTypeSelect.setText(wifeCompanyType == 1? "上市公司(国内主板)" : (wifeCompanyType == 2? "公务员" : (wifeCompanyType == 3? "事业单位" : (wifeCompanyType == 4? "全球五百强企业" : (wifeCompanyType == 9? "其它": "请选择")))));
                    wifeCompanyTypeSelect.setTextColor(getResources().getColor(wifeCompanyType == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                    wifeCompanyName.setText(u.getCompanyTelephone());// 配偶单位名称
                    // 配偶单位电话
                    try {
                        // Same split as the applicant's company phone. A value with no dash sets
                        // only the area code, and the exception is logged.
                        if(u.getWifeCompanyAreaCode() != null){
                            String telephones[] = u.getWifeCompanyAreaCode().split("-");
                            wifeCompanyAreaCode.setText(telephones[0]);
                            wifeCompanyTelephone.setText(telephones[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    wifeCompanyAddress.setText(u.getWifeCompanyTelephone());// 配偶单位地址
                    // A spouse income of 0 leaves the field blank, as with the applicant's income.
                    if(u.getWifeIncomeType() != 0) wifeIncomeBeforeTax.setText(u.getWifeIncomeType() + "");
                }
            }
            // 是否缴纳公积金，社保
            int accumulationOrSecurity = u.getPayTaxType();
            accumulationOrSecurityText.setText(accumulationOrSecurity == 1? "公积金" : (accumulationOrSecurity == 2? "社保" : "未缴纳"));
            accumulationOrSecurityText.setTextColor(getResources().getColor(accumulationOrSecurity == 0? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // Only 3 hides the amount section, so an unset 0 still shows it and the block below
            // fills it.
            toggleTaxPayItems(accumulationOrSecurity);
            if(accumulationOrSecurity != 3) {
                // marriageType carries the monthly amount and educationType the yes/no answer: 0
                // shows 否 and any other value shows 是. The colour test is >= 0, so 0 and any
                // positive value both use the default colour.
                if(u.getMarriageType() != 0) payTaxOneMonth.setText(u.getMarriageType() + "");
                taxSelect.setText(u.getEducationType() == 0? "否" : "是");
                taxSelect.setTextColor(getResources().getColor(u.getEducationType() >= 0? R.color.hfd_approval_default_text_color : R.color.dark_grey));
            }
        }
    }

    /**
     * Gives each of the eight dropdown arrows the same down-arrow glyph. Each arrow has a click
     * handler that opens the same dialog as its label.
     */
    private void setArrowIcons() {
        setArrowIcon(marriageArrow);
        setArrowIcon(companyTypeArrow);
        setArrowIcon(taxArrow);
        setArrowIcon(wifeCompanyTypeArrow);
        setArrowIcon(educationArrow);
        setArrowIcon(workStateArrow);
        setArrowIcon(wifeWorkStateArrow);
        setArrowIcon(accumulationOrSecurityArrow);
    }

    private void setArrowIcon(TextView textView) {
        IconfontUtil.setIcon(getActivity(), textView, "#999999", 22,
                new Icon[]{HaofangIcon.ICON_ARROW_DOWN});
    }

    /**
     * The education label and its arrow both call showEducationDialog.
     */
    @Click(R.id.select_applicant_education)
    void onEducationSelectClick() {
        showEducationDialog();
    }

    @Click(R.id.education_arrow_down_icon)
    void onEducationArrowClick() {
        showEducationDialog();
    }

    /**
     * Lists R.array.applicant_education and stores the picked index plus one in wifeWorkState, so
     * position 0 becomes code 1. The colour test reads educationSelect's text, so it relies on the
     * dialog having written the chosen item into its result view before calling back.
     */
    private void showEducationDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.applicant_education);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_education))
                .setItems(items).setResultView(educationSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
              unSecureRequest.setWifeWorkState(position+1);
              educationSelect.setTextColor(getResources().getColor(educationSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();
    }

    /**
     * The work-state label and its arrow both open showWorkStateDialog.
     */
    @Click(R.id.select_applicant_work_state)
    void onWorkStateSelectClick() {
        showWorkStateDialog();
    }

    @Click(R.id.work_state_arrow_down_icon)
    void onWorkStateArrowClick() {
        showWorkStateDialog();
    }

    /**
     * Stores position plus one as wifeTaxType. It then toggles the company section from the label
     * text, not the code, so only 受薪 shows it. Company text typed before switching away stays in
     * the hidden views and is still copied by saveData.
     */
    private void showWorkStateDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.applicant_work_state);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_work_state))
                .setItems(items).setResultView(workStateSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
              unSecureRequest.setWifeTaxType(position+1);
              workStateSelect.setTextColor(getResources().getColor(workStateSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                toggleWorkStateItems(workStateSelect.getText().toString().toString().trim());
            }
        }).create().show();
    }

    /**
     * The spouse work-state label and its arrow both open showWifeWorkStateDialog.
     */
    @Click(R.id.select_applicant_wife_work_state)
    void onWifeWorkStateSelectClick() {
        showWifeWorkStateDialog();
    }

    @Click(R.id.wife_work_state_arrow_down_icon)
    void onWifeWorkStateArrowClick() {
        showWifeWorkStateDialog();
    }

    /**
     * Reuses the applicant's work-state array and stores position plus one as taxSelect, the same
     * property fillForm reads for the spouse work state. The spouse company section shows only
     * when the label reads 受薪.
     */
    private void showWifeWorkStateDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.applicant_work_state);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_work_state))
                .setItems(items).setResultView(wifeWorkStateSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
              unSecureRequest.setTaxSelect(position+1);
              wifeWorkStateSelect.setTextColor(getResources().getColor(wifeWorkStateSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                toggleWifeWorkStateItems(wifeWorkStateSelect.getText().toString().toString().trim());
            }
        }).create().show();
    }

    /**
     * The tax-payment label and its arrow both open showAccumulationDialog.
     */
    @Click(R.id.select_applicant_wife_tax)
    void onAccumulationSelectClick() {
        showAccumulationDialog();
    }

    @Click(R.id.applicant_wife_tax_arrow_down_icon)
    void onAccumulationArrowClick() {
        showAccumulationDialog();
    }

    /**
     * Both the toggle and the stored code come from position plus one. Position 2 gives 3, which
     * hides payTaxLayout and makes checkData force the amount and the yes/no answer.
     */
    private void showAccumulationDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.accumulation_or_Security);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_accumulation_and_security))
                .setItems(items).setResultView(accumulationOrSecurityText).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
              toggleTaxPayItems(position + 1);//1 公积金，2 社保，3 未缴纳
              unSecureRequest.setPayTaxType(position + 1);
              accumulationOrSecurityText.setTextColor(getResources().getColor(accumulationOrSecurityText.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();
    }

    /**
     * The marriage label and its arrow both open showMarriageDialog.
     */
    @Click(R.id.select_applicant_marrigage)
    void onMarriageSelectClick() {
        showMarriageDialog();
    }

    @Click(R.id.marrigage_arrow_down_icon)
    void onMarriageArrowClick() {
        showMarriageDialog();
    }

    /**
     * Position 0 gives code 1, the only code for which checkData validates spouse fields. Any
     * other pick gives 2 or more, which hides the spouse section.
     */
    private void showMarriageDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.marrigage_state);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_marrigage_state))
                .setItems(items).setResultView(marriageSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
              toggleMarriageItems(position + 1);
              unSecureRequest.setTaxType(position + 1);
              marriageSelect.setTextColor(getResources().getColor(marriageSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();
    }

    /**
     * The tax yes/no label and its arrow both open showTaxDialog.
     */
    @Click(R.id.select_applicant_tax)
    void onTaxSelectClick() {
        showTaxDialog();
    }

    @Click(R.id.applicant_tax_arrow_down_icon)
    void onTaxArrowClick() {
        showTaxDialog();
    }

    /**
     * Reverses the index: position 0 stores 1 and every other position stores 0. This matches
     * fillForm, which shows 否 only for 0. checkData overwrites the value with 0 when the payment
     * code is 3.
     */
    private void showTaxDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.select_yes_or_no);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_tax_select))
                .setItems(items).setResultView(taxSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
                unSecureRequest.setEducationType(position == 0? 1 : 0);
                taxSelect.setTextColor(getResources().getColor(taxSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();

    }

    /**
     * The company-type label and its arrow both open showCompanyTypeDialog.
     */
    @Click(R.id.select_applicant_company_type)
    void onCompanyTypeSelectClick() {
        showCompanyTypeDialog();
    }

    @Click(R.id.company_type_arrow_down_icon)
    void onCompanyTypeArrowClick() {
        showCompanyTypeDialog();
    }

    /**
     * Position 4 is stored as 9 and every other position as position plus one, so positions 0 to 3
     * give codes 1 to 4. fillForm maps 9 back to 其它.
     */
    private void showCompanyTypeDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.company_type);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_company_type))
                .setItems(items).setResultView(companyTypeSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
                unSecureRequest.setTaxBase(position == 4? 9 : position + 1);
                companyTypeSelect.setTextColor(getResources().getColor(companyTypeSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();
    }
    /**
     * The spouse company-type label and its arrow both open showWifeCompanyTypeDialog.
     */
    @Click(R.id.select_applicant_wife_company_type)
    void onWifeCompanyTypeSelectClick() {
        showWifeCompanyTypeDialog();
    }

    @Click(R.id.wife_company_type_arrow_down_icon)
    void onWifeCompanyTypeArrowClick() {
        showWifeCompanyTypeDialog();
    }

    /**
     * Same position-to-code rule as the applicant's company type, but the code is stored in the
     * bean's wifeTaxSelect.
     */
    private void showWifeCompanyTypeDialog() {
        String[] items = getActivity().getResources().getStringArray(R.array.company_type);
        new CustomDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.hfd_applicant_company_type))
                .setItems(items).setResultView(wifeCompanyTypeSelect).setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
            @Override
            public void onItemSelected(int position) {
                unSecureRequest.setWifeTaxSelect(position == 4? 9 : position + 1);
                wifeCompanyTypeSelect.setTextColor(getResources().getColor(wifeCompanyTypeSelect.getText().equals("请选择")? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            }
        }).create().show();
    }
    /**
     * Visible for any value up to 1, which includes unset 0 and negative values.
     */
    private void toggleMarriageItems(int visibility) {
        marriageItemView.setVisibility(visibility <= 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Used by the dialog callback with the trimmed label. Any text other than 受薪, including 请选择,
     * hides the section.
     */
    private void toggleWorkStateItems(String workState) {
        if ("受薪".equals(workState)) {
            workStateItemView.setVisibility(View.VISIBLE);
        } else {
            workStateItemView.setVisibility(View.GONE);
        }
    }
    /**
     * Used by fillForm with the stored code. Unlike the string overload, it also shows the section
     * for 0.
     */
    private void toggleWorkStateItems(int visibility) {
        workStateItemView.setVisibility(visibility <= 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Spouse counterpart of the string toggle: only 受薪 shows wifeWorkStateItemView.
     */
    private void toggleWifeWorkStateItems(String workState) {
        if ("受薪".equals(workState)) {
            wifeWorkStateItemView.setVisibility(View.VISIBLE);
        } else {
            wifeWorkStateItemView.setVisibility(View.GONE);
        }
    }

    /**
     * Spouse counterpart of the int toggle: 0 or 1 shows the section.
     */
    private void toggleWifeWorkStateItems(int visibility) {
        wifeWorkStateItemView.setVisibility(visibility <= 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only 3 hides the section; 0, 1, 2 and any other value show it.
     */
    private void toggleTaxPayItems(int visibility) {
        payTaxLayout.setVisibility(visibility == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks fields from top to bottom and returns at the first failure. Blank fields and 请选择
     * labels return DATA_IS_UNCOMPLETE silently, and most DATA_IS_INVALID results come with a
     * Toast. Each passing field is written to the bean before the next check, so a later failure
     * still leaves earlier values stored. Dropdown codes are not written here; the dialog
     * callbacks or fillForm already put them in the bean.
     */
    @Override
    public CheckData checkData() {
        if(TextUtils.isEmpty(applicantName.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (!HfdInputCheckUtil.isChineseName(applicantName.getText().toString().trim())){
            Toast.makeText(getActivity(),"姓名必须为2~15个中文字符", Toast.LENGTH_SHORT).show();
            return CheckData.DATA_IS_INVALID;
        } else {
            unSecureRequest.setWifeName(applicantName.getText().toString().trim());
        }
        if(TextUtils.isEmpty(applicantIdentification.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (!ValidateUtil.isIDNo(applicantIdentification.getText().toString().trim())) {
            Toast.makeText(getActivity(),"身份证号码不正确", Toast.LENGTH_SHORT).show();
            return CheckData.DATA_IS_INVALID;
        } else {
            unSecureRequest.setWifeIdentification(applicantIdentification.getText().toString().trim());
        }
        // The applicant's mobile number is stored in the bean's companyName.
        String phone = applicantPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            return CheckData.DATA_IS_UNCOMPLETE;
        } else if (!ValidateUtil.isChinesePhoneNumber(phone)) {
            Toast.makeText(getActivity(),"常用手机号不正确", Toast.LENGTH_SHORT).show();
            return CheckData.DATA_IS_INVALID;
        } else {
            unSecureRequest.setCompanyName(phone);
        }
        if(TextUtils.isEmpty(liveAddress.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        } else {
            unSecureRequest.setCompanyAddress(liveAddress.getText().toString().trim());
        }
        // Only the label is checked. The education and work-state codes were already stored when
        // the item was picked.
        if("请选择".equals(educationSelect.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        }
        if("请选择".equals(workStateSelect.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        }
        // Company fields are required only when the label is 受薪. For any other state, the else
        // branch forces the income property to 1.
        if("受薪".equals(workStateSelect.getText().toString().trim())) {
            if(TextUtils.isEmpty(companyName.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            } else {
                unSecureRequest.setLivingAddress(companyName.getText().toString().trim());
            }
            if("请选择".equals(companyTypeSelect.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            }
            // Incomplete only when both parts are blank. One blank part still passes and is stored
            // with the dash; for example, area 021 with an empty number gives 021-.
            if(TextUtils.isEmpty(companyAreaCode.getText().toString().trim())&&TextUtils.isEmpty(companyTelephone.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            }else {
                String phoneNum = String.format("%s-%s",companyAreaCode.getText().toString().trim(),companyTelephone.getText().toString().trim());
                unSecureRequest.setWifePhone(phoneNum);
            }
            if(TextUtils.isEmpty(companyAddress.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            }else {
              unSecureRequest.setCompanyAreaCode(companyAddress.getText().toString().trim());
            }
            // A leading zero is rejected, so 0 and 05000 are invalid while 5000 is stored as 5000.
            // Integer.valueOf throws NumberFormatException for non-digit text or a value beyond
            // the int range, and nothing here catches it.
            if(TextUtils.isEmpty(incomeBeforeTax.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            } else if(incomeBeforeTax.getText().toString().trim().startsWith("0")){
                Toast.makeText(getActivity(),"税前月收入不合法", Toast.LENGTH_SHORT).show();
                return CheckData.DATA_IS_INVALID;
            } else {
                unSecureRequest.setWifeWorkStateType(Integer.valueOf(incomeBeforeTax.getText().toString().trim()));
            }
        }
        else{
           // Non-salaried states store 1 as the income value in place of an entered amount.
           unSecureRequest.setWifeWorkStateType(1);
        }
        // The label only rules out a missing choice. Spouse validation depends on the bean's
        // taxType, which showMarriageDialog sets or fillForm's bean already holds, and only code 1
        // requires the spouse fields.
        if("请选择".equals(marriageSelect.getText().toString().trim())){
            return CheckData.DATA_IS_UNCOMPLETE;
        } else {
            if(unSecureRequest.getTaxType() == 1){
                if(TextUtils.isEmpty(wifeName.getText().toString().trim())){
                    return CheckData.DATA_IS_UNCOMPLETE;
                } else if (!HfdInputCheckUtil.isChineseName(wifeName.getText().toString().trim())) {
                    Toast.makeText(getActivity(),"姓名必须为2~15个中文字符", Toast.LENGTH_SHORT).show();
                    return CheckData.DATA_IS_INVALID;
                } else {
                    unSecureRequest.setWifeCompanyName(wifeName.getText().toString().trim());
                }
                if(TextUtils.isEmpty(wifeIdentification.getText().toString().trim())){
                    return CheckData.DATA_IS_UNCOMPLETE;
                } else if (!ValidateUtil.isIDNo(wifeIdentification.getText().toString().trim())) {
                    Toast.makeText(getActivity(),"配偶身份证号码不正确", Toast.LENGTH_SHORT).show();
                    return CheckData.DATA_IS_INVALID;
                } else {
                    unSecureRequest.setWifeCompanyAddress(wifeIdentification.getText().toString().trim());
                }
                String wifePhonetext = wifePhone.getText().toString().trim();
                if(TextUtils.isEmpty(wifePhonetext)){
                    return CheckData.DATA_IS_UNCOMPLETE;
                } else if (!ValidateUtil.isChinesePhoneNumber(wifePhonetext)) {
                    Toast.makeText(getActivity(),"配偶手机号不正确", Toast.LENGTH_SHORT).show();
                    return CheckData.DATA_IS_INVALID;
                } else {
                    unSecureRequest.setApplicantPhone(wifePhonetext);
                }
                if("请选择".equals(wifeWorkStateSelect.getText().toString().trim())){
                    return CheckData.DATA_IS_UNCOMPLETE;
                }
                // The spouse company fields follow the applicant's rules and are required only for
                // the label 受薪.
                if("受薪".equals(wifeWorkStateSelect.getText().toString().trim())) {
                    if(TextUtils.isEmpty(wifeCompanyName.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    } else {
                        unSecureRequest.setCompanyTelephone(wifeCompanyName.getText().toString().trim());
                    }
                    if("请选择".equals(wifeCompanyTypeSelect.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    }
                    // As for the applicant, only two blank parts count as incomplete, and a single
                    // part is stored with the dash.
                    if(TextUtils.isEmpty(wifeCompanyAreaCode.getText().toString().trim())&&TextUtils.isEmpty(wifeCompanyTelephone.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    }else {
                        String phoneWifeNum = String.format("%s-%s",wifeCompanyAreaCode.getText().toString().trim(),wifeCompanyTelephone.getText().toString().trim());
                        unSecureRequest.setWifeCompanyAreaCode(phoneWifeNum);
                    }
                    if(TextUtils.isEmpty(wifeCompanyAddress.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    }else {
                        unSecureRequest.setWifeCompanyTelephone(wifeCompanyAddress.getText().toString().trim());
                    }
                    // A leading zero makes the spouse income invalid, but unlike the applicant's
                    // income no Toast is shown. Non-numeric text throws from Integer.valueOf.
                    if(TextUtils.isEmpty(wifeIncomeBeforeTax.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    } else if(wifeIncomeBeforeTax.getText().toString().trim().startsWith("0")) {
                        return CheckData.DATA_IS_INVALID;
                    } else {
                        unSecureRequest.setWifeIncomeType(Integer.valueOf(wifeIncomeBeforeTax.getText().toString().trim()));
                    }
                }
            }
            // Sits in the marriage else branch, so it runs for every marriage state once a
            // marriage label is chosen.
            if("请选择".equals(accumulationOrSecurityText.getText().toString().trim())){
                return CheckData.DATA_IS_UNCOMPLETE;
            } else {
                // Payment code 3 skips the amount and the yes/no check and forces marriageType to
                // 1 and educationType to 0. Other codes require an amount that does not start with
                // 0, plus a yes/no label.
                if(3 != unSecureRequest.getPayTaxType()){
                    if(TextUtils.isEmpty(payTaxOneMonth.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    } else if(payTaxOneMonth.getText().toString().trim().startsWith("0")) {
                        return CheckData.DATA_IS_INVALID;
                    } else {
                        unSecureRequest.setMarriageType(Integer.valueOf(payTaxOneMonth.getText().toString().trim()));
                    }
                    if("请选择".equals(taxSelect.getText().toString().trim())){
                        return CheckData.DATA_IS_UNCOMPLETE;
                    }
                }
                else {
                    unSecureRequest.setMarriageType(1);
                    unSecureRequest.setEducationType(0);
                }
            }
        }
        // Reached only after every required field for the current choices has passed.
        return CheckData.DATA_IS_COMPLETE;
    }

    /**
     * Copies each non-blank text field into the bean with no format check and no status, so it can
     * store partial input. A blank field leaves the bean's earlier value in place. Hidden sections
     * are copied too; for example, spouse names typed before switching marriage to 未婚 are still
     * saved. Dropdown codes are not touched, since their callbacks already stored them.
     */
    @Override
    public void saveData() {
        if(!TextUtils.isEmpty(applicantName.getText().toString().trim())){
            unSecureRequest.setWifeName(applicantName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(applicantIdentification.getText().toString().trim())){
            unSecureRequest.setWifeIdentification(applicantIdentification.getText().toString().trim());
        }
        String phone = applicantPhone.getText().toString().trim();
        if(!TextUtils.isEmpty(phone)){
            unSecureRequest.setCompanyName(phone);
        }
        if(!TextUtils.isEmpty(wifeCompanyName.getText().toString().trim())){
            unSecureRequest.setCompanyTelephone(wifeCompanyName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(liveAddress.getText().toString().trim())){
            unSecureRequest.setCompanyAddress(liveAddress.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(companyName.getText().toString().trim())){
            unSecureRequest.setLivingAddress(companyName.getText().toString().trim());
        }
        // Needs both parts, unlike checkData, which accepts one. A lone area code is therefore
        // saved by checkData but skipped here.
        if(!TextUtils.isEmpty(companyAreaCode.getText().toString().trim())&& !TextUtils.isEmpty(companyTelephone.getText().toString().trim())){;
            String phoneNum = String.format("%s-%s",companyAreaCode.getText().toString().trim(),companyTelephone.getText().toString().trim());
           unSecureRequest.setWifePhone(phoneNum);
        }
        if(!TextUtils.isEmpty(companyAddress.getText().toString().trim())){
            unSecureRequest.setCompanyAreaCode(companyAddress.getText().toString().trim());
        }
        // Leading zeros are accepted here, so 05000 stores 5000. Non-numeric or out-of-range text
        // still makes Integer.valueOf throw.
        if(!TextUtils.isEmpty(incomeBeforeTax.getText().toString().trim())){
            unSecureRequest.setWifeWorkStateType(Integer.valueOf(incomeBeforeTax.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(wifeName.getText().toString().trim())){
            unSecureRequest.setWifeCompanyName(wifeName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(wifeIdentification.getText().toString().trim())){
            unSecureRequest.setWifeCompanyAddress(wifeIdentification.getText().toString().trim());
        }
        String wifePhonetext = wifePhone.getText().toString().trim();
        if(!TextUtils.isEmpty(wifePhonetext)){
            unSecureRequest.setApplicantPhone(wifePhonetext);
        }
        // Same rule as the applicant's company phone: the joined number is stored only when both
        // parts are filled.
        if(!TextUtils.isEmpty(wifeCompanyAreaCode.getText().toString().trim())&& !TextUtils.isEmpty(wifeCompanyTelephone.getText().toString().trim())){
           String phoneWifeNum = String.format("%s-%s",wifeCompanyAreaCode.getText().toString().trim(),wifeCompanyTelephone.getText().toString().trim());
            unSecureRequest.setWifeCompanyAreaCode(phoneWifeNum);
        }
        if(!TextUtils.isEmpty(wifeCompanyAddress.getText().toString().trim())){
            unSecureRequest.setWifeCompanyTelephone(wifeCompanyAddress.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(wifeIncomeBeforeTax.getText().toString().trim())){
            unSecureRequest.setWifeIncomeType(Integer.valueOf(wifeIncomeBeforeTax.getText().toString().trim()));
        }
        // The monthly amount is stored even when the payment code is 3. checkData is what resets
        // it to 1 in that case.
        if(!TextUtils.isEmpty(payTaxOneMonth.getText().toString().trim())){
            unSecureRequest.setMarriageType(Integer.valueOf(payTaxOneMonth.getText().toString().trim()));
        }
    }
}
