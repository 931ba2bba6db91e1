package com.norronia.android.library.util.icon;

import android.content.Context;
import android.graphics.Typeface;

/**
 * haofang.ttf 中码位由数据给出的图标，如接口下发的十六进制码位
 */
public class HFIcon implements Icon {

    private static final String FONT_ASSET = "haofang.ttf";

    private static Typeface typeface;

    private final int utfValue;

    public HFIcon(int utfValue) {
        this.utfValue = utfValue;
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
        }
        return typeface;
    }

    @Override
    public int getIconUtfValue() {
        return utfValue;
    }
}
