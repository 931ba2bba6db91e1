/*
 * Contract shared by bar items: a checked state, label text, highlighting, and a listener that is
 * told of checked changes.
 */
package com.fenralia.haofang.widget.conditionwidget;

public interface CategoryCheckable {

    void setChecked(boolean checked);

    boolean isChecked();

    void setText(String text);

    void setHighLight(boolean highLight);

    interface OnCheckedChangeListener {
        void onCheckedChanged(CategoryCheckable view, boolean isChecked);
    }
}
