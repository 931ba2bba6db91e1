/*
 * TextView that draws its own text in onDraw. The text kept by setText is split at newlines, and
 * each paragraph is broken into lines that fit the inner width using Paint.breakText. Drawing
 * stops at the maxLines-th line across all paragraphs, which ends in "..." when text remains.
 * Lines step down from the top padding by getLineHeight, and super.onDraw is not called.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 按最大行数逐行绘制文字，超出最大行数的部分用省略号代替。
 */
public class CaculateText extends AppCompatTextView {
    private Paint paint;
    private int maxLines = 2;
    private String ellipsis = "...";
    private int textWidth;
    /**
     * Counts lines across all paragraphs; it is reset at the start of each draw.
     */
    private int linesDrawn = 0;

    private String text;
    private String[] lines;

    public CaculateText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 初始化参数获取

        paint = getPaint();
        // A zero or negative maxLines draws nothing, since the inner loop never runs.
        maxLines = getMaxLines(); // 允许的最大行数
        paint.setColor(getCurrentTextColor());
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        // Baseline of the first line: ascent is negative, so subtracting it puts the baseline
        // below the top padding.
        int textY = (int) (topPadding - paint.ascent());
        linesDrawn = 0;

        textWidth = 0; // 单行文本框绘制宽度 = 控件宽度 - 左右内边距
        lines = null; // 以'\n'分段后的段落文本

        // 段落判断(\n)，然后超出宽度换行，超出最大行数用省略号（...）
        if (!TextUtils.isEmpty(text)) {
            // Each '\n' starts a new paragraph, which always begins on a fresh line.
            lines = text.split("\n");
            textWidth = getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight();

            // 处理每个段落，判断超出宽度自动换行
            for (int j = 0; j < lines.length; j++) {
                String lineText = lines[j];

                // 每个段落的最大行数
                for (int i = 0; i < maxLines && !TextUtils.isEmpty(lineText); i++) {
                    if (!TextUtils.isEmpty(lineText)) {
                        // 当前行自增
                        linesDrawn++;
                        if (linesDrawn == maxLines) {
                            // 最后一行
                            int textLength = paint.breakText(ellipsis
                                    + lineText, true, textWidth, null);
                            // breakText measures "..." together with the text, and subtracting 3
                            // gives the text characters that fit beside it. For example, if 10 fit
                            // and lineText has 12, it becomes the first 7 plus "...". A final
                            // 3-character paragraph (6 fit) is drawn unchanged, while any
                            // paragraph followed by more paragraphs always gets the ellipsis.
                            if (lineText.length() > textLength - 3 || j < lines.length - 1) {
                                lineText = lineText.substring(0,
                                        Math.max(0, textLength - 3)) + ellipsis;
                            }
                            canvas.drawText(lineText, leftPadding, textY, paint);
                            // 已达最大行数，结束绘制
                            return;
                        } else {
                            // 非最后一行
                            // 根据绘制宽度截断字符串
                            int textLength = paint.breakText(lineText, true,
                                    textWidth, null);
                            String textLine = lineText.substring(0,
                                    textLength);

                            // 绘制当前行
                            canvas.drawText(textLine, leftPadding, textY,
                                    paint);
                            // The next line's baseline is one line height lower.
                            textY += getLineHeight();

                            // 保留未能绘制的文字
                            if (lineText.length() > textLength) {
                                // Keeps the unfitted rest for the next pass of the inner loop; an
                                // empty rest ends this paragraph.
                                lineText = lineText.substring(textLength,
                                        lineText.length());
                                if (lineText.length() <= 0) {
                                    lineText = "";
                                }
                            } else {
                                lineText = "";
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps a plain String copy for onDraw; null text leaves it null, and then nothing is
        // drawn.
        super.setText(text, type);
        this.text = text == null ? null : text.toString();
    }
}
