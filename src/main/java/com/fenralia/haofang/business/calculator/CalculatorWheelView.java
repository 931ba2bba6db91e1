/*
 * Subclasses the library WheelView without adding any behavior; its three constructors pass the
 * context, attribute set and default style straight to the matching superclass constructors.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.util.AttributeSet;

import com.norronia.android.library.widget.wheelView.depend.WheelView;

public class CalculatorWheelView extends WheelView {

    public CalculatorWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalculatorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculatorWheelView(Context context) {
        super(context);
    }

}
