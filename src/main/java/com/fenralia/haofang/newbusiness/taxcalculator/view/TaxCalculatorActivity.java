/*
 * Hosts the tax calculator form and acts as the view its presenter drives. setupViews creates the
 * presenter and calls initViews, which through clearInput and hideResult sets the picker arrows
 * and registers the house-type and input listeners; it then calls initWheelPickers. The calculate
 * button hands all form widgets to the presenter, which checks them and routes the codes back
 * through showCalculation to the presenter's request. Picker choices come back through showMessage
 * and showError, and results through showTaxResult, which renders them on the UI thread.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.taxcalculator.persenter.TaxCalculatorPresenter;
import com.fenralia.haofang.newbusiness.taxcalculator.persenter.TaxCalculatorPresenterImpl;
import com.fenralia.haofang.newbusiness.taxcalculator.widget.TaxCalculatorResult;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 税费计算页
 */
@EActivity(R.layout.activity_tax_calculator)
public class TaxCalculatorActivity extends BaseActivity implements TaxCalculatorView {

    @ViewById(R.id.rg_house_type)
    RadioGroup houseTypeGroup;

    @ViewById(R.id.rb_house_type_xf)
    RadioButton newHouseButton;

    @ViewById(R.id.rb_house_type_esf)
    RadioButton secondHandButton;

    @ViewById(R.id.rg_first_buy_house)
    RadioGroup firstBuyGroup;

    @ViewById(R.id.rb_first_buy_house_yes)
    RadioButton firstBuyYesButton;

    @ViewById(R.id.rb_first_buy_house_no)
    RadioButton firstBuyNoButton;

    @ViewById(R.id.view_only_house_root_line)
    View onlyHouseLine;

    @ViewById(R.id.ll_only_house_root)
    LinearLayout onlyHouseLayout;

    @ViewById(R.id.rg_only_house)
    RadioGroup onlyHouseGroup;

    @ViewById(R.id.rb_only_house_yes)
    RadioButton onlyHouseYesButton;

    @ViewById(R.id.rb_only_house_no)
    RadioButton onlyHouseNoButton;

    @ViewById(R.id.ll_residence_type)
    LinearLayout residenceTypeLayout;

    @ViewById(R.id.tv_residence_type)
    TextView residenceTypeText;

    @ViewById(R.id.tv_icon_1)
    TextView residenceTypeIcon;

    @ViewById(R.id.view_property_time_root_line)
    View propertyTimeLine;

    @ViewById(R.id.ll_property_time_root)
    LinearLayout propertyTimeRootLayout;

    @ViewById(R.id.ll_property_time)
    LinearLayout propertyTimeLayout;

    @ViewById(R.id.tv_property_time)
    TextView propertyTimeText;

    @ViewById(R.id.tv_icon_2)
    TextView propertyTimeIcon;

    @ViewById(R.id.et_house_area)
    EditText houseAreaEdit;

    @ViewById(R.id.et_house_price)
    EditText housePriceEdit;

    @ViewById(R.id.tv_start_calculation)
    TextView calculateButton;

    @ViewById(R.id.tax_calculator_result)
    TaxCalculatorResult taxResultView;

    private TaxCalculatorPresenter presenter;

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.tax_cal, null, -1);
        // The null check keeps the first presenter if setupViews runs again.
        if(presenter == null){
            presenter = new TaxCalculatorPresenterImpl(app,mContext,this);
        }
        presenter.initViews();
        // Builds the popups that the two picker rows open, so it has to run before either row is
        // clicked.
        presenter.initWheelPickers();
    }


    /**
     * Registers the listeners that keep the form consistent: house-type visibility and the format
     * limits on area and price.
     */
    @Override
    public void hideResult() {
        houseTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing a new home hides the only-house and property-time rows with their
                // separators, and choosing second-hand shows them, matching which fields the
                // presenter requires.
                switch (checkedId) {
                    case R.id.rb_house_type_xf:
                        onlyHouseLayout.setVisibility(View.GONE);
                        onlyHouseLine.setVisibility(View.GONE);
                        propertyTimeRootLayout.setVisibility(View.GONE);
                        propertyTimeLine.setVisibility(View.GONE);
                        break;
                    case R.id.rb_house_type_esf:
                        onlyHouseLayout.setVisibility(View.VISIBLE);
                        onlyHouseLine.setVisibility(View.VISIBLE);
                        propertyTimeRootLayout.setVisibility(View.VISIBLE);
                        propertyTimeLine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Undoes any keystroke that breaks the area format by putting back the previous text saved
        // in beforeTextChanged.
        houseAreaEdit.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Text of six or more characters that does not end in a dot is parsed; above
                // 99999.99 the edit is undone. For example, typing 6 after 12345 gives 123456,
                // which reverts to 12345.
                if (text.length() >= 6 && !text.endsWith(".")) {
                    if (Double.parseDouble(text) > 99999.99) {
                        // setText here fires this watcher again; the return skips the remaining
                        // checks on the rejected text.
                        houseAreaEdit.setText(previousText);
                        return;
                    }
                }

                // A trailing dot on text longer than six characters is undone, for example a dot
                // typed after 1234.56.
                if (text.length() > 6) {
                    if (text.endsWith(".")) {
                        houseAreaEdit.setText(previousText);
                    }
                }

                // More than two digits after the first dot are undone, so 12.345 returns to 12.34.
                if (text.contains(".")) {
                    if (text.substring(text.indexOf(".") + 1).length() > 2) {
                        houseAreaEdit.setText(previousText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same three checks as the area watcher, with the same numbers.
        housePriceEdit.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() >= 6 && !text.endsWith(".")) {
                    if (Double.parseDouble(text) > 99999.99) {
                        housePriceEdit.setText(previousText);
                        return;
                    }
                }

                if (text.length() > 6) {
                    if (text.endsWith(".")) {
                        housePriceEdit.setText(previousText);
                    }
                }

                if (text.contains(".")) {
                    if (text.substring(text.indexOf(".") + 1).length() > 2) {
                        housePriceEdit.setText(previousText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the residence picker; its pick comes back through showMessage.
     */
    @Click(R.id.ll_residence_type)
    void showResidenceTypePicker() {
        presenter.showResidenceTypePicker();
    }

    /**
     * Opens whichever property-time popup the presenter holds, full or restricted by the last
     * residence pick.
     */
    @Click(R.id.ll_property_time)
    void showPropertyTimePicker() {
        presenter.showPropertyTimePicker();
    }

    @Click(R.id.tv_start_calculation)
    void onCalculateClick() {
        // The click event is logged before validation, so it is counted even when validation stops
        // with a tip.
        HaofangStatisProxy.onEvent(this, "PA:CLICK_SHUIFEI_KSJS", "");
        // All widgets are passed, so the presenter reads selections and text directly.
        presenter.validateAndCalculate(houseTypeGroup, firstBuyGroup, onlyHouseGroup,
                residenceTypeText, propertyTimeText, houseAreaEdit, housePriceEdit,
                newHouseButton, secondHandButton, firstBuyYesButton, firstBuyNoButton,
                onlyHouseYesButton, onlyHouseNoButton);
    }

    /**
     * Only sets the down-arrow icons on the two picker rows; no field text is cleared here.
     */
    @Override
    public void clearInput() {
        IconfontUtil.setIcon(mContext, residenceTypeIcon, new Icon[]{HaofangIcon.IC_ARROW_DOWN});
        IconfontUtil.setIcon(mContext, propertyTimeIcon, new Icon[]{HaofangIcon.IC_ARROW_DOWN});
    }

    /**
     * Receives the residence pick and writes it into the residence field. A pick matching
     * nbs_jingji_house also fills property time with nbs_5year_less and limits the property-time
     * picker to the short list; any other pick restores the full list but keeps the current
     * property-time text.
     */
    @Override
    public void showMessage(String message) {
        residenceTypeText.setText(message);
        if (message.equals(getString(R.string.nbs_jingji_house))) {
            propertyTimeText.setText(R.string.nbs_5year_less);
            presenter.updatePropertyTimeOptions(true);
        } else {
            presenter.updatePropertyTimeOptions(false);
        }
    }

    /**
     * Receives the property-time pick and writes it into the property-time field.
     */
    @Override
    public void showError(String error) {
        propertyTimeText.setText(error);
    }


    @Override
    public void showTip(String s) {
        showToast(s);
    }

    @Override
    public void showTaxResult(String deedTax, String valueAddedTax, String incomeTax,
                              String comprehensivePrice, String total) {
        renderResult(deedTax, valueAddedTax, incomeTax, comprehensivePrice, total);
    }

    /**
     * The presenter calls this after validation, and it passes the codes straight back to the
     * presenter's calculateTax.
     */
    @Override
    public void showCalculation(int houseType, int firstBuy, int onlyHouse, int residenceType, int propertyTime, double area, double price) {
        calculateTax(houseType, firstBuy, onlyHouse, residenceType, propertyTime, area, price);
    }

    void calculateTax(int houseType, int firstBuy, int onlyHouse, int residenceType, int propertyTime, double area, double price) {
        presenter.calculateTax(houseType, firstBuy, onlyHouse, residenceType, propertyTime, area, price);
    }

    /**
     * With REUSE, AndroidAnnotations runs this at once when already on the UI thread and posts it
     * there from any other thread, so the network callback may call it from either.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void renderResult(String deedTax, String valueAddedTax, String incomeTax, String comprehensivePrice, String total) {
        // The five strings go to the result widget in the same order for visibility, then data,
        // then show.
        taxResultView.setVisibility(deedTax, valueAddedTax, incomeTax, comprehensivePrice, total);
        taxResultView.setData(deedTax, valueAddedTax, incomeTax, comprehensivePrice, total);
        taxResultView.show();
    }
}
