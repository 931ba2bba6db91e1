/*
 * Text view that draws its own text with both edges aligned, replacing TextView's drawing because
 * super.onDraw is never called. onDraw walks the lines of the TextView's layout. It draws the last
 * line, and any line ending in a newline, as it is. Every other line goes to drawJustifiedLine,
 * which spreads the spare width evenly between characters. onDraw sets the yOffset and viewWidth
 * fields and drawJustifiedLine reads them, so that method works only during a draw pass.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    private int yOffset;
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Color and drawable state are copied onto the paint because the text is drawn with this
        // paint directly.
        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        viewWidth  = getMeasuredWidth();
        String text = getText().toString();

        // The first baseline is approximated by the text size and then advanced one line step per
        // line.
        yOffset = 0;

        //获得第一行文字的高度(offset)
        yOffset += getTextSize();

        Layout layout = getLayout();

        // getLayout is null before the first layout pass, and in that case nothing is drawn.
        if (layout != null) {
            Paint.FontMetrics fm =  tp.getFontMetrics();
            int singleLineHeight = (int) Math.ceil(fm.descent - fm.ascent);
            // The line step follows the layout's spacing: for example, a font height of 20 with
            // multiplier 1.2 and add 2 gives 26 pixels.
            int textLineGap = (int) (singleLineHeight*layout.getSpacingMultiplier() + layout.getSpacingAdd());

            for (int i = 0, count = layout.getLineCount(); i < count; i++) {

                int lineStart = layout.getLineStart(i);                       //第i行开始的位置(字符index)
                int lineEnd = layout.getLineEnd(i);                              //第i行结束的位置(字符index)
                // Natural width of line i; the difference from the view width becomes the space
                // that is spread out.
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());   //获得第i行文字的宽度
                String line = text.substring(lineStart, lineEnd);

                //如果不是最后一行就均衡
                if(i < count - 1){
                    if(needsJustify(line)){
                        drawJustifiedLine(canvas, lineStart, line, width);                                        //绘制第i行文字
                    }else{
                        canvas.drawText(line,0, yOffset, tp);
                    }
                }else{
                    canvas.drawText(line,0, yOffset, tp);
                }


                yOffset += textLineGap;


            }
        }
    }

    /**
     * 均衡第i行
     * @param canvas
     * @param lineStart
     * @param line
     * @param width
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line,float width) {

        float offsetX = 0;

        //绘制首字符的缩进（两个半角空格）
        if(hasIndent(lineStart, line)){

            //画缩进并加上缩进的宽度(offsetX)
            String indent = "  ";
            // Drawing the indent at x = 0 and then cutting the two spaces from line keeps the
            // indent at its natural width while the remaining characters are spread.
            canvas.drawText(indent, 0, yOffset, getPaint());
            offsetX += StaticLayout.getDesiredWidth(indent, getPaint());

            //去掉缩进
            line = line.substring(2);
        }

        // Number of leading characters already drawn, so the loop below starts after them.
        int specialCharCnt = 0;
        //如果起始位置是全角空格（考虑到段首总是“空格空格字符”这样的出现）

        //那么就将\u3000\u3000也就是这段的前面两个全角分开绘制
        if( line.length() > 2
                && line.charAt(0) == '\u3000'
                && line.charAt(1) == '\u3000' ){

            // Two full-width leading spaces are drawn together at their natural width and are not
            // spread.
            String spA = line.substring(0,2);
            float wA = StaticLayout.getDesiredWidth(spA, getPaint());

            canvas.drawText(spA, offsetX, yOffset, getPaint());
            offsetX += wA;
            specialCharCnt = 2;
        }



        //把剩余宽度平均分配到字符间隔上
        float  d = (viewWidth - width) / (line.length() - 1);
        //逐字绘制
        for (int j = specialCharCnt; j < line.length(); j++) {
            // Each character is drawn at offsetX, and offsetX then moves by the character's width
            // plus the gap d = (viewWidth - width) / (line length - 1); for example, a 300-pixel
            // view with 280 pixels of text over 11 characters gives 2 pixels per gap.
            String c = String.valueOf(line.charAt(j));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());                                        //得到字符的宽度
            canvas.drawText(c, offsetX, yOffset, getPaint());
            offsetX += cw + d;
        }
    }

    private boolean hasIndent(int lineStart, String line){
        // Detects an indent only when the line has more than three characters and starts with two
        // half-width spaces; lineStart is not used.
        return line.length() > 3
                && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    private boolean needsJustify(String line){
        // Returns false for null, empty and newline-terminated lines, which end a paragraph and
        // stay unjustified.
        return line!=null&&line.length()!=0&&line.charAt(line.length()-1)!='\n';
    }

}
