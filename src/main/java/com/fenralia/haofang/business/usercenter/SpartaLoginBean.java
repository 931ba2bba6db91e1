/*
 * Holds a mobile number and a password as plain string fields with getters and setters, on top of
 * what BaseBean provides.
 */
package com.fenralia.haofang.business.usercenter;

import com.fenralia.haofang.api.entity.BaseBean;

public class SpartaLoginBean extends BaseBean{

    private String sMobile;
    private String sPassword;

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }
}
