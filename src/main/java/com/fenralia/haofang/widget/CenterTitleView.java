/*
 * Reads a title string from the view's XML attributes once, at construction, then inflates a fixed
 * layout into this FrameLayout and writes that string into its text view.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class CenterTitleView extends FrameLayout {

    private String title;


    public CenterTitleView(Context context) {
        this(context, null);
    }


    public CenterTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterTitleView);
        // Index 0 of the styleable array holds the title; when the attribute is absent, getString
        // returns null and the text view shows empty text.
        title = typedArray.getString(0);
        typedArray.recycle();
        // Must run after title is read, because initView copies title into the inflated text view.
        initView();
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated layout as a child of this view.
        inflater.inflate(R.layout.layout_center_title_view, this);
        TextView tv_center_title = (TextView) findViewById(R.id.tv_center_title);
        tv_center_title.setText(title);
    }
}
