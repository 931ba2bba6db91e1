/*
 * Collects five answers through wheel popups (occupation, monthly income, monthly expenditure,
 * house, and stock/security holdings), turns each pick into an integer code, and asks the server
 * for a value estimate from those codes. initPage builds the item lists first, then the popups
 * from them, then their listeners, and that order must hold. Each listener updates both a label
 * and a code field: validateInput reads the labels, while requestMyValue sends the codes. A
 * successful reply opens the result screen for a result, and a matching result clears the form.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.wheelView.OnWheelSelectedListener;
import com.norronia.android.library.widget.wheelView.SingleWheelViewPopup;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.calculator.MyValueBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_caculator_my_value)
public class MyValueCalculator extends BaseActivity {

    /**
     * Labels that show the chosen text. validateInput checks the first three of them for
     * emptiness, and resetForm clears all five.
     */
    @ViewById(R.id.tv_occupation)
    TextView occupationView;
    @ViewById(R.id.tv_income_one_month)
    TextView incomeView;
    @ViewById(R.id.tv_expenditure_one_month)
    TextView expenditureView;
    @ViewById(R.id.tv_my_house)
    TextView houseView;
    @ViewById(R.id.tv_my_stock_security)
    TextView stockSecurityView;

    /**
     * Arrow icons beside each label; clicking one opens the same popup as clicking its label.
     */
    @ViewById(R.id.tv_occupation_icon)
    TextView occupationIconView;
    @ViewById(R.id.tv_income_one_month_icon)
    TextView incomeIconView;
    @ViewById(R.id.tv_expenditure_one_month_icon)
    TextView expenditureIconView;
    @ViewById(R.id.tv_my_house_icon)
    TextView houseIconView;
    @ViewById(R.id.tv_my_stock_security_icon)
    TextView stockSecurityIconView;


    /**
     * One popup per field, created in createWheelPopups from the matching item list. Each must
     * exist before bindWheelListeners runs and before any click handler calls show().
     */
    public SingleWheelViewPopup occupationWheel;
    public SingleWheelViewPopup incomeWheel;
    public SingleWheelViewPopup expenditureWheel;
    public SingleWheelViewPopup houseWheel;
    public SingleWheelViewPopup stockSecurityWheel;

    /**
     * Item lists whose keys are 0-based positions held as strings, built by buildWheelItems.
     */
    private ArrayList<WheelItem> occupationItems;
    private ArrayList<WheelItem> incomeItems;
    private ArrayList<WheelItem> expenditureItems;
    private ArrayList<WheelItem> houseItems;
    private ArrayList<WheelItem> stockSecurityItems;

    /**
     * Codes sent to the server. Occupation starts at 1 to match the first entry that
     * loadWheelItems shows when no index is passed; the other four stay 0 until a pick is made.
     */
    private int occupationCode = 1;
    private int incomeCode;
    private int expenditureCode;
    private int houseCode;
    private int stockSecurityCode;

    /**
     * Request code used to start the result screen, and the result code that onActivityResult
     * treats as the signal to reset the form. onActivityResult's parameters share these names, so
     * it reaches the fields through this.
     */
    private int requestCode = 0;
    private int resultCode = 1;

    /**
     * 1-based occupation position taken from the intent; 0 means none was given.
     */
    private int occupationIndex = 0;

    @AfterViews
    void initPage() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_value_caculator, null, -1);

        // Must be read before loadWheelItems, which uses it to preset the occupation label and
        // code.
        occupationIndex = getIntent().getIntExtra("ocupation", 0);

        setIconFonts();

        // Lists have to exist before the popups are built from them, and the popups before their
        // listeners are bound.
        loadWheelItems();

        createWheelPopups();

        bindWheelListeners();
    }

    /**
     * setIconFonts:(设置三角形 小图标).
     */
    private void setIconFonts() {
        setDropdownIcon(occupationIconView);
        setDropdownIcon(incomeIconView);
        setDropdownIcon(expenditureIconView);
        setDropdownIcon(houseIconView);
        setDropdownIcon(stockSecurityIconView);
    }

    /**
     * setDropdownIcon:(设置三角形下拉小图标).
     * @param iconTextView
     */
    private void setDropdownIcon(TextView iconTextView) {
        IconfontUtil.setIcon(this, iconTextView, "#999999", 15, new Icon[]{HaofangIcon.IC_ARROW_DOWN_SOLID});
    }

    /**
     * loadWheelItems:(给必须是下拉窗口的组件添加下拉列表数据源, 职业默认是第一个).
     */
    private void loadWheelItems() {
        String[] occupationStrs = getResources().getStringArray(R.array.occupation_array);

        occupationItems = buildWheelItems(occupationStrs);

        incomeItems = buildWheelItems(getResources().getStringArray(R.array.family_income_array));

        expenditureItems = buildWheelItems(getResources().getStringArray(R.array.family_expenditure_array));

        houseItems = buildWheelItems(getResources().getStringArray(R.array.my_house_array));

        stockSecurityItems = buildWheelItems(getResources().getStringArray(R.array.stock_security_array));

        // A passed index is 1-based: an extra of 3 shows occupationStrs[2] and sends code 3. With
        // 0, the first entry is shown and occupationCode keeps its default of 1.
        if(occupationIndex != 0) {
            occupationView.setText(occupationStrs[occupationIndex - 1]);
            occupationCode = occupationIndex;
        } else {
            occupationView.setText(occupationStrs[0]);
        }
    }

    /**
     * buildWheelItems:(根据数据数组 封装数据 给下拉窗口).
     * @param data
     */
    private ArrayList<WheelItem> buildWheelItems(final String... data) {
        ArrayList<WheelItem> wheelItems = new ArrayList<>();

        int length = data.length;
        for(int index = 0; index < length; index++) {
            // Key is the position and value is the text, so {"A","B"} becomes ("0","A") and
            // ("1","B"). The listeners later turn the key back into a number.
            wheelItems.add(new CalculatorWheelItem(index+"", data[index]));
        }

        return wheelItems;
    }

    /**
     * createWheelPopups:(初始化下拉窗口).
     */
    public void createWheelPopups() {
        // Built from the lists filled by loadWheelItems, so that method must run first.
        occupationWheel = new SingleWheelViewPopup(this, occupationItems, null);
        incomeWheel = new SingleWheelViewPopup(this, incomeItems, "1");
        expenditureWheel = new SingleWheelViewPopup(this, expenditureItems, "1");
        houseWheel = new SingleWheelViewPopup(this, houseItems, "1");
        stockSecurityWheel = new SingleWheelViewPopup(this, stockSecurityItems, "1");
    }

    /**
     * bindWheelListeners:(绑定下拉窗口选择事件监听器).
     */
    private void bindWheelListeners() {
        occupationWheel.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                occupationView.setText(item[0].getWheelValue());
                // Keys are 0-based and codes are 1-based, so picking the first entry (key "0")
                // gives code 1. Income and expenditure below apply the same +1.
                occupationCode = Integer.valueOf(item[0].getWheelKey()) + 1;
            }
        });
        incomeWheel.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                incomeView.setText(item[0].getWheelValue());
                incomeCode = Integer.valueOf(item[0].getWheelKey()) + 1;
            }
        });
        expenditureWheel.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                expenditureView.setText(item[0].getWheelValue());
                expenditureCode = Integer.valueOf(item[0].getWheelKey()) + 1;
            }
        });
        houseWheel.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                // Choosing the entry whose text equals the none string clears the label and sends
                // 0. Any other pick sends the key itself with no +1, so the entry at position 2
                // sends 2.
                if(getString(R.string.none).equals(item[0].getWheelValue())) {
                    houseView.setText("");
                    houseCode = 0;
                } else {
                    houseView.setText(item[0].getWheelValue());
                    houseCode = Integer.valueOf(item[0].getWheelKey());
                }
            }
        });
        stockSecurityWheel.setmOnWheelSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelect(WheelItem... item) {
                // Same rule as the house field: the none entry clears the label and sends 0, and
                // any other entry sends its raw key.
                if(getString(R.string.none).equals(item[0].getWheelValue())) {
                    stockSecurityView.setText("");
                    stockSecurityCode = 0;
                } else {
                    stockSecurityView.setText(item[0].getWheelValue());
                    stockSecurityCode = Integer.valueOf(item[0].getWheelKey());
                }
            }
        });
    }

    /**
     * Each field opens its popup from either its label or its arrow icon; the handler pairs below
     * follow the same pattern.
     */
    @Click(R.id.tv_occupation_icon)
    void onOccupationIconClick() {
        occupationWheel.show();
    }

    @Click(R.id.tv_occupation)
    void onOccupationClick() {
        occupationWheel.show();
    }

    @Click(R.id.tv_income_one_month_icon)
    void onIncomeIconClick() {
        incomeWheel.show();
    }

    @Click(R.id.tv_income_one_month)
    void onIncomeClick() {
        incomeWheel.show();
    }

    @Click(R.id.tv_expenditure_one_month_icon)
    void onExpenditureIconClick() {
        expenditureWheel.show();
    }

    @Click(R.id.tv_expenditure_one_month)
    void onExpenditureClick() {
        expenditureWheel.show();
    }

    @Click(R.id.tv_my_house_icon)
    void onHouseIconClick() {
        houseWheel.show();
    }

    @Click(R.id.tv_my_house)
    void onHouseClick() {
        houseWheel.show();
    }

    @Click(R.id.tv_my_stock_security_icon)
    void onStockSecurityIconClick() {
        stockSecurityWheel.show();
    }

    @Click(R.id.tv_my_stock_security)
    void onStockSecurityClick() {
        stockSecurityWheel.show();
    }

    @Click(R.id.tv_start_calculation)
    void onCalculateClick() {
        // Loading is shown only once the input passes, and it is closed in the request callback's
        // onFinal.
        if(validateInput()) {
            showLoadingProgress(new String[]{"start_evaluate"});
            requestMyValue();
        }
    }

    /**
     * requestMyValue:(给服务器请求发出估价请求).
     */
    void requestMyValue() {
        // Sends the five codes as they stand. House and stock codes may still be 0, since
        // validateInput does not check them.
        HaofangApi.getInstance().getMyValue(occupationCode, incomeCode, expenditureCode, houseCode, stockSecurityCode, new PaJsonResponseCallback<MyValueBean>() {

            @Override
            public void onSuccess(int statusCode, String responseString, MyValueBean myValueBean, PaHttpResponse headers) {

                handleMyValue(statusCode, responseString, myValueBean, headers);
            }

            public void handleMyValue(int statusCode, String responseString, MyValueBean myValueBean, PaHttpResponse headers) {
                // A null bean leaves the user on this screen with only the loading closed.
                // Otherwise the estimate is passed under the myValue key, and the result screen is
                // started with requestCode so onActivityResult can match its reply.
                if (myValueBean != null) {
                    int value = myValueBean.getiEvaluateValue();
                    DevUtil.v("calc", "-----value----->" + value);

                    Intent intent = new Intent(MyValueCalculator.this, SocialStatusResultActivity_.class);
                    intent.putExtra("myValue", value);
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                // The response text is shown as the error message.
                showToast(responseString);
            }

            @Override
            public void onFinal() {
                // Closes the progress opened in onCalculateClick, after the base callback's own
                // final step.
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * validateInput:(校验职业、月收入、月支出是否已填写).
     */
    private boolean validateInput() {
        boolean isValidate = true;

        String occupation = occupationView.getText().toString().trim();
        String income = incomeView.getText().toString().trim();
        String expenditure = expenditureView.getText().toString().trim();

        // Only occupation, income and expenditure are required, judged by their trimmed label
        // text. House and stock may be blank, which is how their none choice leaves them.
        if(TextUtils.isEmpty(occupation) || TextUtils.isEmpty(income) || TextUtils.isEmpty(expenditure)) {
            isValidate = false;
            showMessage(getString(R.string.info_none_cannot_calculator));
        }

        return isValidate;
    }

    /**
     * Marked for the UI thread, so the subclass posts the toast instead of showing it inline.
     */
    @UiThread
    void showMessage(String hint) {
        Toast.makeText(MyValueCalculator.this, hint, Toast.LENGTH_SHORT).show();
    }

    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Only a reply to the request started in handleMyValue that carries result code 1 resets
        // the form; any other result leaves the picks in place.
        if(requestCode==this.requestCode && resultCode==this.resultCode){
            resetForm();
        }
    }

    /**
     * resetForm:(重置表单).
     */
    private void resetForm() {
        // Clears every label and code, occupation included. After a reset, validateInput blocks a
        // new estimate until occupation, income and expenditure are picked again.
        occupationView.setText("");
        occupationCode = 0;
        incomeView.setText("");
        incomeCode = 0;
        expenditureView.setText("");
        expenditureCode = 0;
        houseView.setText("");
        houseCode = 0;
        stockSecurityView.setText("");
        stockSecurityCode = 0;
    }
}
