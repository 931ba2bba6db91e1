/*
 * Map marker view for the commute target: it inflates a layout with an icon-font glyph and a
 * title, and lets callers change the title text.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

public class CommuteTargetOverlay extends FrameLayout {

    private TextView titleView ;

    public CommuteTargetOverlay(Context context) {
        // Each constructor hands on to the three-argument one, so initView runs exactly once.
        this(context, null);
    }

    public CommuteTargetOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommuteTargetOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then added as this layout's single child, which keeps its own
        // layout params.
        View view = View.inflate(context, R.layout.view_map_commute_target, null);
        titleView = view.findViewById(R.id.tv_title);
        TextView iconView = view.findViewById(R.id.tv_ic);
        // Sets the glyph from the string_ic_commute_target icon-font resource.
        IconFontUtil.setIconText(getContext(), iconView, new int[]{R.string.string_ic_commute_target});
        addView(view);
    }

    public void setTitle(String title){
        // titleView is always set, because every constructor calls initView.
        titleView.setText(title);
    }
}
