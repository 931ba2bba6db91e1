// Stand-in for the any-door SDK's AnydoorConfigConstants: the category statistics name of the bar layout (no real SDK here).
package com.pingan.anydoor.sdk.common.configure;

import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

public class AnydoorConfigConstants {
    /** "line" for the single-section bar, "square" otherwise. */
    public static String getClassTypeStr() {
        return ViewConfig.getInstance().getSingleLine() ? "line" : "square";
    }
}
