package com.fenralia.haofang.constant;

/**
 * SharePreference对应的key保存处
 *
 */
public class SpKey {
    // 用户的头像
    public static final String AVATAR_URL = "avatar_url";

}
