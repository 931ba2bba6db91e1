/*
 * Tab view, built on CustomTab, that inflates a text item into itself and changes the text's style
 * when its checked state changes. Checked tabs use bold 16 sp text and unchecked tabs use regular
 * 15 sp. getTextLeft and getTextRight give the text's horizontal edges in this tab's parent
 * coordinates.
 */
package com.fenralia.haofang.newbusiness.main.newhome.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.main.widget.CustomTab;

public class HomeChannelTab extends CustomTab implements Checkable {
    public HomeChannelTab(Context context) {
        super(context);
    }

    public HomeChannelTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeChannelTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // Inflates the item layout into this tab; getTextView later finds the text view in it.
        View.inflate(context, R.layout.item_channel_tab_nb, this);


    }



    @Override
    protected void onCheckedStateChanged(boolean checked) {
        TextView textView = getTextView();
        // The 1 sp size change and the bold face together make the checked tab stand out.
        if (checked) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /**
     * Looks the view up on every call instead of caching it.
     */
    private TextView getTextView() {
        return (TextView) findViewById(R.id.text_item_channel_tab_nb);
    }

    /**
     * Adds the tab's left edge to the text view's left, which is measured from the text's direct
     * parent; for example, a tab at 200 and text at 24 gives 224.
     */
    public int getTextLeft() {
        TextView textView = getTextView();
        return getLeft() + textView.getLeft();
    }

    /**
     * Same as getTextLeft, using the text view's right edge.
     */
    public int getTextRight() {
        TextView textView = getTextView();
        return getLeft() + textView.getRight();
    }

    public void setText(CharSequence text) {
        TextView textView = getTextView();
        textView.setText(text);
    }

}
