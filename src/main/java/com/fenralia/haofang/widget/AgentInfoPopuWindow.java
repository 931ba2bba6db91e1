/*
 * Keeps a blocked flag and an optional popup; dismissPopup closes the popup only when one has been
 * set.
 */
package com.fenralia.haofang.widget;

import android.widget.PopupWindow;

public class AgentInfoPopuWindow {
    private PopupWindow popupWindow = null;
    boolean blocked = false;

    /**
     * 关闭PopupWindow
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
