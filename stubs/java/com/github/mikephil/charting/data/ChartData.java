// Small replacement for MPAndroidChart's ChartData (not the library): a chart's data sets and
// their joint extent; the value settings are handed to each set it holds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> mDataSets;
    private int mEntryCount;
    private float mXMin, mXMax, mYMin, mYMax;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Every set here is a DataSet (the interfaces stand for LineDataSet and BarDataSet). */
    public DataSet<?> getSet(int index) {
        return (DataSet<?>) mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T set) {
        mDataSets.add(set);
        notifyDataChanged();
    }

    /** Works the extent out again after a set's entries changed. */
    public void notifyDataChanged() {
        mEntryCount = 0;
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (int i = 0; i < mDataSets.size(); i++) {
            DataSet<?> set = getSet(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            mEntryCount += set.getEntryCount();
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
    }

    public int getEntryCount() {
        return mEntryCount;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setDrawValues(boolean enabled) {
        for (int i = 0; i < mDataSets.size(); i++) {
            getSet(i).setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (int i = 0; i < mDataSets.size(); i++) {
            getSet(i).setHighlightEnabled(enabled);
        }
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < mDataSets.size(); i++) {
            getSet(i).setValueTextSize(size);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (int i = 0; i < mDataSets.size(); i++) {
            getSet(i).setValueFormatter(formatter);
        }
    }
}
