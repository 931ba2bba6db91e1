/*
 * Bottom navigation tab that inflates its icon-font and label views into itself and recolours them
 * when its checked state changes. onCheckedStateChanged applies either the selected or the normal
 * icon text and colours. The setters store both variants, and setIcons calls that method again
 * with the inherited checked flag so the icon updates at once.
 */
package com.fenralia.haofang.newbusiness.main.main.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.main.widget.CustomTab;
import com.fenralia.haofang.widget.IconFontView;

public class BottomTab extends CustomTab {

    /**
     * Zero means no icon string has been set, and onCheckedStateChanged then leaves the icon text
     * as it is.
     */
    private @StringRes int normalIconRes = 0, selectedIconRes = 0;

    /**
     * These defaults hold until setButtonTextColor or setIconColor replaces them.
     */
    private int normalTextColor = 0x333333, selectedTextColor = 0x333333;
    private int normalIconColor = 0x333333, selectedIconColor = 0x333333;

    public BottomTab(Context context) {
        super(context);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Inflating with this tab as the root attaches the layout, which is what lets getIconView
        // and getTextView find icon_nb and tv_nb.
        View.inflate(context, R.layout.item_bottom_tab_nb, this);
    }

    @Override
    protected void onCheckedStateChanged(boolean isChecked) {
        if (isChecked) {
            if (selectedIconRes != 0) {
                getIconView().setText(selectedIconRes);
            }
            getIconView().setTextColor(selectedIconColor);
            getTextView().setTextColor(selectedTextColor);
        } else {
            if (normalIconRes != 0) {
                getIconView().setText(normalIconRes);
            }
            getIconView().setTextColor(normalIconColor);
            getTextView().setTextColor(normalTextColor);
        }
    }

    /**
     * Looks the view up on every call instead of caching it, and only finds it once init has
     * inflated the layout.
     */
    public IconFontView getIconView() {
        return (IconFontView) findViewById(R.id.icon_nb);
    }

    public TextView getTextView() {
        return (TextView) findViewById(R.id.tv_nb);
    }

    public void setIcons(@StringRes int normalIconRes, @StringRes int selectedIconRes)  {
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        onCheckedStateChanged(checked);
    }

    public void setIconColor(int normalIconColor, int selectedIconColor) {
        this.normalIconColor = normalIconColor;
        this.selectedIconColor = selectedIconColor;
        // Applies the normal colour right away whatever the checked state; the selected colour
        // shows only on the next onCheckedStateChanged call.
        getIconView().setTextColor(normalIconColor);
    }

    public void setButtonTextColor(int normalTextColor, int selectedTextColor) {
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        // As with setIconColor, the normal colour is applied now and the selected one waits for
        // the next state change.
        getTextView().setTextColor(normalTextColor);
    }


}
