package com.norronia.android.library.widget.wheelView.depend;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;

	private boolean isSwitch = false;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }


	public NumericWheelAdapter(int minValue, int maxValue, boolean isTrue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.isSwitch = isTrue;
	}

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            if(isSwitch && value>=0){
				value = value +1;
			}
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
    	return isSwitch ? (maxValue - minValue) :(maxValue - minValue + 1);
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
    
    /**
     * for 设置最高值和最低值要更改适配器，此方法用于重置最大值
     */
    public void setMaxValue(int maxValue){
    	this.maxValue = maxValue;
    }
    
    /**
     * for 设置最高值和最低值要更改适配器，此方法用于重置最小值
     */
    public void setMinValue(int minValue){
    	this.minValue = minValue;
    }
}
