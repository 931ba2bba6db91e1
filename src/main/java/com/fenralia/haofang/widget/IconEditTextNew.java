/*
 * Builds a single-line input row with a left icon-font label, a weighted EditText and a right
 * icon-font label. In mode 1 the right label shows only while there is text and clears the text
 * when tapped. All children and styling are created once in init from the IconEditView styleable,
 * and the public setters then forward to the inner EditText or to one of the icons. Text changes
 * pass through one internal watcher, which updates the right icon before forwarding to the
 * optional watcher given to setTextWatcher. When the underline option is on, onDraw paints a
 * bottom line with short end ticks, using the stored color and width.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

@SuppressLint("NewApi")
public class IconEditTextNew extends LinearLayout {
    private static final Paint.Style strokeStyle = Paint.Style.STROKE;
    /**
     * Kept so onDraw can convert the underline width from dp to pixels.
     */
    private Context context;
    private IconFontView leftIcon;
    private IconFontView rightIcon;
    private EditText editText;

    /**
     * Underline color, read on every onDraw, so a new value shows at the next redraw.
     */
    private int paintColor;
    private Paint paint;
    /**
     * Underline width in dp, converted to pixels in onDraw; init sets it to 1.
     */
    private int paintWidth;

    //模式：为 1 时点击右边图标清除输入内容
    private int mode = 1;

    /**
     * The one caller-supplied watcher; a later setTextWatcher replaces it, and while it is null
     * nothing is forwarded.
     */
    private TextWatcher textWatcher;

    //是否显示底部下边框
    private boolean showUnderline = false;

    public IconEditTextNew(Context context) {
        super(context);
        init(context, null, 0);
    }


    public IconEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IconEditTextNew(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init(context, attrs, defStyleRes);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // Attributes are read by raw index into the IconEditView styleable, so each index depends
        // on the order of that styleable's attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
        int inputType = typedArray.getInteger(0, InputType.TYPE_CLASS_TEXT);
        // getDimension returns pixels, so the fallback 18 here and below is in raw pixels, not dp
        // or sp.
        float leftIconSize = typedArray.getDimension(8, 18);
        float rightIconSize = typedArray.getDimension(13, 18);
        int leftIconColor = typedArray.getColor(7, Color.GRAY);
        int rightIconColor = typedArray.getColor(12, Color.GRAY);
        float textSize = typedArray.getDimension(1, 18);
        int textColor = typedArray.getColor(6, Color.GRAY);
        int hintTextColor = typedArray.getColor(4, Color.GRAY);
        int paintColor = typedArray.getColor(11, Color.GRAY);
        String hint = typedArray.getString(3);//hint的提示内容
        showUnderline = typedArray.getBoolean(2, false);
        float paddingLeft = typedArray.getDimension(14, 5);
        String text = typedArray.getString(9);
        // The value 0 means no LengthFilter is installed below.
        int maxLength = typedArray.getInt(10, 0);
        // Captured before recycle and the branch below, so that the non-underline case can
        // re-apply the background the superclass constructor took from attrs.
        Drawable backgroudDrawable = getBackground();
        typedArray.recycle();

        // The underline replaces the background, and the 5 px bottom padding keeps the children
        // off the drawn line.
        if (showUnderline) {
            setBackgroundColor(Color.TRANSPARENT);
            setPadding(0, 0, 0, 5);
        } else {
            if (DevUtil.hasJellyBean())
                setBackground(backgroudDrawable);
            else
                setBackgroundDrawable(backgroudDrawable);
        }

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        this.paintWidth = 1;
        this.paintColor = paintColor;
        paint = new Paint();
        paint.setStyle(strokeStyle);

        leftIcon = new IconFontView(this.context);
        leftIcon.setTextColor(leftIconColor);
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);
        leftIcon.setPadding(20, 0, 20, 0);
        leftIcon.setText(text);
        leftIcon.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams leftIconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(leftIcon, leftIconLayoutParams);

        editText = new EditText(this.context);
        // With the default of 0 the input length is not limited.
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setHintTextColor(hintTextColor);
        editText.setTextColor(textColor);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding((int) paddingLeft, 0, 0, 0);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setSingleLine(true);
        // Applied again after the single-line calls, which can adjust input type flags, so the
        // configured type is the one left in effect.
        editText.setInputType(inputType);
        addTextWatcher();
        // Zero width with weight 1 lets the EditText take all the width the two icons leave.
        LinearLayout.LayoutParams etLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        etLayoutParam.weight = 1;
        addView(editText, etLayoutParam);

        rightIcon = new IconFontView(this.context);
        rightIcon.setTextColor(rightIconColor);
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);
        rightIcon.setPadding(20, 0, 20, 0);
        // INVISIBLE rather than GONE keeps the icon's space reserved, so the EditText width does
        // not change when the icon appears.
        rightIcon.setVisibility(INVISIBLE);
        rightIcon.setGravity(Gravity.CENTER_VERTICAL);
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, IconEditTextNew.class);
                // Clearing the text fires afterTextChanged, which hides the icon again in mode 1;
                // setOnRightIconClickListener replaces this whole listener, clear behaviour
                // included.
                if (mode == 1)
                    editText.setText("");
            }
        });
        LinearLayout.LayoutParams rightIconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(rightIcon, rightIconLayoutParams);
    }

    /**
     * 监听文本变化
     */
    private void addTextWatcher() {
        // One internal watcher is installed for the view's lifetime and reads textWatcher on every
        // callback, so setTextWatcher works at any time without re-registering.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null)
                    textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null)
                    textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is managed only in mode 1; in any other mode the right icon keeps
                // whatever visibility it last had.
                if (mode == 1) {
                    if (TextUtils.isEmpty(s.toString())) {
                        rightIcon.setVisibility(View.INVISIBLE);
                    } else {
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                }
                // The caller's afterTextChanged runs after the icon update, so it sees the icon
                // already shown or hidden.
                if (textWatcher != null)
                    textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        // Takes effect on the next text change or right-icon click; the icon's current visibility
        // is not updated here.
        this.mode = mode;
    }

    public EditText getEditext() {
        return this.editText;
    }

    /**
     * 给EditText添加imeoptions属性
     */
    public void setImeOptions(int imeoptions) {
        this.editText.setImeOptions(imeoptions);
    }

    /**
     * 请求焦点
     */
    public void setRequestFocus(boolean isOpen) {
        // Passing false does nothing; focus is never cleared here.
        if (isOpen) {
            editText.requestFocus();
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * 设置提示文字颜色
     */
    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * 设置文字的大小，单位为SP
     *
     * @param size 区别为setTextSize(int unit, float size)
     */
    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

    /**
     * 设置文字的大小，可使用单位传入
     *
     * @param unit 为TypedValue中的TYPE，参考TypedValue.COMPLEX_UNIT_DIP
     */
    public void setTextSize(int unit, float size) {
        editText.setTextSize(unit, size);
    }

    /**
     * 设置默认提示文字
     */
    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * 设置键盘输入类型
     */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * 获取到左边的icon组件
     */
    public IconFontView getLeftIcon() {
        return leftIcon;
    }

    /**
     * 获取右边的icon组件
     */
    public IconFontView getRightIcon() {
        return rightIcon;
    }

    /**
     * 设置左边图标大小，单位为SP
     *
     * @param size 区别为setLeftIconSize(int unit, float size)
     */
    public void setLeftIconSize(float size) {
        leftIcon.setTextSize(size);
    }

    /**
     * 设置左边图标大小，可使用单位传入
     *
     * @param unit 为TypedValue中的TYPE，参考TypedValue.COMPLEX_UNIT_DIP
     */
    public void setLeftIconSize(int unit, float size) {
        leftIcon.setTextSize(unit, size);
    }

    /**
     * 设置左边图标文字
     */
    public void setLeftText(CharSequence text) {
        leftIcon.setText(text);
    }

    /**
     * 设置左边图标颜色
     */
    public void setLeftIconColor(int color) {
        leftIcon.setTextColor(color);
    }

    /**
     * 设置左边图标在各个方向上的内边距
     */
    public void setLeftIconPadding(int left, int top, int right, int bottom) {
        leftIcon.setPadding(left, top, right, bottom);
    }

    /**
     * 设置右边图标大小，单位为SP
     *
     * @param size 区别为setRightIconSize(int unit, float size)
     */
    public void setRightIconSize(float size) {
        rightIcon.setTextSize(size);
    }

    /**
     * 设置右边图标大小，可使用单位传入
     *
     * @param unit 为TypedValue中的TYPE，参考TypedValue.COMPLEX_UNIT_DIP
     */
    public void setRightIconSize(int unit, float size) {
        rightIcon.setTextSize(unit, size);
    }

    /**
     * 设置右边图标颜色
     */
    public void setRightIconColor(int color) {
        rightIcon.setTextColor(color);
    }

    /**
     * 设置右边图标在各个方向上的内边距
     */
    public void setRightIconPadding(int left, int top, int right, int bottom) {
        rightIcon.setPadding(left, top, right, bottom);
    }

    /**
     * 设置底部下线颜色
     */
    public void setPaintColor(int color) {
        // Only stored; the new color appears at the next onDraw.
        paintColor = color;
    }

    /**
     * 设置画笔模式---STROKE：空心；FILL：实心
     */
    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * 设置底部下线的宽度，单位dp
     */
    public void setPaintWidth(int width) {
        // Only stored; the new width is converted and applied at the next onDraw.
        paintWidth = width;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    public void setText(CharSequence text) {
        this.editText.setText(text);
    }

    public void setTextWatcher(TextWatcher tw) {
        this.textWatcher = tw;
    }

    public void setError(CharSequence error) {
        this.editText.setError(error);
    }

    /**
     * 设置右边icon可点击
     */
    public void setOnRightIconClickListener(OnClickListener l) {
        rightIcon.setOnClickListener(l);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        this.editText.setOnEditorActionListener(l);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without the underline option, nothing is drawn beyond what the superclass draws.
        if (!showUnderline)
            return;

        paint.setColor(paintColor);
        // paintWidth is in dp; for example a width of 1 where dip2px gives 3 yields a 3 px stroke.
        paint.setStrokeWidth(DensityUtil.dip2px(context, paintWidth));

        int w = getWidth(), h = getHeight();
        // The canvas is offset by the scroll position, so positive scroll amounts are added to
        // reach the visible right and bottom edges; for example a width of 300 with scrollX 20
        // ends the line at x = 320.
        int scrollY = getScrollY();
        int scrollX = getScrollX();
        if (scrollX > 0) {
            w += scrollX;
        }
        if (scrollY > 0) {
            h += scrollY;
        }

        int offset;
        // Half the pixel stroke width, by integer division, so 3 px gives 1. A stroke is centred
        // on its line, and raising the line by this amount keeps the stroke's lower half inside
        // the view.
        offset = DensityUtil.dip2px(context, paintWidth) / 2;
        float xx = (int) Math.ceil(offset);
        xx = (int) Math.ceil(xx / 1);

        //底部横线
        canvas.drawLine(0, h - xx, w, h - xx, paint);
        //底部竖线
        if (h >= 10) {
            canvas.drawLine(w - xx, h - 10, w - xx, h, paint);
            canvas.drawLine(0, h - 10, 0, h, paint);
        }
    }
}
