/*
 * Collects the details of a mortgaged house in a form, checks them into a MortgageBean and returns
 * that bean to the calling screen, with a draft kept in SharedPreferences between visits.
 * initViewsAndState reads the "actiontype" extra: 1 refills the form from a saved draft if the
 * SpProxy flag says one exists, and 0 fills it from the "bean" extra. Address data is loaded over
 * the network into a picker whose selections write region ids into the shared mortgageBean. Submit
 * runs validateInput and then returnMortgageResult. Back either finishes at once on an untouched
 * form or asks whether to save the draft (snapshotFields then saveDraft) or discard it
 * (clearDraft), and every exit path calls finish.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.MortgageBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.CustomDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mortgagedhouse_info)
public class MortgagedHouseInfoActivity extends BaseActivity {
    /**
     * Option views like this one start with the placeholder "请选择" (the default loadDraft uses) and
     * are passed to CustomDialog.showOptionDialog as the target; validateInput reads the chosen
     * option back from their text.
     */
    @ViewById(R.id.tv_mortgaged_house_nature)
    TextView houseNatureView;
    @ViewById(R.id.et_mortgaged_document_number)
    EditText documentNumberInput;
    @ViewById(R.id.et_mortgaged_cell_name)
    EditText cellNameInput;
    @ViewById(R.id.et_mortgaged_completed_year)
    EditText completedYearInput;
    @ViewById(R.id.et_mortgaged_sum_floor)
    EditText sumFloorInput;
    @ViewById(R.id.et_mortgaged_building_area)
    EditText buildingAreaInput;
    @ViewById(R.id.et_mortgaged_site)
    EditText siteInput;
    @ViewById(R.id.et_mortgaged_property_people)
    EditText propertyPeopleInput;
    @ViewById(R.id.tv_mortgaged_is_property)
    TextView isPropertyView;
    @ViewById(R.id.tv_mortgaged_relation)
    TextView relationView;
    /**
     * Hidden together with houseInfo3Layout when the owner count text is exactly "1", the same
     * case in which validateInput skips the relation and age checks.
     */
    @ViewById(R.id.rl_mortgaged_house_info2)
    RelativeLayout houseInfo2Layout;
    @ViewById(R.id.tv_mortgaged_age_is_eighteen_sixty)
    TextView ageRangeView;
    @ViewById(R.id.rl_mortgaged_house_info3)
    RelativeLayout houseInfo3Layout;
    @ViewById(R.id.tv_mortgaged_is_pledge)
    TextView pledgeView;
    @ViewById(R.id.tv_mortgaged_is_bank)
    TextView bankView;
    @ViewById(R.id.et_mortgaged_residue_money)
    EditText residueMoneyInput;
    @ViewById(R.id.tv_address)
    TextView addressView;
    @ViewById(R.id.et_total_value)
    EditText totalValueInput;
    /**
     * bankLayout and moneyLayout are hidden when the pledge text is exactly "无抵押" and shown for
     * any other text.
     */
    @ViewById(R.id.rl_mortgaged_house_bank)
    RelativeLayout bankLayout;
    @ViewById(R.id.rl_mortgaged_house_money)
    RelativeLayout moneyLayout;

    /**
     * Created once in initViewsAndState and shared by every option dialog.
     */
    private CustomDialog dialog;
    /**
     * These strings are copies of the form text. validateInput fills them as each check passes,
     * snapshotFields fills all of them before saveDraft writes them, and loadDraft sets cellName,
     * mortgageSite and pledgeState.
     */
    private String houseNature;
    private String documentNumber;
    private String cellName;
    private String completedYear;
    private String totalFloors;
    private String buildingArea;
    private String applierIsOwner;
    private String commonOwnerRelation;
    private String ownerAgeRange;
    private String pledgeState;
    private String bankPledgee;
    private String residueMoney;
    private String address;
    private String mortgageSite;
    private String propertyPeopleCount;
    private String totalValue;
    /**
     * The one result object shared by the address picker, loadDraft, fillFromMortgageBean,
     * validateInput and saveDraft; its region ids come only from the picker, a draft or the
     * incoming bean.
     */
    private MortgageBean mortgageBean = null;
    private AddressBean addressBean;
    /**
     * Stays null until the address request succeeds, so showAddressPicker shows a toast instead of
     * a picker before then or after a failure.
     */
    private AddressSelectUtils addressSelector;

    /**
     * The address request starts before the form is filled, so its callback may arrive at any
     * later point; it only builds the picker and does not touch the form. The text watcher is
     * attached last, so the text set by loadDraft or fillFromMortgageBean does not fire it, which
     * is why both set the row visibility themselves.
     */
    @AfterViews
    void initViewsAndState() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.add_mortgage_house, null, -1);
        initPaRightTitle(this, R.string.finish, null, -1, -1, null);

        loadAddressData();

        // dialog is null on the first run, so the dialog is built here before any option click can
        // use it.
        if (null == dialog) {
            dialog = new CustomDialog(mContext);
        }

        // 草稿是否保存
        boolean isDraft = SpProxy.hasMortgagedDraft(mContext);

        Intent intent = getIntent();
        // This is null for a new entry. The bean is then created by loadDraft, lazily by the address
        // picker or by validateInput.
        mortgageBean = intent.getParcelableExtra("bean");

        // With the extra missing the value is -1, so only the toast appears and the form stays
        // empty; mortgageBean still holds whatever "bean" carried.
        int actionType = getIntent().getIntExtra("actiontype", -1);
        if (actionType == 1) {
            // 新建
            if (isDraft) {
                // loadDraft replaces mortgageBean with a new bean that carries only the saved
                // region ids.
                loadDraft();  // 填充草稿内容
            }
        } else if (actionType == 0) {
            // 修改或者查看
            fillFromMortgageBean();
        } else {
            showToast("传递参数错误");
        }
        watchPropertyPeopleCount();
    }

    /**
     * Runs asynchronously: on success the response is wrapped in an AddressBean together with its
     * message and status code, and the picker is built from it.
     */
    void loadAddressData() {
        LoanApi.getInstance().getAddressData(new PaJsonResponseCallback<AddressBean.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String msg, AddressBean.DataEntity response, PaHttpResponse res) {
                // A null response builds no picker, and addressSelector stays null.
                if (null != response) {
                    addressBean = new AddressBean();
                    addressBean.setMsg(msg);
                    addressBean.setCode(statusCode);
                    addressBean.setData(response);

                    initAddressPicker();
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // Failure only shows a toast; nothing retries the request, so the address row
                // keeps showing the error toast until the screen is reopened.
                showToast("网络错误，请稍后重试");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Also called at the end of initAddressPicker, so on success the progress is
                // closed twice.
                closeLoadingProgress();
            }
        });
    }

    /**
     * REUSE propagation runs the body at once when the caller is already on the UI thread and
     * posts it there otherwise, because the picker is built with this activity.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void initAddressPicker() {
        // getData() is the non-null response stored in loadAddressData, so the provinces list
        // reaches the picker.
        addressSelector = new AddressSelectUtils(addressBean.getData().getProvinces(), this, new AddressSelectUtils.OnDialogButtonClick() {
            @Override
            public void onAddressSelected(int provId, int cityId, int districtId, String addressStr) {
                // An empty address string leaves both the view and the bean unchanged and only
                // shows a toast.
                if (!TextUtils.isEmpty(addressStr)) {
                    addressView.setText(addressStr);

                    // The bean is created here if the user picks an address before any other
                    // source has set it, so the ids survive until validateInput reuses the same
                    // object.
                    if (mortgageBean == null) {
                        mortgageBean = new MortgageBean();
                    }
                    mortgageBean.setiMortgageProvince(provId);
                    mortgageBean.setiMortgageCity(cityId);
                    mortgageBean.setiMortgageCounty(districtId);
                    // Keeps the address field equal to the text just shown, which saveDraft and
                    // validateInput later read again from the view.
                    address = addressView.getText().toString().trim();
                } else {
                    showToast("选择城市异常，请稍后重试");
                }
            }
        });
        closeLoadingProgress();
    }

    @Click(R.id.ll_address)
    void showAddressPicker() {
        if (null != addressSelector) {
            addressSelector.show();
        } else {
            showToast("数据错误，请稍后重试");
        }
    }

    @Click(R.id.rl_mortgaged_house_nature)
    void showHouseNatureDialog() {
        // validateInput maps "住宅" to nature 1 and any other text to 2.
        String[] data = {"住宅", "非住宅"};
        dialog.showOptionDialog("房产性质", data, houseNatureView);
    }

    @Click(R.id.rl_mortgaged_is_property)
    void showApplierOwnerDialog() {
        // validateInput maps "是" to applier 1 and any other text to 0.
        String[] data = {"是", "否"};
        dialog.showOptionDialog("申请人是产权人", data, isPropertyView);
    }

    @Click(R.id.rl_mortgaged_relation)
    void showRelationDialog() {
        // validateInput maps "配偶" to common owner 1 and any other text to 0.
        String[] data = {"配偶", "非配偶"};
        dialog.showOptionDialog("共有人关系", data, relationView);
    }

    @Click(R.id.rl_mortgaged_age_is_eighteen_sixty)
    void showAgeRangeDialog() {
        // validateInput maps "是" to owner age 1 and any other text to 0.
        String[] data = {"是", "否"};
        dialog.showOptionDialog("共有人年龄在18-60岁之间", data, ageRangeView);
    }

    @Click(R.id.rl_mortgaged_is_pledge)
    void showPledgeDialog() {
        // validateInput maps "无抵押" to state 1 and any other text to 2; only state 2 requires the
        // bank and remaining-amount fields.
        String[] data = {"无抵押", "有抵押(按揭贷)"};
        dialog.showOptionDialog("抵押信息", data, pledgeView);
       // This is the text on screen when the dialog opened; validateInput and snapshotFields both
       // read pledgeView again before using the value.
       pledgeState = pledgeView.getText().toString().trim();
        // Shows the bank and amount rows for any text other than exactly "无抵押", the placeholder
        // included.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(pledgeView.getText().toString().trim().equals("无抵押")){
                    bankLayout.setVisibility(View.GONE);
                    moneyLayout.setVisibility(View.GONE);
                }else{
                    bankLayout.setVisibility(View.VISIBLE);
                    moneyLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Each click adds another watcher; they all apply the same visibility rule, so the rows
        // end up the same.
        pledgeView.addTextChangedListener(watcher);
    }

    @Click(R.id.rl_mortgaged_is_bank)
    void showBankDialog() {
        String[] data = {"是", "否"};
        // validateInput maps "是" to bank 1 and any other text to 0, and asks for it only when the
        // state is pledged.
        dialog.showOptionDialog("抵押权人为银行", data, bankView);
    }

    /**
     * 输入验证
     */
    private boolean validateInput() {
        // Reuses a bean that came from "bean", the draft or an address pick, so province, city and
        // county ids set earlier survive validation.
        if (null == mortgageBean) {
            mortgageBean = new MortgageBean();
        }

        // This check fails only when the text is exactly the placeholder, so any other text
        // passes, an empty one included. For example, "非住宅" and "" both reach the else branch and
        // give nature 2.
        if (!TextUtils.isEmpty(houseNatureView.getText().toString().trim()) && houseNatureView.getText().toString().equals("请选择")) {
            showToast("请选择房产性质");
            return false;
        } else {
            houseNature = houseNatureView.getText().toString().trim();
            if(houseNature.equals("住宅")){
                mortgageBean.setiMortgageNature(1);
            }else{
                mortgageBean.setiMortgageNature(2);
            }
        }
        // Each check stops at the first problem and shows its toast. Setters already applied for
        // earlier fields stay on the bean, so a failed submit leaves the bean partly updated.
        if (TextUtils.isEmpty(documentNumberInput.getText().toString().trim())) {
            showToast("请输入产证号码");
            return false;
        } else {
            documentNumber = documentNumberInput.getText().toString().trim();
            mortgageBean.setsMortgageID(documentNumber);
        }

        if (TextUtils.isEmpty(cellNameInput.getText().toString().trim())) {
            showToast("请输入小区名称");
            return false;
        } else {
            cellName = cellNameInput.getText().toString().trim();
            mortgageBean.setsVillage(cellName);
        }
        if (TextUtils.isEmpty(completedYearInput.getText().toString().trim())) {
            showToast("请输入竣工年份");
            return false;
        } else {
            completedYear = completedYearInput.getText().toString().trim();
            // The trimmed text must parse as a decimal int for parseInt; for example "2005" gives
            // 2005.
            mortgageBean.setiCompletionDate(Integer.parseInt(completedYear));
        }
        if (TextUtils.isEmpty(sumFloorInput.getText().toString().trim())) {
            showToast("请输入总层数");
            return false;
        } else {
            totalFloors = sumFloorInput.getText().toString().trim();
            mortgageBean.setiTotalFloorNum(Integer.parseInt(totalFloors));
        }
        if (TextUtils.isEmpty(buildingAreaInput.getText().toString().trim())) {
            showToast("请输入建筑面积");
            return false;
        } else {
            buildingArea = buildingAreaInput.getText().toString().trim();
            // Building area is kept as the raw string, so no number format is required here.
            mortgageBean.setsBuildingArea(buildingArea);
        }
        // Only the address text is checked here; the province, city and county ids come from the
        // picker, the draft or the incoming bean.
        if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
            showToast("请选择所在省市区");
            return false;
        } else {
            address = addressView.getText().toString().trim();
            mortgageBean.setsAddress(address);
        }
        if (TextUtils.isEmpty(siteInput.getText().toString().trim())) {
            showToast("请输入地址");
            return false;
        } else {
            mortgageSite = siteInput.getText().toString().trim();
            mortgageBean.setsMortgageAddress(mortgageSite);
        }
        if (TextUtils.isEmpty(propertyPeopleInput.getText().toString().trim())) {
            showToast("请输入产权人数");
            return false;
        } else {
            propertyPeopleCount = propertyPeopleInput.getText().toString().trim();
            // The count is stored as an int here but compared below as the string "1".
            mortgageBean.setiMortgageOwnerNum(Integer.parseInt(propertyPeopleCount));
        }
        if (!TextUtils.isEmpty(isPropertyView.getText().toString().trim()) && isPropertyView.getText().toString().equals("请选择")) {
            showToast("请选择申请人是产权人");
            return false;
        } else {
            applierIsOwner = isPropertyView.getText().toString().trim();
            if(applierIsOwner.equals("是")){
                mortgageBean.setiMortgageIsApplier(1);
            }else{
                mortgageBean.setiMortgageIsApplier(0);
            }
        }
        // Exactly "1" skips the relation and age checks, and those bean fields keep their earlier
        // values. For example, "01" parses to owner count 1 but is not "1", so relation and age
        // are still required.
        if (propertyPeopleInput.getText().toString().trim().equals("1")) {

        } else {
            if (!TextUtils.isEmpty(relationView.getText().toString().trim()) && relationView.getText().toString().equals("请选择")) {
                showToast("请选择共有人关系");
                return false;
            } else {
                commonOwnerRelation = relationView.getText().toString().trim();
                if(commonOwnerRelation.equals("配偶")){
                    mortgageBean.setiMortgageCommonOwner(1);
                }else{
                    mortgageBean.setiMortgageCommonOwner(0);
                }
            }
        }

        if (propertyPeopleInput.getText().toString().trim().equals("1")) {

        } else {
            if (!TextUtils.isEmpty(ageRangeView.getText().toString().trim()) && ageRangeView.getText().toString().equals("请选择")) {
                showToast("请选择共有人年龄在18-60岁之间");
                return false;
            } else {
                ownerAgeRange = ageRangeView.getText().toString().trim();
                if(ownerAgeRange.equals("是")){
                    mortgageBean.setiMortgageOwnerAge(1);
                }else{
                    mortgageBean.setiMortgageOwnerAge(0);
                }
            }
        }

        // The value must parse as an int, for example "300" gives 300.
        if (TextUtils.isEmpty(totalValueInput.getText().toString().trim())) {
            showToast("请输入房产价值");
            return false;
        } else {
            totalValue = totalValueInput.getText().toString().trim();
            mortgageBean.setiMortgageTotalValue(Integer.parseInt(totalValue));
        }
        if (!TextUtils.isEmpty(pledgeView.getText().toString().trim()) && pledgeView.getText().toString().equals("请选择")) {
            showToast("请选择当前状态");
            return false;
        } else {
            pledgeState = pledgeView.getText().toString().trim();
            if(pledgeState.equals("无抵押")){
                mortgageBean.setiMortgageState(1);
            }else{
                mortgageBean.setiMortgageState(2);
            }
            //有抵押
            if(!"无抵押".equals(pledgeState)){
                if (!TextUtils.isEmpty(bankView.getText().toString().trim()) && bankView.getText().toString().equals("请选择")) {
                    showToast("请选择抵押权人为银行");
                    return false;
                } else {
                    bankPledgee = bankView.getText().toString().trim();
                    if(bankPledgee.equals("是")){
                        mortgageBean.setiMortgageBank(1);
                    }else{
                        mortgageBean.setiMortgageBank(0);
                    }
                }
            }

            if(!"无抵押".equals(pledgeState)){
                if (TextUtils.isEmpty(residueMoneyInput.getText().toString().trim())) {
                showToast("请输入剩余抵押金额");
                return false;
                } else {
                    residueMoney = residueMoneyInput.getText().toString().trim();
                    mortgageBean.setiMortgageMoney(Integer.parseInt(residueMoney));
                }
            }
        }
        // Reached only after every applicable check passed, so only then does the caller return
        // the bean.
        return true;
    }

    @Click(R.id.btn_transact)
    public void onSubmitClick() {
        if (validateInput()) {
            returnMortgageResult();
        }
    }

    /**
     * Returns result code 1 with the bean under "mMortgageBean". clearDraft then removes any saved
     * draft and finishes, so a successful submit never leaves a draft behind.
     */
    private void returnMortgageResult() {
        Intent mortgageIntent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("mMortgageBean", mortgageBean);
        mortgageIntent.putExtras(b);
        setResult(1, mortgageIntent);
        clearDraft();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public void confirmExit() {
      // Treats the form as untouched only when all six option views show the placeholder and all
      // ten text views are empty. The texts are not trimmed, so a space counts as content. A form
      // filled from a bean never matches, because fillFromMortgageBean sets real options.
      if(("请选择".equals(houseNatureView.getText().toString()))&&("请选择".equals(isPropertyView.getText().toString()))&&("请选择".equals(relationView.getText().toString()))
      &&(("请选择".equals(ageRangeView.getText().toString())))&&("请选择".equals(pledgeView.getText().toString()))&&("请选择".equals(bankView.getText().toString()))&&(TextUtils.isEmpty(documentNumberInput.getText()))&&(TextUtils.isEmpty(cellNameInput.getText()))
              &&(TextUtils.isEmpty(completedYearInput.getText()))&&(TextUtils.isEmpty(sumFloorInput.getText()))&&(TextUtils.isEmpty(buildingAreaInput.getText()))&&(TextUtils.isEmpty(propertyPeopleInput.getText()))
              &&(TextUtils.isEmpty(totalValueInput.getText()))&&(TextUtils.isEmpty(residueMoneyInput.getText()))&&(TextUtils.isEmpty(addressView.getText()))&&(TextUtils.isEmpty(siteInput.getText()))){
            finish();
            return;
      }
        // The first listener saves a draft and the second discards it; both end in finish.
        showWarningDialog("申请抵押房", "是否暂存已填信息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Must run before saveDraft, which writes the fields and not the views; without it
                // the draft would hold values from the last validateInput or loadDraft.
                snapshotFields();
                saveDraft();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearDraft();
            }
        });
    }

    /**
     * Copies the trimmed text of all sixteen form views into the matching fields, the same set
     * saveDraft writes.
     */
    private void snapshotFields() {
        houseNature = houseNatureView.getText().toString().trim();
        documentNumber = documentNumberInput.getText().toString().trim();
        cellName = cellNameInput.getText().toString().trim();
        completedYear = completedYearInput.getText().toString().trim();
        totalFloors = sumFloorInput.getText().toString().trim();
        buildingArea = buildingAreaInput.getText().toString().trim();
        mortgageSite = siteInput.getText().toString().trim();
        propertyPeopleCount = propertyPeopleInput.getText().toString().trim();
        applierIsOwner = isPropertyView.getText().toString().trim();
        commonOwnerRelation = relationView.getText().toString().trim();
        ownerAgeRange = ageRangeView.getText().toString().trim();
        totalValue = totalValueInput.getText().toString().trim();
        pledgeState = pledgeView.getText().toString().trim();
        bankPledgee = bankView.getText().toString().trim();
        residueMoney = residueMoneyInput.getText().toString().trim();
        address = addressView.getText().toString().trim();
    }

    /**
     * Uses the same preferences file and keys that loadDraft reads and clearDraft removes, so a
     * key renamed in one method must be renamed in all three.
     */
    private void saveDraft() {
        SharedPreferences sp = mContext.getSharedPreferences("spMortgaged_sclead", Context.MODE_PRIVATE);
        SharedPreferences.Editor draft = sp.edit();
        draft.putString("mMortgagedHouse", houseNature);
        draft.putString("mMortgagedDocument", documentNumber);
        draft.putString("mMortgagedCell", cellName);
        draft.putString("mMortgagedCompleter", completedYear);
        draft.putString("mMortgagedSumFloor", totalFloors);
        draft.putString("mMortgagedBuilding", buildingArea);
        draft.putString("mMortgagedSite", mortgageSite);
        draft.putString("mMortgagedAddress", address);
        draft.putString("mMortgagedPropertyPeople", propertyPeopleCount);
        draft.putString("mMortgagedIsProperty", applierIsOwner);
        draft.putString("mMortgagedRelation", commonOwnerRelation);
        draft.putString("mMortgagedAgeIsEighteenSixty", ownerAgeRange);
        draft.putString("mMortgageTotalValue", totalValue);
        draft.putString("mMortgagedIsPledge", pledgeState);
        draft.putString("mMortgagedIsBank", bankPledgee);
        draft.putString("mMortgagedResidueMoney", residueMoney);
        // The region ids of a picked address go with its text.
        if (mortgageBean != null) {
            draft.putInt("mMortgagedProvince", mortgageBean.getiMortgageProvince());
            draft.putInt("mMortgagedCity", mortgageBean.getiMortgageCity());
            draft.putInt("mMortgagedCounty", mortgageBean.getiMortgageCounty());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // loadDraft on the next visit sees the values.
        draft.apply();
        // The flag is what makes initViewsAndState call loadDraft for the next new entry.
        SpProxy.setMortgagedDraft(mContext, true);
        finish();
    }

    /**
     * Option views fall back to the placeholder and text inputs to null, which a TextView shows as
     * empty. The owner count is set after the watcher-free start, so the rows are toggled only by
     * the check at the end.
     */
    private void loadDraft() {
        SharedPreferences sp = mContext.getSharedPreferences("spMortgaged_sclead", Context.MODE_PRIVATE);
        houseNatureView.setText(sp.getString("mMortgagedHouse", "请选择"));
        documentNumberInput.setText(sp.getString("mMortgagedDocument", null));
        completedYearInput.setText(sp.getString("mMortgagedCompleter", null));
        sumFloorInput.setText(sp.getString("mMortgagedSumFloor", null));
        buildingAreaInput.setText(sp.getString("mMortgagedBuilding", null));
        addressView.setText(sp.getString("mMortgagedAddress", null));
        // A fresh bean is made even if no ids were saved, in which case province, city and county
        // are all 0.
        mortgageBean = new MortgageBean();
        mortgageBean.setiMortgageProvince(sp.getInt("mMortgagedProvince", 0));
        mortgageBean.setiMortgageCity(sp.getInt("mMortgagedCity", 0));
        mortgageBean.setiMortgageCounty(sp.getInt("mMortgagedCounty", 0));
        relationView.setText(sp.getString("mMortgagedRelation", "请选择"));
        propertyPeopleInput.setText(sp.getString("mMortgagedPropertyPeople", null));
        totalValueInput.setText(sp.getString("mMortgageTotalValue", null));
        isPropertyView.setText(sp.getString("mMortgagedIsProperty", "请选择"));
        ageRangeView.setText(sp.getString("mMortgagedAgeIsEighteenSixty", "请选择"));
        bankView.setText(sp.getString("mMortgagedIsBank", "请选择"));
        residueMoneyInput.setText(sp.getString("mMortgagedResidueMoney", null));

        // Cell name and site get a "未填写" hint instead of text when the saved value is empty or
        // missing.
        cellName = sp.getString("mMortgagedCell", null);
        mortgageSite = sp.getString("mMortgagedSite", null);
        pledgeState = sp.getString("mMortgagedIsPledge", "请选择");
        if (TextUtils.isEmpty(cellName)) {
            cellNameInput.setHint("未填写");
        } else {
            cellNameInput.setText(cellName);
        }
        if (TextUtils.isEmpty(mortgageSite)) {
            siteInput.setHint("未填写");
        } else {
            siteInput.setText(mortgageSite);
        }
        // A missing pledge state leaves the text alone and sets a hint. "无抵押" hides the bank and
        // amount rows, and any other saved text shows them.
        if("请选择".equals(pledgeState)){
            pledgeView.setHint("无");
        }else if ("无抵押".equals(pledgeState)) {
            pledgeView.setText(pledgeState);
            bankLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
        } else {
            pledgeView.setText(pledgeState);
            bankLayout.setVisibility(View.VISIBLE);
            moneyLayout.setVisibility(View.VISIBLE);
        }

        // Only a saved count of exactly "1" hides the two rows; otherwise they keep the visibility
        // from the layout.
        String peopleNum = sp.getString("mMortgagedPropertyPeople", null);
        if (peopleNum != null) {
            if ("1".equals(peopleNum)) {
                houseInfo2Layout.setVisibility(View.GONE);
                houseInfo3Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes all nineteen keys saveDraft may write, clears the SpProxy flag and finishes; it is
     * used both for discarding and after a successful submit.
     */
    private void clearDraft() {
        SharedPreferences sp = mContext.getSharedPreferences("spMortgaged_sclead", Context.MODE_PRIVATE);
        SharedPreferences.Editor draft = sp.edit();
        draft.remove("mMortgagedHouse");
        draft.remove("mMortgagedDocument");
        draft.remove("mMortgagedCell");
        draft.remove("mMortgagedCompleter");
        draft.remove("mMortgagedSumFloor");
        draft.remove("mMortgagedBuilding");
        draft.remove("mMortgagedSite");
        draft.remove("mMortgagedAddress");
        draft.remove("mMortgagedPropertyPeople");
        draft.remove("mMortgagedIsProperty");
        draft.remove("mMortgagedRelation");
        draft.remove("mMortgagedAgeIsEighteenSixty");
        draft.remove("mMortgageTotalValue");
        draft.remove("mMortgagedIsPledge");
        draft.remove("mMortgagedIsBank");
        draft.remove("mMortgagedResidueMoney");
        draft.remove("mMortgagedProvince");
        draft.remove("mMortgagedCity");
        draft.remove("mMortgagedCounty");
        draft.apply();
        SpProxy.setMortgagedDraft(mContext, false);
        finish();
    }

    /**
     * 将MortgageBean中的字段回填到各个控件中
     */
    private void fillFromMortgageBean() {
        // With no "bean" extra nothing is filled, and the views keep their layout defaults.
        mortgageBean = getIntent().getParcelableExtra("bean");
        if (null != mortgageBean) {
            // The codes are the reverse of validateInput's mapping, so a bean that is filled in
            // and resubmitted keeps its nature.
            if(mortgageBean.getiMortgageNature() == 1){
                houseNatureView.setText("住宅");
            }else{
                houseNatureView.setText("非住宅");
            }
            // String concatenation turns int values into decimal text, for example a completion
            // date of 2005 becomes "2005".
            documentNumberInput.setText("" + mortgageBean.getsMortgageID());
            cellNameInput.setText("" + mortgageBean.getsVillage());
            completedYearInput.setText("" + mortgageBean.getiCompletionDate());
            sumFloorInput.setText("" + mortgageBean.getiTotalFloorNum());
            buildingAreaInput.setText("" + mortgageBean.getsBuildingArea());
            siteInput.setText("" + mortgageBean.getsMortgageAddress());
            // The stored address text is used first; otherwise the province, city and county names
            // are joined with single spaces.
            if (!TextUtils.isEmpty(mortgageBean.getsAddress())) {
                addressView.setText(mortgageBean.getsAddress());
            } else {
                addressView.setText(mortgageBean.getsMortgageProvince() + " " + mortgageBean.getsMortgageCity() + " " + mortgageBean.getsMortgageCounty());
            }
            propertyPeopleInput.setText("" + mortgageBean.getiMortgageOwnerNum());
            // The numeric text set here is replaced below by "是" or "否".
            isPropertyView.setText("" + mortgageBean.getiMortgageIsApplier());
            totalValueInput.setText("" + mortgageBean.getiMortgageTotalValue());
            residueMoneyInput.setText("" + mortgageBean.getiMortgageMoney());
            if (mortgageBean.getiMortgageIsApplier() == 1) {
                isPropertyView.setText("是");
            } else {
                isPropertyView.setText("否");
            }
            // A single owner hides the two rows and leaves the relation and age views unset, which
            // validateInput then skips for the count "1".
            if (mortgageBean.getiMortgageOwnerNum() == 1) {
                houseInfo2Layout.setVisibility(View.GONE);
                houseInfo3Layout.setVisibility(View.GONE);
            } else {
                if (mortgageBean.getiMortgageCommonOwner() == 1) {
                    relationView.setText("配偶");
                } else {
                    relationView.setText("非配偶");
                }
                if (mortgageBean.getiMortgageOwnerAge() == 1) {
                    ageRangeView.setText("是");
                } else {
                    ageRangeView.setText("否");
                }
            }
            // Any state other than 1 shows "有抵押", which validateInput maps back to state 2 because
            // it is not "无抵押".
            if (mortgageBean.getiMortgageState() == 1) {
                pledgeView.setText("无抵押");
            } else{
                pledgeView.setText("有抵押");
            }
            // The bank view is set whatever the pledge state, and validateInput reads it again
            // only when the state is pledged.
            if (mortgageBean.getiMortgageBank() == 1) {
                bankView.setText("是");
            } else {
                bankView.setText("否");
            }
        }
    }


    /**
     * Shows the two owner rows for any text other than exactly "1", so clearing the field shows
     * them again.
     */
    private void watchPropertyPeopleCount() {
        propertyPeopleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (propertyPeopleInput.getText().toString().trim().equals("1")) {
                    houseInfo2Layout.setVisibility(View.GONE);
                    houseInfo3Layout.setVisibility(View.GONE);
                } else {
                    houseInfo2Layout.setVisibility(View.VISIBLE);
                    houseInfo3Layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
