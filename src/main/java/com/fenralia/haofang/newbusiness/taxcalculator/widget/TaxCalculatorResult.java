/*
 * Shows a tax-calculation result panel that slides down from above its resting place and slides
 * back up, with rows for deed tax, value-added tax, income tax, comprehensive price and a total.
 * The constructor inflates the layout, looks up each row and text field, attaches touch handling
 * and then measures the panel once. Both animations use that stored height as their travel
 * distance. Callers choose which rows appear through either setVisibility overload, fill amounts
 * through setData and then call show. An upward swipe or tap on the gray area, or a direct call to
 * hideWithAnimation, slides the panel away, and in both setters the string "-1" marks an absent
 * value.
 */
package com.fenralia.haofang.newbusiness.taxcalculator.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

/**
 * 税费计算器计算结果选择框
 */
public class TaxCalculatorResult extends FrameLayout {
    private Context context;
    private View rootView;

    private LinearLayout deedTaxLayout;
    private LinearLayout valueAddedTaxLayout;
    private LinearLayout incomeTaxLayout;
    private LinearLayout comprehensivePriceLayout;
    private LinearLayout totalLayout;

    private TextView deedTaxText;
    private TextView valueAddedTaxText;
    private TextView incomeTaxText;
    private TextView comprehensivePriceText;
    private TextView totalText;
    private LinearLayout contentLayout;
    private View grayArea;

    /**
     * Height of the inflated panel, measured once in the constructor before any row is hidden or
     * any text is set. Both animations move the view by this value plus whatever
     * UIUtil.dip2px(context, 100) returns.
     */
    private int rootHeight;

    public TaxCalculatorResult(Context context) {
        this(context, null);
    }

    public TaxCalculatorResult(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaxCalculatorResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run first, because measureHeight reads rootView and initViews is what
        // assigns it.
        initViews(context);
        measureHeight(context);
    }

    private void measureHeight(Context context) {
        // Passing UNSPECIFIED for both specs lets the layout report its natural size with no
        // parent limit. The value is fixed here, so rows shown or hidden later do not change the
        // animation distance.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rootHeight = rootView.getMeasuredHeight();
    }

    private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.view_tax_calculation_result, null);
        addView(rootView);
        deedTaxLayout = (LinearLayout) rootView.findViewById(R.id.ll_deed_tax);
        deedTaxText = (TextView) rootView.findViewById(R.id.tv_deed_tax);
        valueAddedTaxLayout = (LinearLayout) rootView.findViewById(R.id.ll_value_added_tax);
        valueAddedTaxText = (TextView) rootView.findViewById(R.id.tv_value_added_tax);
        incomeTaxLayout = (LinearLayout) rootView.findViewById(R.id.ll_individual_income_tax);
        incomeTaxText = (TextView) rootView.findViewById(R.id.tv_individual_income_tax);
        comprehensivePriceLayout = (LinearLayout) rootView.findViewById(R.id.ll_comprehensive_price);
        comprehensivePriceText = (TextView) rootView.findViewById(R.id.tv_comprehensive_price);
        totalLayout = (LinearLayout) rootView.findViewById(R.id.ll_total);
        totalText = (TextView) rootView.findViewById(R.id.tv_total);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        grayArea = rootView.findViewById(R.id.view_gray_area);
        bindListeners();
    }

    private void bindListeners() {
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //消费点击事件，阻止事件穿透到下层
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The gray area dismisses the panel on release when the finger ends at or above where it
        // went down. For example, down at y=300 and up at y=250 gives -50 and hides the panel, a
        // plain tap gives 0 and hides it, and up at y=320 gives 20 and leaves it shown.
        grayArea.setOnTouchListener(new OnTouchListener() {
            // Y of the latest ACTION_DOWN, truncated to whole pixels and kept in the listener so
            // that ACTION_UP can compare against it.
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upY = (int) event.getY();
                        if (upY - downY <= 0) {
                            hideWithAnimation();
                        }
                        break;
                }
                return true;//别人再传递到最上层的时候就不会再向下继续传递了
            }
        });
    }

    /**
     * The only public way to show the panel, and it always animates.
     */
    public void show() {
        showWithAnimation();
    }

    public void showWithAnimation() {
        // A previous hide may have set rootView to GONE, so it is made visible again before
        // sliding in.
        rootView.setVisibility(View.VISIBLE);
        // Starts at an offset of -(rootHeight + margin) and ends at 0. With rootHeight 600 and a
        // margin of 300 it starts at -900 and drops to its layout position, and
        // OvershootInterpolator carries it briefly past 0 before it settles.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -rootHeight - UIUtil.dip2px(context, 100), 0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The gray area is GONE while the panel moves and appears only once the panel has
                // settled, so it receives no touches mid-slide.
                grayArea.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                grayArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void hideWithAnimation() {
        // The gray area is hidden at once, so no second dismiss can start from it while the panel
        // slides out.
        grayArea.setVisibility(View.GONE);
        // Runs the reverse of the show path, from 0 back to the same negative offset.
        // AnticipateInterpolator first dips slightly the other way before moving up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -rootHeight - UIUtil.dip2px(context, 100));
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(500).start();

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The content leaves the layout only after the slide ends; showWithAnimation makes
                // it visible again.
                rootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Deed tax and total rows are visible in both branches. Value-added and income tax rows show
     * only when hasDeedOrSimplifiedHouse is false, and the comprehensive price row follows
     * showComprehensivePriceLayout either way. This overload takes booleans, so it does not
     * replace View.setVisibility(int).
     */
    public void setVisibility(boolean hasDeedOrSimplifiedHouse, boolean showComprehensivePriceLayout) {
        if (hasDeedOrSimplifiedHouse) {
            deedTaxLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
            valueAddedTaxLayout.setVisibility(View.GONE);
            incomeTaxLayout.setVisibility(View.GONE);
            comprehensivePriceLayout.setVisibility(showComprehensivePriceLayout ? View.VISIBLE : View.GONE);
        } else {
            deedTaxLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
            valueAddedTaxLayout.setVisibility(View.VISIBLE);
            incomeTaxLayout.setVisibility(View.VISIBLE);
            comprehensivePriceLayout.setVisibility(showComprehensivePriceLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each argument hides its row when it equals "-1" and shows the row for any other string. A
     * null argument throws NullPointerException, because equals is called on it.
     */
    public void setVisibility(String deedTaxLayoutVisible, String valueAddedTaxLayoutVisible, String incomeTaxLayoutVisible, String comprehensivePriceLayoutVisible, String totalLayoutVisible) {
        deedTaxLayout.setVisibility(deedTaxLayoutVisible.equals("-1") ? View.GONE : View.VISIBLE);
        valueAddedTaxLayout.setVisibility(valueAddedTaxLayoutVisible.equals("-1") ? View.GONE : View.VISIBLE);
        incomeTaxLayout.setVisibility(incomeTaxLayoutVisible.equals("-1") ? View.GONE : View.VISIBLE);
        comprehensivePriceLayout.setVisibility(comprehensivePriceLayoutVisible.equals("-1") ? View.GONE : View.VISIBLE);
        totalLayout.setVisibility(totalLayoutVisible.equals("-1") ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends the yuan sign to each amount, so "12000" becomes "12000元". Any argument equal to
     * "-1" is skipped and that field keeps its previous text, which is why callers pair this with
     * the string setVisibility to hide the same row. A null argument throws NullPointerException.
     */
    public void setData( String deedTax,  String valueAddedTax,  String incomeTax,  String comprehensivePrice,  String total) {
        if (!deedTax.equals("-1")) {
            deedTaxText.setText(deedTax + "元");
        }
        if (!valueAddedTax.equals("-1")) {
            valueAddedTaxText.setText(valueAddedTax + "元");
        }
        if (!incomeTax.equals("-1")) {
            incomeTaxText.setText(incomeTax + "元");
        }
        if (!comprehensivePrice.equals("-1")) {
            comprehensivePriceText.setText(comprehensivePrice + "元");
        }
        if (!total.equals("-1")) {
            totalText.setText(total + "元");
        }
    }
}
