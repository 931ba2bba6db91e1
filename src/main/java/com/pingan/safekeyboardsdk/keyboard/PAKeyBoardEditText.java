/*
 * Replaces the system input method with a custom popup keyboard for a password-style field.
 * setInputMethod must run first: it creates a new passKey, initialises NativeProtect with it and
 * builds the SafeKeyBoardPopup. Until then popup is null, so focus or click never shows a
 * keyboard. Focus or click hides the system keyboard and shows the popup at the bottom of the root
 * view. After a delay, the root's first child is scrolled up so the field stays above the
 * keyboard. Back, the exit key, focus loss or hideKeyBoard dismiss the popup and undo the scroll,
 * and the typed value is read back through the popup with the same passKey.
 */
package com.pingan.safekeyboardsdk.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.safekeyboardsdk.NativeProtect;
import com.pingan.safekeyboardsdk.resource.KeyboardResources;
import com.pingan.safekeyboardsdk.resource.ResourceType;
import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;
import com.pingan.safekeyboardsdk.tool.SafeKeyBoardLogger;

import java.util.UUID;

@Instrumented
public class PAKeyBoardEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {

    /**
     * Mask glyph; its measured width times the text length gives the end-of-text x position in
     * onDraw.
     */
    private static final char BULLET_CHAR = '\u2022';
    /**
     * 软键盘弹出框
     */
    private SafeKeyBoardPopup popup = null;

    private ViewFlipper viewFlipper;
    /**
     * 输入框所在页面
     */
    private Context context = null;

    /**
     * 用于隐藏系统输入法
     */
    private InputMethodManager inputMethodManager = null;
    /**
     * 加密的密钥
     */
    private String passKey = null;

    /**
     * Read once in initView; values above 10 take the paint-and-runnable cursor path in onDraw,
     * lower ones the delayed-invalidate path.
     */
    private int sdkVersion;

    private LayoutInflater inflater;

    /**
     * Default display height captured once in initView; adjustForKeyboard treats screenHeight
     * minus the keyboard height as the keyboard's top edge.
     */
    private int screenHeight;

    /**
     * Reused buffer that getLocationInWindow fills with x then y; only index 1 is read.
     */
    private int[] location = new int[2];

    /**
     * Set by adjustForKeyboard when it scrolls; every dismiss path checks it before scrolling
     * content back to 0.
     */
    private boolean scrolled = false;

    /**
     * Starts as TYPE_LETTER; setInputMethod only ever overwrites it with 0 or 1.
     */
    private int defaultType = KeyboardResources.TYPE_LETTER;

    private boolean onClickMode = false;

    private boolean startZero = true;

    private boolean startPoint = false;

    private boolean decimal = false;

    private boolean maskMode = true;
    private int integerLength;
    private int decimalLength = 2;
    private OnBtnShowStateListener btnShowStateListener;
    private boolean hasText = false;
    private OnEditFocusListener editFocusListener;
    private OnEditOnClickListener editOnClickListener;
    private OnHideKeyBoardListener hideKeyBoardListener;
    /**
     * Flips between 0 and 1 on each onDraw; the cursor line is drawn only on 0, so with redraws
     * every 500 ms it appears on every other frame.
     */
    private int cursorToggle;

    /**
     * Bound to the looper of the thread that constructs the view; cursorRunnable and the delayed
     * scroll adjustment from onFocusChange are posted here.
     */
    private Handler handler = new Handler();

    /**
     * Re-posts itself every 500 ms while the view is focusable, each invalidate driving one
     * onDraw; onFocusChange starts it on focus and removes it on blur.
     */
    private Runnable cursorRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFocusable()) {
                invalidate();
                handler.postDelayed(cursorRunnable, 500L);
            }
        }

    };

    public PAKeyBoardEditText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PAKeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PAKeyBoardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors; setInputType(TYPE_NULL) stops the system keyboard from
     * opening on its own for this field.
     */
    private void initView() {
        //强制隐藏Android输入法窗口
        setInputType(InputType.TYPE_NULL);
        Selection.selectAll(getText());
        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        inflater = LayoutInflater.from(context);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public int getIntergerLength() {
        return integerLength;
    }

    public void setIntergerLength(int intergerLength) {
        this.integerLength = intergerLength;
    }

    public boolean isDecimal() {
        return decimal;
    }

    public void setDecimal(boolean decimal) {
        this.decimal = decimal;
    }

    public int getDecimalLength() {
        return decimalLength;
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    /**
     * Builds the popup. If initProtection fails it returns before any popup exists, leaving the
     * field without a keyboard. A defaultType outside 0..1, such as TYPE_SIGN or -1, is ignored
     * and the previous type kept. Each call makes a new passKey and a new popup.
     */
    public void setInputMethod(int defaultType, boolean isNightMode) {
        if (!initProtection()) {
            SafeKeyBoardLogger.e2("nativeProtect init failed");
            return;
        }
        if (defaultType > -1 && defaultType < 2) {
            this.defaultType = defaultType;
        }

        // 数字键盘布局
        View layout = inflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, KeyboardResources.LAYOUT_DIGIT), null);

        // Letter mode stacks three pages whose child indexes 0, 1 and 2 equal TYPE_LETTER,
        // TYPE_DIGIT and TYPE_SIGN; the switch listener relies on that match.
        if (this.defaultType == KeyboardResources.TYPE_LETTER) {
            /*字母键盘模式下用ViewFlipper装入字母、数字、符号三个键盘布局，
             * 切换键盘时交替显示*/
            viewFlipper = new ViewFlipper(context);
            View letter = inflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, KeyboardResources.LAYOUT_LETTER), null);
            viewFlipper.addView(letter, 0);
            /*数字键盘作为第二页时显示其最后一行*/
            View linearLastLine = layout.findViewById(KeyBoardUtils.getResourceId(context,
                    ResourceType.ID, KeyboardResources.LAST_LINE_DIGIT));
            // The digit layout's last line is made visible only here, where that layout serves as
            // page 1 of the flipper.
            linearLastLine.setVisibility(View.VISIBLE);
            viewFlipper.addView(layout, 1);
            View sign = inflater.inflate(KeyBoardUtils.getResourceId(context,
                    ResourceType.LAYOUT, KeyboardResources.LAYOUT_SIGN), null);
            viewFlipper.addView(sign, 2);
            popup = new SafeKeyBoardPopup(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, KeyboardResources.TYPE_LETTER, context, isNightMode, false, passKey);
        } else {
            //数字键盘单传其布局，则classType设为1——TYPE_DIGIT
            popup = new SafeKeyBoardPopup(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, KeyboardResources.TYPE_DIGIT, context, isNightMode, true, passKey);
        }
        popup.getContentView().getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Returning true lets each draw pass go ahead; returning false would
                        // cancel drawing of the popup content.
                        return true;
                    }
                });

        popup.setKeyDownListener(new SafeKeyBoardPopup.KeyDownListener() {
            @Override
            public void onKeyDownBtn(KeyEvent keycode) {
                // A KEYCODE_UNKNOWN down event is dispatched before the popup's own event, so each
                // key press reaches dispatchKeyEvent as two events in that order.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN );
                dispatchKeyEvent(keyEvent);
                dispatchKeyEvent(keycode);
            }
        });

        popup.setExitListener(new SafeKeyBoardPopup.ExitListener() {
            @Override
            public void onKeyExitBtn() {
                hideKeyBoard();
            }
        });
        popup.setSwitchListener(new SafeKeyBoardPopup.SwitchListener() {
            @Override
            public void onSwitchKeyBoard(int classtype) {
                if (classtype == KeyboardResources.TYPE_DIGIT) { // 如果传过来的是值为1，则表示为数字键盘
                    popup.setKeyboardType(KeyboardResources.TYPE_DIGIT); // 传入的是1的话，就切换数字键盘
                    viewFlipper.setDisplayedChild(1);
                } else if (classtype == KeyboardResources.TYPE_LETTER) {
                    popup.setKeyboardType(KeyboardResources.TYPE_LETTER);
                    viewFlipper.setDisplayedChild(0);
                } else if (classtype == KeyboardResources.TYPE_SIGN) {
                    popup.setKeyboardType(KeyboardResources.TYPE_SIGN);
                    viewFlipper.setDisplayedChild(2);
                }
            }
        });
        popup.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Gives the popup a reference back to this field.
        popup.setEditText(this);
    }

    private boolean initProtection() {
        try {
            // The key is the millisecond clock in decimal followed by a 36-character random UUID,
            // so it differs on every call; it must stay unchanged while the popup lives because
            // getInputString sends it back to native code.
            passKey = Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString();
            if (!KeyBoardUtils.isEmpty(passKey)) {
                if (NativeProtect.initNativeProtect(context, passKey)) {
                    return true;
                }
            }
        } catch (Exception e) {
            SafeKeyBoardLogger.e2(e.toString());
        }
        return false;
    }

    /**
     * Yields the popup content's measured height, which is 0 until that view has been measured,
     * and 0 when no popup exists or the lookup throws.
     */
    public int getKeyboardHeight() {
        try {
            if (popup != null) {
                int h = popup.getContentView().getMeasuredHeight();
                return h;
            }
        } catch (Exception e) {
            SafeKeyBoardLogger.e2(e.toString());
        }
        return 0;
    }

    /**
     * 获取默认键盘类型
     */
    public int getDefaultType() {
        return this.defaultType;
    }

    /**
     * 获取输入框是否点击事件
     */
    public boolean isOnClick() {
        return onClickMode;
    }

    public void setOnClick(boolean isOnClick) {
        this.onClickMode = isOnClick;
    }

    public boolean isStartZero() {
        return startZero;
    }

    public void setStartZero(boolean isZero) {
        this.startZero = isZero;
    }

    /**
     * Reads the value through the popup with this field's passKey; gives an empty string, not
     * null, before setInputMethod or on any exception.
     */
    public String getInputString() {
        try {
            if (popup != null)
                return popup.getInputString(passKey);
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public boolean isStartPoint() {
        return startPoint;
    }

    public void setStartPoint(boolean isPoint) {
        this.startPoint = isPoint;
    }

    /**
     * Ignored before setInputMethod; afterwards the popup receives the length as given.
     */
    public void setMaxLength(int length) {
        if (popup != null) {
            popup.setMaxLength(length);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Above API 10 a cursor line is painted by hand at position x; a line is drawn only when
        // not masking, focused and cursorToggle is 0.
        if (sdkVersion > 10) {
            Paint paint = getPaint();
            String content = getText().toString();
            float x = 0f;
            if (!KeyBoardUtils.isEmpty(content)) {
                if (maskMode) {
                    // Masked text is shown as bullets, so its end is bullet width times length: 4
                    // characters at 12 px per bullet give x = 48.
                    x = paint.measureText(KeyBoardUtils.toStringSafe(BULLET_CHAR)) * content.length();
                } else {
                    // Unmasked, the cursor sits after the text that comes before the selection
                    // start.
                    x = paint.measureText(content.subSequence(0, getSelectionStart()).toString());
                }
            }
            cursorToggle++;
            cursorToggle = cursorToggle % 2;
            //为了保证光标不一直闪动
            if (!isFocused()) {
                // An unfocused view forces 1, so no cursor line is drawn and the blink stops.
                cursorToggle = 1;
            }
            //如果不是密文显示才画光标
            if (cursorToggle == 0 && !maskMode) {
                canvas.drawLine(x, 0, x, (float) getHeight(), paint);
            }
        } else {
            // On API 10 and below each draw while focused schedules another invalidate in 500 ms,
            // so redraws continue until focus is lost.
            if (isFocused()) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        invalidate();
                    }
                }, 500L);
            }
        }
    }

    //使返回键消失关闭键盘
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while the popup is showing dismisses it, restores the scroll and returns true to
        // consume the event; other keys, or back with no popup showing, go to normal handling.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ViewGroup root = (ViewGroup) this.getRootView();
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                if (scrolled) {
                    resetScroll(root);
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Before setInputMethod popup is null and focus changes are ignored entirely, including
        // hiding the system keyboard.
        if (popup == null)
            return;
        //强制隐藏Android输入法窗口
        EditText tx = (EditText) v;
        tx.setInputType(InputType.TYPE_NULL);
        // hideSoftInputFromWindow returns true when a system keyboard was actually hidden; that
        // case waits 600 ms before the scroll adjustment instead of 200 ms.
        boolean isImeHide = inputMethodManager.hideSoftInputFromWindow(
                getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (sdkVersion > 10) {
            if (hasFocus) {
                handler.post(cursorRunnable);
            } else {
                handler.removeCallbacks(cursorRunnable);
            }
        }
        if (defaultType == -1) {
            //如果指定的是系统键盘则直接退出
            return;
        }
        //回调返回给外面：编辑框是否处于焦点
        if (editFocusListener != null)
            editFocusListener.onEditFocus(hasFocus);
        //使输入框以上的布局滚到和键盘一样的高
        final ViewGroup root = (ViewGroup) getRootView();
        // The popup opens only when the field gains focus while its window also has focus; every
        // other case closes it and undoes any scroll.
        if (hasFocus && hasWindowFocus()) {
            if (editOnClickListener != null) {
                editOnClickListener.onEditOnClick();
            }

            int time = 200;
            if (isImeHide) {
                time = 600;
            }
            SafeKeyBoardLogger.d2("time:" + time);
            // Posted with a delay, so it runs after showAtLocation below and reads the popup's
            // laid-out height, which is 0 before layout.
            handler.postDelayed(new Runnable() {

                public void run() {
                    adjustForKeyboard(root, popup);
                }
            }, time);
            popup.refreshDigitLabels();
            popup.showAtLocation(root, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, -1, -2);

        } else {

            if (popup.isShowing()) {
                popup.dismiss();
            }

            if (scrolled ) {
                resetScroll(root);
            }
        }
    }

    private void adjustForKeyboard(ViewGroup root, SafeKeyBoardPopup popup) {
        int keyboardHeight = popup.getContentView().getHeight();
        getLocationInWindow(location);
        // Keyboard top is screenHeight minus keyboardHeight, and offset is how far the field's
        // bottom plus a 30 px margin reaches past it. Example: screen 1920, keyboard 800, field at
        // y 1100 with height 100 gives 1100 - 1120 + 100 + 30 = 110, so content scrolls up 110 px.
        // An offset of zero or below scrolls nothing.
        int offset = (location[1] - (screenHeight - keyboardHeight))
                + getHeight() + 30;
        if (offset > 0) {
            scrollContent(root, offset);
            scrolled = true;
        }
    }

    /**
     * Scrolls the root's first child back to the origin; this and scrollContent need the root view
     * to have at least one child.
     */
    private void resetScroll(ViewGroup root) {
        root.getChildAt(0).scrollTo(0, 0);
        root.postInvalidate();
    }

    /**
     * scrollTo sets an absolute position, so the offset replaces any earlier scroll rather than
     * adding to it.
     */
    private void scrollContent(ViewGroup root, int offset) {
        root.getChildAt(0).scrollTo(0, offset);
        root.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        // Unlike onFocusChange, this runs even before setInputMethod, hiding the system keyboard
        // and notifying editOnClickListener; the popup is shown only when it exists and is not
        // already showing, with the scroll adjusted after a fixed 200 ms.
        CrashTrail.getInstance().onClickEventEnter(v, PAKeyBoardEditText.class);
        //强制隐藏Android输入法窗口
        ((EditText) v).setInputType(InputType.TYPE_NULL);
        inputMethodManager.hideSoftInputFromWindow(getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (editOnClickListener != null)
            editOnClickListener.onEditOnClick();

        // A defaultType of -1 hands the field back to a text input type and skips the custom
        // keyboard.
        if (defaultType == -1) {
            setInputType(InputType.TYPE_CLASS_TEXT);
            return;
        }

        SafeKeyBoardLogger.d2("onClick event!!!");
        //使输入框以上的布局滚到和键盘一样的高
        final ViewGroup root = (ViewGroup) getRootView();
        if (popup != null && !popup.isShowing()) {
            inputMethodManager.hideSoftInputFromWindow(
                    getRootView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    adjustForKeyboard(root, popup);
                }
            }, 200);
            popup.refreshDigitLabels();
            popup.showAtLocation(root, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, -1, -2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Every change reports true to btnShowStateListener, and an empty result then also reports
     * false, so a listener sees true followed by false when the text becomes empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String textVal = s.toString();
        if (btnShowStateListener != null) {
            btnShowStateListener.onBtnShowState(true);
        }
        if (KeyBoardUtils.isEmpty(textVal)) {
            hasText = false;
            if (btnShowStateListener != null) {
                btnShowStateListener.onBtnShowState(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * Clears both the visible text and the password held by the popup.
     */
    public void deleteAll() {
        setText("");
        if (null != popup) {
            popup.clearPassword();
        }
    }

    /**
     * 输入框按钮显示状态监听器对象
     */
    public OnBtnShowStateListener getOnBtnShowStateListener() {
        return btnShowStateListener;
    }

    public void setOnBtnShowStateListener(
            OnBtnShowStateListener refershbtnShowState) {
        this.btnShowStateListener = refershbtnShowState;
    }

    public OnEditFocusListener getOnEditFocusListener() {
        return editFocusListener;
    }

    public void setOnEditFocusListener(OnEditFocusListener editFocusListener) {
        this.editFocusListener = editFocusListener;
    }

    /**
     * Only when the popup was actually showing does it dismiss, notify hideKeyBoardListener with
     * true and restore the scroll; otherwise nothing happens.
     */
    public void hideKeyBoard() {
        ViewGroup root = (ViewGroup) getRootView();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            if (hideKeyBoardListener != null) {
                hideKeyBoardListener.onHideKeyBoard(true);
            }
            if (scrolled) {
                resetScroll(root);
            }
        }
    }

    /**
     * Dismisses the popup and clears context, passKey, the flipper, inflater and the input
     * manager; setInputMethod and the focus and click paths use several of these, so call this
     * only when the field is finished with.
     */
    public void destoryKeyBoard() {
        if (popup != null) {
            popup.dismiss();
        }
        if (context != null) {
            context = null;
        }
        if (passKey != null) {
            passKey = null;
        }
        if (viewFlipper != null) {
            viewFlipper = null;
        }
        if (inflater != null) {
            inflater = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager = null;
        }
    }

    /**
     * 输入框按钮状态监听器接口。输入内容变化时回调true，内容为空时回调false
     */
    public interface OnBtnShowStateListener {
        void onBtnShowState(boolean isShow);
    }

    /**
     * 密码框聚焦监听器。当EditText聚焦/失焦时会回调该对象方法
     */
    public interface OnEditFocusListener {
        void onEditFocus(boolean hasFocus);
    }

    public void setOnEditOnClickListener(OnEditOnClickListener onEditOnClick) {
        editOnClickListener = onEditOnClick;
    }

    public interface OnEditOnClickListener {
        /**
         * Called from onClick and when the field gains focus while its window has focus.
         */
        void onEditOnClick();
    }


    public void setOnHideKeyBoardListener(OnHideKeyBoardListener listener) {
        hideKeyBoardListener = listener;
    }

    public interface OnHideKeyBoardListener {
        /**
         * hideKeyBoard calls this with true after dismissing a showing popup, which includes the
         * popup's exit key.
         */
        void onHideKeyBoard(boolean isHide);
    }

}
