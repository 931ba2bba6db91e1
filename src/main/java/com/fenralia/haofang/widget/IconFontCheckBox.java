/*
 * Text view that shows an icon-font glyph and flips a checked flag on each touch-down, switching
 * the text color between red and gray. The icon comes from setIcon or from the first styled
 * attribute, whose string is looked up by enum constant name in a static map.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.HashMap;

public class IconFontCheckBox extends TextView {

    /**
     * Filled once when the class loads, keyed by exact enum constant names, so the attribute value
     * must match a name exactly, including case.
     */
    private static HashMap<String, HaofangIcon> iconMap = new HashMap<>();

    static {
        for (HaofangIcon icon : HaofangIcon.values()) {
            iconMap.put(icon.name(), icon);
        }
    }

    private HaofangIcon icon;
    /**
     * Starts false, but no color is set until the first touch.
     */
    private boolean checked = false;


    public IconFontCheckBox(Context context) {
        this(context, null);
    }

    public IconFontCheckBox(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public IconFontCheckBox(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.IconFontView);

        // Reads index 0 of the IconFontView attribute set; an empty or unknown name leaves the
        // icon unset.
        String i = ta.getString(0);
        if(!TextUtils.isEmpty(i)&&iconMap.containsKey(i)){
            setIcon(iconMap.get(i));
        }

        // The TypedArray must be recycled once its values have been read.
        ta.recycle();
    }

    public void setIcon(HaofangIcon icon){
        this.icon = icon;
        IconfontUtil.setIcon(getContext(), this, new Icon[]{icon});
    }

    public HaofangIcon getIcon(){
        return icon;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Toggles only on ACTION_DOWN, so each tap flips the state once; the event still goes
            // on to TextView's own handling.
            checked = !checked;
            if (checked) {
                setTextColor(getResources().getColor(R.color.red));
            }else {
                setTextColor(getResources().getColor(R.color.gray));
            }
        }
        return super.onTouchEvent(event);
    }
}
