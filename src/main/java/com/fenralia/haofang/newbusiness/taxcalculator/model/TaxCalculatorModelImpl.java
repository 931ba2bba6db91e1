/*
 * Forwards tax-calculation requests to the app's HTTP API object without changing, checking or
 * caching any argument.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.calculator.TaxCalculatorResultEntity;
import com.fenralia.haofang.newbusiness.taxcalculator.persenter.TaxCalculatorPresenter;

public class TaxCalculatorModelImpl implements TaxCalculatorModel {
    private final App app;
    private final HaofangApi api;
    private final Context context;
    private final TaxCalculatorPresenter presenter;

    public TaxCalculatorModelImpl(App app, Context context, TaxCalculatorPresenter presenter) {
        this.app = app;
        this.context = context;
        this.presenter = presenter;
        // The API object is taken from app once, here, so app must be non-null and every later
        // request reuses this same instance.
        this.api = this.app.getHaofangApi();
    }

    @Override
    public void requestTaxCalculation(int houseType, int firstBuy, int onlyHouse,
                                      int residenceType, int propertyTime,
                                      double area, double price,
                                      PaJsonResponseCallback<TaxCalculatorResultEntity.TaxCalculatorResultData> callback) {
        // Codes and amounts pass through in the order they arrive, and success or failure reaches
        // the caller only through the callback.
        api.getTaxCalculatorResultData(houseType, firstBuy, onlyHouse, residenceType, propertyTime, area, price, callback);
    }
}
