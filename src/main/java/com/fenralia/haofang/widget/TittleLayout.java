/*
 * A header bar that inflates a layout holding a title and a description, filled from XML
 * attributes or from the setters. All constructors chain to the three-argument one, which reads
 * the attributes before initViews builds the views. So the views exist before any setter can run.
 * Taps on the more area go to an optional OnMoreClickListener, which receives this layout.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

/**
 * 标题栏
 */

public class TittleLayout extends FrameLayout {

    private String title;// 标题
    private String description;// 描述性文字
    private int accentColor;// 色值
    private int textColor;// 色值
    private boolean arrowVisible;// 箭头可见
    private TextView titleView;
    private TextView desView;

    @Nullable
    private OnMoreClickListener moreClickListener;


    public TittleLayout(Context context) {
        this(context, null);
    }

    public TittleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TittleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 fills description, 3 fills title, 1 and 4 fill two colors with resource
        // defaults, and 2 fills arrowVisible, which defaults to true when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TittleLayout);
        description = typedArray.getString(0);
        title = typedArray.getString(3);
        accentColor = typedArray.getColor(1, getResources()
                .getColor(R.color.default_green_color));
        textColor = typedArray.getColor(4, getResources()
                .getColor(R.color.black));
        arrowVisible = typedArray.getBoolean(2, true);
        typedArray.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout
                .layout_tittle, this, false);
        this.addView(view);
        titleView = (TextView) view.findViewById(R.id.tv_tittle);
        desView = (TextView) view.findViewById(R.id.tv_des);
        titleView.setText(title);
        desView.setText(description);
        desView.setVisibility(arrowVisible ? VISIBLE : GONE);
        // The click handler is attached only if arrowVisible is true at construction. Calling
        // setArrowVisible(true) later changes the description's visibility but attaches no
        // handler.
        if (arrowVisible) {
            view.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, TittleLayout.class);
                    // The listener is read at click time, so it can be set after construction or
                    // cleared with null.
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(TittleLayout.this);
                    }
                }
            });
        }
    }

    public void setTitle(@Nullable CharSequence title) {
        // Any CharSequence, such as a Spanned, is stored as its String form.
        this.title = title == null ? null : title.toString();
        titleView.setText(title);
    }

    /**
     * For a String argument Java picks the more specific setDes(String) overload below. Both
     * overloads store the text and update desView.
     */
    public void setDes(@Nullable CharSequence des) {
        this.description = des == null ? null : des.toString();
        desView.setText(des);
    }

    public void setOnMoreClickListener(@Nullable OnMoreClickListener onMoreClickListener) {
        this.moreClickListener = onMoreClickListener;
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        // Only the description view is shown or hidden; the title stays visible.
        desView.setVisibility(arrowVisible ? VISIBLE : GONE);
    }

    public void setDes(String des) {
        this.description = des;
        desView.setText(des);
    }

    public String getTitle() {
        // May be null when no title attribute was given and setTitle was never called.
        return title;
    }

    public interface OnMoreClickListener {
        public void onMoreClick(TittleLayout t);
    }
}
