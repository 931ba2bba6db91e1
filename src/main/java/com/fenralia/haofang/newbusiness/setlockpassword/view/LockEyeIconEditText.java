/*
 * Password field whose right icon toggles masking: it starts as masked text, and each tap on the
 * icon switches the input type between masked and visible password and swaps the icon to match. No
 * icon is set before the first tap, so the hosting screen must set the closed-eye icon itself.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.CustomIconEditText;

/**
 * 带小眼睛的密码输入框  可以用于任何带小眼睛的输入框
 */

public class LockEyeIconEditText extends CustomIconEditText {
    /**
     * Both shorter constructors chain to the three-argument one, so the masked input type and the
     * icon listener are set however the view is created.
     */
    public LockEyeIconEditText(final Context context) {
        this(context, null);
    }

    public LockEyeIconEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockEyeIconEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any input type other than the exact visible one tested on click counts as masked, so the
        // first tap always reveals.
        getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        setRightIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Equality holds only for the exact type set in the else branch below, so the
                // two must stay the same.
                if (getEditext().getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    IconfontUtil.setIcon(context, getRightIcon(), HaofangIcon.ICON_CLOSE_EYE);
                } else {
                    getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // The visible state shows the check icon tinted #777777, while the masked
                    // branch uses the close-eye icon without a tint.
                    IconfontUtil.setIcon(context, getRightIcon(), "#777777", HaofangIcon.ICON_CHECK);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
}
