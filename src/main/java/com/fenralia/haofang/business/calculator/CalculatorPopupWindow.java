/*
 * A popup holding a wheel picker and a confirm button, used to pick one loan pattern or one
 * discount. The constructor inflates the layout and styles the wheel. A show method then fills the
 * wheel from an array, selects an index and displays the popup. Confirming passes the wheel's
 * current position to the registered OnSelectedListener and dismisses, so the position refers to
 * whichever list the latest show call supplied.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.norronia.android.library.widget.wheelView.depend.ArrayWheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;

import java.util.List;

public class CalculatorPopupWindow extends LayerMaskPopupWindow {
    private TextView confirmButton;
    private WheelView wheelView;
    /**
     * Optional; while it is null, confirming only dismisses the popup.
     */
    private OnSelectedListener selectedListener;
    public void setOnSelectedListener(OnSelectedListener listener){
        this.selectedListener=listener;
    }
    /**
     * Reads the position at click time and notifies the listener before dismissing; the body is
     * wrapped in the tracing engine's click enter and exit calls.
     */
    private View.OnClickListener okClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int position=wheelView.getCurrentItem();
            if (selectedListener!=null){
                selectedListener.onSelected(position);
            }
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    public CalculatorPopupWindow(Context context) {
        super(context);
        initView(context);
    }
    /**
     * Must run before any show call because it assigns wheelView; the wheel is non-cyclic, so
     * scrolling stops at the first and last items.
     */
    private void initView(Context context){
        View rootView= LayoutInflater.from(context).inflate(R.layout.layout_calculator_chooser,null);
        confirmButton=(TextView) rootView.findViewById(R.id.calculator_ok_btn);
        confirmButton.setOnClickListener(okClickListener);
        wheelView=(WheelView) rootView.findViewById(R.id.calculator_wheel_view);
        wheelView.setCyclic(false);
        wheelView.setTextSize(UIUtil.dip2px(context, 20));
        wheelView.setItemTextColor(context.getResources().getColor(R.color.filter_tv_focus_color));//设置不在焦点的颜色
        wheelView.setCurrentTextColor(context.getResources().getColor(R.color.default_text_focus_color));
        wheelView.setHasShadow(false);
        wheelView.setBackgroundColor(Color.WHITE);
        wheelView.setCenterDrawable(context.getResources().getDrawable(R.drawable.calculator_choose_center_drawable));
        setContentView(rootView);
    }
    /**
     * selectIndex should be a position within patterns, and positions later reported to the
     * listener index into this same array.
     */
    public void showLoanPatterns(LoanResult.LoanPattern[] patterns, int selectIndex){
        ArrayWheelAdapter<LoanResult.LoanPattern> adapter = new ArrayWheelAdapter<LoanResult.LoanPattern>(patterns);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(selectIndex);
        showPopup();
    }
    public void showDiscounts(List<Discount> discounts,int selectIndex){
        // Copies the list into a sized array because the adapter takes an array; order is kept, so
        // wheel positions match list indexes.
        Discount[] arrays=new Discount[discounts.size()];
        arrays=discounts.toArray(arrays);
        ArrayWheelAdapter<Discount> adapter = new ArrayWheelAdapter<Discount>(arrays);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(selectIndex);
        showPopup();
    }
    private void showPopup(){
        showAtLocation(wheelView,Gravity.BOTTOM,0,0);
        showAtLocation(wheelView,Gravity.CENTER,0,0);
    }
    /**
     * Receives the wheel position confirmed by the user, as an index into the array shown most
     * recently.
     */
    public interface OnSelectedListener{
        void onSelected(int position);
    }
}
