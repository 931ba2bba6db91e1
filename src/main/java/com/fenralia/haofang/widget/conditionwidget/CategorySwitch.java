/*
 * A bar item whose checked state is mirrored onto a ToggleButton and reported to an optional
 * listener. setText writes into a title view, and setHighLight does nothing. Because
 * onInterceptTouchEvent returns true, this item takes every touch before its children do, the
 * toggle included.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

public class CategorySwitch extends CategoryBarItem {

    private OnCheckedChangeListener checkedChangeListener;
    private ToggleButton toggle;
    private TextView titleView;

    /**
     * Package-private so that CategorySwitchClickListener can read it directly.
     */
    boolean checked;

    private String text;

    protected CategorySwitch() {
        super(null, null, null, null, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change updates the toggle and notifies the listener.
        if (this.checked != checked) {
            this.checked = checked;
            updateToggle();
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, this.checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        this.titleView.setText(this.text);
    }

    @Override
    public void setHighLight(boolean highLight) {

    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    private void updateToggle() {
        if (checked) {
            toggle.setChecked(true);
        } else {
            toggle.setChecked(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
