/*
 * Text view that cuts long text to a set number of lines ending in a coloured "more" label, and
 * shows the full text after the first tap. getOmitViewTree must be called after the text is set:
 * on the next layout it stores that text as the full text and applies the collapsed state once.
 * applyCollapsedState shortens the text to fit the total line width minus the room measured by
 * measureOmittedWidth. setOmit changes the line limit, and setMoreClickListener registers a
 * callback that is told when the text expands.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

@Instrumented
public class SpanTextView extends AppCompatTextView implements View.OnClickListener{

    /**
     * Untruncated text captured at the first layout; both states are rebuilt from it, because the
     * text on screen may be the shortened version.
     */
    private CharSequence fullText = "";
    public String moreText;
    public int maxLines = 3;
    public int moreTextColor;
    /**
     * Starts true and only flips in onClick; nothing sets it back to collapsed.
     */
    private boolean collapsed = true;
    private OnTextMoreClickListener moreClickListener;

    public SpanTextView(Context context) {
        super(context);
        initView();
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        moreText = getContext().getString(R.string.zf_open);
        this.moreTextColor = ActivityCompat.getColor(getContext(), R.color.old_house_community_name);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SpanTextView.class);
        // Taps while already expanded are ignored, so the listener fires at most once.
        if(collapsed){
            collapsed =!collapsed;
            applyCollapsedState(collapsed);
            if(moreClickListener!=null){
                moreClickListener.onMoreClick();
            }
        }
    }

    private void applyCollapsedState(boolean collapsed) {
        if(collapsed){
            setMaxLines(maxLines);
            int lineCount = getLineCount();
            // Text that already fits within maxLines is left as is, with no label added.
            if(lineCount<=maxLines){
                return;
            }
            int availableSpace = getWidth() - getPaddingLeft() - getPaddingRight();
            TextPaint textPaint = getPaint();
            float omitWidth = measureOmittedWidth(textPaint,availableSpace);
            // Usable width across all lines, less the slack at the line ends and the label width;
            // e.g. 280px per line, 3 lines, slack of 10 + 5 + 20px and a 40px label give 840 - 75
            // = 765px.
            float availableWidth = availableSpace * maxLines - omitWidth;
            // ellipsize cuts the text to the width in one run and adds an ellipsis; a result
            // shorter than fullText means it was cut.
            CharSequence strFullCollapsed = TextUtils.ellipsize(fullText, textPaint, availableWidth, TextUtils.TruncateAt.END);
            if (strFullCollapsed.length()<fullText.length()){
                strFullCollapsed+=moreText;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strFullCollapsed);
                // Colours only the appended label, from its start to the end of the string.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(moreTextColor),strFullCollapsed.length()-moreText.length(),strFullCollapsed.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                setText(spannableStringBuilder);
            }
        }else{
            // Expanding lifts the line limit and restores the stored full text.
            setMaxLines(Integer.MAX_VALUE);
            setText(fullText);
        }
    }

    /**
     * 获得全部的文本
     */
    public void getOmitViewTree(){
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Captured at the first layout, when the width and the Layout needed for measuring
                // exist.
                fullText = getText();
                applyCollapsedState(collapsed);
                if(Build.VERSION.SDK_INT >= 16) {
                    // The listener removes itself after the first layout so the collapse runs only
                    // once; the removal method was renamed at API 16.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /*********************************************
     * 为省略号时的宽度
     * @param textPaint
     * @param availableWidth
     * @return float
     */
    public float measureOmittedWidth(TextPaint textPaint, int availableWidth) {
        int maxLines = this.maxLines;
        float moreTextWidth = textPaint.measureText(moreText);
        Layout layout = getLayout();
        float omitWidth = 0;
        // Adds up the unused width at the end of each of the first maxLines lines of the current
        // layout.
        for (int i = 0; i < maxLines; i++) {
            omitWidth += availableWidth - layout.getLineWidth(i);
        }
        omitWidth += moreTextWidth;
        return omitWidth;
    }

    public void setOmit(int lines) {
        maxLines = lines;
    }

    public void setMoreClickListener(OnTextMoreClickListener listener){
        moreClickListener = listener;
    }

    public interface OnTextMoreClickListener{
        void onMoreClick();
    }
}
