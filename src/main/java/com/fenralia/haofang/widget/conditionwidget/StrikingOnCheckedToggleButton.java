/*
 * A CheckBox that draws its label struck through while it is checked, by setting the text paint's
 * strike-through flag on every setChecked call.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class StrikingOnCheckedToggleButton extends CheckBox {
    public StrikingOnCheckedToggleButton(Context context) {
        super(context);
    }

    public StrikingOnCheckedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikingOnCheckedToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The flag is set on the view's own text paint, so it covers the whole label and follows
        // every call, even one that repeats the current state.
        getPaint().setStrikeThruText(checked);
    }
}
