/*
 * Drives a custom popup keyboard, SafeKeyBoardPopup, for a plain EditText and hides the system
 * input method. init reads the screen height and calls setInputMethod. That method gets a fresh
 * token from NativeProtect, locks the editor down, builds the popup from letter, digit and sign
 * layouts, and wires its key, exit, switch and visibility callbacks. Key presses only put '*'
 * marks in the editor; getInputString asks the popup for the entry using the same token.
 * showKeyboard shows the popup and, after a delay, scrolls the root's first child if the touch
 * point would be covered; hideKeyBoard and dismissKeyboard undo that scroll.
 */
package com.pingan.safekeyboardsdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.pingan.safekeyboardsdk.keyboard.SafeKeyBoardPopup;
import com.pingan.safekeyboardsdk.resource.ResourceType;
import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;
import com.pingan.safekeyboardsdk.tool.SafeKeyBoardLogger;

import java.util.UUID;

public class KeyboardController {
	
	private InputMethodManager inputMethodManager;		// 软键盘管理者

	private SafeKeyBoardPopup keyboardView;					// 自定义键盘

	private Context context;							// 上下文

	private LayoutInflater layoutInflater;
	
	private boolean hasBugActivity = false;				// 偏移计算是否计入头部视图高度

	private View editView;

	private View headView;

	/**
	 * Static, so all controllers share one listener, and setOnStateChangeListener on any instance
	 * replaces it for every popup's show and hide callbacks.
	 */
	public static OnStateChangeListener stateChangeListener;
	
	/**
	 * Read once in init; adjustScrollForKeyboard measures the touch position against it.
	 */
	private int screenHeight;							// 屏幕高度
	
	private ViewFlipper viewFlipper;

	/**
	 * 0 builds the three-page letter, digit and sign keyboard; 1 builds the digit-only one. Values
	 * outside 0..1 leave it unchanged.
	 */
	private int normalInputType = 0;					// 键盘类型

	/**
	 * Applied as a LengthFilter each time setInputMethod runs, and pushed to the popup by
	 * setMaxLength.
	 */
	private int maxLength = 20;							// 输入框最大长度

	/**
	 * Set after showAtLocation and cleared by hideKeyBoard, dismissKeyboard and destoryKeyBoard.
	 * showKeyboard returns early while it is true, so a second touch does not show the popup
	 * again.
	 */
	private boolean keyboardVisible;					// 键盘是否可见
	
	/**
	 * Set once a scroll happens and never cleared in this class, so every later hide resets the
	 * scroll.
	 */
	private boolean keyboardScrolled = false;			// 页面是否因键盘滚动过

	private Handler handler = new Handler();

    /**
     * initProtect builds it from the clock and a random UUID and registers it with NativeProtect.
     * It is then handed to the popup and required again by getInputString. Each setInputMethod
     * call makes a new one.
     */
    private String token;									// NativeProtect 初始化用的token

	/**
	 * Defaults to type 0 and the light theme.
	 */
	public KeyboardController(Context context, View editView){
		init(context, editView,0,false);
	}

	public KeyboardController(Context context, View editView,int inputType){
		init(context,editView,inputType,false);
	}

	public KeyboardController(Context context, View editView,int inputType,boolean blackTheme){
		init(context,editView,inputType,blackTheme);
	}

	public KeyboardController(Context context, View editView,boolean blackTheme){
		init(context,editView,0,blackTheme);
	}
	
	/**
	 * editView must be an EditText, since setInputMethod casts it without a check. The screen
	 * height comes from the default display at this moment, and later size changes are not picked
	 * up.
	 */
	public void init(Context context, View editView,int type,boolean blackTheme){
		this.context = context;
		this.editView = editView;
		inputMethodManager = (InputMethodManager) this.context.getSystemService(
	    		Context.INPUT_METHOD_SERVICE);
	    WindowManager wm = (WindowManager) this.context
	    		.getSystemService(Context.WINDOW_SERVICE);
	    
	    //获取屏幕高度
	    screenHeight = wm.getDefaultDisplay().getHeight();
	    layoutInflater = LayoutInflater.from(this.context);
	    setInputMethod(type,blackTheme);
	}

	/**
	 * Replaces only context and editView. The popup stays as it was, and the touch listener from
	 * setInputMethod remains on the previous editor, while key handling and hiding use the new
	 * one.
	 */
	public void setKeyboardData(Context context,View editView){

			this.context = context;
			this.editView = editView;

	}

	/**
	 * 自定义键盘是否正在显示
     */
	public  boolean isKeyboardShowing(){
		if(keyboardView == null){
			return false;
		}else{
			return keyboardView.isShowing();
		}
	}

	public void setSoftKeyBoardLog(boolean debugEnabled){
		SafeKeyBoardLogger.debugEnabled = debugEnabled;
	}
	/** 生成键盘 */
	public void setInputMethod(int type,boolean blackTheme){
		// If NativeProtect cannot be initialised, nothing below runs: the editor keeps its
		// settings and keyboardView keeps its previous state, which is null on the first call.
		if(!initProtect()){
			SafeKeyBoardLogger.e2("nativeProtect init failed");
			return;
		}
		// 是否有输入类型存在
		if(type > -1 && type < 2){
					// Only 0 or 1 is accepted; a type of 2 keeps the previous value, which starts
					// as 0.
					normalInputType = type;						// 类型
		}

		((EditText) editView).setLongClickable(false);
		// TYPE_NULL keeps the system keyboard from attaching, long-click and selection are turned
		// off, and saveEnabled false keeps the text out of saved instance state.
		// setTextIsSelectable exists from API 11, hence the version check.
		if (Build.VERSION.SDK_INT > 10) {
			((EditText) editView).setTextIsSelectable(false);
		}
		((EditText) editView).setInputType(InputType.TYPE_NULL);
		((EditText) editView).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		((EditText) editView).setSaveEnabled(false);

		// An existing popup is hidden, which undoes any scroll, and dismissed before a new one
		// replaces it.
		if(keyboardView != null){
			hideKeyBoard();
			keyboardView.dismiss();
			keyboardView = null;
		}

		View digitView = layoutInflater.inflate(KeyBoardUtils.getResourceId(context,ResourceType.LAYOUT, "keyboard_digit"), (ViewGroup)null);

		// For type 0, a ViewFlipper holds letters at index 0, digits at 1 with their last row made
		// visible, and signs at 2; these indices match the switch listener below. Type 1 uses the
		// digit layout alone, with its last row left as the layout defines it.
		if(normalInputType == 0){			// 默认是扩展键盘
			viewFlipper = new ViewFlipper(context);
			View view = layoutInflater.inflate(KeyBoardUtils.getResourceId(context,ResourceType.LAYOUT, "keyboard_letter"), null);
			viewFlipper.addView(view, 0);
			digitView.findViewById(KeyBoardUtils.getResourceId(context,ResourceType.ID, "linear_last_line_digit")).setVisibility(View.VISIBLE);
			viewFlipper.addView(digitView, 1);
			View viewOther = layoutInflater.inflate(KeyBoardUtils.getResourceId(context,ResourceType.LAYOUT, "keyboard_sign"), (ViewGroup)null);
			viewFlipper.addView(viewOther, 2);
			keyboardView = new SafeKeyBoardPopup(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,normalInputType,context,blackTheme,false,token);
		}else{
			keyboardView = new SafeKeyBoardPopup(digitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1,context,blackTheme,true,token);
		}

		keyboardView.setKeyDownListener(new SafeKeyBoardPopup.KeyDownListener() {
			@Override
			public void onKeyDownBtn(KeyEvent event) {
				// handleKey runs only while the controller still holds a context.
				if(context != null){
                    handleKey(event.getKeyCode());
				}
			}
		});

		// 设置键盘退出监听
		keyboardView.setExitListener(new SafeKeyBoardPopup.ExitListener() {
				public void onKeyExitBtn() {
					hideKeyBoard();
				}
		});
		
		keyboardView.setSwitchListener(new SafeKeyBoardPopup.SwitchListener() {
				// Switch types 0, 1 and 2 set the popup type and show the flipper page of the same
				// index; any other value is ignored.
				public void onSwitchKeyBoard(int type) {
					if (type == 1) {	//数字键盘
						keyboardView.setKeyboardType(1);
						viewFlipper.setDisplayedChild(1);
					} else if(type == 0){	//字母键盘
						keyboardView.setKeyboardType(0);
						viewFlipper.setDisplayedChild(0);
					}else if(type == 2){
						keyboardView.setKeyboardType(2);
						viewFlipper.setDisplayedChild(2);
					}
				}
		});
		
		keyboardView.setAnimationStyle(android.R.style.Animation_InputMethod);
		
		keyboardView.setVisibilityListener(new SafeKeyBoardPopup.VisibilityListener() {
			public void show() {
				if(stateChangeListener != null){
					stateChangeListener.onShow();
				}
			}
			public void hide() {
				if(stateChangeListener != null){
					stateChangeListener.onHide();
				}
			}
		});
		
		((EditText)editView).setOnTouchListener(new View.OnTouchListener(){
			// On every touch the input type is reset to TYPE_NULL and the popup is shown with rawY
			// 2. Returning false lets the EditText still handle the touch itself.
			public boolean onTouch(View v, MotionEvent event) {
				((EditText) editView).setInputType(InputType.TYPE_NULL);
				showKeyboard(2, KeyboardController.this.context);
				return false;
			}
		});
	}

	/**
	 * 初始化native加密类
	 */
	private boolean initProtect() {

		// Any exception during token creation or NativeProtect setup is logged and treated as
		// failure.
		try {
			boolean isInit ;
			// The token is the millisecond clock digits followed directly by the 36-character UUID
			// string.
			token = Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString();
			if (KeyBoardUtils.isEmpty(token)) {
				isInit = false;
			}
			else
			{
				isInit =  NativeProtect.initNativeProtect(context, token);
			}
			return isInit;
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return false;
	}

	/** 设置具体输入框可输入长度 */
	public void setMaxLength(int maxLength){
		// Only non-negative values that differ from the current one have any effect. With the
		// default of 20, setMaxLength(6) replaces the editor's filters and tells the popup, while
		// setMaxLength(20) or -1 does nothing.
		if(maxLength > -1 && maxLength != this.maxLength){
			this.maxLength = maxLength;
			if(editView != null){
				((EditText)editView).setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });
			}
			if(keyboardView != null){
				keyboardView.setMaxLength(maxLength);
			}
		}
	}

	/**
	 * 获取键盘返回的输入内容
     */
	public String getInputString(){

		String inputString = "";

        // Any exception from the popup is swallowed, leaving the empty default; an empty string is
        // also returned before setInputMethod has built a popup.
        try {
			if(keyboardView != null){
				inputString = keyboardView.getInputString(token);
			}

		} catch (Exception e) {
		}

		return inputString;
	}

	public SafeKeyBoardPopup getKeyboardView() {
		return keyboardView;
	}

	/** 处理输入框事件 */
	private void handleKey(int keyCode) {
		// The pressed character itself never reaches the editor, and every key code other than
		// star and delete leaves the editor untouched.
		String text =  ((EditText) editView).getText().toString();
		// A star adds one mask character; delete removes the last one.
		switch (keyCode) {
			case KeyEvent.KEYCODE_STAR:	//用星号 * 代替明文输入
				if (text != null) {
					text = text + "*";
					((EditText) editView).setText(text);
				}
				break;
		  case KeyEvent.KEYCODE_DEL:
				// Empty text is left alone, so delete on an empty field does nothing; "***"
				// becomes "**".
				if (!KeyBoardUtils.isEmpty(text)) {
					int lenght = text.length();
					((EditText) editView).getText().delete(lenght - 1, lenght);
				}
			default:
				break;
		}
	}

	public int getNormalInputType() {
		return normalInputType;
	}

	/**
	 * 显示键盘
     */
	public void showKeyboard(Context context){

		 this.showKeyboard(2, context);

	}

	public void showKeyboard(final int rawY, Context context){
		// Returns without effect while the popup is already visible, before any popup exists, or
		// when no context is given.
		if(keyboardVisible || keyboardView == null || context == null){	//如果已经可见
			return;  
		}
		
		try{
			if(this.context == null){
				this.context = context;
			}
			// When this call returns true, the system keyboard was just being hidden, and the
			// scroll check is delayed 600 ms instead of 200.
			boolean hasDim = inputMethodManager.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);		// 隐藏软键盘
			int delayTime = 200;
			if(hasDim){						// 系统键盘刚被隐藏，延长等待
				delayTime = 600;
			}
	
			final ViewGroup rootView = (ViewGroup)this.editView.getRootView();		// 获取根布局
			if(handler != null){
				// The runnable is posted before the popup is shown but runs only after the delay.
				// It does nothing if the popup was dismissed in the meantime.
				handler.postDelayed(new Runnable() {
					public void run() {
						if(keyboardView == null || !keyboardView.isShowing()){
							return;
						}
						adjustScrollForKeyboard(rootView, rawY, keyboardView);			
					}
				}, delayTime);

				keyboardView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		// 显示键盘
				keyboardVisible = true;
			}
			
		}catch(Exception e){
			SafeKeyBoardLogger.e2(e.toString());
		}

	}
	
	
	/** 清空输入框所有 */
	public boolean deleteAll() {
		// Clears both the masked text in the editor and the popup's stored entry through
		// clearPassword; it returns false only if one of these throws.
		boolean flag = false;
		try {
			((EditText) editView).setText("");
			if(keyboardView != null){
				keyboardView.clearPassword();
			}
			flag = true;
		} catch (Exception e) {
		}
		return flag;
	}
	
	/** 关闭键盘 */
	public boolean dismissKeyboard() {
		boolean flag = false;
		if (keyboardView == null) {
			return false;
		}else{
			// The scroll is reset even when the popup was already hidden, as long as a scroll had
			// happened. The return value tells whether a popup was actually dismissed.
			if(keyboardView.isShowing()){
				keyboardView.dismiss();
				flag = true;
				keyboardVisible = false;
			}
			if(keyboardScrolled){			// 键盘滚动过
				final ViewGroup rootView = (ViewGroup)editView.getRootView();		// 获取根布局
				resetScroll(rootView);						// 恢复原样
			}
		}
		return flag;
	}
	
	/** 关闭系统键盘 */
	public boolean dimissSystemKeyboard(){
		boolean flag = false;
		flag = inputMethodManager.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);		// 隐藏软键盘
		return flag;
	}
	
	/** 键盘弹出后滚动根布局，避免输入位置被键盘遮住 */
	private void adjustScrollForKeyboard(ViewGroup rootView, int rawY, SafeKeyBoardPopup kv) {
		if(kv == null){
			return;
		}

		// Height is taken from the popup's content view after layout, which is why this runs from
		// the delayed runnable.
		int keyboardHeight = kv.getContentView().getHeight();					// 键盘高度
		int heightDifference = 0; 												// 弹出位移
		if(hasBugActivity){														// 计入头部视图高度
			if(headView != null){
				heightDifference = headView.getHeight();
			}
		}
		
		// With screenHeight 1920, a popup height of 600 and rawY 1500, the result is 1500 - 1320 +
		// 45 = 225, so the first child scrolls up 225 px. With the rawY of 2 used by the touch
		// listener, the result is negative and nothing moves.
		int differY = rawY - (screenHeight - keyboardHeight) + 45 + heightDifference;
		if(differY > 0) {
			scrollToOffset(rootView, differY);
			keyboardScrolled = true;
		}
	}

	/** 关闭键盘销毁键盘，释放内存、对象。 */
	public void destoryKeyBoard(){
		// Dismisses and drops the popup, then clears keyboardVisible; the other references are
		// passed to KeyBoardUtils.ignore. The scroll is not reset here.
		if(keyboardView != null){
			keyboardView.dismiss();
			keyboardView = null;
		}
		keyboardVisible = false;
		KeyBoardUtils.ignore(editView);
		KeyBoardUtils.ignore(context);
		KeyBoardUtils.ignore(token);
		KeyBoardUtils.ignore(layoutInflater);
		KeyBoardUtils.ignore(btnShowStateListener);
		KeyBoardUtils.ignore(stateChangeListener);
		KeyBoardUtils.ignore(editFocusListener);
		KeyBoardUtils.ignore(btnSureClickListener);

	}

	/**
	 * 设置键盘点击内容时回调
	 */
	public interface OnEditOnClickListener {
		abstract void onEditOnClick();
	}
	public void setOnEditOnClickListener(OnEditOnClickListener editOnClickListener) {
	}

	/** 获取屏幕高度 */
	public int getScreenHeight(){
		return this.screenHeight;
	}

	/** 获取键盘高度 */
	public int getKeyboardHeight(){
        // Uses the measured height, so it returns 0 before the popup's content has been measured,
        // when no popup exists, or when measuring throws.
        int editViewKHeight = 0;
		try{
			if(keyboardView != null){
				editViewKHeight = keyboardView.getContentView().getMeasuredHeight();
			}
		}catch(Exception e){
			SafeKeyBoardLogger.e2(e.toString());
		}
		return editViewKHeight;
	}

	
	/** 偏移计算是否计入头部视图高度 */
	public boolean isHasBugActivity() {
		return hasBugActivity;
	}
	public void setHasBugActivity(boolean hasBugActivity) {
		this.hasBugActivity = hasBugActivity;
	}

	public View getHeadView() {
		return headView;
	}

	public void setHeadView(View headView) {
		this.headView = headView;
	}

	/** 恢复滚动之前的位置 */
	private void resetScroll(final ViewGroup rootView){
		// Scrolls the root's first child back to the origin, the same child that scrollToOffset
		// moves.
		View view = rootView.getChildAt(0);
		view.scrollTo(0, 0);		// 恢复原样
	}
	
	/** 按偏移量滚动根布局的第一个子视图 */
	private void scrollToOffset(final ViewGroup rootView, int off) {
		View view = rootView.getChildAt(0);		// 获取view
		view.scrollTo(0, off);
		// postInvalidate asks the root for a redraw after the scroll and can be called from any
		// thread.
		rootView.postInvalidate();
	}

	public interface OnBtnShowStateListener {
		abstract void onBtnShowState(boolean show);
	}


	/**
	 * These three listeners are stored for callers to read back; this class never invokes any of
	 * them itself.
	 */
	private OnBtnShowStateListener btnShowStateListener;
	private OnEditFocusListener editFocusListener;
	private OnBtnSureClickListener btnSureClickListener;

	
	public OnBtnShowStateListener getOnBtnShowStateListener() {
		return btnShowStateListener;
	}

	public void setOnBtnShowStateListener(OnBtnShowStateListener btnShowStateListener) {
		this.btnShowStateListener = btnShowStateListener;
	}
	
	// 焦点改变时回调事件接口
	public interface OnEditFocusListener {
		abstract void onEditFocus(boolean focus);
	}
	
	public OnEditFocusListener getOnEditFocusListener(){
		return editFocusListener;
	}
	public void setOnEditFocusListener(OnEditFocusListener editFocusListener) {
		this.editFocusListener = editFocusListener;
	}
	
	/**
	 * 隐藏键盘
	 */
	public void hideKeyBoard(){
		if(keyboardView == null){
			return;
		}
		// Unlike dismissKeyboard, this resets the scroll only when the popup was showing.
		final ViewGroup rootView = (ViewGroup)editView.getRootView();		// 获取根布局
		if(keyboardView.isShowing()){
			keyboardView.dismiss();
			if(keyboardScrolled){			// 键盘滚动过
				resetScroll(rootView);						// 恢复原样
			}
			keyboardVisible = false;
		}
	}

	/** 显示键盘与键盘隐藏接口监听 */
	public interface OnStateChangeListener{
		abstract void onShow();
		abstract void onHide();
	}
	
	public void setOnStateChangeListener(OnStateChangeListener stateChangeListener){
		KeyboardController.stateChangeListener = stateChangeListener;
	}
	
	//输入框确定时回调事件接口
	public interface OnBtnSureClickListener{
		abstract void onBtnSureClick();
	}
	
	public OnBtnSureClickListener getOnBtnSureClickListener(){
		return btnSureClickListener;
	}
	public void setOnBtnSureClickListener(OnBtnSureClickListener btnSureClickListener) {
		this.btnSureClickListener = btnSureClickListener;
	}
	
	

}
