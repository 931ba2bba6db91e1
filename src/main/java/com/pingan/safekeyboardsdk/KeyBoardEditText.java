/*
 * Wraps a PAKeyBoardEditText and a delete ImageButton, inflated from the
 * pingan_safekeyboard_edittext layout, into one LinearLayout that callers treat as a single input
 * field. Most public setters forward straight to the inner editor. The attribute constructor reads
 * the PASKAEditTextStyle values and pushes them to that editor, after initView has created it.
 * initView hooks the inner editor's callbacks, so delete-button visibility, focus backgrounds,
 * clicks and hide events reach this view's own listeners. editDeleteEnabled gates every visibility
 * change of the delete button. After destoryKeyBoard, only getInputString and getKeyboardHeight
 * check for the cleared editor.
 */
package com.pingan.safekeyboardsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.safekeyboardsdk.resource.ResourceType;
import com.pingan.safekeyboardsdk.keyboard.PAKeyBoardEditText;
import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;

/**
 * 自定义可以输入的控件
 */
public class KeyBoardEditText extends LinearLayout {

	/**
	 * Kept so initView and the constructors can resolve resource ids by name through
	 * KeyBoardUtils; destoryKeyBoard clears it.
	 */
	private Context context;
	//加入自定义样式
	private View contentView;
	// 内容
	private PAKeyBoardEditText editText;
	// 删除按钮
	private ImageButton deleteButton;



	/**
	 * Holds the last value given to setDecimalLenght; the attribute constructor sends its
	 * PASKdecimalLength value straight to the editor without storing it here.
	 */
	private int decimalLength;					//小数点后位数
	
	// 监听完成
	private OnKeyBoardBtnSureClickListener sureClickListener;
	// 点击监听
	private OnLinearLayoutOnClickListener linearLayoutClickListener;

	// 联动隐藏显示
	private OnHideKeyBoardsListener hideKeyBoardsListener;
	
	// 默认背景资源
	private static int[] backgroundIds;
	// 默认有焦点背景资源
	private int focusDrawableId = -1;
	// 默认无焦点背景资源
	private int noFocusDrawableId = -1;
	// 是否删除按钮能用
	private boolean editDeleteEnabled = true;

	/**
	 * Receives this whole container, not the inner editor, both when the inner editor is clicked
	 * and when the delete button clears the text.
	 */
	public interface OnLinearLayoutOnClickListener {
		abstract void onLinearLayoutOnClick(View v);
	}

	public void setOnLinearLayoutOnClickListener(
			OnLinearLayoutOnClickListener linearLayoutClickListener) {
		this.linearLayoutClickListener = linearLayoutClickListener;
	}

	// 用于是否隐藏显示监听
	public interface OnHideKeyBoardsListener {
		/**
		 * Gets the inner editor's hide state unchanged, through the relay set up in initView.
		 */
		abstract void onHideKeyBoards(boolean holdState);
	}

	public void setOnHideKeyBoardsListener(
			OnHideKeyBoardsListener hideKeyBoardsListener) {
		this.hideKeyBoardsListener = hideKeyBoardsListener;
	}

	public boolean isEditDelete() {
		return editDeleteEnabled;
	}

	/**
	 * Turning it off hides the button at once and stops every listener from showing it again.
	 * Turning it back on shows nothing until the next text or focus change asks for the button.
	 */
	public void setEditDelete(boolean editDelete) {
		this.editDeleteEnabled = editDelete;
		if(!editDelete){
			deleteButton.setVisibility(View.GONE);
		}
	}

	public int getDecimalLenght(){
		return decimalLength;
	}
	
	/**
	 * Stores the count and also hands it to the inner editor's setDecimalLength, so both stay in
	 * step.
	 */
	public void setDecimalLenght(int decimalLength){
		this.decimalLength = decimalLength;
		editText.setDecimalLength(decimalLength);
	}
	
	public int getFocusDrawableId() {
		return focusDrawableId;
	}

	/**
	 * Overrides the default focused background, backgroundIds[1]; -1 means use the default. It
	 * takes effect on the next focus gain, not immediately.
	 */
	public void setFocusDrawableId(int focusDrawableId) {
		this.focusDrawableId = focusDrawableId;
	}

	public int getNoFocusDrawableId() {
		return noFocusDrawableId;
	}

	/**
	 * Overrides the default unfocused background, backgroundIds[0]; -1 means use the default. It
	 * is applied on the next focus loss.
	 */
	public void setNoFocusDrawableId(int noFocusDrawableId) {
		this.noFocusDrawableId = noFocusDrawableId;
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setText(int textId) {
		editText.setText(textId);
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public CharSequence getHint() {
		return editText.getHint();
	}

	public void setHint(int hintId) {
		editText.setHint(hintId);
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setTextColor(int resId) {
		editText.setTextColor(resId);
	}

	public void setHintTextColor(int resId) {
		editText.setHintTextColor(resId);
	}

	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	public void setSingleLine(boolean flag) {
		editText.setSingleLine(flag);
	}

	@Override
	public void setFocusable(boolean flag) {
		// Although it overrides LinearLayout.setFocusable, only the inner editor changes; the
		// container's own focusability is left as it was.
		editText.setFocusable(flag);
	}

	/**
	 * A positive length replaces every input filter on the editor with one LengthFilter, so 6 caps
	 * the text at 6 characters. Zero or a negative value leaves the filters untouched but is still
	 * passed to setIntergerLength.
	 */
	public void setMaxLength(int length) {
		if (length > 0) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					length) });
		}
		editText.setIntergerLength(length);
	}
		
	public boolean isStartZero() {
		return editText.isStartZero();
	}

	public void setStartZero(boolean startZero) {
		editText.setStartZero(startZero);
	}

	public boolean isDecimal() {
		return editText.isDecimal();
	}

	public void setDecimal(boolean decimal) {
		editText.setDecimal(decimal);
	}
	
	
	public int getInputMethod() {
		return editText.getDefaultType();
	}

	/**
	 * The attribute constructor calls the same editor method with PASKdefaultType and
	 * PASKBlackTheme.
	 */
	public void setInputMethod(int defaultType, boolean blackTheme) {
		editText.setInputMethod(defaultType, blackTheme);
	}
	/** 设置按钮是否能用 */
	@Override
	public void setEnabled(boolean enabled) {
		// Disabling forces white text and hides the delete button. Enabling forces black text and
		// shows the button only when text is present, so a color set earlier with setTextColor is
		// overwritten. When editDeleteEnabled is false, neither branch touches the button.
		editText.setEnabled(enabled);
		if (enabled == false) {
			if(editDeleteEnabled){
				deleteButton.setVisibility(View.GONE);
			}
			editText.setTextColor(android.graphics.Color.WHITE);
		} else {
			editText.setTextColor(android.graphics.Color.BLACK);
			if (editText.getText().toString().length() > 0) {
				if(editDeleteEnabled){
					deleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

	}	

	/** 设置按钮是否能用,设置textColor颜色 */
	public void setEnabledTextColor(boolean enabled, int color) {
		// Follows the same visibility rules as setEnabled, but applies the caller's color in both
		// states instead of fixed white or black.
		editText.setEnabled(enabled);
		editText.setTextColor(color);
		if (enabled == false) {
			if(editDeleteEnabled){
				deleteButton.setVisibility(View.GONE);
			}
		} else {
			if (editText.getText().toString().length() > 0) {
				if(editDeleteEnabled){
					deleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	// 加载控件
	private void initView() {
		// Every forwarding method uses editText and deleteButton, which are set here, so both
		// constructors call this before touching the editor.
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Both constructors leave contentView null, so the layout is inflated on the first call.
		if (contentView == null) {
			contentView = layoutInflater.inflate(KeyBoardUtils.getResourceId(context, ResourceType.LAYOUT, "pingan_safekeyboard_edittext"), null);
		}

		LinearLayout.LayoutParams contentViewLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentView.setLayoutParams(contentViewLayoutParams);
		// Fill-parent params make the inflated layout cover the whole container, so backgrounds
		// set on contentView span the full control.
		addView(contentView);

		editText = (PAKeyBoardEditText) contentView.findViewById(KeyBoardUtils.getResourceId(context,ResourceType.ID,"keyboardEditText"));

		deleteButton = (ImageButton) contentView.findViewById(KeyBoardUtils.getResourceId(context,ResourceType.ID,"edit_delete"));
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is passed to CrashTrail before the text is cleared.
				CrashTrail.getInstance().onClickEventEnter(v, KeyBoardEditText.class);
				// The inner editor does the clearing. The outer click listener then receives this
				// container, the same way a click inside the editor is reported.
				editText.deleteAll();
				if (linearLayoutClickListener != null) {
					linearLayoutClickListener.onLinearLayoutOnClick(KeyBoardEditText.this);
				}
			}
		});

		// 内部删除按按钮状态变化监听
		editText.setOnBtnShowStateListener(new PAKeyBoardEditText.OnBtnShowStateListener() {
			// The inner editor decides when its clear button should show; that decision reaches
			// deleteButton only while editDeleteEnabled is true.
			public void onBtnShowState(boolean show) {
				if (editDeleteEnabled) {
					if (show) {
						deleteButton.setVisibility(View.VISIBLE);
					} else {
						deleteButton.setVisibility(View.GONE);
					}
				}
			}
		});
		// 内部焦点状态变化监听
		editText.setOnEditFocusListener(new PAKeyBoardEditText.OnEditFocusListener() {
			// On focus gain, the delete button appears only if text exists, and the border
			// switches to the focused drawable. On focus loss, the button hides and the unfocused
			// drawable returns. A custom id wins over backgroundIds, where index 0 is unfocused
			// and 1 is focused.
			public void onEditFocus(boolean state) {
				if (state) {
					if (!KeyBoardUtils.isEmpty(editText.getText().toString())) {
						if (editDeleteEnabled) {
							deleteButton.setVisibility(View.VISIBLE);
						}
					}
					if (focusDrawableId != -1) {
						contentView.setBackgroundResource(focusDrawableId);
					} else {
						contentView.setBackgroundResource(backgroundIds[1]);
					}
				} else {
					if (editDeleteEnabled) {
						deleteButton.setVisibility(View.GONE);
					}
					if (noFocusDrawableId != -1) {
						contentView.setBackgroundResource(noFocusDrawableId);
					} else {
						contentView.setBackgroundResource(backgroundIds[0]);
					}
				}
			}
		});

		editText.setOnEditOnClickListener(new PAKeyBoardEditText.OnEditOnClickListener() {
			// 监听内部事件的点击
			public void onEditOnClick() {
				if (linearLayoutClickListener != null) {
					linearLayoutClickListener.onLinearLayoutOnClick(KeyBoardEditText.this);
				}
			}
		});

		// 监听隐藏显示事件
		editText.setOnHideKeyBoardListener(new PAKeyBoardEditText.OnHideKeyBoardListener() {
			// Nothing happens when no outer listener has been set.
			public void onHideKeyBoard(boolean hideState) {
				if (hideKeyBoardsListener != null) {
					hideKeyBoardsListener.onHideKeyBoards(hideState);
				}
			}
		});
	}

	/**
	 * backgroundIds is static, so every new instance rebuilds the one array shared by all
	 * instances. It does this before initView, whose focus listener reads the array later.
	 */
	public KeyBoardEditText(Context context2) {
		super(context2);
		this.context = context2;
		// 焦点切换时需要默认背景资源
		backgroundIds = new int[] {
				KeyBoardUtils.getResourceId(context,ResourceType.DRAWABLE,"input_box_elipse"),			//没有焦点
				KeyBoardUtils.getResourceId(context,ResourceType.DRAWABLE,"input_box_elipse_c"),			//有焦点
		};
		initView();
	}
	@SuppressLint("Recycle")
	public KeyBoardEditText(Context context2, AttributeSet attrs) {
		super(context2, attrs);
		this.context = context2;
		backgroundIds = new int[] {
				KeyBoardUtils.getResourceId(context,ResourceType.DRAWABLE,"input_box_elipse"),			//没有焦点
				KeyBoardUtils.getResourceId(context,ResourceType.DRAWABLE,"input_box_elipse_c"),			//有焦点
		};

		initView();
		// All PASKAEditTextStyle values are read from this TypedArray, which is recycled at the
		// end. Each index is resolved by resource name, so each read needs the matching styleable
		// entry.
		TypedArray array = context2.obtainStyledAttributes(attrs, KeyBoardUtils.getResourceIntArray(context,ResourceType.STYLEABLE.getResourceName(),"PASKAEditTextStyle"));

		// 有焦点背景
		focusDrawableId = array.getResourceId(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKfocusDrawable"), -1);

		// 无焦点背景
		noFocusDrawableId = array.getResourceId(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKnoFocusDrawable"), -1);
		// 设置默认背景无焦点背景
		if (noFocusDrawableId != -1) {
			// Starts with the unfocused border; later focus changes swap it through the listener
			// set in initView.
			contentView.setBackgroundResource(noFocusDrawableId);
		} else {
            contentView.setBackgroundResource(backgroundIds[0]);
		}

		// 文字大小
		int textSize = array.getInt(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKtextSize"), -1);
		// A size of 0 or less, including the -1 default when the attribute is absent, falls back
		// to 14.
		if (textSize > 0) {
			editText.setTextSize(textSize);
		} else {
			editText.setTextSize(14);
		}

		// 文字颜色
		int textColor = array.getColor(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKtextColor"), -1);
		// hasValue is checked because the -1 default is itself a valid color, opaque white, so it
		// cannot mark a missing attribute.
		if (array.hasValue(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKtextColor"))) {
			editText.setTextColor(textColor);

		}

		// 文字
		String text = array.getString(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKtext"));
		if (text != null) {
			editText.setText(text);
		}

		// hint
		String hint = array.getString(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKhint"));
		// Set even when null, which leaves the editor without a hint.
		editText.setHint(hint);

		// hint颜色
		int hintTextColor = array.getColor(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKhintTextColor"), -1);
		if (array.hasValue(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKhintTextColor"))) {
			editText.setHintTextColor(hintTextColor);
		}

		// 键盘样式
		boolean blackTheme = array.getBoolean(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKBlackTheme"), false);

		// 默认键盘样式
		int defaultType = array.getInt(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKdefaultType"), 0);
		// When attributes are missing, the type defaults to 0 and the theme to light (blackTheme
		// false).
		editText.setInputMethod(defaultType, blackTheme);

		// 输入数字是否从零开始
		boolean startZero = array.getBoolean(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKisStartZero"), true);
		// Defaults when absent: startZero true, singleLine true, decimal false, decimalLength 2
		// and inputType 1.
		editText.setStartZero(startZero);

		// 内部控件是否单行
		boolean singleLine = array.getBoolean(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKsingleLine"), true);
		editText.setSingleLine(singleLine);

		// 输入数字控制小数点
		boolean decimal = array.getBoolean(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKdecimal"), false);
		editText.setDecimal(decimal);
		//控制小数点后位数
		int decimalLength = array.getInt(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKdecimalLength"), 2);
		editText.setDecimalLength(decimalLength);
		// 默认输入方式类型
		int inputType = array.getInt(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKinputType"), 1);
		editText.setInputType(inputType);
		// 最大输入长度
		int max = array.getInt(KeyBoardUtils.getResourceId(context,ResourceType.STYLEABLE,"PASKAEditTextStyle_PASKmaxLength"), -1);
		// A missing or negative PASKmaxLength becomes 20, so -1 turns into 20. That value then
		// feeds setMaxLength, a LengthFilter and setIntergerLength. A value of 0 passes through
		// unchanged.
		if (max < 0) {
			max = 20;
		}
		editText.setMaxLength(max);

		// Replaces all editor filters with this single LengthFilter, so even max 0 is enforced and
		// then blocks all input.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });

		editText.setIntergerLength(max);
		// Nothing reads array after this point.
		array.recycle();
	}

	/** 安全键盘确定时回调事件接口 */
	public interface OnKeyBoardBtnSureClickListener {
		abstract void onKeyBoardBtnSure();
	}
	
	/**
	 * Within this class the listener is only stored, returned and cleared.
	 */
	public OnKeyBoardBtnSureClickListener getOnKeyBoardBtnSureClickListener(){
		return sureClickListener;
	}
	public void setOnKeyBoardBtnSureClickListener(
			OnKeyBoardBtnSureClickListener sureClickListener) {
		this.sureClickListener = sureClickListener;
	}


	/**
	 * 获取输入内容
	 */
	public String getInputString(){
		// Returns an empty string once destoryKeyBoard has cleared editText; otherwise the inner
		// editor supplies the text.
		if(editText != null){
			return editText.getInputString();
		}
		return "";
	}


	/**
	 * 获取键盘高度
	 */
	public int getKeyboardHeight(){
		if(editText != null){
			// Returns 0 once destoryKeyBoard has cleared editText.
			return editText.getKeyboardHeight();
		}
		return 0;
	}

	/**
	 * 销毁键盘，释放内存、对象。
	 */
	public void destoryKeyBoard() {

		// The inner editor is destroyed before its reference is dropped. Because every step is
		// null-checked, a second call does nothing.
		if(editText != null){
			editText.destoryKeyBoard();
			editText = null;
		}
		if(context != null){
			context = null;
		}

		if(contentView != null){
			contentView = null;
		}


		if(sureClickListener != null){
			sureClickListener = null;
		}

		if(linearLayoutClickListener != null){
			linearLayoutClickListener = null;
		}

		if(hideKeyBoardsListener != null){
			hideKeyBoardsListener = null;
		}


	}

	/** 隐藏键盘 */
	public void hideKeyBoard(){
		// Delegates to the inner editor, so it needs editText, which destoryKeyBoard clears.
		editText.hideKeyBoard();
	}




}
