/*
 * Turns the tax form into numeric codes, requests the tax from the model and pushes the five
 * results back to the view. initWheelPickers builds two popup pickers from string-array resources.
 * A residence pick goes to view.showMessage and a property-time pick to view.showError, which
 * write the chosen label into the form. validateAndCalculate checks the widgets in a fixed order,
 * maps labels to codes and hands them to view.showCalculation, which calls back into calculateTax.
 * calculateTax sends them through the model and answers through view.showTaxResult or
 * view.showTip.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.SingleWheelViewPopup;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.calculator.TaxCalculatorResultEntity;
import com.fenralia.haofang.business.calculator.CalculatorWheelItem;
import com.fenralia.haofang.newbusiness.taxcalculator.model.TaxCalculatorModel;
import com.fenralia.haofang.newbusiness.taxcalculator.model.TaxCalculatorModelImpl;
import com.fenralia.haofang.newbusiness.taxcalculator.view.TaxCalculatorView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

public class TaxCalculatorPresenterImpl implements TaxCalculatorPresenter {

    private final App app;
    private Context context;
    /**
     * Created in the constructor, so it exists before any other method runs; calculateTax is its
     * only user here.
     */
    private TaxCalculatorModel model;
    private TaxCalculatorView view;
    /**
     * Both popups are built by initWheelPickers; the show methods open whatever instance these
     * fields hold at that moment.
     */
    private SingleWheelViewPopup residenceTypePopup;
    private SingleWheelViewPopup propertyTimePopup;

    public TaxCalculatorPresenterImpl(App app, Context context, TaxCalculatorView view) {
        this.app = app;
        this.context = context;
        this.view = view;
        model = new TaxCalculatorModelImpl(app,context,this);
    }

    @Override
    public void initViews() {
        view.clearInput();
        view.hideResult();
    }

    /**
     * Must run before showResidenceTypePicker or showPropertyTimePicker, because those call show
     * on the popups built here. Each resource array becomes a list whose ids are positions, so
     * picker order follows the array order in resources.
     */
    @Override
    public void initWheelPickers() {
        String[] stringArray = context.getResources().getStringArray(R.array.residence_type);
        String[] stringArray2 = context.getResources().getStringArray(R.array.property_time);
        ArrayList<WheelItem> residenceDatas = buildWheelItems(stringArray);
        ArrayList<WheelItem> propertyDatas = buildWheelItems(stringArray2);
        this.residenceTypePopup = new SingleWheelViewPopup(this.context, residenceDatas, null);
        this.propertyTimePopup = new SingleWheelViewPopup(this.context, propertyDatas, null);

        // A residence pick hands its label to view.showMessage, where the activity writes it into
        // the residence field and refills the property-time list.
        this.residenceTypePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                view.showMessage(item[0].getWheelValue());
            }
        });

        // A property-time pick hands its label to view.showError, which the activity writes into
        // the property-time field.
        this.propertyTimePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                view.showError(item[0].getWheelValue());
            }
        });
    }

    @Override
    public void showResidenceTypePicker() {
        this.residenceTypePopup.show();
    }

    @Override
    public void showPropertyTimePicker() {
        this.propertyTimePopup.show();
    }

    /**
     * Builds a new property-time popup rather than changing the old one. true uses
     * property_time_only and false the full property_time array, and the next
     * showPropertyTimePicker opens this new instance.
     */
    @Override
    public void updatePropertyTimeOptions(boolean onlyHouseOption) {
        ArrayList<WheelItem> propertyDatas = buildWheelItems((onlyHouseOption ?
                context.getResources().getStringArray(R.array.property_time_only)
                : context.getResources().getStringArray(R.array.property_time)));
        propertyTimePopup = null;
        propertyTimePopup = new SingleWheelViewPopup(context, propertyDatas, null);
        // The listener set in initWheelPickers belonged to the discarded popup, so it is attached
        // again here; without it a pick would no longer reach the property-time field.
        propertyTimePopup.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                view.showError(item[0].getWheelValue());
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one tip: house type,
     * first purchase, only-house (second-hand only), residence type, property time (second-hand
     * only), area, then price.
     */
    @Override
    public void validateAndCalculate(RadioGroup houseTypeGroup, RadioGroup firstBuyGroup, RadioGroup onlyHouseGroup,
                                     TextView residenceTypeText, TextView propertyTimeText,
                                     EditText houseAreaEdit, EditText housePriceEdit,
                                     RadioButton newHouseButton, RadioButton secondHandButton,
                                     RadioButton firstBuyYesButton, RadioButton firstBuyNoButton,
                                     RadioButton onlyHouseYesButton, RadioButton onlyHouseNoButton) {
        // Read before validation. With no house type chosen this is false, but the first check
        // stops that case before it matters.
        boolean isNewHouse = newHouseButton.isChecked();

        // getCheckedRadioButtonId returns -1 when no button in the group is selected.
        if (houseTypeGroup.getCheckedRadioButtonId() == -1) {
            view.showTip(context.getString(R.string.nbs_fangwu_type));
        } else if (firstBuyGroup.getCheckedRadioButtonId() == -1) {
            view.showTip(context.getString(R.string.nbs_firstbuy));
        } else if (!isNewHouse && onlyHouseGroup.getCheckedRadioButtonId() == -1) {
            view.showTip(context.getString(R.string.nbs_onlyone_soler));
        } else if (TextUtils.isEmpty(residenceTypeText.getText())) {
            view.showTip(context.getString(R.string.nbs_house_xingzhi));
        } else if (!isNewHouse && TextUtils.isEmpty(propertyTimeText.getText())) {
            view.showTip(context.getString(R.string.nbs_house_nianxian));
        } else if (TextUtils.isEmpty(houseAreaEdit.getText().toString().trim()) ||
                houseAreaEdit.getText().toString().trim().length() == 0) {
            view.showTip(context.getString(R.string.nbs_house_area));
        } else if (TextUtils.isEmpty(housePriceEdit.getText().toString().trim()) ||
                housePriceEdit.getText().toString().trim().length() == 0) {
            view.showTip(context.getString(R.string.nbs_house_price));
        } else {
            // From here every choice is present. The labels of the checked buttons are read and
            // later compared with string resources to get codes, so editing a button label or one
            // of those resources changes the code sent.
            String houseTypeText = "";
            if (newHouseButton.isChecked()) {
                houseTypeText = newHouseButton.getText().toString();
            } else {
                houseTypeText = secondHandButton.getText().toString();
            }
            String firstBuyText = "";
            if (firstBuyYesButton.isChecked()) {
                firstBuyText = firstBuyYesButton.getText().toString();
            } else {
                firstBuyText = firstBuyNoButton.getText().toString();
            }
            String onlyHouseText = "";
            if (!isNewHouse) {
                if (onlyHouseYesButton.isChecked())
                    onlyHouseText = onlyHouseYesButton.getText().toString();
                else
                    onlyHouseText = onlyHouseNoButton.getText().toString();
            }
            String residenceText = residenceTypeText.getText().toString();
            String propertyText = "";
            if (!isNewHouse) {
                propertyText = propertyTimeText.getText().toString();
            }
            String areaText = houseAreaEdit.getText().toString().trim();
            String priceText = housePriceEdit.getText().toString().trim();
            int houseType = 0;    //房屋类型(新房:1,二手房:2)
            if (houseTypeText.equals(context.getString(R.string.new_house))) {
                houseType = 1;
            } else {
                houseType = 2;
            }
            int firstBuy = 1;   //是否是第一次购房(否:0,是:1)
            if (firstBuyText.equals(context.getString(R.string.nbs_noo))) {
                firstBuy = 0;
            } else {
                firstBuy = 1;
            }
            int onlyHouse = 0;  //是否是家庭唯一住房(否:0,是:1,新房:-1)
            // A new home sends -1 for both only-house and property time, since those rows are
            // neither asked nor checked.
            if (!isNewHouse) {
                if (onlyHouseText.equals(context.getString(R.string.nbs_noo))) {
                    onlyHouse = 0;
                } else {
                    onlyHouse = 1;
                }
            } else {
                onlyHouse = -1;
            }
            int residenceType = 0;//居住类型(普通住宅:1,非普通住宅:2,其他:3)
            // Any residence label equal to neither resource falls to 3.
            if (residenceText.equals(context.getString(R.string.nbs_putong_house))) {
                residenceType = 1;
            } else if (residenceText.equals(context.getString(R.string.nbs_not_putong_house))) {
                residenceType = 2;
            } else {
                residenceType = 3;
            }
            int propertyTime = 0;//产权年限(新房:-1,不满2年:1,2年至5年:2,其他:3)
            // For example, a second-hand form whose first-purchase label matches nbs_noo, whose
            // only-house label does not, whose residence matches nbs_putong_house and whose
            // property time matches nbs_2year_less yields 2, 0, 1, 1, 1.
            if (!isNewHouse) {
                if (propertyText.equals(context.getString(R.string.nbs_2year_less))) {
                    propertyTime = 1;
                } else if (propertyText.equals(context.getString(R.string.nbs_2year_lessthan_5year))) {
                    propertyTime = 2;
                } else {
                    propertyTime = 3;
                }
            } else {
                propertyTime = -1;
            }
            double area = 0;//面积
            double price = 0;//价格
            // A value that is not a number, such as an area of just ".", throws here; the tip is
            // shown and nothing is sent.
            try {
                area = Double.parseDouble(areaText);
                price = Double.parseDouble(priceText);
            } catch (Exception ex) {
                view.showTip(context.getString(R.string.nbs_rightdata));
                return;
            }
            // The codes go back through the view, whose showCalculation calls calculateTax on this
            // presenter.
            view.showCalculation(houseType, firstBuy, onlyHouse, residenceType, propertyTime, area, price);
        }
    }

    /**
     * Sends the coded form through the model. The callback is raw-typed, so onSuccess receives
     * Object and casts it to the result type.
     */
    @Override
    public void calculateTax(int houseType, int firstBuy, int onlyHouse, int residenceType, int propertyTime, double area, double price) {
        model.requestTaxCalculation(houseType, firstBuy, onlyHouse, residenceType, propertyTime, area, price,
                new PaJsonResponseCallback() {
                    @Override
                    public void onSuccess(int code, String message, Object data, PaHttpResponse response) {
                        handleSuccess(code, message, (TaxCalculatorResultEntity.TaxCalculatorResultData) data, response);
                    }

                    public void handleSuccess(int code,
                                              String message,
                                              TaxCalculatorResultEntity.TaxCalculatorResultData data,
                                              PaHttpResponse response) {
                        // A null result shows nothing at all, not even a tip.
                        if (data != null) {
                            //一共5个参数：契税、增值税、个人所得税、土地综合价款、合计
                            view.showTaxResult(data.getDeedtax(),
                                    data.getValue_added_tax(),
                                    data.getPersonal_income_tax(),
                                    data.getLanded_price(),
                                    data.getTotal_price());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, PaHttpException e) {
                        // A failure shows the callback's message as a tip, and any earlier result
                        // is left on screen.
                        view.showTip(message);
                    }
                });
    }

    /**
     * Ids are positions as strings and values are the labels, so ["a","b"] gives ("0","a") and
     * ("1","b"); an empty array gives an empty list.
     */
    private ArrayList<WheelItem> buildWheelItems(String... datas) {
        ArrayList<WheelItem> items = new ArrayList<>();
        int i = 0;
        for (String data : datas) {
            items.add(new CalculatorWheelItem("" + i, data));
            i++;
        }
        return items;
    }

}
