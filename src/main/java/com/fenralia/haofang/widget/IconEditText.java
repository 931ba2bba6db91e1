/*
 * A composite input field: a horizontal LinearLayout holding a left icon TextView, a weighted
 * EditText and a right icon TextView, all created in code from IconEditView attributes. In DELETE,
 * the only mode, an internal TextWatcher shows the right icon while the field has text; clicking
 * the icon empties the field, which hides the icon again. Callers reach the inner views through
 * pass-through setters or the getters, and may register one TextWatcher that receives every
 * callback. When underlined is set, onDraw strokes a bottom line with short end ticks using the
 * paint fields.
 */
package com.fenralia.haofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

@SuppressLint("NewApi")
public class IconEditText extends LinearLayout
{
	/**
	 * Kept for the dp-to-px conversions in onDraw.
	 */
	private Context context;
	private EditText editText;
	/**
	 * The one external watcher. setTextWatcher replaces it, and null stops forwarding.
	 */
	private TextWatcher textWatcher;

	private TextView leftIcon;
	private TextView rightIcon;

	/**
	 * Checked on every text change and every click on the right icon.
	 */
	private Mode mode = Mode.DELETE;
	private boolean underlined = false;

	private static final Paint.Style defaultPaintStyle = Paint.Style.STROKE;
	/**
	 * Created in initAttributes; its color and stroke width are set from paintColor and paintWidth
	 * at each draw.
	 */
	private Paint paint;

	/**
	 * Stroke width in dp, converted to pixels on each draw; starts at 1.
	 */
	private int paintWidth;
	private int paintColor;

	public enum Mode
	{
		DELETE
	};

	public IconEditText(Context context)
	{
		super(context);
		initAttributes(context, null, 0);
	}

	public IconEditText(Context context, AttributeSet attr)
	{
		super(context, attr);
		initAttributes(context, attr, 0);
	}

	public IconEditText(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		initAttributes(context, attr, defStyle);
	}

	private void initAttributes(Context context, AttributeSet attr, int defStyle)
	{
		this.context = context;
		// Attributes are read by their position in the IconEditView styleable array, so the
		// indexes below must stay in step with the order of that declaration. Size defaults such
		// as 18 are raw pixels, because getDimension returns pixels.
		TypedArray a = context.obtainStyledAttributes(attr,
				R.styleable.IconEditView);

		int inputTypeEditText = a.getInteger(0,
				InputType.TYPE_CLASS_TEXT);

		float textSizeLeftIcon = a.getDimension(
				8, 18);

		float textSizeRightIcon = a.getDimension(
				13, 18);

		int textColorLeftIcon = a.getColor(
				7, Color.GRAY);

		int textColorRightIcon = a.getColor(
				12, Color.GRAY);

		float textSizeEditText = a.getDimension(
				1, 18);

		int textColorEditText = a.getColor(
				6, Color.GRAY);

		float textSizeHintEditText = a.getDimension(
				5,
				textSizeEditText);

		int textColorHintEditText = a.getColor(
				4, Color.GRAY);

		int underlineColor = a.getColor(
				11, Color.GRAY);

		String textHintEditText = a
				.getString(3);

		this.underlined = a.getBoolean(2, false);

		float paddingLeftEditText = a.getDimension(
				14, 5);

		String textLeftIcon = a.getString(9);

		// A maxLength of 0 means no length filter is installed.
		int maxLength = a.getInt(
				10,
				0);

		// Captured before recycle and before any change, so the non-underlined branch can re-apply
		// the background the layout got from its own attributes.
		Drawable background = this.getBackground();

		a.recycle();

		if (underlined)
		{
			// A transparent background and 5 px of bottom padding leave room for the underline
			// that onDraw strokes.
			this.setBackgroundColor(Color.TRANSPARENT);
			this.setPadding(0, 0, 0, 5);
		}
		else
		{
			// setBackground exists only from Jelly Bean on; older platforms take
			// setBackgroundDrawable.
			if (DevUtil.hasJellyBean())
			{
				this.setBackground(background);
			}
			else
			{
				this.setBackgroundDrawable(background);
			}
		}

		this.setOrientation(LinearLayout.HORIZONTAL);

		this.setGravity(Gravity.CENTER_VERTICAL);

		paintWidth = 1;

		paintColor = underlineColor;

		paint = new Paint();

		paint.setStyle(defaultPaintStyle);

		// 添加左边的icon
		leftIcon = new TextView(context);

		leftIcon.setTextColor(textColorLeftIcon);

		leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeftIcon);

		leftIcon.setPadding(5, 0, 0, 0);

		leftIcon.setText(textLeftIcon);

		leftIcon.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams leftIconLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		this.addView(leftIcon, leftIconLayoutParams);

		// 添加输入框
		editText = new EditText(context);

		if (maxLength != 0)
		{
			editText.setFilters(new InputFilter[]
			{ new InputFilter.LengthFilter(maxLength) });
		}

		editText.setInputType(inputTypeEditText);

		// The hint gets its own size through an AbsoluteSizeSpan in dip, converted from the
		// attribute's pixels, so the hint can differ in size from typed text, which uses
		// textSizeEditText.
		SpannableString ss = new SpannableString(
				textHintEditText);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(
				DensityUtil.px2dip(context, textSizeHintEditText), true);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		editText.setHint(new SpannedString(ss));

		editText.setHintTextColor(textColorHintEditText);

		editText.setTextColor(textColorEditText);

		editText.setSingleLine();

		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeEditText);

		editText.setBackgroundColor(Color.TRANSPARENT);

		editText.setPadding((int) paddingLeftEditText, 0, 0, 0);

		editText.setGravity(Gravity.CENTER_VERTICAL);

		addTextWatcher();

		// A width of 0 with weight 1 gives the field all the space left between the two
		// wrap-content icons.
		LayoutParams editTextLayoutParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);

		editTextLayoutParams.weight = 1;

		this.addView(editText, editTextLayoutParams);

		// 添加右边的icon
		rightIcon = new TextView(context);

		rightIcon.setTextColor(textColorRightIcon);

		rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRightIcon);

		rightIcon.setPadding(5, 0, 5, 0);

		// INVISIBLE rather than GONE keeps the icon's width reserved, so the field does not resize
		// when the icon appears.
		rightIcon.setVisibility(View.INVISIBLE);

		rightIcon.setGravity(Gravity.CENTER_VERTICAL);

		rightIcon.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CrashTrail.getInstance().onClickEventEnter(v, IconEditText.class);
				if (mode == Mode.DELETE)
				{
					// Clearing the text fires afterTextChanged, which hides this icon again.
					editText.setText("");
				}
			}
		});

		LayoutParams rightIconLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		this.addView(rightIcon, rightIconLayoutParams);
	}

	private void addTextWatcher()
	{
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				if (textWatcher != null)
				{
					textWatcher.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				if (textWatcher != null)
				{
					textWatcher.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The icon's visibility tracks whether the field holds any text.
				if (mode == Mode.DELETE)
				{
					if (TextUtils.isEmpty(s.toString()))
					{
						rightIcon.setVisibility(View.INVISIBLE);
					}
					else
					{
						rightIcon.setVisibility(View.VISIBLE);
					}
				}
				// The external watcher is called after the internal visibility update.
				if (textWatcher != null)
				{
					textWatcher.afterTextChanged(s);
				}
			}
		});
	}

	public void setMode(Mode mode)
	{
		this.mode = mode;
	}

	public EditText getEditext()
	{
		return editText;
	}

	/**
	 * 设置键盘确认键的名称
	 * @param imeOptions
     */
	public void setImeOptions(int imeOptions){
		this.editText.setImeOptions(imeOptions);
	}

	/**
	 * 尝试获取焦点
	 * @param requestFocus
     */
	public void setRequestFocus(boolean requestFocus){
		if(requestFocus){
			editText.requestFocus();
		}
	}

	/**
	 * 设置输入框文字颜色
	 * @param color
     */
	public void setTextColor(int color) {
		this.editText.setTextColor(color);
	}

	/**
	 * 设置输入框暗文颜色
	 * @param color
     */
	public void setHintTextColor(int color) {
		this.editText.setHintTextColor(color);
	}

	/**
	 * 设置输入框文字大小
	 * @param size
     */
	public void setTextSize(float size) {
		// The one-argument form uses TextView's default unit of scaled pixels.
		this.editText.setTextSize(size);
	}

	/**
	 * 设置输入框文字大小
	 * @param unit 实际为{@link TypedValue#COMPLEX_UNIT_SP}等
	 * @param size
     */
	public void setTextSize(int unit, float size) {
		this.editText.setTextSize(unit,size);
	}

	/**
	 * 设置暗文
	 * @param hint
     */
	public void setHint(CharSequence hint) {
		this.editText.setHint(hint);
	}

	public void setInputType(int inputType) {
		this.editText.setInputType(inputType);
	}

	/**
	 * 获取输入框左边Icon
	 * @return
     */
	public TextView getLeftIcon() {
		return leftIcon;
	}

	/**
	 * 获取输入框右边Icon
	 * @return
     */
	public TextView getRightIcon() {
		return rightIcon;
	}

	/**
	 * 设置输入框左边Icon字体大小
	 * @param leftTextIconSize
     */
	public void setLeftIconSize(float leftTextIconSize) {
		this.leftIcon.setTextSize(leftTextIconSize);
	}

	/**
	 * 设置输入框左边Icon字体大小
	 * @param unit 实际为{@link TypedValue#COMPLEX_UNIT_SP}等
	 * @param leftTextIconSize
     */
	public void setLeftIconSize(int unit,float leftTextIconSize) {
		this.leftIcon.setTextSize(unit,leftTextIconSize);
	}

	public void setLeftText(CharSequence text) {
		this.leftIcon.setText(text);
	}

	/**
	 * 设置输入框左边Icon字体颜色
	 * @param leftIconColor
     */
	public void setLeftIconColor(int leftIconColor){
		this.leftIcon.setTextColor(leftIconColor);
	}

	public void setLeftIconPadding(int left, int top, int right, int bottom) {
		this.leftIcon.setPadding(left,top,right,bottom);
	}
	/**
	 * 设置输入框右边Icon字体大小
	 * @param rightTextIconSize
     */
	public void setRightIconSize(float rightTextIconSize) {
		this.rightIcon.setTextSize(rightTextIconSize);
	}

	/**
	 * 设置输入框右边Icon字体大小
	 * @param unit 实际为{@link TypedValue#COMPLEX_UNIT_SP}等
	 * @param rightTextIconSize
     */
	public void setRightIconSize(int unit,float rightTextIconSize) {
		this.rightIcon.setTextSize(unit,rightTextIconSize);
	}

	/**
	 * 设置输入框右边Icon字体颜色
	 * @param rightIconColor
     */
	public void setRightIconColor(int rightIconColor){
		this.rightIcon.setTextColor(rightIconColor);
	}

	public void setRightIconPadding(int left, int top, int right, int bottom) {
		this.rightIcon.setPadding(left,top,right,bottom);
	}

	/**
	 * Takes effect on the next draw; no invalidate is requested here.
	 */
	public void setPaintColor(int paintColor){
		this.paintColor = paintColor;
	}

	public void setPaintStyle(Paint.Style style){
		this.paint.setStyle(style);
	}

	public void setPaintWidth(int paintWidth){
		this.paintWidth = paintWidth;
	}

	public String getText() {
		return this.editText.getText().toString();
	}

	public void setText(CharSequence text) {
		this.editText.setText(text);
	}

	/**
	 * 设置内容监听器
	 * @param textWatcher
     */
	public void setTextWatcher(TextWatcher textWatcher){
		this.textWatcher = textWatcher;
	}

	public void setError(CharSequence error) {
		this.editText.setError(error);
	}

	/**
	 * 设置输入框右边Icon的点击监听
	 * @param l
     */
	public void setOnRightIconClickListener(OnClickListener l) {
		// Replaces the clear-text listener set in initAttributes, so after this call a tap empties
		// the field only if l does so.
		this.rightIcon.setOnClickListener(l);
	}

	/**
	 * 设置键盘点击监听
	 * @param l
     */
	public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
		this.editText.setOnEditorActionListener(l);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Nothing is drawn beyond the children unless underlined was set.
		if (!underlined)
			return;
		paint.setColor(paintColor);
		// paintWidth is converted from dp to pixels on every draw.
		paint.setStrokeWidth(DensityUtil.dip2px(context, paintWidth));
		final int w = getWidth();
		final int h = getHeight();

		final int scrollX = getScrollX();
		final int scrollY = getScrollY();

		int endX = w;
		int endY = h;

		// Positive scroll offsets extend the end coordinates of the line.
		if (scrollX > 0)
		{
			endX += scrollX;
		}

		if (scrollY > 0)
		{
			endY += scrollY;
		}

		// Raises the line by about half the stroke width so that its lower half is not cut off at
		// the bottom edge.
		int offsetY = (int) Math.ceil(Math.ceil(DensityUtil.dip2px(context, paintWidth) / 2) / 1);
		canvas.drawLine(0, endY - offsetY, endX, endY - offsetY, paint);

		// Two 10 px vertical ticks close the ends of the underline; a view shorter than 10 px gets
		// only the line.
		if (endY >= 10)
		{
			canvas.drawLine(endX - offsetY, endY - 10, endX - offsetY, endY,
					paint);

			canvas.drawLine(0, endY - 10, 0, endY, paint);
		}
	}

}
