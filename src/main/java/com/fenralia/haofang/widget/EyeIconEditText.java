package com.fenralia.haofang.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

/**
 * 密码输入框：右边是眼睛图标，点击在明文和密文之间切换，默认密文。
 */
public class EyeIconEditText extends IconEditText {

    private boolean passwordVisible = false;

    public EyeIconEditText(Context context) {
        super(context);
        init(context);
    }

    public EyeIconEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public EyeIconEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        // No DELETE mode: the right icon does not clear the text and stays visible.
        setMode(null);
        TextView eye = getRightIcon();
        eye.setTypeface(IconFontUtil.getTypeface(context));
        eye.setVisibility(View.VISIBLE);
        setOnRightIconClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                updatePasswordVisible();
            }
        });
        updatePasswordVisible();
    }

    private void updatePasswordVisible() {
        EditText editText = getEditext();
        int selection = editText.getSelectionEnd();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        HaofangIcon icon = passwordVisible ? HaofangIcon.ICON_EYE : HaofangIcon.ICON_CLOSE_EYE;
        getRightIcon().setText(String.valueOf((char) icon.getIconUtfValue()));
        if (selection >= 0) {
            editText.setSelection(selection);
        }
    }
}
