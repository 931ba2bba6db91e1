/*
 * Connects a WebView page to a custom popup keyboard. setInputMethod builds the popup: in mode 0
 * it has three pages in a ViewFlipper, and in mode 1 it has a single digit page. The page then
 * drives the popup through the @JavascriptInterface methods. Key events from the popup change
 * strText, which holds only "*" characters, and each change calls the page function
 * setSafeKeyboardInputText() through loadUrl. The real input is read only through getInputString,
 * using the token that initProtect creates. JavaScript calls arrive off the main thread, so
 * hideKeyBoard and destoryKeyBoard re-post themselves to it before touching the popup.
 */
package com.pingan.safekeyboardsdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.pingan.safekeyboardsdk.keyboard.SafeKeyBoardPopup;
import com.pingan.safekeyboardsdk.resource.ResourceType;
import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;
import com.pingan.safekeyboardsdk.tool.SafeKeyBoardLogger;

import java.util.UUID;

public class H5KeyboardController {
    private Context context;
    private WebView webView;

    private ViewFlipper flipper;
    private SafeKeyBoardPopup keyboard;
    private LayoutInflater inflater;

    private OnStateChangeListener stateListener;

    private InputMethodManager inputMethodManager;

    private Handler handler = new Handler();

    private int screenHeight;

    /**
     * setInputMethod only stores values in the range 0..1; any other value keeps the current mode.
     */
    private int inputMode = 0; //0为字母、数字、符号可切换的键盘，1为纯数字键盘
    private String unusedText;
    /**
     * initProtect makes a new token on each setInputMethod call. The same value goes to the new
     * popup, to the native init and to getInputString.
     */
    private String token;

    /**
     * This is the upper bound on strText length; setMaxLength passes the same bound to the popup.
     */
    private int maxLength = 20;

    /**
     * Masked mirror of the input, returned to the page by getStrText.
     */
    private String strText = "";

    /**
     * Set to true after showAtLocation and to false by hideKeyBoard or destoryKeyBoard;
     * showKeyboard checks it so the popup is not shown twice.
     */
    private boolean showing;

    /**
     * Each constructor delegates to init, with mode 0 and debug off unless given.
     */
    public H5KeyboardController(Context context, WebView webView) {
        init(context, webView, 0, false);
    }

    public H5KeyboardController(Context context, WebView webView, int inputMode) {
        init(context, webView, inputMode, false);
    }

    public H5KeyboardController(Context context, WebView webView, int inputMode, boolean isDebug) {
        init(context, webView, inputMode, isDebug);
    }

    public H5KeyboardController(Context context, WebView webView, boolean isDebug) {
        init(context, webView, 0, isDebug);
    }

    public void init(Context context, WebView webView, int inputMode, boolean isDebug) {
        // Below API 19 the method returns before any field is set, so keyboard stays null and the
        // JavaScript methods that check it return early.
        if (Build.VERSION.SDK_INT < 19) {
            SafeKeyBoardLogger.e2("H5keyboard init failed:sdkversion<19 ");
            return;
        }
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 屏幕高度
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        inflater = LayoutInflater.from(this.context);

        this.strText = "";

        this.webView = webView;

        // Must run last, because setInputMethod needs the inflater and context set above.
        setInputMethod(inputMode, isDebug);
    }

    public void setInputMethod(int inputMethod, boolean isDebug) {
        // The protection init runs first, so if it fails any existing popup is left in place and
        // no new one is built.
        if (!initProtect()) {
            SafeKeyBoardLogger.e2("nativeProtect init failed");
            return;
        }
        if (inputMethod > -1 && inputMethod < 2) {
            inputMode = inputMethod;
        }
        // The old popup is hidden and dismissed before a replacement is built, so a mode change
        // leaves no stale window on screen.
        if (keyboard != null) {
            hideKeyBoard();
            keyboard.dismiss();
            keyboard = null;
        }
        View digitKeyboardView = inflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, "keyboard_digit"),
                (ViewGroup) null);
        // In mode 0 the flipper's child indexes are 0 for letters, 1 for digits and 2 for signs,
        // matching the keyCode values handled by the switch listener below.
        if (inputMode == 0) {
            flipper = new ViewFlipper(context);
            View letterView = inflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, "keyboard_letter"), null);
            flipper.addView(letterView, 0);
            final View lastLine = digitKeyboardView
                    .findViewById(KeyBoardUtils.getResourceId(context, ResourceType.ID, "linear_last_line_digit"));
            // The digit layout's last line is made visible only in the three-page variant; in mode
            // 1 the layout keeps its own setting.
            lastLine.setVisibility(View.VISIBLE);
            flipper.addView(digitKeyboardView, 1);
            View signView = inflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, "keyboard_sign"),
                    (ViewGroup) null);
            flipper.addView(signView, 2);
            keyboard = new SafeKeyBoardPopup(flipper, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, inputMode, context, isDebug, false, token);
        } else {
            // Type 1 is passed directly because this branch runs only when inputMode is 1.
            keyboard = new SafeKeyBoardPopup(digitKeyboardView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1, context, isDebug, true, token);
        }
        keyboard.setKeyDownListener(new SafeKeyBoardPopup.KeyDownListener() {

            @Override
            public void onKeyDownBtn(KeyEvent event) {
                if (context != null) {
                    handleKey(event.getKeyCode());
                }
            }
        });

        keyboard.setExitListener(new SafeKeyBoardPopup.ExitListener() {

            @Override
            public void onKeyExitBtn() {
                hideKeyBoard();
            }
        });

        keyboard.setSwitchListener(new SafeKeyBoardPopup.SwitchListener() {

            @Override
            public void onSwitchKeyBoard(int keyCode) {
                // keyCode picks both the popup type and the flipper page, so 2 shows the sign page
                // at index 2. Values outside 0..2 are ignored.
                if (keyCode == 1) {
                    keyboard.setKeyboardType(1);
                    flipper.setDisplayedChild(1);
                } else if (keyCode == 0) {
                    keyboard.setKeyboardType(0);
                    flipper.setDisplayedChild(0);
                } else if (keyCode == 2) {
                    keyboard.setKeyboardType(2);
                    flipper.setDisplayedChild(2);
                }
            }
        });

        keyboard.setAnimationStyle(android.R.style.Animation_InputMethod);

        // stateListener may be null, so each callback checks it before forwarding.
        keyboard.setVisibilityListener(new SafeKeyBoardPopup.VisibilityListener() {

            @Override
            public void show() {
                if (stateListener != null) {
                    stateListener.onShow();
                }
            }

            @Override
            public void hide() {
                if (stateListener != null) {
                    stateListener.onHide();
                }
            }
        });
    }

    private boolean initProtect() {
        boolean result = false;
        try {
            // The token is the current time in milliseconds followed by a random UUID. Any
            // exception, including one from the native init, is logged and reported as false.
            token = Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString();
            if (!KeyBoardUtils.isEmpty(token)) {
                result = NativeProtect.initNativeProtect(context, token);
            }
        } catch (Exception e) {
            SafeKeyBoardLogger.e2(e.toString());
        }
        return result;
    }

    // 滚动到y点
    private void scrollToY(ViewGroup root, int y) {
        // The scroll is applied to the root's first child, not to the root itself.
        root.getChildAt(0).scrollTo(0, y);
        root.postInvalidate();
    }

    private void handleKey(int primaryCode) {
        switch (primaryCode) {
            case KeyEvent.KEYCODE_DEL:
                // Delete on empty text does nothing and does not notify the page.
                if (strText.length() > 0) {
                    int length = strText.length();
                    strText = strText.substring(0, length - 1);
                    webView.post(new Runnable() {

                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setSafeKeyboardInputText()");
                        }
                    });
                }
                break;
            case KeyEvent.KEYCODE_STAR:
                // At maxLength the star is dropped, but the page is still told to refresh.
                if (strText.length() < maxLength) {
                    strText = strText + "*";
                }
                if (webView != null) {
                    webView.post(new Runnable() {

                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setSafeKeyboardInputText()");
                        }
                    });
                }
                break;
        }
    }

    // 键盘遮挡时滚动根布局
    private void adjustForKeyboard(ViewGroup root, int top, SafeKeyBoardPopup keyboard) {
        if (keyboard == null) {
            return;
        }
        int keyboardHeight = keyboard.getContentView().getHeight();
        // Example: with screenHeight 1920, keyboard height 700 and top 2, the result is 2 - 1220 +
        // 45 = -1173, so no scroll happens. A scroll happens only when top + 45 exceeds the height
        // left above the keyboard.
        int scrollto = top - (screenHeight - keyboardHeight) + 45 + 0;
        if (scrollto > 0)
            scrollToY(root, scrollto);
    }

    @JavascriptInterface
    public String getStrText() {
        return strText;
    }

    @JavascriptInterface
    public int getMaxLength() {
        return this.maxLength;
    }

    @JavascriptInterface
    public void setMaxLength(int max) {
        // Negative values are ignored, and so are calls made before a popup exists; in both cases
        // maxLength stays unchanged.
        if (max > -1 && keyboard != null) {
            this.maxLength = max;
            keyboard.setMaxLength(max);
        }
    }

    @JavascriptInterface
    public String getInputString() {
        // Returns an empty string when no popup exists or when reading throws.
        String strInput = "";
        try {
            if (keyboard != null) {
                strInput = keyboard.getInputString(token);
            }
        } catch (Exception e) {
        }
        return strInput;
    }

    @JavascriptInterface
    public void destoryKeyBoard() {
        // When called from the JavaScript thread, the method re-posts itself through webView, so
        // the dismissal always runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            webView.post(new Runnable() {

                @Override
                public void run() {
                    destoryKeyBoard();
                }
            });
            return;
        }
        // 销毁键盘
        if (keyboard != null) {
            keyboard.dismiss();
            keyboard = null;
        }
        showing = false;
        KeyBoardUtils.isHooked(context);
        KeyBoardUtils.ignore(token);
        KeyBoardUtils.ignore(inflater);
    }

    @JavascriptInterface
    public int getKeyboardHeight() {
        int height = 0;
        try {
            if (keyboard != null) {
                // Returns 0 when there is no popup or when an exception is caught.
                height = keyboard.getContentView().getMeasuredHeight();
            }
        } catch (Exception e) {
            SafeKeyBoardLogger.e2(e.toString());
        }
        return height;
    }

    public interface OnEditOnClickListener {
        void onEditOnClick();
    }

    public interface OnEditFocusListener {
        void onEditFocus(boolean focus);
    }

    public interface OnBtnSureClickListener {
        void onBtnSureClick();
    }

    public interface OnBtnShowStateListener {
        void onBtnShowState(boolean show);
    }

    /**
     * 显示键盘
     */
    @JavascriptInterface
    public void showKeyboard() {
        if (keyboard == null) {
            return;
        }
        // The show is posted to webView so the popup work runs on the UI thread.
        webView.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // The state is checked again inside the runnable, because hide or destroy may
                    // have run between the post and this point.
                    if (showing || keyboard == null) {
                        return;
                    }
                    int time = 600;
                    SafeKeyBoardLogger.d2("time:" + time);
                    final ViewGroup root = (ViewGroup) webView.getRootView();
                    // The scroll adjustment is queued before showAtLocation but runs 600 ms later,
                    // when adjustForKeyboard reads the popup's height.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            adjustForKeyboard(root, 2, keyboard);
                        }
                    }, time);
                    // Any open window is dismissed before the popup is shown again at the bottom
                    // of root.
                    keyboard.dismiss();
                    keyboard.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                    showing = true;
                } catch (Exception e) {
                    SafeKeyBoardLogger.e2(e.toString());
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    @JavascriptInterface
    public void hideKeyBoard() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            webView.post(new Runnable() {

                @Override
                public void run() {
                    hideKeyBoard();
                }
            });
            return;
        }
        // showing is reset only when the popup was actually showing.
        if (keyboard != null && keyboard.isShowing()) {
            keyboard.dismiss();
            showing = false;
        }
    }

    /**
     * The VisibilityListener installed in setInputMethod calls these methods when the popup shows
     * or hides.
     */
    public interface OnStateChangeListener {
        /**
         * 当键盘显示的时候触发
         */
        void onShow();

        /**
         * 当键盘隐藏的时候触发
         */
        void onHide();
    }
}
