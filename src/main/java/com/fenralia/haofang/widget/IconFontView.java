/*
 * A TextView that sets its typeface in every constructor to the icon font from IconFontUtil, so
 * its characters render as icon glyphs; setIcon shows one such glyph.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

public class IconFontView extends TextView {

    public IconFontView(Context context) {
        this(context,null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    private void setTypeface(Context context){
        setTypeface(IconFontUtil.getTypeface(context));
    }

    /**
     * 显示一个字体图标
     */
    public void setIcon(Icon icon) {
        // The icon's code is cast to a single char, so only values up to 0xFFFF are shown
        // unchanged.
        setText(String.valueOf((char) icon.getIconUtfValue()));
    }
}
