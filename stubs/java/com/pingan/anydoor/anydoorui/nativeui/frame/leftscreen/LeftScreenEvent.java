// Stand-in for the any-door SDK's LeftScreenEvent: left-screen (app list) events posted on the SDK EventBus (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen;

public class LeftScreenEvent {
    private final int type;
    private final Object param;

    public LeftScreenEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }
}
