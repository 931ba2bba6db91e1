/*
 * A CheckedTextView whose constructors all chain to the three-argument one, which applies the
 * typeface from IconFontUtil to the view's text.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

public class IconCheckedTextView extends CheckedTextView {

    public IconCheckedTextView(Context context) {
        this(context, null);
    }

    public IconCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(context);
    }

    /**
     * Private helper; the one-argument setTypeface call inside it is the inherited TextView
     * method.
     */
    private void setTypeface(Context context) {
        Typeface typeface = IconFontUtil.getTypeface(context);
        setTypeface(typeface);
    }
}
