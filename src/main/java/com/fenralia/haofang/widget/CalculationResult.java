/*
 * Shows a loan calculation result as a panel that slides down from above and back up, with two
 * repayment tabs, a details button, a loan application button and an add-to-comparison button. The
 * constructor inflates the layout, wires click and touch listeners, and measures the content once
 * for the slide distance. showWithAnimation and hideWithAnimation drive translationY and keep the
 * visible, calculated and animating flags. Tab clicks swap which tab view is disabled, and later
 * code reads that enabled state to know the current tab; per-tab added flags set the add button's
 * label and are cleared on hide.
 */
package com.fenralia.haofang.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.LoanResult;

@NBSInstrumented
public class CalculationResult extends FrameLayout implements View.OnClickListener {

    private TextView matchingServiceView;
    private TextView equalPrincipalView;
    private Button repaymentButton;
    private Button loanApplicationButton;
    private TextView addContrastView;
    private TextView titleView;
    private TextView resultView;
    private TextView moneyView;
    private LinearLayout resultArea;
    private View contentView;
    private View grayArea;
    private OnTabChangeListener tabChangeListener;
    private OnRepaymentClickListener repaymentListener;
    private OnLoanApplicationClickListener loanApplicationListener;
    private OnAddedContrastClickListener addedContrastListener;
    /**
     * Natural content height from measureHeight; together with 100dp it sets how far the slide
     * travels.
     */
    private int viewHeight;
    /**
     * visible and calculated are only set together in show and hide, so getIsVisible and
     * getIsCalculate always return the same value.
     */
    private boolean visible;
    private boolean calculated;
    /**
     * Remember per tab whether its result was added to the comparison, so switching tabs restores
     * the right add-button label.
     */
    private boolean addedInMatchingMode;
    private boolean addedInEqualMode;
    private int loan_type=0; //1等额本金 0 等额本息
    private Context context;
    /**
     * True from an animation's start callback until its end callback; the gray area's touch
     * handler checks it to avoid starting a hide mid-animation.
     */
    private boolean isAnimatoring;

    public CalculationResult(Context context) {
        this(context, null);
    }

    public CalculationResult(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initViews creates contentView, which measureHeight then measures.
     */
    public CalculationResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        measureHeight(context);
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.view_calculation_result, null);
        this.addView(contentView);
        matchingServiceView = (TextView) contentView.findViewById(R.id.tv_matching_service);
        equalPrincipalView = (TextView) contentView.findViewById(R.id.tv_equal_principal);
        repaymentButton = (Button) contentView.findViewById(R.id.bt_repayment_details);
        loanApplicationButton = (Button) contentView.findViewById(R.id.bt_mortgage_loan_application);
        addContrastView = (TextView) contentView.findViewById(R.id.tv_added_contrast);
        titleView = (TextView) contentView.findViewById(R.id.calculator_result_title_text_view);
        resultView = (TextView) contentView.findViewById(R.id.calculator_result_text_view);
        moneyView = (TextView) contentView.findViewById(R.id.calculate_result_detail_left_tv);
        resultArea = (LinearLayout) contentView.findViewById(R.id.ll_calculation_result_area);
        grayArea = contentView.findViewById(R.id.view_gray_area);
        bindListeners();
    }

    /**
     * 测量布局高度，用于动画
     *
     * @param context
     */
    private void measureHeight(Context context) {
        // Passing 0 for both specs means UNSPECIFIED, so this is the content's unconstrained size
        // at construction; later text changes do not update viewHeight.
        contentView.measure(0, 0);
        viewHeight = contentView.getMeasuredHeight();
    }

    private void bindListeners() {
        matchingServiceView.setOnClickListener(this);
        equalPrincipalView.setOnClickListener(this);
        repaymentButton.setOnClickListener(this);
        loanApplicationButton.setOnClickListener(this);
        addContrastView.setOnClickListener(this);
        grayArea.setOnTouchListener(new OnTouchListener() {

            private int downY;

            // A tap or upward swipe hides the panel, a downward drag does not: down at y=200 and
            // up at 150 gives offset -50 and hides, up at 260 gives +60 and keeps it. Returning
            // true for every event keeps these touches from reaching views underneath.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int offset = (int) event.getY() - downY;
                        if (offset <= 0&&!isAnimating()) {
                            hideWithAnimation();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        resultArea.setOnTouchListener(new OnTouchListener() {

            private int downX;
            private int downY;

            // A stationary touch is consumed; once the finger moves by even one pixel on either
            // axis the listener returns false, handing the move to the area's own onTouchEvent.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = (int) event.getX() - downX;
                        int offsetY = (int) event.getY() - downY;
                        if (Math.abs(offsetX) > 0 || Math.abs(offsetY) > 0) {
                            return false;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public boolean isAnimating(){
        return isAnimatoring;
    }

    /**
     * Each show resets to the tv_matching_service tab with loan_type 0. The panel starts
     * viewHeight plus 100dp above its resting place and slides to 0 in 300 ms; for viewHeight
     * 600px on a 3x screen that is from -900px to 0. The gray area stays hidden until the slide
     * ends.
     */
    public void showWithAnimation() {
        visible = true;
        calculated = true;
        contentView.setVisibility(VISIBLE);
        selectMatchingService();
        loan_type=0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(CalculationResult.this, "translationY", -viewHeight-UIUtil.dip2px(context,100), 0);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                grayArea.setVisibility(GONE);
                isAnimatoring=true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                grayArea.setVisibility(VISIBLE);
                isAnimatoring=false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }

    public void hideWithAnimation() {
        visible = false;
        calculated = false;
        grayArea.setVisibility(GONE);
        // Mirrors the show slide, ending viewHeight plus 100dp above the resting place; visible
        // and calculated turn false at once, before the slide starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(CalculationResult.this, "translationY", 0, -viewHeight-UIUtil.dip2px(context,100));
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimatoring=true;
                DevUtil.i("devuser","out_start_isAnimatoring:"+isAnimating());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Once off screen, clears both added flags and restores the add button as
            // resetAddButton does, then hides the content so the next show starts with no
            // comparison state.
            @Override
            public void onAnimationEnd(Animator animation) {
                addedInEqualMode=false;
                addedInMatchingMode=false;
                addContrastView.setEnabled(true);
                addContrastView.setText(getResources().getString(R.string.widget_join_compare));
                contentView.setVisibility(GONE);
                isAnimatoring=false;
                DevUtil.i("devuser","out_end_isAnimatoring:"+isAnimating());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 0 for the AVERAGE_CAPITAL_PLUS_INTEREST tab, 1 for the AVERAGE_CAPITAL tab; set by show and
     * by tab clicks.
     */
    public int getLoan_type(){
        return loan_type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The listener hears the new pattern before this view switches tabs, so getLoan_type
            // still returns the old tab during the callback.
            case R.id.tv_matching_service:
                if(tabChangeListener!=null){
                    tabChangeListener.onTabChange(LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST);
                }
                selectMatchingService();
                loan_type=0;
                break;
            case R.id.tv_equal_principal:
                if(tabChangeListener!=null){
                    tabChangeListener.onTabChange(LoanResult.LoanPattern.AVERAGE_CAPITAL);
                }
                selectEqualPrincipal();
                loan_type=1;
                break;
            case R.id.bt_repayment_details:
                if (repaymentListener != null) {
                    repaymentListener.onRepaymentClick();
                }
                break;
            case R.id.bt_mortgage_loan_application:
                if (loanApplicationListener != null) {
                    loanApplicationListener.onLoanApplicationClick();
                }
                break;
            case R.id.tv_added_contrast:
                // Marks the tab in view as added and locks the button even when no listener is
                // set; only with a listener is the preference flag written and the listener told.
                setAddButtonEnable();
                addContrastView.setEnabled(false);
                addContrastView.setText(getResources().getString(R.string.widget_join_already));
                if(addedContrastListener!=null){
                    SharedPreferencesHelper.getInstance(context).putBoolean("isContrastHaveData", true);
                    // matchingServiceView is enabled only while the other tab is selected, so
                    // enabled means AVERAGE_CAPITAL, otherwise AVERAGE_CAPITAL_PLUS_INTEREST.
                    addedContrastListener.onAddedContrastClick(matchingServiceView.isEnabled()?LoanResult.LoanPattern.AVERAGE_CAPITAL:LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public boolean getIsVisible() {
        return visible;
    }

    // shrink the text size for long amounts
    public void setMoney(String money) {
        // money must not be null. Lengths 9 to 12 shrink the text (9 to 8sp, 10 and 11 to 7sp, 12
        // to 6sp); any other length leaves the current size, so a short amount after a long one
        // keeps the smaller size.
        switch (money.length()) {
            case 9:
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 8));
                break;
            case 10:
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 7));
                break;
            case 11:
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 7));
                break;
            case 12:
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 6));
                break;
            default:
                break;
        }
        moneyView.setText(money);
    }


    public void setDiminishingmountmoney(String diminishingmountmoney) {
        // Prepends the month_decline string and appends 元; resultView is only visible on the
        // AVERAGE_CAPITAL tab.
        resultView.setText(getResources().getString(R.string.month_decline) + diminishingmountmoney + "元");

    }


    /**
     * 选择等额本金
     */
    private void selectEqualPrincipal() {
        // The selected tab's view is disabled and the other enabled; setAddButtonEnable() and
        // onClick infer the current tab from this state.
        matchingServiceView.setEnabled(true);
        equalPrincipalView.setEnabled(false);
        titleView.setText(getResources().getString(R.string.calculator_result_repay_first_month));
        resultView.setVisibility(View.VISIBLE);
        setAddButtonEnable(addedInEqualMode);
    }

    /**
     * 选择等额本息
     */
    private void selectMatchingService() {
        matchingServiceView.setEnabled(false);
        equalPrincipalView.setEnabled(true);
        titleView.setText(getResources().getString(R.string.calculator_result_repay_per_month));
        // Hides the decline line that the AVERAGE_CAPITAL tab shows.
        resultView.setVisibility(View.GONE);
        setAddButtonEnable(addedInMatchingMode);
    }

    /**
     * Shows the add button as already added and disabled, or as ready to add, from the given tab's
     * flag.
     */
    private void setAddButtonEnable(boolean addedInThisMode) {
        if (addedInThisMode) {
            addContrastView.setEnabled(false);
            addContrastView.setText(getResources().getString(R.string.widget_join_already));
        } else {
            addContrastView.setEnabled(true);
            addContrastView.setText(getResources().getString(R.string.widget_join_compare));
        }
    }

    public boolean getIsCalculate() {
        return calculated;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setOnRepaymentClickListener(OnRepaymentClickListener listener) {
        repaymentListener = listener;
    }

    public void setOnLoanApplicationClickListener(OnLoanApplicationClickListener listener) {
        loanApplicationListener = listener;
    }

    public void setOnAddedContrastClickListener(OnAddedContrastClickListener listener){
        addedContrastListener=listener;
    }

    /**
     * 按还款方式，设置对应所有还款按钮之前的点击状态
     */
    public void setAddButtonEnable(){
        // Records the add against the tab in view; it only sets a flag and leaves the button
        // itself to the caller.
        if(!matchingServiceView.isEnabled()){
            addedInMatchingMode=true;
        } else {
            addedInEqualMode=true;
        }
    }

    /**
     * Clears both tabs' added state and re-enables the button, as the end of hideWithAnimation
     * does but without hiding the panel.
     */
    public void resetAddButton(){
        addedInEqualMode=false;
        addedInMatchingMode=false;
        addContrastView.setEnabled(true);
        addContrastView.setText(getResources().getString(R.string.widget_join_compare));
    }

    public interface OnTabChangeListener {
        void onTabChange(LoanResult.LoanPattern loanPattern);
    }

    public interface OnRepaymentClickListener {
        void onRepaymentClick();
    }

    public interface OnLoanApplicationClickListener {
        void onLoanApplicationClick();
    }

    public interface OnAddedContrastClickListener {
        void onAddedContrastClick(LoanResult.LoanPattern loanPattern);
    }
}
