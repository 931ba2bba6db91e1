/*
 * Declares what the tax calculator page's view asks of its presenter: setup, showing and refilling
 * pickers, checking the form, and the tax request. validateAndCalculate takes the raw widgets, so
 * the presenter reads the form and turns it into codes itself instead of receiving finished
 * values.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.persenter;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public interface TaxCalculatorPresenter {
    void initViews();

    void calculateTax(int houseType, int firstBuy, int onlyHouse,
                      int residenceType, int propertyTime,
                      double area, double price);

    void validateAndCalculate(RadioGroup houseTypeGroup, RadioGroup firstBuyGroup, RadioGroup onlyHouseGroup,
                              TextView residenceTypeText, TextView propertyTimeText,
                              EditText houseAreaEdit, EditText housePriceEdit,
                              RadioButton newHouseButton, RadioButton secondHandButton,
                              RadioButton firstBuyYesButton, RadioButton firstBuyNoButton,
                              RadioButton onlyHouseYesButton, RadioButton onlyHouseNoButton);

    /**
     * The flag chooses which list of property-time choices the picker offers.
     */
    void updatePropertyTimeOptions(boolean onlyHouseOption);

    void initWheelPickers();

    void showResidenceTypePicker();

    void showPropertyTimePicker();
}
