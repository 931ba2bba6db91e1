/*
 * A TabLayout whose touch handling can be switched off with setIsClick. While it is off, touches
 * neither reach the tabs nor are intercepted from them.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClickTabLayout
  extends TabLayout
{
  /**
   * Defaults to true, so tabs behave like a plain TabLayout until setIsClick(false) is called.
   */
  private boolean clickEnabled = true;
  
  public ClickTabLayout(Context context)
  {
    super(context);
  }
  
  public ClickTabLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ClickTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  public void setIsClick(boolean clickEnabled)
  {
    this.clickEnabled = clickEnabled;
  }
  
  /**
   * When disabled this returns true and consumes the event, but with dispatch also refusing events
   * it is rarely reached.
   */
  public boolean onTouchEvent(MotionEvent ev)
  {
    if (this.clickEnabled) {
      return super.onTouchEvent(ev);
    }
    // consume touches while tab clicks are disabled
    return true;
  }
  
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (this.clickEnabled) {
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }
  
  /**
   * When disabled, returning false means the gesture is not delivered to the tabs or to this
   * view's onTouchEvent, and it falls back to the parent view.
   */
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    if (this.clickEnabled) {
      return super.dispatchTouchEvent(ev);
    }
    return false;
  }
}
