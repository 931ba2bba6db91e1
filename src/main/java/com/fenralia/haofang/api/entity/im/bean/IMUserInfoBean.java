/*
 * Carries a user id and a city id as two public string fields.
 */
package com.fenralia.haofang.api.entity.im.bean;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 用户信息实体类
 */
@PaNotProgeard
public class IMUserInfoBean {
    public String _userid;
    public String _cityid;
}
