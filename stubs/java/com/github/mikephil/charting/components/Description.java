// Small replacement for MPAndroidChart's Description (not the library): the chart's description,
// which has no text here, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
