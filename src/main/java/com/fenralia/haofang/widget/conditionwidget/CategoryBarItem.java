/*
 * Base view for a CategoryBar entry, holding four values fixed at construction: the id the bar
 * uses as its map key, the group matched against the bar's filter, the label restored when text is
 * cleared or reset, and the weight that sets the item's share of the row width.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.widget.FrameLayout;

abstract public class CategoryBarItem extends FrameLayout implements CategoryCheckable {
    private String categoryId;
    private String categoryGroup;
    private String defaultText;
    private int layoutWeight;

    public CategoryBarItem(Context context, String categoryId, String categoryGroup, String defaultText, int layoutWeight) {
        super(context);
        this.categoryId = categoryId;
        this.categoryGroup = categoryGroup;
        this.defaultText = defaultText;
        this.layoutWeight = layoutWeight;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryGroup() {
        return categoryGroup;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public int getLayoutWeight() {
        return layoutWeight;
    }
}
