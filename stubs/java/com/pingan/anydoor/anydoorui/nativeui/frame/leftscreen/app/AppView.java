// Stand-in for the any-door SDK's left-screen AppView: the app list view of the native bar (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.app;

import android.content.Context;
import android.widget.LinearLayout;

public class AppView extends LinearLayout {
    public AppView(Context context) {
        super(context);
    }
}
