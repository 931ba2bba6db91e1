/*
 * Static helpers that map an integer travel mode to a list position or a Chinese mode name, and
 * turn raw integers into Chinese duration text or a one-decimal distance string; nothing is
 * stored, so calls can come in any order.
 */
package com.fenralia.haofang.newbusiness.commutehouse.util;

import java.util.Locale;

public class CommuteUtil {

    /**
     * Mode 3 maps to 0, 4 to 1 and 2 to 3; mode 5 and every unlisted value share position 2.
     */
    public static int getModeIndex(int mode) {
        switch (mode) {
            case 3:
                return 0;
            case 4:
                return 1;
            case 5:
            default:
                return 2;
            case 2:
                return 3;
        }
    }

    /**
     * The input is read as seconds: 45 gives "45秒", and 3725 gives m=62, then h=1 and m=2, so
     * "1小时2分钟"; from 86400 up the minutes are dropped and days and hours are shown.
     */
    public static String formatDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "秒";
        }

        int m = minutes / 60;
        if (m < 60) {
            return m + "分钟";
        }


        int h = m / 60;
        m = m % 60;

        if (h < 24) {
            return h + "小时" + m + "分钟";
        } else {
            int d = h / 24;
            h = h % 24;
            return d + "天" + h + "小时";
        }
    }

    public static String formatDistance(int distance) {
        // Divides by 1000 and keeps one decimal, so 1234 gives "1.2"; Locale.CHINA keeps '.' as
        // the decimal separator.
        return String.format(Locale.CHINA, "%.1f", distance / 1000f);
    }

    /**
     * Any mode other than 2, 3 or 4 gets the public-transport name.
     */
    public static String getModeName(int mode) {
        switch (mode) {
            case 2:
                return "骑行";
            case 3:
                return "步行";
            case 4:
                return "自驾";
            case 5:
            default:
                return "公共交通";
        }
    }

}
