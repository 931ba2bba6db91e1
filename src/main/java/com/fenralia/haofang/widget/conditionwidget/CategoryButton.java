/*
 * A filter bar item that shows a text label beside an arrow icon. Tapping the content layout flips
 * a checked state through setChecked, which swaps the arrow between up and down and tells an
 * optional listener. The label can be highlighted, and once the view has been laid out its width
 * is capped so that the label and the icon together fit inside the content layout.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconFontView;

/**
 * ButtonIcon content:(text, icon).
 * setHighLight: change text color
 * <p>
 * setChecked: switch the icon between the up and the down arrow
 */
public class CategoryButton extends CategoryBarItem {
    protected IconFontView iconView;
    protected View contentLayout;
    protected TextView textView;
    protected String text;
    protected OnCheckedChangeListener checkedChangeListener;
    protected boolean checked = false;

    /**
     * Disabled buttons ignore taps. Otherwise the tap goes through setChecked, so the icon and the
     * listener stay in step.
     */
    protected OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEnabled()) return;
            setChecked(!checked);
        }
    };

    public CategoryButton(Context context, String categoryId, String title, String defaultText, int buttonWidth) {
        super(context, categoryId, title, defaultText, buttonWidth);
        // The views must exist before setText and setHighLight run, because both write to
        // textView.
        initViews();
        setText(defaultText);
        setHighLight(false);
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_category_button, this);
        contentLayout = findViewById(R.id.content_layout_category_button);
        textView = (TextView) findViewById(R.id.tv_text_layout_category_button);
        iconView = (IconFontView) findViewById(R.id.tv_icon_layout_category_button);

        contentLayout.setOnClickListener(clickListener);
        // Checked starts false, so at this point the down arrow is shown.
        updateIcon();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so two setChecked(true) calls notify the
        // listener only once.
        if (this.checked != checked) {
            this.checked = checked;
            updateIcon();
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, this.checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        textView.setText(this.text);
        adjustTextWidth();
    }

    @Override
    public void setHighLight(boolean highLight) {
        textView.setTextColor(highLight ? 0xffff4400 : 0xff333333);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    // to be overridden
    protected void updateIcon() {
        if (checked) {
            iconView.setText(R.string.string_ic_upward);
            iconView.setTextColor(0xffff4400);
        } else {
            iconView.setText(R.string.string_ic_arrow_down);
            iconView.setTextColor(0xff333333);
        }
    }

    protected void adjustTextWidth() {
        // A zero width means the layout has not been laid out yet, so the label width is left as
        // it is.
        if (contentLayout.getWidth() == 0) return;

        // Measuring with UNSPECIFIED gives the label's natural width. The icon is not re-measured
        // here and keeps its width from the last layout pass.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(width, height);
        int textViewWidth = textView.getMeasuredWidth();
        int iconViewWidth = iconView.getMeasuredWidth();
        // With a 200 px layout and a 30 px icon, a 190 px label (sum 220) is capped at 170 px. A
        // 100 px label (sum 130) goes back to wrap content.
        if (textViewWidth + iconViewWidth >= contentLayout.getWidth()) {
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = contentLayout.getWidth() - iconViewWidth;
            textView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
        }
    }
}
