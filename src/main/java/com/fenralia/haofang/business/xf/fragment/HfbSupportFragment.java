/*
 * Shows a suggested purchase price split into a down payment, a loan amount and the interest on
 * that loan, both as text rows and as a three-slice pie chart, and opens either a web page or a
 * loan calculator page on tap. Arguments arrive through setArguments before the view exists. Once
 * the views are bound, initViews reads those stored fields, computes the split with
 * PaCalculatorUtil over 240 monthly periods, and fills the labels and the chart. onCreate sets the
 * formatter's rounding mode before initViews formats the rate. The caller tag only chooses which
 * analytics events fire on clicks.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.norronia.android.library.widget.piechart.CircleFill;
import com.norronia.android.library.widget.piechart.PieCircleChart;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.calculator.PaCalculatorUtil;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Bound to the fragment_hfb_support layout. The view fields below are filled by id before
 * initViews runs, so they are non-null only while the view exists.
 */
@EFragment(R.layout.fragment_hfb_support)
public class HfbSupportFragment extends BaseFragment {
    @ViewById(R.id.hfb_support_pic)
    LinearLayout picContainer;
    @ViewById(R.id.hfb_support_right_ic)
    TextView rightIconView;
    @ViewById(R.id.hfb_support_total_price)
    TextView totalPriceView;
    @ViewById(R.id.hfb_support_ppc)
    PieCircleChart pieChart;
    @ViewById(R.id.hfb_support_fist_pay)
    LinearLayout firstPayLayout;
    @ViewById(R.id.hfb_support_loan_pay)
    LinearLayout loanPayLayout;
    @ViewById(R.id.hfb_support_interest_pay)
    LinearLayout interestPayLayout;
    @ViewById(R.id.hfb_support_youhui)
    TextView youhuiView;
    @ViewById(R.id.hfb_support_calculator_btn)
    Button calculatorButton;

    private int loupanHfbType;
    private int houseFoundType;


    /**
     * Created afresh in each initViews call from app. It supplies the yearly rate and total
     * interest used for the split.
     */
    private PaCalculatorUtil calculatorUtil;

    /**
     * Stays 0 when no total_price argument is given, which makes every amount 0 and all three
     * chart shares 0.
     */
    private int totalPrice = 0;
    /**
     * Null or empty hides the discount text view. getString returns null for a missing key, and
     * TextUtils.isEmpty treats that as empty.
     */
    private String youhuiText = "";

    /**
     * Compared by calling equals on the constant, so a null tag matches neither branch and no
     * analytics event fires.
     */
    private String preActivity = "";

    /**
     * Formats the yearly rate as a percentage with two decimals. For example, 0.049 scaled by 100
     * becomes 4.90.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Share of the price paid up front. A value of 0.3 gives the labels a 3 and 7 split in tenths.
     */
    private float firstPayRatio = 0.3f;

    /**
     * Runs before initViews, so HALF_UP is already set when decimalFormat is first used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Runs after the views are bound and again each time the view is recreated. Each run rebuilds
     * the listeners, labels and chart from the stored argument fields.
     */
    @AfterViews
    void initViews() {
        calculatorUtil = new PaCalculatorUtil(app);

        IconfontUtil.setIcon(getActivity(), rightIconView,
                new Icon[] {HaofangIcon.NEXT});

        picContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler for click tracing. Keep any new
                // logic between them so the traced span covers the whole handler.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openHfbBrowser();
                // The browser opens first, then the event for the calling screen is recorded.
                // Other or missing tags record nothing.
                if ("xf_loupan_detail".equals(preActivity)) {
                    HaofangStatisProxy.onEvent(getActivity(), "Xf_prop_trans", "Xf_prop_toJRhome");
                } else if ("xf_layout_detail".equals(preActivity)) {
                    HaofangStatisProxy.onEvent(getActivity(), "Personal_calculator", "Xf_house_calculatorB");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if ("xf_loupan_detail".equals(preActivity)) {
                    HaofangStatisProxy.onEvent(getActivity(), "Xf_prop_trans", "Xf_prop_calculatorB");
                    HaofangStatisProxy.onEvent(getActivity(), "Personal_calculator", "Xf_prop_calculatorB");
                } else if ("xf_layout_detail".equals(preActivity)) {
                }
                // Opens the loan calculator URL under the loan-calculate page title.
                InnerBrowserActivity.start(getActivity(),
                        getActivity().getResources().getString(R.string.page_loan_calculate)
                                .toString(), ApiInit.CALCULATOR_RELEASE_URL, 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // String.format substitutes the int total into the suggested-price template.
        totalPriceView.setText(String.format(getString(R.string.suggest_total_price), totalPrice));
        if(TextUtils.isEmpty(youhuiText)) {
            youhuiView.setVisibility(View.GONE);
        } else {
            youhuiView.setText(youhuiText);
        }

        // Math.round is applied to the float product. With totalPrice 101, 101 × 0.3 is 30.3 and
        // rounds to 30, leaving 71 as the loan, so the two always add back to totalPrice.
        int firstPayValue = Math.round(totalPrice * firstPayRatio);
        int loanPayValue = totalPrice - firstPayValue;
        // Gets the yearly rate for a 240-month term with a 1.0 multiplier. The monthly rate passed
        // to getTotalInterest is this yearly rate divided by 12.
        double defaultYearRate = calculatorUtil.getYearRate(240, 1.0f);
        // Interest on the loan amount over 240 periods is rounded to two decimals with HALF_UP
        // before narrowing to float, so the label shows the rounded value.
        float interestPayValue = BigDecimal.valueOf(
                calculatorUtil.getTotalInterest(loanPayValue, defaultYearRate / 12, 240))
                .setScale(2, RoundingMode.HALF_UP).floatValue();
        ((TextView)firstPayLayout.findViewById(R.id.item_chart_text_tv))
                .setText(String.format(getString(R.string.circle_first_pay), firstPayValue,
                        (int) (firstPayRatio * 10)));
        ((TextView)loanPayLayout.findViewById(R.id.item_chart_text_tv))
                .setText(String.format(getString(R.string.circle_loan_pay), loanPayValue,
                        10 - (int) (firstPayRatio * 10)));
        ((TextView)interestPayLayout.findViewById(R.id.item_chart_text_tv))
                .setText(String.format(getString(R.string.circle_intrest_pay),
                        String.valueOf(interestPayValue),
                        decimalFormat.format(defaultYearRate * 100) + "%"));

        // The slices are shares of price plus interest, not of the price alone. With totalPrice 0
        // and zero interest this is 0, and all three shares below are then 0.
        float totalPay = totalPrice + interestPayValue;

        // List order sets the chart slice order: down payment, interest, then loan. Each slice's
        // colour is also painted onto the matching row's circle.
        ArrayList<ChartDataBean> beans = new ArrayList<>();
        ChartDataBean chartDataBean;
        // totalPay is a float, so the int numerator is divided in float arithmetic. For example,
        // 30 of a totalPay of 125 gives 24. The zero check avoids a NaN share when there is
        // neither price nor interest.
        float firstPayPecent = totalPay != 0 ? firstPayValue / totalPay * 100 : 0f;
        chartDataBean = new ChartDataBean(
                firstPayPecent, "#f7c001");
        beans.add(chartDataBean);
        ((CircleFill)firstPayLayout.findViewById(R.id.item_chart_text_circle))
                .setPaintColor(chartDataBean.getColorString());
        // The loan share follows the same rule. 70 of 125 gives 56, which leaves 20 for the
        // interest slice.
        float loanPayPecent = totalPay != 0 ? loanPayValue / totalPay * 100 : 0f;

        // The interest share is 100 minus the other two, so the three slices sum to exactly 100
        // whenever totalPay is not 0. Float.toString feeds BigDecimal the short decimal form, such as "25.5", instead of
        // the float's full binary expansion.
        BigDecimal total = new BigDecimal(Float.toString(totalPay != 0 ? 100f : 0f));
        // 首付
        BigDecimal firstPayBigDecimal = new BigDecimal(Float.toString(firstPayPecent));
        // 贷款
        BigDecimal loanPayBigDecimal = new BigDecimal(Float.toString(loanPayPecent));
        // 利息
        chartDataBean = new ChartDataBean(total.subtract(firstPayBigDecimal).subtract(loanPayBigDecimal).floatValue(),
                "#55b135");
        beans.add(chartDataBean);
        ((CircleFill)interestPayLayout.findViewById(R.id.item_chart_text_circle))
                .setPaintColor(chartDataBean.getColorString());

        // The loan slice is added last, although its share was computed before the interest slice.
        chartDataBean = new ChartDataBean(loanPayPecent, "#f85020");
        beans.add(chartDataBean);
        ((CircleFill)loanPayLayout.findViewById(R.id.item_chart_text_circle))
                .setPaintColor(chartDataBean.getColorString());

        // Any exception from the chart adapter is swallowed, so the labels set above stay in
        // place.
        try {
            pieChart.setAdapter(beans);
        } catch (Exception e) {
        }
    }

    /**
     * The builder calls this before the fragment is created, so the fields are set before
     * initViews reads them. args must be non-null, since its getters are called on it directly.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        totalPrice = args.getInt("total_price", 0);
        youhuiText = args.getString("hfb_youhui");
        preActivity = args.getString("pre_activity");
        houseFoundType = args.getInt("house_found_type", 1);
        loupanHfbType = args.getInt("loupan_hfb_type", 0);
    }

    /**
     * Opens the in-app browser titled 好房宝 at the URL stored under key_hfb_web_url in shared
     * preferences. The cast requires the host activity to be a BaseActivity.
     */
    public void openHfbBrowser() {
        InnerBrowserActivity.start((BaseActivity) getActivity(), "好房宝",
                SharedPreferencesHelper.getInstance(getActivity()).getString(
                        "key_hfb_web_url"), 1);
    }
}
