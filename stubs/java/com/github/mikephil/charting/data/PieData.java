// Small replacement for MPAndroidChart's PieData (not the library): the one slice set of a PieChart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData() {
        super();
    }

    public void setDataSet(PieDataSet set) {
        getDataSets().clear();
        addDataSet(set);
    }
}
