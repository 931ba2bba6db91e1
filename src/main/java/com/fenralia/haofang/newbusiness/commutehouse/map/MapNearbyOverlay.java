/*
 * Map marker view for a nearby place: it inflates a layout with a background image and an icon
 * text view, and lets callers set the background drawable.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class MapNearbyOverlay extends FrameLayout {

    private ImageView backgroundView;
    private TextView iconView;

    public MapNearbyOverlay(Context context) {
        // All constructors lead to the three-argument one, so the layout is inflated exactly once.
        this(context, null);
    }

    public MapNearbyOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapNearbyOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then added as the only child. The views stored from it are
        // valid as soon as a constructor returns.
        View view = View.inflate(context, R.layout.view_map_nearby, null);
        backgroundView = view.findViewById(R.id.tv_bg);
        iconView = view.findViewById(R.id.tv_ic);
        addView(view);
    }

    public void setIcon(int drawd, String icon) {
        // The drawd resource becomes the image of the background view.
        backgroundView.setImageResource(drawd);
    }

    public void setIcon(int drawd) {
        backgroundView.setImageResource(drawd);
    }
}
