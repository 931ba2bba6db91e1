/*
 * EditText whose input connection is wrapped so an IME backspace reaches a registered listener
 * instead of editing the text. onCreateInputConnection wraps the default connection in
 * ZanyInputConnection; that wrapper turns a one-character deleteSurroundingText into DEL key
 * events, and its sendKeyEvent hands a DEL key-down to the listener and consumes it. With no
 * listener set, every event goes through unchanged.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 解决输入法删除键，对EditText无效的问题。
 *
 * 该类通过自定义InputConnection来截获删除按键，判断之后，转发给{@link
 * OnDelKeyEventListener}。
 */
public class ImeDelBugFixedEditText extends EditText {

    /**
     * Null until setDelKeyEventListener is called; while null, deletes edit the text normally.
     */
    private OnDelKeyEventListener delKeyListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 截获键盘按键
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection originConnection = super.onCreateInputConnection(outAttrs);
        // Calls the wrapper does not override pass straight to the original connection; mutable
        // true allows its target to be replaced later.
        ZanyInputConnection connection = new ZanyInputConnection(originConnection, true);
        return connection;
    }

    /**
     * 监听删除按键
     */
    public interface OnDelKeyEventListener {
        void onDelKeyPressed();
    }

    /**
     * 通过自定义一个InputConnection来更改焦点输入事件
     */
    private class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        // IME通过发送keycode的方式来控制EditText更改，所以通过监听keycode的方式来达到此目的。
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down is intercepted; the matching key-up still goes to the original
            // connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On key down report back it can operate
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && delKeyListener != null) {
                    delKeyListener.onDelKeyPressed();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is treated as a backspace and sent as key events
            if (beforeLength == 1 && afterLength == 0) {
                // 0: KeyEvent_ACTION_DOWN 1: KeyEvent_ACTION_UP 67: KEYCODE_DEL
                boolean actionDown = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                // Short-circuit: the up event is sent only if the down event returned true. With a
                // listener, (1, 0) becomes one listener call and the text is left alone; other
                // lengths such as (2, 0) go to the original connection and never reach the
                // listener.
                return actionDown && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * Passing null turns interception off again.
     */
    public void setDelKeyEventListener(OnDelKeyEventListener eventListener) {
        this.delKeyListener = eventListener;
    }

}
