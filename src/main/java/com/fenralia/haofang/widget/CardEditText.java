/*
 * EditText that groups input into blocks of eachLength characters separated by delimiter, e.g.
 * 1234 5678 for blocks of four. The constructor reads the lengths and strings from CardEditText
 * attributes and replaces non-positive lengths and empty strings with defaults. It then installs a
 * length filter sized for the text plus delimiters and adds a text watcher. On each user change,
 * the watcher rebuilds the whole text with insertDelimiters and moves the cursor to the matching
 * formatted position.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.fenralia.haofang.R;

/**
 * 类卡片输入框，点分割文字样式输入框。
 * </br>支持总字符长度、每块字符长度设置，设置为-1则不限制；默认分隔符为一个空格；
 *
 */
public class CardEditText extends EditText {

    /**
     * Maximum character count including delimiters, set by applyLengthFilter.
     */
    private Integer length;

    private Integer totalLength;

    private Integer eachLength;

    private String delimiter;

    private String placeHolder;

    /**
     * 监听器变化计数器，用于重复计数。
     */
    private int changeCount = 0;

    public CardEditText(Context context) {
        this(context, null);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.CardEditText);

            // Attributes are read by index into the CardEditText styleable: 3 total length, 1
            // block length, 0 delimiter, 2 placeholder.
            this.totalLength = arr.getInteger(3, 0);
            this.eachLength = arr.getInteger(1, 0);

            this.delimiter = arr.getString(0);
            this.placeHolder = arr.getString(2);

            arr.recycle();

            // A non-positive total means unlimited (Integer.MAX_VALUE). A non-positive block size
            // makes the whole text one block, so no delimiter is inserted.
            if (this.totalLength <= 0) {
                this.totalLength = Integer.MAX_VALUE;
            }
            if (this.eachLength <= 0) {
                this.eachLength = this.totalLength;
            }
            if (this.delimiter == null || this.delimiter.length() == 0) {
                this.delimiter = " ";
            }
            if (this.placeHolder == null || this.placeHolder.length() == 0) {
                this.placeHolder = " ";
            }

            applyLengthFilter();

            this.addTextChangedListener(new DivisionTextWatcher());
            this.setOnFocusChangeListener(new DivisionFocusChangeListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算长度filter。
     */
    public void applyLengthFilter() {
        // With total 16, blocks of 4 and a one-character delimiter, there are 4 blocks and 3
        // delimiters, giving a limit of 19. A total of 10 gives 2 full blocks plus a partial one
        // and 2 delimiters, giving 12. eachLength must be nonzero here and in insertDelimiters.
        int delimiterCount = this.totalLength / this.eachLength;
        this.length = (int) Math.min(Integer.MAX_VALUE, (long) this.totalLength
                + (long) (delimiterCount - (this.totalLength % this.eachLength == 0 ? 1 : 0))
                * this.delimiter.length());
        // The sum is computed in long and capped at MAX_VALUE, so an unlimited totalLength cannot
        // wrap; the limit never falls below totalLength.
        if (this.length < this.totalLength) {
            this.length = this.totalLength;
        }
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(this.length);
        this.setFilters(new InputFilter[] { lengthFilter });
    }

    /**
     * 生成一次变化的编辑框文字。
     *
     * @param text 原始文字
     * @return 分割后文字
     */
    private String insertDelimiters(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // Strips existing delimiters first, so reformatting already formatted text regroups it,
        // e.g. "1234 56789" becomes "1234 5678 9".
        text = text.replace(this.delimiter, "");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % this.eachLength == 0) {
                sb.append(this.delimiter);
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    private class DivisionFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }

    /**
     * 监听输入框变化。
     */
    private class DivisionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            System.out.println("onTextChanged====" + String.format("%s, %s, %s",
                    start, before, count));
            // setText below fires onTextChanged again, and the alternating counter skips that
            // nested call, so only the user's change is reformatted.
            if (changeCount++ % 2 == 0) {
                setText(insertDelimiters(text.toString()));
                // Cursor position in the edited text, mapped by formatting the prefix. Typing 5
                // after "1234" gives start 4 and count 1, so the prefix "12345" becomes "1234 5"
                // and the cursor goes to 6.
                int selection = start + count;
                int len = insertDelimiters(text.subSequence(0, selection).toString()).length();

                System.out.println(String.format("selection=%s,%s", selection, len));
                // Clamped to the filter's maximum length.
                if (len > length) {
                    len = length;
                }
                setSelection(len);
            }
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

    }

    public Integer getTotalLength() {
        return totalLength;
    }

    /**
     * These setters only store the value; the length filter changes only when applyLengthFilter is
     * called again.
     */
    public void setTotalLength(Integer totalLength) {
        this.totalLength = totalLength;
    }

    public Integer getEachLength() {
        return eachLength;
    }

    public void setEachLength(Integer eachLength) {
        this.eachLength = eachLength;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    /**
     * 获取原文
     * @return String
     */
    public String getOriginText() {
        // Returns the text with all delimiters removed and surrounding whitespace trimmed.
        return getText().toString().replace(delimiter, "").trim();
    }
}
