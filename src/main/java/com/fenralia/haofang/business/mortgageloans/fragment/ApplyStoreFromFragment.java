/*
 * Collects the inputs of a shop mortgage application into a MortgageBean. After the views are
 * bound, initMortgageBean creates the bean with defaults; each picker dialog then writes the
 * chosen label into its text view and a derived code into the bean, and validateInput reads the
 * two typed amounts into it. The shop list must be given through setShops before the area picker
 * is used, since both the picker's names and the ids it stores come from that list.
 * getMortgageBean returns the same instance the pickers and validateInput write to.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.widget.choosedialog.ChooseDialog;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.mortgage.MortgageBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageShopBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_apply_store)
public class ApplyStoreFromFragment extends BaseFragment
{

    @ViewById(R.id.id_click_text_store_area)
    TextView areaText;

    @ViewById(R.id.id_mortgage_store_price)
    EditText priceEdit;

    @ViewById(R.id.id_click_text_store_year)
    TextView buildYearText;

    @ViewById(R.id.id_mortgage_loan_store_money)
    EditText loanAmountEdit;

    @ViewById(R.id.id_click_text_loan_year)
    TextView loanYearText;

    @ViewById(R.id.id_click_text_store_age)
    TextView ageText;

    /**
     * Created anew each time initMortgageBean runs; null until then.
     */
    private MortgageBean mortgageBean;
    /**
     * Parallel to shops: shopNames[i] is the name of shops.get(i), which lets a picked index be
     * mapped back to its shop.
     */
    private String[] shopNames;
    private ArrayList<MortgageShopBean> shops;

    @AfterViews
    void initMortgageBean()
    {
        // The defaults match the first entry of each matching picker: build date 0 is what the
        // first build-year entry stores, period 1 is the first loan-year entry, and age 1 is what
        // the age picker stores for its first entry.
        mortgageBean = new MortgageBean();
        //此处为默认值
        mortgageBean.setiHouseType(2);
        mortgageBean.setiAreaType(1);
        mortgageBean.setiBuildDate(0);      //建筑年代
        mortgageBean.setiMortgagePeriod(1); //贷款期限
        mortgageBean.setiAge(1);            //年龄
    }

    /**
     * Returns the live bean, not a copy, so later picks and validateInput keep changing what the
     * caller holds.
     */
    public MortgageBean getMortgageBean()
    {
        return mortgageBean;
    }

    @Click(R.id.id_click_text_store_area)
    void showShopPicker()
    {
        // The dialog lists shopNames and the callback maps the chosen index back through shops, so
        // both must come from the same setShops call.
        new ChooseDialog(getActivity(), "商铺所在区域", shopNames)
                .showDialog(new ChooseDialog.DialogCallback()
                {
                    @Override
                    public void getId(int i, String id)
                    {
                        areaText.setText(id);
                        // Stores the shop's id, not its name, in the bean.
                        mortgageBean.setiLoupanID(shops.get(i).getId());
                    }
                });
    }


    @Click(R.id.id_click_text_store_year)
    void showBuildYearPicker()
    {
        new ChooseDialog(getActivity(), "建筑年代", new String[]{
                "未竣工", "2016", "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003"
                , "2002", "2001", "2000", "1999", "1998", "1997", "1996", "1995", "1994", "1993", "1992", "1991", "1990", "1989", "1988"
                , "1987", "1986", "1985", "1984", "1983", "1982", "1981", "1980"})
                .showDialog(new ChooseDialog.DialogCallback()
                {
                    @Override
                    public void getId(int i, String id)
                    {
                        buildYearText.setText(id);
                        // Index 0 is the first entry, which is not a year and is stored as 0; any
                        // other entry is its own year, so index 1 gives 2016.
                        if (i == 0)
                        {
                            mortgageBean.setiBuildDate(0);
                        }
                        else
                        {
                            mortgageBean.setiBuildDate(Integer.parseInt(id));
                        }
                    }
                });
    }


    @Click(R.id.id_click_text_loan_year)
    void showLoanYearPicker()
    {
        new ChooseDialog(getActivity(), "选择贷款期限", new String[]{
                "1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年"
        })
                .showDialog(new ChooseDialog.DialogCallback()
                {
                    @Override
                    public void getId(int i, String id)
                    {
                        loanYearText.setText(id);
                        // The labels carry a unit suffix and cannot be parsed, so the period is
                        // derived from the index: index 0 gives 1 and index 9 gives 10.
                        mortgageBean.setiMortgagePeriod(i + 1);
                    }
                });
    }

    @Click(R.id.id_click_text_store_age)
    void showAgePicker()
    {
        new ChooseDialog(getActivity(), "选择年龄", new String[]{
                "小于18", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"
                , "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45"
                , "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60"
                , "61", "62", "63", "64", "65", "65以上"
        })
                .showDialog(new ChooseDialog.DialogCallback()
                {
                    @Override
                    public void getId(int i, String id)
                    {
                        ageText.setText(id);

                        // Index 0, the under-18 entry, stores 1; index 49, the last entry for over
                        // 65, stores 100; indices 1 to 48 parse their label, so index 1 gives 18
                        // and index 48 gives 65.
                        if (i == 0)
                        {
                            mortgageBean.setiAge(1);
                        }
                        else if (i == 49)
                        {
                            mortgageBean.setiAge(100);
                        }
                        else
                        {
                            mortgageBean.setiAge(Integer.parseInt(id));
                        }
                    }
                });
    }


    /**
     * Checks fields in form order and stops at the first failure, showing a toast through the
     * hosting activity, which must be a BaseActivity for the cast to succeed. The price and loan
     * amount are written into the bean as their checks pass, so a false return can leave some of
     * them already updated.
     */
    public boolean validateInput()
    {
        //小区
        if (!TextUtils.isEmpty(areaText.getText().toString().trim())
                && areaText.getText().toString().equals("请选择"))
        {
            ((BaseActivity) getActivity()).showToast("请选择商铺楼盘名称");
            return false;
        }

        //商铺总价
        if (TextUtils.isEmpty(priceEdit.getText().toString().trim()))
        {
            ((BaseActivity) getActivity()).showToast("请输入商铺总价");
            return false;
        }
        else if (!TextUtils.isEmpty(priceEdit.getText().toString().trim())
                && priceEdit.getText().toString().trim().substring(0, 1).equals("0"))
        {
            ((BaseActivity) getActivity()).showToast("商铺总价输入有误,请重新输入!");
            return false;
        }
        else
        {
            // Stored only after both checks above pass; the trimmed text must be a decimal int for
            // parseInt.
            mortgageBean.setiHousePrice(Integer.parseInt(priceEdit.getText().toString().trim()));
        }

        //建筑年代
        if (!TextUtils.isEmpty(buildYearText.getText().toString().trim())
                && buildYearText.getText().toString().equals("请选择"))
        {
            ((BaseActivity) getActivity()).showToast("请选择建筑年代");
            return false;
        }

        // Same empty and leading-zero rules as the price, applied to the loan amount.
        if (loanAmountEdit.getText().toString().trim().equals(""))
        {
            ((BaseActivity) getActivity()).showToast("请输入商贷金额");
            return false;
        }
        else if (!TextUtils.isEmpty(loanAmountEdit.getText().toString().trim())
                && loanAmountEdit.getText().toString().trim().substring(0, 1).equals("0"))
        {
            ((BaseActivity) getActivity()).showToast("商贷金额输入有误,请重新输入!");
            return false;
        }
        else
        {
            mortgageBean.setiMortgagePrice(Integer.parseInt(loanAmountEdit.getText().toString().trim()));
        }




        //贷款年限
        if (!TextUtils.isEmpty(loanYearText.getText().toString().trim())
                && loanYearText.getText().toString().equals("请选择"))
        {
            ((BaseActivity) getActivity()).showToast("请选择贷款期限");
            return false;
        }

        //房主年龄
        if (!TextUtils.isEmpty(ageText.getText().toString().trim())
                && ageText.getText().toString().equals("请选择"))
        {
            ((BaseActivity) getActivity()).showToast("请选择年龄");
            return false;
        }

        // Reached only when no check failed; the build date, period and age in the bean come from
        // the pickers or from initMortgageBean's defaults.
        return true;
    }


    public void setShops(ArrayList<MortgageShopBean> shops)
    {
        // A null list is ignored and leaves any earlier shops and names in place.
        if (shops != null)
        {
            this.shops = shops;
            // Names are copied in list order so index i in the dialog matches shops.get(i).
            shopNames = new String[this.shops.size()];
            int i = 0;
            for (MortgageShopBean bean : shops)
            {
                shopNames[i] = bean.getName();
                i++;
            }
        }
    }
}
