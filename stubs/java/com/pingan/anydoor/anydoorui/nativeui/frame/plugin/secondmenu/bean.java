// Stand-in for the any-door SDK's secondary-menu helper "bean" as SecondMenu names it: cuts a title to a number of characters (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import java.io.UnsupportedEncodingException;

public class bean {
    /**
     * Keeps at most max display units, a CJK character counting two and any other one; a cut
     * title ends in "...". Null stays null.
     */
    public static String truncate(String text, int max) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            units += text.substring(i, i + 1).getBytes("GBK").length > 1 ? 2 : 1;
            if (units > max) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }
}
