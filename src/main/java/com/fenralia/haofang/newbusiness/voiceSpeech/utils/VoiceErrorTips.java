/*
 * Maps voice-verification result codes to short Chinese messages for the user, and two integer
 * length codes to "too long" and "too short" hints. Both methods return an empty string for a code
 * they do not know, so callers can check the result with TextUtils.isEmpty.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.utils;

import android.text.TextUtils;

public class VoiceErrorTips {


    /**
     * A null or empty code returns "" before the switch, because switching on a null String throws
     * NullPointerException. Several codes share one service-error message. "000000" gives a
     * success message, so a non-empty result does not by itself mean failure.
     */
    public static String getErrorMessage(String code){
        if (TextUtils.isEmpty(code)){
            return "";
        }

        switch (code){
            case "000237":
                return "语音太轻";
            case "000214":
            case "000218":
            case "000232":
            case "000236":
            case "000224":
            case "000217":
            case "000226":
                return "服务异常，请稍后尝试";
            case "000223":
                return "语音验证失败";
            case "000229":
            case "000240":
                return "语音与文字不匹配";
            case "000231":
                return "声纹验证超时，请重新验证";
            case "000228":
                return "语音验证超时";
            case "000225":
                return "声纹验证失败";
            case "000238":
            case "000209":
            case "000235":
            case "000211":
                return "服务异常，请稍后尝试";
            case "000239":
                return "语音非同一人";
            case "000205":
                return "重置声纹失败";
            case "999999":
                return "系统异常";
            case "000000":
                return "语音验证成功";
            default:
                return "";
        }

    }



    /**
     * -5 means too long and -4 means too short. Any other value, including 0, falls through the
     * switch and returns "".
     */
    public static String getLengthMessage(int code){
        switch (code){
            case  -5:
                return "语音太长，请重新尝试";
            case  -4:
                return "语音太短，请重新尝试";
        }
        return "";
    }

}
