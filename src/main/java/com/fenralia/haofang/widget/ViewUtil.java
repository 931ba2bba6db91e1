/*
 * Builds matrices that relate a view's corners to their on-screen positions, and wires clickable
 * links into a TextView. getRelativeMatrix pairs buildBoundsMatrix, which puts three local corners
 * into the columns of a 3x3 matrix, with buildScreenMatrix, which finds the screen positions of
 * the same corners. It then solves for the transform between the two. setLinkText rebuilds a
 * string resource's URLSpans as TextViewURLSpan objects, which hand each URL to one listener
 * through the clicked view's tag.
 */
package com.fenralia.haofang.widget;

import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ViewUtil {

    // 创建一个包含视图的尺寸信息的矩阵，
    // 三列分别为视图左上角(0, 0)、右上角(宽 - 1, 0)和左下角(0, 高 - 1)
    public static Matrix buildBoundsMatrix(View v) {
        // Matrix.setValues reads row by row, so values 0 to 2 are x, 3 to 5 are y, and 6 to 8 are
        // the homogeneous 1s. Example: a 100x50 view gives the columns (0,0), (99,0) and (0,49).
        float boundsValues[] = new float[9];

        // 第一行为三个角点的x坐标
        boundsValues[0] = 0;
        boundsValues[1] = v.getWidth() - 1;
        boundsValues[2] = 0;
        // 第二行为三个角点的y坐标
        boundsValues[3] = 0;
        boundsValues[4] = 0;
        boundsValues[5] = v.getHeight() - 1;
        boundsValues[6] = 1;
        boundsValues[7] = 1;
        boundsValues[8] = 1;
        Matrix viewBoundsMatrix = new Matrix();
        viewBoundsMatrix.setValues(boundsValues);
        return viewBoundsMatrix;
    }

    // 创建一个矩阵，其中包含视图三个角点在屏幕上的坐标
    public static Matrix buildScreenMatrix(View v) {
        float pt1[] = new float[2];
        float pt2[] = new float[2];
        float pt3[] = new float[2];

        // pt1是视图的左上角
        pt1[0] = 0;
        pt1[1] = 0;
        // pt2是视图的右上角（宽 - 1, 0）
        pt2[0] = v.getWidth() - 1;
        pt2[1] = 0;
        // pt3是视图的左下角（0, 高 - 1）
        pt3[0] = 0;
        pt3[1] = v.getHeight() - 1;
        // 初始化屏幕坐标数组
        int pt1Screen[] = new int[2];
        int pt2Screen[] = new int[2];
        int pt3Screen[] = new int[2];

        // 将pt1、pt2和pt3映射到父布局坐标
        Matrix viewScreenMatrix = new Matrix(v.getMatrix());
        viewScreenMatrix.postTranslate(v.getLeft(), v.getTop());
        viewScreenMatrix.mapPoints(pt1);
        viewScreenMatrix.mapPoints(pt2);
        viewScreenMatrix.mapPoints(pt3);
        // 保存视图边界，因为下面的layout调用会移动视图
        int viewLeft = v.getLeft();
        int viewTop = v.getTop();
        int viewRight = v.getRight();
        int viewBottom = v.getBottom();
        // Laying the view out as a zero-size box at each mapped corner lets getLocationOnScreen
        // report that corner's screen position. Each call changes the view's bounds, so this must
        // run on the UI thread.
        v.layout(Math.round(pt1[0]), Math.round(pt1[1]), Math.round(pt1[0]), Math.round(pt1[1]));
        v.getLocationOnScreen(pt1Screen);
        v.layout(Math.round(pt2[0]), Math.round(pt2[1]), Math.round(pt2[0]), Math.round(pt2[1]));
        v.getLocationOnScreen(pt2Screen);
        v.layout(Math.round(pt3[0]), Math.round(pt3[1]), Math.round(pt3[0]), Math.round(pt3[1]));
        v.getLocationOnScreen(pt3Screen);

        // 用三个角点的屏幕坐标构造矩阵
        float screenValues[] = new float[9];
        screenValues[0] = pt1Screen[0];
        screenValues[1] = pt2Screen[0];
        screenValues[2] = pt3Screen[0];
        screenValues[3] = pt1Screen[1];
        screenValues[4] = pt2Screen[1];
        screenValues[5] = pt3Screen[1];
        screenValues[6] = 1;
        screenValues[7] = 1;
        screenValues[8] = 1;
        Matrix viewScreenObitMatrix = new Matrix();
        viewScreenObitMatrix.setValues(screenValues);

        // 将视图恢复到原始位置
        v.layout(viewLeft, viewTop, viewRight, viewBottom);

        return viewScreenObitMatrix;
    }

    // 获取将视图边界坐标变换到屏幕坐标的矩阵
    public static Matrix getRelativeMatrix(View v) {
        // Both matrices hold the same three corners as columns, local and on screen. So Rel times
        // Bounds equals Screen, which gives Rel as Screen times the inverse of Bounds, built here
        // with preConcat.
        Matrix screenMatrix = buildScreenMatrix(v);
        Matrix boundsMatrix = buildBoundsMatrix(v);
        Matrix inverseMatrix = new Matrix();
        Matrix relMatrix = new Matrix(screenMatrix);

        // If the view is 1 px wide or tall, the bounds corners line up and cannot be inverted.
        // invert then returns false, the inverse stays identity, and the result equals the screen
        // matrix.
        boundsMatrix.invert(inverseMatrix);
        relMatrix.preConcat(inverseMatrix);

        return relMatrix;
    }

    /**
     * set the url link and some text as a whole click area
     *
     * @param linkAndTextId the id of which string resource contains url and text
     * @param highlightColorId color resource id of the link text, 0 to keep the default color
     * @param listener called with the clicked view, whose tag is set to the link url
     */
    public static void setLinkText(TextView view, int linkAndTextId, int highlightColorId, View.OnClickListener listener) {
        // The resource must hold styled text, such as an anchor tag, because it is cast to
        // SpannedString below.
        CharSequence text = view.getContext().getText(linkAndTextId);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // All original spans are dropped, including any bold or other styling, so only the new
        // link spans remain; their positions still come from the original text.
        ssb.clearSpans();

        URLSpan urls[] = ((SpannedString) text).getSpans(0, text.length(), URLSpan.class);
        for (URLSpan urlSpan : urls) {
            int highlightColor = 0;
            if (highlightColorId != 0)
                highlightColor = view.getContext().getResources().getColor(highlightColorId);
            ssb.setSpan(new TextViewURLSpan(urlSpan.getURL(), highlightColor, listener), ((SpannedString) text).getSpanStart(urlSpan), ((SpannedString) text).getSpanEnd(urlSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ssb);
        // A transparent highlight hides the background flash on tap, and LinkMovementMethod is
        // what routes taps to the clickable spans.
        view.setHighlightColor(view.getContext().getResources().getColor(android.R.color.transparent));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NBSInstrumented
    private static class TextViewURLSpan extends ClickableSpan {

        private String url;
        private int highlightColor;
        private View.OnClickListener listener;

        public TextViewURLSpan(String url, int highlightColor, View.OnClickListener listener) {
            this.url = url;
            this.highlightColor = highlightColor;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default styling is not applied, so there is no link colour or
            // underline unless a colour was given.
            if (highlightColor != 0)
                ds.setColor(highlightColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            if (listener != null) {
                // The URL goes in the tag so one listener can serve several links by reading
                // getTag; with no listener, the tag is left unchanged.
                widget.setTag(url);
                listener.onClick(widget);
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }
}
