package com.norronia.android.library.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证、姓名、密码、银行卡
 */
public class ValidateUtil {

    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern CHINESE_PHONE = Pattern.compile("^1\\d{10}$");
    /** 手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 18 位身份证：17 位数字加一位数字或 x/X */
    private static final Pattern ID_NO = Pattern.compile("^\\d{17}[\\dxX]$");
    /** 中文姓名：1-7 个汉字，可带一个间隔点，再 1-7 个汉字 */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\u4E00-\u9FA5]{1,7}[\u00B7.]?[\u4E00-\u9FA5]{1,7}$");
    /** 姓名：汉字（可带间隔点）或英文字母（可带空格、点） */
    private static final Pattern NAME = Pattern.compile("^([\u4E00-\u9FA5]+[\u00B7.]?[\u4E00-\u9FA5]+|[A-Za-z]+([ .][A-Za-z]+)*)$");
    /** 密码：6-20 位字母与数字组合，不能全是数字或全是字母 */
    private static final Pattern PASSWORD = Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    /** 银行卡：16-19 位数字 */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");
    /** 只含汉字、字母、数字 */
    private static final Pattern CHINESE_LETTER_NUM = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9]+$");

    public static boolean isChinesePhoneNumber(String value) {
        return matches(CHINESE_PHONE, value);
    }

    public static boolean isPhoneNumber(String value) {
        return matches(PHONE, value);
    }

    public static boolean isValidPhoneNumber(String value) {
        return matches(PHONE, value);
    }

    public static boolean isIDNo(String value) {
        return matches(ID_NO, value);
    }

    public static boolean isChineseName(String value) {
        return matches(CHINESE_NAME, value);
    }

    public static boolean isName(String value) {
        return matches(NAME, value);
    }

    public static boolean isPassWord(String value) {
        return matches(PASSWORD, value);
    }

    public static boolean isBankCardNumber(String value) {
        return matches(BANK_CARD, value);
    }

    public static boolean isChineseOrLetterOrNum(String value) {
        return matches(CHINESE_LETTER_NUM, value);
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
