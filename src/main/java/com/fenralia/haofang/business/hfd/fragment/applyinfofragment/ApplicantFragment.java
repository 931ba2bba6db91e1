/*
 * Collects the applicant's and spouse's personal, contact, employment and social-security details
 * in a form and writes them into the SecuredRequestBean obtained from the hosting
 * FillInMsgActivity. After view injection, initViews draws the arrow icons and, when the activity
 * reports a repeat application, fillForm prefills the widgets from the activity's mortgage entity;
 * onResume then puts the logged-in user's mobile into the phone field. The five pickers open
 * CustomDialog lists whose callbacks store numeric codes in the bean as soon as a choice is made.
 * Text fields reach the bean only through checkData or saveData. Marriage code 1, kept in the
 * bean's page index, decides whether the spouse section is shown and whether checkData requires
 * spouse fields.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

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
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity;
import com.fenralia.haofang.business.hfd.secured.SecuredRequestBean;
import com.fenralia.haofang.business.hfd.utils.HfdInputCheckUtil;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.CustomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 申请人
 */
@EFragment(R.layout.fragment_hfd_applicant_detail)
public class ApplicantFragment extends BaseHfdFragment {

    /**
     * Colour string passed to IconfontUtil for every drop-down arrow drawn by setArrowIcon.
     */
    private static final String DARK_GREY = "#999999";

    @ViewById(R.id.et_applicant_name)
    EditText nameInput;

    @ViewById(R.id.et_applicant_identification)
    EditText identificationInput;

    //婚姻状况选项框
    @ViewById(R.id.select_applicant_marrigage)
    TextView marriageSelect;

    //婚姻状况向下选择图标
    @ViewById(R.id.marrigage_arrow_down_icon)
    TextView marriageArrowIcon;

    //配偶
    //配偶姓名
    @ViewById(R.id.et_applicant_wife_name)
    EditText wifeNameInput;

    //配偶身份证号码
    @ViewById(R.id.et_applicant_wife_identification)
    EditText wifeIdentificationInput;

    //公司类型选项框
    @ViewById(R.id.select_applicant_company_type)
    TextView companyTypeSelect;

    //公司类型选项框向下图标
    @ViewById(R.id.company_type_arrow_down_icon)
    TextView companyTypeArrowIcon;

    //单位名称
    @ViewById(R.id.et_applicant_company_name)
    EditText companyNameInput;

    //单位地址
    @ViewById(R.id.et_applicant_company_address)
    EditText companyAddressInput;

    //税前月收入
    @ViewById(R.id.et_applicant_income_before_tax)
    EditText incomeBeforeTaxInput;

    /**
     * Applicant social-security picker; its code reaches the bean through setAge, and while its
     * text is still "请选择" checkData treats the form as incomplete.
     */
    @ViewById(R.id.select_applicant_tax)
    TextView taxSelect;

    @ViewById(R.id.applicant_tax_arrow_down_icon)
    TextView taxArrowIcon;

    //选项框 (配偶)
    @ViewById(R.id.select_applicant_wife_company_type)
    TextView wifeCompanyTypeSelect;

    //配偶公司类型选项框向下图标 (配偶)
    @ViewById(R.id.company_wife_type_arrow_down_icon)
    TextView wifeCompanyTypeArrowIcon;

    //配偶单位名称
    @ViewById(R.id.et_applicant_wife_company_name)
    EditText wifeCompanyNameInput;

    //配偶单位地址
    @ViewById(R.id.et_applicant_wife_company_address)
    EditText wifeCompanyAddressInput;


    /**
     * Spouse counterpart of taxSelect; its code goes through setStatus, and it is only required
     * when the page index is 1.
     */
    @ViewById(R.id.select_applicant_wife_tax)
    TextView wifeTaxSelect;

    @ViewById(R.id.applicant_wife_tax_arrow_down_icon)
    TextView wifeTaxArrowIcon;


    //手机号码
    @ViewById(R.id.et_applicant_phone)
    EditText phoneInput;

    //配偶手机号
    @ViewById(R.id.et_applicant_wife_phone)
    EditText wifePhoneInput;

    //居住地址输入框
    @ViewById(R.id.et_applicant_live_address)
    EditText liveAddressInput;

    //配偶的布局
    @ViewById(R.id.layout_applicant_wife_name)
    RelativeLayout wifeNameLayout;

    @ViewById(R.id.layout_applicant_wife_identification)
    RelativeLayout wifeIdentificationLayout;

    @ViewById(R.id.layout_applicant_wife_company_type)
    RelativeLayout wifeCompanyTypeLayout;

    @ViewById(R.id.layout_applicant_wife_company_name)
    RelativeLayout wifeCompanyNameLayout;

    @ViewById(R.id.layout_applicant_wife_phone)
    RelativeLayout wifePhoneLayout;

    @ViewById(R.id.layout_applicant_wife_company_address)
    RelativeLayout wifeCompanyAddressLayout;

    /**
     * Toggled together with wifeItemView by setWifeSectionVisible, so the spouse social-security
     * row is hidden and shown with the rest of the spouse section.
     */
    @ViewById(R.id.layout_applicant_wife_tax_select)
    RelativeLayout wifeTaxSelectLayout;

    @ViewById(R.id.tv_applicant_male_work_msg)
    TextView maleWorkMsg;

    /**
     * Container of the spouse rows; setWifeSectionVisible hides it for marriage codes above 1.
     */
    @ViewById(R.id.ll_wife_item_view)
    LinearLayout wifeItemView;

    /**
     * Assigned in initViews from the hosting activity, and written by fillForm, every picker
     * callback, checkData and saveData, so it must be set before any of them run.
     */
    private SecuredRequestBean requestBean;

    /**
     * Label for enterprise-nature code 4, used by both the applicant and the spouse branches of
     * fillForm.
     */
    String fortune500Label = "全球500强企业";

    @AfterViews
    void initViews() {
        // The cast requires the fragment to be hosted by FillInMsgActivity; any other host makes
        // this line throw ClassCastException.
        requestBean = ((FillInMsgActivity) getActivity()).getRequestBean();
        setupArrowIcons();

        //如果不是首次申请 ，就自动填充上次的申请资料
        if (!((FillInMsgActivity) getActivity()).firstApply) {
            // Prefill happens only when firstApply is false; fillForm receives the data object of
            // the activity's mortgage entity and does nothing if it is null.
            fillForm(((FillInMsgActivity) getActivity()).getMortgageEntity().getData());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the view setup, so a non-empty account mobile replaces any
        // phone number fillForm wrote; when the account has none, the field keeps its content and
        // a login prompt is shown instead.
        String phone = ((App) getActivity().getApplication()).getUserInfo().getsMobile();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            phoneInput.setText(phone);
        }
    }

    /*
    使用上次申请的信息填充表单
     */
    public void fillForm(InformationHasMortgageInfo entity) {
        // A null entity leaves every widget at its layout default.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getsName())) {
                nameInput.setText(entity.getsName());
            }

            if (!TextUtils.isEmpty(entity.getsIdentityNum())) {
                identificationInput.setText(entity.getsIdentityNum());
            }

            // Code 0 means no recorded choice, so the placeholder grey is used; any other code
            // gets the normal text colour, including codes above 4 that fall to "请选择" below.
            marriageSelect.setTextColor(getResources().getColor(entity.getiMarriage() == 0 ? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // The marriage code is stored as the page index, which checkData later reads, with 1
            // meaning married.
            requestBean.setPageIndex(entity.getiMarriage());
            if (entity.getiMarriage() == 1) {
                marriageSelect.setText("已婚");
            } else if (entity.getiMarriage() == 2) {
                marriageSelect.setText("未婚");
            } else if (entity.getiMarriage() == 3) {
                marriageSelect.setText("离异");
            } else if (entity.getiMarriage() == 4) {
                marriageSelect.setText("丧偶");
            } else {
                marriageSelect.setText("请选择");
            }

            // Codes 0 and 1 show the spouse section and codes 2, 3 and 4 hide it; for example, a
            // record with code 3 hides it.
            setWifeSectionVisible(entity.getiMarriage());

            // Enterprise-nature codes 1 to 4 and 9 have labels; any other non-zero code leaves the
            // picker's current text in place but still switches to the normal colour.
            companyTypeSelect.setTextColor(getResources().getColor(entity.getiEnterpriseNature() == 0 ? R.color.dark_grey : R.color.hfd_approval_default_text_color));
            // The enterprise code is stored in creditScore, the same slot that
            // showCompanyTypeDialog writes.
            requestBean.setCreditScore(entity.getiEnterpriseNature());
            if (entity.getiEnterpriseNature() == 1) {
                companyTypeSelect.setText("上市公司(国内主板)");
            } else if (entity.getiEnterpriseNature() == 2) {
                companyTypeSelect.setText("公务员");
            } else if (entity.getiEnterpriseNature() == 3) {
                companyTypeSelect.setText("事业单位");
            } else if (entity.getiEnterpriseNature() == 4) {
                companyTypeSelect.setText(fortune500Label);
            } else if (entity.getiEnterpriseNature() == 9) {
                companyTypeSelect.setText("其他");

            }

            if (!TextUtils.isEmpty(entity.getsEnterpriseName())) {
                companyNameInput.setText(entity.getsEnterpriseName());
            }

            if (!TextUtils.isEmpty(entity.getsEnterpriseAddress())) {
                companyAddressInput.setText(entity.getsEnterpriseAddress());
            }

            // A zero income counts as not recorded and leaves the field empty; for example, 0
            // stays blank while 8000 is shown as "8000".
            if (entity.getiPreTaxIncome() != 0) {
                incomeBeforeTaxInput.setText(String.valueOf(entity.getiPreTaxIncome()));
            }

            // The normal colour is always used here, because both 0 and 1 are real answers; any
            // other code keeps the previous text.
            taxSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
            // setAge carries the social-security code, 0 or 1, the same values showTaxDialog
            // stores.
            requestBean.setAge(entity.getiConstantSocialSecurity());
            if (entity.getiConstantSocialSecurity() == 0) {
                taxSelect.setText("否");
            } else if (entity.getiConstantSocialSecurity() == 1) {
                taxSelect.setText("是");
            }

            // Spouse fields are restored only for married records, and unlike the applicant fields
            // they are not guarded by an emptiness check, so an empty stored value empties the
            // field.
            if (entity.getiMarriage() == 1) {

                // The spouse enterprise code goes into pageSize, the slot that
                // showWifeCompanyTypeDialog writes.
                requestBean.setPageSize(entity.getiMateEnterpriseNature());
                wifeNameInput.setText(entity.getsMateName());
                wifeIdentificationInput.setText(entity.getsMateIDNum());
                wifeCompanyTypeSelect.setTextColor(getResources().getColor(entity.getiMateEnterpriseNature() == 0 ? R.color.dark_grey : R.color.hfd_approval_default_text_color));
                if (entity.getiMateEnterpriseNature() == 1) {
                    wifeCompanyTypeSelect.setText("上市公司(国内主板)");
                } else if (entity.getiMateEnterpriseNature() == 2) {
                    wifeCompanyTypeSelect.setText("公务员");
                } else if (entity.getiMateEnterpriseNature() == 3) {
                    wifeCompanyTypeSelect.setText("事业单位");
                } else if (entity.getiMateEnterpriseNature() == 4) {
                    wifeCompanyTypeSelect.setText(fortune500Label);
                } else if (entity.getiMateEnterpriseNature() == 9) {
                    wifeCompanyTypeSelect.setText("其他");

                }

                wifeCompanyNameInput.setText(entity.getsMateEnterpriseName());
                wifeCompanyAddressInput.setText(entity.getsMateEnterpriseAddress());

                wifeTaxSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                // The spouse social-security code goes into status, the slot that
                // showWifeTaxDialog writes.
                requestBean.setStatus(entity.getiMateConstantSocialSecurity());
                if (entity.getiMateConstantSocialSecurity() == 0) {
                    wifeTaxSelect.setText("否");
                } else if (entity.getiMateConstantSocialSecurity() == 1) {
                    wifeTaxSelect.setText("是");
                }


                wifePhoneInput.setText(entity.getsMateMobile());

            }

            // This stored mobile is replaced again by onResume whenever the account mobile is
            // non-empty.
            if (!TextUtils.isEmpty(entity.getsMobile())) {
                phoneInput.setText(entity.getsMobile());
            }

            if (!TextUtils.isEmpty(entity.getsLivingAddress())) {
                liveAddressInput.setText(entity.getsLivingAddress());
            }

        }

    }

    // 设置向下箭头图标
    private void setupArrowIcons() {
        // All five pickers get the same grey down-arrow, and the spouse arrows are drawn even
        // while the spouse section is hidden.
        setArrowIcon(marriageArrowIcon);
        setArrowIcon(companyTypeArrowIcon);
        setArrowIcon(taxArrowIcon);
        setArrowIcon(wifeCompanyTypeArrowIcon);
        setArrowIcon(wifeTaxArrowIcon);
    }

    private void setArrowIcon(TextView textView) {
        // Draws one iconfont glyph at size 22 in DARK_GREY into the given TextView.
        IconfontUtil.setIcon(getActivity(), textView, DARK_GREY, 22, new Icon[]{HaofangIcon.ICON_ARROW_DOWN});
    }

    // 设置婚姻状态
    @Click(R.id.select_applicant_marrigage)
    void onMarriageSelectClick() {
        showMarriageDialog();
    }

    /**
     * The picker text and its arrow open the same dialog, so either one can be tapped.
     */
    @Click(R.id.marrigage_arrow_down_icon)
    void onMarriageArrowClick() {
        showMarriageDialog();
    }

    private void showMarriageDialog() {
        // Dialog entries come from the marrigage_state array; the callback turns the zero-based
        // index into a one-based marriage code.
        final String[] strings = getActivity().getResources().getStringArray(R.array.marrigage_state);
        new CustomDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.hfd_applicant_marrigage_state))
                .setItems(strings)
                .setResultView(marriageSelect)
                .setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                    @Override
                    public void onItemSelected(int position) {
                        // Position 0 gives code 1, which shows the spouse section and makes
                        // checkData require spouse data; position 1 gives code 2, which hides the
                        // section.
                        setWifeSectionVisible(position+1);
                        requestBean.setPageIndex(position+1);
                        // The colour follows the picker's current text: the placeholder stays grey
                        // and any other text uses the normal colour.
                        if(marriageSelect.getText().equals("请选择")){
                            marriageSelect.setTextColor(getResources().getColor(R.color.dark_grey));
                        }else{
                            marriageSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                        }
                    }
                }).create().show();
    }

    // 设置公司类型
    @Click(R.id.select_applicant_company_type)
    void  onCompanyTypeSelectClick(){
        showCompanyTypeDialog();
    }

    @Click(R.id.company_type_arrow_down_icon)
    void onCompanyTypeArrowClick(){
        showCompanyTypeDialog();
    }

    private void showCompanyTypeDialog(){
        // The spouse picker uses the same company_type list, so the position-to-code mapping is
        // identical in both dialogs.
        final String[] strings = getActivity().getResources().getStringArray(R.array.company_type);
        new CustomDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.hfd_applicant_company_type))
                .setItems(strings)
                .setResultView(companyTypeSelect)
                .setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                    // Positions 0 to 3 become codes 1 to 4 and position 4 becomes 9, the same
                    // codes fillForm turns back into labels; for example, position 2 stores 3.
                    @Override
                    public void onItemSelected(int position) {
                        //第5项“其他”保存为9
                        requestBean.setCreditScore(position != 4 ? position + 1 : 9);
                        if(companyTypeSelect.getText().equals("请选择")){
                            companyTypeSelect.setTextColor(getResources().getColor(R.color.dark_grey));
                        }else{
                            companyTypeSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                        }
                    }
                }).create().show();
    }
    // 设置缴纳社保的状态
    @Click(R.id.select_applicant_tax)
    void onTaxSelectClick(){
        showTaxDialog();
    }

    @Click(R.id.applicant_tax_arrow_down_icon)
    void onTaxArrowClick(){
        showTaxDialog();
    }

    private void showTaxDialog() {
        // Entries come from the select_yes_or_no array, the same list the spouse picker uses.
        final String[] strings = getActivity().getResources().getStringArray(R.array.select_yes_or_no);
        new CustomDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.hfd_applicant_tax_select))
                .setItems(strings)
                .setResultView(taxSelect)
                .setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                    // Position 1 stores 0 and every other position stores 1; for example, position
                    // 0 stores 1. fillForm reads these values back through
                    // getiConstantSocialSecurity.
                    @Override
                    public void onItemSelected(int position) {
                        //选择是，保存参数为1，选择否，保存参数为0
                        requestBean.setAge(position == 1 ? 0 : 1);
                        if(taxSelect.getText().equals("请选择")){
                            taxSelect.setTextColor(getResources().getColor(R.color.dark_grey));
                        }else{
                            taxSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                        }
                    }
                }).create().show();
    }

    //选择配偶的公司类型
    @Click(R.id.select_applicant_wife_company_type)
    void onWifeCompanyTypeSelectClick(){
        showWifeCompanyTypeDialog();
    }

    @Click(R.id.company_wife_type_arrow_down_icon)
    void onWifeCompanyTypeArrowClick(){
        showWifeCompanyTypeDialog();
    }

    private void showWifeCompanyTypeDialog() {
        final String[] strings = getActivity().getResources().getStringArray(R.array.company_type);
        new CustomDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.hfd_applicant_company_type))
                .setItems(strings)
                .setResultView(wifeCompanyTypeSelect)
                .setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                    // Same mapping as the applicant picker, but stored through setPageSize; for
                    // example, position 4 stores 9.
                    @Override
                    public void onItemSelected(int position) {
                        //第5项“其他”保存为9
                        requestBean.setPageSize(position != 4 ? position + 1 : 9);
                        if(wifeCompanyTypeSelect.getText().equals("请选择")){
                            wifeCompanyTypeSelect.setTextColor(getResources().getColor(R.color.dark_grey));
                        }else{
                            wifeCompanyTypeSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                        }
                    }
                }).create().show();
    }


    // 设置是否有社保(配偶)
    @Click(R.id.select_applicant_wife_tax)
    void onWifeTaxSelectClick(){
        showWifeTaxDialog();
    }

    @Click(R.id.applicant_wife_tax_arrow_down_icon)
    void onWifeTaxArrowClick(){
        showWifeTaxDialog();
    }

    private void showWifeTaxDialog() {
        final String[] strings = getActivity().getResources().getStringArray(R.array.select_yes_or_no);
        new CustomDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.hfd_applicant_tax_select))
                .setItems(strings)
                .setResultView(wifeTaxSelect)
                .setItemSelectCallback(new CustomDialog.ItemSelectCallback() {
                    // Same mapping as showTaxDialog, but stored through setStatus, which checkData
                    // does not read.
                    @Override
                    public void onItemSelected(int position) {
                        //选择是，保存参数为1，选择否，保存参数为0
                        requestBean.setStatus(position == 1 ? 0 : 1);
                        if(wifeTaxSelect.getText().equals("请选择")){
                            wifeTaxSelect.setTextColor(getResources().getColor(R.color.dark_grey));
                        }else {
                            wifeTaxSelect.setTextColor(getResources().getColor(R.color.hfd_approval_default_text_color));
                        }
                    }
                }).create().show();
    }

    /**
     *
     * @param marriageState 用户婚姻状况  已婚，未婚，离异，丧偶
     * 选择未婚、离异和丧偶时，不显示配偶信息
     */
    private void setWifeSectionVisible(int marriageState){
        // Code 0 (unset) and any negative value also keep the section visible, so only codes 2 and
        // above hide it.
        if(marriageState <=1){
            wifeItemView.setVisibility(View.VISIBLE);
            wifeTaxSelectLayout.setVisibility(View.VISIBLE);
        }else{
            wifeItemView.setVisibility(View.GONE);
            wifeTaxSelectLayout.setVisibility(View.GONE);
        }

    }


    // 检测输入内容是否合法
    @Override
    public CheckData checkData() {
        // The result starts as incomplete. The nested chain checks fields in a fixed order, and
        // the first empty or malformed field decides the result; later fields are not checked.
        CheckData checkData = CheckData.DATA_IS_UNCOMPLETE;
        // An empty field yields DATA_IS_UNCOMPLETE with no message; only format failures show a
        // toast and yield DATA_IS_INVALID.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            checkData = CheckData.DATA_IS_UNCOMPLETE;
        } else if(!HfdInputCheckUtil.isChineseName(nameInput.getText().toString().trim())){
            Toast.makeText(app,"姓名必须为2~15个中文字符",Toast.LENGTH_SHORT).show();
            checkData = CheckData.DATA_IS_INVALID;
        }else {
            // Each field that passes is written to the bean at once, so a later failure leaves the
            // earlier values already stored; the name goes into setCityCode.
            requestBean.setCityCode(nameInput.getText().toString().trim());

            if (TextUtils.isEmpty(identificationInput.getText().toString().trim())) {
                checkData = CheckData.DATA_IS_UNCOMPLETE;
            } else if(!ValidateUtil.isIDNo(identificationInput.getText().toString().trim())){
                Toast.makeText(getActivity(),"身份证号码不正确",Toast.LENGTH_SHORT).show();
                checkData = CheckData.DATA_IS_INVALID;
            }else {
                // The identity number is stored through setDistrictName only after
                // ValidateUtil.isIDNo accepts it.
                requestBean.setDistrictName(identificationInput.getText().toString().trim());

                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    checkData = CheckData.DATA_IS_UNCOMPLETE;
                } else if(!ValidateUtil.isChinesePhoneNumber(phone)){
                    Toast.makeText(getActivity(),"常用手机号不正确",Toast.LENGTH_SHORT).show();
                    checkData = CheckData.DATA_IS_INVALID;
                }else {
                    // The phone is validated as a mainland mobile number by
                    // ValidateUtil.isChinesePhoneNumber before setApplicantPhone stores it.
                    requestBean.setApplicantPhone(phone);

                    if (TextUtils.isEmpty(liveAddressInput.getText().toString().trim())) {
                        checkData = CheckData.DATA_IS_UNCOMPLETE;
                    } else {
                        requestBean.setContactAddress(liveAddressInput.getText().toString().trim());

                        if (TextUtils.isEmpty(companyNameInput.getText().toString().trim())) {
                            checkData = CheckData.DATA_IS_UNCOMPLETE;
                        } else {
                            requestBean.setIdCardNo(companyNameInput.getText().toString().trim());

                            // Only the placeholder text is checked here; the code itself was
                            // already stored by the dialog callback or by fillForm.
                            if ("请选择".equals(companyTypeSelect.getText().toString().trim())) {
                                checkData = CheckData.DATA_IS_UNCOMPLETE;
                            } else {
                                if (TextUtils.isEmpty(companyAddressInput.getText().toString().trim())) {
                                    checkData = CheckData.DATA_IS_UNCOMPLETE;
                                } else {
                                    requestBean.setRealName(companyAddressInput.getText().toString().trim());

                                    if (TextUtils.isEmpty(incomeBeforeTaxInput.getText().toString().trim())) {
                                        checkData = CheckData.DATA_IS_UNCOMPLETE;

                                    }else if(incomeBeforeTaxInput.getText().toString().trim().startsWith("0")){
                                        checkData = CheckData.DATA_IS_INVALID;
                                    } else {
                                        // Integer.parseInt throws NumberFormatException on text
                                        // that is not a base-10 int, such as a value above
                                        // 2147483647, and this method does not catch it.
                                        requestBean.setMonthlyIncome(Integer.parseInt(incomeBeforeTaxInput.getText().toString().trim()));

                                        // The married branch below reads the page index rather
                                        // than this text, so the code the picker stored decides
                                        // whether spouse fields are required.
                                        if ("请选择".equals(marriageSelect.getText().toString().trim())) {
                                            checkData = CheckData.DATA_IS_UNCOMPLETE;
                                        } else {

                                            //如果已婚，必须填完配偶信息
                                            if (requestBean.getPageIndex() == 1) {
                                                // Inside the spouse branch the method returns
                                                // directly instead of setting checkData, so a spouse
                                                // failure skips the social-security checks further
                                                // down.
                                                if (TextUtils.isEmpty(wifeNameInput.getText().toString().trim())) {
                                                    return CheckData.DATA_IS_UNCOMPLETE;
                                                } else if(!HfdInputCheckUtil.isChineseName(wifeNameInput.getText().toString().trim())){
                                                    Toast.makeText(getActivity(),"姓名必须为2~15个中文字符",Toast.LENGTH_SHORT).show();
                                                    return CheckData.DATA_IS_INVALID;
                                                }else {
                                                    requestBean.setBankName(wifeNameInput.getText().toString().trim());

                                                    if (TextUtils.isEmpty(wifeIdentificationInput.getText().toString().trim())) {
                                                        return CheckData.DATA_IS_UNCOMPLETE;
                                                    } else if(!ValidateUtil.isIDNo(wifeIdentificationInput.getText().toString().trim())){
                                                        Toast.makeText(getActivity(),"身份证号码不正确",Toast.LENGTH_SHORT).show();
                                                        return CheckData.DATA_IS_INVALID;
                                                    }else {
                                                        requestBean.setBankBranch(wifeIdentificationInput.getText().toString().trim());

                                                        String wifephone = wifePhoneInput.getText().toString().trim();
                                                        if (TextUtils.isEmpty(wifephone)) {
                                                            return CheckData.DATA_IS_UNCOMPLETE;
                                                        } else if(!ValidateUtil.isChinesePhoneNumber(wifephone)){
                                                            Toast.makeText(getActivity(),"配偶手机号不正确",Toast.LENGTH_SHORT).show();
                                                            return CheckData.DATA_IS_INVALID;
                                                        }else {
                                                            requestBean.setOccupation(wifephone);

                                                            if (TextUtils.isEmpty(wifeCompanyNameInput.getText().toString().trim())) {
                                                                return CheckData.DATA_IS_UNCOMPLETE;
                                                            } else {
                                                                requestBean.setRemark(wifeCompanyNameInput.getText().toString().trim());

                                                                // The spouse company type is checked after the
                                                                // spouse company name has been stored, so a missing
                                                                // type returns with the name already in the bean.
                                                                if ("请选择".equals(wifeCompanyTypeSelect.getText().toString().trim())) {
                                                                    return CheckData.DATA_IS_UNCOMPLETE;
                                                                }

                                                                if (TextUtils.isEmpty(wifeCompanyAddressInput.getText().toString().trim())) {
                                                                    return CheckData.DATA_IS_UNCOMPLETE;
                                                                } else {
                                                                    requestBean.setEmail(wifeCompanyAddressInput.getText().toString().trim());
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // 申请人是否社保
                                            if ("请选择".equals(taxSelect.getText().toString().trim())) {
                                                // Checked only after the applicant's fields, and the
                                                // spouse fields when married, have all passed.
                                                return CheckData.DATA_IS_UNCOMPLETE;
                                            }

                                            // 配偶是否社保
                                            if (requestBean.getPageIndex() == 1 && "请选择".equals(wifeTaxSelect.getText().toString().trim())) {
                                                return CheckData.DATA_IS_UNCOMPLETE;
                                            }

                                            // Reached only when every required field for the
                                            // current marriage code has passed.
                                            checkData = CheckData.DATA_IS_COMPLETE;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return checkData;
    }

    @Override
    public void saveData() {
        // Copies trimmed text into the bean without format checks; only non-empty fields are
        // written, so a cleared field leaves the bean's earlier value in place.
        if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            requestBean.setCityCode(nameInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(identificationInput.getText().toString().trim())) {
            requestBean.setDistrictName(identificationInput.getText().toString().trim());
        }

        String phone = phoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            requestBean.setApplicantPhone(phone);
        }

        if (!TextUtils.isEmpty(liveAddressInput.getText().toString().trim())) {
            requestBean.setContactAddress(liveAddressInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(companyNameInput.getText().toString().trim())) {
            requestBean.setIdCardNo(companyNameInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(companyAddressInput.getText().toString().trim())) {
            requestBean.setRealName(companyAddressInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(incomeBeforeTaxInput.getText().toString().trim())) {
            // Parses like checkData but without the leading-zero check, so "05000" is stored as
            // 5000, and non-numeric text throws NumberFormatException.
            requestBean.setMonthlyIncome(Integer.parseInt(incomeBeforeTaxInput.getText().toString().trim()));
        }

        // Spouse fields are copied whenever they hold text, whatever the current marriage code or
        // section visibility.
        if (!TextUtils.isEmpty(wifeNameInput.getText().toString().trim())) {
            requestBean.setBankName(wifeNameInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(wifeIdentificationInput.getText().toString().trim())) {
            requestBean.setBankBranch(wifeIdentificationInput.getText().toString().trim());
        }

        String wifephone = wifePhoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(wifephone)) {
            requestBean.setOccupation(wifephone);
        }

        if (!TextUtils.isEmpty(wifeCompanyNameInput.getText().toString().trim())) {
            requestBean.setRemark(wifeCompanyNameInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(wifeCompanyAddressInput.getText().toString().trim())) {
            requestBean.setEmail(wifeCompanyAddressInput.getText().toString().trim());
        }
    }

}
