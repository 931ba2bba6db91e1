// Stand-in for the Baidu panorama SDK's TextMarker: a label pinned in a panorama (no real SDK here).
package com.baidu.lbsapi.panoramaview;

public class TextMarker extends Marker {
    private String text;
    private int fontColor;
    private int fontSize;
    private int bgColor;
    private final int[] padding = new int[4];

    public void setText(String text) {
        this.text = text;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }
}
