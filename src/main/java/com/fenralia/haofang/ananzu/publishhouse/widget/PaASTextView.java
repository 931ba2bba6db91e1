/*
 * Builds a horizontal counter from a minus button, a weighted text area and a plus button, and
 * shows the current number followed by a suffix string. Button clicks move the shared number field
 * between minNumber and maxNumber. incrementNumber and decrementNumber write the old and new
 * values into two stacked text views and slide one in while the other slides out. setNumber reuses
 * incrementNumber, so a change made from outside animates the same way as a plus click.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class PaASTextView extends LinearLayout {

    /**
     * 100 holds only for the one-argument constructor; the XML constructor replaces it with the
     * attribute value, or 10 when the attribute is absent.
     */
    private int maxNumber = 100;

    private int minNumber = 0;

    private int number = 0;


    TextView plusButton;

    TextView minusButton;

    FrameLayout flipperLayout;

    /**
     * After an increment nextText shows the current value and prevText is hidden; after a
     * decrement it is the other way round.
     */
    TextView nextText;

    TextView prevText;

    /**
     * Loaded once in initFlipper and reused on every step: an increment pairs slideFromTop with
     * slideToBottom, and a decrement pairs slideFromBottom with slideToTop.
     */
    Animation slideFromTopAnim;

    Animation slideToBottomAnim;

    Animation slideFromBottomAnim;

    Animation slideToTopAnim;

    /**
     * Appended to every displayed number; the XML constructor turns a missing attribute into an
     * empty string.
     */
    private String content = "";

    /**
     * Kept for hideKeyboard, which casts it to Activity, so the view needs an Activity context.
     */
    private Context context;

    private InputMethodManager inputManager;

    public PaASTextView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public PaASTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PaASTextView);
        // Attributes are read by index: 0 is the suffix, 1 the maximum and 2 the minimum.
        content = array.getString(0);
        if (content == null) content = "";
        maxNumber = array.getInteger(1, 10);
        minNumber = array.getInteger(2, 0);
        array.recycle();
        // Must be set before init, because initFlipper writes the starting text from it; with a
        // minimum of 2 the view first shows 2 and the suffix.
        number=minNumber;
        init(context);
    }

    public int getMAX_NUMBER() {
        return maxNumber;
    }

    /**
     * Only stores the bound; neither the number nor the plus button's enabled state changes.
     */
    public void setMAX_NUMBER(int MAX_NUMBER) {
        this.maxNumber = MAX_NUMBER;
    }

    public int getMIN_NUMBER() {
        return minNumber;
    }

    public void setMIN_NUMBER(int MIN_NUMBER) {
        this.minNumber = MIN_NUMBER;
    }

    public String getmContent() {
        return content;
    }

    /**
     * The new suffix shows only after the next increment or decrement, since no text is rewritten
     * here.
     */
    public void setmContent(String  mContent) {
        this.content = mContent;
    }

    private void init(Context context) {
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Children are added minus, flipper, plus, which fixes their left-to-right order.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initMinusButton(context);
        initFlipper(context);
        initPlusButton(context);
    }


    private void initPlusButton(Context context) {
        plusButton = new TextView(context);
        plusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_publish_button_normal_pressed));
        plusButton.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        plusButton.setText("+");
        plusButton.setTextSize(18);
        plusButton.setTextColor(getResources().getColor(R.color.white));
        addView(plusButton, layoutParams);

        plusButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                hideKeyboard();
                // At the maximum a click leaves the number alone and disables the button until a
                // minus click. With max 10 and number 10, a plus click only disables.
                if (number < maxNumber)
                    incrementNumber();
                else
                    plusButton.setEnabled(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void initMinusButton(Context context) {
        minusButton = new TextView(context);
        minusButton.setText("―");
        minusButton.setTextSize(18);
        minusButton.setTextColor(getResources().getColor(R.color.white));
        minusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_publish_button_normal_pressed));
        minusButton.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(minusButton, layoutParams);
        minusButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Re-enabled on every minus click, even when the number is already at the minimum.
                plusButton.setEnabled(true);
                hideKeyboard();
                if (number > minNumber)
                    decrementNumber();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initFlipper(Context context) {
        LayoutInflater inf = LayoutInflater.from(context);
        flipperLayout = (FrameLayout) inf.inflate(R.layout.view_textview_flipper, null);

        prevText = (TextView) flipperLayout.findViewById(R.id.prev_tv);
        nextText = (TextView) flipperLayout.findViewById(R.id.next_tv);
        nextText.setVisibility(View.GONE);

        // The flipper was inflated without a parent, so these params decide its size: width 0 with
        // weight 1 takes all the width left between the buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        flipperLayout.setLayoutParams(params);

        addView(flipperLayout);
        nextText.setText(String.valueOf(number + 1) + content);
        prevText.setText(String.valueOf(number) + content);


        slideFromTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_top_counter);
        slideFromBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom_counter);
        slideToTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_top_counter);
        slideToBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom_counter);
    }

    /**
     * For 4 to 5, nextText slides in from the top showing 5 while prevText slides down showing 4
     * and is then hidden. Both are made visible first so that both can animate.
     */
    private synchronized void incrementNumber() {
        number += 1;
        nextText.setText(String.valueOf(number) + content);
        prevText.setText(String.valueOf(number - 1) + content);

        nextText.setVisibility(View.VISIBLE);
        prevText.setVisibility(View.VISIBLE);
        nextText.startAnimation(slideFromTopAnim);
        prevText.startAnimation(slideToBottomAnim);
        prevText.setVisibility(View.GONE);
    }

    /**
     * For 5 to 4, prevText slides in from below showing 4 while nextText slides up showing 5 and
     * is then hidden.
     */
    private synchronized void decrementNumber() {
        number -= 1;
        nextText.setText(String.valueOf(number + 1) + content);
        prevText.setText(String.valueOf(number) + content);
        prevText.setVisibility(View.VISIBLE);
        nextText.setVisibility(View.VISIBLE);
        prevText.startAnimation(slideFromBottomAnim);
        nextText.startAnimation(slideToTopAnim);
        nextText.setVisibility(View.GONE);

    }

    public synchronized int getNumber() {
        return number;

    }

    /**
     * Stores one less and then increments, so setNumber(3) leaves number at 3 with nextText
     * showing 3 and animating in. The value is not checked against the bounds.
     */
    public synchronized void setNumber(int number) {
        this.number = number - 1;
        incrementNumber();
    }

    private void hideKeyboard() {
        // Acts only when the window's softInputMode differs from SOFT_INPUT_STATE_HIDDEN and some
        // view has focus; that view's window token is passed with HIDE_NOT_ALWAYS.
        if (((Activity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (((Activity) context).getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
