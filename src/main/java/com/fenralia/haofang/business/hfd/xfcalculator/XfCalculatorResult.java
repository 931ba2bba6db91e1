/*
 * Shows a loan calculation result as a panel that slides down into place and slides back up. The
 * constructor inflates the layout, finds its views and binds touch and click handling, then
 * measures the content to get the height used as the slide distance. Callers fill it through
 * setXfCalculationResultData and setOvalData, hand it the start-calculation button through
 * setStartCalculationEnabled before it animates, and call expand. collapse runs from the retract
 * button, from a tap or upward swipe on the gray area, or from callers. The details button
 * forwards to a CheckRepaymentDetailsListener when one is set.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.piechart.ChartDataBean;
import com.norronia.android.library.widget.piechart.PieCircleChart;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.text.DecimalFormat;
import java.util.ArrayList;

@NBSInstrumented
public class XfCalculatorResult extends FrameLayout implements View.OnClickListener {

    private TextView                     repaymentMethodView;   //还款方式
    private TextView                     loanAmountView;       //贷款金额
    private TextView                     totalInterestView;    //支付总利息
    private TextView                     repaymentPeriodView;   //还款期数
    private TextView                     checkDetailsView;      //查看还款详情
    private TextView                     retractView;
    private TextView                     iconOval1View, iconOval2View;

    private TextView                     startCalculationView;

    private View contentView;
    private LinearLayout                 resultArea;
    private View                         grayArea;
    /**
     * Two fixed decimals and at least one integer digit: 0.5 gives 0.50, 1234.567 gives 1234.57.
     */
    private DecimalFormat                decimalFormat;

    /**
     * Natural height of the content; the panel slides by this plus 100dp.
     */
    private int                          headerHeight;

    private CheckRepaymentDetailsListener repaymentListener;
    /**
     * Set at the start of expand or collapse, before the animation finishes, and returned by
     * getIsVisible.
     */
    private boolean visible;
    private Context context;

    public XfCalculatorResult(Context context) {
        this(context, null);
    }

    public XfCalculatorResult(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfCalculatorResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Order matters: setupResultView measures contentView and sets icons on views that
        // inflateView has just found.
        inflateView(context);
        setupResultView(context);
    }

    //初始化格式、高度与图标
    private void setupResultView(Context context) {
        decimalFormat = new DecimalFormat("######0.00");

        // A spec of 0 is UNSPECIFIED, so the measured height is what the content wants with no
        // limit from a parent.
        contentView.measure(0, 0);
        headerHeight = contentView.getMeasuredHeight();
        //收起按钮
        IconfontUtil.setIcon(context, retractView, (int) UIUtil.sp2px(context, 10), HaofangIcon.ICON_TWO_BAR);
        //饼图的小圆点
        IconfontUtil.setIcon(context, iconOval1View, HaofangIcon.ICON_OVAL);
        IconfontUtil.setIcon(context, iconOval2View, HaofangIcon.ICON_OVAL);
    }

    private void inflateView(Context context) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied;
        // addView then gives it this FrameLayout's default parameters.
        contentView = View.inflate(context, R.layout.xf_calculation_result_view, null);

        this.addView(contentView);

        repaymentMethodView = (TextView) contentView.findViewById(R.id.tv_repayment_method);
        loanAmountView = (TextView) contentView.findViewById(R.id.tv_loan_amount);
        totalInterestView = (TextView) contentView.findViewById(R.id.tv_total_interest);
        repaymentPeriodView = (TextView) contentView.findViewById(R.id.tv_repayment_period);
        checkDetailsView = (TextView) contentView.findViewById(R.id.tv_check_repayment_details);
        retractView = (TextView) contentView.findViewById(R.id.tv_retract);

        pieChart = (PieCircleChart) contentView.findViewById(R.id.xf_calculator_result_pie_chart);
        iconOval1View = (TextView) contentView.findViewById(R.id.tv_icon_oval1);
        iconOval2View = (TextView) contentView.findViewById(R.id.tv_icon_oval2);

        resultArea = (LinearLayout) contentView.findViewById(R.id.ll_calculation_result_area);
        grayArea = contentView.findViewById(R.id.view_gray_area);

        bindListeners();
    }

    /**
     * Has no initializer, so the value inflateView stores during construction is kept even though
     * the field is declared after that method.
     */
    private PieCircleChart pieChart;//饼图

    private void bindListeners() {

        checkDetailsView.setOnClickListener(this);
        retractView.setOnClickListener(this);

        grayArea.setOnTouchListener(new OnTouchListener() {
            // Y of the last ACTION_DOWN, compared with the Y at ACTION_UP.
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int endY = (int) event.getY();
                        // Any release at or above the press point collapses: down at 200 and up at
                        // 180 gives -20, so it collapses; up at 260 gives 60 and the panel stays.
                        if (endY - startY <= 0) // 未向下滑动时收起
                            collapse();
                        break;

                    default:
                        break;
                }

                // Returning true for ACTION_DOWN is what makes this view receive the matching
                // ACTION_UP; it also keeps the touches from reaching views underneath.
                return true;
            }
        });

        resultArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the result area, so touches there do not pass to views
                // underneath.
                return true;
            }
        });
    }

    public void expand() {
        visible = true;
        contentView.setVisibility(VISIBLE);
        // Slides from headerHeight plus 100dp above its resting place down to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -headerHeight - UIUtil.dip2px(context, 100), 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // startCalculationView must already be set through setStartCalculationEnabled, or
                // this callback throws; the button stays disabled until a collapse finishes.
                startCalculationView.setEnabled(false);
                // A GONE view gets no touches, so the gray area cannot start a collapse until the
                // slide ends.
                grayArea.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                grayArea.setVisibility(VISIBLE);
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

    public void collapse() {
        visible = false;
        // Hidden at once, so no further gray-area gesture can start another collapse while sliding
        // up.
        grayArea.setVisibility(GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -headerHeight - UIUtil.dip2px(context, 100));
        animator.setDuration(500).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button is re-enabled and the content hidden only when the slide up finishes.
                startCalculationView.setEnabled(true);
                contentView.setVisibility(GONE);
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
     * 添加饼图数据
     */
    public void setOvalData(ArrayList<ChartDataBean> list) {
        try {
            // Any exception from the chart adapter is printed and swallowed.
            pieChart.setAdapter(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getIsVisible(){
        return visible;
    }

    public void setStartCalculationEnabled(TextView startCalculationView){
        this.startCalculationView = startCalculationView;
    }

    /**
     * 设置结果数据
     */
    public void setXfCalculationResultData(String method, double loan, double interest, int period) {
        repaymentMethodView.setText(method);
        // Amounts are in hundredths: above 1,000,000 they show in 万 (divided by 1,000,000),
        // otherwise in 元 (divided by 100). 150000000 gives 150.00万, 500000 gives 5000.00元, exactly
        // 1000000 gives 10000.00元.
        loanAmountView.setText((loan>1000000 ? decimalFormat.format(loan/1000000)+"万" : decimalFormat.format(loan/100)+"元"));
        totalInterestView.setText((interest>1000000 ? decimalFormat.format(interest/1000000)+"万" : decimalFormat.format(interest/100)+"元"));
        repaymentPeriodView.setText(period + "期");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_check_repayment_details:
                // Does nothing when no listener is set.
                if (repaymentListener != null)
                    repaymentListener.onCheckRepaymentDetails();
                break;
            case R.id.tv_retract:
                collapse();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface CheckRepaymentDetailsListener {
        void onCheckRepaymentDetails();
    }

    public void setOnRepaymentClickListener(CheckRepaymentDetailsListener listener) {
        this.repaymentListener = listener;
    }

}
