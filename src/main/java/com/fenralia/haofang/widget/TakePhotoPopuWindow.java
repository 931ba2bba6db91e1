/*
 * Holds the PopupWindow that the click listener in this package dismisses; it stays null until
 * assigned.
 */
package com.fenralia.haofang.widget;

import android.widget.PopupWindow;

public class TakePhotoPopuWindow {
    PopupWindow popupWindow = null;
}
