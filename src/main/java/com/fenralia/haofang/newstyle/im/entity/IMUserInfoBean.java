/*
 * Plain holder for a user id and a city id, both public strings.
 */
package com.fenralia.haofang.newstyle.im.entity;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class IMUserInfoBean{
    public String _userid;

    public String _cityid;
}
