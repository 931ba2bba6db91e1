/*
 * Controls the visibility of the PABelvorixHelper singleton through two static flags that are
 * shared by all callers. The helper is shown only when both flags are set, and clearing either one
 * hides it at once.
 */
package com.fenralia.haofang.newbusiness.main.util;

import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;

public class PABelvorixUtil {


    /* Enabled only when both flags are set */
    private static boolean[] enabledFlags = new boolean[2];

    public static  void enable(int idx) {
        enabledFlags[idx] = true;
        // Setting one flag shows the helper only if the other flag is already set.
        PABelvorixHelper.getInstance().setVisible(enabledFlags[0] && enabledFlags[1]);
    }

    public static  void disable(int idx) {
        enabledFlags[idx] = false;
        PABelvorixHelper.getInstance().setVisible(false);
    }

    public static  void setEnabledDelayed(boolean enabled) {
        // Passes a fixed delay of 500 along with the enabled state to the helper.
        PABelvorixHelper.getInstance().setEnabledDelayed(500, enabled);
    }

}
