// Small replacement for MPAndroidChart's ILineDataSet (not the library): the type of a LineData's
// sets; LineDataSet is the one kind here.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
