package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 区域筛选面板，即区域/地铁三级列表面板。
 */
public class RegionContainer extends RegionSubwayContainer {

    public RegionContainer(Context context) {
        super(context);
    }

    public RegionContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
