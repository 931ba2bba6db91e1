/*
 * Declares the tax calculator's single data call: seven coded inputs go in, and the result arrives
 * through the supplied callback rather than as a return value.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.model;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.calculator.TaxCalculatorResultEntity;

public interface TaxCalculatorModel {
    void requestTaxCalculation(int houseType, int firstBuy, int onlyHouse,
                               int residenceType, int propertyTime,
                               double area, double price,
                               PaJsonResponseCallback<TaxCalculatorResultEntity.TaxCalculatorResultData> callback);
}
