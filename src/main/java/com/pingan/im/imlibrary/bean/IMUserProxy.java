package com.pingan.im.imlibrary.bean;

import com.gotye.api.GotyeChatTarget;

/**
 * 聊天通讯用户的对象,昵称首字母，用于排序
 */
public class IMUserProxy {
    /**服务器返回的用户*/
    public GotyeChatTarget gotyeUser;
    /**用户的首字母*/
    public String firstChar;

    public IMUserProxy(GotyeChatTarget gotyeUser) {
        this.gotyeUser = gotyeUser;
    }

    /**
     * Matches a GotyeChatTarget or an IMUserProxy with the same name. Any other type, null
     * included, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof GotyeChatTarget) {
            return (((GotyeChatTarget) o).getName().equals(gotyeUser.getName()));
        }
        if (o instanceof IMUserProxy) {
            return (((IMUserProxy) o).gotyeUser.getName().equals(gotyeUser.getName()));
        }
        return false;
    }

}
