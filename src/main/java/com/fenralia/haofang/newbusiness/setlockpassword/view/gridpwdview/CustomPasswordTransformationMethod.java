package com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 自定义methodTransformation，用于输入的时候显示自定义密码
 */
public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {
    String password ;
    public CustomPasswordTransformationMethod(String password){
        this.password = password;
    }
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    /**
     * Masks the text at display time only; the EditText still holds the real input. length matches
     * the source, so masked positions line up with the typed characters.
     */
    private class PasswordCharSequence implements CharSequence {
        private CharSequence source;

        public PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        public int length() { return source.length(); }

        public char charAt(int index) {
            // Every position shows the first character of password, whatever the index or typed
            // character.
            return password.charAt(index-index); // 让 charAt()这里取一个固定值。作用如小米的输入那样，输入是隐藏完全的，不用管眼睛是开还是关闭
        }

        public CharSequence subSequence(int start, int end) {
            // Return an CharSequence that is a subsequence of this one.
            // The subsequence should contain the same logical content as the
            // subsequence of this CharSequence
            return source.subSequence(start, end);
        }
    }
}
