/*
 * A CategoryButton that shows only a glyph built from a Unicode code point. The text label is
 * hidden, setText and the arrow updates are ignored, and highlighting recolors the glyph instead.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;

public class CategoryIconButton extends CategoryButton {

    protected int iconCodePoint;

    public CategoryIconButton(Context context, String categoryId, String title, int iconCodePoint, int buttonWidth) {
        // While the super constructor runs, its setText and updateIcon calls already dispatch to
        // the empty overrides below.
        super(context, categoryId, title, null, buttonWidth);
        this.iconCodePoint = iconCodePoint;
        iconView.setTextSize(18);
        textView.setVisibility(GONE);
        iconView.setText(new String(Character.toChars(this.iconCodePoint)));
    }

    @Override
    public void setText(String text) {
        // ignore
    }

    @Override
    public void setHighLight(boolean highLight) {
        iconView.setTextColor(highLight ? 0xffff4400 : 0xff666666);
    }

    @Override
    protected void updateIcon() {
        // ignore
    }
}
