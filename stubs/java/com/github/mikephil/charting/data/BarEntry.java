// Small replacement for MPAndroidChart's BarEntry (not the library): one bar, with the caller's data.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
