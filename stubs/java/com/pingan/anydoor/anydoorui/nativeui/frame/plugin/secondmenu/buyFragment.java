// Stand-in for the any-door SDK's secondary-menu helper "buyFragment" as SecondMenu names it: lines the menu up above the plugin icon it belongs to (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.view.View;
import android.widget.ImageView;

public class buyFragment {
    /**
     * Puts the menu gap pixels above the anchor icon, at the icon's left edge, in window
     * coordinates.
     */
    public static void attachShadow(ImageView anchor, View menu, int gap) {
        if (anchor == null || menu == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        menu.setX(location[0]);
        menu.setY(Math.max(0, location[1] - gap - menu.getMeasuredHeight()));
    }
}
