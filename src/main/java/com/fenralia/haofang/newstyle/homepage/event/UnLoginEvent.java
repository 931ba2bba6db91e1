/*
 * Carries one flag telling a receiver whether a login is needed; it is false unless set.
 */
package com.fenralia.haofang.newstyle.homepage.event;

public class UnLoginEvent {

    private boolean needLogin;

    public boolean getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
