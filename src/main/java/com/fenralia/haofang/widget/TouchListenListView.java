/*
 * A ListView that reports vertical drags to a listener while still passing every touch to normal
 * list handling. The down position is stored, and each later move more than 50 px above or below
 * it calls onScrollUp or onScrollDown with the current raw screen position.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchListenListView extends ListView {
    float downRawY = 0;
    float downRawX = 0;
  public TouchListenListView(Context context) {
    super(context);
  }

  public TouchListenListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchListenListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

      switch (event.getAction()) {

          case MotionEvent.ACTION_MOVE: {
              // A move with no vertical change goes straight to the list.
              if (event.getRawY() == downRawY)
                  return super.dispatchTouchEvent(event);
              // Fires on every qualifying move, not once per gesture, so the listener sees
              // repeated calls. Example: after a down at y 300, a move to 360 calls onScrollDown
              // and a move to 340 calls nothing. setListener must have been called before such a
              // move arrives.
              if ((event.getRawX() - downRawX > -50 || event.getRawX() - downRawX < 50) && (event.getRawY() - downRawY > 50 || event.getRawY() - downRawY < -50)) {
                  if (event.getRawY() > downRawY) {
                      scrollEventListener.onScrollDown(event.getRawX(), event.getRawY());

                  } else {
                      scrollEventListener.onScrollUp(event.getRawX(), event.getRawY());
                  }
              }

              break;
          }
          case MotionEvent.ACTION_DOWN: {
              // Raw coordinates are screen-based, so they stay comparable even while the list
              // scrolls under the finger.
              downRawY = event.getRawY();
              downRawX = event.getRawX();
              break;
          }
          default:
      }
      return super.dispatchTouchEvent(event);
  }

    public interface ScrollEventListener {
        void onScrollUp(float rawX,float rawY);
        void onScrollDown(float rawX, float roawY);
    }
    ScrollEventListener scrollEventListener;
    public void setListener(ScrollEventListener scrollEventListener){
        this.scrollEventListener = scrollEventListener;
    }
}
