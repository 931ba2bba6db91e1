package com.norronia.android.library.widget.piechart;

/**
 * 饼图的一块：所占百分比（0-100）、颜色（#RRGGBB），以及显示的数值和说明
 */
public class ChartDataBean {

    private final float percent;
    private final String colorString;
    private String value;
    private String valDesc;

    public ChartDataBean(float percent, String colorString) {
        this.percent = percent;
        this.colorString = colorString;
    }

    public float getPercent() {
        return percent;
    }

    public String getColorString() {
        return colorString;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValDesc() {
        return valDesc;
    }

    public void setValDesc(String valDesc) {
        this.valDesc = valDesc;
    }
}
