package com.norronia.android.library.util;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * 金额显示：金额以分为单位
 */
public class MoneyFormatUtils {

    /**
     * 分转换为带两位小数、千分位的元，再接上 unit，如 300000 和 "元" 得到 "3,000.00元"
     */
    public static String getMoneyString(int fen, String unit) {
        String yuan = new DecimalFormat("#,##0.00").format(fen / 100.0);
        return unit == null ? yuan : yuan + unit;
    }

    /**
     * 地区的货币符号，如 Locale.CHINA 得到 ￥
     */
    public static String getMoneyCharacter(Locale locale) {
        return Currency.getInstance(locale).getSymbol(locale);
    }
}
