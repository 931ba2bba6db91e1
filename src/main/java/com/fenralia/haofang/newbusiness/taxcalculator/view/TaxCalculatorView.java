/*
 * Declares the calls that a tax calculator screen accepts: messages, the inputs, the five tax
 * result strings, clearing input and hiding the result.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.view;

/**
 * 房产税计算器View接口
 */
public interface TaxCalculatorView {

    void showError(String message);

    void showTip(String message);

    void showMessage(String message);

    void showCalculation(int housePositive, int housePositive1, int second, int second1, int yearLimit, double houseArea, double housePrice);

    void showTaxResult(String deedTax, String variateTax, String incomeTax, String partyTax, String total);

    void clearInput();

    void hideResult();
}
