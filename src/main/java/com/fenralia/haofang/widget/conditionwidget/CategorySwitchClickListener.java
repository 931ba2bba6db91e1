/*
 * A click listener that flips its CategorySwitch's checked state through setChecked, so the toggle
 * and the listener both update.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.view.View;

class CategorySwitchClickListener implements View.OnClickListener {
    CategorySwitch categorySwitch;

    @Override
    public void onClick(View v) {
        categorySwitch.setChecked(!categorySwitch.checked);
    }
}
