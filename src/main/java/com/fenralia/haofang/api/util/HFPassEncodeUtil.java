package com.fenralia.haofang.api.util;

import com.norronia.android.library.util.EncryptUtils;

/**
 * 密码加密算法
 */

public class HFPassEncodeUtil {

    /**
     * 获取加密字符串
     *
     * @param password
     * @return
     */
    public static String passWdEncode(String password) {
        // 加密规则:原密码 md5 后反转, 拼接盐值后 再次 md5
       String passMD5= EncryptUtils.Md5(password);
        String str=new StringBuffer(passMD5).reverse().toString()+"PASSWORD_SALT_PLACEHOLDER";
        return EncryptUtils.Md5(str);
    }

}
