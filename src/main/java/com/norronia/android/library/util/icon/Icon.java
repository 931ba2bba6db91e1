package com.norronia.android.library.util.icon;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体图标：图标字体和字形的码位
 */
public interface Icon {

    Typeface getTypeface(Context context);

    int getIconUtfValue();
}
