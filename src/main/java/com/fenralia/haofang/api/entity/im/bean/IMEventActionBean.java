/*
 * Carries an action name plus optional bundle, object, int and text payloads for event dispatch.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Bundle;

/**
 * 消息事件分发装载数据类
 */
public class IMEventActionBean {
    public Bundle bundle;
    public  Object obj;
    public int intValule;
    public String msg;
    private String action;

    /**
     * The no-arg constructor is private, so every instance needs an action.
     */
    private IMEventActionBean(){}

    public IMEventActionBean(String action){
        this.action = action;
    }

    public String getAction() {
        return action;
    }

}
