/*
 * A CheckBox that draws its label struck through while it is disabled, by setting the text paint's
 * strike-through flag on every setEnabled call.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class StrikingOnDisabledToggleButton extends CheckBox {
    public StrikingOnDisabledToggleButton(Context context) {
        super(context);
    }

    public StrikingOnDisabledToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikingOnDisabledToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The flag is the inverse of enabled: disabling strikes the label, and enabling clears the
        // strike.
        getPaint().setStrikeThruText(!enabled);
    }
}
