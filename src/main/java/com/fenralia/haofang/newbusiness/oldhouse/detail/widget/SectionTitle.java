/*
 * Compound title bar made of title text, a "more" text and an arrow icon, inflated into this
 * LinearLayout. XML attributes set the initial title, the more text and the arrow's visibility.
 * Setters change them later. Taps on the more text or the arrow go to one OnMoreClickListener.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconFontView;

/**
 * 详情中各个模块标题
 */
@Instrumented
public class SectionTitle extends LinearLayout implements View.OnClickListener {
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 更多
     */
    private TextView moreView;
    /**
     * 箭头
     */
    private IconFontView arrowView;

    /**
     * Kept in a protected field so subclasses can use the context given at construction.
     */
    protected Context context;

    private OnMoreClickListener moreClickListener;

    public SectionTitle(Context context) {
        // Every constructor chains to the three-argument form, so init runs once for each
        // instance.
        this(context, null);
    }

    public SectionTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;

        // attachToRoot true makes the inflated views children of this layout, which is why
        // findViewById on this works next.
        LayoutInflater.from(context).inflate(R.layout.layout_section_title, this, true);

        titleView = findViewById(R.id.sectionTitle);
        moreView = findViewById(R.id.sectionMore);
        arrowView = findViewById(R.id.sectionIcon);

        // Both views share this listener, so tapping either one gives the same callback; the title
        // itself is not clickable.
        moreView.setOnClickListener(this);
        arrowView.setOnClickListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SectionTitle);

        // Raw indices stand for positions in R.styleable.SectionTitle: 1 is the title, 0 the more
        // text, 2 the arrow flag. Reordering that styleable changes which value each read gets.
        String title = ta.getString(1);
        // A missing or empty attribute keeps the text set in the layout file.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String moreStr = ta.getString(0);
        if (!TextUtils.isEmpty(moreStr)) {
            moreView.setText(moreStr);
        }

        // The arrow is shown when the attribute is absent.
        boolean arrowShow = ta.getBoolean(2, true);
        arrowView.setVisibility(arrowShow ? View.VISIBLE : View.GONE);

        // The TypedArray must not be read after recycle, so every value is taken before this
        // point.
        ta.recycle();
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setMoreText(CharSequence text) {
        moreView.setText(text);
    }

    public void setRightArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SectionTitle.class);
        // Without a listener the tap is only passed to CrashTrail and otherwise ignored.
        if (moreClickListener != null) {
            moreClickListener.onMoreClick(SectionTitle.this);
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick(SectionTitle view);
    }
}
