// Small replacement for MPAndroidChart's IBarDataSet (not the library): the type of a BarData's
// sets; BarDataSet is the one kind here.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
