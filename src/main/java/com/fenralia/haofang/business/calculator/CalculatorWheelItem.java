/*
 * Holds a fixed key and display value for one wheel-picker entry. It never has child entries.
 */
package com.fenralia.haofang.business.calculator;

import com.norronia.android.library.widget.wheelView.WheelItem;

import java.util.ArrayList;

public class CalculatorWheelItem
  implements WheelItem
{
  private String key;
  private String value;
  
  public CalculatorWheelItem(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
  
  public CalculatorWheelItem() {}
  
  public String getWheelKey()
  {
    return this.key;
  }
  
  public String getWheelValue()
  {
    return this.value;
  }
  
  /**
   * Returns null rather than an empty list, so callers walking children must check for null.
   */
  public ArrayList<? extends WheelItem> getWheelChildren()
  {
    return null;
  }
}
