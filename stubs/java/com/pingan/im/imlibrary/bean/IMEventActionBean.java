// Stand-in for the chat library's EventBus event (its class is not in the project): an action name with an optional object, number and bundle.
package com.pingan.im.imlibrary.bean;

import android.os.Bundle;

public class IMEventActionBean {
    private final String action;
    public Object obj;
    public int intValule;
    public Bundle bundle;

    public IMEventActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
